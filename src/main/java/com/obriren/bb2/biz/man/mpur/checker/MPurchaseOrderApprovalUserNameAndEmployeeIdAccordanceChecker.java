/*
 * Checks that a purchase order approval's user name belongs to an existing user account whose
 * reference id matches the approval's employee id. A null approval is accepted without any lookup.
 * Otherwise the account is fetched by user name, and a missing account and a mismatch raise
 * distinct BizExceptions. Database faults are rethrown tagged PURCHASE_ORDER_APPROVAL.
 */
package com.obriren.bb2.biz.man.mpur.checker;

import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.BaseChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseOrderApprovalVO;

import org.apache.log4j.Logger;

public class MPurchaseOrderApprovalUserNameAndEmployeeIdAccordanceChecker extends BaseChecker {
    
    private static Logger logger = Logger.getLogger(MPurchaseOrderApprovalUserNameAndEmployeeIdAccordanceChecker.class);
    
    public MPurchaseOrderApprovalUserNameAndEmployeeIdAccordanceChecker(String name, PurchaseOrderApprovalVO value) {
        super(name, value);
    }
    
    public void execute() throws BizException {
        super.execute();
       
        PurchaseOrderApprovalVO approval = (PurchaseOrderApprovalVO) getValue();
        
        try {
            // A null approval skips every check below, and execute returns normally.
            if(approval != null){
                // The user name serves as the account's primary key for the lookup.
                BizboxUserVO user = new UserDao(getAccount()).findUserByPk(approval.getUserName());
                if(user == null){
                    logger.debug(new StringBuilder().append("## MPurchaseOrderApprovalUserNameAndEmployeeIdAccordanceChecker ")
                                                    .append(getName())
                                                    .append(" ")
                                                    .append(getValue())
                                                    .append(" without according bizbox user").toString());
                    throw new BizException("PURCHASE_ORDER_APPROVAL", BIZReason.BIZBOX_USER_NOT_EXIST, approval.getUserName());
                }
                // The comparison ignores case, so reference id "E001" matches employee id "e001".
                // The error names the user, not the employee id.
                if(!user.getRefId().equalsIgnoreCase(approval.getEmployeeId())){
                    logger.debug(new StringBuilder().append("## MPurchaseOrderApprovalUserNameAndEmployeeIdAccordanceChecker ")
                                                    .append(getName())
                                                    .append(" ")
                                                    .append(getValue())
                                                    .append(" not according employee id of bizbox user").toString());
                    throw new BizException("PURCHASE_ORDER_APPROVAL", BIZReason.NOT_MATCH_EMPLOYEE_ID_WITH_BIZBOX_USER, approval.getUserName());
                }                
            }
        } catch (DBAccessException ex) {
            // The database fault is wrapped with no specific reason code, unlike the existence
            // checkers, which use CHECK_OBJECT_EXIST_ERROR.
            throw new BizException(ex, "PURCHASE_ORDER_APPROVAL");
        }
    }
}
