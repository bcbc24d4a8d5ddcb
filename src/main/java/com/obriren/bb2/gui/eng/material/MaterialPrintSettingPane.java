/*
 * Print options for a material record: part number, part type and output language, prefilled from
 * the MaterialUI that opens the pane. checkInputAndGetData decides what gets printed. It reuses
 * the parent's loaded record when the key is unchanged and fetches another from the server
 * otherwise.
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

public class MaterialPrintSettingPane extends PrintSettingPane {
	MaterialUI parent;

	/**
	 * Field initializers run before this body, so init and the prefill can use the controls
	 * declared further down. parent.vo and its key must be non-null.
	 */
	public MaterialPrintSettingPane(MaterialUI parent) {        
		this.parent = parent;
		init();

		txtPartNO.setText(parent.vo.getPk().getPartNumber());
		cbType.setSelectedItem(parent.vo.getPk().getPartType());
	}

	private void init() {
		this.setLayout(new TableLayout());
		lbPartNO.setText(EngineeringUtil.getString("MaterialPrintSettingPane.Part"));
		lbType.setText(EngineeringUtil.getString("MaterialPrintSettingPane.Type"));
		lbLanguage.setText(EngineeringUtil.getString("MaterialPrintSettingPane.Language"));
		this.add(lbPartNO, null);
		this.add(txtPartNO, null);
		this.add(lbType, null);
		this.add(cbType, null);
		this.add(lbLanguage, null);
		this.add(txtLanguage, null);
	}

	/**
	 * The file is named after the part number as typed, trimmed once checkInputAndGetData has run.
	 */
	public String getPrintFileName() {
		return txtPartNO.getText();
	}

	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);

		// Both parts of the key are compared ignoring case. If the parent holds "ab-1" and the
		// user enters "AB-1" with the same type, the loaded record is reused and no server call is
		// made.
		if(parent.vo.getPk().getPartNumber().equalsIgnoreCase(txtPartNO.getText()) 
				&&
				cbType.getSelectedItem().toString().equalsIgnoreCase(parent.vo.getPk().getPartType())) {
			this.data = parent.vo;
			return true;
		}

		// A null result means no material was found for that key; the message names the entered
		// part number and the method returns false.
		this.data= EngServerActionManager.getInstance().getPartMaterialByPk(new PartPK(txtPartNO.getText(), cbType.getSelectedItem().toString()));		

		if(this.data != null) {
			return true;
		}
		else {
			CommonUI.showMessage(this, EngineeringUtil.getString("MaterialPrintSettingPane.Part2") + txtPartNO.getText() + EngineeringUtil.getString("MaterialPrintSettingPane.hasnoMaterial"));
		}

		return false;
	}

	JLabel lbPartNO = new JLabel();
	JLabel lbType = new JLabel();
	JTextField txtPartNO = new JTextField();
	PartTypeComboBox cbType = new PartTypeComboBox();
	JLabel lbLanguage = new JLabel();
	LanguageComboBox txtLanguage = new LanguageComboBox();

	@Override
	public Locale getSelectedLocale() {
		return this.txtLanguage.getSelectedLocale();
	}

    @Override
    public String getPrintDialogTitle() {
        return EngineeringUtil.getString("MaterialPrintSettingPane.MaterialPrint");
    }

}
