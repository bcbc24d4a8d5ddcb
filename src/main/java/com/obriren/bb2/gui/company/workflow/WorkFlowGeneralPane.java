/*
 * Panel that shows one workflow's general fields as label/value pairs in a table of four columns
 * and three rows. setVO copies the name, creator, last editor, description and last-change date
 * from a WorkFlowVO into the fields. The date is formatted for display through ClientUtil.
 */
package com.obriren.bb2.gui.company.workflow;

import com.obriren.bb2.common.WorkFlowVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class WorkFlowGeneralPane extends JPanel {
	JTextField txtName = new DisplayTextField();
	JTextField txtCreateBy = new DisplayTextField();
	JTextField txtLastBy = new DisplayTextField();
	JTextField txtLastDate = new DisplayTextField();
	JTextField txtDescription = new JTextField();

	/**
	 * Four column sizes and three row sizes; the constraint strings below use the first number for
	 * one of the four columns and the second for one of the three rows, with gaps of 5.
	 */
	TableLayoutEx layout = new TableLayoutEx(new double[] { -2, -1, -2, -1 },
			new double[] { -2, -2, -2 }, 5, 5);

	public WorkFlowGeneralPane() {
		setLayout(layout);
		add(new JLabel(CompanySettingsUtil
				.getString("WorkFlowGeneralPane.WorkFlowName")), "0,0");
		add(txtName, "1,0");
		add(new JLabel(CompanySettingsUtil
				.getString("WorkFlowGeneralPane.CreateBy")), "2,0");
		add(txtCreateBy, "3,0");

		add(new JLabel(CompanySettingsUtil
				.getString("WorkFlowGeneralPane.LastBy")), "0,1");
		add(txtLastBy, "1,1");
		add(
				new JLabel(CompanySettingsUtil
						.getString("WorkFlowGeneralPane.LastChangeDate")),
				"2,1");
		add(txtLastDate, "3,1");

		add(new JLabel(CompanySettingsUtil
				.getString("WorkFlowGeneralPane.Description")), "0,2");
		// The description field is a plain JTextField rather than a DisplayTextField, and its
		// constraint names two cells so it stretches from column 1 to column 3 of the last row.
		add(txtDescription, "1,2,3,2");
	}

	/**
	 * vo must be non-null; each field's text is replaced outright, so calling again switches the
	 * panel to another workflow.
	 */
	public void setVO(WorkFlowVO vo) {
		txtName.setText(vo.getWorkFlowName());
		txtLastBy.setText(vo.getLastBy());
		txtCreateBy.setText(vo.getCreateBy());
		txtDescription.setText(vo.getDescription());
		txtLastDate.setText(ClientUtil.getDateLocalString(vo.getLastChangeDate()));
	}
}
