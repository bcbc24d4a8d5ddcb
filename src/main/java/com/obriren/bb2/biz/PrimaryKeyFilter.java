/*
 * Builds sequential primary keys of the form prefix + two-digit year + zero-padded counter.
 * Subclasses supply a configured rule and a default rule, a cache map keyed by system, and a
 * database lookup of the current maximum key. getValue picks a rule, then reads the cache or the
 * database for the last key. It increments that key and stores the new one back in the cache. All
 * cache reads, database lookups and writes for one call happen while holding that map's lock, so
 * calls that share the map are serialized.
 */
package com.obriren.bb2.biz;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Pattern;

public abstract class PrimaryKeyFilter extends BaseFilter {

	public PrimaryKeyFilter(Object vo, String name, String mathod, String primaryKeyNumber) throws BizException {
		super(vo, name, mathod, primaryKeyNumber);
	}

	protected abstract String getPrefix() throws BizException;

	protected abstract byte getDigits() throws BizException;

	protected abstract String getDefaultPrefix();

	protected abstract byte getDefaultDigits();

	protected abstract HashMap<String, String> getCachedPKs();

	protected abstract String getMaxNumberFromDB(String prefix, String yearCode, int digits) throws BizException;

	protected boolean needYearCode() {
		return true;
	}

	public Object getValue() throws BizException {

		// 规则确定开始
		String pkPrefix = "";
		int pkDigits = 6;
		// The configured rule applies only when the prefix is non-blank and digits exceed 2.
		// Otherwise the default prefix and the default digits are both used together.
		if (getPrefix() == null || getPrefix().trim().equalsIgnoreCase("") || getDigits() <= 2) {
			// 默认规则
			pkPrefix = this.getDefaultPrefix();
			pkDigits = this.getDefaultDigits();
		} else {
			pkPrefix = this.getPrefix();
			pkDigits = this.getDigits();
		}
		// 获取年
		Calendar rightNow = Calendar.getInstance();
		SimpleDateFormat fmt = new SimpleDateFormat("yy");
		String yearCode = fmt.format(rightNow.getTime());
		// With no year code the counter gets the whole pkDigits width, because every width below
		// subtracts yearCode.length().
		if (!needYearCode()) {
			yearCode = "";
		}
		// 规则确定结束

		// 流水号开始
		String pk = null;
		String maxPK = "";
		synchronized (getCachedPKs()) {
		if (getCachedPKs().containsKey(getSystem())) {
			maxPK = getCachedPKs().get(getSystem());

			// A cached key is dropped when it no longer starts with prefix + year, for example
			// after the year moves from "25" to "26". The database is then asked for a fresh
			// maximum.
			if (!maxPK.trim().toUpperCase().startsWith((pkPrefix + yearCode).toUpperCase())) {
				maxPK = null;
				getCachedPKs().remove(getSystem());
			}

			if (maxPK == null || maxPK.trim().equalsIgnoreCase("")) {
				maxPK = this.getMaxNumberFromDB(pkPrefix, yearCode, pkDigits);
				System.out.println("###### max pk:" + maxPK);
				if (maxPK != null && !maxPK.trim().equalsIgnoreCase("")) {
					// The pattern matches a key whose counter is all 9s. For prefix "AP", year
					// "25" and pkDigits 6 it is ^AP25[9]{4}$, which matches AP259999. The loop
					// then widens pkDigits and asks the database again, stopping when no wider key
					// is found. Only '.', '(' and ')' in the prefix are escaped.
					String limit = "^" + pkPrefix.replace(".", "\\.").replace("(", "\\(").replace(")", "\\)") + yearCode
							+ "[9]{" + String.valueOf(pkDigits - yearCode.length()) + "}$";
					while (Pattern.matches(limit, maxPK)) {
						pkDigits++;
						String tempMaxPK = this.getMaxNumberFromDB(pkPrefix, yearCode, pkDigits);
						if (BB2Util.isNotEmptyString(tempMaxPK)) {
							maxPK = tempMaxPK;
							limit = "^" + pkPrefix.replace(".", "\\.").replace("(", "\\(").replace(")", "\\)") + yearCode
									+ "[9]{" + String.valueOf(pkDigits - yearCode.length()) + "}$";
						} else {
							break;
						}
					}
				}
			}
		} else {
			maxPK = this.getMaxNumberFromDB(pkPrefix, yearCode, pkDigits);
			System.out.println("###### max pk:" + maxPK);
			if (maxPK != null && !maxPK.trim().equalsIgnoreCase("")) {
				String limit = "^" + pkPrefix.replace(".", "\\.").replace("(", "\\(").replace(")", "\\)") + yearCode
						+ "[9]{" + String.valueOf(pkDigits - yearCode.length()) + "}$";
				while (Pattern.matches(limit, maxPK)) {
					pkDigits++;
					String tempMaxPK = this.getMaxNumberFromDB(pkPrefix, yearCode, pkDigits);
					if (BB2Util.isNotEmptyString(tempMaxPK)) {
						maxPK = tempMaxPK;
						limit = "^" + pkPrefix.replace(".", "\\.").replace("(", "\\(").replace(")", "\\)") + yearCode
								+ "[9]{" + String.valueOf(pkDigits - yearCode.length()) + "}$";
					} else {
						break;
					}
				}
			}
		}

		String suffix = null;
		if (maxPK != null && !maxPK.trim().equals("")) {
			// The counter is the text after prefix + year. For AP250041 that is "0041", and 41 + 1
			// gives "42". A non-numeric remainder throws NumberFormatException.
			suffix = String.valueOf(Integer.valueOf(
					maxPK.trim().substring(pkPrefix.length() + yearCode.length())).intValue() + 1);
		} else {
			suffix = "1";
		}

		// Zero-padding fills pkDigits minus the year length. With pkDigits 6 and year "25", "42"
		// becomes "0042", giving AP250042.
		if (suffix.length() < pkDigits - yearCode.length()) {
			int lengthDiff = pkDigits - suffix.length() - yearCode.length();
			while (lengthDiff > 0) {
				System.out.println("###### before Return suffix:" + suffix);
				suffix = "0" + suffix;
				lengthDiff--;
			}
		}

		pk = pkPrefix + yearCode + suffix;
		// The cache keeps the key before upper-casing, which is harmless because the prefix test
		// above compares case-insensitively.
		getCachedPKs().put(this.getSystem(), pk);
		}
		// 流水号结束
		pk = pk.toUpperCase();
		System.out.println("###### before Return:" + pk);

		return pk;
	}

	/**
	 * Any DBAccessException from reading company settings is rethrown as a BizException.
	 */
	protected CompanyVO getCompanySettings() throws BizException {
		try {
			CompanyVO coVo = new CompanySettingsDao(this.getAccount()).getCompanySettings();
			return coVo;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
	}
}
