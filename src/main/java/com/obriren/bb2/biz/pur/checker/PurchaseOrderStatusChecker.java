/*
 * Enforces which status changes are allowed on an existing purchase order header, using the same
 * three rules as the line-item checker. The stored status is fetched by purchase order number and
 * compared with the status in the value object given at construction. Unlike the line-item
 * checker, a database failure here fails validation, reported as the purchase order not existing.
 */
package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.sales.checker.SalesOrderStatusChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseOrderVO;

import org.apache.log4j.Logger;

public class PurchaseOrderStatusChecker extends NotEmptyStringChecker {

	@SuppressWarnings("unused")
	private static Logger logger = Logger.getLogger(SalesOrderStatusChecker.class);
	
	private PurchaseOrderDao dao = null;
	PurchaseOrderVO poVo = null;
	
	public PurchaseOrderStatusChecker(String name, PurchaseOrderVO poVo) {
		// Calls poVo.getStatus() before poVo is stored, so a null value object throws immediately;
		// that status is the value checked for being non-empty.
		super(name, poVo.getStatus());
		this.poVo = poVo;
	}

	@Override
	public void execute() throws BizException {
		super.execute();
		dao = new PurchaseOrderDao(this.getAccount());
		try {
			String oldStatus = dao.getPurchaseOrderStatus(poVo.getPurchaseOrderNumber());
			
			// A null or blank stored status, for example an order not yet saved, skips every
			// transition rule.
			if(oldStatus != null && ! oldStatus.trim().equalsIgnoreCase("")){
				// Example: the old status CANCELLED with the new status OPEN fails the second
				// rule, and the old status NOT APPROVED with the new status CLOSED fails the
				// third. Unchanged statuses always pass.
				if(oldStatus.equals("OPEN") && 
				   !poVo.getStatus().equals(oldStatus) &&
				   !poVo.getStatus().equals("CLOSED") && 
				   !poVo.getStatus().equals("CANCELLED")){
					throw new BizException(this.getName(), BIZReason.STATUS_ONLY_CAN_CHANGE_TO_CLOSE_OR_CANCELLED);
				}else if(oldStatus.equals("CANCELLED") && 
						 !poVo.getStatus().equals(oldStatus) &&
						 !poVo.getStatus().equals("NOT APPROVED")){
					throw new BizException(this.getName(), BIZReason.STATUS_ONLY_CAN_CHANGE_TO_NOTAPPROVED);
				}else if(oldStatus.equals("NOT APPROVED") && 
						!poVo.getStatus().equals(oldStatus) &&
						poVo.getStatus().equals("CLOSED")){
					throw new BizException(this.getName(), BIZReason.STATUS_ONLY_CAN_NOT_CHANGE_TO_CLOSE);
				}
			}
			
		} catch (DBAccessException e) {
			// Any database error during the lookup is reported as PURCHASE_ORDER_NOT_EXIST with
			// the order number, and the original exception is dropped rather than kept as the
			// cause.
			throw new BizException(this.getName(), BIZReason.PURCHASE_ORDER_NOT_EXIST, poVo.getPurchaseOrderNumber());
		}
	}
}
