/*
 * Lists accounts payable items in an editable, selectable table and sets up a wire transfer
 * payment run for the chosen rows. setVO loads the rows and fills the search pane from a
 * WireTransferAgent. It also sums every row's due amount into the total field and shows a note
 * panel when a row has an unapplied prepayment. doSearch builds a new agent from the search pane,
 * queries the server and reloads through setVO. A listener on each row keeps userTotalDue in step
 * with selection, and addAction sends the selected AP numbers to the server and opens the created
 * run in a new tab; setVO must run first, since doSearch and addAction both read the agent it
 * stores.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckRunVO;
import com.obriren.bb2.common.AccountPayableInfoWithPrepayResult;
import com.obriren.bb2.common.WireTransferAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingConst;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class APWiretransferListUI extends ClientUI {
	
	/**
	 * Standard window buttons: the Add button is relabeled to start the wire transfer setup, and
	 * Select All and Select None are placed in its left pane.
	 */
	ButtonPane windowButtonPane=ButtonPaneFactory
	.createStandardAddUIButtonPane();
	
	private AddCheckRunListUITable table;
	
	NumberDisplayTextField txtTotalDue=new NumberDisplayTextField();
	NumberDisplayTextField txtUserToatl=new NumberDisplayTextField();
	
	BB2UIButton btn=new BB2UIButton();
	
	AddWireListUIUpPane searchPane;
	
	/**
	 * Criteria and accounts of the current listing; setVO replaces it, and doSearch copies its
	 * debit account, credit account and transaction date into each new agent.
	 */
	WireTransferAgent agent=null;
	
	/**
	 * Sum of due over all loaded rows; setVO adds onto the current value, so doSearch zeroes it
	 * before reloading.
	 */
	BigDecimal totalDue=BigDecimal.ZERO;
	
	/**
	 * Sum of due over the selected rows, kept up to date by the row listener.
	 */
	BigDecimal userTotalDue=BigDecimal.ZERO;
	
	JPanel bottomPane=new JPanel();
	
	/**
	 * Note panel holding the prepayment hint; it is only added to bottomPane by setVO, when a
	 * loaded row has an unapplied prepayment.
	 */
	JPanel psPane=new JPanel();
	
	JPanel totalPane=new JPanel();
	
	private String companyUnitId=null;

	public  APWiretransferListUI() {
		this(false);
	}
	
	public  APWiretransferListUI(boolean isWire) {
		JPanel panel=new JPanel();
		panel.setLayout(new BorderLayout());
		add(panel,BorderLayout.CENTER);
		JScrollPane scrollPane=new JScrollPane();
		panel.add(scrollPane);
		 JPanel upPane =new JPanel();
		 upPane.setLayout(new BorderLayout());
		 upPane.setBorder(new EmptyBorder(0,0,10,0));
		 // isWire is only passed on to the search pane.
		 searchPane=new AddWireListUIUpPane(isWire);
		 upPane.add(searchPane);
		 upPane.add(btn,BorderLayout.EAST);
		 btn.setText(AccountingUtil.getString("AddCheckRunListUI.Search"));
		 btn.addActionListener(new ActionListener() {
	 			public  void actionPerformed(ActionEvent e) {
	 				doSearch();
	 			}
	 		});
		panel.add(upPane,BorderLayout.NORTH);
		bottomPane.setLayout(new BorderLayout());
		psPane.setLayout(new FlowLayout(FlowLayout.LEFT));
		psPane.add(new JLabel(AccountingUtil.getString("AddCheckRunListUI.ps")));
		bottomPane.add(totalPane,BorderLayout.SOUTH);
		totalPane.setLayout(new FlowLayout(FlowLayout.RIGHT,0,0));
		JLabel lb1=new JLabel(AccountingUtil.getString("APWiretransferListUI.TotalDue"));
		totalPane.add(lb1);
		txtTotalDue.setColumns(20);
		totalPane.add(txtTotalDue);
		JLabel lb2=new JLabel("    "+AccountingUtil.getString("APWiretransferListUI.PaymentListTotalDue"));
		totalPane.add(lb2);
		txtUserToatl.setColumns(20);
		totalPane.add(txtUserToatl);
		panel.add(bottomPane,BorderLayout.SOUTH);
		panel.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
		table=new AddCheckRunListUITable();
		table.setEditable(true);
		scrollPane.setViewportView(table);
		add(windowButtonPane,BorderLayout.SOUTH);
		windowButtonPane.getAddButton().setText(
				AccountingUtil.getString(
							"APWiretransferListUI.2SetupAPWireTransfer"));
		windowButtonPane.getAddButton().addActionListener(
				new ActionListener() {
					public  void actionPerformed(ActionEvent e) {
						addAction();
					}
				});
		BB2UIButton btnSelectAll=new BB2UIButton();
		BB2UIButton btnSelectNull=new BB2UIButton();
		btnSelectAll.setText(
				AccountingUtil.getString(
							"AddCheckRunListUI.SelectAll"));
		btnSelectNull.setText(
				AccountingUtil.getString(
								"AddCheckRunListUI.SelectNone"));
		windowButtonPane.getLeftButtonPane().add(btnSelectAll);
		windowButtonPane.getLeftButtonPane().add(btnSelectNull);
		btnSelectAll.addActionListener(
				new ActionListener() {
					public  void actionPerformed(ActionEvent e) {
						selectAllAction();
					}
		});
		btnSelectNull.addActionListener(
				new ActionListener() {
					public  void actionPerformed(ActionEvent e) {
						selectNoneAction();
					}
				});
		// Reacts only to changes of the isSelect client property. An event with no old value and a
		// new value of false is skipped, because that row's due was never added to the sum.
		table.getDataBox().addElementPropertyChangeListener(
				new PropertyChangeListener() {
					public   void propertyChange(PropertyChangeEvent evt) {
						if(!evt.getPropertyName().equalsIgnoreCase("CP:isSelect"))return;
						if(evt.getOldValue()==null&&!(Boolean)evt.getNewValue()) return;
						BB2Node bb2Node=(BB2Node)evt.getSource();
						Boolean isSelect=(Boolean)bb2Node.getClientProperty("isSelect");
						BigDecimal due=(BigDecimal)bb2Node.getClientProperty("bb2.due");
						BigDecimal apPrepay=(BigDecimal)bb2Node.getClientProperty("bb2.apPrepay");
						BigDecimal apPrepayGl=(BigDecimal)
									bb2Node.getClientProperty("bb2.apPrepayGl");
						BigDecimal apPrepayApply=(BigDecimal)
										bb2Node.getClientProperty("bb2.apPrepayApply");
						String appNumber=(String)
										bb2Node.getClientProperty("bb2.appNumber");
						if(isSelect){
							// A row is rejected when its prepayment is nonzero and the prepayment
							// GL amount differs from the applied amount; the user is warned and
							// the flag is cleared.
							if(apPrepay!=null&&apPrepayGl!=null&&apPrepayApply!=null){
								if(apPrepayGl.compareTo(apPrepayApply)!=0&&apPrepay.compareTo(BigDecimal.ZERO)!=0){
										CommonUI.showMessage(APWiretransferListUI.this
												,AccountingUtil.getString(
															"AddCheckRunListUI.APselectedhasanAPprepay"
															,appNumber));
										// If clearing the flag fires this listener again, the
										// nested call subtracts due and the add below restores the
										// balance. For example, with a due of 100 and a total of
										// 0, the nested call gives -100 and the add brings it back
										// to 0.
										bb2Node.putClientProperty("isSelect", false);
								}
							}
							userTotalDue=userTotalDue.add(due);
						}else{
							userTotalDue=userTotalDue.subtract(due);
						}
						txtUserToatl.setText(userTotalDue);
					}
		});
		ClientUtil.setupWindow(this);
	}

	protected void doSearch() {
		// A fresh agent is built from the search fields, while the accounts and transaction date
		// are carried over from the agent set by setVO.
		String[]exIds=searchPane.getTxtExclude().getIDs();
		String[]inIds=searchPane.getTxtInclude().getIDs();
		Date fromDate=searchPane.getTxtFromDate().getSelectedDate();
		Date toDate=searchPane.getTxtToDate().getSelectedDate();
		String currency=searchPane.getTxtCurrency().getSelectedItem().toString();
		String coUnitId=searchPane.getTxtCoUnit().getCompanyUnitVO().getId();
		WireTransferAgent agent=new WireTransferAgent();
		agent.setIncludeVendorId(inIds);
		agent.setExcludeVendorId(exIds);
		agent.setFromDate(fromDate);
		agent.setToDate(toDate);
		agent.setCurrency(currency);
		agent.setDebitAccount(this.agent.getDebitAccount());
		agent.setCreditAccount(this.agent.getCreditAccount());
		agent.setTransactionDate(this.agent.getTransactionDate());
		// Both fields are cleared before the query, so a failed query leaves them at zero and
		// keeps the old rows.
		txtTotalDue.setText(BigDecimal.ZERO);
		txtUserToatl.setText(BigDecimal.ZERO);
		Collection result;
		try {
			result = AccountingServerActionManager.
								getInstance().findAPToBatchPaymentbyAddressIdSet(
															inIds,
															exIds,
															coUnitId,
															currency,
															fromDate,
															toDate
														);
			// The sums are reset only after a successful query, before setVO adds the new rows
			// into totalDue.
			totalDue=BigDecimal.ZERO;
			userTotalDue=BigDecimal.ZERO;
			setVO(result, agent, coUnitId);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	protected void selectNoneAction() {
		// Each cleared flag fires the row listener, which subtracts that row's due; the display is
		// then set to zero.
		for (int i=0;i<table.getRowCount();i++) {
			table.getElementByRowIndex(i).putClientProperty("isSelect", false);
		}
		txtUserToatl.setText(BigDecimal.ZERO);
	}

	protected void selectAllAction() {
		// Each set flag fires the row listener, which adds the row's due or rejects a row with an
		// unapplied prepayment.
		for(int i=0;i<table.getRowCount();i++){
			table.getElementByRowIndex(i).putClientProperty("isSelect", true);
		}
	}


	/**
	 * Installs the rows, writes the agent's criteria back into the search pane and totals due over
	 * the rows. The collection must hold AccountPayableInfoWithPrepayResult items, because each
	 * one is cast.
	 */
	public void setVO(Collection data,WireTransferAgent agent,String companyUnitId) {
		this.agent=agent;
		this.companyUnitId=companyUnitId;
		table.installTableData(data);
		txtUserToatl.setText(BigDecimal.ZERO);
		searchPane.getTxtExclude().setText(agent.getExcludeVendorId());
		searchPane.getTxtInclude().setText(agent.getIncludeVendorId());
		searchPane.getTxtFromDate().setSelectedDate(agent.getFromDate());
		searchPane.getTxtToDate().setSelectedDate(agent.getToDate());
		searchPane.getTxtCoUnit().setSelectedCompanyUnitID(companyUnitId);
		searchPane.getTxtCurrency().setSelectedItem(agent.getCurrency());
		Iterator it=data.iterator();
		while (it.hasNext()) {
			AccountPayableInfoWithPrepayResult result=(AccountPayableInfoWithPrepayResult)it.next();
			// Same unapplied-prepayment test as the row listener; one matching row is enough to
			// show the note.
			if(result.getApPrepay()!=null&&result.getApPrepayGl()!=null&&result.getApPrepayApply()!=null){
				if(result.getApPrepay().compareTo(BigDecimal.ZERO)!=0&&result.getApPrepayGl().compareTo(result.getApPrepayApply())!=0){
					bottomPane.add(psPane,BorderLayout.NORTH);
				}
			}
			// Every row's due counts toward the total, whether or not it is selected.
			totalDue=totalDue.add(result.getDue());
		}
		txtTotalDue.setText(totalDue);
		setTitle(AccountingUtil.getString("APWiretransferListUI.2SetUpPaymentsforAccountPayables"));
	}
	
	/**
	 * Collects the user objects of selected rows, stores their AP numbers in the agent, asks the
	 * server to create the wire transfer and opens the resulting payment run.
	 */
	protected void addAction() {
		Vector<Object> selectedRow=new Vector<Object>();
		for(int i=0;i<table.getRowCount();i++){
			Boolean isSelect=(Boolean)
	  		(table.getElementByRowIndex(i).getClientProperty("isSelect"));
			// Rows whose flag was never set hold null and count as unselected.
			if(isSelect!=null&&isSelect){
				selectedRow.add(table.getElementByRowIndex(i).getUserObject());
			}
		}
		// selectedRow is never null here, so only the empty case matters.
		if(selectedRow==null||selectedRow.size()==0){
			CommonUI.showWarning(this,
					AccountingUtil.getString("APWiretransferListUI.NoSelectedItem"));
			return;
		}
		String[]apNumber=new String[selectedRow.size()];
		Iterator it=selectedRow.iterator();
		it=selectedRow.iterator();
		// The iterator yields the rows in order, so apNumber[i] matches the i-th selected row.
		for(int i=0;i<selectedRow.size();i++){
			AccountPayableInfoWithPrepayResult result=(AccountPayableInfoWithPrepayResult)
						it.next();
			apNumber[i]=result.getApNumber();
		}
		agent.setArApNumber(apNumber);
		// The debit account is replaced by the account that company settings give for the agent's
		// currency.
		String apAcc=CompanySettingConst.getAccountByCurrency(agent.getCurrency(), false);
		agent.setDebitAccount(apAcc);
		String s=null;
		AccountPayableCheckRunVO paymentRun=null;
		try {
			// The server returns a key used to load the new payment run. Either call failing shows
			// the exception and returns, so no tab opens.
			s=AccountingServerActionManager.getInstance().setupAPWireTransfer(agent);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return;
		}
		try {
			paymentRun=AccountingServerActionManager.getInstance().getAccountPayableCheckRunByPk(s);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return;
		}
		APSetupWirePaymentTreeUI ui=
						new APSetupWirePaymentTreeUI(true);
		// The loaded run is passed to the setup tree view, which is shown as a new main window
		// tab.
		ui.setVO(paymentRun);
		MainUI.getInstance().showTab(ui);
	}
}
