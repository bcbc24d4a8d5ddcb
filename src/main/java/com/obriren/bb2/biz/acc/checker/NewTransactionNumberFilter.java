/*
 * Fills in the PrimaryKeyFilter hooks for general ledger transaction numbers. It supplies a static
 * cache map, the fallback prefix GL with 6 digits, and the company's configured GL prefix and
 * digit count. It also looks up the current database maximum, wrapping database errors as a
 * BizException tagged GENERAL_LEDGER.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.biz.PrimaryKeyFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import java.util.HashMap;

public class NewTransactionNumberFilter extends PrimaryKeyFilter {
	/**
	 * Static and separate from the other number caches, so clear() affects only GL numbers.
	 */
	private static HashMap<String, String> lastGLNumber = new HashMap<String, String>();

	public NewTransactionNumberFilter(Object generalLedgerVo, String name,
			String method, String glNumber) throws BizException {
		super(generalLedgerVo, name, method, glNumber);
	}

	@Override
	protected String getMaxNumberFromDB(String glPrefix, String year, int digits)
			throws BizException {
		try {
			return new AccountGLDao(getAccount()).getMaxGLNumber(glPrefix,
					year, digits);
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	protected HashMap<String, String> getCachedPKs() {
		return NewTransactionNumberFilter.lastGLNumber;
	}

	@Override
	protected byte getDefaultDigits() {
		return 6;
	}

	@Override
	protected String getDefaultPrefix() {
		return "GL";
	}

	@Override
	protected byte getDigits() throws BizException {
		return getCompanySettings().getGlDigits();
	}

	@Override
	protected String getPrefix() throws BizException {
		return getCompanySettings().getGlPrefix();
	}

	/**
	 * Empties the shared cache for every system at once, so no cached last GL number remains for
	 * any of them.
	 */
	public static void clear() {
		lastGLNumber.clear();

	}
}
