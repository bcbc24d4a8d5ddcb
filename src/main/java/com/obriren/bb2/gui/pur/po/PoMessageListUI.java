/*
 * List screen for purchase-order messages: rows are PoMessageListResult objects, actions come from
 * POMessageActionManager, and both the total count and the rows are fetched from
 * PurchasingServerActionManager.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.PoMessageListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;

import java.util.Collection;

public class PoMessageListUI extends AbstractListUI {
    protected AbstractActionManager createActionManager() {
        return new POMessageActionManager(this);
    }

	public int getTotalCount() throws ServerActionException {
		return PurchasingServerActionManager.getInstance().getAllPoMessageCount();
	}

	protected Class getVOClass() {
		return PoMessageListResult.class;
	}

	public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
		return PurchasingServerActionManager.getInstance().findAllPoMessages();
	}

	/**
	 * Builds the title by appending the search text and a closing double quote to the localized
	 * prefix.
	 */
	public String getQuickSearchTitle(String searchText) {
		return PurchasingUtil.getString("PurchaseOrderHomePage.PurchaseOrderMessagesforPO") + searchText + "\"";
	}

	public String getHeaderTitle() {
		return PurchasingUtil.getString("PurchaseOrderHomePage.AllPurchaseOrderMessages");
	}
}
