/*
 * Updates an engineering-sharing company record. The constructor requires a non-null object with a
 * non-empty company id and name, and stamps the last-change user and date. execute() passes it to
 * EngineeringSharingDao and returns null, turning DB failures into a BizException.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.EngineeringSharingDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EngineeringSharingVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class UpdateEngineeringSharingExecuter extends Executer {
  private EngineeringSharingVO vo = null;
  private EngineeringSharingDao dao = null;

  public UpdateEngineeringSharingExecuter(EngineeringSharingVO vo, BB2Account accounts)
  throws BizException {
    super(accounts);
    append(new NotNullChecker("ENGINEERINGSHARING", vo))
      .append(new NotEmptyStringChecker("PART_SHARE_COMPANY_ID", vo.getCompanyId()))
      .append(new NotEmptyStringChecker("COMPANY_NAME", vo.getCompanyName()));

    // The audit fields use the account's legal name and the time of construction, so a delayed
    // execute() still records the earlier time.
    vo.setLastChangeUser(super.getLegalName());
    vo.setLastChangeDate(new Date());
    this.vo = vo;
    this.dao = new EngineeringSharingDao(super.getAccount());
  }

  public Object execute() throws BizException {
    try {
      this.dao.updateEngineeringSharing(this.vo);
      return null;
    }
    catch (DBAccessException e) {
      // The DB exception is dropped, and callers see only the tag and FIND_DB_ERROR.
      throw new BizException("ENGINEERING_SHARING", BIZReason.FIND_DB_ERROR);
    }
  }
}
