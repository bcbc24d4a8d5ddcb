/*
 * Print-settings panel for one operating-instructions record: it shows a language chooser,
 * supplies the file name and dialog title, and hands the owner's VO to the print framework as
 * data.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;

/**
 * OperatingInstructionsПечатьнастройкаPane
 *
 */
public class OperatingInstructionsPrintSettingPane extends PrintSettingPane {
    /**
     * Owner UI; its vo field is read here and by the print generator.
     */
    OperatingInstructionsUI parent;
    JLabel lbLanguage = new JLabel();
    LanguageComboBox txtLanguage = new LanguageComboBox();

    public OperatingInstructionsPrintSettingPane(OperatingInstructionsUI parent) {
        this.parent = parent;
        init();
    }
    
    private void init(){
        this.setLayout(new TableLayout());
        lbLanguage.setText(ManufacturingUtil.getString("OperatingInstructionsPrintSettingPane.Language"));
        add(lbLanguage, null);
        add(txtLanguage, null);
    }

    /**
     * Uses the record number as the file name, so parent.vo must be non-null.
     */
    public String getPrintFileName() {
        return parent.vo.getOperatingInstructionsNumber();
    }

    /**
     * Trims the panel's text fields, then passes the owner's record on as data; returns false,
     * leaving data unchanged, when no record is loaded.
     */
    public boolean checkInputAndGetData() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        if(!ClientUtil.isNullObject(parent.vo)){
            data = parent.vo;
            return true;
        }else{
            return false;
        }        
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return ManufacturingUtil.getString("OperatingInstructionsPrintSettingPane.OIPrint");
    }
}
