/*
 * Validates the part number in a form, taking it either from a part edit browse pane or from a
 * part number pane plus a part type combo box, depending on which constructor was used. isValidate
 * reports an empty field as a required input, otherwise asks PartActionManager.isBB2PartExistent,
 * and on any failure moves focus back to the number field.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.swing.PartEditBrowersPane;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;

import javax.swing.JComboBox;

public class BB2PartValidator implements DataValidator {
	
	private PartEditBrowersPane txtPart = null;
	private String property;
	private PartNumberBrowsePane txtPartNumber = null;
	private JComboBox cbPartType = null;
	
	public BB2PartValidator(PartEditBrowersPane txtPart, String property){
		this.txtPart = txtPart;
		this.property = property;
	}
	
	public BB2PartValidator(PartNumberBrowsePane txtPartNumber, JComboBox cbPartType, String property){
		this.property = property;
		this.cbPartType = cbPartType;
		this.txtPartNumber = txtPartNumber;
	}

	public boolean isValidate() {
		if(txtPart != null){
			if(txtPart.getTxtPartNumber().getText().isEmpty()){
				CommonUI.showInputRequied(txtPart, property);
				txtPart.getTxtPartNumber().requestFocus();
				return false;
			}else{
				if(PartActionManager.isBB2PartExistent(txtPart.getTxtPartNumber(),txtPart.getPartType(),txtPart.getPartFrom(),true)){
					return true;
				}
			}
			txtPart.getTxtPartNumber().requestFocus();
			return false;
		}
		else{
			if(txtPartNumber.getText().isEmpty()){
				CommonUI.showInputRequied(txtPart, property);
				txtPartNumber.getTextField().requestFocus();
				return false;
			}
			else{
				// In this mode the part type is the combo selection turned into text by string
				// concatenation, and the source is fixed as "INVENTORY".
				if(PartActionManager.isBB2PartExistent(txtPartNumber.getTextField(),cbPartType.getSelectedItem()+"","INVENTORY",true)){
					return true;
				}
			}
			txtPartNumber.getTextField().requestFocus();
			return false;
		}
	}
}
