/*
 * Shows a transaction table for one AR number, with a debit/credit pane below it and help, refresh
 * and close buttons. retrieveVO queries the server again for the stored arNum and packs the
 * results into a TransCreDitVO as number, transactions, debits and credits. setVO(TransCreDitVO)
 * unpacks those indexes in the same order. The four-argument setVO must run before retrieveVO,
 * since arNum is set only there.
 */
package com.obriren.bb2.gui.acc;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.ar.ARInvoiceDebCrePane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class TransForARUI extends ClientUI implements DetailUI {
    private HyperElementTable table;
    private ARInvoiceDebCrePane debcrePane = new ARInvoiceDebCrePane();
    private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|close");
    private String arNum;

    /**
     * Fills both panes and sets the title with the number; unlike the constructor, it does not
     * call setupWindow.
     */
    public void setVO(String arNum, Collection trans, Collection debList, Collection creList) {
        this.arNum = arNum;
        table.installTableData(trans);
        debcrePane.setVO(debList, creList);
        this.setTitle(AccountingUtil.getString("GLHomePageLookUpTransForAR.Transactionsfor", arNum));
    }

    public TransForARUI() {
        init();
        // setupWindow runs once here, after the components are built and before any data or title
        // has been installed.
        ClientUtil.setupWindow(this);
    }

    private void init() {
        JPanel panel = new JPanel();
        panel.setBorder(new EmptyBorder(10, 10, 10, 10));
        panel.setLayout(new BorderLayout());
        add(panel, BorderLayout.NORTH);
        JScrollPane scrollPane = new JScrollPane();
        panel.add(scrollPane);
        // Column layout comes from the same general-ledger transaction XML resource that
        // TransForAPUI uses.
        table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/TransGeneralLedgerVO.xml");
        scrollPane.setViewportView(table);
        debcrePane.setBorder(new EmptyBorder(0, 10, 10, 10));
        add(debcrePane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
    }

    public void setVO(TransCreDitVO data) {
        // The casts depend on the index order retrieveVO uses; a TransCreDitVO packed in any other
        // order throws ClassCastException.
        setVO((String) data.get(0), (Collection) data.get(1), (Collection) data.get(2), (Collection) data.get(3));
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        // Range 0 to Integer.MAX_VALUE fetches all rows at once; the debit and credit lists are
        // requested in the client's language.
        Collection trans = AccountingServerActionManager.getInstance().findTransactionByARNumber(arNum, 0, Integer.MAX_VALUE);
        Collection debList = AccountingServerActionManager.getInstance().findDebitListByArNumber(arNum, ClientContext.getLanguageCode(), 0, Integer.MAX_VALUE);
        Collection creList = AccountingServerActionManager.getInstance().findCreditListByArNumber(arNum, ClientContext.getLanguageCode(), 0, Integer.MAX_VALUE);
        TransCreDitVO data = new TransCreDitVO();
        data.add(arNum);
        data.add(trans);
        data.add(debList);
        data.add(creList);
        return data;
    }


    /**
     * Returns null for every input.
     */
    public Object getLookUpPK(String string) {
        return null;
    }

}
