/*
 * A tab for setting up a wire payment for one AR or prepayment run. setVO loads the run's items
 * into an editable tree table where the user enters customer wire numbers, and it must be called
 * before accept. doAccept keeps the leaf rows that carry an AR number and a wire number and saves
 * the run on the server. It then reloads the run by its key, opens MakeARWirePaymentCommitUI with
 * the reloaded run and disposes this tab.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.ARPaymentRunItemVO;
import com.obriren.bb2.common.ARPaymentRunVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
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

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.TDataBox;

/**
 * Title: MakeARWirePaymentUI
 * Description: Make wire transfer Payment
 */
public class MakeARWirePaymentUI extends ClientUI {

	private ARSetupWireAndPaymentRunTree table;
	private ARPaymentRunVO paymentRun;
	/**
	 * The accept button of this pane is relabelled by isAR in the constructor.
	 */
	private SetupWireARButtonPane windowButtonPane = new SetupWireARButtonPane(false);
	TabPaneHeader headPane = new TabPaneHeader();
	private boolean isAR;
	public MakeARWirePaymentUI(boolean isAR) {
		this.isAR=isAR;

		JPanel tablePane = new JPanel();
		tablePane.setLayout(new BorderLayout());
		add(tablePane);

		tablePane.add(headPane, BorderLayout.NORTH);
		tablePane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		JScrollPane scrollPane = new JScrollPane();
		tablePane.add(scrollPane);
		TDataBox box ;
		if (isAR){
			box=new TDataBox(AccountingUtil.getString("MakeARWirePaymentUI.PaymentRun"));
			windowButtonPane.btn2accept.setText(AccountingUtil.getString("SetupWireARButtonPane.2MakeARWirePayment"));
		}
		else {
			box=new TDataBox(AccountingUtil.getString("ARAddPaymentRunTreeUI.PrepaymentRun"));
			windowButtonPane.btn2accept.setText(AccountingUtil.getString("SetupWireARButtonPane.MakeARWirePrepayment"));
		}
		table = new ARSetupWireAndPaymentRunTree(box,isAR);
		scrollPane.setViewportView(table);
		// Editing must be enabled so that customer wire numbers can be typed into rows.
		table.setEditable(true);
		
		windowButtonPane.btn2accept.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				doAccept();
			}
		});
		add(windowButtonPane, BorderLayout.SOUTH);
		
		ClientUtil.setupWindow(this);
	}

	/**
	 * @param paymentRun
	 */
	public void setVO(ARPaymentRunVO paymentRun) {
		// Kept for doAccept, which replaces its items and sends it to the server.
		this.paymentRun = paymentRun;
		windowButtonPane.setVO(paymentRun);
		if (isAR){
			setTitle(AccountingUtil.getString("ARWiretransferListUI.SetUpforARPayment"));
			headPane.setTitle(AccountingUtil.getString("MakeARWirePaymentUI.ARWIREXFERSetUpforPayment", paymentRun.getPaymentRunNumber()));
		}else{
			setTitle(AccountingUtil.getString("ARWiretransferListUI.SetUpforARPrepayment"));
			headPane.setTitle(AccountingUtil.getString("MakeARWirePaymentUI.ARWIREXFERSetUpforPrepayment", paymentRun.getPaymentRunNumber()));
		}
		// The payment number column is shown under the customer wire label.
		table.getColumnByName("bb2.paymentNumber").setDisplayName(AccountingUtil.getString("MakeARWirePaymentUI.CustomerWire"));
		table.setVO(paymentRun.getPaymentRunItems());
	}

	private void doAccept() {
		// Text fields are trimmed first so the emptiness checks below see the trimmed values.
		ClientUtil.trimWindowTextFields(this);
		// When the button pane reports false, nothing is collected or saved.
		if (!windowButtonPane.getVO())
			return;
		// The set drops items that are equal under ARPaymentRunItemVO's equals.
		Set<ARPaymentRunItemVO> set = new HashSet<ARPaymentRunItemVO>();
		for (int i = 0; i < table.getTableModel().getRowCount(); i++) {
			ARPaymentRunItemVOAddNode node = (ARPaymentRunItemVOAddNode) table.getElementByRowIndex(i);
			// Only childless rows with an AR number are taken, so grouping rows are skipped.
			if(node!=null&&!ClientUtil.stringIsEmpty(node.getArNumber())&&node.getChildren().size()==0){
				if(ClientUtil.stringIsEmpty(node.getCheckNum())){
					// The first such row without a wire number stops the accept with a message,
					// and nothing is sent.
					CommonUI.showMessage(this, AccountingUtil.getString("MakeARWirePaymentUI.CustomerWireismissing"));
					return;
				}
				set.add((ARPaymentRunItemVO)node.getUserObject());
			}
			
		}
		// Rows that did not qualify are left out of the run that is sent.
		paymentRun.setPaymentRunItems(set);
		try {
			AccountingServerActionManager.getInstance().updatePaymentRun(paymentRun);
			// The run is reloaded after the update so the commit tab shows the server's saved
			// state.
			ARPaymentRunVO paymentRun2 = AccountingServerActionManager.getInstance().getARPaymentRunByPk(paymentRun.getPaymentRunNumber());
			MakeARWirePaymentCommitUI commitUI=new MakeARWirePaymentCommitUI(isAR);
			commitUI.setVO(paymentRun2);
			MainUI.getInstance().showTab(commitUI);
			// This tab closes only on success; on a server error it stays open and shows the
			// exception.
			dispose();
		} catch (ServerActionException e1) {
			ClientUtil.showException(this, e1);
		}
	}
	public String getHelpKey() {
		// The AR variant uses this class's simple name and the prepayment variant uses a fixed
		// key.
		if(isAR)return ClientUtil.getClassNameWithoutPackage(this);else return "MakeARWirePrepaymentUI";
	}
}
