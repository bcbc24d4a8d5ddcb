/*
 * Gives PrimaryKeyFilter the settings it needs to number loan shippers. These are a cache shared
 * across the class, a default of 6 digits and prefix "LNSH", the digit count and prefix from
 * company settings, and the highest existing number read through OnloanShipperDao.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.OnloanShipperDao;
import com.obriren.bb2.biz.PrimaryKeyFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import java.util.HashMap;

public class NewLnShipperNumberFilter extends PrimaryKeyFilter {

	/**
	 * Static, so every instance shares the same cached numbers, which getCachedPKs hands to the
	 * parent.
	 */
	private static HashMap<String,String> lastLNShipperNumber = new HashMap<String,String>();

	

	public NewLnShipperNumberFilter(Object lnShipperVo, String entityName, String fieldName, String publicPrefix) throws BizException {
		super(lnShipperVo,entityName,fieldName,publicPrefix);
	}
	
	@Override
	protected HashMap<String,String> getCachedPKs(){
		return this.lastLNShipperNumber;
	}
	
	@Override
	protected byte getDefaultDigits(){
		return 6;
	}
	
	@Override
	protected String getDefaultPrefix(){
		return "LNSH";
	}
	
	@Override
	protected byte getDigits() throws BizException{
		// The company settings value is used here as it is, with no fallback in this class.
		return this.getCompanySettings().getLnShipperDigits();
	}
	
	@Override
	protected String getMaxNumberFromDB(String pkPrefix,String year,int digits) throws BizException{
		String maxLnNumber = null;
		try {
			 // Takes the prefix, year and digit count from the parent and returns whatever maximum
			 // the DAO finds.
			 maxLnNumber = new OnloanShipperDao(getAccount()).getMaxLnShipperNumber(pkPrefix,year,digits);
			 return maxLnNumber;
		} catch (DBAccessException ex) {
			  throw new BizException(ex,"LN_SHIPPER",BIZReason.FIND_DB_ERROR);
		}
	}
	
	@Override
	protected String getPrefix() throws BizException{
		return this.getCompanySettings().getLnShipperPrefix();
	}
	
	

}
