/*
 * Lists all part discounts in a paged table with columns for code, customer type, rate and
 * comments. The base list class fetches pages through queryFromServer and the total through
 * getTotalCount, and hands row actions to the action manager created here. The quick search pane
 * is removed in the constructor, so the list has no filter of its own.
 */
package com.obriren.bb2.gui.sales.so.discount;

import com.obriren.bb2.common.PartDiscountVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.CVTypeRenderer;
import com.obriren.bb2.gui.swing.renderer.DiscountCodeRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class SalesOrderDiscountListUI extends AbstractListUI {

  /**
   * The manager gets this list as its parent, which is where errors from editing a row are shown.
   */
  protected AbstractActionManager createActionManager() {
    return new SalesOrderDiscountActionManager(this);
  }

  protected TTable createTable() {
    HyperElementTable table = new HyperElementTable();
    ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

    // The property names follow the row object's getters, and the key fields are reached through
    // pk.
    attributes.add(HyperElementTable.createClientProperty("bb2.pk.dCode",
        SalesUtil.getString("SalesOrderDiscountListUI.DCode"), false,
            new DiscountCodeRenderer()));
    attributes.add(HyperElementTable.createClientProperty(
        "bb2.pk.customerType", SalesUtil
            .getString("SalesOrderDiscountListUI.CustomerType"),false,
            new CVTypeRenderer()));
    attributes.add(HyperElementTable
        .createClientProperty("bb2.discountRate", SalesUtil
            .getString("SalesOrderDiscountListUI.DiscountRate"), false,
            new RightRenderer()));
    attributes.add(HyperElementTable
        .createClientProperty("bb2.comments", SalesUtil
            .getString("SalesOrderDiscountListUI.Comments"), false, true));

    table.registerElementClassAttributes(BB2Node.class, attributes);

    table.initExtendColumn();
    return table;
  }
  
  
  public SalesOrderDiscountListUI() {
    getOperationPane().deleteQuickSearchPane();
  }

  public String getHeaderTitle() {
    return SalesUtil.getString("SalesOrderDiscountListUI.AllDiscountCodes");
  }

  /**
   * The count from the server is used as the total for paging.
   */
  public int getTotalCount() throws ServerActionException {
    return SalesServerActionManager.getInstance().getAllPartdiscount();
  }

  protected Class getVOClass() {
    return PartDiscountVO.class;
  }

  /**
   * The paging window is passed unchanged to the server query.
   */
  public Collection queryFromServer(int firstIndex, int maxLength)
      throws ServerActionException {
    return SalesServerActionManager.getInstance().findAllPartDiscount(firstIndex,
        maxLength);
  }
}
