/*
 * Shows due RFQ items from the home page without any user input. getSearchResultUI returns an
 * RfqItemListUI subclass that gets its count and pages from the server's due-item calls and its
 * header from a fixed resource key.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 *  Search items in RfqItem Table which item_req_date month-period is due. 
 */

public class RfqHomePageDueSearchPane extends HomePageBaseSearchPane {

  public RfqHomePageDueSearchPane() {
    super(PurchasingUtil.getString("RfqHomePageDueSearchPane.Super"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    // Unlike the message and RFQ-number panes, this list gets no title; only getHeaderTitle is
    // overridden.
    RfqItemListUI ui = new RfqItemListUI(false) {
      public int getTotalCount() throws ServerActionException {
        return PurchasingServerActionManager.getInstance().getDueRequestForQuoteItemListResultsCount();
      }

      // Neither the count call nor the page call takes a filter, so the server alone decides which
      // items are due.
      public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        return PurchasingServerActionManager.getInstance().findDueRequestForQuoteItemListResults(
                                                                                                      firstIndex, length);
      }

      public String getHeaderTitle() {
        return PurchasingUtil.getString("RfqHomePageDueSearchPane.HeaderTitle");
      }
    };
    return ui;
  }
}
