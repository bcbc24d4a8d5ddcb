/*
 * Shows one AR prepay's details in tabs. The items tab is always present. The transaction tab and
 * the debits-and-credits tab are added by setVO only when the server returns rows for them. setVO
 * must be called to load anything. It runs both server queries, installs the items and binds the
 * Receive link to a payment dialog prefilled with that row's due amount and item number.
 */
package com.obriren.bb2.gui.acc.arprepay;

import com.obriren.bb2.common.ArPrepayVO;
import com.obriren.bb2.common.DebitsCreditsResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.GLTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.awt.BorderLayout;
import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class ArPrepayTablePane extends JPanel {
	// GUI variables
	private JTabbedPane tab = new JTabbedPane();
	private GLTable transactionTable = new GLTable("ARP");
	private JScrollPane transacPane = new JScrollPane(this.transactionTable);
	// common data
	private ArPrepayVO vo = null;
	private ArPrepayDebCrePane debCreTablePane = new ArPrepayDebCrePane();
	/**
	 * The read-only mode is used, so the table has the Receive link column that setVO binds.
	 */
	private ArPrepayItemTable table = new ArPrepayItemTable(false);

	public ArPrepayTablePane() {
		init();
	}

	private void init() {
		this.setLayout(new BorderLayout());
		this.add(tab, BorderLayout.CENTER);
		tab.add(new JScrollPane(table), AccountingUtil.getString("ArPrepayTablePane.Items"));
	}

	public void setVO(ArPrepayVO vo) {
		this.vo = vo;
		initTransactionTable();
		initDCTable();
		table.installTableData(vo.getArPrepayItem());
		table.setHyperAction("bb2.text:" + AccountingUtil.getString("ArPrepayItemTable.Receive"), new HyperLinkAction() {
			@Override
			public void hyperLinkClicked(int row, int column, Object value) {
				// The clicked row's node supplies the due amount and item number through the same
				// property keys the item table registers.
				BB2Node node = (BB2Node) table.getElementByRowIndex(row);
				BigDecimal due = (BigDecimal) node.getClientProperty("bb2.arpiPrepayDue");
				String itemNumber = (String) node.getClientProperty("bb2.pk.arPrepayItemNumber");
				ArpPaymentAddUI addUI = new ArpPaymentAddUI(ArPrepayTablePane.this, due, itemNumber, vo);
				addUI.setTitle(AccountingUtil.getString("ARPaymentTablePane.2ReceivePayment"));
				addUI.setVisible(true);
				// The row is redrawn after the payment dialog call returns, to show any change to
				// the item.
				node.updateUI();
			}
		});
	}

	private void initTransactionTable() {
		Collection trans;
		try {
			// The range 0 to Integer.MAX_VALUE asks for every transaction of this prepay.
			trans = AccountingServerActionManager.getInstance().findTransactionByArpNumber(vo.getArPrepayNumber(), 0, Integer.MAX_VALUE);
			if ((null != trans) && (trans.size() != 0)) {
				this.transactionTable.installTableData(trans);
				// The tab is added only when at least one transaction came back.
				this.tab.add(transacPane, AccountingUtil.getString("APDetailUITablePane.Transaction"));
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	private void initDCTable() {
		Collection debList = null;
		Collection creList = null;
		DebitsCreditsResult debitsAndCredits = null;
		try {
			debitsAndCredits = AccountingServerActionManager.getInstance().getDebitsCreditsResultForArp(vo.getArPrepayNumber());
			debList = debitsAndCredits.getDebits();
			creList = debitsAndCredits.getCredits();
			// The tab appears when either list has at least one entry.
			if ((!ClientUtil.isNullObject(debList) && (debList.size() != 0)) || (!ClientUtil.isNullObject(creList) && (creList.size() != 0))) {
				tab.add(debCreTablePane, AccountingUtil.getString("APDetailUITablePane.DebitsandCredits"));
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		// These lines run whether or not the server call succeeded; the lists stay null when it
		// failed.
		debCreTablePane.getDebitsTable().installTableData(debList);
		debCreTablePane.getCreditsTable().installTableData(creList);
	}
}
