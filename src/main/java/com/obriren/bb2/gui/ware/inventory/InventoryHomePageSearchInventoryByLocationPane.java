/*
 * Builds an on-hand search form with a location text field, part number, part type and two check
 * boxes, and returns an OnHandByLocationListUI that queries WarehouseServerActionManager with
 * those inputs. The list reads each input by position, turns the two check boxes into the boolean
 * flags the server calls take, and builds its header title from the location and the on-hand
 * choice.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.warehouse.OnHandByLocationListUI;

import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class InventoryHomePageSearchInventoryByLocationPane extends HomePageMultiRowSearchPane {
    /**
     * Default form: no preset location, and the list-all-locations box starts checked.
     */
    public InventoryHomePageSearchInventoryByLocationPane() {
       this(null, true);
    }
    /**
     * location seeds the text field and listAllLocations the starting state of the last check box;
     * the trailing spaces lengthen the location label text.
     */
    public InventoryHomePageSearchInventoryByLocationPane(String location, boolean listAllLocations) {
        super(new String[]{WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.Location") + "          ",
                        WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.PartNumber"),
                        WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.PartType"),
                        WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.ShowOnHandOnly"),
                        WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.Listalllocations")},
                new JComponent[]{new JTextField(location), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(),
                        new JCheckBox(), new JCheckBox("", listAllLocations)},
                        WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.2SearchInventorybyLocation"));
        // The check boxes at indexes 3 and 4 are made non-opaque so the pane behind them shows
        // through.
        getInputComponent(3).setOpaque(false);
        getInputComponent(4).setOpaque(false);
    }

    public ClientUI getSearchResultUI()  throws ServerActionException {

        // Each call builds a new list whose getters call getValue on every use, so queries and
        // title follow the current inputs.
        OnHandByLocationListUI ui = new OnHandByLocationListUI(){
            String getPartLocation() {
                return (String)getValue(0);
            }
            String getPartNumber() {
                return (String)getValue(1);
            }
            String getPartType() {
                return (String)getValue(2);
            }
            // The server's listZeroOnhand flag: true when index 3 has no value or is unchecked, false only when it is
            // checked.
            boolean showOnHandGTZero() {
                Object o = getValue(3);
                return o == null ? true : ((Boolean) o).booleanValue() == false ? true : false;
            }
            // An unset value counts as unchecked; otherwise the box state is returned, and the
            // flag is sent only by queryFromServer.
            boolean isListOtherLocationsForSomeParts() {
                Object o = getValue(4);
                return o == null ? false : ((Boolean) o).booleanValue();
            }
            public java.util.Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findPartOnhandResultsByLocate(
                        getPartLocation(), getPartNumber(), getPartType(), showOnHandGTZero(),
                        isListOtherLocationsForSomeParts(), firstIndex, length);
            }

            // Passes location, part filters and the on-hand flag but not the list-all-locations
            // flag, so the total is worked out without it.
            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getPartOnhandResultsCountByLocate(
                        getPartLocation(), getPartNumber(), getPartType(), showOnHandGTZero());
            }

            // Builds the title from the base text, adds the location when one is entered, and adds
            // the on-hand suffix when the on-hand-only box is checked (showOnHandGTZero() is false).
            public String getHeaderTitle() {
                String title = WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.OnHandInventoryList");
                // Example: with location A-01 entered and the on-hand box checked, the title ends
                // in the by-location text, two spaces, A-01, a space and the on-hand-only text.
                if(! ClientUtil.isNullObject(getPartLocation())) {
                    title = title + " " + WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.byLocation") +
                            "  " + getPartLocation();
                }
                if(!showOnHandGTZero()) {
                    title = title + " " + WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.ShowOnHandOnly");
                }
                return title;
            }
        };
        return ui;
    }
}
