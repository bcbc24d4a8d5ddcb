/*
 * A form that creates a work center, or a work center group when isWCG is true, from a number and
 * a description. add checks both fields, sends a new WorkCenterVO to the server and keeps the
 * returned one in wc. getFollowingUI then opens the matching edit screen for that number, so it
 * relies on add having returned true first.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WorkCenterGroupVO;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class WorkCenterAddPane extends AddActionPane {
	JTextField txtWCNumber = new JTextField();
	JTextArea txtDescription = new JTextArea();
	WorkCenterVO wc;
	/**
	 * Fixed at construction; it picks the number label, whether add also creates a group record,
	 * and which screen follows.
	 */
	private boolean isCreateWorkCenterGroup = false;

	public WorkCenterAddPane(boolean isWCG) {
		isCreateWorkCenterGroup = isWCG;
		init();
	}

	private void init() {
		setLayout(new TableLayout(5, 3, true));
		txtWCNumber.setPreferredSize(new Dimension(180, 22));
		txtDescription.setRows(3);
		txtDescription.setLineWrap(true);
		txtDescription.setWrapStyleWord(true);
		add(new JLabel(ClientUtil.getRequisiteLabelString(isCreateWorkCenterGroup ? ManufacturingUtil.getString("WorkCenterAddPane.WCGNumber") : ManufacturingUtil.getString("WorkCenterAddPane.WCNumber"))), null);
		add(txtWCNumber, null);
		add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("WorkCenterAddPane.Description"))), null);
		add(new JScrollPane(txtDescription), null);
	}

	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		String wcNumber = txtWCNumber.getText();
		String description = txtDescription.getText();
		// Goes on only when ClientUtil.isNullString reports neither field as empty; otherwise add
		// returns false without any server call.
		if (!ClientUtil.isNullString(ManufacturingUtil.getString("WorkCenterAddPane.WCNumber"), txtWCNumber, this) && !ClientUtil.isNullString(ManufacturingUtil.getString("WorkCenterAddPane.Description"), txtDescription, this)) {
			if (wcNumber.equals("")) {
				CommonUI.showMessage(this, ManufacturingUtil.getString("WorkCenterAddPane.MissingWCMessage"));
				txtWCNumber.requestFocus();
				return false;
			}
			WorkCenterVO vo = new WorkCenterVO();
			vo.setWorkCenterId(wcNumber);
			vo.setDescription(description);
			vo.setWorkCenterGroupFlag("");
			if (isCreateWorkCenterGroup) {
				// a group is stored as a work center plus a group record with the same number
				WorkCenterGroupVO wcgVO = new WorkCenterGroupVO();
				wcgVO.setWorkCenterGroupId(wcNumber);
				wcgVO.setGroupDescription(description);
				// The work center record is added first; an exception from addWorkCenterGroup then
				// leaves add after that record was already sent.
				wc = ManServerActionManager.getInstance().addWorkCenter(vo);
				ManServerActionManager.getInstance().addWorkCenterGroup(wcgVO);
			}
			else {
				wc = ManServerActionManager.getInstance().addWorkCenter(vo);
			}
			return true;
		}
		return false;
	}

	public ClientUI getFollowingUI() throws Exception {
		if (isCreateWorkCenterGroup) {
			// Reads the group back by the stored number and opens the group editor; otherwise the
			// shared one-step work center update wizard follows.
			WorkCenterGroupVO group = ManServerActionManager.getInstance().getWorkCenterGroupById(wc.getWorkCenterId());
			WorkCenterGroupEditUI ui = new WorkCenterGroupEditUI();
			ui.setVO(group);
			return ui;
		}
		return WorkCenterActionManager.createUpdateUI(this, wc.getWorkCenterId());
	}

	public JTextField getTxtWCNumber() {
		return txtWCNumber;
	}
}
