/*
 * Confirms that a work order number names a stored work order. After the inherited not-empty check
 * it asks WorkOrderDao and, when none is found, throws WORK_ORDER_NOT_EXIST carrying the number.
 */
package com.obriren.bb2.biz.wo.checker;

import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class WorkOrderExistChecker extends NotEmptyStringChecker {

    private static Logger logger = Logger.getLogger(WorkOrderExistChecker.class);

    public WorkOrderExistChecker(String name, String value) {
        super(name, value);
    }

    public void execute() throws BizException {
        super.execute();
        try {
            String value = (String) getValue();
            boolean isExist = false;

            // The lookup uses the value exactly as given, without trimming.
            isExist = new WorkOrderDao(getAccount()).isWorkOrderExist(value);
            if (!isExist) {
                logger
                        .debug("## WorkOrderExistChecker : " + super.getName()
                                + " doesn't exist ");
                throw new BizException(this.getName(), BIZReason.WORK_ORDER_NOT_EXIST, value);
            }

        } catch (DBAccessException ex) {
            // Database failures are wrapped under WORK_ORDER rather than the checker's own name.
            throw new BizException(ex, "WORK_ORDER");
        }

    }

}
