/*
 * Single step of the output file type update wizard, showing the ii read-only and the description
 * as an editable, required field. The vo passed in is the same object the finish action submits.
 * beforeLeave copies the trimmed description into it, and returns false when isNullString rejects
 * the field, which keeps the wizard on this step.
 */
package com.obriren.bb2.gui.man.oi.file;

import com.obriren.bb2.common.OperatingOutputFileTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class UWOperatingOutputFileTypePane extends UpdateStepPane {

	private DisplayTextField txtId = new DisplayTextField();
	private JTextField txtDescription = new JTextField();

	private OperatingOutputFileTypeVO vo = null;

	public UWOperatingOutputFileTypePane(OperatingOutputFileTypeVO vo) {
		this.vo = vo;

		init();

		txtId.setText(vo.getIi() + "");
		txtDescription.setText(vo.getDescription());
	}

	private void init() {

		this.setLayout(new TableLayout());

		add(new JLabel(ManufacturingUtil.getString("UWOperatingOutputFileTypePane.Id")));
		add(txtId);

		add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("OperatingOutputFileTypeAddPane.Description"))));
		add(txtDescription);
	}

	@Override
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);

		if(ClientUtil.isNullString(ManufacturingUtil.getString("OperatingOutputFileTypeAddPane.Description"), txtDescription, this)) {
			return false;
		}

		// The description is written only after the check passes, so a rejected step leaves the vo
		// unchanged.
		vo.setDescription(txtDescription.getText());

		return true;

	}
}
