/*
 * Lists the bills matching pnLike that have no items, one BillWithPartInfoResult each. For each
 * key from getBillPKsWithoutItems, the DAO is asked for the bill with part info in its own
 * language. When it finds none, a minimal result is built from the key itself.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GetBillWithoutItemsExecuter extends Executer {

	private String pnLike = "";

	public GetBillWithoutItemsExecuter(String pnLike, BB2Account account) throws BizException {
		super(account);
		this.pnLike = pnLike;
	}

	public Object execute() throws BizException {
		List list = new ArrayList();
		try {
			BillDao bDao = new BillDao(getAccount());
			Set<BillPK> set0 = bDao.getBillPKsWithoutItems(this.pnLike);
			// A null key set gives an empty list rather than null, and a DAO error becomes a
			// BizException.
			if (set0 != null) {
				Iterator it =set0.iterator();
				while(it.hasNext()){
					BillPK item = (BillPK) it.next();
					BillWithPartInfoResult res = bDao.getBillWithPartInfoByBillPk(item, bDao.getLanguage());
					if(res == null){
						res = new BillWithPartInfoResult();
						// The fallback marks the bill as BOM and builds the part key from the bill
						// number and the bill type.
						res.setBill("BOM");
						res.setBillPk(item);
						res.setPartPk(new PartPK(item.getBillNumber(), item.getBillType()));
					}
					list.add(res);
				}
			}
			return list;
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}
}
