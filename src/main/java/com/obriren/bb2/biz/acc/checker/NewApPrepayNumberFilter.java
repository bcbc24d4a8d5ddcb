/*
 * Fills in the PrimaryKeyFilter hooks for accounts-payable prepayment numbers. It supplies a
 * static cache map, the fallback prefix APP with 6 digits, and the company's configured prefix and
 * digit count. It also looks up the current maximum prepayment number in the database, turning a
 * DBAccessException into a BizException tagged ACCOUNT_PAYABLE_PREPAY with FIND_APP_ERROR.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountAPPrepayDao;
import com.obriren.bb2.biz.PrimaryKeyFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import java.util.HashMap;

public class NewApPrepayNumberFilter extends PrimaryKeyFilter {
	/**
	 * Static, so one map is shared by every instance in the class loader, and it stays separate
	 * from the receivable prepayment cache.
	 */
	private static HashMap<String, String> lastApPrepayNumber = new HashMap<String, String>();

	public NewApPrepayNumberFilter(Object prepayVo, String name,
			String mathod, String prepayNumber) throws BizException {
		super(prepayVo, name, mathod, prepayNumber);
	}

	@Override
	protected HashMap<String, String> getCachedPKs() {
		return NewApPrepayNumberFilter.lastApPrepayNumber;
	}

	@Override
	protected byte getDefaultDigits() {
		return 6;
	}

	@Override
	protected String getDefaultPrefix() {
		return "APP";
	}

	@Override
	protected byte getDigits() throws BizException {
		return getCompanySettings().getApPrepayDigits();
	}

	@Override
	protected String getMaxNumberFromDB(String pkPrefix, String year, int digits)
			throws BizException {
		try {
			return new AccountAPPrepayDao(getAccount()).getMaxPrepayNumber(
					pkPrefix, year, digits);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_PAYABLE_PREPAY",
					BIZReason.FIND_APP_ERROR);
		}
	}

	@Override
	protected String getPrefix() throws BizException {
		return getCompanySettings().getApPrepayPrefix();
	}

}
