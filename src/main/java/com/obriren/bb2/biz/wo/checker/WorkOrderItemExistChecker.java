/*
 * Confirms that a work order item, identified by a WorkOrderItemPK, is stored: after the inherited
 * not-null check it asks WorkOrderDao and throws WORK_ORDER_ITEM_NOT_EXIST when the item is
 * missing.
 */
package com.obriren.bb2.biz.wo.checker;

import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderItemPK;

import org.apache.log4j.Logger;

public class WorkOrderItemExistChecker extends NotNullChecker {
    private static Logger logger = Logger.getLogger(WorkOrderItemExistChecker.class);

    public WorkOrderItemExistChecker(String name, WorkOrderItemPK value) {
        super(name, value);
    }

    public void execute() throws BizException {
        super.execute();
        try {
            WorkOrderItemPK itemPk = (WorkOrderItemPK) getValue();
            boolean isExist = false;

            isExist = new WorkOrderDao(getAccount()).isWorkOrderItemExist(itemPk);
            if (!isExist) {
                logger.debug("## WorkOrderItemExistChecker : " + super.getName()
                        + " doesn't exist ");
                // The message argument joins order and item numbers with a dot; for example
                // "W123456" and "001" give "W123456.001".
                throw new BizException(this.getName(), BIZReason.WORK_ORDER_ITEM_NOT_EXIST,itemPk.getWorkOrderNumber()+"."+itemPk.getWorkOrderItemNumber());
            }

        } catch (DBAccessException ex) {
            // Database failures are wrapped under WORK_ORDER_ITEM rather than the checker's own
            // name.
            throw new BizException(ex, "WORK_ORDER_ITEM");
        }
    }
}
