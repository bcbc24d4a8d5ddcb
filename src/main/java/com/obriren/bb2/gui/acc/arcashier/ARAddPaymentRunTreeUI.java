/*
 * Drives a payment run in two stages, for receivables or, when isAR is false, for prepayments. In
 * the first stage the tree is editable and the Add button runs doAccept. doAccept gathers the leaf
 * items, requires a check number on each, validates the GL account and saves the run through
 * updatePaymentRun. On success doUIAction swaps the footer to debit-account and transaction-date
 * fields, reloads the run, locks the tree and replaces the button's listener. The new listener
 * saves again, executes the receipt, reloads the run and opens a print window. paymentRun and
 * paymentRunNum carry the state between the stages, and setVO must come before the first accept
 * because doAccept writes into paymentRun.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.ARPaymentRunItemVO;
import com.obriren.bb2.common.ARPaymentRunVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TabPaneHeader;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import twaver.TDataBox;

public class ARAddPaymentRunTreeUI extends ClientUI {

    private ARSetupWireAndPaymentRunTree table;
    private JPanel treePane = new JPanel();
    private TabPaneHeader headPane = new TabPaneHeader();
    private ButtonPane windowButtonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
    private CompanyUnitAccountPickPane txtGlAccount = new CompanyUnitAccountPickPane(false);
    private JLabel lblGlAccount = new JLabel();
    private JLabel lbTrans = new JLabel(AccountingUtil.getString("ARAddPaymentRunTreeUI.TransactionDate"));
    private JLabel lbDebit = new JLabel(AccountingUtil.getString("ARAddPaymentRunTreeUI.DEBIT"));
    private JDatePicker txtTransDate = new JDatePicker();
    private CompanyUnitAccountPickPane txtDebit = new CompanyUnitAccountPickPane(false);
	/**
	 * This listener is kept in a field so doUIAction can detach it when it switches stages.
	 * Without the removal, one click would run both stages.
	 */
	private ActionListener action = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			doAccept();
		}
	};
    /**
     * The run being edited. It is replaced by the server's copy after each save, when that reload
     * succeeds.
     */
    private ARPaymentRunVO paymentRun;
    /**
     * Stays null until updatePaymentRun returns a number. That number is then the key used to
     * reload, execute and print the run.
     */
    private String paymentRunNum = null;
    private boolean isAR;

	/**
	 * @param isAR True for Receivebales
	 */
    public ARAddPaymentRunTreeUI(boolean isAR) {
        this.isAR = isAR;
        treePane.setLayout(new BorderLayout());
        this.add(treePane);
        JScrollPane scrollPane = new JScrollPane();
        treePane.add(scrollPane);
        treePane.setBorder(new EmptyBorder(0, 10, 0, 10));
        TDataBox box;
        // isAR chooses the tree title and the button text here. Later it also chooses the
        // second-stage texts, the print window and the help key.
        if(isAR) {
            box = new TDataBox(AccountingUtil.getString("ARAddPaymentRunTreeUI.PaymentRun"));
            windowButtonPane.getAddButton().setText(AccountingUtil.getString("ARAddPaymentRunTreeUI.2AcceptReceiables"));
        } else {
            box = new TDataBox(AccountingUtil.getString("ARAddPaymentRunTreeUI.PrepaymentRun"));
            windowButtonPane.getAddButton().setText(AccountingUtil.getString("ARAddPaymentRunTreeUI.AcceptPrepayments"));
        }
        table = new ARSetupWireAndPaymentRunTree(box, isAR);
        // the payment numbers, amounts and memos are typed in the first stage
        table.setEditable(true);
        scrollPane.setViewportView(table);
        add(headPane, BorderLayout.NORTH);
        add(windowButtonPane, BorderLayout.SOUTH);
        windowButtonPane.getAddButton().addActionListener(action);
        lblGlAccount.setText(AccountingUtil.getString("ARAddPaymentRunTreeUI.GLAccount"));
        ClientUtil.setRequisiteLabel(lblGlAccount);
        // The first-stage footer shows only the GL account picker. doUIAction removes these two
        // components again.
        windowButtonPane.getLeftButtonPane().add(lblGlAccount);
        windowButtonPane.getLeftButtonPane().add(txtGlAccount);
        txtGlAccount.getTextField().setColumns(15);

        ClientUtil.setupWindow(this);
    }

    /**
     * Fills the tree from the run's items and titles the header with the run number. It also
     * preloads the GL account, its company unit and the transaction date; the date picker only
     * becomes visible in the second stage.
     */
    public void setVO(ARPaymentRunVO paymentRun) {
        table.setVO(paymentRun.getPaymentRunItems());
        this.paymentRun = paymentRun;
        if (isAR) {
            headPane.setTitle(AccountingUtil.getString("ARAddPaymentRunTreeUI.AccountReceivablesSetUpforAccountReceivables", paymentRun.getPaymentRunNumber()));
        } else {
            headPane.setTitle(AccountingUtil.getString("ARAddPaymentRunTreeUI.ARPrepaymentSetUpforARP", paymentRun.getPaymentRunNumber()));
        }
        txtGlAccount.setChartOfAccount(paymentRun.getGaChecking());
        txtGlAccount.setCompanyUnitID(paymentRun.getCompanyUnitOfGaChecking());
        txtTransDate.setSelectedDate(paymentRun.getTransactionDate());
    }

    private void doAccept() {
        Set<ARPaymentRunItemVO> set = new HashSet<ARPaymentRunItemVO>();
        // Walks every row, but collects only nodes that have a non-empty AR number and no
        // children. A row with children is never collected, only its leaves.
        for(int i = 0; i < table.getTableModel().getRowCount(); i++) {
            ARPaymentRunItemVOAddNode node = (ARPaymentRunItemVOAddNode)table.getElementByRowIndex(i);
            if(node != null && !ClientUtil.stringIsEmpty(node.getArNumber()) &&
                    node.getChildren().size() == 0) {
                // The first collected leaf without a check number aborts the whole accept, and
                // nothing is saved.
                if(ClientUtil.stringIsEmpty(node.getCheckNum())) {
                    CommonUI.showMessage(this, AccountingUtil.getString("ARAddPaymentRunTreeUI.Paymentismissing"));
                    return;
                }
                set.add((ARPaymentRunItemVO) node.getUserObject());
            }
        }

        String chartOfAccount = txtGlAccount.getChartOfAccount();

        // An empty GL account text stops the accept here, after the leaves have already been
        // gathered.
        if(ClientUtil.isNullString(AccountingUtil.getString("ARAddPaymentRunTreeUI.GLAccount"), txtGlAccount.getTextField(), this)) return;

        // paymentRun is changed only when the account exists. The collected set replaces the run's
        // items, so rows that failed the filter are left out of the saved run.
        if(GLActionManager.isAccountsExist(chartOfAccount)) {
            paymentRun.setGaChecking(chartOfAccount);
            paymentRun.setCompanyUnitOfGaChecking(txtGlAccount.getCompanyUnitID());
            paymentRun.setPaymentRunItems(set);
            try {
                paymentRunNum = AccountingServerActionManager.getInstance().
                        updatePaymentRun(paymentRun);
            } catch(ServerActionException e) {
                ClientUtil.showException(this, e); return;
            }

            // A null run number means no saved run came back. The window then stays in the first
            // stage with the first listener still attached.
            if(paymentRunNum == null) {
                CommonUI.showWarning(this, AccountingUtil.getString("ARAddPaymentRunTreeUI.PaymentRunisnotfound", paymentRunNum));
                return;
            }
            doUIAction();
        } else {
            CommonUI.showMessage(this, AccountingUtil.getString("ARAddPaymentRunTreeUI.Accountdosenotexist"));
        }
    }

    /**
     * Switches to the second stage: footer fields, a fresh server copy of the run, a read-only
     * tree, new button text, a new listener and a new window title.
     */
    private void doUIAction() {
        windowButtonPane.getLeftButtonPane().remove(lblGlAccount);
        windowButtonPane.getLeftButtonPane().remove(txtGlAccount);
        windowButtonPane.getLeftButtonPane().add(lbDebit);
        windowButtonPane.getLeftButtonPane().add(txtDebit);
        windowButtonPane.getLeftButtonPane().add(lbTrans);
        windowButtonPane.getLeftButtonPane().add(txtTransDate);

        ClientUtil.setRequisiteLabel(lbTrans);
        ClientUtil.setRequisiteLabel(lbDebit);

        try {
            paymentRun = AccountingServerActionManager.getInstance().
                    getARPaymentRunByPk(paymentRunNum);
        } catch(ServerActionException e) {
            ClientUtil.showException(e);
        }
        // The data box is cleared and then refilled from the reloaded items, so the tree shows the
        // run as the server stored it.
        table.getDataBox().clear();

        table.setVO(paymentRun.getPaymentRunItems());
        txtDebit.setChartOfAccount(paymentRun.getGaChecking());
        txtDebit.setCompanyUnitID(paymentRun.getCompanyUnitOfGaChecking());

        // The second stage only confirms the saved items, so editing is turned off.
        table.setEditable(false);

        if(isAR) {
            windowButtonPane.getAddButton().setText(AccountingUtil.getString("ARAddPaymentRunTreeUI.2AcceptCustomerPayment"));
        } else {
            windowButtonPane.getAddButton().setText(AccountingUtil.getString("ARAddPaymentRunTreeUI.AcceptCustomerPrepayment"));
        }

        // Exactly one listener stays on the button: the first-stage action is removed before the
        // receipt listener is added.
        windowButtonPane.getAddButton().removeActionListener(action);
        windowButtonPane.getAddButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                try {
                    // The button is disabled before the server calls so that further clicks cannot
                    // start another receipt. This listener never enables it again, even on error.
                    windowButtonPane.getAddButton().setEnabled(false);

                    // The debit account, its company unit and the transaction date from the
                    // second-stage footer overwrite the run before it is saved again.
                    paymentRun.setGaChecking(txtDebit.getText());
                    paymentRun.setCompanyUnitOfGaChecking(txtDebit.getCompanyUnitID());
                    paymentRun.setTransactionDate(txtTransDate.getSelectedDate());

                    paymentRunNum = AccountingServerActionManager.getInstance().
                            updatePaymentRun(paymentRun);

                    // The receipt is executed with the number returned by the save just above, so
                    // it acts on the run as just updated.
                    AccountingServerActionManager.getInstance().
                            receivePaymentFromPaymentRunExecuter(paymentRunNum);
                    table.getDataBox().clear();

                    paymentRun = AccountingServerActionManager.getInstance().
                            getARPaymentRunByPk(paymentRunNum);
                    table.setVO(paymentRun.getPaymentRunItems());
                } catch(ServerActionException e1) {
                    ClientUtil.showException(ARAddPaymentRunTreeUI.this, e1);
                    return;
                }

                // A print window opens only when all four server calls succeed; an exception
                // returns before this point. isAR picks the receivables or the prepayment print
                // window.
                if(isAR) {
                    MakeARPaymentRunPrintUI printUI = new MakeARPaymentRunPrintUI();
                    printUI.setPaymentRunNumber(paymentRunNum);
                    printUI.setVisible(true);
                } else {
                    MakeARPrepaymentRunPrintUI prepayPrintUI = new MakeARPrepaymentRunPrintUI();
                    prepayPrintUI.setPaymentRunNumber(paymentRunNum);
                    prepayPrintUI.setVisible(true);    
                }
            }
        });

        // The window title appends the saved run number to the receive-payment or
        // receive-prepayment text.
        if(isAR) {
            setTitle(AccountingUtil.getString("ARAddPaymentRunTreeUI.ReceivePaymentfromCustomer") + " " + paymentRunNum);
        } else {
            setTitle(AccountingUtil.getString("ARAddPaymentRunTreeUI.ReceivePrepaymentfromCustomer") + " " + paymentRunNum);
        }
    }

    /**
     * For receivables the help key is the class name without its package; prepayments use a fixed
     * key.
     */
    public String getHelpKey() {
        if(isAR) {
            return ClientUtil.getClassNameWithoutPackage(this);
        } else {
            return "ARAddPrepaymentRunTreeUI";
        }
    }
}
