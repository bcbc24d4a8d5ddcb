/*
 * Home page search pane that opens the final commit window for a worksheet. It checks the entered
 * number the same way as the commit search, confirms on the server that the worksheet exists, and
 * loads only its uncommitted rows. Any failed check shows a message and returns null, so no window
 * opens.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class PhysicalInventoryHomePageFinalCommitWorkSheet extends HomePageMultiRowSearchPane {
    public PhysicalInventoryHomePageFinalCommitWorkSheet() {
        super(new String[]{WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.WorkSheet")},
                new JComponent[]{new JTextField()},
                WareHouseUtil.getString("PhysicalInventoryHomePageFinalCommitWorkSheet.FinalCommitInventoryWorkSheet")
        );

    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        String workSheetNumber = ((JTextField) getInputComponent(0)).getText();
        // The localized label serves as the required-field name and, without its trailing colon,
        // in the invalid-entry message.
        String property = WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.WorkSheet");
        if (workSheetNumber == null || workSheetNumber.isEmpty()) {
            CommonUI.showInputRequied(getInputComponent(0), property);
            return null;
        } else if (!ClientUtil.isDoubleDigit(workSheetNumber, false)) {
            CommonUI.showMessage(this, BB2Translator.getString("ClientUtil.InvalidEntry") + " " + StringUtil.removeLastColon(property));
            return null;
        }
        int ws = new Integer(workSheetNumber);
        boolean isExist = WarehouseServerActionManager.getInstance().isPhysicalWorkSheetExist(ws);
        if (!isExist) {
            CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryHomePageFinalCommitWorkSheet.WorkSheet") + ws +
                    WareHouseUtil.getString("PhysicalInventoryHomePageFinalCommitWorkSheet.doesnotexist"));
            return null;
        }

        PhysicalInventoryFinalCommitWorkSheetUI ui = new PhysicalInventoryFinalCommitWorkSheetUI();
        // true restricts the list to uncommitted rows; offset 0 and limit Integer.MAX_VALUE take
        // them all.
        ArrayList result = (ArrayList) WarehouseServerActionManager.getInstance().findCommitPhysicalInventoryListResults(ws, true, 0, Integer.MAX_VALUE);
        // Unlike the commit search, an empty list opens nothing, so a worksheet with no
        // uncommitted rows shows the no-data message.
        if (result == null || result.isEmpty()) {
            CommonUI.showNoData(this);
            return null;
        }
        // The two-argument VO carries neither a page number nor a filter flag.
        ui.setVO(new PhysicalInventoryWorkSheetVO(result, ws));
        return ui;
    }
}
