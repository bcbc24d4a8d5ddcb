/*
 * Wizard step for a department's id, name and description. The constructor fills the fields from
 * the given VO, and beforeLeave refuses to leave while the name is empty; otherwise it writes all
 * three values back into that VO. The name label is marked as required through
 * ClientUtil.setRequisiteLabel.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomDepartmentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWCustomDepartmentUI extends JPanel implements UpdateStep {

	CustomDepartmentVO vo;

	JLabel lbId = new JLabel(HumanResourceUtil
			.getString("AddCustomDepartmentPane.Id"));
	JTextField txtId = new DisplayTextField();

	JLabel lbName = new JLabel(HumanResourceUtil
			.getString("AddCustomDepartmentPane.Name"));
	JTextField txtName = new JTextField();

	JLabel lbDescription = new JLabel(HumanResourceUtil
			.getString("AddCustomDepartmentPane.Description"));
	JTextField txtDescription = new JTextField();

	TableLayout mainLayout = new TableLayout(10, 0);

	/**
	 * Needs a non-null vo, because initData reads from it straight away.
	 */
	public UWCustomDepartmentUI(CustomDepartmentVO vo) {
		this.vo = vo;
		setLayout(mainLayout);
		add(lbId);
		add(txtId);
		add(lbName);
		add(txtName);
		add(lbDescription);
		add(txtDescription);
		ClientUtil.setRequisiteLabel(lbName);

		// initialize data
		initData(vo);
	}

	/**
	 * ClientUtil.isNullString is given the name label's text with its trailing colon removed, plus
	 * txtName. When it returns true, leaving is refused and the VO is left untouched.
	 */
	public boolean beforeLeave() {
		// validate
		if (ClientUtil.isNullString(StringUtil.removeLastColon(HumanResourceUtil
				.getString("AddCustomDepartmentPane.Name")), txtName, this))
			return false;

		// The id is copied back from the display field along with the two editable values.
		vo.setId(txtId.getText());
		vo.setName(txtName.getText());
		vo.setDescription(txtDescription.getText());

		return true;
	}

	/**
	 * Copies the VO's three values into the fields with no null check on vo.
	 */
	private void initData(CustomDepartmentVO vo) {
		txtId.setText(vo.getId());
		txtName.setText(vo.getName());
		txtDescription.setText(vo.getDescription());
	}

	public void doHelp() {

	}

	/**
	 * Cancel, finish and the finish-time check are never blocked, since validation happens only in
	 * beforeLeave.
	 */
	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	public void afterActive() {
	}

	public boolean beforeFinish() {

		return true;
	}

}
