/*
 * Print options for the audit report, adding one language chooser to the inherited print settings.
 * checkInputAndGetData trims the text fields, hands the parent UI's results to the inherited data
 * field and then returns true, and the file name and dialog title are fixed.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;

/**
 *  Audit On Demand Report print setting pane class
 */

public class AuditOnDemandPrintSettingPane extends PrintSettingPane {

    TableLayout layout = new TableLayout();
    JLabel lbLanguage = new JLabel();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    AuditOnDemandUI parent = null;

    public AuditOnDemandPrintSettingPane(AuditOnDemandUI parent) {
        super(true);
        this.parent = parent;
        init();
    }

    private void init() {
        lbLanguage.setText(PurchasingUtil.getString("AuditOnDemandPrintSettingPane.Language"));
        this.setLayout(layout);
        add(lbLanguage);
        add(txtLanguage);
    }

    public boolean checkInputAndGetData() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // The data is whatever parent.results holds when printing starts, not anything entered in
        // this pane.
        data = parent.results;
        return true;
    }

    public String getPrintFileName() {
        return "Audit_Report";
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return PurchasingUtil.getString("AuditOnDemandPrintSettingPane.ReportPrint");
    }
}
