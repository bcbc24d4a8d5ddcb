/*
 * Window for setting up a payment run as wire transfers. setVO loads the run's items into an
 * APSetupWirePaymentTree, and its accounts and date into the button pane. The accept button then
 * works in two stages. The first click writes the edited accounts, date and item rows back to the
 * run, saves it on the server and reloads it. The button is then relabelled and rewired, so the
 * next click turns the saved run into wire transfers and opens the print window. setVO must run
 * before the first click, because doAccept writes into the stored run.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckRunVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.TabPaneHeader;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import twaver.TDataBox;

public class APSetupWirePaymentTreeUI extends ClientUI {

	private APSetupWirePaymentTree table;

	private JPanel treePane = new JPanel();

	private TabPaneHeader headPane = new TabPaneHeader();

	private SetupWireButtonPane windowButtonPane = new SetupWireButtonPane();
	
	private boolean isAP;

	public APSetupWirePaymentTreeUI(boolean isAP) {
		super();
		treePane.setLayout(new BorderLayout());
		add(treePane);
		this.isAP=isAP;
		
		JScrollPane scrollPane = new JScrollPane();
		treePane.add(scrollPane);
		treePane.setBorder(new EmptyBorder(0, 10, 0, 10));
		TDataBox box = new TDataBox(AccountingUtil
				.getString("APSetupWirePaymentTreeUI.CheckRun"));
		// The same isAP flag drives the tree's column layout and, further on, the titles and the
		// help key.
		table = new APSetupWirePaymentTree(box,isAP);
		scrollPane.setViewportView(table);

		add(headPane, BorderLayout.NORTH);
		add(windowButtonPane, BorderLayout.SOUTH);
		// acceptListener is declared further down, but as a field initializer it is already set
		// when the constructor body runs.
		windowButtonPane.getBtn2accept().addActionListener(acceptListener);
		ClientUtil.setupWindow(this);
	}

	private ActionListener acceptListener = new ActionListener() {

		public void actionPerformed(ActionEvent e) {
			doAccept();
		}

	};

	/**
	 * Run being edited: null until setVO, and replaced by the server's copy after each save or
	 * commit.
	 */
	private AccountPayableCheckRunVO checkRun;

	public void setVO(AccountPayableCheckRunVO paymentRun) {
		table.setVO(paymentRun.getCheckRunItems());
		this.checkRun = paymentRun;
		if(isAP){
			headPane.setTitle(AccountingUtil
					.getString("APSetupWirePaymentTreeUI.APWIREXFERGDsetupforpayment",paymentRun.getCheckRunNumber()));
			setTitle(AccountingUtil
					.getString("APSetupWirePaymentTreeUI.APsetupforpayment",paymentRun.getCheckRunNumber()));
		}else{
			setTitle(AccountingUtil
					.getString("APSetupWirePaymentTreeUI.SetUpCheckRunforPrepayment"));
			headPane.setTitle(AccountingUtil
					.getString("APSetupWirePaymentTreeUI.SetUpCheckRunforPrepayment"));
		}

		windowButtonPane.getDebitPicker().setChartOfAccount(paymentRun.getGaAp());
		windowButtonPane.getCreditPicker().setChartOfAccount(paymentRun.getGaChecking());
		windowButtonPane.getDebitPicker().setCompanyUnitID(paymentRun.getCompanyUnitOfGaAp());
		windowButtonPane.getCreditPicker().setCompanyUnitID(paymentRun.getCompanyUnitOfGaChecking());
		windowButtonPane.getTxtDATE().setSelectedDate(paymentRun.getTransactionDate());
	}

	private void doAccept() {
		checkRun.setGaChecking(windowButtonPane.getCreditPicker().getChartOfAccount());
		checkRun.setCompanyUnitOfGaChecking(windowButtonPane.getCreditPicker().getCompanyUnitID());
		checkRun.setGaAp(windowButtonPane.getDebitPicker().getChartOfAccount());
		checkRun.setCompanyUnitOfGaAp(windowButtonPane.getDebitPicker().getCompanyUnitID());
		checkRun.setTransactionDate(windowButtonPane.getTxtDATE().getSelectedDate());
		Set set = new HashSet();
		// Only leaf rows with an AP number are sent back, which leaves out vendor folder rows and
		// total rows. A single item without a wire number stops the save before the server is
		// called.
		for (int i = 0; i < table.getTableModel().getRowCount(); i++) {
			AccountPayableCheckRunItemVOAddNode node = (AccountPayableCheckRunItemVOAddNode) table
					.getElementByRowIndex(i);
			if ((node != null)
					&& !ClientUtil.stringIsEmpty(node.getApNumber())
					&& node.getChildren().size() == 0) {
				if (ClientUtil.stringIsEmpty(node.getCheckNumber())) {
					CommonUI.showMessage(this, AccountingUtil
							.getString("APSetupWirePaymentTreeUI.Wireismissing"));
					return;
				} else {
					set.add(node.getUserObject());
				}
			}
		}
		checkRun.setCheckRunItems(set);
		String checkRunNum;
		try {
			// The returned run number is used to reload the run, so the tree shows its saved
			// state.
			checkRunNum = AccountingServerActionManager.getInstance().updateApCheckRun(checkRun);
			AccountPayableCheckRunVO apCheckRun = null;
			try {
				apCheckRun = AccountingServerActionManager.getInstance().getAccountPayableCheckRunByPk(checkRunNum);
				setVO(apCheckRun);
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
				return ;
			}
			// After a successful save the tree is locked and the button is swapped, so the next
			// click commits instead of saving again. A failed save or reload returns before this
			// and leaves the first-stage button in place.
			table.setEditable(false);
			windowButtonPane.getBtn2accept().setText(AccountingUtil
					.getString("APSetupWirePaymentTreeUI.2Commit"));
			windowButtonPane.getBtn2accept().removeActionListener(acceptListener);
			// the accept button now commits the saved check run as wire transfers
			windowButtonPane.getBtn2accept().addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// Disabled first so the commit cannot be started a second time while it runs.
					windowButtonPane.getBtn2accept().setEnabled(false);
					String checkRunNumber;
					try {
						setTitle(AccountingUtil
								.getString("APSetupWirePaymentTreeUI.Commit")
								+ " " + checkRunNum);
						checkRunNumber = AccountingServerActionManager.getInstance()
								.addWireTransferFromCheckRun(checkRunNum);
						AccountPayableCheckRunVO committedRun = AccountingServerActionManager.getInstance()
								.getAccountPayableCheckRunByPk(checkRunNum);
						setVO(committedRun);
					} catch (ServerActionException e1) {
						ClientUtil.showException(e1);
						return;
					}
					// The print window gets the number returned by the commit call, not the run
					// number that was saved.
					MakeAPWirePrintUI printUI = new MakeAPWirePrintUI(null,isAP);
					printUI.setCheckRunNumber(checkRunNumber);
					printUI.setVisible(true);
				}

			});
		} catch (ServerActionException e1) {
			ClientUtil.showException(e1);
			return ;
		}
	}

	@Override
	public String getHelpKey() {
		// Prepayment mode uses a fixed help key instead of the class name.
		if(isAP)
			return ClientUtil.getClassNameWithoutPackage(this);
		else
			return "APSetupWirePrepaymentTreeUI";
	}
}
