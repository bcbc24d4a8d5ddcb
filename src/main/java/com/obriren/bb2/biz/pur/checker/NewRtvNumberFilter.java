/*
 * Supplies the return-to-vendor (RTV) counterpart of the purchase order number filter, overriding
 * the same PrimaryKeyFilter hooks. It provides its own static cache of keys, the company's RTV
 * prefix and digit count, fixed fallbacks of "RTV" and 6 digits, and a database lookup of the
 * highest RTV number already stored for a prefix, year and width.
 */
package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.access.dao.RtvDao;
import com.obriren.bb2.biz.PrimaryKeyFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import java.util.HashMap;

public class NewRtvNumberFilter extends PrimaryKeyFilter {

	/**
	 * Static and separate from the purchase order filter's map, so every RTV filter shares these
	 * cached entries but never sees PO entries.
	 */
	private static HashMap<String, String> lastRTVNumber = new HashMap<String, String>();
	
	public NewRtvNumberFilter(Object rtvVo, String name, String mathod, String rtvNumber) throws BizException {
		super(rtvVo, name, mathod, rtvNumber);
	}

	protected String getMaxNumberFromDB(String rtvPrefix, String year, int digits) throws BizException {
		try{
			// Builds a new RTV DAO for the current account on each call and passes the prefix,
			// year and digit count through unchanged.
			return new RtvDao(this.getAccount()).getMaxRTVNumber(rtvPrefix, year, digits);
		}catch(DBAccessException ex){
			// Turns a database failure into a BizException named RETURN_TO_VENDOR with the RTV
			// lookup reason, keeping the original exception as the cause.
			throw new BizException(ex, "RETURN_TO_VENDOR", BIZReason.FIND_RTV_ERROR);
		}
	}

	protected HashMap<String, String> getCachedPKs() {
		return lastRTVNumber;
	}

	protected byte getDefaultDigits() {
		return 6;
	}

	protected String getDefaultPrefix() {
		return "RTV";
	}

	protected byte getDigits() throws BizException {
		return this.getCompanySettings().getRtvDigits();
	}

	protected String getPrefix() throws BizException {
		return this.getCompanySettings().getRtvPrefix();
	}
	
	
}
