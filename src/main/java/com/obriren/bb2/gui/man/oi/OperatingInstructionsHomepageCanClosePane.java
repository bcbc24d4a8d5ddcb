/*
 * Lists operating instructions in status FINISHINSPECTION with no other filter, through the same
 * filtered server count and find calls that the full search pane uses.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class OperatingInstructionsHomepageCanClosePane extends HomePageBaseSearchPane {

    public OperatingInstructionsHomepageCanClosePane() {
        super(ManufacturingUtil.getString("OperatingInstructionsHomepageCanClosePane.SearchCanbeClosed"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        return new OperatingInstructionsListUI() {
            // Every filter is an empty string except the eighth, status. The ninth, the inspection
            // report number, is empty too. queryFromServer passes the same filters, so the total
            // matches the rows it pages through.
            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getOperatingInstructionsCount("", "", "", "", "", "", "", "FINISHINSPECTION", "");
            }

            public Collection queryFromServer(int firstItem, int count) throws ServerActionException {
                return ManServerActionManager.getInstance().findOperatingInstructions("", "", "", "", "", "", "", "FINISHINSPECTION", "", firstItem, count);
            }
        };
    }

}
