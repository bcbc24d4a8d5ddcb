/*
 * Home-page pane that opens the sales order check list; it takes no search input.
 * getSearchResultUI returns a SalesOrderCheckListUI whose rows and total come from the server's
 * check-list queries, and sets fixed title and header messages.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class SalesOrderHomePageCheckListPane extends HomePageBaseSearchPane {

  /**
   * Constructor.
   */
  public SalesOrderHomePageCheckListPane() {
    super(SalesUtil.getString("SalesOrderHomePageCheckListPane.Super"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    SalesOrderCheckListUI ui = new SalesOrderCheckListUI() {
      {
        // The instance initializer removes the quick-search pane while the list is being built;
        // this list overrides none of the quick-search methods.
        getOperationPane().deleteQuickSearchPane();
      }
      // first and maxCount are passed straight through, so the base list controls paging.
      public Collection queryFromServer(final int first, final int maxCount) throws ServerActionException {
        return SalesServerActionManager.getInstance().findCheckList(first, maxCount);
      }
      public int getTotalCount() throws ServerActionException {
        return SalesServerActionManager.getInstance().getCheckListCount();
      }
    };
    
    ui.setTitle(SalesUtil.getString("SalesOrderHomePageCheckListPane.Title"));
    ui.setHeaderTitle(SalesUtil.getString("SalesOrderHomePageCheckListPane.HeaderTitle"));
    return ui;
  }

}
