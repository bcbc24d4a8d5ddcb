/*
 * Checks a work order number: after the inherited not-empty check, the trimmed value must be "W"
 * followed by six or seven digits, or ILLEGAL_WORK_ORDER_NUMBER is thrown.
 */
package com.obriren.bb2.biz.wo.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class LegalWorkOrderNumberChecker extends NotEmptyStringChecker {
    private static Logger logger = Logger.getLogger(LegalWorkOrderNumberChecker.class);

    public LegalWorkOrderNumberChecker(String name, String value) {
        super(name, value);

    }

    public void execute() throws BizException {
        super.execute();
        String value = (String) this.getValue();
        // For example "W123456" and "W1234567" pass, while "W12345", "W12345678" and lowercase
        // "w123456" fail.
        if (!value.trim().matches("^W[0-9]{6,7}$")) {
            logger.debug("## LegalWorkOrderNumberChecker : " + super.getName() + " isn't valid.");
            throw new BizException(this.getName(), BIZReason.ILLEGAL_WORK_ORDER_NUMBER);

        }
    }
}
