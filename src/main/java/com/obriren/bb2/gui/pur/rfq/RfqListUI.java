/*
 * An abstract list screen over RequestForQuoteListResult rows. Its quick search asks
 * PurchasingServerActionManager for one page of results and for the matching count, both by RFQ
 * number. It supplies an RfqActionManager bound to itself, and it keeps a flag fixed at
 * construction that is exposed by isMrfq.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.RequestForQuoteListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;

import java.util.Collection;

public abstract class RfqListUI extends AbstractListUI {

    /**
     * Set only in the constructor and read only through isMrfq.
     */
    private boolean mrfq = false;

    public RfqListUI(boolean mfrq) {
        super();
        this.mrfq = mfrq;

    }

    @Override
    protected AbstractActionManager createActionManager() {
        // Passes this list to the manager, so the manager can act on this screen.
        return new RfqActionManager(this);
    }

    public String getHeaderTitle() {
        return PurchasingUtil.getString("RfqListUI.ReturnText");
    }

    @Override
    protected Class getVOClass() {
        return RequestForQuoteListResult.class;
    }

    @Override
    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
        // firstIndex and length pass straight through to the server for paging;
        // getCountOnQuickSearch gives the matching total.
        return PurchasingServerActionManager.getInstance().findRequestForQuoteListResultsByRfqNumber(searchText, firstIndex, length);
    }

    @Override
    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        return PurchasingServerActionManager.getInstance().getRequestForQuoteListResultsCountByRfqNumber(searchText);
    }

    @Override
    public String getQuickSearchTitle(String searchText) {
        // Joins the localized prefix, one space and the raw search text.
        return new StringBuilder(String.valueOf(PurchasingUtil.getString("RfqListUI.RFQwhoseRFQnumbersstartwith"))).append(" ").append(searchText).toString();
    }

    public boolean isMrfq() {
        return this.mrfq;
    }
}
