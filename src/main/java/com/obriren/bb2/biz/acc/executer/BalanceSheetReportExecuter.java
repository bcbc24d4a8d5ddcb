/*
 * Loads a balance sheet for one year code through AccountGLDao. The constructor upper-cases the
 * code, or uses MonthName's current year code when it is null or empty, and execute runs the
 * single query, turning a database failure into a BizException.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.po.MonthName;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.AccountingBalanceSheetResult;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class BalanceSheetReportExecuter extends Executer {
	private AccountGLDao glDao = null;
	private String yearCode = null;

	public BalanceSheetReportExecuter(String yearCode, BB2Account account)
			throws BizException {
		super(account);
		glDao = new AccountGLDao(getAccount());
		this.yearCode = yearCode == null ? null : yearCode.toUpperCase();
		// The test checks the raw argument, so an empty string is replaced by the current year
		// code just as null is.
		if (yearCode == null || yearCode.equalsIgnoreCase("")) {
			this.yearCode = MonthName.getInstance().getCurrentYearCode();
		}
	}

	@Override
	public Object execute() throws BizException {
		AccountingBalanceSheetResult result = null;
		try {
			result = glDao.findBalanceSheet(yearCode);
		} catch (DBAccessException ex) {
			throw new BizException("BALANCE_SHEET",
					BIZReason.FIND_BALANCE_SHEET_ERROR);
		}
		return result;
	}
}
