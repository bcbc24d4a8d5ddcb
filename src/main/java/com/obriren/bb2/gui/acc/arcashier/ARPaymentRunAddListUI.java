/*
 * Screen for choosing receivables to include in a new AR payment run. setVO must run first: it
 * takes the receivable rows, the ArPaymentRunItemAgent holding the search criteria, and the
 * company unit id. It fills the table, sums the total due, and shows a note when a row has a
 * non-zero prepay whose GL amount differs from its applied amount. A property listener keeps a
 * second total of the checked rows and refuses such prepay rows. The add button sends the checked
 * invoice numbers through the agent to the server, opens the created run in a tree view and closes
 * this screen; retrieveVO re-runs the agent's search and returns the same array shape setVO takes.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.ARPaymentRunVO;
import com.obriren.bb2.common.AccountReceivableInfoWithPrepayResult;
import com.obriren.bb2.common.ArPaymentRunItemAgent;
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

public class ARPaymentRunAddListUI extends ClientUI implements DetailUI {

    /**
     * Sum of amountDue over the checked rows; setVO resets it to zero and the selection listener
     * moves it up or down.
     */
    BigDecimal userTotalDue = BigDecimal.ZERO;
    /**
     * Sum of amountDue over every loaded row, checked or not.
     */
    BigDecimal totalDue = BigDecimal.ZERO;
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|add,addCancel");
    private ARPaymentRunAddListUITable table = new ARPaymentRunAddListUITable();
    NumberDisplayTextField txtTotalDue = new NumberDisplayTextField();
    NumberDisplayTextField txtUserToatl = new NumberDisplayTextField();
    TabPaneHeader headPane = new TabPaneHeader();
    /**
     * Holds the search criteria and receives the selected invoice numbers; it is null until setVO
     * or setAgent runs, and both setupAction and retrieveVO call methods on it.
     */
    ArPaymentRunItemAgent agent = null;
    JPanel bottomPane = new JPanel();
    JPanel totalPane = new JPanel();
    JPanel psPane = new JPanel();
    /**
     * Taken from the third element of the array given to setVO and passed back to the server by
     * retrieveVO.
     */
    private String companyUnitId = null;

    /**
     * Places the header at the top, the editable table in the middle and the two totals beneath
     * it, with the window's button pane at the very bottom; the bottom pane's north slot stays
     * free for the note that setVO may add.
     */
    public ARPaymentRunAddListUI() {
        super();
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        add(panel, BorderLayout.CENTER);

        panel.add(headPane, BorderLayout.NORTH);
        totalPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        JLabel lb1 = new JLabel(AccountingUtil.getString("ARPaymentRunAddListUI.TotalDue"));
        bottomPane.setLayout(new BorderLayout());
        psPane.setLayout(new FlowLayout(FlowLayout.LEFT));
        psPane.add(new JLabel(AccountingUtil.getString("ARPaymentRunAddListUI.ps")));
        bottomPane.add(totalPane, BorderLayout.SOUTH);

        totalPane.add(lb1);
        txtTotalDue.setColumns(20);
        totalPane.add(txtTotalDue);
        JLabel lb2 = new JLabel("  "+AccountingUtil.getString("ARPaymentRunAddListUI.PaymentListTotalDue"));
        totalPane.add(lb2);
        txtUserToatl.setColumns(20);
        totalPane.add(txtUserToatl);
        panel.add(bottomPane, BorderLayout.SOUTH);

        JScrollPane scrollPane = new JScrollPane();
        panel.add(scrollPane);
        table.setEditable(true);
        scrollPane.setViewportView(table);

        add(windowButtonPane, BorderLayout.SOUTH);
        // The generic add button is relabelled and made to run setupAction.
        windowButtonPane.getAddButton().setText(AccountingUtil.getString("ARPaymentRunAddListUI.2SetupReceivables"));
        windowButtonPane.getAddButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                setupAction();
            }
        });

        BB2UIButton btnSelectAll = new BB2UIButton();
        BB2UIButton btnSelectNull = new BB2UIButton();
        btnSelectAll.setText(AccountingUtil.getString("ARPaymentRunAddListUI.SelectAll"));
        btnSelectNull.setText(AccountingUtil.getString("ARPaymentRunAddListUI.SelectNone"));
        windowButtonPane.getLeftButtonPane().add(btnSelectAll);
        windowButtonPane.getLeftButtonPane().add(btnSelectNull);
        btnSelectAll.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                selectAllAction();
            }
        });
        btnSelectNull.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                selectNoneAction();
            }
        });

        // Keeps the running total of selected rows in step with the check boxes
        table.getDataBox().addElementPropertyChangeListener(
                new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Only changes to the isSelect client property count; any other row property
                // change is ignored.
                if (!evt.getPropertyName().equalsIgnoreCase("CP:isSelect")) {
                    return;
                }
                // A change from no value to false is a box being set up unchecked, not a deselect,
                // so subtracting here would push the total below the real sum; for example, a
                // fresh row going from null to false must leave the total at 0.
                if (evt.getOldValue() == null && !(Boolean) evt.getNewValue()) {
                    return;
                }
                BB2Node bb2Node = (BB2Node) evt.getSource();
                Boolean isSelect = (Boolean) bb2Node.getClientProperty("isSelect");
                BigDecimal due = (BigDecimal) bb2Node.getClientProperty("bb2.amountDue");
                BigDecimal arPrepay = (BigDecimal) bb2Node.getClientProperty("bb2.arPrepay");
                BigDecimal arPrepayGl = (BigDecimal) bb2Node.getClientProperty("bb2.arPrepayGl");
                BigDecimal arPrepayApply = (BigDecimal) bb2Node.getClientProperty("bb2.arPrepayApply");
                String arpNumber = (String) bb2Node.getClientProperty("bb2.arpNumber");
                if (isSelect) {
                    if (arPrepay != null && arPrepayGl != null && arPrepayApply != null) {
                        // A row is refused when its prepay is non-zero and its prepay GL amount
                        // differs from the amount applied. For example, prepay 50, GL 50 and
                        // applied 20 is refused, while GL 50 and applied 50 is accepted.
                        if (arPrepayGl.compareTo(arPrepayApply) != 0 && arPrepay.compareTo(BigDecimal.ZERO) != 0) {
                            CommonUI.showMessage(ARPaymentRunAddListUI.this,
                                    AccountingUtil.getString("ARPaymentRunAddListUI.APselectedhasanAPprepay",arpNumber));
                            // Clearing isSelect does not skip the addition below: the row's due is
                            // still added here, and it comes back out only if the reset arrives as
                            // its own deselect event through this listener.
                            bb2Node.putClientProperty("isSelect", false);

                        }
                    }

                    // For example, checking rows due 100 and 40 moves the total from 0 to 140, and
                    // unchecking the 40 row brings it back to 100.
                    userTotalDue = userTotalDue.add(due);
                } else {

                    userTotalDue = userTotalDue.subtract(due);
                }
                txtUserToatl.setText(userTotalDue);
            }
        });

        ClientUtil.setupWindow(this);
    }

    /**
     * userTotalDue is not changed here directly; any change to it comes from the selection
     * listener.
     */
    protected void selectNoneAction() {
        for (int i = 0; i < table.getRowCount(); i++) {
            table.getElementByRowIndex(i).putClientProperty("isSelect", false);
        }
    }

    protected void selectAllAction() {
        for (int i = 0; i < table.getRowCount(); i++) {
            table.getElementByRowIndex(i).putClientProperty("isSelect", true);
        }
    }

    /**
     * Expects obj to hold, in order, an ArrayList of AccountReceivableInfoWithPrepayResult rows,
     * the ArPaymentRunItemAgent and the company unit id String, which is the same shape retrieveVO
     * builds. Both totals restart at zero, so a reload replaces the sums instead of adding to
     * them; with rows due 100 and 250, the total due shows 350 and the selected total shows 0.
     */
    public void setVO(Object[] obj) {
        ArrayList data = (ArrayList) obj[0];
        totalDue = BigDecimal.ZERO;
        userTotalDue = BigDecimal.ZERO;
        table.installTableData(data);
        Iterator it = data.iterator();
        while (it.hasNext()) {
            AccountReceivableInfoWithPrepayResult one = (AccountReceivableInfoWithPrepayResult) it.next();
            // totalDue is reset above, so each call sums only the loaded rows.
            totalDue = totalDue.add(one.getAmountDue());
            // Applies the same prepay test as the selection listener; if any row matches, the note
            // pane is placed above the totals.
            if (one.getArPrepay() != null && one.getArPrepayGl() != null && one.getArPrepayApply() != null) {
                if (one.getArPrepay().compareTo(BigDecimal.ZERO) != 0 && one.getArPrepayGl().compareTo(one.getArPrepayApply()) != 0) {
                    bottomPane.add(psPane, BorderLayout.NORTH);

                }
            }
        }
        setTitle(AccountingUtil.getString("ARAddPaymentRunPane.2SetUpPaymentsforAccountReceivables"));
        txtTotalDue.setText(totalDue);
        txtUserToatl.setText(userTotalDue);

        headPane.setTitle(AccountingUtil.getString("ARPaymentRunAddListUI.2SetUpPaymentsforAccountReceivables"));
        // The agent and unit id are stored after the table and totals are filled; setupAction and
        // retrieveVO depend on both.
        setAgent((ArPaymentRunItemAgent) obj[1]);
        companyUnitId = (String) obj[2];
    }

    /**
     * Collects the user objects of checked rows, turns them into invoice numbers, and asks the
     * server to set up the payment run from the agent.
     */
    protected void setupAction() {
        Vector selectedRow = new Vector();
        for (int i = 0; i < table.getRowCount(); i++) {
            Boolean isSelec = (Boolean) table.getElementByRowIndex(i).getClientProperty("isSelect");
            // A row whose isSelect was never set counts as unchecked.
            if (isSelec != null) {
                if (isSelec.booleanValue()) {
                    selectedRow.add(table.getElementByRowIndex(i).getUserObject());
                }
            }
        }

        if (selectedRow == null || selectedRow.size() == 0) {
            CommonUI.showWarning(this, AccountingUtil.getString("ARPaymentRunAddListUI.NoSelectedItem"));
            return;
        }
        // The iterator and the index advance together, so arNumber keeps table order; for example,
        // checking rows 0 and 2 gives two invoice numbers, with row 0's first.
        String[] arNumber = new String[selectedRow.size()];
        AccountReceivableInfoWithPrepayResult result;
        Iterator it = selectedRow.iterator();
        for (int i = 0; i < selectedRow.size(); i++) {
            result = (AccountReceivableInfoWithPrepayResult) it.next();
            arNumber[i] = result.getInvoiceNumber();
        }
        // This replaces the agent's invoice list, so the agent later used by retrieveVO carries
        // the last submitted selection.
        agent.setArNumber(arNumber);
        try {
            // The returned string is the key of the new run and is used at once to load that run
            // back.
            String s = AccountingServerActionManager.getInstance().setupReceivablePayment(agent);
            ARPaymentRunVO paymentRun = null;
            paymentRun = AccountingServerActionManager.getInstance().getARPaymentRunByPk(s);
            ARAddPaymentRunTreeUI ui = new ARAddPaymentRunTreeUI(true);
            ui.setVO(paymentRun);
            ui.setTitle(AccountingUtil.getString("ARPaymentRunAddListUI.2SetUpforAccountReceivables"));
            MainUI.getInstance().showTab(ui);
            // The screen closes only after the tree view is shown; if either server call throws,
            // the error is shown and this screen stays open with its selection.
            dispose();
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }

    }

    public void setAgent(ArPaymentRunItemAgent agent) {
        this.agent = agent;
    }

    @Override
    public Object getLookUpPK(String str) {
        return null;
    }

    @Override
    public Object retrieveVO(Object key) throws ServerActionException {
        // Rebuilds the search from the agent's include and exclude ids, its date range and the
        // stored company unit id, so setVO must have supplied the agent first. The returned array
        // follows the order setVO reads.
        ArrayList al = (ArrayList) AccountingServerActionManager.getInstance().findARToBatchReceivebyAddressIdSet(agent.getIncludeVendorId(),
                agent.getExcludeVendorId(), companyUnitId,
                "", agent.getFromDate(), agent.getToDate());
        setAgent(agent);
        Object[] obj = {al, agent, companyUnitId};
        return obj;
    }
}
