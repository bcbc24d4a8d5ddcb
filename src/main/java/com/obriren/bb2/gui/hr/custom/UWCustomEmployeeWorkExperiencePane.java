/*
 * Shows an employee's work-experience entries as a table, together with a work comment text area,
 * and writes both back into the employee record. The constructor puts the labelled comment area on
 * top, the titled table in the middle, and right-aligned add, edit and delete buttons at the
 * bottom. When given a record, it loads the record's work-experience list and work comments. Add
 * and edit open CustomEmployeeWorkExperienceAddUI with this pane, and delete removes the selected
 * elements from the table's data box. beforeLeave copies the table contents and the comment text
 * back into the record.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomEmployeeVO;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.EditButton;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class UWCustomEmployeeWorkExperiencePane extends JPanel implements
		UpdateStep {
	CustomEmployeeWorkExperienceTable table = new CustomEmployeeWorkExperienceTable();
	JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	AddButton btnAdd = new AddButton();
	EditButton btnEdit = new EditButton();
	DeleteButton btnDelete = new DeleteButton();
	CustomEmployeeVO vo = null;
	JTextArea txtWorkExperience = new JTextArea(3, 3);

	/**
	 * With a null record the table and the comment start empty and vo stays null, so beforeLeave
	 * then writes nothing.
	 */
	public UWCustomEmployeeWorkExperiencePane(CustomEmployeeVO vo) {
		super();
		setLayout(new BorderLayout());
		JLabel lbTitle = new JLabel(HumanResourceUtil
				.getString("UWCustomEmployeeWorkExperiencePane.WorkExperience"),
				JLabel.CENTER);
		JPanel workExperiencePane = new JPanel(new BorderLayout());
		JPanel tablePane = new JPanel(new BorderLayout());
		tablePane.add(lbTitle, BorderLayout.NORTH);
		tablePane.add(new JScrollPane(table));
		workExperiencePane
				.add(new JLabel(HumanResourceUtil
						.getString("CustomEmployeeDetailUIGeneralPane.WorkComments")),
						BorderLayout.WEST);
		workExperiencePane.add(new JScrollPane(txtWorkExperience));
		this.add(workExperiencePane, BorderLayout.NORTH);
		this.add(tablePane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		buttonPane.add(btnAdd);
		buttonPane.add(btnEdit);
		buttonPane.add(btnDelete);
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addCustomEmployeeWorkExperience();
			}
		});
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editCustomEmployeeWorkExperience();
			}
		});
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteCustomEmployeeWorkExperience();
			}
		});
		table.setUpdateButton(btnEdit);
		table.setDeleteButton(btnDelete);
		if (vo != null) {
			this.vo = vo;
			table.installTableData(vo.getEmployeeWorkExperience());
			txtWorkExperience.setText(vo.getWorkComments());
		}
	}

	private void addCustomEmployeeWorkExperience() {
		// Opens the dialog with only this pane and no node, which is the add case; this method
		// itself adds no row.
		CustomEmployeeWorkExperienceAddUI ui = new CustomEmployeeWorkExperienceAddUI(
				this);
		ui.setVisible(true);
	}

	private void editCustomEmployeeWorkExperience() {
		// Ignored unless exactly one row is selected. In that case the table's data box supplies
		// the last selected element, cast to BB2Node, as the entry to edit.
		if (table.getSelectedRowCount() == 1) {
			BB2Node node = (BB2Node) table.getDataBox()
					.getLastSelectedElement();
			CustomEmployeeWorkExperienceAddUI ui = new CustomEmployeeWorkExperienceAddUI(
					this, node);
			ui.setVisible(true);
		}
	}

	private void deleteCustomEmployeeWorkExperience() {
		// Removes every selected element straight from the table's data box, so several rows can
		// be deleted at once, with no confirmation asked here.
		table.getDataBox().removeSelectedElements();
	}

	public void afterActive() {

	}

	public boolean beforeFinish() {
		return true;
	}

	public boolean beforeLeave() {
		if (vo != null) {
			// Replaces the record's work-experience list with the table's current contents, so
			// deletions and edits made on this pane reach the record only at this point.
			vo.setEmployeeWorkExperience(table.getAllObject());
			vo.setWorkComments(txtWorkExperience.getText());
		}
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

}
