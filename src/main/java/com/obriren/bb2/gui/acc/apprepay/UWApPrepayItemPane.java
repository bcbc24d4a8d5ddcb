/*
 * Shows a prepay's items in a table as a wizard step and lets the user add, edit and remove them.
 * Add and edit open ApPrepayItemAddUI with this pane as owner and the prepay number, and edit
 * needs exactly one selected row. Remove is refused if any selected item already has a non-zero
 * prepay GL amount. The table is loaded from the VO in the constructor, and beforeLeave writes all
 * rows back into the VO, replacing its item list.
 */
package com.obriren.bb2.gui.acc.apprepay;

import com.obriren.bb2.common.ApPrepayItemVO;
import com.obriren.bb2.common.ApPrepayVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.EditButton;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class UWApPrepayItemPane extends JPanel implements UpdateStep {
	/**
	 * Shared with ApPrepayItemAddUI through this package-visible field.
	 */
	ApPrepayItemTable table = new ApPrepayItemTable(true);
	private JPanel buttonPane = new JPanel();

	private AddButton btnAdd = new AddButton();

	private DeleteButton btnRemove = new DeleteButton();

	private EditButton btnEdit = new EditButton();

	private JTabbedPane tab = new JTabbedPane();
	private JPanel mainPane = new JPanel();

	private JScrollPane scroll = new JScrollPane(table);

	ApPrepayVO vo = null;

	public UWApPrepayItemPane(ApPrepayVO vo) {
		this.vo = vo;
		if(!ClientUtil.isNullObject(vo)){
			// With a null VO the table starts empty; addItemAction and beforeLeave still read vo,
			// so they expect a VO.
			table.installTableData(vo.getApPrepayItem());
		}
		this.setLayout(new BorderLayout());

		mainPane.setLayout(new BorderLayout());
		mainPane.add(scroll);
		tab.add(mainPane, AccountingUtil.getString("UWApPrepayItemPane.Items"));

		this.add(tab, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);

		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		buttonPane.add(btnAdd);

		buttonPane.add(btnEdit);
		buttonPane.add(btnRemove);

		// The table is handed the edit and delete buttons so it can manage them along with its
		// selection.
		table.setUpdateButton(btnEdit);
		table.setDeleteButton(btnRemove);

		btnAdd.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				addItemAction();
			}
		});
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editItemAction();
			}
		});
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removeItemAction();
			}
		});

	}

	private void addItemAction() {
		ApPrepayItemAddUI ui = new ApPrepayItemAddUI(this, AccountingUtil
				.getString("UWApPrepayItemPane.AddAPPrepayItem"), true
				,vo.getApPrepayNumber());
		ui.setVisible(true);
	}

	private void editItemAction() {
		// Editing with zero or several rows selected does nothing.
		if (table.getSelectedRowCount() != 1) {
			return;
		}
		ApPrepayItemAddUI ui = new ApPrepayItemAddUI(this, AccountingUtil
				.getString("UWApPrepayItemPane.EditAPPrepayItem"), false
				,vo.getApPrepayNumber());

		ui.setVisible(true);
	}

	private void removeItemAction() {
		boolean paid = false;
		// The check is all-or-nothing. If one selected item has a prepay GL of 25.00 and another
		// has 0, the message is shown and neither row is removed.
		for (int row : table.getSelectedRows()) {
			if(((ApPrepayItemVO)table.getElementByRowIndex(row).getUserObject()).getAppiPrepayGl().compareTo(BigDecimal.ZERO)!=0){
				paid = true;
			}
		}
		if(paid){
			CommonUI.showMessage(this, AccountingUtil.getString("UWApPrepayItemPane.Prepayitemalreadybeenpaid"));
			return;
		}
		table.getDataBox().removeSelectedElements();
	}


	public void afterActive() {

	}

	public boolean beforeFinish() {
		return true;
	}

	/**
	 * Replaces the VO's item list with every row currently in the table, including rows added or
	 * edited in this step.
	 */
	public boolean beforeLeave() {
		vo.setApPrepayItem(table.getAllObject());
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
	 * Asks WindowUtil for a JScrollPane relative to this pane rather than using the scroll field,
	 * and does nothing when none is found.
	 */
	public void scrollToBottom() {
		JScrollPane scroll = (JScrollPane) WindowUtil
				.findComponentInParent(this, JScrollPane.class);
		if (scroll != null) {
			ClientUtil.scrollToBottom(scroll);
		}
	}

}
