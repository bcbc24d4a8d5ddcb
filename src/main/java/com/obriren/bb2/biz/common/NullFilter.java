package com.obriren.bb2.biz.common;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

/**
 * Null filter if value is null set to a default value
 * 
 */
public class NullFilter extends BaseFilter {

    /** 
     * logger 
     */
    private static Logger logger = Logger.getLogger(NullFilter.class);
    
    /** Value to be used to filter if original value is null */
    private Object filteredValue = null;
    
    /**
     * Constructor
     * @param source bean instance
     * @param name field name
     * @param setMethodName "set" method name
     * @param value value of field
     * @param filteredValue non-null value
     */
    public NullFilter(Object source, String name, String setMethodName, Object value,
            Object filteredValue) {
        // filteredValue can be any object type; it is returned only when the original value is
        // null.
        super(source, name, setMethodName, value);
        this.filteredValue = filteredValue;
    }
    
    /**
     * Get check value function
     * 
     * @return the filtered value
     * 
     * @exception BizException will be thrown if filter throw exception
     */
    @Override
    public Object getValue() throws BizException {
        // Because getValue is overridden, the base filter logic and any other caller see the
        // substituted value instead of null.
        if (super.getValue() == null) {
            logger.info(super.getName() + " is null, it will be set to :" + filteredValue);
            return filteredValue;
        } 
        // Non-null values are returned unchanged, without trimming or conversion.
        return super.getValue();
    }
}
