/*
 * Computes the next expense statement number from the database maximum alone, with no cache. The
 * number is the prefix EXPENSE plus a two-digit year, followed by a counter zero-padded so the
 * whole number is 13 characters. Database errors become a BizException with
 * CALCULATE_NEW_EXPENSES_NUMBER_ERROR.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountExpenseDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Calendar;

public class NewExpenseStatementNumberFilter extends BaseFilter {
	private final int expenseNumberDigits = 13;
	private String expenseNumberPrefix = "EXPENSE";

	public NewExpenseStatementNumberFilter(Object expenseVo, String name,
			String mathod, String expenseNumber) {
		super(expenseVo, name, mathod, expenseNumber);
		// The year is fixed when the filter is built, taking characters 2 and 3 of the four-digit
		// year, so one instance keeps that year for every getValue call.
		Calendar rightNow = Calendar.getInstance();
		int year = rightNow.get(Calendar.YEAR);
		expenseNumberPrefix += String.valueOf(year).substring(2, 4);

	}

	@Override
	public Object getValue() throws BizException {
		String newExpenseNumber = null;
		try {
			String maxExpenseNumber = new AccountExpenseDao(BB2Account.getInstance(getSystem()))
					.getMaxExpenseNumber(expenseNumberPrefix);
			String expenseNumberSuffix = null;
			if (maxExpenseNumber != null && !maxExpenseNumber.trim().equals("")) {
				// e.g. EXPENSEYY0007 parses 0007 to 7 and gives 8; the prefix is 9 characters, so
				// the loop pads 8 to 0008 to reach 13 in all.
				expenseNumberSuffix = String
						.valueOf(Integer.valueOf(maxExpenseNumber
								.substring(expenseNumberPrefix.length()))
								.intValue() + 1);
			} else {
				expenseNumberSuffix = "1";
			}
			if (expenseNumberSuffix.length() < expenseNumberDigits
					- expenseNumberPrefix.length()) {
				while (expenseNumberDigits - expenseNumberSuffix.length()
						- expenseNumberPrefix.length() > 0) {
					expenseNumberSuffix = "0" + expenseNumberSuffix;
				}
			}
			newExpenseNumber = expenseNumberPrefix + expenseNumberSuffix;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "EXPENSE",
					BIZReason.CALCULATE_NEW_EXPENSES_NUMBER_ERROR);
		}
		return newExpenseNumber;
	}
}
