/*
 * Collects the settings for a calibration print: part number, part type and output language. It is
 * prefilled from the CalibrationUI it was created for. checkInputAndGetData decides which PartPK
 * becomes the pane's data, and CalibrationPrintGenerator later reads that data. getSelectedLocale
 * and getPrintFileName hand the language choice and file name to the print framework.
 */
package com.obriren.bb2.gui.man.calibration;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.ArrayList;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class CalibrationPrintSettingPane extends PrintSettingPane {

    TableLayout layout = new TableLayout();
    JLabel lbPartNO = new JLabel();
    JLabel lbLanguage = new JLabel();
    JLabel lbType = new JLabel();
    PartTypeComboBox cbType = new PartTypeComboBox();
    
    JTextField txtPartNO = new JTextField();  
    LanguageComboBox txtLanguage = new LanguageComboBox();
    
    /**
     * Window that opened this pane; its current pk supplies the default part and is compared
     * against the typed part number.
     */
    CalibrationUI parent = null;
    
    /**
     * Errors while building the layout are only reported; the fields are filled afterwards either
     * way, which needs parent.pk to be set.
     */
    public CalibrationPrintSettingPane(CalibrationUI parent) {
        this.parent = parent;
        try {
            jinit();
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
        txtPartNO.setText(parent.pk.getPartNumber());
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
    }
    
    void jinit() {
        this.setLayout(layout);        
        lbLanguage.setText(ManufacturingUtil.getString("CalibrationPrintSettingPane.Language"));
        lbPartNO.setText(ManufacturingUtil.getString("CalibrationPrintSettingPane.Part"));
        lbType.setText(ManufacturingUtil.getString("CalibrationPrintSettingPane.Type"));
        
        this.add(lbPartNO);
        this.add(txtPartNO);
        this.add(lbType);
        this.add(cbType);
        this.add(lbLanguage);
        this.add(txtLanguage );
            
    }

    /**
     * Returns true and sets data when a part to print is accepted, or false after showing a
     * message.
     */
    public boolean checkInputAndGetData()throws Exception {
        ClientUtil.trimWindowTextFields(this);
        
        // A case-insensitive match reuses the parent's PartPK, including its type, so the type
        // combo is ignored; typing abc-1 while the window shows ABC-1 prints ABC-1.
        if(parent.pk.getPartNumber().equalsIgnoreCase(txtPartNO.getText())) {
            data = parent.pk;
            return true;
        } else {
            // Any other part number is paired with the type chosen in the combo box.
            PartPK pk =  new PartPK(txtPartNO.getText(), cbType.getSelectedItem().toString());
            // The typed part is accepted only if this lookup, called with arguments 0 and 1,
            // returns a list that ClientUtil does not treat as null.
            ArrayList dataList = (ArrayList)ManServerActionManager.getInstance().
                                       findToolCalibrationsByPart(pk,0, 1);
            if (! ClientUtil.isNullObject(dataList)){
                data = pk;
                return true;
            } 
        }
        
        // Reached only when the typed part was not accepted; the message names the typed part
        // number.
        CommonUI.showMessage(this, 
                ManufacturingUtil.getString("CalibrationPrintSettingPane.Calibrationofdoesnotexist",txtPartNO.getText()));
        return false;
       
    }

    /**
     * The trimmed part number from the field names the print output.
     */
    public String getPrintFileName() {
        return txtPartNO.getText();
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return ManufacturingUtil.getString("CalibrationPrintSettingPane.CalibrationPrint");
    }
    
}
