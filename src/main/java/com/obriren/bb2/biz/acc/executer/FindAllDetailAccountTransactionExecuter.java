package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.JounalEntryListResult;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;

/**
 * The detail ledger of an account and company unit over a month range, optionally for one
 * customer or vendor: the GL report of GetGLListExecuter over all the account's entries, listing
 * the contra accounts when showOpposeAcct is set.
 */
public class FindAllDetailAccountTransactionExecuter extends GetGLListExecuter {

	private String accountNumber = "";

	private String companyUnitId = "";

	private String fMonthYear = "";

	private String tMonthYear = "";

	private boolean includeUnpostGL = false;

	public FindAllDetailAccountTransactionExecuter(String accountNumber, String companyUnitId, String fMonthYear,
			String tMonthYear, boolean includeUnpostGL, boolean showOpposeAcct, String customerId, BB2Account account)
			throws BizException {
		super(accountNumber, companyUnitId, fMonthYear, tMonthYear, true, showOpposeAcct, account);
		this.accountNumber = accountNumber;
		this.companyUnitId = companyUnitId;
		this.fMonthYear = fMonthYear;
		this.tMonthYear = tMonthYear;
		this.includeUnpostGL = includeUnpostGL;
		// customerId is the inherited field; it is set after super because the superclass
		// constructor takes no customer.
		this.customerId = customerId;
	}

	@Override
	Collection<JounalEntryListResult> findAllBankOrCashGLByDate() throws BizException {
		try {
			AccountGLDao glDao = new AccountGLDao(getAccount());
			// All entries are fetched: first index 0, no length limit. Unlike
			// findAllBankOrCashGLByDate, includeUnpostGL comes before the user name here.
			return glDao.findAllcnStyleGLList(accountNumber, companyUnitId, glDao.getMonthDate(fMonthYear, false),
					glDao.getMonthDate(tMonthYear, true), includeUnpostGL, getUserName(), customerId, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_DB_ERROR);
		}
	}
}
