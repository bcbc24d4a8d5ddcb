/*
 * Lists operating instructions in the request-inspection state, using the server's dedicated count
 * and page calls rather than the filtered search.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class OperatingInstructionsHomepageRequestInspectionPane extends HomePageBaseSearchPane {

    public OperatingInstructionsHomepageRequestInspectionPane() {
        super(ManufacturingUtil.getString("OperatingInstructionsHomepageRequestInspectionPane.SearchRequestInspection"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        return new OperatingInstructionsListUI() {
            // Both overrides rely on the same request-inspection server query. A change to one has
            // to be mirrored in the other so the total covers exactly the rows reachable by paging
            // with firstItem and count.
            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getRequestInspectionOperatingInstructionsCount();
            }

            public Collection queryFromServer(int firstItem, int count) throws ServerActionException {
                return ManServerActionManager.getInstance().findRequestInspectionOperatingInstructions(firstItem, count);
            }
        };
    }

}
