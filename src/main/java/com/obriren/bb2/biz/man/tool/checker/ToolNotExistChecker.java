/*
 * Fails with PART_ALREADY_EXIST when a tool with the given key is already stored; a database error
 * becomes FIND_PARTPK_ERROR.
 */
package com.obriren.bb2.biz.man.tool.checker;

import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;

public class ToolNotExistChecker extends NotNullChecker {
  private boolean isExist = false;

  public ToolNotExistChecker(String name, PartPK pk) {
    super(name, pk);
  };

  public void execute() throws BizException {
     checkDb();

     if (isExist)
       throw new BizException(getName(), BIZReason.PART_ALREADY_EXIST);
   }

   private void checkDb() throws BizException {
     // The inherited NotNullChecker check runs before the query, so the key is checked before the
     // database is touched.
     super.execute();
     try {
       isExist = new ToolDao(getAccount()).isToolExistent((PartPK) getValue());
     }
     catch (DBAccessException e) {
       throw new BizException(e, "PART", BIZReason.FIND_PARTPK_ERROR);
     }
   }
}
