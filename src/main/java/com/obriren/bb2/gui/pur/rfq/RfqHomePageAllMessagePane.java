/*
 * Builds the home-page entry that lists every RFQ message in a paged list. The constructor gives
 * the pane its localized label. getSearchResultUI creates an RfqMessageListUI subclass whose count
 * and page queries both go to PurchasingServerActionManager with an empty status array and an
 * empty search string.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 *  Lists all RFQ messages regardless of status. 
 */

public class RfqHomePageAllMessagePane extends HomePageBaseSearchPane {

  public RfqHomePageAllMessagePane() {
    super(PurchasingUtil.getString("PurchaseOrderHomePage.AllRFQMessage"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    RfqMessageListUI ui = new RfqMessageListUI() {
      {
        // This runs in the instance initializer, after the RfqMessageListUI constructor has built
        // the operation pane, so the quick-search pane can be removed from it. This list therefore
        // offers no quick filter.
        this.getOperationPane().deleteQuickSearchPane();
      }

      public String getHeaderTitle() {
        return PurchasingUtil.getString("PurchaseOrderHomePage.AllRFQMessage");
      }

      /*
       * (non-Javadoc)
       * @see com.obriren.bb2.gui.base.AbstractListUI#getTotalCount()
       */
      public int getTotalCount() throws ServerActionException {
        // do not mind searchString,to show all RFQ message
        String searchString = "";
        // getTotalCount and queryFromServer pass the same empty filters, so the total used for
        // paging matches the rows the pages return.
        String[] entityStatusArray = new String[0];
        return PurchasingServerActionManager.getInstance().getRfqMessageCountByStatusAndID(entityStatusArray, searchString);
      }

      /*
       * (non-Javadoc)
       * @see com.obriren.bb2.gui.base.AbstractListUI#queryFromServer(int,
       *      int)
       */
      public Collection queryFromServer(int firstIndex, int length)
              throws ServerActionException {
        // do not mind searchString,to show all RFQ message
        String searchString = "";
        String[] entityStatusArray = new String[0];
        return PurchasingServerActionManager.getInstance().findRfqMessagesByStatusAndID(
                                                                                           entityStatusArray,
                                                                                           searchString,
                                                                                           firstIndex, length);
      }

    };
    // One resource key serves the pane label, the window title, the set header and getHeaderTitle,
    // so all of them show the same text.
    ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePage.AllRFQMessage"));
    ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePage.AllRFQMessage"));
    return ui;
  }
}
