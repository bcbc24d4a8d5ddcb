/*
 * List screen of RFQ messages, shown as RfqMessageListResult rows. The total count and the row
 * data both come from PurchasingServerActionManager. The titles come from the RfqHomePage
 * purchasing strings.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.RfqMessageListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;

import java.util.Collection;

/**
 * The RFQ message list
 */
public class RfqMessageListUI extends AbstractListUI {

    public int getTotalCount() throws ServerActionException {
        return PurchasingServerActionManager.getInstance().getAllRfqMessageCount();
    }

    @Override
    protected Class getVOClass() {
        return RfqMessageListResult.class;
    }


    /**
     * Returns the result of findAllRfqMessages whatever firstIndex and length are, so every call
     * asks the server for all messages.
     */
    public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        return PurchasingServerActionManager.getInstance().findAllRfqMessages();
    }

    public String getQuickSearchTitle(String searchText) {
        // Appends the search text and then a closing double quote to the localized prefix, with no
        // space between them.
        return new StringBuilder(String.valueOf(PurchasingUtil.getString("RfqHomePage.RFQMessagesforRFQ"))).append(searchText).append("\"").toString();
    }

    public String getHeaderTitle() {
        return PurchasingUtil.getString("RfqHomePage.RFQMessages");
    }
}
