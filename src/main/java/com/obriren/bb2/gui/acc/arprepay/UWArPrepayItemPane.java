/*
 * Update-wizard step that lists the items of an AR prepay in a table and lets the user add, edit
 * or remove them. The constructor loads the items from the VO and wires the three buttons to
 * private actions. Add and edit open ArPrepayItemAddUI owned by this pane and given the prepay
 * number. Removals change only the table until beforeLeave copies every row back into the VO.
 */
package com.obriren.bb2.gui.acc.arprepay;

import com.obriren.bb2.common.ArPrepayItemVO;
import com.obriren.bb2.common.ArPrepayVO;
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

public class UWArPrepayItemPane extends JPanel implements UpdateStep {

	/**
	 * Also handed the edit and delete buttons in the constructor; its data box is what
	 * removeItemAction and beforeLeave work on.
	 */
	ArPrepayItemTable table = new ArPrepayItemTable(true);

	private JPanel buttonPane = new JPanel();

	private AddButton btnAdd = new AddButton();
	private DeleteButton btnRemove = new DeleteButton();
	private EditButton btnEdit = new EditButton();

	private JTabbedPane tab = new JTabbedPane();

	private JPanel mainPane = new JPanel();

	private JScrollPane scroll = new JScrollPane(table);
	ArPrepayVO vo = null;

	public UWArPrepayItemPane(ArPrepayVO vo) {
		this.vo = vo;
		// A null VO leaves the table empty.
		if (!ClientUtil.isNullObject(vo)) {
			table.installTableData(vo.getArPrepayItem());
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
		table.setUpdateButton(btnEdit);
		table.setDeleteButton(btnRemove);

		btnAdd.addActionListener(new ActionListener() {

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
		// The boolean passed is true for adding and false in editItemAction; both calls give this
		// pane as owner and the VO's prepay number.
		ArPrepayItemAddUI ui = new ArPrepayItemAddUI(this, AccountingUtil
				.getString("UWArPrepayItemPane.AddARPrepayItem"), true, vo
				.getArPrepayNumber());
		ui.setVisible(true);
	}

	private void editItemAction() {
		if (table.getSelectedRowCount() == 1 || table.isDoubleBuffered()) {
			ArPrepayItemAddUI ui = new ArPrepayItemAddUI(this, AccountingUtil
					.getString("UWArPrepayItemPane.EditARPrepayItem"), false,
					vo.getArPrepayNumber());
			ui.setVisible(true);
		}
	}

	private void removeItemAction() {
		// Items that already have a received prepayment cannot be removed
		if(((ArPrepayItemVO)table.getSelectedObject()).getArpiPrepayGl().compareTo(BigDecimal.ZERO)!=0){
			CommonUI.showMessage(this, AccountingUtil.getString("UWArPrepayItemPane.PrepayitemalreadybeenReceived"));
			return;
		}
		// Only the table's data box changes here; the VO's item list is replaced later by
		// beforeLeave.
		table.getDataBox().removeSelectedElements();
	}

	public void afterActive() {
	}

	public boolean beforeFinish() {
		return true;
	}

	public boolean beforeLeave() {
		// The VO's item list is replaced with every row now in the table, including additions and
		// removals made on this step.
		vo.setArPrepayItem(table.getAllObject());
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

	public void scrollToBottom() {
		// The search starts from this pane, so it finds a scroll pane that encloses the whole
		// panel; the local variable hides the field scroll, which sits inside the pane and wraps
		// only the table.
		JScrollPane scroll = (JScrollPane) WindowUtil.findComponentInParent(
				this, JScrollPane.class);
		if (scroll != null) {
			ClientUtil.scrollToBottom(scroll);
		}
	}
}
