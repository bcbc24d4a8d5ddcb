/*
 * Home-page pane that searches open, not-reviewed sales orders by SO number, with a way to widen
 * the same search to all orders. The constructor pre-fills the field with a prefix that ClientUtil
 * builds from "S" and the year. getSearchResultUI returns a list backed by the open-not-reviewed
 * queries and adds an operation button. Clicking that button opens a second tab whose list uses
 * the unfiltered SO-number queries with the same input. Both lists receive the input as their
 * search text.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIOperationButton;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

public class SalesOrderHomePageBySOSearchPane extends HomePageSingleTextFieldSearchPane {
  
  /**
   * Constructor.
   */
  public SalesOrderHomePageBySOSearchPane() {
    super(SalesUtil.getString("SalesOrderHomePageBySOSearchPane.SearchOPENSO"), true);
    // The prefix is set after super, so it replaces whatever the base constructor left in the
    // field.
    getTextField().setText(ClientUtil.getSearchPrefixWithYear("S"));
  }
  
  protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
    SalesOrderListUI ui = new SalesOrderListUI() {
      // Page fetch and count both use the open-not-reviewed queries, so the total shown matches
      // the rows that are paged in.
      public Collection queryFromServer(final int first, final int maxCount) throws ServerActionException {
        return SalesServerActionManager.getInstance().findOpenNotReviewedSalesOrders(input, first, maxCount);
      }
      public int getTotalCount() throws ServerActionException {
        return SalesServerActionManager.getInstance().getOpenNotReviewedSalesOrdersCount(input);
      }
      public Collection getDataOnQuickSearch(final String value, final int first, final int maxCount)
          throws ServerActionException {
        return SalesServerActionManager.getInstance().findOpenNotReviewedSalesOrders(value, first, maxCount);
      }
      public int getCountOnQuickSearch(final String value) throws ServerActionException {
        return SalesServerActionManager.getInstance().getOpenNotReviewedSalesOrdersCount(value);
      }
      public String getQuickSearchTitle(final String value) {
        return SalesUtil.getString("SalesOrderHomePageBySOSearchPane.HeaderTitle", value);
      }
    };
    // Seeds the list's search text with the input, so the quick-search box starts from the value
    // that produced the list.
    ui.setSearchText(input);
    ListUIOperationButton btn = new ListUIOperationButton(SalesUtil.getString("SalesOrderHomePageByPOSearchPane.AllSO"));
    ui.getOperationPane().addRelationButton(btn);
    WindowUtil.setBackground(ui.getOperationPane());
    // Each click builds a fresh list in a new tab. Because input is captured, the wider search
    // always reuses the text of the original search, not any later quick-search value.
    btn.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        // This inner ui hides the outer variable and overrides no getQuickSearchTitle, so its
        // quick-search titles come from SalesOrderListUI itself.
        SalesOrderListUI ui = new SalesOrderListUI() {
          public Collection queryFromServer(final int first, final int maxCount)
              throws ServerActionException {
            return SalesServerActionManager.getInstance().findSalesOrdersBySoNumber(input, first, maxCount);
          }
          public int getTotalCount() throws ServerActionException {
            return SalesServerActionManager.getInstance().getSalesOrdersBySoNumberCount(input);
          }
          public int getCountOnQuickSearch(final String value) throws ServerActionException {
            return SalesServerActionManager.getInstance().getSalesOrdersBySoNumberCount(value);
          }
          public Collection getDataOnQuickSearch(final String value, final int first, final int maxCount)
              throws ServerActionException {
            return SalesServerActionManager.getInstance().findSalesOrdersBySoNumber(value, first, maxCount);
          }
        };
        ui.setSearchText(input);
        ui.setTitle(SalesUtil.getString("SalesOrderHomePageBySOSearchPane.HeaderTitle"));
        ui.setHeaderTitle(SalesUtil.getString("SalesOrderHomePageBySOSearchPane.HeaderTitle", ""));
        MainUI.getInstance().showTab(ui);
      }
    });
    // Title and header are both filled with the input, for example the text that was in the field
    // when the search ran.
    ui.setTitle(SalesUtil.getString("SalesOrderHomePageBySOSearchPane.HeaderTitle", input));
    ui.setHeaderTitle(SalesUtil.getString("SalesOrderHomePageBySOSearchPane.HeaderTitle", input));
    return ui;
  }
}
