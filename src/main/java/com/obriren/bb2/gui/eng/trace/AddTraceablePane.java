/*
 * Serves as the first step of adding traceability data for a part. It takes a part number and part
 * type, and add checks that the part exists before storing its key. getFollowingUI then opens the
 * update screen for that key, so add must have returned true first, or pk is still null.
 */
package com.obriren.bb2.gui.eng.trace;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class AddTraceablePane extends AddActionPane {

	TableLayout layout = new TableLayout(10,5);
	JLabel jLabel1 = new JLabel();
	JTextField txtPartNumber = new JTextField();
	JLabel jLabel2 = new JLabel();
	JComboBox txtPartType = new PartTypeComboBox();
	/**
	 * Set only by a successful add; a failed attempt leaves the earlier value in place.
	 */
	PartPK pk;

	public AddTraceablePane() {
		init();
	}

	private void init()
	{
		jLabel1.setText(EngineeringUtil.getString("MaterialAddPane.PartNumber"));
		setLayout(layout);
		jLabel2.setText(EngineeringUtil.getString("MaterialAddPane.PartType"));
		add(jLabel1, null);
		add(txtPartNumber, null);
		add(jLabel2, null);
		add(txtPartType, null);		
		ClientUtil.setRequisiteLabel(jLabel1);
		ClientUtil.setRequisiteLabel(jLabel2);
	}

	public boolean add() throws Exception {
		// Trims every text field first, so the empty check below also rejects input made only of
		// spaces.
		ClientUtil.trimWindowTextFields(this);
		String pn = txtPartNumber.getText().trim();
		String pa = txtPartType.getSelectedItem().toString();
		PartPK partPk = new PartPK(pn, pa);

		if (pn.equals("")) {
			EngineeringUtil.showMissPartNumber(this);
			txtPartNumber.requestFocus();
			return false;
		}

		// This is a lookup through the part manager. On failure the number is selected so the user
		// can retype it at once.
		if (!PartActionManager.isPartExistent(partPk)) {
			EngineeringUtil.showPartNotExist(this, partPk);
			txtPartNumber.selectAll();
			return false;
		}
		pk = partPk;
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		return TraceActionManager.createUpdateUI(this, pk, true);
	}

}
