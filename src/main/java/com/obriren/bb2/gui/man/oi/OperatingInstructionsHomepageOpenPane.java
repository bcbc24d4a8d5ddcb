/*
 * Lists open operating instructions through the server's dedicated open count and page queries,
 * with no user input.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class OperatingInstructionsHomepageOpenPane extends HomePageBaseSearchPane {

    public OperatingInstructionsHomepageOpenPane() {
        super(ManufacturingUtil.getString("OperatingInstructionsHomepageOpenPane.SearchOpen"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        return new OperatingInstructionsListUI() {
            // The open set is decided by these server calls, not by a status filter as in the full
            // search. Count and page must keep using the matching pair so paging stays consistent.
            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getOpenOperatingInstructionsCount();
            }

            public Collection queryFromServer(int firstItem, int count) throws ServerActionException {
                return ManServerActionManager.getInstance().findOpenOperatingInstructions(firstItem, count);
            }
        };
    }

}
