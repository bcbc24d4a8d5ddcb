/*
 * Accepts a category id only when, after the inherited character check, it is exactly one
 * uppercase letter from A to Z; anything else throws ILLEGAL_CATEGORY_ID.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.biz.common.CharacterChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class LegalCategoryIDChecker extends CharacterChecker {
	private static Logger logger = Logger.getLogger(LegalCategoryIDChecker.class);

	public LegalCategoryIDChecker(String name, String value) {
		super(name, value);
	}

	@Override
	public void execute() throws BizException {
		super.execute();
		String value= (String)getValue();
		// matches requires the whole string to fit, so A passes while a or AB fail.
		if (!value.matches("^[A-Z]{1}$")) {
				logger.debug("## LegalCategoryIDChecker"+getValue()+" isn't valid Upcase char");
				throw new BizException( getName() , BIZReason.ILLEGAL_CATEGORY_ID);
		}
	}

	
}
