/*
 * Offers a report search pane that lists open purchase orders which have not been acknowledged.
 * Opening it builds an anonymous PurchaseOrderListUI with its quick search removed and its own
 * column configuration file. Both the row pages and the total count come from the purchasing
 * server's not-acknowledged queries.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class PurchaseOrderHomePageAcknowledgedNOSearchPane extends HomePageBaseSearchPane
{
   public PurchaseOrderHomePageAcknowledgedNOSearchPane()
   {
      super(PurchasingUtil.getString("PurchaseOrderHomePageOpenSearchPane.SearcbyAcknowledged"));
   }

   public ClientUI getSearchResultUI() throws ServerActionException
   {
      PurchaseOrderListUI ui = new PurchaseOrderListUI(false)
      {
         {
            // This instance initializer runs after the superclass constructor, so the operation
            // pane already exists when its quick search pane is removed.
            getOperationPane().deleteQuickSearchPane();
         }

         protected String getConfFileName()
         {
            // Loads the column layout from this configuration file instead of the list's default
            // file.
            return "PurchaseOrderAcknowledgedisNOResult.xml";
         }

         public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
         {
            // Fetches one page of at most length rows, starting at firstIndex.
            return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderNotAcknowledged(firstIndex, length);
         }

         public int getTotalCount() throws ServerActionException
         {
            // The list uses this total for paging, so it should agree with the rows that
            // queryFromServer returns.
            return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderNotAcknowledged();
         }

         public String getHeaderTitle()
         {
            return PurchasingUtil.getString("PurchaseOrderHomePageAcknowledgedNOSearchPane.Title");
         }
      };

      return ui;      
   }
}
