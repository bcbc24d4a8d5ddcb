/*
 * Assigns an engineering group and a security level to an existing part and writes the whole part
 * record back. The constructor validates the key and both values, loads the part from the DB and
 * sets the two fields on it. execute() stores that modified part with PartDao.updatePart and
 * returns null.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.po.Part;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.eng.checker.EngGroupExistChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartSecurityLevelExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

/**
 * 为了实现”为已有的零件补做设置工程组和权限等级的操作“，该js将零件的engGroup 和 securiitylevel赋新值，然后更新到配件主表
 *
 */

public class UpdatePartEngGroupAndLevelExecuter extends Executer {
  private Part part;
  private PartDao dao = null;

  public UpdatePartEngGroupAndLevelExecuter(PartPK pk, String engGroup, String levelId, BB2Account accounts) throws BizException {
    super(accounts);
    // Group and level only have to be non-null here. An empty string passes, which leaves the
    // blank value to be stored.
    append(new NotNullChecker("ENGGROUP", engGroup))
      .append(new NotNullChecker("SECURITY_LEVEL", levelId))
      .append(new NotNullChecker("PART_PK", pk))
      .append(new NotEmptyStringChecker("PART_NUMBER", pk.getPartNumber()))
      .append(new NotEmptyStringChecker("PART_TYPE", pk.getPartType()))
     .append(new PartExistChecker("PART",pk));

      // The existence checks run only for non-blank values, so a blank level or group skips them
      // and clears the field on the part.
      if(!levelId.trim().equalsIgnoreCase(""))
        append(new PartSecurityLevelExistChecker("PART_SECURITY_LEVEL",levelId));
      if(!engGroup.trim().equalsIgnoreCase(""))
        append(new EngGroupExistChecker("ENGGROUP",engGroup));


    this.dao = new PartDao(super.getAccount());
    // The part is loaded and changed at construction. Any change made to the row between
    // construction and execute() is overwritten by this copy.
    this.part = getPartByPk(pk);
    this.part.setEngGroup(engGroup);
    this.part.setSecurityLevel(levelId);

  }

  public Object execute() throws BizException{
    try {
      // The entire loaded part is written, not only the two changed fields.
      this.dao.updatePart(this.part);
      return null;
    } catch(DBAccessException e) {
      throw new BizException(e);
    }
  }




  ///////////////private method////////////
  private Part getPartByPk(PartPK pk) throws BizException {
    // A missing or unreadable part turns into FIND_DB_ERROR under the PART tag.
    try {
     return  new PartDao(super.getAccount()).getPartPoByPk(pk);
    } catch(DBAccessException e) {
      throw new BizException("PART", BIZReason.FIND_DB_ERROR);
    }
  }

}
