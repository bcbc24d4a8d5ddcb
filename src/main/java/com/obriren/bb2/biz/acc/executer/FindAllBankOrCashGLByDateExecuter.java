/*
 * Supplies the journal rows of one cash or bank account to the GL report of GetGLListExecuter. The
 * constructor keeps the account, the company unit, the month range, the unposted flag and the page
 * window. The overridden findAllBankOrCashGLByDate hands them to AccountGLDao together with the
 * user name.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.JounalEntryListResult;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;

/**
 * The cash or bank journal of an account and company unit over a month range: the GL report of
 * GetGLListExecuter, with daily totals and the contra accounts, over a page of the account's
 * entries.
 */
public class FindAllBankOrCashGLByDateExecuter extends GetGLListExecuter {

	private String accountNumber = "";

	private String companyUnitId = "";

	private String fMonthYear = "";

	private String tMonthYear = "";

	private boolean includeUnpostGL = false;

	private int firstIndex = 0;

	private int maxLength = Integer.MAX_VALUE;

	public FindAllBankOrCashGLByDateExecuter(String accountNumber, String companyUnitId, String fMonthYear,
			String tMonthYear, boolean includeUnpostGL, int firstIndex, int maxLength, BB2Account account)
			throws BizException {
		// The parent always gets true for both flags, whereas
		// FindAllDetailAccountTransactionExecuter passes its showOpposeAcct flag as the second
		// one.
		super(accountNumber, companyUnitId, fMonthYear, tMonthYear, true, true, account);
		this.accountNumber = accountNumber;
		this.companyUnitId = companyUnitId;
		this.fMonthYear = fMonthYear;
		this.tMonthYear = tMonthYear;
		this.includeUnpostGL = includeUnpostGL;
		// firstIndex and maxLength page the DAO query; the caller's maxLength replaces the field's
		// default of Integer.MAX_VALUE.
		this.firstIndex = firstIndex;
		this.maxLength = maxLength;
	}

	@Override
	Collection<JounalEntryListResult> findAllBankOrCashGLByDate() throws BizException {
		try {
			AccountGLDao glDao = new AccountGLDao(getAccount());
			// The from month is resolved with false and the to month with true, so the two month
			// dates bound the query.
			return glDao.findAllBankOrCashGLByDate(accountNumber, companyUnitId, glDao.getMonthDate(fMonthYear, false),
					glDao.getMonthDate(tMonthYear, true), getUserName(), includeUnpostGL, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_DB_ERROR);
		}
	}
}
