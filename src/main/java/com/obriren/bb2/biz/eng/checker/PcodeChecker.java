/*
 * Checks a PCODE value and throws a BizException with ILLEGAL_PCODE when a non-blank code is not a
 * single upper-case letter or digit.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.biz.common.CharacterChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * 
 * PCODE编号的检查者,检查字段合法性规范如下 <br>
 * 
 * 1,必须大写字符串和数字，至少一位数，最多一位数 <br>
 * 
 * 如果输入为空字符串,则不进行检查. <br>
 * 
 *
 */
public class PcodeChecker extends CharacterChecker {

	private static Logger logger = Logger.getLogger(PcodeChecker.class);

	public PcodeChecker(String name, String code) {
		super(name,code);
	}

	@Override
	public void execute() throws BizException {
		String code = (String)super.getValue();
		//如果输入为空字符串,则不进行检查
		if (!code.trim().equals("")) {
			System.out.println("@@@###@@@ code" + super.getName() + " :" + code);
			// Pattern.matches must match the whole untrimmed string: "7" and "Q" pass, while "q",
			// "AB" and " A" fail. A blank or whitespace-only code never reaches this test.
			if (!Pattern.matches("[A-Z0-9]{1}", code)) {
				throw new BizException("PCODE CODE",BIZReason.ILLEGAL_PCODE);
			}
		}
	}
}
