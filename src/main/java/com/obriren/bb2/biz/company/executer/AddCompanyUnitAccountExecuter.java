/*
 * Adds a company unit account. The account number and company unit id in the key must be present,
 * and CompanyUnitAccountExistChecker must pass for the key. The constructor stamps audit fields on
 * the value object. execute inserts it through CompanyUnitDao and returns the DAO result.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanyUnitDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * The executer to add a company unit account
 */
public class AddCompanyUnitAccountExecuter extends Executer {

	private CompanyUnitAccountVO vo;
	private CompanyUnitDao companyUnitDao;

	public AddCompanyUnitAccountExecuter(CompanyUnitAccountVO vo,
			BB2Account account) throws BizException {
		super(account);
		// The account number is checked for null and then for emptiness. The existence checker
		// receives the whole key object with false.
		this.append(new NotNullChecker("COMPANY_UNIT", vo)).append(
				new NotNullChecker("ACCOUNT_NUMBER", vo.getPk()
						.getAccountNumber())).append(
				new NotEmptyStringChecker("ACCOUNT_NUMBER", vo.getPk()
						.getAccountNumber())).append(
				new NotEmptyStringChecker("COMPANY_UNIT_ID", vo.getPk()
						.getCompanyUnitId())).append(
				new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", vo
						.getPk(), false));

		companyUnitDao = new CompanyUnitDao(getAccount());
		// The audit stamp is written onto the caller's object when the executer is built. The date
		// is therefore construction time, and the user is this executer's getLegalName().
		vo.setLastChangeDate(new Date());
		vo.setLastChangeUser(getLegalName());
		this.vo = vo;
	}

	public Object execute() throws BizException {
		try {
			return companyUnitDao.addCompanyUnitAccount(vo);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}
}
