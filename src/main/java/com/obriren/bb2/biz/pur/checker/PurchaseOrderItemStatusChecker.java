/*
 * Enforces which status changes are allowed on an existing purchase order line. The new status
 * comes from the value object given at construction, and the stored status is read through the
 * purchase order DAO by the line's key. A change is then rejected if it breaks one of three rules
 * keyed on the old status. Lines whose stored status is null or blank are not checked.
 */
package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.sales.checker.SalesOrderStatusChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseOrderItemVO;

import org.apache.log4j.Logger;

public class PurchaseOrderItemStatusChecker extends NotEmptyStringChecker{
	
	@SuppressWarnings("unused")
	private static Logger logger = Logger.getLogger(SalesOrderStatusChecker.class);
	
	private PurchaseOrderDao dao = null;
	PurchaseOrderItemVO poiVo = null;
	
	public PurchaseOrderItemStatusChecker(String name, PurchaseOrderItemVO poiVo) {
		// Reads the status from poiVo before the field is set, so a null poiVo fails right here;
		// that status is what the inherited non-empty check later tests.
		super(name, poiVo.getStatus());
		this.poiVo = poiVo;
	}

	@Override
	public void execute() throws BizException {
		super.execute();
		
		// The empty default matters: if the lookup below fails, oldStatus stays empty and the
		// transition rules are skipped.
		String oldStatus = "";
		dao = new PurchaseOrderDao(this.getAccount());
		try {
			oldStatus = dao.getPurchaseOrderItemStatus(poiVo.getPk());
		} catch (DBAccessException e) {
			// A database failure is only printed, not rethrown, so validation continues as if the
			// line had no stored status.
			e.printStackTrace();
		}
		
		if(oldStatus != null && ! oldStatus.trim().equalsIgnoreCase("")){
			// Example: OPEN to APPROVED is rejected, while OPEN to CLOSED or CANCELLED passes.
			// CANCELLED may only move to NOT APPROVED, and NOT APPROVED may go anywhere except
			// CLOSED. Keeping the same status always passes, and any other old status has no rule.
			if(oldStatus.equals("OPEN") && 
			   !poiVo.getStatus().equals(oldStatus) &&
			   !poiVo.getStatus().equals("CLOSED") && 
			   !poiVo.getStatus().equals("CANCELLED")){
				throw new BizException(this.getName(), BIZReason.STATUS_ONLY_CAN_CHANGE_TO_CLOSE_OR_CANCELLED);
			}else if(oldStatus.equals("CANCELLED") && 
					!poiVo.getStatus().equals(oldStatus) &&
					!poiVo.getStatus().equals("NOT APPROVED")){
				throw new BizException(this.getName(), BIZReason.STATUS_ONLY_CAN_CHANGE_TO_NOTAPPROVED);
			}else if(oldStatus.equals("NOT APPROVED") && 
					!poiVo.getStatus().equals(oldStatus) &&
					poiVo.getStatus().equals("CLOSED")){
				throw new BizException(this.getName(), BIZReason.STATUS_ONLY_CAN_NOT_CHANGE_TO_CLOSE);
			}
		}
	}
	
}
