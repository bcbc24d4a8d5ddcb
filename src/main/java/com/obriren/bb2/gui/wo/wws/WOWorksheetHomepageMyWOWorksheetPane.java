/*
 * Homepage search pane listing the worksheets of the logged-in user. Each search reads the user's
 * reference id from the server once, then uses it as the employee id for the total count and for
 * every paged query of the list.
 */
package com.obriren.bb2.gui.wo.wws;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;

public class WOWorksheetHomepageMyWOWorksheetPane
    extends HomePageBaseSearchPane {

    public WOWorksheetHomepageMyWOWorksheetPane(){
        super(WorkOrderUtil.getString("WOWorksheetHomepageMyWOWorksheetPane.MyWOorkSheet"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException{
        // The same id is captured by both overrides below and appended to the titles.
        String id = SecurityServerActionManager.getInstance().getUserBySelf().getRefId() ;

        WOWorksheetListUI ui = new WOWorksheetListUI() {
            @Override
            public int getTotalCount() throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().getWorkOrderWorkSheetByCountByEmployeeId(id);
            }

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Paging arguments are passed to the server unchanged.
                return WorkOrderServerActionManager.getInstance().findWorkOrderWorkSheetByEmployeeId(id,firstIndex,length) ;
            }
        };
        // The title and the header both get the id appended after a space.
        ui.setTitle(WorkOrderUtil.getString("WOWorksheetHomepageMyWOWorksheetPane.AllMyWorksheets") + " " + id);
        ui.setHeaderTitle(WorkOrderUtil.getString("WOWorksheetHomepageMyWOWorksheetPane.AllMyWorksheets") + " " + id);
        return ui ;
    }
}
