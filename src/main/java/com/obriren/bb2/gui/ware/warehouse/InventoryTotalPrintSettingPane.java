/*
 * Print options pane for the inventory totals report, offering one yes/no choice of whether to
 * print the standard-cost column. InventoryTotalPrintGenerator reads that choice when it is
 * constructed.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Locale;

import javax.swing.JLabel;

public class InventoryTotalPrintSettingPane extends PrintSettingPane {

    /**
     * Package-visible so the generator can read its value directly.
     */
    YesNoComboBox cbPrintStdCost = new YesNoComboBox();

    InventoryTotalUI parent = null;

    public InventoryTotalPrintSettingPane(InventoryTotalUI parent) {

        this.parent = parent;

        setLayout(new TableLayout());
        add(new JLabel(WareHouseUtil.getString("InventoryTotalPrintSettingPane.PrintStdCost")));
        add(cbPrintStdCost);
        // Registers the combo box with the inherited print-option handling under this key.
        addPrintOption("INVENTORY_TOTAL_PRINT_STD_COST", cbPrintStdCost);
    }

    public boolean checkInputAndGetData() throws Exception {
        // No input needs validation, so this always reports success.
        return true;
    }

    @Override
    protected String getID() {
        return "INVENTORY_TOTAL_PRINT";
    }

    public String getPrintDialogTitle() {
        // Same text as the InventoryTotalUI window title: company name, report heading and company
        // currency, separated by single spaces; getPrintFileName builds the identical string.
        return CompanySettingServerActionManager.getInstance().getCompanyName() + " " +
                WareHouseUtil.getString("InventoryTotalUI.InventoryTotalsby") + " " +
                CompanySettingServerActionManager.getInstance().getCompanyCurrency();
    }

    public String getPrintFileName() {
        return CompanySettingServerActionManager.getInstance().getCompanyName() + " " +
                WareHouseUtil.getString("InventoryTotalUI.InventoryTotalsby") + " " +
                CompanySettingServerActionManager.getInstance().getCompanyCurrency();
    }

    public Locale getSelectedLocale() {
        // Takes the client's current locale rather than a choice made in this pane.
        return ClientContext.getLocale();
    }
}
