/*
 * Searches inventory log entries by part pattern, type, source and date range with paging, all in
 * the constructor. Each entry whose first reference starts with "P" is enriched with the vendor
 * and related document of the matching purchase order. Execute only returns the prepared
 * collection.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.LogInventoryDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.LogInventoryListResult;
import com.obriren.bb2.common.PurchaseOrderListResult;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class FindLogInventorySimpleExecute extends Executer{

	private Collection<LogInventoryListResult> logs = null;
	private PurchaseOrderDao poDao = null;
	public FindLogInventorySimpleExecute(String partNumberLike,
			String partType, String partFrom, Date fromDate, Date toDate,
			int firstIndex, int maxLength, BB2Account account) throws BizException {
		setAccount(account);
		poDao = new PurchaseOrderDao(account);
		try {
			logs = new LogInventoryDao(account).findLogInventoryByPartLike(partNumberLike, partType, partFrom, null, null, fromDate, toDate, firstIndex, maxLength);
			//if the refDoc1 start with 'P', it is a PO number. Add the vender name and related Doc. 
			Iterator it = logs.iterator();
			LogInventoryListResult result = null;
			while(it.hasNext()){
				result = (LogInventoryListResult) it.next();
				if(result != null && result.getRefDoc1() != null && result.getRefDoc1().startsWith("P")){
					//this maybe a PO number.
					String poNumber = result.getRefDoc1();
					// Anything from the first dot on is dropped before lookup, so "P100.3" is
					// looked up as "P100".
					if(result.getRefDoc1().indexOf(".") > 0){
						poNumber = result.getRefDoc1().substring(0, result.getRefDoc1().indexOf("."));
					}
					
					// Every match is requested, but only the first one supplies the vendor and
					// related document. With no match, the entry is left as found.
					List<PurchaseOrderListResult> list = poDao.findPurchaseOrderByPoNumber(poNumber, 0, Integer.MAX_VALUE);
					if(list != null && !list.isEmpty()){
						PurchaseOrderListResult poResult = list.get(0);
						result.setPoRelateDoc(poResult.getRelatedDoc());
						result.setPoVender(poResult.getVendorName());
					}
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	@Override
	public Object execute() throws BizException {
		return logs;
	}
}
