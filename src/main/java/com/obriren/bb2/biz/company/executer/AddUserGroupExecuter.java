/*
 * Creates a user group through UserGroupDao and returns whatever addUserGroup returns. The
 * constructor registers checks on the group and its ID, with UserGroupExistCheck given the flag
 * false. It then settles the owner: a named owner is validated, and a missing one is filled in.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.UserGroupDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.company.checker.UserGroupExistCheck;
import com.obriren.bb2.biz.sec.checker.BizboxUserExistByUserNameChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.UserGroupVO;
import com.obriren.bb2.common2.BB2Account;

public class AddUserGroupExecuter extends Executer {

	private UserGroupDao dao = null;

	private UserGroupVO vo = null;

	public AddUserGroupExecuter(UserGroupVO vo, BB2Account account)
			throws BizException {
		super(account);

		append(new NotNullChecker("USERGROUP", vo)).append(
				new NotNullChecker("ID", vo.getId())).append(
				new UserGroupExistCheck("ID",vo.getId(),false));
		dao = new UserGroupDao(getAccount());
		this.vo = vo;
		// A non-empty owner gets an appended check that a user with that name exists. A null or
		// empty owner is instead replaced, at construction, with the ID read from the company
		// settings through a fresh CompanySettingsDao.
		if (vo.getOwner() != null && !"".equals(vo.getOwner())) {
			append(new BizboxUserExistByUserNameChecker("USERNAME", vo
					.getOwner()));
		} else {
			
			try {
				String userName = new CompanySettingsDao(account).getCompanySettings().getId();
				vo.setOwner(userName);
			} catch (DBAccessException e) {
				throw new BizException(e);
			}
		}

	}

	public Object execute() throws BizException {
		
		try {
			return dao.addUserGroup(vo);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

}
