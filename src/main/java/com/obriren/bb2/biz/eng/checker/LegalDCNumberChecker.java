/*
 * Accepts a design control number only when, after the inherited non-empty check, it is EDC
 * followed by exactly six digits; otherwise it throws ILLEGAL_EDC_NUMBER.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class LegalDCNumberChecker extends NotEmptyStringChecker {
	private static Logger logger = Logger.getLogger(LegalDCNumberChecker.class);

	public LegalDCNumberChecker(String name, String value) {
		super(name, value);
	}

	@Override
	public void execute() throws BizException {
		super.execute();
		String value= (String)getValue();
		// The match is case-sensitive: EDC000123 passes, while edc000123 and EDC12345 fail.
		if (!value.matches("^EDC[0-9]{6}$")) {
				logger.debug("## LegalDCNumberChecker: "+getName()+" isn't vaild.");
				throw new BizException( getName() , BIZReason.ILLEGAL_EDC_NUMBER);
		}
	
	}
}
