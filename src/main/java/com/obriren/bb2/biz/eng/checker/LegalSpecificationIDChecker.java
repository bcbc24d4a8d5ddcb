/*
 * Accepts a specification ID only when the parent StringChecker passes and the whole value is one
 * to six decimal digits. Anything else raises ILLEGAL_SPECIFICATION_ID.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.biz.common.StringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

/**
 * Check whether specification ID is valid or invalid.
 *
 *
 */
public class LegalSpecificationIDChecker extends StringChecker {
	private static Logger logger =
		Logger.getLogger(LegalSpecificationIDChecker.class);

	public LegalSpecificationIDChecker(String name, String value) {
		super(name, value);
	}

	public void execute() throws BizException {
		super.execute();
		
		// The match is anchored at both ends. "123456" passes, while "1234567", "12a", "-5" and an
		// empty string all fail.
		String value = (String)getValue();
		// input value should be a number of 1-6 digits
		if (!value.matches("^[0-9]{1,6}$")) {
			logger.debug("## LegalSpecificationIDChecker"+ getValue()+" isn't valid number(1-6bit)");
			throw new BizException(getName(), BIZReason.ILLEGAL_SPECIFICATION_ID);
		}
	}

}
