package com.obriren.bb2.biz.common;

import com.obriren.bb2.biz.BaseChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

/** 
 * <p>
 * Number Checker: check value whether  number
 * </p>
 * 
 */
public class NumberChecker extends BaseChecker{
	
	 /** 
     *  logger 
     */
    private static Logger logger = Logger.getLogger(NumberChecker.class);
    
    /**
     * constructor
     * 
     * @param name
     *            fieldname
     * @param value
     *            field value 
     */
    public NumberChecker(String name, Number value) {
        // The constructor takes a Number, so the instanceof test in execute matters only if
        // getValue returns a different object.
        super(name, value);
      
        
    }
    

    /**
     * Execute method
     * No limit for max value and min value
     * 
     * @throws BizException
     */
    public void execute() throws BizException {
        // A null value passes; there is no range check either.
        Object checkValue = getValue();
        if (checkValue != null && !(checkValue instanceof Number)) {
            logger.debug("## NumberChecker" + getValue() + " isn't valid Number");
            throw new BizException(getName(), BIZReason.NOT_NUMBER);
        }
        
    }
    
   
}
