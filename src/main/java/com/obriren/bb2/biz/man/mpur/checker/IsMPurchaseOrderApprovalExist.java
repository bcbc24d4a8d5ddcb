/*
 * Extends the approver eligibility check with a lookup that the name has a purchase order approval
 * record. The parent's employee and lock tests run first. Then the first name is looked up, and
 * the backup is looked up only if the first has no record and a backup was given.
 */
package com.obriren.bb2.biz.man.mpur.checker;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class IsMPurchaseOrderApprovalExist extends EligibleMPurchaseOrderApprovalUserNameChecker {

    private static Logger logger = Logger.getLogger(IsMPurchaseOrderApprovalExist.class);
    
    public IsMPurchaseOrderApprovalExist(String name, String value) {
        super(name, value);
    }
    
    public IsMPurchaseOrderApprovalExist(String name, 
                                         String value,
                                         String secondValue) {
        super(name, value, secondValue);
    }
    
    public void execute() throws BizException {
        super.execute();
        
        String value = (String) getValue();
        String secondValue = getSecondValue();
        // Example: the first name has no record and the backup has one, so the second lookup
        // returns true and no error is raised. With an empty backup, the first result decides
        // alone.
        boolean isExist = checkDB(value);
        if(!isExist && !secondValue.equalsIgnoreCase("")){
            isExist = checkDB(secondValue);
        }
        if(!isExist){
            logger.debug(new StringBuilder().append("## IsMPurchaseOrderApprovalExist : ")
                                            .append(super.getName())
                                            .append(" ")
                                            .append(value)
                                            .append(" or ")
                                            .append(secondValue)
                                            .append(" isn't exist.")
                                            .toString());
            // The error carries this checker's field name rather than a user name. The debug line
            // above records both names.
            throw new BizException(getName(), BIZReason.PURCHASE_ORDER_APPROVAL_NOT_EXIST);
        }
    }
    
    private boolean checkDB(String approvalUserName) throws BizException {
        try {
            // A new DAO is built for each lookup with the current account. Database faults become
            // CHECK_OBJECT_EXIST_ERROR instead of a false result.
            boolean isExist = new PurchaseOrderDao(getAccount()).isPurchaseOrderApprovalExistent(approvalUserName);
            return isExist;
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PURCHASE_ORDER_APPROVAL", BIZReason.CHECK_OBJECT_EXIST_ERROR);
        }
    }

}
