package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

/**
 * This class is to check shipper number, which must be legal like 'SH010201' or 'SH0102010'.
 */
public class LegalShipperNumberChecker extends NotEmptyStringChecker {
	
	/**
	 * Logger for this class.
	 */
	private static Logger logger = Logger.getLogger(LegalShipperNumberChecker.class);
	
	public LegalShipperNumberChecker(String name, String value) {
		super(name, value);
	}
	
	@Override
	public void execute() throws BizException {
		super.execute();
		String value = (String)getValue();
		// Leading and trailing spaces are ignored; "SH" in upper case must be followed by six or
		// seven digits, so "sh010201" fails.
		if(!value.trim().matches("^SH[0-9]{6,7}$")){
			logger.debug("## LegalShipperNumberChecker : "+super.getName()+" isn't valid.");
			throw new BizException(getName(), BIZReason.ILLEGAL_SHIPPER_NUMBER);
		}
	}

}
