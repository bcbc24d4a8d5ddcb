/*
 * Shows a tool's vendors in a PartVendorTable with Edit, Add, Delete and Delete All buttons, built
 * the same way as the manufacturer pane. One constructor loads the ToolVO's vendors into the
 * table. The other leaves both the tool and the table empty, so getDescription cannot be used and
 * beforeLeave returns false. The edit dialogs are owned by this panel and work on the table
 * directly. beforeLeave copies the table's rows back as the tool's vendor set, and beforeCancel
 * asks the user before allowing a cancel.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.common.ToolVendorVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.eng.part.PartVendorTable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class UWToolVendorPane extends JPanel implements UpdateStep {

	BorderLayout layout = new BorderLayout();
	JPanel buttonpane = new JPanel();
	JPanel vendorTablePane = new JPanel();
	JButton btnDelete = new BB2UIButton(IconStore.DELETE_ICON);
	FlowLayout buttonPaneLayout = new FlowLayout();
	JButton btnDeleteAll = new BB2UIButton(IconStore.DELETEALL_ICON);
	PartVendorTable table = new PartVendorTable(true, false, false, true);
	BorderLayout borderLayout2 = new BorderLayout();
	JScrollPane vendorTableScroll = new JScrollPane();
	JButton btnAdd = new BB2UIButton(IconStore.NEW_ICON);
	JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);
	/**
	 * Stays null when the no-argument constructor is used.
	 */
	ToolVO vo = null;
	JPanel panel2 = new JPanel();
	JLabel label = new JLabel();
	FlowLayout lanyou2 = new FlowLayout();

	/**
	 * vo must not be null, since its vendors are read before the layout is built.
	 */
	public UWToolVendorPane(ToolVO vo) {
		this.vo = vo;
		table.installTableData(vo.getVendors());
		init();

	}

	public UWToolVendorPane() {
		init();
	}

	/**
	 * Lays out a left-aligned title strip at the top and the scrolling table in the centre. A
	 * right-aligned strip below the table holds Edit, Add, Delete and Delete All, with no gaps and
	 * a 2-pixel empty border above.
	 */
	private void init() {
		panel2.setLayout(lanyou2);
		label.setText(ManufacturingUtil.getString("UWToolVendorPane.Vendor"));
		lanyou2.setAlignment(FlowLayout.LEFT);
		lanyou2.setHgap(0);
		lanyou2.setVgap(0);
		setLayout(layout);
		buttonpane.setLayout(buttonPaneLayout);
		buttonpane.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
		vendorTablePane.setLayout(borderLayout2);
		btnDelete.setText(ManufacturingUtil.getString("UWToolVendorPane.Delete"));
		btnDelete.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnDelete_actionPerformed(e);
			}
		});

		buttonPaneLayout.setAlignment(FlowLayout.RIGHT);
		buttonPaneLayout.setHgap(0);
		buttonPaneLayout.setVgap(0);
		btnDeleteAll.setText(ManufacturingUtil.getString("UWToolVendorPane.DeleteAll"));
		btnDeleteAll.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnDeleteAll_actionPerformed(e);
			}
		});
		btnAdd.setText(ManufacturingUtil.getString("UWToolVendorPane.Add"));
		btnAdd.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAdd_actionPerformed(e);
			}
		});
		btnEdit.setText(ManufacturingUtil.getString("UWToolVendorPane.Edit"));
		btnEdit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnEdit_actionPerformed(e);
			}
		});

		this.add(panel2, BorderLayout.NORTH);
		panel2.add(label);
		this.add(vendorTablePane, BorderLayout.CENTER);
		vendorTablePane.add(vendorTableScroll, BorderLayout.CENTER);
		vendorTablePane.add(buttonpane, BorderLayout.SOUTH);
		vendorTableScroll.getViewport().add(table, null);
		buttonpane.add(btnEdit, null);
		buttonpane.add(btnAdd, null);
		buttonpane.add(btnDelete, null);
		buttonpane.add(btnDeleteAll, null);
	}

	public void afterActive() {
	}

	/**
	 * Returns true only if the user answers Yes to the shared cancel warning. Any other answer
	 * keeps the pane open.
	 */
	public boolean beforeCancel() {
		int answer = CommonUI.showCancelWarningMessage(this);
		if (answer == JOptionPane.YES_OPTION) {
			return true;
		}
		else {
			return false;
		}
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		// vo and its key must both be set, so this fails after the no-argument constructor.
		return ManufacturingUtil.getString("UWToolVendorPane.ReturnText", vo.getPk().getPartNumber());
	}

	public String getTitle() {
		return ManufacturingUtil.getString("UWToolVendorPane.Title");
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
	 * Returns false, and changes nothing, when there is no tool or key. Otherwise the table's full
	 * set of ToolVendorVO rows replaces the tool's vendors.
	 */
	public boolean beforeLeave() {
		if (vo != null && vo.getPk() != null) {
			HashSet<ToolVendorVO> result = table.getAllObject();
			vo.setVendors(result);
			return true;
		}
		else
			return false;
	}

	public void btnEdit_actionPerformed(ActionEvent e) {
		// Only a single selected row opens the editor. The dialog is owned by this panel rather
		// than by its window.
		if (table.getSelectedRowCount() == 1) {

			ToolVendorEditUI ui = new ToolVendorEditUI(this, ManufacturingUtil.getString("UWToolVendorPane.EditToolVendors"), table, false);
			ui.setVisible(true);

		}
	}

	public void btnAdd_actionPerformed(ActionEvent e) {

		// The dialog is built with true for add mode, but it is shown only when addVendor returns
		// true.
		ToolVendorEditUI ui = new ToolVendorEditUI(this, ManufacturingUtil.getString("UWToolVendorPane.AddToolVendors"), table, true);
		if (ui.addVendor())
			ui.setVisible(true);

	}

	public void btnDelete_actionPerformed(ActionEvent e) {
		if (table.getSelectedRowCount() == 1) {

			// Reads the vendor from the user object of the last element in the data box's
			// selection model. It is cast to ToolVendorVO, so every row must hold that type.
			ToolVendorVO item = (ToolVendorVO) table.getDataBox().getSelectionModel().lastElement().getUserObject();
			String vendorID = item.getVendorId();

			int result = JOptionPane.showConfirmDialog(this, ManufacturingUtil.getString("UWToolVendorPane.DeleteWarningMessage", vendorID), ManufacturingUtil.getString("UWToolVendorPane.ConfirmDialog1"),
					JOptionPane.YES_NO_OPTION);
			// Any answer other than Yes cancels the delete.
			if (result == JOptionPane.YES_OPTION) {
				table.deleteSelectedRow();
			}
		}
	}

	public void btnDeleteAll_actionPerformed(ActionEvent e) {
		int result = JOptionPane.showConfirmDialog(this, ManufacturingUtil.getString("UWToolVendorPane.DeleteAllWarningMessage"), ManufacturingUtil.getString("UWToolVendorPane.ConfirmDialog2"),
				JOptionPane.YES_NO_OPTION);
		if (result == JOptionPane.YES_OPTION) {
			// Clears every row from the table. The tool's vendor set changes only at the next
			// beforeLeave.
			table.getDataBox().clear();
		}

	}

}
