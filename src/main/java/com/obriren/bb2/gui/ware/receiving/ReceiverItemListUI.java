/*
 * Abstract base for receiver item lists. It ties rows of type POReceiverItemListResult to
 * ReceiverItemActionManager, and subclasses supply the server queries and counts.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.POReceiverItemListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public abstract class ReceiverItemListUI extends AbstractListUI {

    public ReceiverItemListUI() {

    }

    public ReceiverItemListUI(boolean needQuickSearch) {
        super(false);

    }

    public AbstractActionManager createActionManager() {
        return new ReceiverItemActionManager(this);

    }

    protected Class getVOClass() {
        return POReceiverItemListResult.class;

    }

    /**
     * The default quick-search title is the localized prefix, the search text and a period; the
     * part lists in ReceiverItemActionManager override it.
     */
    public String getQuickSearchTitle(String searchText) {
        return WareHouseUtil.getString("ReceiverItemListUI.ReceiverItemsofreceiverNumberstart")+searchText+".";
    }
}
