/*
 * Builds the next accounts-payable number as PA, a two-digit year and a zero-padded counter, using
 * prefix PA and width 6 rather than company settings. The width is widened to match the longest
 * stored number for that prefix and year. Then, under a lock on a static per-system map, it uses
 * the cached last number if it belongs to the current year, otherwise the database maximum. One
 * more than that is stored and returned upper-cased.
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

public class NewPANumberFilter extends BaseFilter {
	private static Logger logger = Logger.getLogger(NewPANumberFilter.class);
	/**
	 * Keyed by getSystem(); the value is the last number issued, before upper-casing.
	 */
	private static HashMap<String, String> lastAPNumber = new HashMap<String, String>();
	private int minAPNumberDigits = 6;
	private String apPrefix = "";
	private CompanyVO company = null;
	private String year = "";
	private int apNumberLength = 0;

	public NewPANumberFilter(Object source, String name, String setMethodName,
			Object value) {
		super(source, name, setMethodName, value);
	}

	@Override
	public Object getValue() throws BizException {
		company = getCompanySettings();
		Calendar rightNow = Calendar.getInstance();
		apPrefix = "PA";
		minAPNumberDigits = 6;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy");
		this.year = dateFormat.format(rightNow.getTime());

		apNumberLength = getCurrentAPNumberLength(apPrefix + this.year);
		System.out.println("### Max Length:" + apNumberLength);
		// Width counts year plus counter digits; e.g. a stored length of 10 with PA yields 8.
		if (apNumberLength - apPrefix.length() >= minAPNumberDigits)
			minAPNumberDigits = apNumberLength - apPrefix.length();

		String newAPNumber = null;
		String maxAPNumber = "";
		// Holding the lock across the database read and the put keeps two concurrent calls from
		// computing the same number.
		synchronized (lastAPNumber) {
		if (lastAPNumber.containsKey(getSystem())) {
			maxAPNumber = lastAPNumber.get(getSystem());
			// a cached number from an earlier year is discarded
			if (!maxAPNumber.trim().toUpperCase()
					.startsWith((apPrefix + this.year).toUpperCase())) {
				maxAPNumber = null;
				lastAPNumber.remove(getSystem());
			}
			// Reached with null after a stale entry is removed, so the database maximum for the
			// current year is read instead.
			if (maxAPNumber == null
					|| maxAPNumber.trim().equalsIgnoreCase("")) {
				maxAPNumber = getMaxNumberFromDB(apPrefix, this.year,
						minAPNumberDigits);
			}
		} else {
			maxAPNumber = getMaxNumberFromDB(apPrefix, this.year,
					minAPNumberDigits);
		}
		System.out.println("###### max ap:" + maxAPNumber);
		String poReceiverNumberSuffix = null;
		if (maxAPNumber != null && !maxAPNumber.trim().equals("")) {
			// For PAYY000123 the tail after prefix and year is 000123, giving 124; a non-numeric
			// or int-overflowing tail throws NumberFormatException.
			poReceiverNumberSuffix = String
					.valueOf(Integer.valueOf(maxAPNumber
							.trim()
							.substring(apPrefix.length()
									+ this.year.length()))
							.intValue() + 1);
		} else {
			poReceiverNumberSuffix = "1";
		}
		// Pads with zeros until year plus counter fill the width: width 8 turns 124 into 000124.
		if (poReceiverNumberSuffix.length() < minAPNumberDigits
				- this.year.length()) {
			while (minAPNumberDigits - poReceiverNumberSuffix.length()
					- this.year.length() > 0) {
				System.out.println("###### before Return suffix:"
						+ poReceiverNumberSuffix);
				poReceiverNumberSuffix = "0" + poReceiverNumberSuffix;
			}
		}
		newAPNumber = apPrefix + this.year + poReceiverNumberSuffix;

		lastAPNumber.put(getSystem(), newAPNumber);
		}
		newAPNumber = newAPNumber.toUpperCase();
		System.out.println("###### before Return:" + newAPNumber);
		return newAPNumber;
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

	private int getCurrentAPNumberLength(String rnLike) throws BizException {
		try {
			return new AccountAPDao(getAccount())
					.getCurrentAPNumberLength(rnLike);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_PAYABLE",
					BIZReason.FIND_AP_ERROR);
		}
	}

	private String getMaxNumberFromDB(String apPrefix, String year, int digits)
			throws BizException {
		try {
			return new AccountAPDao(getAccount()).getMaxAPNumber(apPrefix,
					year, digits);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_PAYABLE",
					BIZReason.FIND_AP_ERROR);
		}
	}
}
