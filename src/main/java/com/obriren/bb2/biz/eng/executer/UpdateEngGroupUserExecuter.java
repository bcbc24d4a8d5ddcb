/*
 * Updates an existing link between an employee and an engineering group. The constructor checks
 * that the link, its key, the employee and the group all exist. It also registers a filter that
 * fills in the user name from the employee id. execute() hands the object to
 * PartDao.updateEngGroupUser and returns null.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.eng.checker.EngGroupExistChecker;
import com.obriren.bb2.biz.eng.checker.EngGroupUserExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EngGroupUserVO;
import com.obriren.bb2.common2.BB2Account;

public class UpdateEngGroupUserExecuter extends Executer {
  private EngGroupUserVO vo;

  public UpdateEngGroupUserExecuter(EngGroupUserVO vo, BB2Account account) throws BizException {
    super(account);

    // The group-user record must already exist, so this path only updates a link and never creates
    // one. The last filter turns the employee id into a true name through setUserName.
    append(new NotNullChecker("ENG_GROUP_USER", vo))
      .append(new NotNullChecker("ENG_GROUP_USER", vo.getPk()))
      .append(new EmployeeIdExistChecker("EMPLOYEE", vo.getPk().getEmpId()))
      .append(new EngGroupExistChecker("ENG_GROUP", vo.getPk().getEngGroupId()))
      .append(new EngGroupUserExistChecker("ENG_GROUP_USER", vo.getPk()))
      .append(new EmployeeIdToTrueNameFilter(vo, "USER_NAME", "setUserName",  vo.getPk().getEmpId()));

    this.vo = vo;
  }


  public Object execute() throws BizException {
    try {
      PartDao partDao = new PartDao(super.getAccount());
      partDao.updateEngGroupUser(this.vo);

      return null;
    }
    catch (DBAccessException e) {
      // Only the tag and FIND_DB_ERROR reach the caller. The DBAccessException itself is not
      // attached.
      throw new BizException("ENG_GROUP_USER", BIZReason.FIND_DB_ERROR);
    }
  }
}
