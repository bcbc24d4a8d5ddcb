/*
 * Updates the quantity of each packing box item in a map and returns the packing box reloaded
 * after the changes. The constructor checks that the map and the box key are not null and appends
 * PackingBoxExistChecker for the box. execute runs one UpdatePackingBoxItemExecuter per map entry
 * and then reads the box back through WareHouseShippingDao.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.war.checker.PackingBoxExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PackingBoxItemPK;
import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;

public class BatchUpdatePackingBoxItemExecuter extends Executer
{
  private HashMap map = new HashMap();
  private PackingBoxPK boxPk;
  public BatchUpdatePackingBoxItemExecuter(HashMap map, PackingBoxPK packingBoxPk, BB2Account account) throws BizException
  {
    super.setAccount(account);
    append(new NotNullChecker("MAP", map)).append(new NotNullChecker("PACKING_BOX_PK", packingBoxPk))
    .append(new PackingBoxExistChecker("PACKING_BOX", packingBoxPk, true));
    this.boxPk = packingBoxPk;
    System.out.println("Packing box PK:" + this.boxPk);
    this.map = map;
  }

  public Object execute() throws BizException
  {
    // A null or empty map returns null without reloading the box.
    if (this.map == null || this.map.isEmpty())
    {
      return null;
    }
    
    Iterator iter = this.map.keySet().iterator();
    while (iter.hasNext())
    {
      PackingBoxItemPK item = (PackingBoxItemPK)iter.next();
      BigDecimal value = (BigDecimal) map.get(item);
      // An entry is skipped only when both its key and its value are null.
      if (value == null && item == null)
        continue;
      
      // Each update runs at once; a BizException stops the loop and leaves earlier items already
      // updated.
      new UpdatePackingBoxItemExecuter( item, value, getAccount()).execute();
    }
    
    try
    {
      return (new WareHouseShippingDao(getAccount())).getPackingBoxByPk(this.boxPk);
    } catch (DBAccessException ex)
    {
      // A failed reload returns null, the same result as an empty map.
      return null;
    }
  }
}
