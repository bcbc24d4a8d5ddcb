/*
 * Passes only when a tool list exists for a bill key. The key becomes a tool key with the same
 * number and type, so the inherited check first demands an existing tool and fails with
 * PART_NOT_EXIST otherwise. The tool-list query must then find the list, or BOM_NOT_EXIST is
 * thrown with number and type.
 */
package com.obriren.bb2.biz.man.tool.checker;

import com.obriren.bb2.access.dao.ToolListDao;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;

import org.apache.log4j.Logger;

public class ToolListExistChecker extends ToolExistChecker {
  private static Logger logger = Logger.getLogger(ToolListExistChecker.class);
  /**
   * This field is separate from the parent's; getExistenceStatus here reports the tool list, not
   * the tool.
   */
  private boolean isExist = false;
  private BillPK pk = null;
  public ToolListExistChecker(String name, BillPK pk) {
    super(name, new PartPK(pk.getBillNumber(),pk.getBillType()));
    this.pk = pk;
  }

  public void execute() throws BizException {
    super.execute();
    checkDb();

    if(!isExist) {
      logger.debug("## BomExistChecker" + super.getCheckedValue() + " is not exist");
      throw new BizException(getName(), BIZReason.BOM_NOT_EXIST,
                             new Object[] {pk.getBillNumber(), pk.getBillType()});
    }
  }

  private void checkDb() throws BizException {
    try {
      isExist = new ToolListDao(getAccount()).isToolListExistent(pk);
    }
    catch (DBAccessException e) {
      throw new BizException(e, "BOM", BIZReason.FIND_PARTPK_ERROR);
    }
  }
  /**
   * getExistenceStatus
   *
   * @return boolean
   */
  protected boolean getExistenceStatus() {
    return isExist;
  }
}
