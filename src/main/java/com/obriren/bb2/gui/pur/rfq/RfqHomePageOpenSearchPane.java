/*
 * Lists open RFQ items from the home page without any user input. getSearchResultUI builds an
 * RfqItemListUI subclass that reads its count and pages from the server's open-item calls, sets
 * its header from a resource key and names its own configuration file.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Search all open rfq items but not cancelled or completed
 *  
 */
public class RfqHomePageOpenSearchPane extends HomePageBaseSearchPane {

  public RfqHomePageOpenSearchPane() {
    super(PurchasingUtil.getString("RfqHomePageOpenSearchPane.Super"));

  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    RfqItemListUI ui = new RfqItemListUI(false) {
      // Overriding this method gives the open-item list its own XML configuration instead of the
      // one RfqItemListUI would otherwise return.
      protected String getConfFileName() {
        return "RequestForQuoteItemListResultForOpenRFQ.xml";
      }

      public int getTotalCount() throws ServerActionException {
        return PurchasingServerActionManager.getInstance().getOpenRequestForQuoteItemListResultsCount();
      }

      // Only the paging window is sent; the server decides which items count as open.
      public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        return PurchasingServerActionManager.getInstance().findOpenRequestForQuoteItemListResults(
                                                                                                        firstIndex, length);
      }

      public String getHeaderTitle() {
        return PurchasingUtil.getString("RfqHomePageOpenSearchPane.HeaderTitle");
      }
    };
    return ui;
  }
}
