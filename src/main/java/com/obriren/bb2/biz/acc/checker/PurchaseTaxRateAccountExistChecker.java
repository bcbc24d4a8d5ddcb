/*
 * Checks that a purchase tax account is set up for a tax rate. After the inherited
 * NotNullChecker.execute(), it looks the rate up through TaxAccountDao and throws
 * NOT_FOUND_TAX_RATE_ACCOUNT when no account number comes back. If the inherited check throws, no
 * query runs.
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

public class PurchaseTaxRateAccountExistChecker extends NotNullChecker {
	private static Logger logger = Logger.getLogger(PurchaseTaxRateAccountExistChecker.class);
	public PurchaseTaxRateAccountExistChecker(String name, BigDecimal taxRate) {
		super(name, taxRate);
	}

	@Override
	public void execute() throws BizException {
		super.execute();
		try {
			BigDecimal taxRate = (BigDecimal) getValue();
			String accountNumber = new TaxAccountDao(BB2Account.getInstance(getSystem())).getPurchaseTaxAccount(taxRate);
			// A blank account number counts as missing, just as null does.
			if (accountNumber == null || accountNumber.trim().equals(""))
				throw new BizException(getName(), BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT);
		} catch (DBAccessException ex) {
			// Database failures are reported under ACCOUNT_PAYABLE without a specific reason code.
			throw new BizException(ex, "ACCOUNT_PAYABLE");
		}

	}
}
