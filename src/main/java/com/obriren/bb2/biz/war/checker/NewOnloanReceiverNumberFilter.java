/*
 * Produces the next loan receiver number as prefix, two-digit year and zero-padded sequence.
 * getValue first sets the prefix and digit count, then raises the digit count when a length read
 * from the receivers for the current prefix and year is larger. Inside a lock on the static cache,
 * it takes the last number issued for this system. It queries the database maximum instead when
 * there is none, or when the cached number has another prefix or year. It then increments that
 * number, pads it, stores the result back in the cache, and returns it in upper case.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.OnloanReceiverDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class NewOnloanReceiverNumberFilter extends BaseFilter {
	private static Logger logger = Logger.getLogger(NewOnloanReceiverNumberFilter.class);

	/**
	 * Static cache keyed by system id. It is shared across instances and used under its own lock.
	 */
	private static HashMap<String,String> lastOnloanReceiverNumber = new HashMap<String,String>();
	/**
	 * These fields are overwritten on every getValue call, so their initial values matter only
	 * until the first call.
	 */
	private int  minOnloanReceiverDigits = 6;
	private String rnPrefix = "";
	private CompanyVO company = null;
	private String year = "";
	private int lnReceiverNumberLength = 0;
	
	public NewOnloanReceiverNumberFilter(Object receiverVo, String entityName, String fieldName, String publicPrefix) throws BizException {
		super(receiverVo,entityName,fieldName,publicPrefix);
	}
	
	@Override
	public Object getValue() throws BizException{
		String newLNReceiverNumber = null;
		//get digit requirement from company table
		company = this.getCompanySettings();
		// Company settings apply only when the prefix is non-blank and the digit count is above 2.
		// Otherwise the prefix and digit count both fall back together to "LNR" and 6.
		if(company != null && company.getLnReceiverPrefix() != null && !company.getLnReceiverPrefix().trim().equalsIgnoreCase("") && company.getLnReceiverDigits() > 2){
			rnPrefix = company.getLnReceiverPrefix();
			minOnloanReceiverDigits =  company.getLnReceiverDigits();
		}else{
			rnPrefix = "LNR";
			minOnloanReceiverDigits = 6;			
		}
		//get year from system
		Calendar rightNow = Calendar.getInstance();
		int thisYear = rightNow.get(java.util.Calendar.YEAR);
		//format year to 2-digit format
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy");		
		// The "yy" pattern gives the last two digits of the year, for example "24" for 2024.
		year = dateFormat.format(rightNow.getTime());
		//get max length
		lnReceiverNumberLength = this.getCurrentLNReceiverNumberLength(rnPrefix + year);		
		System.out.println("### Max Length:" + lnReceiverNumberLength);
		// The digit count grows with the existing data. For example, a reported length of 10 with
		// prefix "LNR" gives 7, which replaces a configured 6. A smaller length leaves the
		// configured value.
		if((lnReceiverNumberLength - rnPrefix.length()) >= minOnloanReceiverDigits){
			minOnloanReceiverDigits = lnReceiverNumberLength - rnPrefix.length();
		}
		//get max receiver number from cache or db
		synchronized (lastOnloanReceiverNumber) {
		// This block runs while holding the static cache's lock. Reading the last number,
		// incrementing it and storing the new one are therefore one step for all instances in this
		// process.
		String maxLNReceiverNumber = "";
		String lnReceiverNumberSuffix = null;

		//if system id exist in cache
		//check equal to cache or not
		//if not , query from db
		if(lastOnloanReceiverNumber.containsKey(this.getSystem())){
			// Cache entries are keyed by getSystem(), so each system continues its own sequence.
			maxLNReceiverNumber = lastOnloanReceiverNumber.get(this.getSystem());
			//check the cached on loan receiver number whether start with rnPrefix+year or not
			if(!maxLNReceiverNumber.trim().toUpperCase().startsWith((rnPrefix+year).toUpperCase())){
				 // A cached number that does not start with the current prefix and year is
				 // dropped, for example after the year changes. The next number then comes from
				 // the database maximum. The comparison ignores case.
				 maxLNReceiverNumber = null;
				 lastOnloanReceiverNumber.remove(this.getSystem());
			}
			
			if(maxLNReceiverNumber == null || maxLNReceiverNumber.trim().equalsIgnoreCase("")){
				maxLNReceiverNumber = this.getMaxNumberFromDB(rnPrefix, year,this.minOnloanReceiverDigits);				
			}
		}else{
			maxLNReceiverNumber = this.getMaxNumberFromDB(rnPrefix, year,this.minOnloanReceiverDigits);
		}

		System.out.println("###### max wo:" + maxLNReceiverNumber);

		// No number found for this prefix and year starts the sequence at 1.
		if(maxLNReceiverNumber == null || maxLNReceiverNumber.trim().equals("")){
			lnReceiverNumberSuffix = "1";
		}
		else{
			// The prefix and year lengths are cut off and the rest is parsed. For example,
			// "LNR240041" gives "0041", then 41, then suffix "42".
			String rnNumberSequence = maxLNReceiverNumber.trim().substring(rnPrefix.length()+year.length());
			int numericalRnNumberSequence = Integer.valueOf(rnNumberSequence);
			lnReceiverNumberSuffix = String.valueOf(numericalRnNumberSequence+1);
		}
	
		// Zeros are added until the suffix length plus the year length reach the digit count. With
		// 6 digits and year "24", "42" becomes "0042", giving "LNR240042".
		if(lnReceiverNumberSuffix.length() < this.minOnloanReceiverDigits - year.length()){
			while(this.minOnloanReceiverDigits - lnReceiverNumberSuffix.length() - year.length()>0){
				System.out.println("###### before Return suffix:" + lnReceiverNumberSuffix);
				lnReceiverNumberSuffix = "0"+lnReceiverNumberSuffix;
			}
		}
						
		newLNReceiverNumber = rnPrefix + year + lnReceiverNumberSuffix;
		
		
		// The cache keeps the number in its original case. The upper-casing afterwards applies
		// only to the returned value.
		lastOnloanReceiverNumber.put(this.getSystem(), newLNReceiverNumber);
		}
		
		//Make sure prefix in upper case.
		newLNReceiverNumber = newLNReceiverNumber.toUpperCase(); 

		System.out.println("###### before Return:" + newLNReceiverNumber);

		return newLNReceiverNumber;
		
	}
	
	/**
	 * Any database failure while reading company settings becomes a BizException with
	 * FIND_COMPANY_SETTINGS_ERROR.
	 */
	private CompanyVO getCompanySettings() throws BizException{
		CompanyVO coVo = null;
		try {
			coVo = new CompanySettingsDao(super.getAccount()).getCompanySettings();
			 return coVo;
		} catch (DBAccessException ex) {
			 BizException ce = new BizException(ex,"COMPANY_SETTING",BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			 throw ce;
		}
			
	}
		
	/**
	 * Package-private, unlike the other helpers. It passes the prefix and year string to the DAO
	 * and returns the length it reports.
	 */
	int getCurrentLNReceiverNumberLength(String rnLike) throws BizException{
		int rnNumberLength = 0;
		try {
			rnNumberLength = new OnloanReceiverDao(super.getAccount()).getCurrentLNReceiverNumberLength(rnLike);
			return rnNumberLength;
		} catch (DBAccessException ex) {
			  BizException ce = new BizException(ex,"LN_RECEIVER",BIZReason.FIND_RECEIVER_ERROR);
			  throw ce;
		}
	}	
	
	/**
	 * Passes the prefix, year and current digit count to the DAO. The result may be null or blank
	 * when no receiver number matches.
	 */
	private String getMaxNumberFromDB(String rnPrefix,String year,int minDigitRequired) throws BizException{
		String maxRnNumber = null;
		try {
			maxRnNumber = new OnloanReceiverDao(super.getAccount()).getMaxLNReceiverNumber(rnPrefix, year,minDigitRequired);
			 return maxRnNumber;
		} catch (DBAccessException ex) {
			  BizException ce = new BizException(ex,"LN_RECEIVER",BIZReason.FIND_RECEIVER_ERROR);
			  throw ce;
		}
	}

	
}
