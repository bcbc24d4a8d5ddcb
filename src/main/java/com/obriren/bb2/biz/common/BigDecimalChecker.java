package com.obriren.bb2.biz.common;

import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

/** 
 * <p>
 * BigDecimal number Checker: check value whether  number
 * </p>
 * 
 */
public class BigDecimalChecker extends NumberChecker{

	/** 
     *  logger 
     */
    private static Logger logger = Logger.getLogger(BigDecimalChecker.class);
	
	/**
	 * constructor
	 * 
	 * @param name
	 *            fieldname
	 * @param value
	 *            field value             
	 */
	public BigDecimalChecker(String name, BigDecimal value) {
		// The constructor only accepts a BigDecimal, so the type test in execute mainly guards
		// against getValue returning a different object.
		super(name, value);
	}

	/**
	 * Execute method
	 * 
	 * @throws BizException
	 */
	public void execute() throws BizException {
		// A null value is accepted here; pair this with NotNullChecker when the field is required.
		Object checkValue = getValue();
		if (checkValue != null && !(checkValue instanceof BigDecimal)) {
			logger.debug("## BigDecimalChecker" + getValue() + " isn't valid BigDecimal Number");
			// The offending value is passed along with the reason so the message can show it.
			throw new BizException(getName(), BIZReason.NOT_DIGDECIMAL, getValue());
		}
		
	}

}
