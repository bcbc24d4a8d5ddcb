/*
 * Edits one engineering sharing record as an update step. The constructor builds the form through
 * init and then copies the given value object into the fields, splitting its sharing rule text
 * into a part-number prefix and an engineering group. init asks the company settings service
 * whether the engineering group choice is offered and keeps the answer in useEngGroup. beforeLeave
 * checks the name and the date range, then writes every field back into that same value object and
 * rebuilds the rule text. The object is changed in place, so it must be non-null by the time the
 * step is left.
 */
package com.obriren.bb2.gui.eng.part.engsharing;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.EngineeringSharingVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.EngGroupPickerPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class EngSharingUpdateUI extends UpdateStepPane {

	private DisplayTextField txtId = new DisplayTextField();
	private JTextField txtName = new JTextField();
	private JDatePicker txtFromDate = new JDatePicker();
	private JDatePicker txtToDate = new JDatePicker();
	/**
	 * The record being edited; beforeLeave writes into it, so the caller sees the edits on the
	 * object it passed in.
	 */
	private EngineeringSharingVO vo = null;
	private JTextField txtContact = new JTextField();
	private JPanel rulePane = new JPanel();
	private EngGroupPickerPane txtEngGroup = new EngGroupPickerPane(true);
	private PartNumberBrowsePane txtPart = new PartNumberBrowsePane(true);
	private JTextArea txtComments = new JTextArea();
	private JScrollPane scrollPane = new JScrollPane();

	private JLabel lbAddress = new JLabel(EngineeringUtil.getString("EngSharingDetialUI.Address"));
	/**
	 * Set only in init from the company settings; it stays false if that call fails, and
	 * beforeLeave then leaves the group out of the rule.
	 */
	private boolean useEngGroup = false;
	


	public EngSharingUpdateUI(EngineeringSharingVO vo) {
		this.vo = vo;
		init();
		if (vo != null) {
			txtId.setText(vo.getCompanyId());
			txtName.setText(vo.getCompanyName());
			txtFromDate.setSelectedDate(vo.getValidFrom());
			txtToDate.setSelectedDate(vo.getValidTo());
			txtContact.setText(vo.getContact());
			txtComments.setText(vo.getComments());

			if (!ClientUtil.isNullObject(vo.getEngineeringSharingRule())) {
				// The rule looks like "Part=AB;Eng=G1": the first ';' is at index 7, so "Part=AB"
				// yields "AB" and "Eng=G1" yields "G1". The text "Part=AB;" written by beforeLeave
				// yields "AB" and an empty group, because indexOf("=") on "" returns -1 and
				// substring(0) is "". The test is > 0, so a rule that starts with ';' goes to the
				// else branch.
				if (vo.getEngineeringSharingRule().indexOf(";") > 0) {
					String part = vo.getEngineeringSharingRule().substring(0,
							vo.getEngineeringSharingRule().indexOf(";"));
					txtPart.setText(part.substring(part.indexOf("=") + 1));
					String eng = vo.getEngineeringSharingRule().substring(
							vo.getEngineeringSharingRule().indexOf(";") + 1);
					txtEngGroup.setText(eng.substring(eng.indexOf("=") + 1));
				} else {
					txtPart.setText("");
					txtEngGroup.setText(vo.getEngineeringSharingRule()
							.substring(
									vo.getEngineeringSharingRule().indexOf("=") + 1));
				}
			}
		}
	}

	public void init() {
		JPanel pane = new JPanel();
		pane.setLayout(new TableLayout());
		pane.add(new JLabel(EngineeringUtil.getString("EngSharingDetialUI.ID")));
		pane.add(txtId);
		pane.add(lbAddress);
		pane.add(txtName);
		pane.add(new JLabel(EngineeringUtil.getString("EngSharingDetialUI.FromDate")));
		pane.add(txtFromDate);
		pane.add(new JLabel(EngineeringUtil.getString("EngSharingDetialUI.ToDate")));
		pane.add(txtToDate);
		pane.add(new JLabel(EngineeringUtil.getString("EngSharingDetialUI.Contact")));
		pane.add(txtContact);
		pane.add(new JLabel(EngineeringUtil.getString("EngSharingDetialUI.SharingRule")));
		pane.add(rulePane);
		rulePane.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		rulePane.add(new JLabel(EngineeringUtil.getString("EngSharingUpdateUI.PartStartWith")));
		rulePane.add(txtPart);
		pane.add(new JLabel(EngineeringUtil.getString("EngSharingDetialUI.Comments")));
		pane.add(scrollPane);
		scrollPane.getViewport().add(txtComments);
		txtComments.setRows(3);
		txtComments.setWrapStyleWord(true);
		txtComments.setLineWrap(true);

		// This runs after the part field is added, so the OR label and the group picker appear to
		// its right in the left-aligned flow layout.
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance()
					.getCompanySettings();
			useEngGroup = vo.isShowOrgAndLevelForPart();
			if (useEngGroup) {
				rulePane.add(new JLabel("    "));
				rulePane.add(new JLabel(EngineeringUtil.getString("EngSharingUpdateUI.OR")));
				rulePane.add(new JLabel("    "));
				rulePane.add(new JLabel(EngineeringUtil.getString("EngSharingUpdateUI.EngGroup")));
				rulePane.add(txtEngGroup);
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}

		setLayout(new BorderLayout());
		add(pane, BorderLayout.CENTER);
		// Marks the name field as required, which matches the first check in beforeLeave.
		ClientUtil.setRequisiteLabel(lbAddress);
		ClientUtil.setupWindow(this);
	}

	/**
	 * Returns false to keep the user on this step. It returns true only after all fields are
	 * copied into vo.
	 */
	public boolean beforeLeave() {
		if (ClientUtil.isNullString(EngineeringUtil.getString("EngSharingDetialUI.Address"), txtName, this)) {
			return false;
		}

		// The dates are compared only when both are set, so either end may be left open. Equal
		// dates pass because after is strict.
		if (txtFromDate.getDate() != null && txtToDate.getDate() != null
				&& txtFromDate.getDate().after(txtToDate.getDate())) {
			ClientUtil.showMessage(this,
					EngineeringUtil.getString("EngSharingAddUI.TimeError"));
			return false;
		}
		vo.setCompanyId(txtId.getText());
		vo.setCompanyName(txtName.getText());
		vo.setValidFrom(txtFromDate.getDate());
		vo.setValidTo(txtToDate.getDate());
		vo.setContact(txtContact.getText());
		vo.setComments(txtComments.getText());
		// Builds the rule from trimmed inputs: part "AB" and group "G1" give "Part=AB;Eng=G1",
		// part alone gives "Part=AB;", group alone gives "Eng=G1", and both blank give "". The
		// constructor parses exactly these forms.
		String rule = "";
		if (!txtPart.getText().trim().equalsIgnoreCase("")) {
			rule += "Part=" + txtPart.getText().trim() + ";";
		}
		// The group is kept only when the settings showed the picker, so a stale group value never
		// gets saved while it is hidden.
		if (useEngGroup)
			if (!txtEngGroup.getText().trim().equalsIgnoreCase("")) {
				rule += "Eng=" + txtEngGroup.getText().trim();
			}
		vo.setEngineeringSharingRule(rule);
		return true;
	}
}
