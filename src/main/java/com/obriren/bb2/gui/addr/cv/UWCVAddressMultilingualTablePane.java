/*
 * Update step that lists an address's multilingual descriptions in a CVAddressMultilingualTable.
 * The constructor loads the VO's descriptions into the table. Add and Update open an
 * AddCVAddressMultilingualItemUI tab that receives this pane, with true for adding and false for
 * editing, while Remove deletes the selected row directly. beforeLeave copies the rows the table
 * then holds back into the VO, so edits reach the VO only when the step is left.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class UWCVAddressMultilingualTablePane extends JPanel implements
		UpdateStep {
	BorderLayout layout = new BorderLayout();

	JPanel jTabbedPane1 = new JPanel();

	JPanel mainPane = new JPanel();

	BorderLayout mainPaneLayout = new BorderLayout();

	JScrollPane jScrollPane1 = new JScrollPane();

	JPanel operationButtonPane = new JPanel();

	JButton btnAdd = new AddButton();

	JButton btnEdit = new BB2UIButton();

	JButton btnRemove = new DeleteButton();

	/**
	 * Holds the rows being edited; beforeLeave reads the VO's new description list from here
	 * alone.
	 */
	CVAddressMultilingualTable table = new CVAddressMultilingualTable();

	CustomerVendorAddressVO vo = null;

	FlowLayout flowLayout1 = new FlowLayout(FlowLayout.RIGHT, 0, 0);

	BorderLayout borderLayout1 = new BorderLayout();

	JLabel jLabel1 = new JLabel();

	public UWCVAddressMultilingualTablePane(CustomerVendorAddressVO vo) {
		super();
		init();
		this.vo = vo;

		if (vo != null) {
			// A null vo leaves the table empty, and beforeLeave will then write nothing.
			this.table.installTableData(vo.getMultiDescription());
		}
	}

	private void init() {
		this.setLayout(layout);
		mainPane.setLayout(mainPaneLayout);
		operationButtonPane.setLayout(flowLayout1);
		btnEdit.setText(BB2Translator.getString("EditButton.Update"));
		btnEdit.setIcon(IconStore.UPDATE_ICON);
		btnEdit.setMnemonic('E');
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAdd_actionPerformed(e);
			}
		});
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnEdit_actionPerformed(e);
			}
		});
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnRemove_actionPerformed(e);
			}
		});
		table.setUpdateButton(btnEdit);
		table.setDeleteButton(btnRemove);
		jTabbedPane1.setLayout(borderLayout1);
		jLabel1.setText(AddressUtil.getString("UWCVAddressMultilingualTablePane.MultilingualDescripition"));
		this.add(jTabbedPane1, BorderLayout.CENTER);
		jTabbedPane1.add(mainPane, java.awt.BorderLayout.CENTER);
		mainPane.add(jScrollPane1, java.awt.BorderLayout.CENTER);
		jScrollPane1.getViewport().add(table, null);
		mainPane.add(operationButtonPane, java.awt.BorderLayout.SOUTH);
		operationButtonPane.add(btnAdd, null);
		operationButtonPane.add(btnEdit, null);
		operationButtonPane.add(btnRemove, null);
		mainPane.add(jLabel1, java.awt.BorderLayout.NORTH);
	}

	/**
	 * Opens a separate tab in add mode and returns at once; the table is not changed here.
	 */
	void btnAdd_actionPerformed(ActionEvent e) {
		AddCVAddressMultilingualItemUI itemUI = new AddCVAddressMultilingualItemUI(
				this, true);
		MainUI.getInstance().showTab(itemUI);
	}

	void btnEdit_actionPerformed(ActionEvent e) {
		// Without a selected row (index -1), Update does nothing and no tab opens.
		if (table.getSelectedRow() < 0)
			return;
		ClientUI ui = new AddCVAddressMultilingualItemUI(this, false);
		MainUI.getInstance().showTab(ui);
	}

	void btnRemove_actionPerformed(ActionEvent e) {
		// Removes the row from the table only; the VO changes when beforeLeave runs.
		table.deleteSelectedRow();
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

	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		if (this.vo != null) {
			// Replaces the VO's description list with the table's current rows, so removals and
			// additions made since construction take effect here.
			this.vo.setMultiDescription(table.getAllObject());
		}

		return true;
	}

}
