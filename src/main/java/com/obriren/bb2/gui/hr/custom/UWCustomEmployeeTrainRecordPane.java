/*
 * Shows an employee's training records as a table, plus a free-text training comment, and stores
 * both back into the employee record. The constructor stacks three parts: the labelled comment
 * area on top, the titled table in the centre, and right-aligned add, edit and delete buttons at
 * the bottom. When given a record, it loads the record's training list and training comments into
 * them. Add and edit open CustomEmployeeTrainAddUI with this pane, and delete removes selected
 * rows. beforeLeave hands the table's objects and the comment text back to the record.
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

public class UWCustomEmployeeTrainRecordPane extends JPanel implements
		UpdateStep {
	CustomEmployeeTrainTable trainTable = new CustomEmployeeTrainTable();
	JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	AddButton btnAdd = new AddButton();
	EditButton btnEdit = new EditButton();
	DeleteButton btnDelete = new DeleteButton();
	CustomEmployeeVO vo = null;
	JTextArea txtTrain = new JTextArea(3, 3);

	/**
	 * With a null record the table and the comment start empty and vo stays null, so beforeLeave
	 * then saves nothing.
	 */
	public UWCustomEmployeeTrainRecordPane(CustomEmployeeVO vo) {
		super();
		setLayout(new BorderLayout());
		JLabel lbTitle = new JLabel(
				HumanResourceUtil
						.getString("CustomEmployeeTrainAddUI.TrainingRecord"),
				JLabel.CENTER);
		JPanel workTrainPane = new JPanel(new BorderLayout());
		JPanel tablePane = new JPanel(new BorderLayout());
		tablePane.add(lbTitle, BorderLayout.NORTH);
		tablePane.add(new JScrollPane(trainTable));
		workTrainPane
				.add(new JLabel(HumanResourceUtil
						.getString("CustomEmployeeDetailUIGeneralPane.TrainComments")),
						BorderLayout.WEST);
		workTrainPane.add(new JScrollPane(txtTrain));
		this.add(workTrainPane, BorderLayout.NORTH);
		this.add(tablePane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		buttonPane.add(btnAdd);
		buttonPane.add(btnEdit);
		buttonPane.add(btnDelete);
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addCustomEmployeeTrain();
			}
		});
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editCustomEmployeeTrain();
			}
		});
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteCustomEmployeeTrain();
			}
		});
		// The table enables the edit and delete buttons only while a row is selected.
		trainTable.setUpdateButton(btnEdit);
		trainTable.setDeleteButton(btnDelete);
		if (vo != null) {
			this.vo = vo;
			trainTable.installTableData(vo.getEmployeeTrain());
			txtTrain.setText(vo.getTrainComments());
		}
	}

	private void addCustomEmployeeTrain() {
		// Opens the dialog with only this pane and no node, which is the add case; this method
		// itself puts no row into the table.
		CustomEmployeeTrainAddUI ui = new CustomEmployeeTrainAddUI(this);
		ui.setVisible(true);
	}

	private void editCustomEmployeeTrain() {
		// Does nothing unless exactly one row is selected. In that case the table's data box
		// supplies the last selected element, cast to BB2Node, as the entry to edit.
		if (trainTable.getSelectedRowCount() == 1) {
			BB2Node node = (BB2Node) trainTable.getDataBox()
					.getLastSelectedElement();
			CustomEmployeeTrainAddUI ui = new CustomEmployeeTrainAddUI(this,
					node);
			ui.setVisible(true);
		}
	}

	private void deleteCustomEmployeeTrain() {
		trainTable.deleteSelectedRow();
	}

	public void afterActive() {

	}

	public boolean beforeFinish() {
		return true;
	}

	public boolean beforeLeave() {
		if (vo != null) {
			// Replaces the record's training list with everything now in the table, so rows
			// deleted here are also dropped from the record.
			vo.setEmployeeTrain(trainTable.getAllObject());
			vo.setTrainComments(txtTrain.getText());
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
