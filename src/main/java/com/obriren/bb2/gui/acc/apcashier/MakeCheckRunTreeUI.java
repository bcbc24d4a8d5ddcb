/*
 * Lets the user finish a check run by choosing a GL checking account, a check number and a
 * transaction date before the run goes to the server. setVO loads a run: it sets the title, fills
 * the tree with the run's items, fills defaults from the accounting settings, and fetches the
 * vendor, AP, paid, due and to-be-paid totals. While the user edits the tree, a property listener
 * keeps the shown check total current. The OK button runs updateAction, which writes the fields
 * into the same vo, saves it, reloads it and hands it to the next screen. isAP switches the
 * labels, tree mode, title and help key between payment and prepayment.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckRunVO;
import com.obriren.bb2.common.CheckRunItemTotalResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingConst;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.TDataBox;

@SuppressWarnings({ "serial", "unchecked" })
public class MakeCheckRunTreeUI extends ClientUI {
	ButtonPane windowButtonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
	JPanel mainPane = new JPanel(new BorderLayout());
	JPanel infoPane = new JPanel(new GridLayout());
	JPanel glInfoPane = new JPanel();
	JPanel checkRunPane = new JPanel(new TableLayout());
	JPanel vendorTotalPane = new JPanel(new TableLayout());
	JPanel apTotalPane = new JPanel(new TableLayout());
	JPanel paidToDateTotalPane = new JPanel(new TableLayout());
	JPanel dueTotalPane = new JPanel(new TableLayout());
	JPanel checkTotalPane = new JPanel(new TableLayout());
	JPanel glAccountNumberPane = new JPanel(new TableLayout(10, 0));
	JPanel checkNumberPane = new JPanel(new TableLayout(10, 0));
	// Element store behind the tree; its property-change events drive the running check total.
	TDataBox box = new TDataBox(AccountingUtil.getString("MakeCheckRunTreeUI.Check")); //$NON-NLS-1$
	// Created in init, in AP or prepayment mode depending on isAP.
	APMakePaymentCheckRunTree table;
	JLabel lbCheckRunNumber = new JLabel();
	JTextField txtCheckRunNumber = new DisplayTextField();
	JLabel lbVendorTotal = new JLabel();
	JTextField txtVendorTotal = new DisplayTextField();
	JLabel lbApTotal = new JLabel();
	JTextField txtApTotal = new DisplayTextField();
	JLabel lbPaidToDateTotal = new JLabel();
	JTextField txtPaidToDateTotal = new DisplayTextField();
	JLabel lbDueTotal = new JLabel();
	JTextField txtDueTotal = new DisplayTextField();
	JLabel lbCheckTotal = new JLabel();
	NumberDisplayTextField txtCheckTotal = new NumberDisplayTextField();
	JLabel lbGlAccountNumber = new JLabel();
	CompanyUnitAccountPickPane txtGlAccountNumber = new CompanyUnitAccountPickPane(false);
	JLabel lbCheckNumber = new JLabel();
	JTextField txtCheckNumber = new JTextField();
	JDatePicker txtTransactionDate = new JDatePicker();

	// Set by setVO and changed in place by updateAction, so setVO must run before OK is pressed.
	AccountPayableCheckRunVO vo;

	// Property key the listener matches, ignoring case, to spot edits of a row's to-be-paid
	// amount.
	private String propertyName = "UserProperty:bb2.toBePaid"; //$NON-NLS-1$
	// Running check total: setVO seeds it from the server's total to be paid, and each edit shifts
	// it by the change in that row.
	private BigDecimal total = BigDecimal.ZERO;

	private boolean isAP ;

	// isAP must be assigned before init, because init reads it to pick the button text and the
	// tree mode.
	public MakeCheckRunTreeUI(boolean isAP) {
		this.isAP=isAP;
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		lbCheckRunNumber.setText(AccountingUtil.getString("MakeCheckRunTreeUI.CheckRun")); //$NON-NLS-1$
		lbVendorTotal.setText(AccountingUtil.getString("MakeCheckRunTreeUI.VendorTotal")); //$NON-NLS-1$
		lbApTotal.setText(AccountingUtil.getString("MakeCheckRunTreeUI.ApTotal")); //$NON-NLS-1$
		lbPaidToDateTotal.setText(AccountingUtil.getString("MakeCheckRunTreeUI.PaidToDateTotal")); //$NON-NLS-1$
		lbDueTotal.setText(AccountingUtil.getString("MakeCheckRunTreeUI.DueTotal")); //$NON-NLS-1$
		lbCheckTotal.setText(AccountingUtil.getString("MakeCheckRunTreeUI.CheckTotal")); //$NON-NLS-1$
		// The AP variant builds the tree with true and the prepayment variant with false; the OK
		// button text differs to match.
		if(isAP){
		windowButtonPane.getOkButton().setText(AccountingUtil.getString("MakeCheckRunTreeUI.2MakePaymentforAPCheckRun")); //$NON-NLS-1$
		table = new APMakePaymentCheckRunTree(box,true);
		}else{
			windowButtonPane.getOkButton().setText(AccountingUtil.getString("MakeCheckRunTreeUI.MakePrepaymentCheckRun")); //$NON-NLS-1$
			table = new APMakePaymentCheckRunTree(box,false);
		}
		lbGlAccountNumber.setText(AccountingUtil.getString("MakeCheckRunTreeUI.GLAccount")); //$NON-NLS-1$
		lbCheckNumber.setText(AccountingUtil.getString("APCheckRunDetailUITreeTable.Check")); //$NON-NLS-1$

		this.add(windowButtonPane, BorderLayout.SOUTH);
		this.add(mainPane, BorderLayout.CENTER);
		mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		mainPane.add(glInfoPane, BorderLayout.SOUTH);
		glInfoPane.setBorder(BorderFactory.createEmptyBorder(5, 0,0, 0));

		JPanel datePane=new JPanel(new TableLayout());
		datePane.add(new JLabel(AccountingUtil.getString("MakeCheckRunTreeUI.TransactionDate")));
		datePane.add(txtTransactionDate);
		// One row and three columns hold the GL account, check number and date panes at cells 0,0
		// to 2,0.
		double[] rows = { -2 };
		double[] columns = { -1, -1,-1 };
		TableLayoutEx tableLayout = new TableLayoutEx(columns, rows);
		tableLayout.setHGap(10);
		glInfoPane.setLayout(tableLayout);
		glInfoPane.add(glAccountNumberPane, "0,0"); //$NON-NLS-1$
		glInfoPane.add(checkNumberPane, "1,0"); //$NON-NLS-1$
		glInfoPane.add(datePane, "2,0"); //$NON-NLS-1$

		glAccountNumberPane.add(lbGlAccountNumber);
		// These two labels mark the same two fields that updateAction will not accept empty.
		ClientUtil.setRequisiteLabel(lbGlAccountNumber);
		glAccountNumberPane.add(txtGlAccountNumber);
		checkNumberPane.add(lbCheckNumber);
		ClientUtil.setRequisiteLabel(lbCheckNumber);
		checkNumberPane.add(txtCheckNumber);
		mainPane.add(new JScrollPane(table), BorderLayout.CENTER);
		mainPane.add(checkRunPane, BorderLayout.NORTH);
		checkRunPane.add(lbCheckRunNumber);
		checkRunPane.add(txtCheckRunNumber);
		checkRunPane.add(infoPane);

		infoPane.add(vendorTotalPane);
		infoPane.add(apTotalPane);
		infoPane.add(paidToDateTotalPane);
		infoPane.add(dueTotalPane);
		infoPane.add(checkTotalPane);

		vendorTotalPane.add(lbVendorTotal);
		vendorTotalPane.add(txtVendorTotal);
		apTotalPane.add(lbApTotal);
		apTotalPane.add(txtApTotal);
		paidToDateTotalPane.add(lbPaidToDateTotal);
		paidToDateTotalPane.add(txtPaidToDateTotal);
		dueTotalPane.add(lbDueTotal);
		dueTotalPane.add(txtDueTotal);
		checkTotalPane.add(lbCheckTotal);
		checkTotalPane.add(txtCheckTotal);

		windowButtonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateAction();
			}
		});
		// Editing must be on for users to change amounts, which is what fires the listener below.
		table.setEditable(true);
		// keep the check total in step with edits of the to-be-paid amounts
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getPropertyName().equalsIgnoreCase(propertyName)) {
					// The total moves by the change instead of summing every row again: with 500
					// shown and a row edited from 100 to 150, it becomes 500 - 100 + 150 = 550.
					// Both values go through ClientUtil.getStringNumber before BigDecimal parsing.
					total = total.subtract(new BigDecimal(ClientUtil.getStringNumber(evt.getOldValue().toString().trim())));
					total = total.add(new BigDecimal(ClientUtil.getStringNumber(evt.getNewValue().toString().trim())));
					txtCheckTotal.setText(total);
				}
			}
		});
	}

	public void setVO(AccountPayableCheckRunVO vo) {
		this.vo = vo;
		// A null vo is stored but leaves every field as it was.
		if (vo != null) {
			if(isAP){
			setTitle(AccountingUtil.getString("MakeCheckRunTreeUI.MakePaymentforAPCheckRun")+"  "+vo.getCheckRunNumber());	
			}else{
				setTitle(AccountingUtil.getString("MakeCheckRunTreeUI.MakePrepaymentforAPPrepay")+"  "+vo.getCheckRunNumber());
			}
			txtCheckRunNumber.setText(vo.getCheckRunNumber());
			table.setVO(this.vo.getCheckRunItems());
			// The check number and GL account start from the accounting settings, and the
			// account's company unit comes from the run.
			txtCheckNumber.setText(CompanySettingConst.getAccountingSettings().getGaCheckNo());

			txtGlAccountNumber.setChartOfAccount(CompanySettingConst.getAccountingSettings().getGaChecking());
			txtGlAccountNumber.setCompanyUnitID(vo.getCompanyUnitOfGaChecking());

			try {
				// If this call throws, the exception is shown and the totals and running total
				// keep their earlier values, but the date below is still filled in.
				CheckRunItemTotalResult result = AccountingServerActionManager.getInstance().getCheckRunItemTotal(vo.getCheckRunNumber());
				if (result != null) {
					txtVendorTotal.setText(ClientUtil.getNumberStringWithTwoDigits(result.getVendorTotal()));
					txtApTotal.setText(ClientUtil.getNumberStringWithTwoDigits(result.getApTotal()));
					txtPaidToDateTotal.setText(ClientUtil.getNumberStringWithTwoDigits(result.getTotalPaid()));

					txtDueTotal.setText(ClientUtil.getNumberStringWithTwoDigits(result.getTotalDue()));
					// Reseeding here means later edit deltas start from the server's figure, not
					// from any earlier total.
					total = result.getTotalToBePaid();
					txtCheckTotal.setText(total);
				}
			} catch (ServerActionException ex) {
				ClientUtil.showException(ex);
			}
            txtTransactionDate.setSelectedDate(vo.getTransactionDate());

			
		}
	}

	// Checks the input, saves the run, then replaces this window with the next step; any failure
	// leaves this window open.
	void updateAction() {
		try {
			// Stops with a message if the check number or the GL account is empty.
			if (ClientUtil.isNullObject(new String[] { txtCheckNumber.getText(), txtGlAccountNumber.getChartOfAccount() })) {
				CommonUI.showMessage(this, AccountingUtil.getString("MakeCheckRunTreeUI.Requiredfieldsincomplete"));
				return;
			}
			// The check number must also be an integer; the label string names the field in the
			// validation message.
			if (!ClientUtil.isInteger(AccountingUtil.getString("APCheckPrintGenerator.CheckNumber"),txtCheckNumber, this)) { //$NON-NLS-1$
				return;
			}
			// The form values are copied into vo before the update so the server gets them.
			vo.setCheckNumber(txtCheckNumber.getText());
			vo.setGaChecking(txtGlAccountNumber.getChartOfAccount());
			vo.setCompanyUnitOfGaChecking(txtGlAccountNumber.getCompanyUnitID());
			vo.setTransactionDate(txtTransactionDate.getSelectedDate());
			// The server returns the run number, which is used to reload a fresh copy for the next
			// screen.
			String checkRunNumber = AccountingServerActionManager.getInstance().updateApCheckRun(vo);
			AccountPayableCheckRunVO result = AccountingServerActionManager.getInstance().getAccountPayableCheckRunByPk(checkRunNumber);
			// The next screen gets the same AP or prepayment mode.
			AddCheckRunNumberMakePaymentUI ui = new AddCheckRunNumberMakePaymentUI(isAP);
			ui.setVO(result);
			MainUI.getInstance().showTab(ui);
			// The window is disposed only after the save, the reload and the new tab have all
			// succeeded.
			this.dispose();
		} catch (ServerActionException ex) {
			ClientUtil.showException(ex);
		}
	}

	@Override
	public String getHelpKey() {
		// The AP variant uses the class name as its help key and the prepayment variant uses a
		// fixed key.
		if(isAP)
		return ClientUtil.getClassNameWithoutPackage(this);
		else 
			return "MakePrepaymentCheckRunTreeUI";//$NON-NLS-1$
	}
}
