/*
 * Rejects a tool-list item that names the very list it belongs to.
 */
package com.obriren.bb2.biz.man.tool.checker;

import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ToolListItemVO;

import org.apache.log4j.Logger;

public class NotIncludeToolListItselfChecker extends NotNullChecker {
  private static Logger logger = Logger.getLogger(NotIncludeToolListItselfChecker.class);

  public NotIncludeToolListItselfChecker(String name, Object value) {
    super(name, value);
  }

  public void execute() throws BizException {
    super.execute();
    ToolListItemVO item = (ToolListItemVO) getValue();
    // The key is checked on its own because the comparison below reads the bill number and type
    // from it.
    new NotNullChecker("BILL_ITEM_PK", item.getPk()).execute();

    // Both parts must match, ignoring case: part ABC/t against bill abc/T throws INCLUDE_BOM_SELF,
    // while ABC/t against abc/X passes.
    if((item.getPartNumber().equalsIgnoreCase(item.getPk().getBillNumber()))
       && (item.getPartType().equalsIgnoreCase(item.getPk().getBillType()))) {
      logger.debug("## NotIncludeBillItselfChecker : " + super.getName()
                   + "include bom itself  ");
      throw new BizException(getName(), BIZReason.INCLUDE_BOM_SELF);
    }
  }

}
