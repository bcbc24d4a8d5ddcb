/*
 * Lists RFQ check-list results from the home page without any user input. getSearchResultUI
 * creates an RfqCheckListUI subclass that takes its total from getAllRfqCheckListResultsCount and
 * its pages from findAllRfqCheckListResults. It then sets the title and header from resource keys.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Check search results of rfqs which has own search parameters of general information of RFQ. 
 */
public class RfqHomePageCheckListPane extends HomePageBaseSearchPane {

  public RfqHomePageCheckListPane() {
    super(PurchasingUtil.getString("RfqHomePageCheckListPane.Super"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    RfqCheckListUI ui = new RfqCheckListUI(false) {
      public int getTotalCount() throws ServerActionException {
        return PurchasingServerActionManager.getInstance().getAllRfqCheckListResultsCount();
      }

      // firstIndex and length are passed through unchanged. No filter argument is sent, only the
      // window of rows to fetch.
      public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        return PurchasingServerActionManager.getInstance().findAllRfqCheckListResults(firstIndex,
                                                                                          length);
      }
    };
    ui.setTitle(PurchasingUtil.getString("RfqHomePageCheckListPane.Title"));
    ui.setHeaderTitle(PurchasingUtil.getString("RfqHomePageCheckListPane.HeaderTitle"));
    return ui;
  }
}
