/*
 * Builds the next credit memo number as prefix, two-digit year and a zero-padded counter. getValue
 * takes the prefix and width from company settings and widens the width to match the longest
 * stored number with that prefix and year. Then, under a lock on a static per-system map, it takes
 * the last number it issued, or the database maximum when none is cached, adds one and stores the
 * result back. The private database helpers wrap DBAccessException in BizException.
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

public class NewCreditMemoNumberFilter extends BaseFilter {
	private static Logger logger = Logger.getLogger(NewCreditMemoNumberFilter.class);
	/**
	 * Keyed by getSystem(); holds the last number issued before upper-casing, so later calls count
	 * on from it without re-reading the database.
	 */
	private static HashMap<String, String> lastCMNumber = new HashMap<String, String>();
	/**
	 * Counts year digits plus counter digits, not the prefix; the padding step subtracts the year
	 * length from it.
	 */
	private int minCMNumberDigits = 6;
	private String cmPrefix = "";
	private CompanyVO company = null;
	private String year = "";
	private int cmNumberLength = 0;

	public NewCreditMemoNumberFilter(Object cmVo, String name, String mathod,
			String cmNumber) throws BizException {
		super(cmVo, name, mathod, cmNumber);
	}

	@Override
	public Object getValue() throws BizException {
		company = getCompanySettings();
		// The configured prefix and width are only used together: a blank prefix or a width of 2
		// or less falls back to CM and 6.
		if (company != null && company.getCmPrefix() != null
				&& !company.getCmPrefix().trim().equalsIgnoreCase("")
				&& company.getCmDigits() > 2) {
			cmPrefix = company.getCmPrefix();
			minCMNumberDigits = company.getCmDigits();
		} else {
			cmPrefix = "CM";
			minCMNumberDigits = 6;
		}
		Calendar rightNow = Calendar.getInstance();
		int year = rightNow.get(Calendar.YEAR);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy");
		this.year = dateFormat.format(rightNow.getTime());

		cmNumberLength = getCurrentCMNumberLength(cmPrefix + this.year);
		System.out.println("### Max Length:" + cmNumberLength);
		// Widens the width when stored numbers are longer; e.g. a stored length of 10 with prefix
		// CM gives 8, so the counter is later padded to 6 digits.
		if (cmNumberLength - cmPrefix.length() >= minCMNumberDigits)
			minCMNumberDigits = cmNumberLength - cmPrefix.length();

		String newCMNumber = null;
		String maxCMNumber = "";
		// Cache read, database fallback, increment and store all run under this lock, so
		// concurrent calls in one JVM do not hand out the same number.
		synchronized (lastCMNumber) {
		if (lastCMNumber.containsKey(getSystem())) {
			maxCMNumber = lastCMNumber.get(getSystem());
			if (maxCMNumber == null
					|| maxCMNumber.trim().equalsIgnoreCase("")) {
				maxCMNumber = getMaxNumberFromDB(cmPrefix, this.year,
						minCMNumberDigits);
			}
		} else {
			maxCMNumber = getMaxNumberFromDB(cmPrefix, this.year,
					minCMNumberDigits);
		}
		System.out.println("###### max cm:" + maxCMNumber);
		String poReceiverNumberSuffix = null;
		if (maxCMNumber != null && !maxCMNumber.trim().equals("")) {
			// Parses everything after prefix and year; for CMYY0041 that tail is 0041, giving 42.
			// A non-numeric or int-overflowing tail throws NumberFormatException.
			poReceiverNumberSuffix = String
			.valueOf(Integer.valueOf(maxCMNumber
					.trim()
					.substring(cmPrefix.length()
							+ this.year.length())).intValue()
					+ 1);
		} else {
			poReceiverNumberSuffix = "1";
		}
		// Left-pads with zeros until year plus counter reach the width: with width 6, 42 becomes
		// 0042, giving CMYY0042.
		if (poReceiverNumberSuffix.length() < minCMNumberDigits
				- this.year.length()) {
			while (minCMNumberDigits - poReceiverNumberSuffix.length()
					- this.year.length() > 0) {
				System.out.println("###### before Return suffix:"
						+ poReceiverNumberSuffix);
				poReceiverNumberSuffix = "0" + poReceiverNumberSuffix;
			}
		}
		newCMNumber = cmPrefix + this.year + poReceiverNumberSuffix;

		lastCMNumber.put(getSystem(), newCMNumber);
		}
		newCMNumber = newCMNumber.toUpperCase();
		System.out.println("###### before Return:" + newCMNumber);
		return newCMNumber;
	}

	private CompanyVO getCompanySettings() throws BizException {
		try {
			CompanyVO coVo = new CompanySettingsDao(getAccount())
					.getCompanySettings();
			return coVo;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "COMPANY_SETTING",
					BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
	}

	private int getCurrentCMNumberLength(String rnLike) throws BizException {
		try {
			return new AccountARDao(getAccount())
					.getCurrentARNumberLength(rnLike);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "CREDIT_MEMO",
					BIZReason.FIND_CREDIT_MEMO_ERROR);
		}
	}

	private String getMaxNumberFromDB(String cmPrefix, String year, int digits)
			throws BizException {
		try {
			return new AccountARDao(getAccount()).getMaxARNumber(cmPrefix,
					year, digits);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "CREDIT_MEMO",
					BIZReason.FIND_CREDIT_MEMO_ERROR);
		}
	}
}
