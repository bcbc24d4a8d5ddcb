/*
 * Builds the next AR number in the same way as the AP numbering. The number is the prefix, a
 * two-digit year and a zero-padded sequence. Defaults are "INV" and 6 digits when company settings
 * are missing, blank or give 2 digits or fewer. The last number issued per system is kept in a
 * static map, guarded by locking on that map. The database maximum is read only when no cached
 * number matches the current prefix and year.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountARDao;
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
 *  1、计算新的AR Number
 *  2、当前使用的AR number用静态的map记录
 * </pre>
 */

public class NewARNumberFilter extends BaseFilter {

	private static Logger logger = Logger.getLogger(NewARNumberFilter.class);

	/**
	 * Keyed by getSystem(); shared by all instances, so each system continues from the number
	 * issued last.
	 */
	private static HashMap<String, String> lastARNumber = new HashMap<String, String>();

	/**
	 * Includes the two year digits but not the prefix; getValue recomputes it on every call.
	 */
	private int minARNumberDigits = 6;

	private String arPrefix = "";

	private CompanyVO company = null;

	private String year = "";

	private int arNumberLength = 0;

	public NewARNumberFilter(Object arVo, String methodAttr,
			String methodSet, String rnNumber) throws BizException {
		super(arVo, methodAttr, methodSet, rnNumber);
	}

	@Override
	public Object getValue() throws BizException {

		company = getCompanySettings();

		if (company != null && company.getArPrefix() != null
				&& !company.getArPrefix().trim().equalsIgnoreCase("")
				&& company.getArDigits() > 2) {
			arPrefix = company.getArPrefix();
			minARNumberDigits = company.getArDigits();
		} else {
			arPrefix = "INV";
			minARNumberDigits = 6;
		}

		Calendar rightNow = Calendar.getInstance();
		rightNow.get(Calendar.YEAR);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy");
		year = dateFormat.format(rightNow.getTime());

		// The DAO is asked about numbers starting with prefix plus year; its answer may widen the
		// minimum below.
		arNumberLength = getCurrentARNumberLength(arPrefix+year);
		
		System.out.println("### Max Length:"+arNumberLength );
		
		// Widens the minimum when stored numbers are already longer, so padding never shortens the
		// sequence width. Example: length 10 with prefix "INV" gives 7.
		if((arNumberLength-arPrefix.length())>=minARNumberDigits )
		{
			minARNumberDigits = arNumberLength-arPrefix.length();
		}
		
		
		String newARNumber = null;
		String maxARNumber = "";

		synchronized (lastARNumber) {
		// While a cached number matches prefix and year, the database is not queried at all.
		if (lastARNumber.containsKey(this.getSystem())) {
			maxARNumber = lastARNumber.get(this.getSystem());

			// A cached number from an earlier year or a changed prefix is discarded and removed
			// from the map.
			if (!maxARNumber.trim().toUpperCase().startsWith(
					(arPrefix + year).toUpperCase())) {
				maxARNumber = null;
				lastARNumber.remove(this.getSystem());
			}

			if (maxARNumber == null
					|| maxARNumber.trim().equalsIgnoreCase("")) {
				// GET MAX NUMBER FROM DB
				maxARNumber = getMaxNumberFromDB(arPrefix, year,
						minARNumberDigits);
			}
		} else {
			// GET MAX NUMBER FROM DB
			maxARNumber = getMaxNumberFromDB(arPrefix, year,
					minARNumberDigits);
		}

		System.out.println("###### max ar:"+maxARNumber );
		
		String poReceiverNumberSuffix = null;
		// Example: with prefix "INV", a maximum of "INV" + yy + "0099" leaves "0099", parsed as 99
		// and incremented to 100; a non-numeric remainder throws NumberFormatException.
		if (maxARNumber != null && !maxARNumber.trim().equals("")) {
			// 得到最大值right(@rn, @rnLength - @rnNumberStart - @rnNumberDigits + 1)
			poReceiverNumberSuffix = maxARNumber.trim().substring(
					arPrefix.length() + year.length());
			// 得到最大值right(@rn, @rnLength - @rnNumberStart - @rnNumberDigits
			// + 1) + 1
			poReceiverNumberSuffix = String.valueOf(Integer
					.valueOf(poReceiverNumberSuffix).intValue() + 1);
		} else {
			// 如果没有，设为1
			poReceiverNumberSuffix = "1";
		}

		// 最大值的长度是否小于当前最大长度（@maxLength）,则进行0填充
		if (poReceiverNumberSuffix.length() < minARNumberDigits - year.length()) {
			// Prepends zeros until the suffix reaches minARNumberDigits minus the year length;
			// with width 6, 100 becomes "0100".
			while ((minARNumberDigits - poReceiverNumberSuffix.length()
					- year.length()) > 0) {
				// 0填充
				System.out.println("###### before Return suffix:"+poReceiverNumberSuffix );
				poReceiverNumberSuffix = "0" + poReceiverNumberSuffix;
			}
		}
		// prNumber=prPrefix+'YY'+prZeroLength + prNumberSuffix;
		newARNumber = arPrefix + year + poReceiverNumberSuffix;

		// The map keeps the number before upper-casing, while the caller receives the upper-cased
		// form.
		lastARNumber.put(this.getSystem(), newARNumber);
		}
		newARNumber = newARNumber.toUpperCase();
		System.out.println("###### before Return:"+newARNumber );
		return newARNumber;
	}

	/**
	 * Returns whatever the DAO returns, including null; getValue then falls back to the defaults.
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

	private int getCurrentARNumberLength(String rnLike) throws BizException {
		try {
			return (new AccountARDao(this.getAccount()))
					.getCurrentARNumberLength(rnLike);
		} catch (DBAccessException ex) {
			// Length lookup failures are reported as ACCOUNT_RECEIVABLE with FIND_RECEIVER_ERROR,
			// the same as the maximum-number lookup below.
			throw new BizException(ex, "ACCOUNT_RECEIVABLE",
					BIZReason.FIND_RECEIVER_ERROR);
		}
	}

	private String getMaxNumberFromDB(String arPrefix, String year, int digits)
			throws BizException {
		try {
			return (new AccountARDao(this.getAccount())).getMaxARNumber(
					arPrefix, year, digits);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_RECEIVABLE",
					BIZReason.FIND_RECEIVER_ERROR);
		}
	}
}
