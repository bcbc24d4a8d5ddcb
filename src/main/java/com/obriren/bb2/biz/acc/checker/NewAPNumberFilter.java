/*
 * Builds the next AP number from a prefix, a two-digit year and a zero-padded sequence. Prefix and
 * width come from company settings, or "AP" and 6 when settings are missing, blank or give 2
 * digits or fewer. The width grows to match longer numbers already stored. The last number issued
 * per system is cached in a static map under its lock, and the database maximum is read only when
 * no cached number matches the current prefix and year.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * <pre>
 *  1、计算新的AP Number
 *  2、当前使用的AP number用静态的map记录
 * </pre>
 */

public class NewAPNumberFilter extends BaseFilter {

	private static Logger logger = Logger.getLogger(NewAPNumberFilter.class);

	/**
	 * Last number handed out, per system, shared by all instances and guarded by its own lock.
	 */
	private static HashMap<String, String> lastAPNumber = new HashMap<String, String>();

	/**
	 * Counts the year digits plus the sequence, not the prefix; getValue resets it on every call.
	 */
	private int minAPNumberDigits = 6;

	private String apPrefix = "";

	private CompanyVO company = null;

	private String year = "";

	private int apNumberLength = 0;

	public NewAPNumberFilter(Object apVo, String methodAttr,
			String methodSet, String rnNumber) throws BizException {
		super(apVo, methodAttr, methodSet, rnNumber);
	}

	@Override
	public Object getValue() throws BizException {

		company = getCompanySettings();

		if (company != null && company.getApPrefix() != null
				&& !company.getApPrefix().trim().equalsIgnoreCase("")
				&& company.getApDigits() > 2) {
			apPrefix = company.getApPrefix();
			minAPNumberDigits = company.getApDigits();
		} else {
			apPrefix = "AP";
			minAPNumberDigits = 6;
		}

		Calendar rightNow = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy");
		year = dateFormat.format(rightNow.getTime());

		// The DAO reports a length for numbers starting with prefix plus year; the widening below
		// depends on it.
		apNumberLength = getCurrentAPNumberLength(apPrefix+year);
		
		System.out.println("### Max Length:"+apNumberLength );
		
		// Example: a reported length of 10 with prefix "AP" gives 8, so the sequence is padded to
		// 6 digits after the 2-digit year.
		if((apNumberLength-apPrefix.length())>=minAPNumberDigits )
		{
			minAPNumberDigits = apNumberLength-apPrefix.length();
		}
		
		
		String newAPNumber = null;
		String maxAPNumber = "";

		// Holding the lock from the cache read through the put keeps two callers for the same
		// system in this JVM from computing the same next number.
		synchronized (lastAPNumber) {
		if (lastAPNumber.containsKey(this.getSystem())) {
			maxAPNumber = lastAPNumber.get(this.getSystem());

			// A cached number from another year or prefix is dropped, which forces the database
			// read below.
			if (!maxAPNumber.trim().toUpperCase().startsWith(
					(apPrefix + year).toUpperCase())) {
				maxAPNumber = null;
				lastAPNumber.remove(this.getSystem());
			}

			if (maxAPNumber == null
					|| maxAPNumber.trim().equalsIgnoreCase("")) {
				// GET MAX NUMBER FROM DB
				maxAPNumber = getMaxNumberFromDB(apPrefix, year,
						minAPNumberDigits);
			}
		} else {
			// GET MAX NUMBER FROM DB
			maxAPNumber = getMaxNumberFromDB(apPrefix, year,
					minAPNumberDigits);
		}

		System.out.println("###### max ap:"+maxAPNumber );
		
		String poReceiverNumberSuffix = null;
		// The sequence is the text after prefix and year; Integer.valueOf throws
		// NumberFormatException if it is not numeric. Example: a maximum of "AP" + yy + "0041"
		// gives 42.
		if (maxAPNumber != null && !maxAPNumber.trim().equals("")) {
			// 得到最大值right(@rn, @rnLength - @rnNumberStart - @rnNumberDigits + 1)
			poReceiverNumberSuffix = maxAPNumber.trim().substring(
					apPrefix.length() + year.length());
			// 得到最大值right(@rn, @rnLength - @rnNumberStart - @rnNumberDigits
			// + 1) + 1
			poReceiverNumberSuffix = String.valueOf(Integer
					.valueOf(poReceiverNumberSuffix).intValue() + 1);
		} else {
			// 如果没有，设为1
			poReceiverNumberSuffix = "1";
		}

		// 最大值的长度是否小于当前最大长度（@maxLength）,则进行0填充
		if (poReceiverNumberSuffix.length() < minAPNumberDigits - year.length()) {
			// Pads to minAPNumberDigits minus the year length, and never cuts a longer suffix.
			// Example: width 6 turns 42 into "0042".
			while ((minAPNumberDigits - poReceiverNumberSuffix.length()
					- year.length()) > 0) {
				// 0填充
				System.out.println("###### before Return suffix:"+poReceiverNumberSuffix );
				poReceiverNumberSuffix = "0" + poReceiverNumberSuffix;
			}
		}
		// PrNumber=prPrefix+'YY'+prZeroLength + prNumberSuffix;
		newAPNumber = apPrefix + year + poReceiverNumberSuffix;

		// Cached before upper-casing; the prefix check above upper-cases both sides, so case does
		// not break the match.
		lastAPNumber.put(this.getSystem(), newAPNumber);
		}
		newAPNumber = newAPNumber.toUpperCase();
		System.out.println("###### before Return:"+newAPNumber );
		return newAPNumber;
	}

	/**
	 * May return null when the DAO finds no settings; getValue then falls back to the defaults.
	 */
	private CompanyVO getCompanySettings() throws BizException {
		CompanyVO coVo = null;
		try {
			coVo = (new CompanySettingsDao(this.getAccount()))
					.getCompanySettings();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "COMPANY_SETTING",
					BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
		return coVo;
	}

	private int getCurrentAPNumberLength(String rnLike) throws BizException {
		try {
			return (new AccountAPDao(this.getAccount()))
					.getCurrentAPNumberLength(rnLike);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_PAYABLE",
					BIZReason.FIND_AP_ERROR);
		}
	}

	private String getMaxNumberFromDB(String apPrefix, String year, int digits)
			throws BizException {
		try {
			return (new AccountAPDao(this.getAccount())).getMaxAPNumber(
					apPrefix, year, digits);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_PAYABLE",
					BIZReason.FIND_AP_ERROR);
		}
	}
}
