/*
 * Shows a general ledger entry's debit and credit lines in table panes inside a horizontal split
 * pane. The constructor reads GLActionManager.isCNglStyle() to choose one of two layouts: a single
 * combined pane, or separate debit and credit panes side by side. init then wires each pane's
 * format toggle to a handler. In the two-pane layout the handlers keep both toggles and both
 * tables' formats in step. setVO hands the same GeneralLedgerVO to every pane that exists and
 * turns the totals red when they differ.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.WindowUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 *
 * <p>Description: </p>
 * <p>Send a GeneralLedgerVO to Credit/Debit Table pane (paneCredit/paneDebit)<br>
 *
 */
public class GLDetailUIDebitCreditPane extends JPanel {

    //if CN gl in approval mode, not need two table pane, use one table to show credit and debit
    private boolean useApprovalGl = false;
    /**
     * Only the panes of the chosen layout are created. In the combined layout paneDebit and
     * paneCredit stay null, so getPaneDebit and getPaneCredit return null. In the two-pane layout
     * paneCreditDebit stays null.
     */
    private CreditDebitTablePane paneDebit = null;
    private CreditDebitTablePane paneCredit = null;
    private CreditDebitTablePane paneCreditDebit = null;

    public GLDetailUIDebitCreditPane() {
        // The mode is read once, here. init, setVO and the handlers all branch on this flag to
        // decide which panes they touch, so it has to keep its value after construction.
        useApprovalGl = GLActionManager.isCNglStyle();
        if (useApprovalGl){
            paneCreditDebit = new CreditDebitTablePane(true, false,useApprovalGl);
        }else{
            paneDebit = new CreditDebitTablePane(false, false,false);
            paneCredit = new CreditDebitTablePane(true, false,false);
        }

        init();
    }

    private void init() {
        setLayout(new BorderLayout());
        JSplitPane splitPane =null;
        if (useApprovalGl){
            // With the combined pane, the right side of the split is left empty.
            splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, paneCreditDebit, null);
        }else{
            splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, paneDebit, paneCredit);
        }
        splitPane.setContinuousLayout(true);
        splitPane.setOneTouchExpandable(false);
        splitPane.setDividerSize(5);
        splitPane.setBorder(null);
        // A resize weight of .5 shares extra width equally between the two sides of the split.
        splitPane.setResizeWeight(.5);
        add(splitPane);
        WindowUtil.packTableInSplitPane(splitPane);

        // Each toggle gets its own handler, and each handler updates both panes. Pressing either
        // toggle leaves the two tables in the same format.
        if (!useApprovalGl){
            paneDebit.btnformatConversion.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnformatDebitConversion_actionPerformed(e);
                }
            });
            paneCredit.btnformatConversion.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnformatCreditConversion_actionPerformed(e);
                }
            });
        }else{
            paneCreditDebit.btnformatConversion.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnformatCreditDebitConversion_actionPerformed(e);
                }
            });
        }
    }
    void btnformatCreditDebitConversion_actionPerformed(ActionEvent e) {
         paneCreditDebit.btnformatConversion.setSelected(paneCreditDebit.btnformatConversion.isSelected());
         paneCreditDebit.changeFormat(paneCreditDebit.btnformatConversion.isSelected());
         // Column packing is queued with invokeLater, so it runs after this event handler has
         // returned rather than inside it.
         SwingUtilities.invokeLater(new Runnable() {
             public void run() {
                 paneCreditDebit.table.packColumns();
                 ClientUtil.packTable(paneCreditDebit);
             }
         });
     }
    void btnformatDebitConversion_actionPerformed(ActionEvent e) {
        // Copies the debit toggle's state onto the credit toggle so both buttons agree, then
        // applies that one format to both tables. The credit handler below does the same in the
        // other direction.
        paneCredit.btnformatConversion.setSelected(paneDebit.btnformatConversion.isSelected());
        paneDebit.changeFormat(paneDebit.btnformatConversion.isSelected());
        paneCredit.changeFormat(paneDebit.btnformatConversion.isSelected());
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                paneDebit.table.packColumns();
                ClientUtil.packTable(paneDebit);
                paneCredit.table.packColumns();
                ClientUtil.packTable(paneCredit);
            }
        });
    }

    void btnformatCreditConversion_actionPerformed(ActionEvent e) {
        // Mirror of the debit handler: the credit toggle's state is pushed onto the debit toggle
        // and both tables are reformatted.
        paneDebit.btnformatConversion.setSelected(paneCredit.btnformatConversion.isSelected());
        paneDebit.changeFormat(paneCredit.btnformatConversion.isSelected());
        paneCredit.changeFormat(paneCredit.btnformatConversion.isSelected());
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                paneDebit.table.packColumns();
                ClientUtil.packTable(paneDebit);
                paneCredit.table.packColumns();
                ClientUtil.packTable(paneCredit);
            }
        });
    }

    /**
     * Each pane present for the mode chosen at construction receives the same entry.
     */
    public void setVO(GeneralLedgerVO vo) {

        if (!useApprovalGl){
            paneCredit.setVO(vo);
            paneDebit.setVO(vo);

            // Totals are compared as their displayed text, ignoring case, and any difference
            // colours both total fields red. This method changes the colour only when they differ.
            if (!paneCredit.getTxtTotal().getText().equalsIgnoreCase(paneDebit.getTxtTotal().getText())) {
                paneCredit.getTxtTotal().setForeground(java.awt.Color.RED);
                paneDebit.getTxtTotal().setForeground(java.awt.Color.RED);
            }

        }else{
            paneCreditDebit.setVO(vo);

            // The combined pane holds both totals itself, so the same text comparison runs between
            // its credit and debit total fields.
            if (!paneCreditDebit.getTxtCreditTotal().getText().equalsIgnoreCase(paneCreditDebit.getTxtDebitTotal().getText())) {
                paneCreditDebit.getTxtCreditTotal().setForeground(java.awt.Color.RED);
                paneCreditDebit.getTxtDebitTotal().setForeground(java.awt.Color.RED);
            }

        }

    }

    //---------------------------------------------------------------------
    // getters
    //---------------------------------------------------------------------

    public CreditDebitTablePane getPaneDebit() {
        return paneDebit;
    }

    public CreditDebitTablePane getPaneCredit() {
        return paneCredit;
    }
}
