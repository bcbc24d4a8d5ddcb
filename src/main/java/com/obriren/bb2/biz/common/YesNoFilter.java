/*
 * Maps any text to the flag "Y" or "N". The value is trimmed and uppercased, so " y " gives "Y",
 * while "yes", "n" or "" all give "N".
 */
package com.obriren.bb2.biz.common;

import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class YesNoFilter extends NullFilter {
    private static Logger logger = Logger.getLogger(YesNoFilter.class);

    public YesNoFilter(Object source, String name, String methodName,
            String value) {
        super(source, name, methodName, value, "");
    }

    public Object getValue() throws BizException {
        String oldValue = ((String) super.getValue()).trim().toUpperCase();
        if (oldValue.equals("Y"))
            return "Y";
        return "N";
    }
}
