/*
 * Validates a measure-unit string after the inherited string check. A blank value passes, as does
 * one of one to five characters from A–Z, 2 and 3; anything else raises ILLEGAL_UNIT_NAME.
 */
package com.obriren.bb2.biz.common;

import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * The class for checking the measure unit whether leagl
 */
public class LegalMeasureUnitCheck extends StringChecker {

	/** 
     *  logger 
     */
	private static Logger logger = Logger.getLogger(LegalMeasureUnitCheck.class);
	
	public LegalMeasureUnitCheck(String name, String val) {
		super(name, val);
	}
	
	public void execute() throws BizException{
		super.execute();
		// The match covers the whole untrimmed value, so "M2" passes while "kg" and " M2" fail; a
		// value of spaces only still passes through the blank test.
		if(!Pattern.matches("[A-Z2-3]{1,5}",(String)getValue())
		   &&!((String)getValue()).trim().equals("")){
			logger.info("#### Unit is Liggel : "+(String)getValue());
			throw new BizException(getName(),BIZReason.ILLEGAL_UNIT_NAME);
		}
		logger.info("Unit is Liggel");
	}
	
}
