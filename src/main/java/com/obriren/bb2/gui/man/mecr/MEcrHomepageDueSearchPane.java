/*
 * Lists the MECRs that the server reports as due, with no user input. The returned EcrListUI gets
 * its total from the due count. It fetches its rows a page at a time from the due query, passing
 * the client language code.
 */
package com.obriren.bb2.gui.man.mecr;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.ecr.EcrListUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class MEcrHomepageDueSearchPane extends HomePageBaseSearchPane {


    public MEcrHomepageDueSearchPane() {
        super(EngineeringUtil.getString("MEcrHomePageDueSearchPane.SearchButton"));
     }


     public ClientUI getSearchResultUI() throws ServerActionException {
         EcrListUI ui = new EcrListUI(true) {
             {
                 // This instance initializer runs while the list is being built and removes the
                 // quick-search pane. Unlike the searches by number or by tool, no quick-search
                 // hooks are overridden here.
                 getOperationPane().deleteQuickSearchPane();
             }

             public int getTotalCount() throws ServerActionException {
                 return ManServerActionManager.getInstance().getDueManufacturerECRequestsCount();
             }

             public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                 return ManServerActionManager.getInstance().
                           findDueManufacturerECRequest(ClientContext.getLanguageCode(),firstIndex, length);
             }
         };

         ui.setTitle(EngineeringUtil.getString("MEcrHomePageDueSearchPane.Title"));
         ui.setHeaderTitle(EngineeringUtil.getString("MEcrHomePageDueSearchPane.HeaderTitle"));
         return ui;
     }

}
