/*
 * Checks a chart account number against existIsMyWish, after the inherited non-empty check. When
 * parentIsMyWish is also set and the account exists, it further rejects an account that has
 * children. Database failures become BizException under ACCOUNT_CHART_NUMBER.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AccountNumberExistChecker extends NotEmptyStringChecker {

	private static Logger logger = Logger.getLogger(AccountNumberExistChecker.class);

	private boolean existIsMyWish = true;
	
	/**
	 * Consulted only when existIsMyWish is true and the account exists. Otherwise it has no
	 * effect.
	 */
	private boolean parentIsMyWish = false;

	public AccountNumberExistChecker(String name, String accountNumber, boolean existIsMyWish, boolean parentIsMyWish) {
		// Chaining to the two-argument constructor resets both flags to their defaults before they
		// are overwritten here.
		this(name, accountNumber);

		this.existIsMyWish = existIsMyWish;
		
		this.parentIsMyWish = parentIsMyWish;
	}

	public AccountNumberExistChecker(String name, String accountNumber, boolean existIsMyWish) {
		this(name, accountNumber);

		this.existIsMyWish = existIsMyWish;
		
		this.parentIsMyWish = false;
	}

	public AccountNumberExistChecker(String name, String accountNumber) {
		super(name, accountNumber);

		this.existIsMyWish = true;
		
		this.parentIsMyWish = false;
	}

	public void execute() throws BizException {
		super.execute();

		String accountNumber = (String) getValue();

		boolean isExist;
		try {
			isExist = (new AccountChartDao(BB2Account.getInstance(getSystem()))).isAccountsExist(accountNumber);

			// Case by case: must-exist but absent throws; must-not-exist but present throws;
			// must-exist, present and parent check on runs the child lookup; the other
			// combinations pass.
			if (existIsMyWish && !isExist) {
				logger.debug("##AccountNumberExistChecker " + getName() + " " + getValue() + " doesn't exist");
				throw new BizException("ACCOUNT_CHART_NUMBER", BIZReason.ACCOUNT_NUMBER_NOT_EXIST, accountNumber);
			} else if (!existIsMyWish && isExist) {
				logger.debug("##AccountNumberExistChecker " + getName() + " " + getValue() + " has exist");
				throw new BizException("ACCOUNT_CHART_NUMBER", BIZReason.ACCOUNT_NUMBER_ALREADY_EXIST, accountNumber);
			} else if(existIsMyWish && isExist && parentIsMyWish){
				// A second DAO instance runs the child lookup with the literal "0" as its second
				// argument. The error argument is "0." followed by the account number.
				boolean isParent = (new AccountChartDao(BB2Account.getInstance(getSystem()))).isAccountNumberHasChild(accountNumber, "0");
				if(isParent){
					throw new BizException("ACCOUNT_CHART_NUMBER", BIZReason.ACCOUNT_NUMBER_HAS_CHILD, "0." + accountNumber);
				}
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ACCOUNT_CHART_NUMBER");
		}
	}

}
