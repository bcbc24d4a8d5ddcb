/*
 * Provides the print options for a commit worksheet: the worksheet number, the uncommitted-only
 * filter and the language. The fields start from the parent window's current worksheet and
 * checkbox. checkInputAndGetData checks the number and then fills data, which the print generator
 * reads. For the parent's worksheet and filter it reuses the rows already loaded. Otherwise it
 * first checks that the worksheet exists, then fetches its rows from the server.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class CycleCountCommitWorkSheetPrintSettingPane extends PrintSettingPane {
    /**
     * The window this pane was opened from; it supplies the starting values, the loaded rows and,
     * through the generator, the table sort order.
     */
    CycleCountCommitWorkSheetUI parent;
    TableLayout         layout              = new TableLayout();
    JLabel              lbWorkSheetNumber   = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.WorkSheet"));
    JLabel              lbLanguage          = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.Language"));
    JTextField          txtWorkSheetNumber  = new JTextField();
    LanguageComboBox    txtLanguage         = new LanguageComboBox();
    JLabel              lbShowUnCommitOnly  = new JLabel(WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.ShowUnCommitedItemOnly"));
    JCheckBox           txtShowUnCommitOnly = new JCheckBox("",true);
    
    public CycleCountCommitWorkSheetPrintSettingPane(CycleCountCommitWorkSheetUI parent) {
        super(true);
        this.parent = parent;
        init();
        txtWorkSheetNumber.setText(parent.workSheetNumber + "");
        // Copies the parent's checkbox, which can differ from the filter the parent's rows were
        // loaded with; in that case the reuse check fails and the rows are fetched again.
        txtShowUnCommitOnly.setSelected(parent.txtShowUnCommitOnly.isSelected());
    }

    /**
     * Throws NumberFormatException when the field does not hold an integer.
     */
    public int getWorkSheetNumber(){
        return new Integer(txtWorkSheetNumber.getText());
    }
    
    private void init(){
        this.setLayout(layout);
        this.add(lbWorkSheetNumber);
        this.add(txtWorkSheetNumber);
        this.add(lbShowUnCommitOnly);
        this.add(txtShowUnCommitOnly);
        this.add(lbLanguage);
        this.add(txtLanguage);
        
    }
    /**
     * The file name is the worksheet number text as typed, for example "12".
     */
    public String getPrintFileName() {
        return txtWorkSheetNumber.getText();
    }

    public boolean checkInputAndGetData() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // Text that is not an integer makes new Integer throw a NumberFormatException out of this
        // method, instead of showing the invalid-number message.
        int workSheetNumber = new Integer(this.txtWorkSheetNumber.getText());
        // Zero and negative numbers are rejected; the field is cleared and gets focus, and no data
        // is set.
        if (workSheetNumber < 1) {
            CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.InvalidWorkSheetNumber") + " "
                    + this.txtWorkSheetNumber.getText());
            this.txtWorkSheetNumber.setText("");
            this.txtWorkSheetNumber.requestFocus();
            return false;
        }

        // For the parent's own worksheet the already loaded rows are reused without a server call,
        // as long as the filter checkbox matches the filter those rows were loaded with.
        if ((parent.workSheetNumber + "").equalsIgnoreCase(this.txtWorkSheetNumber.getText())
                && txtShowUnCommitOnly.isSelected() == parent.showUnCommitOnly){
            this.data = parent.vo;
            return true;
        }
        // Another worksheet, or the same one with a different filter, is first checked on the
        // server; when it is missing, data is left unchanged.
        boolean isExist = WarehouseServerActionManager.getInstance().isCycleWorkSheetExist(workSheetNumber);
        if (!isExist) {
            CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.WorkSheet") + workSheetNumber + WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.doesnotexist"));
            return false;
        }
        // Passes 0 and Integer.MAX_VALUE as the range bounds, so this caller asks for the rows
        // without a page limit.
        this.data = WarehouseServerActionManager.getInstance().findCommitCycleCountListResults(workSheetNumber,txtShowUnCommitOnly.isSelected(),0,Integer.MAX_VALUE);
        return true;
    }

    /**
     * The language chosen in the combo decides the locale of the printout.
     */
    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }


    public String getPrintDialogTitle() {
        return WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintSettingPane.PhysicalInventoryCountPrint");
    }


}
