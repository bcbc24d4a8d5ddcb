/*
 * Updates one company unit record. The constructor registers checks that the unit is present, has
 * a non-empty id and that this id exists, then stamps the change date and the caller's legal name
 * onto the unit. execute passes the stamped unit to CompanyUnitDao. Construction must finish
 * before execute, since it sets the audit fields and the DAO.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanyUnitDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class UpdateCompanyUnitExecuter extends Executer {
	private CompanyUnitVO vo;

	private CompanyUnitDao companyUnitDao;

	public UpdateCompanyUnitExecuter(CompanyUnitVO vo, BB2Account account) throws com.obriren.bb2.common.BizException {
		super(account);
		append(new NotNullChecker("COMPANY_UNIT", vo)).append(new NotEmptyStringChecker("COMPANY_UNIT_ID", vo.getId()))
				.append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo.getId(), true));
		this.companyUnitDao = new CompanyUnitDao(this.getAccount());
		vo.setLastChangeDate(new Date());
		vo.setLastChangeUser(super.getLegalName());
		this.vo = vo;
	}

	public Object execute() throws BizException {
		try {
			// Returns whatever updateCompanyUnit returns; a DBAccessException is wrapped in a
			// BizException so callers only handle one exception type here.
			return this.companyUnitDao.updateCompanyUnit(this.vo);
		} catch (DBAccessException e) {
			throw new com.obriren.bb2.common.BizException(e);
		}
	}
}
