/*
 * Abstract list screen for accounts payable whose rows are AccountsPayableInfoVO objects. Quick
 * search matches open payables by AP number. The count and page calls let the base list page
 * through results, and the search title echoes the typed text back to the user.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountsPayableInfoVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ar.ARInvoiceByDateListUIInfoPane;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.util.Collection;

public abstract class APListUI extends AbstractListUI {

    public APListUI( ) {
    }

    public APListUI(boolean isQuickSearch ) {
        super(isQuickSearch);
    }

    protected AbstractActionManager createActionManager() {
        return new APActionManager(this);
    }

    public String getHeaderTitle() {
        return AccountingUtil.getString("APListUI.HeaderTitle");
    }

    @SuppressWarnings("unchecked")
    protected Class getVOClass() {
        return AccountsPayableInfoVO.class;
    }

    /**
     * Results come back one page at a time: startIndex is the first row and pageSize the maximum
     * row count, both passed unchanged to the server.
     */
    public Collection getDataOnQuickSearch(String quickSearchString, int startIndex, int pageSize)
                    throws ServerActionException {
        return AccountingServerActionManager.getInstance().findOpenAPsByApNumber(quickSearchString, startIndex, pageSize);
    }

    /**
     * Uses the same AP-number match as getDataOnQuickSearch, so the total it reports lines up with
     * the pages that call returns.
     */
    public int getCountOnQuickSearch(String quickSearchString) throws ServerActionException {
        return AccountingServerActionManager.getInstance().getOpenAPsCountByApNumber(quickSearchString);
    }

    /**
     * Typing "AP10", for example, yields the localized prefix, then "AP10", then a period.
     */
    public String getQuickSearchTitle(String quickSearchString) {
        return AccountingUtil.getString("APListUI.APofAPNumberstart") + quickSearchString + ".";
    }

    public ListUIInfoPane getInfoPane() {
        return new ARInvoiceByDateListUIInfoPane();
    }

}
