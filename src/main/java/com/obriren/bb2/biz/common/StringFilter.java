/*
 * Normalizes a string field. The filter's value, with null taken as empty, is trimmed, stored back
 * as the filter's value and written to the source object through the named setter by reflection.
 * Subclasses call this first and then build on the trimmed value.
 */
package com.obriren.bb2.biz.common;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.biz.BizUtil;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class StringFilter extends BaseFilter {
    private static Logger logger = Logger.getLogger(StringFilter.class);

    public StringFilter(Object source, String name, String setMethodName,
            String value) {
        super(source, name, setMethodName, value);
    }

    public void execute() throws BizException {
        Object source = this.getSource();
        String methodName = this.getSetMethodName();
        String value = (String) this.getValue();
        String newValue = "";
        if (value != null)
            newValue = value;

        newValue = newValue.trim();

        super.setValue(newValue);

        BizUtil.setValueByReflection(source,methodName,newValue);
    }
}
