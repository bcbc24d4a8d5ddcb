/*
 * Builds the next debit memo number as prefix, two-digit year and a zero-padded counter. getValue
 * takes the prefix and width from company settings and widens the width to match the longest
 * stored number with that prefix and year, read through AccountAPDao. Then, under a lock on a
 * static per-system map, it takes the last number it issued, or the database maximum when none is
 * cached, adds one and stores the result back. The private helpers wrap DBAccessException in
 * BizException.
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

public class NewDebitMemoNumberFilter extends BaseFilter {
	private static Logger logger = Logger.getLogger(NewDebitMemoNumberFilter.class);
	/**
	 * Keyed by getSystem(); holds the last number issued before upper-casing, so later calls
	 * increment from it without another database read.
	 */
	private static HashMap<String, String> lastDMNumber = new HashMap<String, String>();
	/**
	 * Counts year digits plus counter digits; the prefix is excluded, and the padding step
	 * subtracts the year length.
	 */
	private int minDMNumberDigits = 6;
	private String dmPrefix = "";
	private CompanyVO company = null;
	private String year = "";
	private int dmNumberLength = 0;

	public NewDebitMemoNumberFilter(Object apVo, String name, String mathod,
			String rnNumber) throws BizException {
		super(apVo, name, mathod, rnNumber);
	}

	@Override
	public Object getValue() throws BizException {
		company = getCompanySettings();
		// The configured prefix and width are only taken together: a blank prefix or a width of 2
		// or less falls back to DM and 6.
		if (company != null && company.getDmPrefix() != null
				&& !company.getDmPrefix().trim().equalsIgnoreCase("")
				&& company.getDmDigits() > 2) {
			dmPrefix = company.getDmPrefix();
			minDMNumberDigits = company.getDmDigits();
		} else {
			dmPrefix = "DM";
			minDMNumberDigits = 6;
		}
		Calendar rightNow = Calendar.getInstance();
		int year = rightNow.get(Calendar.YEAR);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy");
		this.year = dateFormat.format(rightNow.getTime());

		dmNumberLength = getCurrentDMNumberLength(dmPrefix + this.year);
		System.out.println("### Max Length:" + dmNumberLength);
		// Widens the width when stored numbers are longer; e.g. a stored length of 10 with prefix
		// DM gives 8, so the counter gets 6 digits.
		if (dmNumberLength - dmPrefix.length() >= minDMNumberDigits)
			minDMNumberDigits = dmNumberLength - dmPrefix.length();

		String newDMNumber = null;
		String maxDMNumber = "";
		// Holding the lock across cache read, database fallback and store keeps two concurrent
		// calls in one JVM from computing the same number.
		synchronized (lastDMNumber) {
		if (lastDMNumber.containsKey(getSystem())) {
			maxDMNumber = lastDMNumber.get(getSystem());
			if (maxDMNumber == null
					|| maxDMNumber.trim().equalsIgnoreCase("")) {
				maxDMNumber = getMaxNumberFromDB(dmPrefix, this.year,
						minDMNumberDigits);
			}
		} else {
			maxDMNumber = getMaxNumberFromDB(dmPrefix, this.year,
					minDMNumberDigits);
		}
		System.out.println("###### max dm:" + maxDMNumber);
		String poReceiverNumberSuffix = null;
		if (maxDMNumber != null && !maxDMNumber.trim().equals("")) {
			// Parses the tail after prefix and year; DMYY0041 gives 0041, so the counter becomes
			// 42. A non-numeric or int-overflowing tail throws NumberFormatException.
			poReceiverNumberSuffix = String
					.valueOf(Integer.valueOf(maxDMNumber
							.trim()
							.substring(dmPrefix.length()
									+ this.year.length()))
							.intValue() + 1);
		} else {
			poReceiverNumberSuffix = "1";
		}
		// Left-pads with zeros until year plus counter fill the width: with width 6, 42 becomes
		// 0042, giving DMYY0042.
		if (poReceiverNumberSuffix.length() < minDMNumberDigits
				- this.year.length()) {
			while (minDMNumberDigits - poReceiverNumberSuffix.length()
					- this.year.length() > 0) {
				System.out.println("###### before Return suffix:"
						+ poReceiverNumberSuffix);
				poReceiverNumberSuffix = "0" + poReceiverNumberSuffix;
			}
		}
		newDMNumber = dmPrefix + this.year + poReceiverNumberSuffix;

		lastDMNumber.put(getSystem(), newDMNumber);
		}
		newDMNumber = newDMNumber.toUpperCase();
		System.out.println("###### before Return:" + newDMNumber);
		return newDMNumber;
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

	private int getCurrentDMNumberLength(String dmLike) throws BizException {
		try {
			return new AccountAPDao(getAccount())
					.getCurrentAPNumberLength(dmLike);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "DEBIT_MEMO",
					BIZReason.FIND_DEBIT_MEMO_ERROR);
		}
	}

	private String getMaxNumberFromDB(String dmPrefix, String year, int digits)
			throws BizException {
		try {
			return new AccountAPDao(getAccount()).getMaxAPNumber(dmPrefix,
					year, digits);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "DEBIT_MEMO",
					BIZReason.FIND_DEBIT_MEMO_ERROR);
		}
	}
}
