/*
 * Shows a tool's manufacturers in a table and lets the user edit, add, delete or clear rows
 * through a right-aligned button strip. The constructor fills the table from the ToolVO and gives
 * the table that same ToolVO. Add and Edit open a ToolManufacturerEditUI that is handed the table
 * itself, so their changes land in the table rows. Delete and Delete All act on the table's data
 * box after a Yes/No prompt. The ToolVO's manufacturer list is replaced only in beforeLeave, so
 * until then every change lives only in the table.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class UWToolManufacturerPane extends JPanel implements UpdateStep {

	BorderLayout layout = new BorderLayout();
	JPanel buttonpane = new JPanel();
	JPanel manufacturerTablePane = new JPanel();
	JButton btnDelete = new BB2UIButton(IconStore.DELETE_ICON);
	FlowLayout buttonPaneLayout = new FlowLayout();
	JButton btnDeleteAll = new BB2UIButton(IconStore.DELETEALL_ICON);
	ToolManufacturerTable manufacturerTable = new ToolManufacturerTable();
	BorderLayout borderLayout2 = new BorderLayout();
	JScrollPane manufacturerTableScroll = new JScrollPane();
	JButton btnAdd = new BB2UIButton(IconStore.NEW_ICON);
	JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);

	/**
	 * The tool being edited: it is set once by the constructor and written to only in beforeLeave.
	 */
	private ToolVO vo = null;
	JPanel panel2 = new JPanel();
	FlowLayout layout3 = new FlowLayout();
	JLabel titl = new JLabel();

	/**
	 * vo must not be null, since its manufacturers are read at once. The table is filled before
	 * init, and init only arranges the components.
	 */
	public UWToolManufacturerPane(ToolVO vo) {
		this.vo = vo;
		manufacturerTable.installTableData(vo.getManufacturers());
		manufacturerTable.setToolVO(vo);
		init();

	}

	/**
	 * The title sits in a left-aligned strip at the top and the scrolling table fills the centre.
	 * Below the table, a right-aligned strip holds Edit, Add, Delete and Delete All in that order,
	 * with no gaps and a 2-pixel empty border above.
	 */
	private void init() {
		panel2.setLayout(layout3);
		titl.setText(ManufacturingUtil.getString("UWToolManufacturerPane.Manufacturer"));
		setLayout(layout);
		buttonpane.setLayout(buttonPaneLayout);
		buttonpane.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
		manufacturerTablePane.setLayout(borderLayout2);
		btnDelete.setText(ManufacturingUtil.getString("UWToolManufacturerPane.Delete"));
		btnDelete.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnDelete_actionPerformed(e);
			}
		});
		layout3.setAlignment(FlowLayout.LEFT);
		layout3.setHgap(0);
		layout3.setVgap(0);
		buttonPaneLayout.setAlignment(FlowLayout.RIGHT);
		buttonPaneLayout.setHgap(0);
		buttonPaneLayout.setVgap(0);
		btnDeleteAll.setText(ManufacturingUtil.getString("UWToolManufacturerPane.DeleteAll"));
		btnDeleteAll.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnDeleteAll_actionPerformed(e);
			}
		});
		btnAdd.setText(ManufacturingUtil.getString("UWToolManufacturerPane.Add"));
		btnAdd.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAdd_actionPerformed(e);
			}
		});
		btnEdit.setText(ManufacturingUtil.getString("UWToolManufacturerPane.Edit"));
		btnEdit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnEdit_actionPerformed(e);
			}
		});
		this.add(panel2, BorderLayout.NORTH);
		panel2.add(titl);
		this.add(manufacturerTablePane, BorderLayout.CENTER);
		manufacturerTablePane.add(manufacturerTableScroll, BorderLayout.CENTER);
		manufacturerTablePane.add(buttonpane, BorderLayout.SOUTH);
		manufacturerTableScroll.getViewport().add(manufacturerTable, null);
		buttonpane.add(btnEdit, null);
		buttonpane.add(btnAdd, null);
		buttonpane.add(btnDelete, null);
		buttonpane.add(btnDeleteAll, null);
	}

	public void afterActive() {
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		// vo and its key must both be set, because the tool's part number is put into the text.
		return ManufacturingUtil.getString("UWToolManufacturerPane.ReturnText", vo.getPk().getPartNumber());
	}

	public String getTitle() {
		return ManufacturingUtil.getString("UWToolManufacturerPane.Title");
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
	 * Copies every table row into the tool as its manufacturer list and returns true. If there is
	 * no tool or no key, it copies nothing and returns false.
	 */
	public boolean beforeLeave() {
		if (vo != null && vo.getPk() != null) {
			vo.setManufacturers(manufacturerTable.getAllObject());
			return true;
		}
		else
			return false;
	}

	public void btnEdit_actionPerformed(ActionEvent e) {
		// Does nothing unless exactly one row is selected.
		if (manufacturerTable.getSelectedRowCount() == 1) {

			// The containing window is cast to Frame, so this needs the pane to sit inside a
			// Frame. The dialog gets the table and false, while Add passes true.
			Frame frame = (Frame) ClientUtil.getWindowForComponent(this);
			ToolManufacturerEditUI ui = new ToolManufacturerEditUI(frame, ManufacturingUtil.getString("UWToolManufacturerPane.EditToolManufacturers"), manufacturerTable,
					false);
			ui.setVisible(true);

		}
	}

	public void btnAdd_actionPerformed(ActionEvent e) {

		// Here the window is passed as a plain Window with no cast.
		Window frame = ClientUtil.getWindowForComponent(this);
		ToolManufacturerEditUI ui = new ToolManufacturerEditUI(frame, ManufacturingUtil.getString("UWToolManufacturerPane.AddToolManufacturers"), manufacturerTable, true);
		ui.setVisible(true);

	}

	public void btnDelete_actionPerformed(ActionEvent e) {
		if (manufacturerTable.getSelectedRowCount() == 1) {
			// The first column of the single selected row supplies the ID shown in the prompt. If
			// that cell is null, the method returns without asking.
			int row = manufacturerTable.getSelectedRow();
			Object obj = manufacturerTable.getValueAt(row, 0);
			if (obj == null)
				return;
			String manufID = obj.toString();

			int result = JOptionPane.showConfirmDialog(this, ManufacturingUtil.getString("UWToolManufacturerPane.DeleteWarningMessage", manufID), ManufacturingUtil.getString("UWToolManufacturerPane.ConfirmDialog1"),
					JOptionPane.YES_NO_OPTION);
			// No or closing the dialog leaves the rows untouched.
			if (result == JOptionPane.YES_OPTION) {
				// Removes the selected rows from the data box. The ToolVO is left as it was until
				// beforeLeave.
				manufacturerTable.getDataBox().removeSelectedElements();
			}
		}
	}

	public void btnDeleteAll_actionPerformed(ActionEvent e) {
		// Needs no selection. On Yes, every row is cleared from the data box, and the ToolVO keeps
		// its old list until beforeLeave.
		int result = JOptionPane.showConfirmDialog(this, ManufacturingUtil.getString("UWToolManufacturerPane.DeleteAllWarningMessage"), ManufacturingUtil.getString("UWToolManufacturerPane.ConfirmDialog2"),
				JOptionPane.YES_NO_OPTION);
		if (result == JOptionPane.YES_OPTION) {
			manufacturerTable.getDataBox().clear();
		}

	}
}
