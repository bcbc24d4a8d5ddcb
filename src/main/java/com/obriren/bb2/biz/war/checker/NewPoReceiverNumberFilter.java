/*
 * Produces the next purchase-order receiver number as prefix, two-digit year and zero-padded
 * sequence. getValue first sets the prefix and digit count, then widens the digit count to fit a
 * length read from receivers for the current prefix and year. Inside a lock on the static cache,
 * it reuses the last number issued for this system. When there is none, or the cached number has
 * another prefix or year, it asks WareHouseReceiverDao for the maximum instead. It then adds one,
 * pads the result, caches it and returns it in upper case.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.WareHouseReceiverDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class NewPoReceiverNumberFilter extends BaseFilter {
	private static Logger logger = Logger.getLogger(NewPoReceiverNumberFilter.class);

	/**
	 * Static cache keyed by system id. It is shared across instances and used under its own lock.
	 */
	private static HashMap<String,String> lastPOReceiverNumber = new HashMap<String,String>();
	/**
	 * getValue resets these fields on every call, so the initial values hold only until the first
	 * call.
	 */
	private int  minPoReceiverDigits = 6;
	private String rnPrefix = "";
	private CompanyVO company = null;
	private String year = "";
	private int poReceiverNumberLength = 0;
	
	public NewPoReceiverNumberFilter(Object receiverVo, String entityName, String fieldName, String publicPrefix) throws BizException {
		super(receiverVo,entityName,fieldName,publicPrefix);
	}
	
	@Override
	public Object getValue() throws BizException{
		String newPoReceiverNumber = null;
		//get digit requirement from company table
		company = this.getCompanySettings();
		// Company settings are used only when the receiver prefix is non-blank and its digit count
		// is above 2. Otherwise the prefix becomes "R" and the digit count 6.
		if(company != null && company.getReceiverPrefix() != null && !company.getReceiverPrefix().trim().equalsIgnoreCase("") && company.getReceiverDigits() > 2){
			rnPrefix = company.getReceiverPrefix();
			minPoReceiverDigits =  company.getReceiverDigits();
		}else{
			rnPrefix = "R";
			minPoReceiverDigits = 6;			
		}
		//get year from system
		Calendar rightNow = Calendar.getInstance();
		int thisYear = rightNow.get(java.util.Calendar.YEAR);
		//format year to 2-digit format
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy");		
		// The "yy" pattern keeps the last two year digits, for example "24" for 2024.
		year = dateFormat.format(rightNow.getTime());
		//get max length
		poReceiverNumberLength = this.getCurrentPoReceiverNumberLength(rnPrefix + year);		
		System.out.println("### Max Length:" + poReceiverNumberLength);
		// For example, a reported length of 8 with prefix "R" gives 7, which raises a configured
		// 6. A shorter length keeps the configured value.
		if((poReceiverNumberLength - rnPrefix.length()) >= minPoReceiverDigits){
			minPoReceiverDigits = poReceiverNumberLength - rnPrefix.length();
		}
		//get max receiver number from cache or db
		synchronized (lastPOReceiverNumber) {
		// Held under the static map's lock, so the read, increment and store cannot interleave
		// between instances in this process.
		String maxPoReceiverNumber = "";
		String poReceiverNumberSuffix = null;

		//if system id exist in cache
		//check equal to cache or not
		//if not , query from db
		if(lastPOReceiverNumber.containsKey(this.getSystem())){
			// Each system has its own cache entry under getSystem().
			maxPoReceiverNumber = lastPOReceiverNumber.get(this.getSystem());
			//check the cached po receiver number whether start with rnPrefix+year or not
			if(!maxPoReceiverNumber.trim().toUpperCase().startsWith((rnPrefix+year).toUpperCase())){
				 // A cached number without the current prefix and year, compared regardless of
				 // case, is dropped. The next number then comes from the database.
				 maxPoReceiverNumber = null;
				 lastPOReceiverNumber.remove(this.getSystem());
			}
			
			if(maxPoReceiverNumber == null || maxPoReceiverNumber.trim().equalsIgnoreCase("")){
				maxPoReceiverNumber = this.getMaxNumberFromDB(rnPrefix, year,this.minPoReceiverDigits);				
			}
		}else{
			maxPoReceiverNumber = this.getMaxNumberFromDB(rnPrefix, year,this.minPoReceiverDigits);
		}

		System.out.println("###### max wo:" + maxPoReceiverNumber);

		// With no existing number for this prefix and year, the sequence starts at 1.
		if(maxPoReceiverNumber == null || maxPoReceiverNumber.trim().equals("")){
			poReceiverNumberSuffix = "1";
		}
		else{
			// For example, "R240041" after removing "R" and "24" gives "0041", then 41, then
			// suffix "42".
			String rnNumberSequence = maxPoReceiverNumber.trim().substring(rnPrefix.length()+year.length());
			int numericalPoReceiverNumberSequence = Integer.valueOf(rnNumberSequence);
			poReceiverNumberSuffix = String.valueOf(numericalPoReceiverNumberSequence+1);
		}
	
		// Padding stops once the suffix length plus the year length reach the digit count. With 6
		// digits and year "24", "42" becomes "0042", giving "R240042".
		if(poReceiverNumberSuffix.length() < this.minPoReceiverDigits - year.length()){
			while(this.minPoReceiverDigits - poReceiverNumberSuffix.length() - year.length()>0){
				System.out.println("###### before Return suffix:" + poReceiverNumberSuffix);
				poReceiverNumberSuffix = "0"+poReceiverNumberSuffix;
			}
		}
		
		
		
		newPoReceiverNumber = rnPrefix + year + poReceiverNumberSuffix;

		
		
		// The stored value keeps the original case, since upper-casing happens only on the
		// returned string.
		lastPOReceiverNumber.put(this.getSystem(), newPoReceiverNumber);
		}

		//Make sure prefix in upper case.
		newPoReceiverNumber = newPoReceiverNumber.toUpperCase(); 

		System.out.println("###### before Return:" + newPoReceiverNumber);

		return newPoReceiverNumber;
		
	}
	
	/**
	 * Reads company settings and turns any database failure into FIND_COMPANY_SETTINGS_ERROR.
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
	 * Returns the length WareHouseReceiverDao reports for the prefix and year string. A database
	 * error becomes FIND_RECEIVER_ERROR.
	 */
	private int getCurrentPoReceiverNumberLength(String rnLike) throws BizException{
		int rnNumberLength = 0;
		try {
			rnNumberLength = new WareHouseReceiverDao(super.getAccount()).getCurrentPoReceiverNumberLength(rnLike);
			return rnNumberLength;
		} catch (DBAccessException ex) {
			  BizException ce = new BizException(ex,"RECEIVER",BIZReason.FIND_RECEIVER_ERROR);
			  throw ce;
		}
	}	
	
	/**
	 * The DAO result may be null or blank when nothing matches, which getValue treats as a fresh
	 * sequence.
	 */
	private String getMaxNumberFromDB(String rnPrefix,String year,int minDigitRequired) throws BizException{
		String maxRnNumber = null;
		try {
			maxRnNumber = new WareHouseReceiverDao(super.getAccount()).getMaxRnNumber(rnPrefix, year,minDigitRequired);
			 return maxRnNumber;
		} catch (DBAccessException ex) {
			  BizException ce = new BizException(ex,"RECEIVER",BIZReason.FIND_RECEIVER_ERROR);
			  throw ce;
		}
	}

	
}
