/*
 * Base for receiver lists: it supplies ReceiverInfoVO as the row type, a ReceiverActionManager for
 * actions, and a quick search by receiver number. The warehouse server runs that search, with the
 * count and the page fetch using the same search text.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.ReceiverInfoVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public abstract class ReceiverListUI extends AbstractListUI
{
  public AbstractActionManager createActionManager()
  {
    return new ReceiverActionManager(this);
  }

  public Class getVOClass()
  {
    return ReceiverInfoVO.class;
  }

  public String getHeaderTitle()
  {
    return WareHouseUtil.getString("ReceiverListUI.ReturnText");
  }

  /**
   * firstIndex and length select one page of the matches that getCountOnQuickSearch counts for the
   * same text.
   */
  public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException
  {
    return WarehouseServerActionManager.getInstance().findReceiversByRn(searchText,firstIndex,length);
  }

  public int getCountOnQuickSearch(String searchText) throws ServerActionException
  {
    return WarehouseServerActionManager.getInstance().getReceiversCountByRn(searchText);
  }

  public String getQuickSearchTitle(String searchText)
  {
    return WareHouseUtil.getString("ReceiverListUI.ReceiversofreceiverNumberstart") + searchText + ".";
  }

}
