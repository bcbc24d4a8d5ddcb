/*
 * Accepts a work-instruction set id only when it is non-empty and exactly two digits.
 */
package com.obriren.bb2.biz.man.wi.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class LegalSetIdChecker extends NotEmptyStringChecker {
	private static Logger logger = Logger.getLogger(LegalSetIdChecker.class);

	public LegalSetIdChecker(String name, String setId) {
		super(name, setId);
	}

	public void execute() throws BizException {
		super.execute();	
		String setId = (String) this.getValue();	
		// The match covers the whole string: "07" passes, while "7", "007" and "A1" throw.
		if (Pattern.matches("[0-9]{2}", setId)) {
			logger.debug("##LegalSetIdCheck : " + super.getName() + " =" + setId + " was matched [" + "0-9]{2} ");
		} else {
			logger.debug("##LegalSetIdCheck : " + super.getName() + " =" + setId + " was not matched ["
					+ "0-9]{2} ");
			throw new BizException(this.getName(), BIZReason.ILLEGAL_WORK_INSTRUCTION_SET_NUMBER);
		}
	}
}
