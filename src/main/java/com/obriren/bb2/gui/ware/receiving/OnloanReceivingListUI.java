/*
 * Supplies the list view behind on-loan receiving: which result class the rows hold, which columns
 * the table shows, and how the quick search pages through open on-loan shippers on the warehouse
 * server. The class is abstract, so a concrete subclass supplies whatever else AbstractListUI
 * needs. A quick search asks the server twice: once for the matching count and once for each page
 * of rows.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.LnShipperListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.ReceiveOnloanShipperRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class OnloanReceivingListUI
    extends AbstractListUI {

  protected Class getVOClass() {
    return LnShipperListResult.class;
  }

  /**
   * Each column is tied to a property name with the "bb2." prefix and gets a localized header.
   * Some columns also get a renderer for shipper links, dates, customer addresses or status. The
   * attributes are registered for BB2Node, so they apply to rows of that node class.
   */
  protected TTable createTable() {
    HyperElementTable table = new HyperElementTable();
    ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
    String prefix = "bb2.";
    att.add(HyperElementTable.createClientProperty(prefix + "lnShipperNumber",
        WareHouseUtil.getString("OnloanReceivingListUI.OnloanShipper"),
                                                   false,
                                                   new ReceiveOnloanShipperRenderer()));
    att.add(HyperElementTable.createClientProperty(prefix + "dateShipped",
        WareHouseUtil.getString(
        "OnloanShipperListUI.DateShipped"), false, new DateRenderer()));
    att.add(HyperElementTable.createClientProperty(prefix + "customerId",
        WareHouseUtil.getString(
        "OnloanShipperListUI.CustomerId"), false,
                                                   new CVAddressRenderer()));
    att.add(HyperElementTable.createClientProperty(prefix + "customerName",
        WareHouseUtil.getString(
        "OnloanShipperListUI.CustomerName"), false));
    att.add(HyperElementTable.createClientProperty(prefix + "comments",
        WareHouseUtil.getString(
        "OnloanShipperListUI.Comments"), false, true));
    att.add(HyperElementTable.createClientProperty(prefix + "status",
        WareHouseUtil.getString(
        "OnloanShipperListUI.Status"), false, new StatusRenderer()));

    table.registerElementClassAttributes(BB2Node.class, att);
    table.initExtendColumn();
    return table;
  }

  /**
   * The paging window is passed straight to the server. For example, firstIndex 20 with length 10
   * asks for the ten rows starting at index 20 among the open shippers matching searchText.
   */
  public Collection getDataOnQuickSearch(String searchText, int firstIndex,
                                         int length) throws
      ServerActionException {
    return WarehouseServerActionManager.getInstance().
        findOpenOnloanShipperForReceiver(searchText, firstIndex, length);
  }

  /**
   * The total comes from a separate server call keyed by the same search text. The list uses it
   * alongside the pages from getDataOnQuickSearch.
   */
  public int getCountOnQuickSearch(String searchText) throws
      ServerActionException {
    return WarehouseServerActionManager.getInstance().
        getOnloanReceiverListResultsCountByLnShipperNumber(searchText);
  }

  /**
   * The title is the resource text, a space, the search text and a period. For example, search
   * text "abc" yields the resource text followed by " abc.".
   */
  public String getQuickSearchTitle(String searchText) {
    return WareHouseUtil.getString("RmaReceivingListUI.RMAsofrmaNumberstart") +
        " " +
        searchText + ".";
  }

}
