/*
 * Verifies that a sales tax account is configured for a given tax rate. After the inherited null
 * check passes, it looks up the account number for the rate through the tax account DAO of the
 * checker's system and rejects the rate when no account comes back.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.TaxAccountDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class SalesTaxRateAccountExistChecker extends NotNullChecker {
	private static Logger logger = Logger.getLogger(SalesTaxRateAccountExistChecker.class);

	public SalesTaxRateAccountExistChecker(String name, BigDecimal taxRate) {
		super(name, taxRate);
	}

	public void execute() throws BizException {
		super.execute();
		TaxAccountDao salesTaxAccountDao;
		try {
			BigDecimal taxRate = (BigDecimal)getValue();
			salesTaxAccountDao = new TaxAccountDao(BB2Account.getInstance(getSystem()));
			String accountNumber = salesTaxAccountDao.getSalesTaxAccount(taxRate);
			// A null, empty or whitespace-only account number counts as no account for this rate.
			if(accountNumber == null || accountNumber.trim().equals("")) {
				throw new BizException(getName(), BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
			}
		} catch (DBAccessException ex) {
			// Database failures are rethrown as a business exception carrying the
			// ACCOUNT_RECEIVABLE label rather than the checker's name.
			throw new BizException(ex, "ACCOUNT_RECEIVABLE");
		}
	}
}
