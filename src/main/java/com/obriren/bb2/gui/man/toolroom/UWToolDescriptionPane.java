/*
 * One step of an update wizard that edits a tool's comment and its multilingual descriptions. The
 * constructor copies the comment and the description list from the given ToolVO into a text area
 * and a table. The buttons add, edit or delete table rows, either through
 * ToolMultiDescriptionEditUI dialogs or after a confirmation. Edits stay in the widgets until
 * beforeLeave writes the trimmed comment and every table row back into the same ToolVO, so the VO
 * is updated only when the wizard leaves this step.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.ToolDescriptionVO;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class UWToolDescriptionPane extends JPanel implements UpdateStep {

	BorderLayout layout = new BorderLayout();
	JPanel jPanel2 = new JPanel();
	ToolMultilingualDescriptionTable multiDescTable = new ToolMultilingualDescriptionTable();
	JPanel jPanel10 = new JPanel();
	BorderLayout borderLayout10 = new BorderLayout();
	JLabel jLabel11 = new JLabel();
	JScrollPane jScrollPane2 = new JScrollPane();
	BorderLayout borderLayout9 = new BorderLayout();
	JScrollPane jScrollPane3 = new JScrollPane();
	JPanel jPanel9 = new JPanel();
	JLabel jLabel10 = new JLabel();
	JTextArea txtComment = new JTextArea();
	JPanel jPanel3 = new JPanel();
	JButton btnDelete = new BB2UIButton(IconStore.DELETE_ICON);
	JButton btnAdd = new BB2UIButton(IconStore.NEW_ICON);
	FlowLayout flowLayout1 = new FlowLayout();
	JButton btnDeleteAll = new BB2UIButton(IconStore.DELETEALL_ICON);
	JButton btnEdit= new BB2UIButton(IconStore.UPDATE_ICON);
	BorderLayout borderLayout1 = new BorderLayout();
	// Data
	ToolVO vo = null;

	/**
	 * Default Construct
	 * 
	 * @param vo ToolVO object
	 */
	public UWToolDescriptionPane(ToolVO vo) {
		this.vo = vo;
		init();

		// The constructor dereferences vo, so a null ToolVO cannot be used here.
		txtComment.setText(vo.getComment());
		multiDescTable.installTableData(vo.getMultiLanguage());
	}

	/**
	 * Initial the GUI
	 */
	private void init() {
		this.setLayout(layout);
		jPanel2.setLayout(borderLayout1);
		jPanel10.setLayout(borderLayout9);
		jLabel11.setText(ManufacturingUtil.getString("UWToolDescriptionPane.MultilingualDescriptions"));
		jPanel9.setLayout(borderLayout10);
		jLabel10.setText(ManufacturingUtil.getString("UWToolDescriptionPane.Comment"));
		btnDelete.setText(ManufacturingUtil.getString("UWToolDescriptionPane.Delete"));
		btnDelete.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnDelete_actionPerformed(e);
			}
		});
		btnAdd.setText(ManufacturingUtil.getString("UWToolDescriptionPane.Add"));
		btnAdd.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnAdd_actionPerformed(e);
			}
		});
		jPanel3.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		// The table's scroll pane asks for 800 by 100 pixels.
		jScrollPane3.setPreferredSize(new Dimension(800, 100));
		btnDeleteAll.setText(ManufacturingUtil.getString("UWToolDescriptionPane.DeleteAll"));
		btnDeleteAll.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnDeleteAll_actionPerformed(e);
			}
		});

		txtComment.setLineWrap(true);
		txtComment.setRows(3);
		btnEdit.setText(ManufacturingUtil.getString("UWToolDescriptionPane.Edit"));
		btnEdit.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnEdit_actionPerformed(e);
			}
		});
		// Buttons are added in the order Edit, Add, Delete, Delete All, right-aligned with no gaps
		// by flowLayout1.
		jPanel3.add(btnEdit, null);
		jPanel10.add(jScrollPane3, BorderLayout.CENTER);
		jPanel10.add(jLabel11, BorderLayout.NORTH);
		jPanel10.add(jPanel3, BorderLayout.SOUTH);
		jScrollPane3.getViewport().add(multiDescTable, null);
		jPanel3.add(btnAdd, null);
		jPanel3.add(btnDelete, null);
		jPanel3.add(btnDeleteAll, null);
		jPanel9.add(jScrollPane2, BorderLayout.CENTER);
		jPanel9.add(jLabel10, BorderLayout.NORTH);
		jScrollPane2.getViewport().add(txtComment, null);
		jPanel2.add(jPanel9, BorderLayout.NORTH);
		jPanel2.add(jPanel10, BorderLayout.CENTER);
		this.add(jPanel2, BorderLayout.CENTER);
		// let the table control the edit and delete buttons
		multiDescTable.setUpdateButton(btnEdit);
		multiDescTable.setDeleteButton(btnDelete);

	}

	/**
	 * The editor is active as it called
	 */
	public void afterActive() {
	}

	/**
	 * Before finishing this UW
	 * 
	 * @return whether allow going farther
	 */
	public boolean beforeFinish() {
		// Finishing is always allowed; only beforeLeave copies the widget contents into vo.
		return true;
	}

	/**
	 * UW help Support
	 */
	public void doHelp() {
	}

	/**
	 * @return true when the cancel button on the UW
	 */
	public boolean isCancelable() {
		return true;
	}

	/**
	 * @return true when the finish button on the UW
	 */
	public boolean isFinishable() {
		return true;
	}

	/**
	 * Before Leaving the current UW step
	 * 
	 * @return whether allow going farther
	 */
	public boolean beforeLeave() {
		// The comment is trimmed before it is stored, so "  fixture \n" is saved as "fixture"; the
		// VO's list is replaced by whatever rows the table holds now.
		vo.setComment(txtComment.getText().trim());
		vo.setMultiLanguage(multiDescTable.getAllObject());
		return true;
	}

	/**
	 * Edit a selected row
	 * 
	 * @param e ActionEvent object
	 */
	public void btnEdit_actionPerformed(ActionEvent e) {
		// The editor opens only when exactly one row is selected; with no selection or several
		// rows, nothing happens.
		if (multiDescTable.getSelectedRowCount() == 1) {
			// The dialog gets this pane as its owner; the flag is false here and true in
			// btnAdd_actionPerformed.
			ToolMultiDescriptionEditUI ui = new ToolMultiDescriptionEditUI(this, false);
			ui.setVisible(true);
		}
	}

	/**
	 * Add a new row
	 * 
	 * @param e ActionEvent object
	 */
	public void btnAdd_actionPerformed(ActionEvent e) {
		// Add opens the same dialog with the flag set to true, and it does not depend on any
		// selection.
		ToolMultiDescriptionEditUI ui = new ToolMultiDescriptionEditUI(this, true);
		ui.setVisible(true);
	}

	/**
	 * Delete a row
	 * 
	 * @param e ActionEvent object
	 */
	public void btnDelete_actionPerformed(ActionEvent e) {
		if (multiDescTable.getSelectedRowCount() == 1) {
			ToolDescriptionVO desc=(ToolDescriptionVO)multiDescTable.getSelectedObject();
            // If the selected row has no object, nothing is deleted and no dialog is shown.
            if(desc==null) return;
            // The warning text includes the language code of the row to be deleted.
            int result = JOptionPane.showConfirmDialog(this,ManufacturingUtil.getString("UWToolDescriptionPane.DeleteWarningMessage",desc.getPk().getLanguageCode()),
                    ManufacturingUtil.getString("UWToolDescriptionPane.ConfirmDialog1"), JOptionPane.YES_NO_OPTION);
            // Only a Yes answer deletes; No or closing the dialog leaves the table as it is.
            if (result == JOptionPane.YES_OPTION)
            	multiDescTable.deleteSelectedRow();
		}
	}

	/**
	 * Delete all rows
	 * 
	 * @param e ActionEvent object
	 */
	public void btnDeleteAll_actionPerformed(ActionEvent e) {
		// Delete All needs no selection, but it does ask for confirmation first.
		int result = JOptionPane.showConfirmDialog(this, ManufacturingUtil.getString("UWToolDescriptionPane.DeleteAllWarningMessage"), ManufacturingUtil.getString("UWToolDescriptionPane.ConfirmDialog2"),
		JOptionPane.YES_NO_OPTION);
		// Clearing the data box empties the table; the VO is changed only later, in beforeLeave.
		if (result == JOptionPane.YES_OPTION)
			multiDescTable.getDataBox().clear();	
	}
}
