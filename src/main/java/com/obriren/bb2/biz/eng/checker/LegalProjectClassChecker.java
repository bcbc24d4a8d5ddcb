/*
 * Validates a project class value. After the parent CharacterChecker checks pass, the value must
 * be empty or a single upper-case letter. Otherwise a NOT_LETTER error carrying the value is
 * thrown.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.biz.common.CharacterChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class LegalProjectClassChecker extends CharacterChecker {
	private static Logger logger =
		Logger.getLogger(LegalProjectClassChecker.class);

	public LegalProjectClassChecker(String name, String value) {
		super(name, value);
	}

	public void execute() throws BizException {
		super.execute();
		
		String value = (String)getValue();
		// The {0,1} quantifier admits the empty string. "a", "AB" and "1" all fail.
		if (!value.matches("^[A-Z]{0,1}$")) {
			logger.debug("## LegalProjectClassChecker"+ getValue()+" isn't valid");
			throw new BizException(getName(), BIZReason.NOT_LETTER,value);
		}
	}

}
