/*
 * A modal dialog that collects the vendor invoice number, date, total and terms for one record and
 * sends them to writeOffEstimatedPayable. The constructor lays out four required-field labels and
 * inputs, prefills the total from the record to two decimals and wires the OK button to okAction.
 * okAction checks terms, invoice number, total and date in that order and stops at the first one
 * that is empty. It then fills a MakeAccountPayableAgent and calls the server. Last, it refreshes
 * the parent detail UI and disposes the dialog.
 */
package com.obriren.bb2.gui.acc.pa;

import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.common.MakeAccountPayableAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ap.APDetailUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PAOffsetUI extends JDialog {

	private ButtonPane buttonPane = ButtonPaneFactory
			.createButtonPane("help|okwithoutclose,cancel");
	private JTextField txtVendorInvoice = new JTextField();
	private JDatePicker txtVendorInvoiceDate = new JDatePicker();
	private JTextField txtTerms = new JTextField();
	private JTextField txtVendorInvoiceTotal = new JTextField();

	/**
	 * Starts as the record's AP number, passed to the server, and is replaced by the number the
	 * server returns.
	 */
	private String epNumber;

	private MakeAccountPayableAgent agent;
	private APDetailUI parent;

	private JPanel centerPane = new JPanel();

	public PAOffsetUI(APDetailUI parent, AccountsPayableVO vo) {
		super(ClientUtil.getWindowForComponent(parent));
		setModal(true);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setSize(450, 250);
		// vo is read here and at the total prefill; a null vo would fail at this point.
		this.epNumber = vo.getApNumber();
		this.parent = parent;

		centerPane.setLayout(new TableLayout(5, 5));
		centerPane
				.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		centerPane.add(new JLabel(ClientUtil
				.getRequisiteLabelString(WareHouseUtil
						.getString("UWReceiverOverviewPane.VendorInvoice"))));
		centerPane.add(txtVendorInvoice);
		centerPane
				.add(new JLabel(
						ClientUtil
								.getRequisiteLabelString(WareHouseUtil
										.getString("UWReceiverOverviewPane.VendorInvoiceDate"))));
		centerPane.add(txtVendorInvoiceDate);
		centerPane.add(new JLabel(ClientUtil
				.getRequisiteLabelString(WareHouseUtil
						.getString("UWReceiverOverviewPane.VendorInvoiceTotal"))));
		centerPane.add(txtVendorInvoiceTotal);
		centerPane.add(new JLabel(ClientUtil
				.getRequisiteLabelString(WareHouseUtil
						.getString("UWReceiverGeneralPane.Terms"))));
		centerPane.add(txtTerms);

		setLayout(new BorderLayout());
		setTitle(AccountingUtil.getString("APDetailUI.Offset"));
		this.add(centerPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				okAction();
			}
		});
		// The total is prefilled, so it fails the required check only if the user clears it.
		txtVendorInvoiceTotal.setText(ClientUtil.getNumberString(vo.getApTotal(),2));
		ClientUtil.setupWindow(this);
	}

	private void okAction() {
		// isEmpty does not trim, so a field holding only spaces passes these checks.
		if (txtTerms.getText().isEmpty()) {
			CommonUI.showInputRequied(txtTerms, WareHouseUtil
					.getString("UWReceiverGeneralPane.Terms"));
			return;
		}
		if (txtVendorInvoice.getText().isEmpty()) {
			CommonUI.showInputRequied(txtVendorInvoice, WareHouseUtil
					.getString("UWReceiverOverviewPane.VendorInvoice"));
			return;
		}
		if(txtVendorInvoiceTotal.getText().isEmpty()){
			CommonUI.showInputRequied(txtVendorInvoiceTotal, WareHouseUtil
					.getString("UWReceiverOverviewPane.VendorInvoiceTotal"));
			return;
		}
		if (txtVendorInvoiceDate.getDate() == null) {
			CommonUI.showInputRequied(txtVendorInvoiceDate, WareHouseUtil
					.getString("UWReceiverOverviewPane.VendorInvoiceDate"));
			return;
		}

		// A new agent is built on every OK, so nothing carries over from an earlier attempt.
		agent = new MakeAccountPayableAgent();
		agent.setVendorInvoiceDate(txtVendorInvoiceDate.getDate());
		agent.setVendorInvoiceNumber(txtVendorInvoice.getText());
		agent.setVendorInvoiceTotal(ClientUtil.getStringBigDeciaml(txtVendorInvoiceTotal.getText()));
		agent.setTerms(txtTerms.getText());
		try {
			epNumber = AccountingServerActionManager.getInstance()
					.writeOffEstimatedPayable(epNumber, agent);
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		// Clicking the parent's refresh button runs its listeners as if the user had clicked,
		// reloading the detail view before this dialog closes.
		parent.getWindowButtonPane().getRefreshButton().doClick();
		dispose();
	}
}
