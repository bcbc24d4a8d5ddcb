/*
 * Shows the payment rows of one credit memo in a scrollable table, with its paid and due totals
 * and a button that opens a receive-payment dialog. The pane is built empty in the constructor and
 * stays empty until setVO is called. setVO stores the record, fetches its account rows from the
 * server by invoice number, and fills the table and both totals. The button hands this pane and
 * the record stored by the last setVO to CMPaymentAddUI.
 */
package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ar.ARPaymentTable;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.NumberwithTwo_ColorDisField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CMPaymentTablePane extends JPanel{
	BorderLayout borderLayout1 = new BorderLayout();
	ARPaymentTable table = new ARPaymentTable("AR");
	JPanel totalPane = new JPanel();
	JScrollPane accountingInfoPane = new JScrollPane();
	GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	TableLayout tableLayout1 = new TableLayout(5, 0);
	TableLayout tableLayout2 = new TableLayout(5, 0);
	JLabel jLabel1 = new JLabel();
	NumberwithTwo_ColorDisField txtTotalPaid = new NumberwithTwo_ColorDisField(1);
	JLabel jLabel2 = new JLabel();
	NumberwithTwo_ColorDisField txtTotalDue = new NumberwithTwo_ColorDisField(1);
	JPanel jPanel3 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton btnAdd = new BB2UIButton(IconStore.NEW_ICON);
	/**
	 * Null until setVO runs, so the button passes null to the dialog if it is clicked before any
	 * record is set.
	 */
	AccountsReceivableVO vo;
	public CMPaymentTablePane() {
		this.setLayout(borderLayout1);
		totalPane.setLayout(gridLayout1);
		gridLayout1.setHgap(5);
		jPanel1.setLayout(tableLayout1);
		jPanel2.setLayout(tableLayout2);
		jLabel1.setText(AccountingUtil.getString("CMPaymentTablePane.TotalPaid"));
		jLabel2.setText(AccountingUtil.getString("CMPaymentTablePane.TotalDue"));
		jPanel3.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		btnAdd.setText(AccountingUtil.getString("CMPaymentTablePane.2ReceivePayment"));
		btnAdd.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnAdd_actionPerformed(e);
			}});
		// The totals grid takes the centre of this strip and the button sits at its east edge, and
		// the strip is docked at the bottom of the pane.
		JPanel downPane = new JPanel();
		downPane.setLayout(new BorderLayout(5, 0));
		downPane.add(totalPane);
		downPane.add(btnAdd, BorderLayout.EAST);
		btnAdd.setBackground(Color.white);
		this.add(downPane, BorderLayout.SOUTH);
		downPane.setBackground(Color.white);
		totalPane.setBackground(Color.white);
		totalPane.add(jPanel1, null);
		jPanel1.add(jLabel1, null);
		jPanel1.add(txtTotalPaid, null);
		jPanel1.setBackground(Color.white);
		totalPane.add(jPanel2, null);
		jPanel2.add(jLabel2, null);
		jPanel2.add(txtTotalDue, null);
		jPanel2.setBackground(Color.white);
		this.add(accountingInfoPane, BorderLayout.CENTER);
		// Putting the table in a scroll pane's viewport lets the rows scroll above the fixed
		// totals strip.
		accountingInfoPane.getViewport().add(table);
	}

	/**
	 * The record is stored before the server call, so the button uses it even when the fetch
	 * fails.
	 */
	public void setVO(AccountsReceivableVO vo) {
		this.vo = vo;
		try{
		// The invoice number is the lookup key, with 0 and Integer.MAX_VALUE passed as the two
		// range arguments.
		Collection result = AccountingServerActionManager.getInstance().findARAccountInfo(vo.getInvoiceNumber(), 0, Integer.MAX_VALUE);
		// If the fetch throws, control jumps to the catch before this line, so the table and both
		// totals keep whatever they showed before.
		table.installTableData(result);
		txtTotalDue.setText(vo.getAmountDue());
		txtTotalPaid.setText(vo.getPaid());
		}catch(ServerActionException ex){
			ClientUtil.showException(ex);
		}
	}

	/**
	 * Each click builds a new dialog, titled for receiving payment on a credit memo.
	 */
	void btnAdd_actionPerformed(ActionEvent e) {
		CMPaymentAddUI ui = new CMPaymentAddUI(this, vo);
		ui.setTitle(AccountingUtil.getString("CMPaymentTablePane.CreditMemoReceivepayment"));
		ui.setVisible(true);
	}

}
