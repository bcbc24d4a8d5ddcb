/*
 * Print options form for an incident: an incident-number field prefilled from the detail window
 * and a print-language combo box. checkInputAndGetData looks the typed number up through
 * CSServerActionManager and leaves the result in the inherited data field, where
 * IncidentPrintGenerator reads it; the same number serves as dialog title and file name.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.common.CustomerServiceIncidentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class IncidentPrintSettingPane extends PrintSettingPane {

    TableLayout mainLayout = new TableLayout(10, 10);

    JLabel lb1 = new JLabel(CustomerServiceUtil
            .getString("IncidentPrintSettingPane.CustomerServiceIncident"));

    JLabel lb2 = new JLabel(CustomerServiceUtil
            .getString("IncidentPrintSettingPane.PrintLanguage"));

    JTextField txtIncident = new JTextField();

    LanguageComboBox lanCb = new LanguageComboBox();

    /**
     * Failures in setup or prefill, such as the detail window having no incident yet, are shown
     * with ClientUtil.showException instead of being thrown.
     */
    public IncidentPrintSettingPane(IncidentUI incidentUI) {
        try {
            init();
            txtIncident.setText(incidentUI.vo.getIncidentNumber());
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    private void init() {
        this.setLayout(mainLayout);
        add(lb1);
        add(txtIncident);
        add(lb2);
        add(lanCb);
    }

    /**
     * Returns false when no incident matches the typed number; data is overwritten either way, so
     * a failed lookup leaves it null.
     */
    public boolean checkInputAndGetData() throws Exception {
        CustomerServiceIncidentVO vo = CSServerActionManager.getInstance()
                .findIncidentByPk(txtIncident.getText());
        data = vo;
        if (data != null)
            return true;
        return false;

    }

    public String getPrintDialogTitle() {
        return txtIncident.getText();
    }

    public String getPrintFileName() {
        return txtIncident.getText();
    }

    @Override
    public Locale getSelectedLocale() {
        return lanCb.getSelectedLocale();
    }

}
