/*
 * Confirms that a sales order with the given number exists, after the inherited non-empty string
 * check. A missing order raises SALES_ORDER_NOT_EXIST under the checker's name with the number as
 * detail. A database failure is rethrown under the name SALES_ORDER without a reason code.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class SalesOrderExistChecker extends NotEmptyStringChecker {

    private static Logger logger = Logger.getLogger(SalesOrderExistChecker.class);

    public SalesOrderExistChecker(String name, String value) {
        super(name, value);
    }

    public void execute() throws BizException {
        super.execute();
        try {
            String value = (String) this.getValue();

            boolean isExist = false;
            isExist = new SalesOrderDao(this.getAccount()).isSalesOrderExist(value);

            // There is no option to require absence; any existing order passes.
            if (!isExist) {
                logger.debug("## SalesOrderExistChecker : " + super.getName() + " doesn't exist ");
                throw new BizException(this.getName(), BIZReason.SALES_ORDER_NOT_EXIST, value);
            }
        } catch (DBAccessException ex) {
            throw new BizException(ex, "SALES_ORDER");
        }

    }
}
