/*
 * Finds equipment due within a number of days typed by the user, converted to hours before
 * querying the server. getSearchResultUI validates the field and converts the value. It then
 * builds an EquipmentListUI whose paging query and total count both use that hour value. Quick
 * search in the list converts its own text the same way.
 */
package com.obriren.bb2.gui.man.equipment;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class EquipmentHomePageByHoursSearchPane extends HomePageSingleTextFieldSearchPane {

    public EquipmentHomePageByHoursSearchPane() {
        super(ManufacturingUtil.getString("MaintenanceHomePageByHoursSearchPane.2SearchPastDuebyHour"), true);
        // The default of 1 day searches for 24 hours.
        getTextField().setText("1");
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        // The field must hold an integer; if not, null is returned and no result view opens.
        boolean check = ClientUtil.isInteger("Days", getTextField(), this);
        if (!check) {
            return null;
        }
        int hours = 0;
        try {
            hours = Integer.valueOf(input);
            // Days become hours, e.g. 3 gives 72.
            hours = hours * 24;
            // A negative result, from negative input or from a product that wraps, e.g. 100000000
            // × 24 wrapping to -1894967296, is replaced by Integer.MAX_VALUE.
            if (hours < 0) {
                hours = Integer.MAX_VALUE;
            }

        } catch (NumberFormatException e) {
            CommonUI.showMessage(this, BB2Translator.getString("ClientUtil.InvalidEntry") + " " + input);
            return null;
        }

        // Copied into a final local so the anonymous list UI can use it.
        final int hour = hours;
        EquipmentListUI ui = new EquipmentListUI() {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return ManServerActionManager.getInstance().findEquipmentsByHours(hour, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getEquipmentByHours(hour);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                // Quick-search text is converted from days to hours in the same way as the main search.
                // Text that is not a number throws NumberFormatException.
                int value = Integer.valueOf(searchText) * 24;
                if (value < 0) {
                    value = Integer.MAX_VALUE;
                }
                return ManServerActionManager.getInstance().findEquipmentsByHours(value, firstIndex, length);
            }

            // Uses the same conversion as getDataOnQuickSearch so the count matches the rows
            // returned.
            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                int value = Integer.valueOf(searchText) * 24;
                if (value < 0) {
                    value = Integer.MAX_VALUE;
                }
                return ManServerActionManager.getInstance().getEquipmentByHours(value);
            }
        };
        ui.setSearchText(input);
        ui.setTitle(ManufacturingUtil.getString("MaintenanceHomePageByHoursSearchPane.Searchmaintenanceinhours")); //$NON-NLS-1$
        // The header shows the converted hours, not the typed days.
        ui.setHeaderTitle(ManufacturingUtil.getString("MaintenanceHomePageByHoursSearchPane.allequipmentsneed",
                hour + "")); //$NON-NLS-1$
        return ui;
    }

}
