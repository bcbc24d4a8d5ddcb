/*
 * Home-page pane that searches sales orders by PO number from a single text field.
 * getSearchResultUI wraps the entered text in a SalesOrderListUI whose paging and count calls both
 * use the server's PO-number queries, so the rows and the total come from the same search. The
 * quick-search box runs the same two queries with whatever value is typed there.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class SalesOrderHomePageByPOSearchPane extends HomePageSingleTextFieldSearchPane {

  /**
   * Constructor.
   */
  public SalesOrderHomePageByPOSearchPane() {
    super(SalesUtil.getString("SalesOrderHomePageByPOSearchPane.Super"), true);
  }

  /**
   * The input is captured by the anonymous list, so later page loads repeat the same PO search
   * rather than reading the field again.
   */
  protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
    SalesOrderListUI ui = new SalesOrderListUI() {
      public Collection queryFromServer(final int first, final int maxCount) throws ServerActionException {
        return SalesServerActionManager.getInstance().findSalesOrdersByPoNumber(input, first, maxCount);
      }
      public int getTotalCount() throws ServerActionException {
        return SalesServerActionManager.getInstance().getSalesOrdersByPoNumberCount(input);
      }
      public Collection getDataOnQuickSearch(final String value, final int first, final int maxCount) 
          throws ServerActionException {
        return SalesServerActionManager.getInstance().findSalesOrdersByPoNumber(value, first, maxCount);
      }
      public int getCountOnQuickSearch(final String value) throws ServerActionException {
        return SalesServerActionManager.getInstance().getSalesOrdersByPoNumberCount(value);
      }
      public String getQuickSearchTitle(final String value) {
        return SalesUtil.getString("SalesOrderHomePageByPOSearchPane.HeaderTitle", value);
      }
    };
    
    // One message, filled with the input, serves as both the tab title and the header title.
    ui.setTitle(SalesUtil.getString("SalesOrderHomePageByPOSearchPane.HeaderTitle", input));
    ui.setHeaderTitle(SalesUtil.getString("SalesOrderHomePageByPOSearchPane.HeaderTitle", input));
    return ui;
  }

}
