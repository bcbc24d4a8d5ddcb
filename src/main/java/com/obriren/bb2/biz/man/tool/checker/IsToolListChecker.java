/*
 * Passes only for an existing tool that has a tool list, the inverse of IsNotToolListChecker.
 */
package com.obriren.bb2.biz.man.tool.checker;

import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;

import org.apache.log4j.Logger;

public class IsToolListChecker extends ToolExistChecker {
	  private static Logger logger = Logger.getLogger(IsToolListChecker.class);
	  private boolean isBom = false;
	  public IsToolListChecker(String name, PartPK pk) {
	    super(name, pk);
	  };

	  public void execute() throws BizException {
	    // The inherited existence check runs first; a missing tool fails with PART_NOT_EXIST and
	    // the tool-list query is never made.
	    super.execute();
	    checkDb();

	    // A tool without a tool list fails with PART_NOT_BOM; database errors surface as
	    // FIND_PARTPK_ERROR.
	    if (!isBom) {
	      logger.debug("## Tool " + super.getCheckedValue() + " isn't a Bom");
	      throw new BizException(getName(), BIZReason.PART_NOT_BOM);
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
