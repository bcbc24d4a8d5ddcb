/*
 * Stacks the general, content and result panes of an operating instruction vertically as one step
 * of an update wizard. The constructor sets each pane's editability from the user's permissions
 * and then adjusts it by the instruction's status. It then lays the panes out and, only after
 * that, loads the value object into each pane. beforeLeave lets the wizard move on only when all
 * three panes accept their input back into the object.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.common.OperatingInstructionsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.PermissionPanel;
import com.obriren.bb2.gui.swing.UpdateStepPane;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.Color;

public class UWOperatingInstructionsPane extends UpdateStepPane {

	private OperatingInstructionsGeneralPane generalPane = new OperatingInstructionsGeneralPane(true);

	private OperatingInstructionContentPane contentPane = new OperatingInstructionContentPane(true);
	private OperatingInstructionsResultPane resultPane = new OperatingInstructionsResultPane(true, null);

	public UWOperatingInstructionsPane(OperatingInstructionsVO vo, OperatingInstructionAction unpackingAction) {

		// The wrapper pane itself starts disabled; editability is then decided separately for each
		// sub-pane.
		setEnabled(false);
		generalPane.setEditable(PermissionPanel.containPermission("ADD_OPERATING_INSTRUCTION"));
		contentPane.setEditable(PermissionPanel.containPermission("EDIT_OPERATING_INSTRUCTION"));
		resultPane.setEditable(PermissionPanel.containPermission("UPDATE_INSPECTION_REPORT"));

		// Status is compared ignoring case. For FINISHINSPECTION the permission-based settings
		// stay. Any other status makes the general and content panes editable whatever the
		// permissions and turns the two process text areas white. In both cases the two sign
		// buttons are hidden.
		if ("FINISHINSPECTION".equalsIgnoreCase(vo.getStatus())) {
			contentPane.txtRelatedInspectorSign.btnSign.setVisible(false);
			contentPane.txtStaffSign.btnSign.setVisible(false);
		}else {
			generalPane.setEditable(true);
			contentPane.setEditable(true);
			contentPane.txtOperatingProcessNotes.setBackground(Color.WHITE);
			contentPane.txtOperatingProcessRecord.setBackground(Color.WHITE);
			contentPane.txtRelatedInspectorSign.btnSign.setVisible(false);
			contentPane.txtStaffSign.btnSign.setVisible(false);
		}

		init();

		generalPane.setVO(vo);
		contentPane.setVO(vo, unpackingAction);
		
		resultPane.setVO(vo);
	}

	private void init() {
		setLayout(new VerticalLayout(10));
		add(generalPane);
		add(contentPane);
		add(resultPane);
	}

	@Override
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		// Text fields are trimmed first so every pane reads trimmed values; the && chain stops at
		// the first pane whose getVO returns false, and the panes after it are not read.
		if (generalPane.getVO() && contentPane.getVO()
				&& resultPane.getVO()) {
			return true;
		}
		return false;
	}
}
