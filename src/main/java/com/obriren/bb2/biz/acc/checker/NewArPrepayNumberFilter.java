/*
 * Fills in the PrimaryKeyFilter hooks for accounts-receivable prepayment numbers. It supplies a
 * static cache map, the fallback prefix ARP with 6 digits, and the company's configured prefix and
 * digit count. It also looks up the current maximum prepayment number in the database, turning a
 * DBAccessException into a BizException tagged ACCOUNT_RECEIVABLE_PREPAY with FIND_ARP_ERROR.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountARPrepayDao;
import com.obriren.bb2.biz.PrimaryKeyFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import java.util.HashMap;

public class NewArPrepayNumberFilter extends PrimaryKeyFilter {
	/**
	 * Static, so one map is shared by every instance in the class loader, and it stays separate
	 * from the payable prepayment cache.
	 */
	private static HashMap<String, String> lastArPrepayNumber = new HashMap<String, String>();

	public NewArPrepayNumberFilter(Object prepayVo, String name,
			String mathod, String prepayNumber) throws BizException {
		super(prepayVo, name, mathod, prepayNumber);
	}

	@Override
	protected HashMap<String, String> getCachedPKs() {
		return NewArPrepayNumberFilter.lastArPrepayNumber;
	}

	@Override
	protected byte getDefaultDigits() {
		return 6;
	}

	@Override
	protected String getDefaultPrefix() {
		return "ARP";
	}

	@Override
	protected byte getDigits() throws BizException {
		return getCompanySettings().getArPrepayDigits();
	}

	@Override
	protected String getMaxNumberFromDB(String pkPrefix, String year, int digits)
			throws BizException {
		try {
			return new AccountARPrepayDao(getAccount()).getMaxPrepayNumber(
					pkPrefix, year, digits);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_RECEIVABLE_PREPAY",
					BIZReason.FIND_ARP_ERROR);
		}
	}

	@Override
	protected String getPrefix() throws BizException {
		return getCompanySettings().getArPrepayPrefix();
	}

}
