/*
 * Opens a home-page list of calibrations that are due, with no search inputs. getSearchResultUI
 * returns an anonymous CalibrationListUI whose count and page queries call the due-calibration
 * methods of ManServerActionManager, then gives it localized title and header strings.
 */
package com.obriren.bb2.gui.man.calibration;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class CalibrationHomePageDueSearchPane extends HomePageBaseSearchPane {

    public CalibrationHomePageDueSearchPane() {
        super(ManufacturingUtil.getString("CalibrationHomePageDueSearchPane.Super")); //$NON-NLS-1$
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        final CalibrationListUI ui = new CalibrationListUI() {

            {
                // the due-calibration list offers no quick search, so remove the pane
                getOperationPane().deleteQuickSearchPane();
            }

            public int getTotalCount() throws ServerActionException {
                // Neither query takes a key. The count and each page come from the same
                // due-calibration set on the server, paged by firstIndex and length.
                return ManServerActionManager.getInstance().getCalibrationsDueCount();
            }

            public Collection queryFromServer(int firstIndex, int length) throws
                    ServerActionException {
                return ManServerActionManager.getInstance().findCalibrationsDue(firstIndex, length);
            }
        };
        ui.setTitle(ManufacturingUtil.getString("CalibrationHomePageDueSearchPane.Title")); //$NON-NLS-1$
        ui.setHeaderTitle(ManufacturingUtil.getString("CalibrationHomePageDueSearchPane.HeaderTitle")); //$NON-NLS-1$

        return ui;
    }

}
