/*
 * Offers a single-button home-page search that opens the list of open A.R. invoices. The list UI
 * pages through results by asking the server for the total count of open invoices and then for
 * each slice by first index and length. It is given its window and header titles before it is
 * returned.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Home page search pane for opened invoice.
 */
public class ARHomePageOpenSearchPane extends HomePageBaseSearchPane {
  public ARHomePageOpenSearchPane() {
    super(
        AccountingUtil.getString("ARHomePageOpenSearchPane.SearchButton")
        );
  }

  @Override
  public ClientUI getSearchResultUI() throws ServerActionException {
    ARInvoiceListUI ui = new ARInvoiceListUI() {
      @Override
      public int getTotalCount() throws ServerActionException {
        // The count sizes the paging, and each page then fetches its slice starting at firstIndex.
        return AccountingServerActionManager.getInstance().getOpenARsCount();
      }
      @Override
      public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        return AccountingServerActionManager.getInstance().findOpenARs(firstIndex, length);
      }
    };
    ui.setTitle(AccountingUtil.getString("ARHomePageOpenSearchPane.Title"));
    ui.setHeaderTitle(AccountingUtil.getString("ARHomePageOpenSearchPane.HeaderTitle"));

    return ui;
  }
}
