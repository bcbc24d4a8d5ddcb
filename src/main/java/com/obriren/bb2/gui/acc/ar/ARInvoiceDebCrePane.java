/*
 * Shows the debits and credits of one receivable invoice side by side, debits in the left scroll
 * pane and credits in the right. setVO(AccountsReceivableVO) asks the accounting server for both
 * lists, using the invoice number and the client language code. It then passes them to
 * setVO(Collection, Collection), which fills the two tables. Callers that already hold the lists
 * can call that second overload directly.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.DebitsCreditsResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.ap.ARAPDebitCreditTable;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class ARInvoiceDebCrePane extends JPanel{
    private ARAPDebitCreditTable creditsTable;
    private ARAPDebitCreditTable debitsTable;

    public ARInvoiceDebCrePane() {
        // Both panes use the same table class. The constructor flag is false for the credits table
        // and true for the debits table, and this must match the side each table is placed on.
        creditsTable = new ARAPDebitCreditTable(false);
        debitsTable = new ARAPDebitCreditTable(true);
        initGUI();
    }

    private void initGUI(){
        setLayout(new BorderLayout());
        // The first component of the horizontal split is the left side, so debits sit on the left
        // and credits on the right.
        JScrollPane scroll1 = new JScrollPane(debitsTable);
        JScrollPane scroll2 = new JScrollPane(creditsTable);
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                scroll1, scroll2);
        splitPane.setContinuousLayout(true);
        splitPane.setOneTouchExpandable(false);
        splitPane.setDividerSize(5);
        splitPane.setBorder(null);
        // A weight of 0.5 gives each side half of any extra width when the panel is resized.
        splitPane.setResizeWeight(0.5);
        add(splitPane);
        // Only the left scroll pane is watched, because the two sides always resize together. One
        // listener is enough to repack the columns of both tables.
        scroll1.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                creditsTable.packColumns();
                debitsTable.packColumns();
            }
        });
    }

    public void setVO(AccountsReceivableVO vo){
        Collection debList = null;
        Collection creList = null;
        DebitsCreditsResult debitsAndCredits = null;
        try {
            // Debits and credits come back together in one server result for the given invoice
            // number.
            debitsAndCredits = AccountingServerActionManager
                    .getInstance().getDebitsCreditsResultForAR(
                            vo.getInvoiceNumber(),
                            ClientContext.getLanguageCode());
            debList = debitsAndCredits.getDebits();
            creList = debitsAndCredits.getCredits();
        } catch (ServerActionException e) {
            // On a server error the exception is shown to the user, both lists stay null, and the
            // tables are still refilled with null below.
            ClientUtil.showException(e);
        }
        setVO(debList, creList);
    }

    /**
     * Fills the two tables directly from the given lists, debits first and then credits.
     */
    public void setVO(Collection debList, Collection creList){
        debitsTable.installTableData(debList);
        creditsTable.installTableData(creList);
    }
}
