/*
 * Collects the part number, part type and language for printing a where-used report, prefilled
 * with the part shown in the parent window. checkInputAndGetData chooses the data to print: the
 * parent's result when the entered part matches it, otherwise a new server fetch. When that fetch
 * returns nothing, it shows a message and returns false. The print file name is the entered part
 * number, and the locale comes from the language box.
 */
package com.obriren.bb2.gui.eng.material;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class MaterialWhereUsedUIPrintSettingPane extends PrintSettingPane {
MaterialWhereUsedUI parent;

    JLabel lbPartNO=new JLabel();
    JLabel lbType=new JLabel();
    JTextField txtPartNO=new JTextField();
    PartTypeComboBox cbType=new PartTypeComboBox();
    JLabel lbLanguage=new JLabel();
    LanguageComboBox txtLanguage=new LanguageComboBox();

    /**
     * Reads parent.vo, so the parent window must already hold a result.
     */
    public MaterialWhereUsedUIPrintSettingPane(MaterialWhereUsedUI parent){
        this.parent=parent;
        init();
        txtPartNO.setText(parent.vo.getPartPk().getPartNumber());
        cbType.setSelectedItem(parent.vo.getPartPk().getPartType());
    }
    
    private void init(){
        this.setLayout(new TableLayout());
        lbPartNO.setText(EngineeringUtil.getString("MaterialPrintSettingPane.Part"));
        lbType.setText(EngineeringUtil.getString("MaterialPrintSettingPane.Type"));
        lbLanguage.setText(EngineeringUtil.getString("MaterialPrintSettingPane.Language"));

        
        this.add(lbPartNO, null);
        this.add(txtPartNO, null);
        this.add(lbType, null);
        this.add(cbType, null);
        this.add(lbLanguage, null);
        this.add(txtLanguage,null);
        
    }

    public String getPrintFileName() {
        return txtPartNO.getText();
    }

    /**
     * Text fields are trimmed first. Number and type are compared ignoring case, so entering a100
     * while A100 of the same type is shown reuses the parent's result without a server call.
     */
    public boolean checkInputAndGetData()throws Exception {
        ClientUtil.trimWindowTextFields(this);
        if(parent.vo.getPartPk().getPartNumber().equalsIgnoreCase(txtPartNO.getText())&&cbType.getSelectedItem().toString().equalsIgnoreCase(parent.vo.getPartPk().getPartType())){
            this.data=parent.vo;
            return true;
        }
        
        // For any other part, that part's where-used result is fetched.
        this.data=EngServerActionManager.getInstance().
         	getPartMaterialWhereUsedResult(new PartPK(txtPartNO.getText(),cbType.getSelectedItem().toString()));
        if(this.data!=null) return true;
        
        // On a null reply, the message puts the entered part number between two resource strings,
        // and false keeps the print from going ahead with no data.
        CommonUI.showMessage(this,EngineeringUtil.getString("MaterialPrintSettingPane.Part2")+txtPartNO.getText()+EngineeringUtil.getString("MaterialPrintSettingPane.hasnoMaterial"));
        return false;
    }


	public Locale getSelectedLocale() {
		return this.txtLanguage.getSelectedLocale();
	}
	
	public String getPrintDialogTitle() {
		return 	EngineeringUtil.getString("MaterialPrintSettingPane.MaterialPrint");
	}
}
