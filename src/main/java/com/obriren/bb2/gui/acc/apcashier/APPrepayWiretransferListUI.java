/*
 * Lists AP prepayments found by a vendor and date search in a selectable table, and turns the
 * chosen ones into a prepayment wire transfer. setVO receives the search results together with an
 * agent that carries the accounts and the transaction date. doSearch reuses those settings for
 * each new search, so setVO must run first. A listener on each row's isSelect keeps a running sum
 * of the selected rows' prepay due, shown beside the total due of all rows. addAction sends the
 * selected keys to the server, loads the check run it creates and opens it in a setup tab.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.APPrepayInfoResult;
import com.obriren.bb2.common.AccountPayableCheckRunVO;
import com.obriren.bb2.common.ApPrepayItemPK;
import com.obriren.bb2.common.PrepaymentWireTransferAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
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

public class APPrepayWiretransferListUI extends ClientUI {

    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
    private AddPrepaymentCheckRunListUITable table;
    NumberDisplayTextField txtTotalDue = new NumberDisplayTextField();
    NumberDisplayTextField txtUserToatl = new NumberDisplayTextField();
    BB2UIButton btn = new BB2UIButton();
    AddWireListUIUpPane searchPane;
    /**
     * Set by setVO. doSearch copies its accounts and transaction date, and addAction fills in the
     * selected keys and sends it to the server.
     */
    PrepaymentWireTransferAgent agent = null;
    /**
     * Sum of prepay due over all listed rows; setVO adds onto it.
     */
    BigDecimal totalDue = BigDecimal.ZERO;
    /**
     * Running sum of prepay due over the selected rows, kept by the isSelect listener.
     */
    BigDecimal userTotalDue = BigDecimal.ZERO;
    JPanel bottomPane = new JPanel();
    JPanel totalPane = new JPanel();
    /**
     * Company unit passed to setVO and reused by each search.
     */
    private String companyUnitId = null;



    public APPrepayWiretransferListUI(){
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);

        JScrollPane scrollPane = new JScrollPane();
        panel.add(scrollPane);

        //search pane.
        JPanel upPane = new JPanel();
        upPane.setLayout(new BorderLayout());
        upPane.setBorder(new EmptyBorder(0,0,10,0));
        searchPane = new AddWireListUIUpPane();
        upPane.add(searchPane);
        upPane.add(btn,BorderLayout.EAST);
        btn.setText(AccountingUtil.getString("AddCheckRunListUI.Search"));
        btn.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                doSearch();
            }
        });
        panel.add(upPane,BorderLayout.NORTH);
        
        bottomPane.setLayout(new BorderLayout());
        bottomPane.add(totalPane,BorderLayout.SOUTH);
        totalPane.setLayout(new FlowLayout(FlowLayout.RIGHT,0,0));
        JLabel lb1 = new JLabel(AccountingUtil.getString("APWiretransferListUI.TotalDue"));
        totalPane.add(lb1);
        txtTotalDue.setColumns(20);
        totalPane.add(txtTotalDue);
        JLabel lb2 = new JLabel("    "+AccountingUtil.getString("AddPrepaymentCheckRunListUI.PrepaymentListTotalDue"));
        totalPane.add(lb2);
        txtUserToatl.setColumns(20);
        totalPane.add(txtUserToatl);
        panel.add(bottomPane,BorderLayout.SOUTH);
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        table = new AddPrepaymentCheckRunListUITable();
        table.setEditable(true);
        scrollPane.setViewportView(table);
        add(windowButtonPane,BorderLayout.SOUTH);
        windowButtonPane.getAddButton().setText(AccountingUtil.getString("APPrepayWiretransferListUI.SetUpPrepaymentWireTransfer"));
        windowButtonPane.getAddButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                addAction();
            }
        });

        BB2UIButton btnSelectAll = new BB2UIButton();
        BB2UIButton btnSelectNull = new BB2UIButton();
        btnSelectAll.setText(AccountingUtil.getString("AddCheckRunListUI.SelectAll"));
        btnSelectNull.setText(AccountingUtil.getString("AddCheckRunListUI.SelectNone"));
        windowButtonPane.getLeftButtonPane().add(btnSelectAll);
        windowButtonPane.getLeftButtonPane().add(btnSelectNull);

        btnSelectAll.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                selectAllAction();
            }
        });

        btnSelectNull.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                selectNoneAction();
            }
        });

        /*
         * When a items select true, change the info value.
         */
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
            public void propertyChange(PropertyChangeEvent evt){
                if (!evt.getPropertyName().equalsIgnoreCase("CP:isSelect")) {
                    return;
                }
                // A row first set to false has no earlier value and was never counted, so it is
                // skipped; a row first set to true is counted.
                if (evt.getOldValue() == null && !(Boolean) evt.getNewValue()) {
                    return;
                }
                BB2Node bb2Node = (BB2Node) evt.getSource();
                Boolean isSelect = (Boolean) bb2Node.getClientProperty("isSelect");
                BigDecimal due = (BigDecimal) bb2Node.getClientProperty("bb2.appiPrepayDue");
                // Selecting adds the row's prepay due and clearing subtracts it: with rows due 100
                // and 50 both selected the sum is 150, and clearing the first leaves 50.
                if(isSelect){
                    userTotalDue = userTotalDue.add(due);
                }else{
                    userTotalDue = userTotalDue.subtract(due);
                }
                txtUserToatl.setText(userTotalDue);
            }
        });

        ClientUtil.setupWindow(this);
    }

    /**
     * Runs a new search with the pane's include and exclude vendor ids and date range. It builds a
     * fresh agent that keeps the debit account, credit account and transaction date of the current
     * agent, which is null until setVO has run.
     */
    protected void doSearch(){
        String[] exIds = searchPane.getTxtExclude().getIDs();
        String[] inIds = searchPane.getTxtInclude().getIDs();
        Date fromDate = searchPane.getTxtFromDate().getSelectedDate();
        Date toDate = searchPane.getTxtToDate().getSelectedDate();
        PrepaymentWireTransferAgent agent2 = new PrepaymentWireTransferAgent();

        agent2.setIncludeVendorId(inIds);
        agent2.setExcludeVendorId(exIds);
        agent2.setFromDate(fromDate);
        agent2.setToDate(toDate);
        agent2.setDebitAccount(agent.getDebitAccount());
        agent2.setCreditAccount(agent.getCreditAccount());
        agent2.setTransactionDate(agent.getTransactionDate());
        
        txtTotalDue.setText(BigDecimal.ZERO);
        txtUserToatl.setText(BigDecimal.ZERO);
        
        try{
            // On a ServerActionException the error is shown, and the old rows and sums stay as
            // they were.
            Collection result =  AccountingServerActionManager.getInstance().findAPPrepayToBatchPaymentbyAddressIdSet(inIds, exIds, companyUnitId, fromDate, toDate);
            // setVO adds onto totalDue, so it is zeroed here before the new rows are summed.
            totalDue = BigDecimal.ZERO;
            userTotalDue =  BigDecimal.ZERO;
            setVO(result,agent2,companyUnitId);
        }catch(ServerActionException e){
            ClientUtil.showException(this, e);
        }
    }

    /**
     * Clears isSelect on every row, which lets the listener subtract each row that was selected,
     * then shows zero as the selected total.
     */
    protected void selectNoneAction(){
        for(int i = 0;i < table.getRowCount();i++){
            table.getElementByRowIndex(i).putClientProperty("isSelect", false);
        }
        txtUserToatl.setText(BigDecimal.ZERO);
    }

    /**
     * Marks every row as selected; the listener adds the due of each row whose flag changes.
     */
    protected void selectAllAction(){
        for(int i = 0;i < table.getRowCount();i++){
            table.getElementByRowIndex(i).putClientProperty("isSelect", true);
        }
    }

    @SuppressWarnings("unchecked")
    public void setVO(Collection data,PrepaymentWireTransferAgent agent,String companyUnitId){
        this.agent = agent;
        this.companyUnitId = companyUnitId;
        table.installTableData(data);
        txtUserToatl.setText(BigDecimal.ZERO);
        searchPane.getTxtExclude().setText(agent.getExcludeVendorId());
        searchPane.getTxtInclude().setText(agent.getIncludeVendorId());
        searchPane.getTxtFromDate().setSelectedDate(agent.getFromDate());
        searchPane.getTxtToDate().setSelectedDate(agent.getToDate());

        Iterator it = data.iterator();
        while(it.hasNext()){
            APPrepayInfoResult result = (APPrepayInfoResult)it.next();
            totalDue = totalDue.add(result.getAppiPrepayDue());
        }
        txtTotalDue.setText(totalDue);
        this.setTitle(AccountingUtil.getString("APPrepayWiretransferListUI.SetUpPrepaymentsforAPPrepay"));
    }

    protected void addAction(){
        Vector selectedRow = new Vector();
        // Collects the user objects of rows whose isSelect is true; rows never touched hold null
        // and are left out.
        for (int i = 0; i < table.getRowCount(); i++) {
            Boolean isSelect = (Boolean) table.getElementByRowIndex(i).getClientProperty("isSelect");
            if (isSelect != null && isSelect) {
                selectedRow.add(table.getElementByRowIndex(i).getUserObject());
            }
        }
        if (selectedRow == null || selectedRow.size() == 0) {
            CommonUI.showWarning(this, AccountingUtil.getString("APWiretransferListUI.NoSelectedItem"));
        } else {
            // The key of each selected result goes into the agent, in row order.
            ApPrepayItemPK[] appiPk = new ApPrepayItemPK[selectedRow.size()];
            Iterator it = selectedRow.iterator();
            it = selectedRow.iterator();
            for (int i = 0; i < selectedRow.size(); i++) {
                APPrepayInfoResult result = (APPrepayInfoResult) it.next();
                appiPk[i] = result.getPk();
            }
            agent.setAppiPk(appiPk);
            String s = null;
            // The server returns the key of the new check run, which is then read back as a VO. A
            // failure at either call shows the error and returns without opening a tab.
            try {
                //call server to create the new AddCheckRun
                s = AccountingServerActionManager.getInstance().setupAPPrepayWireTransfer(agent);
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
                return;
            }
            AccountPayableCheckRunVO paymentRun = null;
            try {
                paymentRun = AccountingServerActionManager.getInstance().getAccountPayableCheckRunByPk(s);
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
                return;
            }
            APSetupWirePaymentTreeUI ui = new APSetupWirePaymentTreeUI(false);
            ui.setVO(paymentRun);
            MainUI.getInstance().showTab(ui);

        }
    
    }
}
