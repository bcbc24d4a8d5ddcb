package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Passes only when the whole value, upper-cased, is 1 to 25 characters of letters, digits or dots.
 * Pattern.matches needs a full match, so "^" adds nothing.
 */
public class LegalPartRevisionChecker extends NotEmptyStringChecker {
	
	// Log4j
    private static Logger logger =
	    Logger.getLogger(LegalPartRevisionChecker.class);
	
	
	public LegalPartRevisionChecker(String name, String pn) {
		super(name, pn);
	}

	public void execute() throws BizException {
		// Check whether the value is null or empty
		super.execute();
		// Convert value to upper case
		String pn = ((String)getValue()).toUpperCase();
		
		// Check whether revision is legal or not.
		if (!Pattern.matches("^[A-Z.0-9]{1,25}", pn)) {
	    	logger.debug("## NOT MATCHED ^[A-Z0-9]{1,25} ## "+ getValue());
	    	throw new BizException(getName(), BIZReason.ILLEGAL_REVISION_NUMBER_FORMAT);
	    }
	    logger.debug("## MATCHED ^[A-Z0-9]{1,25} ## "+ getValue());
	}

}
