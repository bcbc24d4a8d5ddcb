/*
 * Accepts a blank code or exactly one upper-case letter or digit. Anything else raises
 * ILLEGAL_OCODE under the fixed name "OCODE CODE".
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.biz.common.CharacterChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class OcodeChecker extends CharacterChecker {
	// Log4j
	private static Logger logger = Logger.getLogger(OcodeChecker.class);
	
	public OcodeChecker(String name,String code) {
		super(name, code);
	}
	

	/**
	 * The parent's execute is not called here. A whitespace-only code passes, while "a", "AB" and
	 * "-" fail.
	 */
	public void execute() throws BizException {
		String code = (String)getValue();
		if(!code.trim().equals(""))
		{
			System.out.println("@@@###@@@ code"+super.getName()+" :"+code); 
			if(!Pattern.matches("[A-Z0-9]{1}",code)){
				throw new BizException("OCODE CODE",BIZReason.ILLEGAL_OCODE);
			}
		}
	}
}
