/*
 * Deletes a company unit by ID and then each of its company unit accounts, returning null. The
 * constructor registers null, empty and existence checks on the ID.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanyUnitDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;

public class DeleteCompanyUnitExecuter extends Executer {

	private String id;
	private CompanyUnitDao companyUnitDao;

	public DeleteCompanyUnitExecuter(String id, BB2Account account)
			throws BizException {
		super(account);

		append(new NotNullChecker("ACCOUNT_NUMBER",id))
		.append(new NotEmptyStringChecker("ACCOUNT_NUMBER",id))
		.append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID",id));
		companyUnitDao = new CompanyUnitDao(getAccount());
		this.id = id;
	}

	public Object execute() throws BizException {

		try {
			// Only the exact string "0" is excluded; for it nothing is deleted and null is
			// returned.
			if (!this.id.equalsIgnoreCase("0")) {
				companyUnitDao.deleteCompanyUnit(this.id);
				// Accounts are listed after the unit row is deleted. Each is removed by calling
				// execute on a new DeleteCompanyUnitAccountExecuter, which re-checks existence
				// before deleting.
				Collection<CompanyUnitAccountVO> list = companyUnitDao.getCompanyUnitAccountByCompanyUnit(this.id);
				if (list != null && !list.isEmpty()) {
					for (CompanyUnitAccountVO accountVO : list) {
					    new DeleteCompanyUnitAccountExecuter(accountVO.getPk(),this.getAccount()).execute();
					}
				}

			}
		}catch (DBAccessException e) {
			throw new BizException(e);
		}
		return null;
	}

}
