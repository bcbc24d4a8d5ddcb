/*
 * Commits a cycle count worksheet by replacing each counted part's onhand rows with the counted
 * quantities. The constructor checks that the worksheet exists and is not COMMITTED or CLOSED, and
 * it records the worksheet's part class. For each part on the worksheet, execute first ensures an
 * inventory record exists and builds an inventory log. It then deletes the onhand rows, adds one
 * row per counted location, stores the new total on the part and saves the log. It then updates
 * the worksheet's system onhand and, when a part class exists, refreshes that class's cycle count
 * date.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PhysicalInventoryDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.po.CycleCountStatus;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PartOnhand;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommitCycleCountExecuter extends Executer
{
  private PhysicalInventoryDao dao = null;
  private PartDao partDao = null;
  private Integer worksheetNumber = null;
  private WareHouseInventoryDao inventoryDao = null;
  private String pnClass = null;

  public CommitCycleCountExecuter(int worksheetNumber, BB2Account account) throws BizException
  {
    super(account);
    this.dao = new PhysicalInventoryDao(getAccount());
    this.inventoryDao = new WareHouseInventoryDao(getAccount());
    this.partDao = new PartDao(getAccount());
    this.worksheetNumber = new Integer(worksheetNumber);

    try
    {
      // Validation runs at construction, so an executer is never created for a missing or already
      // finished worksheet; the status check ignores case.
      CycleCountStatus po = this.dao.getCycleCountStatus(this.worksheetNumber);
      if (po == null)
        throw new BizException("CYCLE_WORK_SHEET", BIZReason.CYCLE_WORK_SHEET_NOT_EXIST, this.worksheetNumber + "");

      if (po.getStatus().equalsIgnoreCase("COMMITTED") || po.getStatus().equalsIgnoreCase("CLOSED"))
        throw new BizException("CYCLE_WORK_SHEET", BIZReason.CYCLE_WORK_SHEET_ALREADY_CLOSED,
            po.getWorkSheetNumber());
      
      this.pnClass = po.getPartClass();
    } catch (DBAccessException e)
    {
      throw new BizException(e);
    }
  }

  public Object execute() throws BizException
  {
    // The constructor always sets worksheetNumber, so this path returns null only if the field is
    // cleared later.
    if (this.worksheetNumber == null)
      return null;

    try
    {

      List partPkList = this.dao.getPartPKToUpdateCycleCount(this.worksheetNumber);
      // With no parts to update, the worksheet number is returned without updating the worksheet's
      // system onhand or the part class date.
      if (partPkList == null || partPkList.size() <= 0)
        return this.worksheetNumber;

      Iterator iter = partPkList.iterator();
      while (iter.hasNext())
      {
        PartPK partPk = (PartPK) iter.next();

        BB2Part bb2Part = new BB2Part(partPk.getPartNumber(), partPk.getPartType(), "INVENTORY");
        // The part is added as "INVENTORY" before the log is built.
        new AddRawPartInventoryExecuter(bb2Part, getAccount()).execute();
        // The log is built before the onhand rows are deleted and re-added.
        LogInventory log = CommonUtil.getNewInstanceOfLogInventory(bb2Part, getLegalName(), "CYCLE COUNT", getSystem());

        this.inventoryDao.deletePartOnhandItems(partPk, false);
        Map onhandMap = this.dao.getPartOnhandToUpdateCycleCount(this.worksheetNumber, partPk);

        Iterator iterator = onhandMap.keySet().iterator();
        while (iterator.hasNext())
        {
          PartOnhandPK partOnhandPk = (PartOnhandPK) iterator.next();
          BigDecimal qty = (BigDecimal) onhandMap.get(partOnhandPk);
          // A null count still produces a row, holding zero.
          qty = qty == null ? BigDecimal.ZERO : qty;

          // New rows carry only the key and the quantity.
          PartOnhand newPo = new PartOnhand();
          newPo.setPk(partOnhandPk);
          newPo.setOnHandQuantity(qty);
          this.inventoryDao.addPartOnhand(newPo);
        }

        // The total is read back from the stored rows, and null becomes zero.
        BigDecimal totalOnhand = this.partDao.getTotalPartOnhandOf(partPk);
        totalOnhand = (totalOnhand == null) ? BigDecimal.ZERO : totalOnhand;
        this.partDao.setOnhand(partPk, totalOnhand);
        if (log != null)
          log.setSerial("CYCLE COUNT " + this.worksheetNumber);
        // The quantity change is new minus old onhand: 10 before and 7 counted gives -3.
        CommonUtil.saveLogInventory(log, log.getNewOnhand().subtract(log.getOldOnhand()), null, log.getInCost(), null,
            "CYCLE COUNT", getSystem());
      }

      // Runs only after every part has been processed.
      this.dao.updateCycleCountSystemOnhand(this.worksheetNumber);

      if(this.pnClass != null)
      {
        // The part class read in the constructor has its cycle count date refreshed.
        new RefreshPartClassCycleCountDateExecuter(this.pnClass, getAccount()).execute();
      }
    } catch (DBAccessException ex)
    {
      throw new BizException(ex);
    }
    return this.worksheetNumber;
  }
}
