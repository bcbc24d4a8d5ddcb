/*
 * Builds the form shown before an engineering change request is printed, with a request number
 * field filled from the owning EcrUI's loaded record and a language picker set to the client
 * locale. When input is checked, the typed number becomes the request record stored in the
 * inherited data field. If the number matches the parent's record, ignoring case, that record is
 * reused; otherwise the record is fetched from the engineering server. The same number is the
 * print file name, and the chosen language is the print locale.
 */
package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * <b><code>EcrPrintSettingPane</code></b>
 * <p/>
 * This is a print setting pane for ECR.
 */
public class EcrPrintSettingPane extends PrintSettingPane implements HelpTarget {
    TableLayout layout = new TableLayout();

    JLabel lbEcrNumber = new JLabel();
    JLabel lbLanguage = new JLabel();

    JTextField txtEcrNO = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    EcrUI parent = null;

    /**
     * The parent's vo must already hold a record, because its request number fills the field here.
     */
    public EcrPrintSettingPane(EcrUI parent) {
        this.parent = parent;
        jinit();

        txtEcrNO.setText(parent.vo.getEngineeringChangeRequestNumber());
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
    }
    
    @Override
    public String getHelpKey() {
        // Any number starting with E in either case, such as "e12", gets the ECR help page; every
        // other number gets the MECR page.
        if (parent.vo.getEngineeringChangeRequestNumber().toUpperCase().startsWith("E"))
            return "EcrPrintSettingPane";
        else
            return "MecrPrintSettingPane";
    }

    void jinit() {
        this.setLayout(layout);

        lbLanguage.setText(EngineeringUtil.getString("EcrPrintSettingPane.Language"));
        lbEcrNumber.setText(EngineeringUtil.getString("EcrPrintSettingPane.ECR"));

        this.add(lbEcrNumber);
        this.add(txtEcrNO);
        this.add(lbLanguage);
        this.add(txtLanguage);
    }

    @Override
    public boolean checkInputAndGetData() throws Exception {
        // Trimming comes first so that a number typed with stray spaces still matches the parent's
        // record or the server lookup.
        ClientUtil.trimWindowTextFields(this);
        if (parent.vo.getEngineeringChangeRequestNumber().equalsIgnoreCase(txtEcrNO.getText())) {
            data = parent.vo;
            return true;
        } else {
            data = EngServerActionManager.getInstance().getECRequest(txtEcrNO.getText());
            // A null result means the server has no request with that number, so the user is told,
            // and false reports the input as unusable.
            if (data != null) {
                return true;
            } else {
                CommonUI.showMessage(this, EngineeringUtil.getString("EcrPrintSettingPane.ECRdoesnotExist", txtEcrNO.getText()));
                return false;
            }
        }
    }


    @Override
    public String getPrintFileName() {
        return txtEcrNO.getText();
    }

    @Override
    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    @Override
    public String getPrintDialogTitle() {
        return EngineeringUtil.getString("EcrPrintSettingPane.EngineeringChangeRequestPrint");
    }
}
