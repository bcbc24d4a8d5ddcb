/*
 * Checks whether a purchase order approval record exists for an employee id and throws if the
 * result differs from what the caller asked for. It first runs the inherited non-empty check on
 * the id, then asks the purchase order DAO whether the record exists. The flag chosen at
 * construction decides which outcome fails: with the flag true a missing record fails, and with it
 * false an existing one does.
 */
package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class PurchaseOrderControlExistChecker extends NotEmptyStringChecker {
	
	private static Logger logger = Logger.getLogger(PurchaseOrderControlExistChecker.class);
	
	/**
	 * True means the record must exist; false means it must not, which suits checks run before a
	 * new record is created.
	 */
	private boolean existIsMyWish = true;
	
	public PurchaseOrderControlExistChecker(String name, String employeeId, boolean existIsMyWish) {
		super(name, employeeId);
		this.existIsMyWish = existIsMyWish;
	}
	
	public PurchaseOrderControlExistChecker(String name, String employeeId) {
		super(name, employeeId);
		this.existIsMyWish = true;
	}

	public void execute() throws BizException {
		// The inherited non-empty check runs before any database access, so an empty id fails
		// there and never reaches the DAO.
		super.execute();
		String employeeId = (String) this.getValue();
		try {
			boolean isExist = new PurchaseOrderDao(this.getAccount()).isPurchaseOrderApprovalExistent(employeeId);
			// With the flag true and the record absent this throws NOT_EXIST; with the flag false
			// and the record present it throws ALREADY_EXIST; the other two combinations pass
			// silently.
			if(this.existIsMyWish && !isExist){
				logger.debug("##PurchaseOrderApprovalExistChecker " + this.getName() + " " + this.getValue() 
						+ " doesn't exist");
				throw new BizException("PURCHASE_ORDER_APPROVAL"
									 ,BIZReason.PURCHASE_ORDER_APPROVAL_NOT_EXIST,employeeId);
			}else if(!this.existIsMyWish && isExist){
				logger.debug("##PurchaseOrderApprovalExistChecker " + this.getName() + " " + this.getValue() 
						+ " has exist");
				throw new BizException("PURCHASE_ORDER_APPROVAL"
					    ,BIZReason.PURCHASE_ORDER_APPROVAL_ALREADY_EXIST,employeeId);
			}			
		} catch (DBAccessException ex) {
			// A database failure becomes a BizException with no specific reason and the original
			// exception as its cause.
			throw new BizException(ex,"PURCHASE_ORDER_APPROVAL");
		}
		
	}
	
}
