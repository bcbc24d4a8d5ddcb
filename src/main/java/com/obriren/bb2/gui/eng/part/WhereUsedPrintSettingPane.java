/*
 * Print-settings panel for the where-used report. It shows a language selector, and when the
 * dialog is confirmed it hands the parent UI's where-used result to the print framework through
 * the inherited data field. The file name and the selected locale are also read from here.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;

public class WhereUsedPrintSettingPane extends PrintSettingPane {

    TableLayout layout = new TableLayout();
    JLabel lbLanguage = new JLabel();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    /**
     * Owning UI; its where-used result is both the print data and the source of the file name.
     */
    PartWhereUsedUI parent;

    public WhereUsedPrintSettingPane(PartWhereUsedUI parent) {
        super(true);
        this.parent = parent;
        init();
    }

    private void init() {
        lbLanguage.setText(PurchasingUtil.getString("AuditOnDemandPrintSettingPane.Language"));
        setLayout(layout);
        add(lbLanguage);
        add(txtLanguage);
    }

    @Override
    public boolean checkInputAndGetData() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // The parent's result object becomes the print data as is; this panel does not build or
        // change it.
        data = parent.vo;
        // No field is validated, so the check always passes.
        return true;
    }

    @Override
    public String getPrintDialogTitle() {
        return EngineeringUtil.getString("PartWhereUsedUI.PartWhereUsedPrintSetting");
    }

    @Override
    public String getPrintFileName() {
        // Matches the generator's getFileName, so both use the part number.
        return parent.getVo().getPartBasicInfo().getPartPk().getPartNumber();
    }

    @Override
    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }
}
