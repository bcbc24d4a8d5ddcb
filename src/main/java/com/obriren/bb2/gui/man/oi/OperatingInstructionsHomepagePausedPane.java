/*
 * Lists paused operating instructions, taking the total and each page from the server's
 * paused-instruction calls.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class OperatingInstructionsHomepagePausedPane extends HomePageBaseSearchPane {

    public OperatingInstructionsHomepagePausedPane() {
        super(ManufacturingUtil.getString("OperatingInstructionsHomepagePausedPane.SearchPaused"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        return new OperatingInstructionsListUI() {
            // Only paging values are sent: queryFromServer fetches count rows from firstItem.
            // getTotalCount must count the same paused set, or the list's page range will not
            // match its rows.
            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getPausedOperatingInstructionsCount();
            }

            public Collection queryFromServer(int firstItem, int count) throws ServerActionException {
                return ManServerActionManager.getInstance().findPausedOperatingInstructions(firstItem, count);
            }
        };
    }

}
