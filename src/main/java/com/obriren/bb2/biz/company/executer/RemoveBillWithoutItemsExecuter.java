/*
 * Deletes each given bill, then clears the BOM setting on the part that has the bill's number and
 * type, recording the current user's legal name on that part update.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Iterator;

public class RemoveBillWithoutItemsExecuter extends Executer {
	
	private ArrayList<BillPK> set;

	public RemoveBillWithoutItemsExecuter(ArrayList<BillPK> set,BB2Account account) throws BizException {
		super(account);
		this.set = set;
	}

	@Override
	public Object execute() throws BizException {
		// Null or empty input reports success without creating any DAO.
		if(set == null || set.isEmpty()){
			return Boolean.TRUE;
		}
		try {
			BillDao bDao = new BillDao(getAccount());
			PartDao pDao = new PartDao(getAccount());
			Iterator it = set.iterator();
			// Items are handled one at a time. A database failure stops the loop and is rethrown,
			// and the earlier items have already been passed to both DAOs.
			while(it.hasNext()){
				BillPK item = (BillPK)it.next();
				bDao.deleteBill(item);
				pDao.setPartBOM(new PartPK(item.getBillNumber(), item.getBillType()), false, getLegalName());
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		return Boolean.TRUE;
	}
}
