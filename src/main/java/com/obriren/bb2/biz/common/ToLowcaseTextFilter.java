/*
 * Runs StringFilter's trim-and-set step, then lowercases the stored value and writes it again
 * through the same setter. The source object therefore ends up holding the lowercase, trimmed
 * text.
 */
package com.obriren.bb2.biz.common;

import com.obriren.bb2.biz.BizUtil;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class ToLowcaseTextFilter extends StringFilter {
    private static Logger logger = Logger.getLogger(ToLowcaseTextFilter.class);

    public ToLowcaseTextFilter(Object source, String name, String methodName,
            String value) {
        super(source, name, methodName, value);
    }

    public void execute() throws BizException {
        super.execute();

        Object source = this.getSource();
        String methodName = this.getSetMethodName();
        String value = (String) super.getValue();
        // A null value is treated as empty here as well, so the final write stores "".
        value = (value == null) ? "" : value;

        logger.debug("## ToLowcaseFilter:" + super.getName() + " new value " + ((String) super.getValue()).toLowerCase());

        // For example, " AbC " is trimmed to "AbC" by StringFilter and becomes "abc" here.
        String newValue = value.toLowerCase().trim();
        BizUtil.setValueByReflection(source,methodName,newValue);
    }
}
