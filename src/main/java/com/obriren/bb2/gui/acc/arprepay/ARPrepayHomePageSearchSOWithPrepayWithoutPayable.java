/*
 * Home-page search that lists open sales orders with a prepay matching the typed text, shown in a
 * paged list.
 */
package com.obriren.bb2.gui.acc.arprepay;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class ARPrepayHomePageSearchSOWithPrepayWithoutPayable extends HomePageSingleTextFieldSearchPane {

  public ARPrepayHomePageSearchSOWithPrepayWithoutPayable() {
    super(AccountingUtil.getString("ARHomePageSearchSOWithPrepayWithoutPayable.SearchSOwithPrepay"), true);
    
    // Prefills the field with the year-based sales order prefix so the user only types the rest.
    getTextField().setText(ClientUtil.getSearchPrefixWithYear("S"));
  }

  /**
   * The anonymous list captures input, so every page fetch and the total count query the server
   * with the same text. The list supplies firstIndex and length for each page.
   */
  protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
    SalesOrderwithPrepayListUI ui = new SalesOrderwithPrepayListUI() {
      public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        return SalesServerActionManager.getInstance().findOpenSalesOrderWithPrepay(input, firstIndex, length);
      }

      public int getTotalCount() throws ServerActionException {
        return SalesServerActionManager.getInstance().getOpenSalesOrderWithPrepayCount(input);
      }
    };
    ui.setTitle(AccountingUtil.getString("ARHomePageSearchSOWithPrepayWithoutPayable.SOwithPrepay"));
    ui.setHeaderTitle(AccountingUtil.getString("ARHomePageSearchSOWithPrepayWithoutPayable.SOwithPrepay"));

    return ui;
  }
}
