/*
 * Deletes one company unit account identified by its account number and company unit ID. The
 * constructor registers, in order: null and empty checks on the key and both of its parts, an
 * existence check, and CompanyUnitAccUsingChecker on the same key. execute re-reads existence and
 * deletes only if the row is still present, returning null either way.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanyUnitDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.CompanyUnitAccUsingChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class DeleteCompanyUnitAccountExecuter extends Executer {

	private CompanyUnitAccountPK pk;
	private CompanyUnitDao companyUnitDao;

	public DeleteCompanyUnitAccountExecuter(CompanyUnitAccountPK pk, BB2Account account)
			throws BizException {
		super(account);

		append(new NotNullChecker("COMPANY_UNIT_ACCOUNT_PK",pk))
		.append(new NotNullChecker("ACCOUNT_NUMBER",pk.getAccountNumber()))
		.append(new NotEmptyStringChecker("ACCOUNT_NUMBER",pk.getAccountNumber()))
		.append(new NotNullChecker("COMPANY_UNIT_ID",pk.getCompanyUnitId()))
		.append(new NotEmptyStringChecker("COMPANY_UNIT_ID",pk.getCompanyUnitId()))
		.append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT",pk))
		.append(new CompanyUnitAccUsingChecker("COMPANY_UNIT_ACCOUNT",pk));
		companyUnitDao = new CompanyUnitDao(getAccount());
		this.pk = pk;
	}

	public Object execute() throws BizException {
		try {
			// Because existence is read again here, calling execute after the row is gone makes no
			// change rather than failing.
			if (isCompanyUnitAccountExistent()) {
			    companyUnitDao.deleteCompanyUnitAccount(this.pk);
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		return null;
	}

	/**
	 * Uses a fresh CompanyUnitDao and maps any database failure to FIND_DB_ERROR on the account.
	 */
	private boolean isCompanyUnitAccountExistent() throws BizException {
		boolean exist = false;
		try {
			exist = new CompanyUnitDao(getAccount()).isCompanyUnitAccountExistent(pk);
		} catch (DBAccessException e) {
            throw new BizException("COMPANY_UNIT_ACCOUNT", BIZReason.FIND_DB_ERROR);
		}
		return exist;
	}

}
