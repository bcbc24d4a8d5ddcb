/*
 * Supplies the return-to-vendor details for a generic list screen: an RTVActionManager, the header
 * text, ReturnToVendorListResult as the row type, and a quick search by RTV number run on the
 * purchasing server. The class is abstract, so only subclasses are instantiated.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.ReturnToVendorListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;

import java.util.Collection;

public abstract class RTVListUI extends AbstractListUI {
    public AbstractActionManager createActionManager() {
        return new RTVActionManager(this);
    }

    public String getHeaderTitle() {
        return PurchasingUtil.getString("RTVListUI.ReturnText");
    }

    public Class getVOClass() {
        return ReturnToVendorListResult.class;
    }


    /**
     * firstIndex and maxResults pass straight to the server for paging, and getCountOnQuickSearch
     * asks the server for the matching count by the same RTV number.
     */
    public Collection getDataOnQuickSearch(String searchText, int firstIndex,
            int maxResults) throws ServerActionException {
        return PurchasingServerActionManager.getInstance().
                findReturnToVendorListResultsByRtvNumber(searchText, firstIndex,
                maxResults);
    }

    public int getCountOnQuickSearch(String searchText) throws
            ServerActionException {
        return PurchasingServerActionManager.getInstance().
                getReturnToVendorListResultsCountByRtvNumber(searchText);
    }

    /**
     * The title is the localized prefix, a space, then the search text exactly as entered.
     */
    public String getQuickSearchTitle(String searchText) {
        return PurchasingUtil.getString("RTVListUI.RTVwhoseRTVnumbersstartwith") +
                " " + searchText;
    }
}
