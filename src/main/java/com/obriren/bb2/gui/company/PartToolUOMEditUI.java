/*
 * Single wizard step for editing a unit. It shows the id read-only and the name as editable, and
 * it copies the trimmed name back into the given UnitVO when the step is left. The other
 * UpdateStep callbacks allow finishing and cancelling at any time without checks.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.UnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PartToolUOMEditUI extends JPanel implements UpdateStep {

	private static final long serialVersionUID = 1L;
	JLabel lbID = new JLabel(CompanySettingsUtil.getString("PartToolUOMUI.ID"));
	JLabel lbUOMName = new JLabel(CompanySettingsUtil
			.getString("PartToolUOMAddPane.UOMName"));
	JTextField txtID = new DisplayTextField();
	JTextField txtUOMName = new JTextField();
	JPanel mainPane = new JPanel(new TableLayout(10, 0));
	private UnitVO vo = null;

	/**
	 * beforeLeave writes into vo, so this step expects a non-null unit.
	 */
	public PartToolUOMEditUI(UnitVO vo) {
		this.vo = vo;
		init();
		if (vo != null) {
			txtID.setText(ClientUtil.getNumberString(vo.getId()));
			txtUOMName.setText(vo.getUnitName());
		}
		ClientUtil.setupWindow(this);
		ClientUtil.setRequisiteLabel(lbUOMName);
	}

	private void init() {
		setLayout(new BorderLayout());
		add(mainPane, BorderLayout.CENTER);
		mainPane.add(lbID, null);
		mainPane.add(txtID, null);
		mainPane.add(lbUOMName, null);
		mainPane.add(txtUOMName, null);
	}

	public void afterActive() {

	}

	public boolean beforeFinish() {
		return true;
	}

	public void doHelp() {

	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	/**
	 * Trimming first means the name stored on vo has no surrounding spaces. Returning true lets
	 * the wizard move on even when the name is empty.
	 */
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		vo.setUnitName(txtUOMName.getText());
		return true;
	}
}
