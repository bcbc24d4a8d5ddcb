/*
 * Searches work centers by number: the text from a WorkCenterPickPane is trimmed and drives a
 * paged list window, and both its count and its page queries go to the server.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.WorkCenterPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

public class WorkCenterHomePageByWCSearchPane extends HomePageSingleRowSearchPane{
    public WorkCenterHomePageByWCSearchPane() {
        super(ManufacturingUtil.getString("WorkCenterHomePageLoadSearchPane.WorkCenter"),
              new WorkCenterPickPane(),
              ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Super"));
    }

    public ClientUI getSearchResultUI() throws com.obriren.bb2.gui.ServerActionException {


        // The text is read once into a final local, so the count and every page query use the
        // value seen when the search ran, even if the pick pane is edited later.
        final String input = ((WorkCenterPickPane)this.getComponent()).getText().trim();
        WorkCenterListUI ui = new WorkCenterListUI() {
             public Collection queryFromServer(int firstIndex, int maxLength) throws com.obriren.bb2.gui.ServerActionException {
                        return ManServerActionManager.getInstance().findWorkCenterByWcNumber(input,  firstIndex, maxLength);
             }

             public int getTotalCount() throws ServerActionException {
                 // The int this call returns serves as the total match count that the list uses
                 // for paging.
                 return ManServerActionManager.getInstance().getWorkCenterByWcNumber(input);
             }
         };

        // The same trimmed text is handed to the list as its search text and appended to the
        // header title.
        ui.setSearchText(input);
        ui.setTitle(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Title"));
        ui.setHeaderTitle(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.HeaderTitle")+input);
        return ui;
    }
}
