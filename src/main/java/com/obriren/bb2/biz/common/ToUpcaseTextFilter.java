/*
 * Runs StringFilter's trim-and-set step, then uppercases the stored value and writes it again
 * through the same setter. AddRefdocExecuter uses it to normalize order and item numbers.
 */
package com.obriren.bb2.biz.common;

import com.obriren.bb2.biz.BizUtil;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class ToUpcaseTextFilter extends StringFilter {
    private static Logger logger = Logger.getLogger(ToUpcaseTextFilter.class);

    public ToUpcaseTextFilter(Object source, String name, String methodName,
            String value) {
        super(source, name, methodName, value);
    }

    public void execute() throws BizException {
        super.execute();

        Object source = this.getSource();
        String methodName = this.getSetMethodName();
        String value = (String) super.getValue();
        value = (value == null) ? "" : value;

        logger.debug("## ToUpcaseFilter:" + super.getName() + " new value " + value.toUpperCase());

        // For example, "p100 " is trimmed by StringFilter and stored here as "P100".
        String newValue = value.toUpperCase().trim();
        BizUtil.setValueByReflection(source,methodName,newValue);
    }
}
