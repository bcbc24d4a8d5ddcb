/*
 * Updates a subcompany record. The constructor registers checks that the subcompany is present,
 * that its address id names an existing subcompany, and that the caller's user name is non-empty.
 * It also adds a filter that turns that user name into a true name through setLastChangeBy, and
 * stamps the change date. execute saves through CompanySettingsDao and returns the address id.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.company.checker.SubcompanyExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SubcompanyVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class UpdateSubcompanyExecuter extends Executer{
	
	private SubcompanyVO vo = null;
	
	private CompanySettingsDao dao = null;
	
	public UpdateSubcompanyExecuter(SubcompanyVO vo, BB2Account account) throws BizException{
		super(account);
		append(new NotNullChecker("SUBCOMPANY", vo))
        .append(new SubcompanyExistChecker("SUBCOMPANY_ID", vo.getAddressID()))
        .append(new NotEmptyStringChecker("USER_NAME", getUserName()))
        .append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastChangeBy", getUserName()));
		this.vo = vo;
		vo.setLastChangeDate(new Date());
		dao = new CompanySettingsDao(getAccount());
	}
	
	public Object execute() throws BizException{
		try {
			dao.updateSubcompany(vo);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		// The address id is returned only after the update succeeds; a failed write throws before
		// this point.
		return vo.getAddressID();
	}

}
