/*
 * Lists receivables that match a wire transfer agent's filters, lets the user tick rows, and turns
 * the ticked invoices into an AR wire transfer payment run. setVO takes an array of the row list,
 * the agent and the company unit id, fills the table and shows the total due. retrieveVO fetches a
 * fresh list with the stored agent and company unit and returns the same array shape. A listener
 * on the table's data box keeps a running total of the amount due of ticked rows. The add button
 * sends the ticked invoice numbers to the server, closes this window and opens the resulting
 * payment run; it and retrieveVO both read agent, so setVO has to run first.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.ARPaymentRunVO;
import com.obriren.bb2.common.AccountReceivableInfoWithPrepayResult;
import com.obriren.bb2.common.WireTransferAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.TabPaneHeader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ARWiretransferListUI extends ClientUI implements DetailUI {

	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|add,addCancel");
	private ARPaymentRunAddListUITable table;
	NumberDisplayTextField txtTotalDue = new NumberDisplayTextField();
	NumberDisplayTextField txtUserToatl = new NumberDisplayTextField();
	TabPaneHeader headPane = new TabPaneHeader();

	/**
	 * Filter and target of the wire transfer: set by setVO, read by retrieveVO, and given the
	 * chosen invoice numbers in addAction.
	 */
	WireTransferAgent agent = null;

	/**
	 * userTotalDue is the amount due summed over ticked rows, changed by the listener and reset in
	 * setVO; totalDue is the sum over all rows of the last setVO.
	 */
	BigDecimal userTotalDue = BigDecimal.ZERO;
	BigDecimal totalDue = BigDecimal.ZERO;

	JPanel totalPane = new JPanel();
	JPanel bottomPane = new JPanel();
	JPanel psPane = new JPanel();

	/**
	 * Company unit id from the last setVO, sent back to the server on refresh.
	 */
	String companyUnitId = "";

	public ARWiretransferListUI() {
		setTitle(AccountingUtil.getString("ARAddWireTransferPane.2SetUpPaymentsonAccountReceivables")); // $NON-NLS-1$
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		
		JScrollPane scrollPane = new JScrollPane();
		panel.add(scrollPane);

		panel.add(headPane, BorderLayout.NORTH);

		bottomPane.setLayout(new BorderLayout());
		psPane.setLayout(new FlowLayout(FlowLayout.LEFT));
		// The note panel is built here but only attached to the bottom pane by setVO when a row
		// has an unapplied prepayment.
		psPane.add(new JLabel(AccountingUtil.getString("ARPaymentRunAddListUI.ps")));
		bottomPane.add(totalPane, BorderLayout.SOUTH);
		totalPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		JLabel lb1 = new JLabel(AccountingUtil.getString("ARPaymentRunAddListUI.TotalDue"));

		totalPane.add(lb1);
		txtTotalDue.setColumns(20);
		totalPane.add(txtTotalDue);
		JLabel lb2 = new JLabel("  " + AccountingUtil.getString("ARWiretransferListUI.PaymentListTotalDue")); // $NON-NLS-1$
		totalPane.add(lb2);
		txtUserToatl.setColumns(20);
		totalPane.add(txtUserToatl);

		panel.add(bottomPane, BorderLayout.SOUTH);

		table = new ARPaymentRunAddListUITable();
		table.setEditable(true);
		scrollPane.setViewportView(table);

		add(windowButtonPane, BorderLayout.SOUTH);
		windowButtonPane.getAddButton().setText(AccountingUtil.getString("ARWiretransferListUI.2SetupARWireTransfer")); // $NON-NLS-1$

		windowButtonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addAction();
			}
		});

		BB2UIButton btnSelectAll = new BB2UIButton();
		BB2UIButton btnSelectNull = new BB2UIButton();
		btnSelectAll.setText(AccountingUtil.getString("ARPaymentRunAddListUI.SelectAll"));
		btnSelectNull.setText(AccountingUtil.getString("ARPaymentRunAddListUI.SelectNone"));

		windowButtonPane.getLeftButtonPane().add(btnSelectAll);
		windowButtonPane.getLeftButtonPane().add(btnSelectNull);

		btnSelectAll.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				selectAllAction();
			}
		});

		btnSelectNull.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectNoneAction();
			}
		});

		ClientUtil.setupWindow(this);

		// Keeps the selected total in step with the rows' selection state
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if (!evt.getPropertyName().equalsIgnoreCase("CP:isSelect")) {
					return;
				}

				// A first assignment of false, with no previous value, is skipped, so rows that
				// start out unticked are never subtracted from the total.
				if (evt.getOldValue() == null && ((Boolean) evt.getNewValue()).booleanValue() == false) {
					return;
				}

				BB2Node bb2Node = (BB2Node) evt.getSource();
				Boolean isSelect = (Boolean) bb2Node.getClientProperty("isSelect");

				BigDecimal due = (BigDecimal) bb2Node.getClientProperty("bb2.amountDue");
				BigDecimal arPrepay = (BigDecimal) bb2Node.getClientProperty("bb2.arPrepay");
				BigDecimal arPrepayGl = (BigDecimal) bb2Node.getClientProperty("bb2.arPrepayGl");
				BigDecimal arPrepayApply = (BigDecimal) bb2Node.getClientProperty("bb2.arPrepayApply");

				String arpNumber = (String) bb2Node.getClientProperty("bb2.arpNumber");

				if (isSelect.booleanValue()) {
					// A row whose prepayment is non-zero and whose prepayment GL amount differs
					// from the amount applied cannot stay ticked: the user is told, and the row is
					// unticked again.
					if (arPrepayGl != null && arPrepay != null && arPrepayApply != null) {
						if (arPrepayGl.compareTo(arPrepayApply) != 0 && arPrepay.compareTo(BigDecimal.ZERO) != 0) {
							CommonUI.showMessage(ARWiretransferListUI.this, AccountingUtil.getString("ARPaymentRunAddListUI.APselectedhasanAPprepay", arpNumber));
							bb2Node.putClientProperty("isSelect", Boolean.valueOf(false));
						}
					}

					// For example, ticking rows due 100 and 40 shows 140, and unticking the 40 row
					// then shows 100.
					userTotalDue = userTotalDue.add(due);
				} else {
					userTotalDue = userTotalDue.subtract(due);
				}

				txtUserToatl.setText(userTotalDue);
			}
		});
	}

	/**
	 * Unticks every row. Each ticked row's change reaches the listener, which lowers userTotalDue,
	 * while the text field is set straight to zero.
	 */
	protected void selectNoneAction() {
		for (int i = 0; i < table.getRowCount(); i++) {
			table.getElementByRowIndex(i).putClientProperty("isSelect", Boolean.valueOf(false));
		}
		txtUserToatl.setText(BigDecimal.ZERO);
	}

	/**
	 * Ticks every row through the client property, so the listener adds each newly ticked row's
	 * amount due and applies the prepayment check to it.
	 */
	protected void selectAllAction() {
		for (int i = 0; i < table.getRowCount(); i++) {
			table.getElementByRowIndex(i).putClientProperty("isSelect", Boolean.valueOf(true));
		}
	}

	public Object getLookUpPK(String text) {
		return null;
	}

	/**
	 * obj must hold the row list at index 0, the WireTransferAgent at 1 and the company unit id at
	 * 2, the layout retrieveVO returns. Both totals restart at zero, so earlier ticks no longer
	 * count.
	 */
	public void setVO(Object[] obj) {
		ArrayList data = (ArrayList) obj[0];
		userTotalDue = BigDecimal.ZERO;
		txtUserToatl.setText(userTotalDue);
		totalDue = BigDecimal.ZERO;
		table.installTableData(data);
		Iterator it = data.iterator();

		headPane.setTitle(AccountingUtil.getString("ARWiretransferListUI.ARWIREXFER2SetUpPaymentsonAccountReceivables"));
		while (it.hasNext()) {
			AccountReceivableInfoWithPrepayResult result = (AccountReceivableInfoWithPrepayResult) it.next();
			// totalDue is reset at the start of setVO, so each call sums only the current rows.
			totalDue = totalDue.add(result.getAmountDue());

			// Any row with a non-zero prepayment whose GL amount differs from the amount applied
			// attaches the note panel; this is the same test the listener uses to refuse a tick.
			if (result.getArPrepay() != null && result.getArPrepayGl() != null && result.getArPrepayApply() != null) {
				if (result.getArPrepay().compareTo(BigDecimal.ZERO) != 0 && result.getArPrepayGl().compareTo(result.getArPrepayApply()) != 0) {
					bottomPane.add(psPane, BorderLayout.NORTH);
					
				}
			}

		}

		txtTotalDue.setText(totalDue);

		companyUnitId = (String) (obj[2]);
		agent = (WireTransferAgent) obj[1];
	}

	/**
	 * Runs the server search again with the agent's include and exclude ids, currency and date
	 * range plus the stored company unit. It wraps the result in the array setVO expects, and it
	 * needs agent, which is null before the first setVO.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		ArrayList al = (ArrayList) AccountingServerActionManager.getInstance().findARToBatchReceivebyAddressIdSet(agent.getIncludeVendorId(), agent.getExcludeVendorId(), companyUnitId, agent.getCurrency(), agent.getFromDate(), agent.getToDate());
		Object[] obj = { al, agent, companyUnitId };
		return obj;
	}

	/**
	 * Collects the user object of each ticked row, treating a null isSelect as unticked, and stops
	 * with a warning when no row is ticked.
	 */
	protected void addAction() {
		Vector selectedRow = new Vector();

		for (int i = 0; i < table.getRowCount(); i++) {
			Boolean isSelect = (Boolean) table.getElementByRowIndex(i).getClientProperty("isSelect");
			if ((isSelect == null) || !isSelect.booleanValue()) {
			} else {
				selectedRow.add(table.getElementByRowIndex(i).getUserObject());
			}
		}

		if ((selectedRow == null) || (selectedRow.size() == 0)) {
			CommonUI.showWarning(this, AccountingUtil.getString("ARWiretransferListUI.NoSelectedItem")); // $NON-NLS-1$
			return;
		}

		// Invoice numbers are taken in table row order and stored on the agent before the server
		// call.
		String[] arApNumber = new String[selectedRow.size()];
		Iterator it = selectedRow.iterator();

		for (int i = 0; i < selectedRow.size(); i++) {
			AccountReceivableInfoWithPrepayResult result = (AccountReceivableInfoWithPrepayResult) it.next();
			arApNumber[i] = result.getInvoiceNumber();
		}

		agent.setArApNumber(arApNumber);

		// The server returns the new payment run's number, which is then used to load the full
		// run. This window is disposed only after both calls succeed; on a ServerActionException
		// it stays open and the error is shown.
		try {
			String arPaymentRunNumber = AccountingServerActionManager.getInstance().setupARWireTransfer(agent);
			ARPaymentRunVO paymentRun = AccountingServerActionManager.getInstance().getARPaymentRunByPk(arPaymentRunNumber);

			dispose();
			MakeARWirePaymentUI ui = new MakeARWirePaymentUI(true);
			ui.setVO(paymentRun);
			MainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}
}
