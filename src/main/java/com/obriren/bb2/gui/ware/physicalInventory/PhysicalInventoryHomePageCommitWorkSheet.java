/*
 * Home page search pane that opens the commit listing for a worksheet. getSearchResultUI reads the
 * worksheet number and an uncommitted-only checkbox and rejects an empty or invalid number. It
 * then asks the server whether the worksheet exists, and only then loads its rows into a new
 * PhysicalInventoryCommitWorkSheetUI. Each rejection shows a message and returns null, so no
 * window opens.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class PhysicalInventoryHomePageCommitWorkSheet extends HomePageMultiRowSearchPane {
    public PhysicalInventoryHomePageCommitWorkSheet() {
        super(new String[]{WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.WorkSheet"),
                WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.ShowUnCommitedItemOnly")},
                new JComponent[]{new JTextField(), new JCheckBox("", true)},
                WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.CommitInventoryWorkSheet")
        );
        ((JCheckBox) getInputComponent(1)).setBackground(ColorStore.BACKGROUND_HOMEPAGE);
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        String wsNumber = ((JTextField) getInputComponent(0)).getText();
        if (wsNumber == null || wsNumber.isEmpty()) {
            CommonUI.showInputRequied(getInputComponent(0), WareHouseUtil.getString(
                    "PhysicalInventoryHomePageCommitWorkSheet.WorkSheet"));
            return null;
        } else if (!ClientUtil.isDoubleDigit(wsNumber, false)) {
            CommonUI.showMessage(this, BB2Translator.getString("ClientUtil.InvalidEntry") + " " + StringUtil.removeLastColon(WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.WorkSheet")));
            ((JTextField) getInputComponent(0)).requestFocus();
            return null;
        }
        boolean showUnCommitOnly = ((JCheckBox) getInputComponent(1)).isSelected();
        // The text has passed the check above and is parsed as a decimal int.
        int ws = new Integer(wsNumber);
        boolean isExist = WarehouseServerActionManager.getInstance().isPhysicalWorkSheetExist(ws);
        if (!isExist) {
            CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.WorkSheet") + ws +
                    WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.doesnotexist"));
            return null;
        }
        PhysicalInventoryCommitWorkSheetUI ui = new PhysicalInventoryCommitWorkSheetUI();
        // Offset 0 and limit Integer.MAX_VALUE load every matching row in one call; an empty
        // result still opens the window.
        ArrayList result = (ArrayList) WarehouseServerActionManager.getInstance().findCommitPhysicalInventoryListResults(ws, showUnCommitOnly, 0, Integer.MAX_VALUE);
        // The three-argument VO carries no page number.
        ui.setVO(new PhysicalInventoryWorkSheetVO(result, ws, showUnCommitOnly));
        return ui;
    }
}
