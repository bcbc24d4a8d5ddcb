/*
 * Generates the next engineering change number as a prefix plus a zero-padded counter. getValue
 * first picks the prefix and minimum width from company settings, or falls back to "EC" or "MEC"
 * with 5 digits. It widens the minimum to match the longest stored number for that prefix. Then,
 * under a class-wide lock, it takes the last number issued for the current system from a static
 * cache, or from the database when there is none. It adds one, pads the result and records it.
 * Tool changes use an "M" prefix and their own cache.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.EngineeringChangeDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;

import java.util.HashMap;

public class NewEngineeringChangeNumberFilter extends BaseFilter {
	// system => last EC number
	private static HashMap<String, String> lastECNumber = new HashMap<String, String>();
	// system => last tool EC number
	private static HashMap<String, String> lastMECNumber = new HashMap<String, String>();

	/**
	 * Minimum width of the numeric part. getValue resets it from settings and raises it when
	 * stored numbers are already wider.
	 */
	private int minECNumberDigits = 5;
	private String ecPrefix = "";
	private CompanyVO company = null;
	// length of max EC
	private int ecNumberLength = 0;
	/**
	 * Selects the tool series, which uses an "M" before the prefix and the lastMECNumber cache.
	 */
	private boolean isTool;

	public NewEngineeringChangeNumberFilter(Object ecVo, String name, String mathod,
			Boolean isTool) throws BizException {
		super(ecVo, name, mathod, isTool);
		this.isTool = isTool;
	}

	public Object getValue() throws BizException {
		company = getCompanySettings();    // get company settings	
		
		// Company values are used only when a non-blank prefix and more than two digits are both
		// configured. Otherwise prefix and width fall back together.
		if (company != null 
		        && company.getEngineeringChangePrefix() != null
		        &&!company.getEngineeringChangePrefix().trim().equalsIgnoreCase("")
		        && (company.getEngineeringChangeDigits() > 2)) {
		    ecPrefix = company.getEngineeringChangePrefix();
		    // Example: a company prefix of "ECN" becomes "MECN" for tool changes.
		    if(isTool) {
				// Tool
		    	ecPrefix = "M"+ecPrefix;
			} 
		    minECNumberDigits = company.getEngineeringChangeDigits();
		    }else{
		    if(!isTool) {
		    	ecPrefix = "EC";
			} else {
				ecPrefix = "MEC";
			}
		    
		    minECNumberDigits = 5;
		    }
		
		// get max length of EC
		ecNumberLength = getCurrentECNumberLength(ecPrefix);
		System.out.println("### Max Length:"+ecNumberLength);
		// Example: prefix "EC" with a longest stored length of 8 gives 6 numeric digits, which
		// replaces a minimum of 5. A shorter stored length leaves the minimum unchanged.
		if( ecNumberLength - ecPrefix.length() >= minECNumberDigits)
		    minECNumberDigits = ecNumberLength - ecPrefix.length();
		
		String newECNumber = null;
		// The lock covers reading the cache, computing the number and storing it, so two calls in
		// this JVM cannot produce the same number. It locks the class because both caches are
		// static.
		synchronized (NewEngineeringChangeNumberFilter.class) {
	    String maxECNumber="";
		// The cache is keyed by system. A key whose value is null or blank is treated like a
		// missing key and refetched from the database.
		if (!isTool && lastECNumber.containsKey(getSystem())) {
			maxECNumber = lastECNumber.get(getSystem());
			if (maxECNumber == null || maxECNumber.trim().equalsIgnoreCase("")) {
			maxECNumber = getMaxNumberFromDB(ecPrefix, minECNumberDigits);
			}
		}else if (isTool && lastMECNumber.containsKey(getSystem())) {
			maxECNumber = lastMECNumber.get(getSystem());
			if (maxECNumber == null || maxECNumber.trim().equalsIgnoreCase("")) {
				maxECNumber = getMaxNumberFromDB(ecPrefix, minECNumberDigits);
			}
		} else {
			maxECNumber = getMaxNumberFromDB(ecPrefix, minECNumberDigits);
		}
		System.out.println("###### max ec:"+maxECNumber);
		String ecnNumberSuffix = null;
		if (maxECNumber == null || maxECNumber.trim().equals("")) {
			ecnNumberSuffix = "1";			
		} else {
			// Strips the prefix and increments the numeric part: "EC00041" gives "42". A tail that
			// is not a decimal integer throws NumberFormatException.
			ecnNumberSuffix = String.valueOf(Integer.valueOf(
					maxECNumber.trim().substring(ecPrefix.length())).intValue() + 1);
		}
				
		// Pad leading zero    
		if (ecnNumberSuffix.length() < minECNumberDigits) {
			
			// Prepends zeros until the width is reached, so "42" with 5 digits becomes "00042" and
			// the result becomes "EC00042".
			for (; minECNumberDigits - ecnNumberSuffix.length() > 0;) {
				System.out.println("###### before Return suffix:"+ecnNumberSuffix);
				ecnNumberSuffix = "0"+ecnNumberSuffix;
			}
		}
		// The cache keeps the number in the prefix's own case; only the returned copy is
		// upper-cased afterwards.
		newECNumber = ecPrefix+ecnNumberSuffix;
		if (isTool)
		    lastMECNumber.put(getSystem(),newECNumber);
		else lastECNumber.put(getSystem(),newECNumber);
		}
		// make EC number upper case
		newECNumber = newECNumber.toUpperCase();
		System.out.println("###### before Return:"+newECNumber);
		return  newECNumber;
	}

	/**
	 * Any DBAccessException from the settings lookup becomes FIND_COMPANY_SETTINGS_ERROR.
	 */
	private CompanyVO getCompanySettings() throws BizException {
		CompanyVO coVo = null;
		try {
			coVo = new CompanySettingsDao(getAccount()).getCompanySettings();
			return coVo;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "COMPANY_SETTING",
					BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
	}

	// get max length of EC number in database. 
	private int getCurrentECNumberLength(String rnLike) throws BizException {
		// The prefix is passed as the match value. getValue subtracts the prefix length from the
		// returned length to get the numeric width.
		try {
			return new EngineeringChangeDao(getAccount()).getCurrentECNumberLength(rnLike);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_PAYABLE",
					BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Passes the current minimum width along with the prefix. A null or blank result makes
	 * getValue start the counter at 1.
	 */
	private String getMaxNumberFromDB(String ecPrefix,int digits) throws BizException {
		try {
			return new EngineeringChangeDao(getAccount()).getMaxEcNumber(ecPrefix,digits);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_PAYABLE",
					BIZReason.FIND_DB_ERROR);
		}
	}

}
