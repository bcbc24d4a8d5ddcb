package com.obriren.bb2.biz.common;

import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

/**
 * The class for passing number String
 * The range is 0~9
 * The length of the string is one or more
 *
 */
public class NumberStringChecker extends StringChecker {

	/** 
     * logger 
     */
    private static Logger logger = Logger.getLogger(NumberStringChecker.class);
     
    /**
     * constructor
     * 
     * @param name
     *            field name
     * @param value
     *            field value
     */
    public NumberStringChecker(String name, String value) {
        // The StringChecker rules apply before the digit pattern.
        super(name, value);
    }
    

    
	
	  /**
     * Execute method
     * The length of the number should be one or more
     * 
     * @throws BizException
     */
    @Override
    public void execute() throws BizException {
        super.execute();
        String checkValue = (String)getValue();
        // One or more ASCII digits only: "0" and "007" pass, while "", "-1", "1.5" and " 12" fail.
        String regex = "^[0-9]{1,}$";
        // The sign, decimal point and surrounding spaces all cause a rejection.
        if (!checkValue.matches(regex)) {
            logger.debug("## NumberStringChecker" + getValue() + " isn't valid number string");
            throw new BizException(getName(), BIZReason.NOT_NUMBER_STRING);
        }
        
        
    }

}
