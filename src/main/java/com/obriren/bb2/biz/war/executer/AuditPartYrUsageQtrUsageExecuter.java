/*
 * Recomputes a part's yr and qtr usage sums from warehouse inventory and stores both on the tool
 * record or the part record. The constructor can queue an existence check and keeps the part as
 * returned by CommonUtil.filterDefaultValueOfBB2Part. execute takes both sums from one
 * WareHouseInventoryDao, each up to its own cutoff date, and writes them together in one update.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.eng.checker.BB2PartExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

public class AuditPartYrUsageQtrUsageExecuter extends Executer
{
  private BB2Part part;

  public AuditPartYrUsageQtrUsageExecuter(BB2Part part, BB2Account account) throws BizException
  {
    this(part, false, account);
  }

  public AuditPartYrUsageQtrUsageExecuter(BB2Part part, boolean checkPart, BB2Account account) throws BizException
  {
    super(account);
    // The existence check runs only when checkPart is true; the shorter constructor passes false.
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
    // Returns null when no part was stored, and TRUE once both values are written.
    if (this.part == null)
      return null;

    try
    {
      WareHouseInventoryDao dao = new WareHouseInventoryDao(getAccount());
      // Both cutoffs come from BB2Util.getDateAfter, and each one selects the usage rows for its
      // own sum.
      Date yr = BB2Util.getDateAfter(-1, 1);
      Date qtr = BB2Util.getDateAfter(-3, 2);
      BigDecimal yrv = dao.getSumOfUsage(this.part, yr);

      BigDecimal qtrv = dao.getSumOfUsage(this.part, qtr);

      // Each empty sum is replaced by zero on its own, so one period can be zero while the other
      // keeps a value.
      if (yrv == null)
        yrv = BigDecimal.ZERO;
      if (qtrv == null)
        qtrv = BigDecimal.ZERO;

      // The trimmed, case-insensitive "TOOL ROOM" match sends the update to ToolDao; every other
      // value, null included, goes to PartDao.
      if (this.part.getPartFrom() != null && this.part.getPartFrom().trim().equalsIgnoreCase("TOOL ROOM"))
      {
        new ToolDao(getAccount()).updateYrQtrUsage(this.part.getPartPk(), yrv, qtrv);
      } else
      {
        new PartDao(getAccount()).updateYrQtrUsage(this.part.getPartPk(), yrv, qtrv);
      }

    } catch (DBAccessException ex)
    {
      throw new BizException(ex);
    }
    return Boolean.TRUE;
  }
}
