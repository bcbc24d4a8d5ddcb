package com.obriren.bb2.biz.common;

import com.obriren.bb2.biz.BizUtil;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

/**
 * NotEmptyString filter if value is not an empty string,
 * set value to the given value; the result is trimmed
 * 
 */
public class NotEmptyStringFilter extends StringFilter {

	/** 
     * logger 
     */
    private static Logger logger = Logger.getLogger(NotEmptyStringFilter.class);
    
    /** Value to be used to filter if original value is not empty */
    private String filteredValue = null;
    
    
    /**
     * Constructor
     * @param source bean instance
     * @param name field name
     * @param setMethodName "set" method name
     * @param value value of field
     * @param nonEmptyValue non-empty string value
     */
    public NotEmptyStringFilter(Object source, String name, String setMethodName, String value,
            String nonEmptyValue) {
    	
        // nonEmptyValue replaces the field only when the incoming value has text; this is the
        // inverse of EmptyStringFilter.
        super(source, name, setMethodName, value);
        this.filteredValue = nonEmptyValue;
        
        
    }
    
    /**
     * Execute method
     * 
     * @throws BizException
     */
    @Override
    public void execute() throws BizException {
		// Get parameters from super class
		super.execute();
		Object source = getSource();
		String methodName = getSetMethodName();
		String value = (String) super.getValue();
		String realValue = value;
		
		 // Any value with text is overwritten by the given value, while a blank value stays blank.
		 if (!realValue.trim().equals("") ) {
            logger.info("### Not Empety String Filter ## " 
                    + super.getName() + " old value : " + value + " ; new value  : " + filteredValue);
            realValue = filteredValue;
        } 
		 
		 // A blank value ends up as "", so "   " is written back as an empty string.
		 realValue = realValue.trim();
		  
		 // Use reflection call 'set' method to set new value to object
		 BizUtil.setValueByReflection(source, methodName, realValue);
		
    }
}
