/*
 * Accepts a blank C code and otherwise requires exactly one upper-case letter or digit, raising
 * ILLEGAL_CCODE.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.biz.common.CharacterChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class CcodeChecker extends CharacterChecker {
	private static Logger logger = Logger.getLogger(CcodeChecker.class);

	public CcodeChecker(String name, String code) {
		super(name, code);
	}

	@Override
	public void execute() throws BizException{
		String code = (String)this.getValue();
		// Blankness is judged on the trimmed value but the pattern tests the raw value, so "A"
		// passes while " A" and "a" fail. The parent's execute is not called.
		if ( !code.trim().equals("")) {
			System.out.println("@@@###@@@ code" + super.getName()+" :"+code);
			if ( !Pattern.matches("[A-Z0-9]{1}", code)) {
				throw new BizException("CCODE CODE", BIZReason.ILLEGAL_CCODE);
			}				
		}
	}
}
