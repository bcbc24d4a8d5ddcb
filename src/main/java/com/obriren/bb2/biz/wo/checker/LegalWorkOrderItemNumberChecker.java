/*
 * Checks a work order item number. The inherited not-empty check runs first. The trimmed value
 * must then be three or four digits followed by any number of uppercase letters, or
 * ILLEGAL_WORK_ORDER_ITEM_NUMBER is thrown.
 */
package com.obriren.bb2.biz.wo.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class LegalWorkOrderItemNumberChecker extends NotEmptyStringChecker {
    private static Logger logger = Logger.getLogger(LegalWorkOrderItemNumberChecker.class);

    public LegalWorkOrderItemNumberChecker(String name, String value) {
        super(name, value);

    }

    public void execute() throws BizException {
        super.execute();
        String value = (String) this.getValue();
        // For example "001", "0012" and " 123AB " pass, while "12", "00123" and "001a" fail;
        // letters must be uppercase because the pattern has no case flag.
        if (!value.trim().matches("^[0-9]{3,4}[A-Z]{0,}$")) {
            logger.debug("## LegalWorkOrderItemNumberChecker : " + super.getName()
                    + " isn't valid.");
            throw new BizException(this.getName(), BIZReason.ILLEGAL_WORK_ORDER_ITEM_NUMBER);

        }
    }
}
