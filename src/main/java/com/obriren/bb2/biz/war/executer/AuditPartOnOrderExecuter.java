/*
 * Recomputes a part's on-order quantity from warehouse inventory and writes it to the tool record
 * or the part record. The constructor can queue an existence check and stores the part as returned
 * by CommonUtil.filterDefaultValueOfBB2Part. execute sums the on-order quantity through
 * WareHouseInventoryDao and then picks the DAO to update from the part's "from" field.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.eng.checker.BB2PartExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;

public class AuditPartOnOrderExecuter extends Executer
{
  private BB2Part part;

  public AuditPartOnOrderExecuter(BB2Part part, BB2Account account) throws BizException
  {
    this(part, false, account);
  }
  
  public AuditPartOnOrderExecuter(BB2Part part, boolean checkPart, BB2Account account) throws BizException
  {
    super(account);

    // The existence check is appended only when checkPart is true; the two-argument constructor
    // passes false.
    if (checkPart)
    {
      BB2PartExistChecker checker = new BB2PartExistChecker("PART", part);
      append(checker);
    }
    this.part = CommonUtil.filterDefaultValueOfBB2Part(part);
  }

  @Override
  public Object execute() throws BizException
  {
    // Returns null when no usable part was stored; otherwise returns TRUE after the update.
    if (this.part == null)
      return null;
    
    try
    {
      BigDecimal value = new WareHouseInventoryDao(getAccount()).getSumOfOnOrder(this.part);

      // A part with no on-order rows has zero written rather than null.
      if (value == null)
        value = BigDecimal.ZERO;

      // The match trims and ignores case, so " Tool Room " updates ToolDao; a null or any other
      // value updates PartDao.
      if (this.part.getPartFrom() != null && this.part.getPartFrom().trim().equalsIgnoreCase("TOOL ROOM"))
      {
        new ToolDao(getAccount()).updateOrder(this.part.getPartPk(), value);
      } else
      {
        new PartDao(getAccount()).updateOrder(this.part.getPartPk(), value);
      }

    } catch (DBAccessException ex)
    {
      throw new BizException(ex);
    }
    return Boolean.TRUE;
  }
}
