/*
 * Accepts an account number only if it names an existing chart entry whose type is non-empty and
 * starts with A, E or L. Each failure throws BizException under ACCOUNT_CHART_NUMBER.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class ARCreditAccountNumberChecker extends NotEmptyStringChecker {

	public ARCreditAccountNumberChecker(String name, String accountNumber) {
		super(name, accountNumber);
	}

	public void execute() throws BizException {
		super.execute();

		try {
			String value = (String) getValue();
			AccountsChartVO ga = new AccountChartDao(BB2Account.getInstance(getSystem())).getAccountsChartByPk(value);

			if (ga == null) {
				throw new BizException("ACCOUNT_CHART_NUMBER",
				    BIZReason.ACCOUNT_NUMBER_NOT_EXIST, value);
			}

			String accountType = ga.getAccountType();
			// Rejecting an empty type here keeps the substring below from throwing
			// StringIndexOutOfBoundsException.
			if (accountType == null || accountType.equalsIgnoreCase("")) {
				throw new BizException("ACCOUNT_CHART_NUMBER",
				    BIZReason.ACCOUNT_TYPE_EMPTY, value);
			}

			// Only the first character is tested, and the test is case-sensitive. "Expense"
			// passes, while "asset" and "Revenue" are rejected.
			String accountTypeStartWith = accountType.substring(0, 1);
			if(!accountTypeStartWith.matches("^[AEL]")) {
				throw new BizException("ACCOUNT_CHART_NUMBER",
				    BIZReason.ILLEGAL_ACCOUNT_NUMBER);
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_CHART_NUMBER");
		}
	}
}
