/*
 * Accepts a value that is either absent or a String and throws NOT_STRING for anything else. A
 * null value is replaced with an empty string, so subclasses calling super.execute first can cast
 * getValue to String.
 */
package com.obriren.bb2.biz.common;

import com.obriren.bb2.biz.BaseChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class StringChecker extends BaseChecker {
    private static Logger logger = Logger.getLogger(StringChecker.class);

    public StringChecker(String name, String value) {
        super(name, value);
    }

    public void execute() throws BizException {
        Object value = this.getValue();
        if ((value != null)) {
            if (!(value instanceof String)) {
                logger.debug("## StringChecker" + getValue()
                        + " isn't valid String");

                throw new BizException(getName(), BIZReason.NOT_STRING);
            }
        } else
            this.setValue("");
    }
}
