/*
 * Collects purchase order items and top main work order issue costs for one item class and a date
 * range into a single status result. All querying happens in the constructor; execute() only
 * returns the filled result. With an empty class, the result stays unfilled.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.POAndWOStatusResult;
import com.obriren.bb2.common.PurchaseOrderItemListResult;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Date;

public class FindPOAndWOStatusExExecuter extends Executer {

	 private WorkOrderDao dao = null;
	 private PurchaseOrderDao poDao = null;
	 POAndWOStatusResult result = new POAndWOStatusResult();

	 public FindPOAndWOStatusExExecuter(
			    Date fromDate,
			    Date toDate,
			    String woItemClass, 
			    BB2Account account) throws BizException {
         super(account);
         this.dao = new WorkOrderDao(getAccount());
         this.poDao = new PurchaseOrderDao(getAccount());
         // An empty or missing item class leaves the result without PO or WO data, and no error is
         // raised.
         if(!BB2Util.isNotEmptyString(woItemClass))
        	 return;
         try {
			// PO items are filtered by PO date between the two dates and by the class. The range 0
			// to Integer.MAX_VALUE asks for every row.
			Collection<PurchaseOrderItemListResult> poList = poDao.findPurchaseOrderItems("P", 
					null,
					null,
					null,
					null,
					"PO DATE",
					fromDate,
					toDate,
					woItemClass,
					null,
					null,
					null,
					null,
					null,
					null,
					0,
					Integer.MAX_VALUE
					);
		   
			// Work order costs come from another executer, run inline and filtered by WO date over
			// the same range.
			Collection<WorkOrderItemListResult> woList = 
		    (Collection<WorkOrderItemListResult>)new FindTopMainWorkOrderIssueCostExecuter(fromDate,toDate,
					woItemClass,
					null,
					null,
					null,
					false,
					true,
					null,
					"WO DATE",
					account).execute();
		// A null list leaves that part of the result unset rather than empty.
		if(poList!=null) result.setPoStatus(poList); 
		if(woList!=null) result.setWoStatus(woList); 
         } catch (DBAccessException e) {
 			throw new BizException(e, "WORK_ORDER");
 	      }
     }

 	public Object execute() throws BizException {
 	    return result;
 	}

}
