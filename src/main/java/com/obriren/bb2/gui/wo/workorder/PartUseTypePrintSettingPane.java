/*
 * Settings body for printing one part-use-type: it offers only a language choice. When confirmed,
 * it hands the owning detail window's current VO to the base class as the print data. The data and
 * file-name methods read the parent window's vo and use-type field. Only the PartUseTypeUI
 * constructor supplies that parent; the no-arg constructor leaves parent null, and those methods
 * would then throw NullPointerException.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Locale;

import javax.swing.JLabel;

public class PartUseTypePrintSettingPane extends PrintSettingPane {
    PartUseTypeUI parent = null;
    TableLayout layout = new TableLayout();
    JLabel lbLanguage = new JLabel();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    public PartUseTypePrintSettingPane() {
        this(null);
    }

    public PartUseTypePrintSettingPane(PartUseTypeUI parent) {
        super(true);
        this.parent = parent;
        init();
    }

    private void init() {
        lbLanguage.setText(PurchasingUtil.getString("AuditOnDemandPrintSettingPane.Language"));
        this.setLayout(layout);
        this.add(lbLanguage);
        this.add(txtLanguage);
    }

    /**
     * Trims the text fields in this pane, then stores the parent window's current VO in the
     * inherited data field. It performs no other check and always returns true.
     */
    public boolean checkInputAndGetData() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        data = parent.vo;
        return true;
    }

    public String getPrintDialogTitle() {
        return WorkOrderUtil.getString("PartUseTypeListUI.UseType");
    }

    /**
     * The file name is whatever text the detail window's use-type field currently shows.
     */
    public String getPrintFileName() {
        return parent.txtUseType.getText();
    }

    /**
     * The locale for the printout is taken from the language combo box.
     */
    public Locale getSelectedLocale() {
        return txtLanguage.getLocale();
    }
}
