/*
 * Shows a transaction table for one AP number, with a debit/credit pane below it and help, refresh
 * and close buttons. retrieveVO queries the server again for the stored apNum and packs the
 * results into a TransCreDitVO in a fixed order. setVO(TransCreDitVO) unpacks that same order into
 * the four-argument setVO. The four-argument setVO must run first, because apNum is set only
 * there; before that, retrieveVO queries with null.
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

public class TransForAPUI extends ClientUI implements DetailUI {
    private HyperElementTable table;
    private ARInvoiceDebCrePane debcrePane = new ARInvoiceDebCrePane();
    private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|close");
    private String apNum;

    /**
     * Stores the number so a later retrieveVO can repeat the query, fills both panes, titles the
     * window with the number and then sets up the window.
     */
    public void setVO(String apNum, Collection trans, Collection debList, Collection creList) {
        this.apNum = apNum;
        table.installTableData(trans);
        debcrePane.setVO(debList, creList);
        this.setTitle(AccountingUtil.getString("GLHomePageLookUpTransForAP.Transactionsfor", apNum));
        ClientUtil.setupWindow(this);
    }

    public TransForAPUI() {
        init();
    }

    private void init() {
        JPanel panel = new JPanel();
        panel.setBorder(new EmptyBorder(10, 10, 10, 10));
        panel.setLayout(new BorderLayout());
        add(panel, BorderLayout.NORTH);
        JScrollPane scrollPane = new JScrollPane();
        panel.add(scrollPane);
        // Columns come from the general-ledger transaction XML resource, which is also what
        // TransForARUI uses.
        table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/TransGeneralLedgerVO.xml");
        scrollPane.setViewportView(table);
        debcrePane.setBorder(new EmptyBorder(0, 10, 10, 10));
        add(debcrePane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
    }

    public void setVO(TransCreDitVO data) {
        // The casts depend on the order retrieveVO adds values: String at 0, then transactions,
        // debits and credits. Any other order throws ClassCastException.
        setVO((String) data.get(0), (Collection) data.get(1), (Collection) data.get(2), (Collection) data.get(3));
        ClientUtil.setupWindow(this);
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        // Range 0 to Integer.MAX_VALUE fetches all rows in one call; the debit and credit queries
        // also pass the client's language code.
        Collection trans = AccountingServerActionManager.getInstance().findTransactionByAPNumber(apNum, 0, Integer.MAX_VALUE);
        Collection debList = AccountingServerActionManager.getInstance().findDebitListByApNumber(apNum, ClientContext.getLanguageCode(), 0, Integer.MAX_VALUE);
        Collection creList = AccountingServerActionManager.getInstance().findCreditListByApNumber(apNum, ClientContext.getLanguageCode(), 0, Integer.MAX_VALUE);
        TransCreDitVO data = new TransCreDitVO();
        data.add(apNum);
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
