/*
 * Builds the print settings for one corrective action request: a CAR number field filled from the
 * owning CarUI's record and a language chooser set to the client locale. Before printing,
 * checkInputAndGetData turns the typed number into a record. It reuses the parent's record when
 * the numbers match and otherwise fetches the record from the server. The typed number also serves
 * as the print file name.
 */
package com.obriren.bb2.gui.quality.car;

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

/**
 * This class displays a Print Setting Pane, which allows the user to choose
 * the CAR statement and the language to print.
 */
public class CARPrintSettingPane
        extends PrintSettingPane {

    TableLayout layout = new TableLayout();
    JLabel lbCARNumber = new JLabel();
    JLabel lbLanguage = new JLabel();
    JTextField txtCARNO = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    CarUI parent = null;

    public CARPrintSettingPane(CarUI parent) {
        this.parent = parent;
        try {
            // jinit runs inside try, so a failure while building the labels is shown to the user
            // instead of thrown, and the constructor still fills the fields.
            jinit();
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
        // parent and its vo must be non-null here, or a NullPointerException is thrown.
        txtCARNO.setText(parent.vo.getCarNumber());
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
       
    }


    void jinit() {
        setLayout(layout);
        lbLanguage.setText(QualityUtil.getString("CARPrintSettingPane.Language"));
        lbCARNumber.setText(QualityUtil.getString("CARPrintSettingPane.CARStatement"));
        add(lbCARNumber);
        add(txtCARNO);
        add(lbLanguage);
        add(txtLanguage);

    }

    public boolean checkInputAndGetData() throws Exception {
    	// Trimming comes first, so " CAR1 " is compared and looked up as "CAR1".
    	ClientUtil.trimWindowTextFields(this);
    	// The match ignores case, so typing "car1" for a stored "CAR1" skips the server lookup and
    	// prints the parent's record.
    	if (parent.vo.getCarNumber().equalsIgnoreCase(txtCARNO.getText())){
    		data = parent.vo;
    		return true;
    	}
    	data = QualityServerActionManager.getInstance().findCarByPk(txtCARNO.getText());
    	// A null lookup means no CAR has that number; the user is told which number failed and
    	// false is returned.
    	if (data == null){
    		CommonUI.showMessage(this, QualityUtil.getString("CARPrintSettingPane.CARStatementdoesnotexist", txtCARNO.getText()));
    		return false;
    	}    	
        return true;
    }

    public String getPrintFileName() {
        return txtCARNO.getText();
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return QualityUtil.getString("CARPrintSettingPane.CARPrint");
    }

}
