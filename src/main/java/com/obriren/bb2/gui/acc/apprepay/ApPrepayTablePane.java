/*
 * Shows one AP prepay record in a tabbed pane. The Items tab is always present, and the
 * Transaction and Debits/Credits tabs appear only when the server returns rows for the record.
 * setVO drives everything: it stores the record, fills the items table, runs the transaction query
 * and then the debits/credits query, and finally makes the item table's payment column open a
 * payment-entry window for the clicked item. Server failures are reported through
 * ClientUtil.showException and simply leave the affected tab out.
 */
package com.obriren.bb2.gui.acc.apprepay;

import com.obriren.bb2.common.ApPrepayVO;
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

public class ApPrepayTablePane extends JPanel{

    // 탭 컴포넌트.
    private JTabbedPane tab = new JTabbedPane();
    //transaction table panel
    private GLTable transactionTable = new GLTable("APP");
    /**
     * This scroll pane is attached to tab only by initTransactionTable, and only when transactions
     * exist.
     */
    private JScrollPane transacPane = new JScrollPane(transactionTable);
    /**
     * Set by setVO before either init method runs, because both read the prepay number from it.
     */
    private ApPrepayVO vo = null;    
    private ApPrepayDebCrePane debCreTablePane = new ApPrepayDebCrePane();
    /**
     * The on-screen item table is built with false; the PDF generator builds its own with true.
     */
    ApPrepayItemTable itemTable = new ApPrepayItemTable(false);

    /**
     * ApPrepayTablePane 생성자
     */
    public ApPrepayTablePane()
    {
        init();
    }

    /**
     * GUI 레이아웃
     */
    private void init(){
        this.setLayout(new BorderLayout());
        this.add(tab,BorderLayout.CENTER);
        // The Items tab is added here, so it is always the first tab; setVO appends the others
        // after it.
        tab.add(new JScrollPane(itemTable),AccountingUtil.getString("ApPrepayTablePane.Items"));
    }
    
    /**
     * APPrepayTablePane에 데이타 넣음.
     * @param vo APPrepayTablePane에서 사용할 데이타
     */
    public void setVO(ApPrepayVO vo)
    {        
        this.vo = vo;
        itemTable.installTableData(vo.getApPrepayItem());
        // The transaction query runs before the debits/credits query, so when both tabs are added,
        // Transaction comes before Debits/Credits.
        this.initTransactionTable();
        this.initDCTable();
               
        // The link is registered under the "bb2.text:" prefix joined to the localized Payment
        // label, and each click opens a payment-entry window for the clicked row.
        itemTable.setHyperAction("bb2.text:" + AccountingUtil.getString("ApPrepayItemTable.Payment"), new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                // The row's node carries the item's due amount and item number as client
                // properties. They are passed to AppPaymentAddUI together with this pane and the
                // whole record.
                BB2Node node = (BB2Node)itemTable.getElementByRowIndex(row);
                BigDecimal due = (BigDecimal)node.getClientProperty("bb2.appiPrepayDue");
                String itemNumber = (String)node.getClientProperty("bb2.pk.apPrepayItemNumber");
                AppPaymentAddUI addUI = new AppPaymentAddUI(ApPrepayTablePane.this,due,itemNumber,vo);
                addUI.setTitle(AccountingUtil.getString("APPaymentTablePane.2AddPayment"));
                addUI.setVisible(true);
                // Refreshes the clicked row's node once setVisible has returned.
                node.updateUI();
            }
        });

    }

    /** 
     * transactionTable에 Transaction정보 넣음
     */                                
    private void initTransactionTable()
    {
        Collection trans = null;

        try
        {
            // If the server throws, the error is shown and trans stays null, so the check below
            // adds no tab.
            trans = AccountingServerActionManager.getInstance().findTransactionByAppNumber(vo.getApPrepayNumber(),0, Integer.MAX_VALUE);
        }catch(ServerActionException e)
            {
                ClientUtil.showException(e);
            }

        // A null or empty result leaves the transaction table unfilled and its tab off the pane.
        if(trans ==null || trans.size()==0)
        {
        }else
         {
            transactionTable.installTableData(trans);
            tab.add(transacPane, AccountingUtil.getString("APDetailUITablePane.Transaction"));
        }

    }  
    
    /**
     * Adds the Debits/Credits tab when debits or credits exist.
     */
    private void initDCTable(){

        Collection debList = null;
        Collection creList = null;

        DebitsCreditsResult debitsAndCredits = null;
        try 
        {
            debitsAndCredits = AccountingServerActionManager.getInstance().getDebitsCreditsResultForApp(vo.getApPrepayNumber());
            debList = debitsAndCredits.getDebits();
            creList = debitsAndCredits.getCredits();

            // The tab is skipped only when both lists are null or empty; for example, 0 debits and
            // 2 credits still add it.
            if((ClientUtil.isNullObject(debList) || debList.size() == 0) && (ClientUtil.isNullObject(creList) || creList.size() == 0))
                {
                }else
                    {
                        tab.add(debCreTablePane, AccountingUtil.getString("APDetailUITablePane.DebitsandCredits"));
                    }
        } 
        catch (ServerActionException e) 
        { 
            ClientUtil.showException(e);
        }

        // Both lists are installed whether or not the tab was added; if the server call threw,
        // they are still null here.
        debCreTablePane.getDebitsTable().installTableData(debList);
        debCreTablePane.getCreditsTable().installTableData(creList);
    }

    
}
