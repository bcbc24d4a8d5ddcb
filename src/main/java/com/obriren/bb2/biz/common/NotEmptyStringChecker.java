package com.obriren.bb2.biz.common;

import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

/**
 * Not empty string checker
 * </p>
 * 
 */
public class NotEmptyStringChecker extends StringChecker {
	/** 
     * logger 
     */
    private static Logger logger = Logger.getLogger(NotEmptyStringChecker.class);
	
	/**
	 * constructor
	 * 
	 * @param name
	 *            field name
	 * @param value
	 *            field value
	 */
	public NotEmptyStringChecker(String name, String value) {
		// The value is kept by StringChecker and tested for blankness in execute.
		super(name, value);      
      
        
	}
	

	/**
	 * Execute method
	 * The value should not be empty
	 * 
	 * @throws BizException
	 */
	@Override
	public void execute() throws BizException {
		super.execute();
		//1 not empty string
		String strValue=(String)getValue();
		// Whitespace-only input counts as empty, so "  " is rejected the same as null or "".
		if(strValue==null||strValue.trim().equals("")){
			logger.debug("## Not Empty Checker : " + super.getName() + " is empty ");
			throw new BizException(getName(), BIZReason.INPUT_CAN_NOT_BE_EMPTY_STRING);
		}else{
			logger.debug("## Not Empty Checker : " + super.getName() + " is Not empty ");
				}
		
	}

	
}
