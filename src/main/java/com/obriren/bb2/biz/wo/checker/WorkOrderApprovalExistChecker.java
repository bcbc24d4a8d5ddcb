/*
 * Checks whether a work order approval exists for an employee id and fails on the outcome the
 * caller did not want. The flag chosen at construction sets the direction: true requires the
 * approval to exist, false requires it to be absent. The two-argument constructor uses true.
 */
package com.obriren.bb2.biz.wo.checker;

import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class WorkOrderApprovalExistChecker extends NotEmptyStringChecker {
    private static Logger logger = Logger.getLogger(WorkOrderApprovalExistChecker.class);

    /**
     * True raises WORK_ORDER_APPROVAL_NOT_EXIST when the approval is missing; false raises
     * WORK_ORDER_APPROVAL_ALREADY_EXIST when it is present.
     */
    private boolean existIsMyWish = true;

    public WorkOrderApprovalExistChecker(String name, String employeeId, boolean existIsMyWish) {
        super(name, employeeId);
        this.existIsMyWish = existIsMyWish;
    }

    public WorkOrderApprovalExistChecker(String name, String employeeId) {
        super(name, employeeId);
        this.existIsMyWish = true;
    }

    public void execute() throws BizException {
        // The inherited not-empty check runs before the database lookup.
        super.execute();
        String employeeId = (String) getValue();
        try {
            boolean isExist = new WorkOrderDao(this.getAccount())
                    .isWorkOrderApprovalExistent(employeeId);
            // Both error cases pass the employee id as the message argument.
            if (existIsMyWish && !isExist) {
                logger.debug("##WorkOrderApprovalExistChecker " + this.getName() + " "
                        + this.getValue() + " doesn't exist");
                throw new BizException("WORK_ORDER_APPROVAL",
                        BIZReason.WORK_ORDER_APPROVAL_NOT_EXIST, employeeId);
            } else if (!existIsMyWish && isExist) {
                logger.debug("##WorkOrderApprovalExistChecker " + this.getName() + " "
                        + this.getValue() + " has exist");
                throw new BizException("WORK_ORDER_APPROVAL",
                        BIZReason.WORK_ORDER_APPROVAL_ALREADY_EXIST, employeeId);
            }
        } catch (DBAccessException ex) {
            // Database failures are reported under WORK_ORDER_APPROVAL with no specific reason.
            throw new BizException(ex, "WORK_ORDER_APPROVAL");
        }
    }

}
