/*
 * Print options pane for a serial number. It shows the serial number read-only and a language
 * choice that defaults to the client locale. When the shown number matches the detail screen's
 * record, checkInputAndGetData publishes that SerialNumberResult as data for SerialPrintGenerator.
 * The same field also supplies the print file name.
 */
package com.obriren.bb2.gui.quality.serial;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class SerialPrintSettingPane extends PrintSettingPane {
    
    TableLayout layout = new TableLayout();
    JLabel lbSerialNumberNumber = new JLabel();
    JLabel lbLanguage = new JLabel();
    
    JTextField txtSerialNumberNO = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox ();
    SerialNumberUI parent = null;
    
    public SerialPrintSettingPane(SerialNumberUI parent){
        this.parent = parent;
        // Layout errors are reported, but construction continues, so the fields below are still
        // filled.
        try{
        jinit();
        }catch(Exception e){
            ClientUtil.showException(e);
        }
        // Reads the parent's result directly, so the detail screen must already hold a record.
        txtSerialNumberNO.setText(parent.result.getSerialNubmer());
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
    }
    
    void jinit(){
        this.setLayout(layout);
        lbLanguage.setText(QualityUtil.getString("SerialNumberUI.Language"));
        lbSerialNumberNumber.setText(QualityUtil.getString("SerialNumberUI.SerialNumberStatement"));
        add(lbSerialNumberNumber);
        add(txtSerialNumberNO);
        txtSerialNumberNO.setEditable(false);
        add(lbLanguage);
        add(txtLanguage);
    }
    
    public boolean checkInputAndGetData() throws Exception {
        // Fields are trimmed before the case-insensitive comparison; on a mismatch, data is left
        // unset and false is returned.
        ClientUtil.trimWindowTextFields(this);
        if(parent.result.getSerialNubmer().equalsIgnoreCase(txtSerialNumberNO.getText())){
            data = parent.result;
            return true;
        }
        return false;
    }

    public String getPrintFileName() {
        return txtSerialNumberNO.getText();
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }
    
    public String getPrintDialogTitle(){
        return QualityUtil.getString("SerialNumberUI.SerialNumberPrint");
    }
}
