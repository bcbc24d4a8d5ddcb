package com.obriren.bb2.biz.common;

import com.obriren.bb2.biz.BizUtil;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

/**
 * EmptyString filter if value is null or empty string,
 * set value to default value; the result is trimmed
 * 
 */
public class EmptyStringFilter extends StringFilter {

    /** 
     * logger 
     */
    private static Logger logger = Logger.getLogger(NullFilter.class);
    
    /** Value to be used to filter if original value is null or empty */
    private String filteredValue = null;
    
    /**
     * constructor
     * 
     */
    public EmptyStringFilter(Object source, String name, String setMethodName, String value,
            String filteredValue) {
        // filteredValue is the replacement for a null or blank value and is trimmed like any other
        // result.
        super(source, name, setMethodName, value);
        this.filteredValue = filteredValue;
    }
        
    /**
     * Execute method
     * 
     * @throws BizException
     */
    @Override
    public void execute() throws BizException {
    	// The base filter logic runs before the replacement value is written.
    	super.execute();
        // Get parameters from super class
        Object source = getSource();
        String methodName = getSetMethodName();
        String value = (String)super.getValue();
        String realValue = value;
        // Whitespace-only counts as empty: "   " is replaced, while " A " is kept and becomes "A".
        if (realValue == null ||realValue.trim().equals("")) {
            logger.info("### Not Empety String Filter ## " 
                    + super.getName() + " old value : " + value + " ; new value  : " + filteredValue);
            realValue = filteredValue;
        } 
        realValue = realValue.trim();
        
        // Use reflection call 'set' method to set new value to object
        BizUtil.setValueByReflection(source, methodName, realValue);
    }
    
    
	/**
	 * Returns the configured default, which subclasses use in their log messages.
	 */
	public String getFilteredValue() {
		return filteredValue;
	}
}
