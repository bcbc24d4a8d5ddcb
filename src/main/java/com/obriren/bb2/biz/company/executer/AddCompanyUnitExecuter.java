/*
 * Adds a company unit whose id must be non-empty and pass CompanyUnitIdExistChecker with false.
 * The constructor derives the unit's level from its id and stamps the change date and user.
 * execute inserts it through CompanyUnitDao and returns the DAO result.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanyUnitDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * The executer to add a company unit
 */
public class AddCompanyUnitExecuter extends Executer {

	private CompanyUnitVO vo;
	private CompanyUnitDao companyUnitDao;

	public AddCompanyUnitExecuter(CompanyUnitVO vo, BB2Account account)
			throws BizException {
		super(account);
		this.append(new NotNullChecker("COMPANY_UNIT", vo)).append(
				new NotEmptyStringChecker("COMPANY_UNIT_ID", vo.getId()))
				.append(
						new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo
								.getId(), false));

		companyUnitDao = new CompanyUnitDao(getAccount());
		// The level is the count of pieces that BB2Util.splitStrings returns for the id split on
		// ".". An id such as "HQ.SALES.EAST" yields three pieces and level "3".
		String[] c = BB2Util.splitStrings(vo.getId(), ".");
		vo.setLevel(Integer.toString(c.length));
		// The audit fields are set on the caller's object at construction, using this executer's
		// getLegalName() as the user.
		vo.setLastChangeDate(new Date());
		vo.setLastChangeUser(getLegalName());
		this.vo = vo;
	}

	public Object execute() throws BizException {
		try {
			return companyUnitDao.addCompanyUnit(vo);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}
}
