/*
 * Updates one engineering-sharing item. The constructor requires the item and its key to be
 * non-null, then stamps the edit date and operator. execute() writes the item through
 * EngineeringSharingDao and returns null.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.EngineeringSharingDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EngineeringSharingItemVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class UpdateEngineeringSharingItemExecuter extends Executer {
  private EngineeringSharingItemVO vo = null;
  private EngineeringSharingDao dao = null;

  public UpdateEngineeringSharingItemExecuter(EngineeringSharingItemVO vo, BB2Account accounts) throws
      BizException {
    super(accounts);

    append(new NotNullChecker("ENGINEERING_SHARING_ITEM", vo))
        .append(new NotNullChecker("ENGINEERING_SHARING_ITEM_PK", vo.getPk()));
    this.vo = vo;
    // The edit date and operator are set on the caller's object here, at construction rather than
    // at execute time.
    vo.setEditDate(new Date());
    vo.setOptWho(super.getLegalName());
    dao = new EngineeringSharingDao(super.getAccount());
  }

  public Object execute() throws BizException {
    try {
      dao.updateEngineeringSharingItemVO(vo);
      return null;
    }
    catch (DBAccessException e) {
      // Any DB failure is reported as FIND_DB_ERROR under the ENGINEERING_SHARING tag, without the
      // cause.
      throw new BizException("ENGINEERING_SHARING", BIZReason.FIND_DB_ERROR);
    }
  }
}
