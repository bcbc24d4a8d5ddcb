/*
 * Checks that a named value is a well-formed ship list number, running the inherited non-empty
 * check before the pattern test.
 */
package com.obriren.bb2.biz.plan.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class LegalShipListNumberChecker extends NotEmptyStringChecker {

	private Logger logger = Logger.getLogger(LegalShipListNumberChecker.class);
	
	public LegalShipListNumberChecker(String name, String value) {
		super(name,value);
	}
	
	public void execute() throws BizException  {
		
		super.execute();
		
		String value = (String)this.getValue() ;
		// The match is case-sensitive and covers the whole string: SHIP_LIST123456 passes, while
		// SHIP_LIST12345 and ship_list123456 fail.
		if(!value.matches("^SHIP_LIST[0-9]{6,7}$")) {
			logger.debug("## LegalShipListNumberChecker: "+this.getName()+" isn't vaild.");
			throw new BizException(this.getName(),BIZReason.ILLEGAL_SHIP_LIST_NUMBER);
		}
	}
	
}
