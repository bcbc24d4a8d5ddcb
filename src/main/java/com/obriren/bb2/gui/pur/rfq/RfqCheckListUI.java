/*
 * Abstract list of RFQs to be approved, in a plain or manufacturing version chosen by the
 * constructor flag. Rows are RequestForQuoteCheckListResult objects, and the column layout comes
 * from RfqCheckListConf.xml. Detail, edit and add actions go through RfqActionManager, which reads
 * the flag via isMrfq to pick the add dialog. The hyperlink in column 10 approves the selected RFQ
 * on the server that matches its number prefix and then refreshes the list.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.RequestForQuoteCheckListResult;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Vector;

import twaver.table.TTable;

public abstract class RfqCheckListUI extends AbstractListUI {

    /**
     * Read through isMrfq by RfqActionManager.getAddUI to choose between the plain and
     * manufacturing add dialogs.
     */
    private boolean mrfq = false;
    /**
     * 
     * @param mfrq true if the list is manufacturing RFQ version.
     */
    public RfqCheckListUI(boolean mfrq){
        super(false);
        this.mrfq = mfrq;
    }

    protected AbstractActionManager createActionManager() {
        return new RfqActionManager(this);
    }

    public String getHeaderTitle() {
        return PurchasingUtil.getString("RfqListUI.ReturnText");
    }

    protected Class getVOClass() {
        return RequestForQuoteCheckListResult.class;
    }


    protected String getConfFileName() {
        return "RfqCheckListConf.xml";
    }

    public TTable createTable() {
        BaseListTable table = (BaseListTable) super.createTable();

        // clicking the link in column 10 approves the RFQ of the selected row
        table.setHyperAction(10, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
                try {
                    // Works on the first selected row rather than on the row passed in; with no
                    // selection, get(0) throws.
                    Vector currentRow = (Vector) getTable().getTableModel().getSelectedRows().get(0);
                    Object o = currentRow.get(currentRow.size() - 1); //this last column is the vo of current row
                    RequestForQuoteCheckListResult result = (RequestForQuoteCheckListResult) o;
                    String rfqNumber = result.getRfqNumber();
                    // The RFQ is always loaded through the purchasing manager, even when its
                    // number starts with "MRFQ".
                    RequestForQuoteVO vo = PurchasingServerActionManager.getInstance().getRequestForQuoteByRfqNumber(rfqNumber);
                    // The prefix checks are case-sensitive; a number starting with neither prefix
                    // is loaded but not approved, and the list is still refreshed.
                    if (rfqNumber.startsWith("RFQ")) {
                        PurchasingServerActionManager.getInstance().approveRequestForQuote(vo);
                    }
                    if (rfqNumber.startsWith("MRFQ")) {
                        ManServerActionManager.getInstance().approveRequestForQuote(vo);
                    }
                    // refresh the approve check list after approved.
                    RfqActionManager actionManager = (RfqActionManager) getActionManager();
                    // The refresh runs after either approval, with a null event, so the list
                    // reflects the server's current state.
                    actionManager.getRefreshAction().actionPerformed(null);
                } catch (ServerActionException ex) {
                    // On a server error the message is shown and the refresh is skipped.
                    ClientUtil.showException(ex);
                }
            }
        });
        return table;
    }

    /**
     *
     * @return true if the list is manufacturing RFQ version.
     */
    public boolean isMrfq() {
        return mrfq;
    }
}
