/*
 * Collects a use type, part number and part type, checks that the part exists, and creates a part
 * use type on the server. add validates in a fixed order and returns false on the first failure.
 * On success it keeps the record the server returns, which getFollowingUI uses to open the edit
 * wizard for that use type.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartUseTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class PartUseTypeAddPane extends AddActionPane {
	TableLayout mainPaneLayout = new TableLayout(5, 5, true);
	JLabel lbPart = new JLabel(EngineeringUtil.getString("AddPartUI.PartNumber"));
	PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
	JLabel lbType = new JLabel(EngineeringUtil.getString("AddPartUI.PartType"));
	PartTypeComboBox cbType = new PartTypeComboBox();
	JLabel lbUseType = new JLabel(WorkOrderUtil.getString("PartUseTypeAddPane.PartUseType"));
	JTextField txtUseType = new JTextField();
	JLabel lbPartFrom = new JLabel(QualityUtil.getString("NcrAddPane.PartFrom"));
	JComboBox txtPartFrom = new PartFromComboBox();
	/**
	 * Null until add succeeds, and stays null if the server returns null, in which case no
	 * follow-up wizard opens.
	 */
	PartUseTypeVO vo = null;

	public PartUseTypeAddPane() {
		super();
		init();
	}

	private void init() {
		// Only the use type, part number and part type rows are placed, and all three are marked
		// required.
		this.setLayout(mainPaneLayout);
		this.add(lbUseType, null);
		this.add(txtUseType, null);
		this.add(lbPart, null);
		this.add(txtPartNumber, null);
		this.add(lbType, null);
		this.add(cbType, null);
		ClientUtil.setRequisiteLabel(lbPart);
		ClientUtil.setRequisiteLabel(lbType);
		ClientUtil.setRequisiteLabel(lbUseType);
	}

	public boolean add() throws Exception {
		// Trims the text fields first, so the empty checks and the lookup see trimmed values.
		ClientUtil.trimWindowTextFields(this);
		String pn = txtPartNumber.getText();
		String pa = cbType.getSelectedItem().toString();
		// The source is fixed to INVENTORY and is stored with the new record.
		String from = "INVENTORY";
		String useType = txtUseType.getText();
		PartPK pk = new PartPK(pn, pa);
		txtPartNumber.getText().trim();
		// Use type is checked before part number, so with both blank the use type message is
		// shown.
		if (ClientUtil.isNullString(WorkOrderUtil.getString("PartUseTypeAddPane.PartUseType"),
				txtUseType, this)) {
			return false;
		}
		if (ClientUtil.isNullString(EngineeringUtil.getString("AddPartUI.PartNumber"), txtPartNumber
				.getTextField(), this)) {
			return false;
		}
		if ("INVENTORY".equalsIgnoreCase(from)) {
			// A missing part shows a message with the number and type, then focuses and selects
			// the part number so it can be retyped.
			if (!PartActionManager.isPartExistent(pk)) {
				CommonUI.showMessage(this, QualityUtil.getString("CarAddPane.t", new String[] { pn, pa }));
				this.txtPartNumber.requestFocus();
				txtPartNumber.getTextField().selectAll();
				return false;
			}
		} else if ("TOOL ROOM".equalsIgnoreCase(from)) {
			if (!ToolActionManager.isToolExistent(pk)) {
				CommonUI.showMessage(this, QualityUtil.getString("NcrAddPane.r", new String[] { pn, pa }));
				this.txtPartNumber.requestFocus();
				txtPartNumber.getTextField().selectAll();
				return false;
			}
		}
		new BB2Part(pk, from);
		PartUseTypeVO useTypeVO = new PartUseTypeVO(useType, pn, pa, from);
		// The record the server returns, not the one sent, is what getFollowingUI uses.
		vo = WorkOrderServerActionManager.getInstance().addPartUseType(useTypeVO);
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		if (vo != null) {
			return PartUseTypeActionManager.createUpdateUI(this, vo.getUseType());
		}
		return null;
	}
	/**
	 * Same resource key as the add dialog title in the action manager.
	 */
	public static final String ADD_TITLE = WorkOrderUtil.getString("WorkOrderHomePage.2AddPartUseType");
}
