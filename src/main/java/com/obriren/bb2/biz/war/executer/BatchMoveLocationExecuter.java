/*
 * Moves part onhand quantities from their locations into the warehouse named by warehousePrefix.
 * data maps each source PartOnhandPK to the quantity to move. The target location is the prefix
 * followed by the source location without its first character. The source row is reduced and the
 * target row is created or increased. When the company separates cost between warehouses, a
 * weighted average cost is recomputed over every row under the prefix and written to each of them.
 * Onhand rows are cached per part, so later keys for the same part see the rows changed by earlier
 * keys.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.po.PartOnhand;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BatchMoveLocationExecuter extends Executer
{
  /**
   * Cache of onhand rows per part; newly created target rows are added to these lists, so a second
   * key for the same part finds the row made by the first.
   */
  private Map<PartPK, ArrayList<PartOnhand>> result = new HashMap<PartPK, ArrayList<PartOnhand>>();

  private WareHouseInventoryDao inventoryDao;

  private Map<PartOnhandPK, BigDecimal> data;

  private String warehousePrefix;

  public BatchMoveLocationExecuter(Map<PartOnhandPK, BigDecimal> data, String warehousePrefix, BB2Account account) throws BizException
  {
    super.setAccount(account);
    append(new NotNullChecker("DATA", data))
        .append(new NotEmptyStringChecker("WAREHOUSEPREFIX", warehousePrefix));

    this.inventoryDao = new WareHouseInventoryDao(getAccount());
    this.data = data;
    this.warehousePrefix = warehousePrefix;
  }

  public Object execute() throws BizException
  {
    try
    {
      CompanySettingsDao sdao = new CompanySettingsDao(getAccount());
      CompanyVO vo = sdao.getCompanySettings();
      boolean separateCost = vo.isSeparateCostBetweenWarehouse();
      boolean deleteZero = vo.isDeleteZeroLocation();

      Collection keys = data.keySet();
      Iterator it = keys.iterator();
      while (it.hasNext())
      {
        PartOnhandPK key = (PartOnhandPK)it.next();
        // Sources already under the prefix are skipped, so nothing is moved within the target
        // warehouse.
        if (key.getLocation().startsWith(warehousePrefix))
          continue;

        PartPK partPK = new PartPK(key.getPartNumber(), key.getPartType());
        ArrayList<PartOnhand> detailResult = result.get(partPK);
        if (detailResult == null)
        {
          // Loaded from the database only the first time a part is met.
          detailResult = inventoryDao.findPartOnhandPOByPartPk(partPK, "");
          result.put(partPK, detailResult);
        }

        // For example, prefix "B" and location "A12" give "B12"; an empty location gives just "B".
        String newLocation = (key.getLocation().length() > 0) ? key.getLocation().substring(1):"";
        PartOnhandPK newkey = new PartOnhandPK(key.getPartNumber(), key.getPartType(), warehousePrefix
            + newLocation);
        PartOnhand item = null, newItem = null;
        Iterator items = detailResult.iterator();
        ArrayList<PartOnhand> newWarehouseItems = new ArrayList();
        // The totals and the list of warehouse rows are gathered only when costs are separated,
        // and they reflect quantities before this move.
        BigDecimal oldTotalOnhand = BigDecimal.ZERO;
        BigDecimal oldTotalCost = BigDecimal.ZERO;
        while (items.hasNext())
        {
          PartOnhand p = (PartOnhand)items.next();
          // item is the source row and newItem the target row; if the source row is absent, this
          // key changes nothing.
          if (p.getPk().equals(key))
          {
            item = p;
          } else if (p.getPk().equals(newkey))
          {
            newItem = p;
          }

          if(separateCost && p.getPk().getLocation().startsWith(warehousePrefix))
          {
            newWarehouseItems.add(p);
            oldTotalOnhand = oldTotalOnhand.add(p.getOnHandQuantity());
            oldTotalCost = oldTotalCost.add(p.getOnHandQuantity().multiply(p.getAverageCost()));
          }
        }

        if (item != null)
        {
          item
              .setOnHandQuantity(item.getOnHandQuantity().subtract(data.get(key))); // update inventory
          // A row is deleted only when it reaches exactly zero and the company setting allows it;
          // any other result, negatives included, is updated.
          if (item.getOnHandQuantity().compareTo(BigDecimal.ZERO) == 0 && deleteZero)
            inventoryDao.deletePartOnhandPo(item);
          else
            inventoryDao.updatePartOnhand(item);

          if (newItem == null)
          {
            // A new target row takes the source's average cost and the moved quantity.
            newItem = new PartOnhand();
            newItem.setAverageCost(item.getAverageCost());
            newItem.setAverageCost(item.getAverageCost());
            newItem.setOnHandQuantity(data.get(key));
            newItem.setPk(newkey);
            detailResult.add(newItem);
            inventoryDao.addPartOnhand(newItem);
          } else
          {
            newItem.setOnHandQuantity(newItem.getOnHandQuantity().add(data.get(key)));
            inventoryDao.updatePartOnhand(newItem);
          }

          if (separateCost)
          {
            // Weighted average: 10 on hand at 2.00 under the prefix plus 5 moved at 5.00 gives 45
            // / 15 = 3.00, rounded half up to the company's decimal length; a zero new total makes
            // divide throw ArithmeticException.
            BigDecimal newTotalOnhand = oldTotalOnhand.add(data.get(key));
            BigDecimal newTotalCost = oldTotalCost.add(data.get(key).multiply(item.getAverageCost()));
            BigDecimal newCost = newTotalCost.divide(newTotalOnhand, CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP);

            // The same cost is then written to the target row and to every warehouse row gathered
            // above.
            newItem.setAverageCost(newCost);
            inventoryDao.updatePartOnhand(newItem);
            for(PartOnhand temp : newWarehouseItems)
            {
              temp.setAverageCost(newCost);
              inventoryDao.updatePartOnhand(temp);
            }
          }
        }
      }
    } catch (DBAccessException e)
    {
      throw new BizException(e);
    }

    return null;
  }

}
