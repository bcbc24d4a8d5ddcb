/*
 * Loads a side-by-side balance sheet for a year code, labelled in the account's language. The
 * constructor upper-cases the code or, when it is null or empty, asks the GL DAO for the current
 * month-year; execute then runs one query and maps database errors to a BizException.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BalanceSheetSideBySideResult;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class BalanceSheetSBSReportExecuter extends Executer {
	private AccountGLDao glDao = null;
	private String yearCode = null;

	public BalanceSheetSBSReportExecuter(String yearCode, BB2Account account)
			throws BizException {
		super(account);
		glDao = new AccountGLDao(getAccount());
		this.yearCode = yearCode == null ? null : yearCode.toUpperCase();
		if (yearCode == null || yearCode.equalsIgnoreCase("")) {
			// The default is read from the database, so a failed lookup surfaces in the
			// constructor as FIND_DB_ERROR, before execute is ever called.
			this.yearCode = getCurrentMonthYear();
		}
	}

	@Override
	public Object execute() throws BizException {
		BalanceSheetSideBySideResult result = null;
		try {
			result = glDao.findBalanceSheetSBS(yearCode, getAccount()
					.getLanguage());
		} catch (DBAccessException ex) {
			throw new BizException("BALANCE_SHEET",
					BIZReason.FIND_BALANCE_SHEET_ERROR);
		}
		return result;
	}

	private String getCurrentMonthYear() throws BizException {
		try {
			return glDao.getCurrentMonthYear();
		} catch (DBAccessException e) {
			throw new BizException("BALANCE_SHEET", BIZReason.FIND_DB_ERROR);
		}
	}

}
