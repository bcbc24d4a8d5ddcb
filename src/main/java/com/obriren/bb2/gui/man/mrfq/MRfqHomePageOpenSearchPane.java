/*
 * Home-page pane that lists open request-for-quote items. getSearchResultUI builds an
 * RfqItemListUI subclass whose count and paged queries go to the manufacturing server manager's
 * open-item calls. The subclass drops the quick-search box and sets its own header title.
 */
package com.obriren.bb2.gui.man.mrfq;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.rfq.RfqItemListUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class MRfqHomePageOpenSearchPane extends HomePageBaseSearchPane {
    public MRfqHomePageOpenSearchPane() {
        super(PurchasingUtil.getString("RfqHomePageOpenSearchPane.Super"));
    }
    
    public ClientUI getSearchResultUI() throws ServerActionException {
        RfqItemListUI ui = new RfqItemListUI(true) {
            {
                getOperationPane().deleteQuickSearchPane();
            }
            
            public int getTotalCount()  throws ServerActionException {
                return ManServerActionManager.getInstance().getOpenRequestForQuoteItemListResultsCount();
            }

            // Fetches from the server the page of open items given by the start offset and the
            // requested number of rows.
            public Collection queryFromServer(int start, int number)  throws ServerActionException {
                return ManServerActionManager.getInstance().findOpenRequestForQuoteItemListResults(start, number);
            }
            
            public String getHeaderTitle(){
                return PurchasingUtil.getString("MRfqHomePageOpenSearchPane.HeaderTitle");
            }
        };
        return ui;
    }
    
}
