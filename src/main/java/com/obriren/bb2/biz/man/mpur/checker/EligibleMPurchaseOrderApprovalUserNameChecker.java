/*
 * Checks that an approver user name, and optionally a backup name, belongs to an employee account
 * that is not locked. The lookups go through a UserDao built with the checker's account. The
 * inherited non-empty check runs first. The backup is consulted only when the first name fails
 * either test. Any database fault becomes a BizException tagged PURCHASE_ORDER_APPROVAL.
 */
package com.obriren.bb2.biz.man.mpur.checker;

import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class EligibleMPurchaseOrderApprovalUserNameChecker extends NotEmptyStringChecker {
    
    private static Logger logger = Logger.getLogger(EligibleMPurchaseOrderApprovalUserNameChecker.class);
    
    /**
     * Backup user name. The empty string means no backup, and every branch in execute tests it
     * that way.
     */
    private String secondValue = "";
    
    public EligibleMPurchaseOrderApprovalUserNameChecker(String name, String value) {
        // Delegates with an empty backup, so the first name alone must pass.
        this(name, value, "");
    }
    
    public EligibleMPurchaseOrderApprovalUserNameChecker(String name, 
                                                         String value, 
                                                         String secondValue) {
        super(name, value);
        this.secondValue = secondValue;
    }
    
    public void execute() throws BizException {
        super.execute();
        
        String value = (String) getValue();
        UserDao dao = new UserDao(getAccount());
        try {
            boolean isEmployee = dao.isEmployee(value);
            // With no backup, the first failing test throws at once. For example, a non-employee
            // name throws BIZBOX_USER_NOT_EMPLOYEE before its lock status is ever read.
            if(!isEmployee && secondValue.equalsIgnoreCase("")){
                throw new BizException("PURCHASE_ORDER_APPROVAL", BIZReason.BIZBOX_USER_NOT_EMPLOYEE, value);
            }
            boolean isLocked = dao.isLocked(value);
            if(isLocked && secondValue.equalsIgnoreCase("")){
                throw new BizException("PURCHASE_ORDER_APPROVAL", BIZReason.BIZBOX_USER_IS_LOCKED, value);
            }            
            // the first user is not usable, so the second user name must pass instead
            if((!isEmployee || isLocked) && !secondValue.equalsIgnoreCase("")){
                // Example: the first name is locked and the backup is an unlocked employee. Both
                // checks below then pass and execute returns normally.
                isEmployee = dao.isEmployee(secondValue);
                if(!isEmployee){
                    // Errors raised for the backup still carry the first name as their argument.
                    throw new BizException("PURCHASE_ORDER_APPROVAL", BIZReason.BIZBOX_USER_NOT_EMPLOYEE, value);
                }
                isLocked = dao.isLocked(secondValue);
                if(isLocked){
                    throw new BizException("PURCHASE_ORDER_APPROVAL", BIZReason.BIZBOX_USER_IS_LOCKED, value);
                }                
            }
            
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PURCHASE_ORDER_APPROVAL");
        }        
    }

    public String getSecondValue() {
        return secondValue;
    }
}
