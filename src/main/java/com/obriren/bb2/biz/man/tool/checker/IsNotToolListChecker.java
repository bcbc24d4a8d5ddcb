/*
 * Passes only for an existing tool that has no tool list.
 */
package com.obriren.bb2.biz.man.tool.checker;

import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;

import org.apache.log4j.Logger;

public class IsNotToolListChecker extends ToolExistChecker {
  private static Logger logger = Logger.getLogger(IsNotToolListChecker.class);
  private boolean isBom = false;
  public IsNotToolListChecker(String name, PartPK pk) {
    super(name, pk);
  };

  public void execute() throws BizException {
    // The inherited existence check runs first, so a missing tool fails with PART_NOT_EXIST before
    // the tool-list query is made.
    super.execute();
    checkDb();

    // isBom keeps the query result; getCheckStatus returns false until execute has reached the
    // query.
    if (isBom) {
      logger.debug("## Part " + super.getCheckedValue() + " is a Bom");
      throw new BizException(getName(), BIZReason.PART_ALREADY_BOM);
    }
  };

  private void checkDb() throws BizException {
    try {
      isBom = new ToolDao(getAccount()).hasToolList((PartPK) getValue());
    }
    catch (DBAccessException e) {
      throw new BizException(e, "BOM", BIZReason.FIND_PARTPK_ERROR);
    }
  }

  protected boolean getCheckStatus() {
    return isBom;
  }

}
