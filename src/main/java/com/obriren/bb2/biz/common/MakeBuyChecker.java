/*
 * Accepts a Make/Buy value only when, after the inherited string check, it equals X, MAKE or BUY
 * exactly and case-sensitively.
 */
package com.obriren.bb2.biz.common;

import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

/**
 * Check the value for Make/Buy field
 *
 */
public class MakeBuyChecker extends StringChecker{

	public MakeBuyChecker(String name, String val){
		super(name,val);
	}
	
	public void execute() throws BizException {
		super.execute();
		if(!((String)getValue()).equals("X")){
			// Any other value, such as "make" or "", raises ILLEGAL_MAKE_BUY_X.
			if((!((String)getValue()).equals("MAKE"))&&(!((String)getValue()).equals("BUY"))){
				throw new BizException(super.getName(),BIZReason.ILLEGAL_MAKE_BUY_X);
			} 
		}
	}
}
