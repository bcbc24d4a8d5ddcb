/*
 * Gathers purchase order items and top main work order issue costs for a project class over a date
 * range into one status result. The result also records the project and dates. The constructor
 * does the queries and fills the result, and execute() just hands it back. An empty class gives a
 * result with nothing set, not an error.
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

public class FindPOAndWOStatusExecuter extends Executer {
    private WorkOrderDao dao = null;
    private PurchaseOrderDao poDao = null;
    POAndWOStatusResult result = new POAndWOStatusResult();

    public FindPOAndWOStatusExecuter(Date fromDate, Date toDate, String woItemClass, BB2Account account)
        throws BizException {
        super(account);
        dao = new WorkOrderDao(getAccount());
        poDao = new PurchaseOrderDao(getAccount());

        // Returning here skips the project, dates and both queries alike.
        if (!BB2Util.isNotEmptyString(woItemClass)) {
            //no error totally no information
            return;
        }
        
        if (woItemClass == null) {
        	result.setProject("");
        } else 
        	result.setProject(woItemClass);
        
        // The dates are stored as given, even if null, so the result shows the range that was
        // asked for.
        result.setFromDate(fromDate);
        result.setToDate(toDate);
        
        try {
        // PO items are matched by PO date between fromDate and toDate and by the class. The range
        // 0 to Integer.MAX_VALUE requests every row.
        Collection<PurchaseOrderItemListResult> poList = poDao.findPurchaseOrderItems("P",
                                                                                      null, null, null, null,
                                                                                      "PO DATE", fromDate, toDate,
                                                                                      woItemClass, false, null, null, null,
                                                                                      null, true, null, null, false, 0,
                                                                                      Integer.MAX_VALUE);

        // The work order side reuses FindTopMainWorkOrderIssueCostExecuter, executed immediately
        // and filtered by WO date.
        Collection<WorkOrderItemListResult> woList = (Collection<WorkOrderItemListResult>) new
            FindTopMainWorkOrderIssueCostExecuter(fromDate, toDate, woItemClass, false, null, null, null,
                                                  false, true, null, "WO DATE", account).execute();
        // A null list from either query leaves that part of the result unset.
        if (poList != null)
            result.setPoStatus(poList);

        if (woList != null)
            result.setWoStatus(woList);

        } catch (DBAccessException e) {
        	throw new BizException(e, "WORK_ORDER");
        }
    }

    /**
     * Returns the same result object built by the constructor each time; no query runs here.
     */
    public Object execute() throws BizException {
        return result;
    }
}
