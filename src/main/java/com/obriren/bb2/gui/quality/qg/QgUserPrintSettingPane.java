/*
 * Print setting form for one quality group record, opened from a QgUserUI. The parent's vo fills
 * the customer ID and name fields, and the language combo starts at the client locale. Before
 * printing, checkInputAndGetData turns the fields into the inherited data field, either reusing
 * the parent's record or looking one up on the server. The customer ID text also names the print
 * file, and the combo gives the print locale.
 */
package com.obriren.bb2.gui.quality.qg;

import com.obriren.bb2.common.QualityGroupPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class QgUserPrintSettingPane
    extends PrintSettingPane {
    TableLayout layout = new TableLayout();
    JLabel lbQGUSername = new JLabel();
    JLabel lbQGUSerId = new JLabel();
    JLabel lbLanguage = new JLabel();

    JTextField txtQGUSername = new JTextField();
    JTextField txtQGUSerId = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();

    /**
     * Must be non-null with a non-null vo, because both the constructor and checkInputAndGetData
     * read parent.vo.
     */
    QgUserUI parent = null;

    public QgUserPrintSettingPane(QgUserUI parent) {
        this.parent = parent;
        // A failure in jinit is shown but does not stop construction, so the fields are still
        // filled below.
        try {
            jinit();
        }
        catch (Exception e) {
            ClientUtil.showException(this, e);
        }
        // The fields start with the parent record's key, so printing unchanged takes the no-lookup
        // path in checkInputAndGetData.
        this.txtQGUSername.setText(parent.vo.getPk().getUserName());
        this.txtQGUSerId.setText(parent.vo.getPk().getAddId());
        this.txtLanguage.setSelectedLocal(ClientContext.getLocale());
    }

    void jinit() {
        this.setLayout(layout);
        lbLanguage.setText(QualityUtil.getString("QgUserPrintSettingPane.Language"));
        lbQGUSername.setText(QualityUtil.getString("QgUserPrintSettingPane.Name"));
        lbQGUSerId.setText(QualityUtil.getString("QgUserPrintSettingPane.CustomerID"));
        this.add(lbQGUSerId);
        this.add(txtQGUSerId);
        this.add(lbQGUSername);
        this.add(txtQGUSername);
        this.add(lbLanguage);
        this.add(txtLanguage);
    }

    /**
     * check input before printing and load the quality group to print
     * @return boolean
     */
    public boolean checkInputAndGetData() throws Exception {
    	// Trimming first lets stray spaces in the fields still match the parent's key.
    	ClientUtil.trimWindowTextFields(this);
        QualityGroupPK pk;

        // A name and customer ID that match the parent's, ignoring case, reuse parent.vo without a
        // server lookup.
        if (parent.vo.getPk().getUserName().equalsIgnoreCase(this.txtQGUSername.getText())
            && parent.vo.getPk().getAddId().equalsIgnoreCase(this.txtQGUSerId.getText())) {
            data = parent.vo;
            return true;
        }
        else {
            // Reached when either field differs from the parent's key. A key is built from the
            // field texts, ID first, and loaded from the server; for example, editing only the
            // name looks up the same ID with the new name.
            pk = new QualityGroupPK(txtQGUSerId.getText(),
                                    txtQGUSername.getText());
            data = QualityServerActionManager.getInstance().findQualityGroupByPk(pk);
            // No record for that key shows the customer ID label, the typed ID and the "does not
            // exist" text, then returns false so nothing is printed.
            if (data == null) {
                CommonUI.showMessage(this,
                                     QualityUtil.getString(
                                             "QgUserPrintSettingPane.CustomerID") + txtQGUSerId.getText()
                                     + QualityUtil.getString(
                                             "UWQgUserGeneralPane.doesnotexist"));
                return false;
            }
            else {
                return true;
            }
        }
    }

    /**
     * file name of the printout
     * @return String
     */
    public String getPrintFileName() {
        // The file name is the customer ID text alone, so two users of the same customer get the
        // same file name.
        return txtQGUSerId.getText();
    }

    /**
     * getSelectedLocale
     *
     * @return Locale
     */
    public Locale getSelectedLocale() {
        // Returns the combo's locale, which starts at the client locale set in the constructor.
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return QualityUtil.getString("QgUserPrintSettingPane.QgUserPrint");
    }

}
