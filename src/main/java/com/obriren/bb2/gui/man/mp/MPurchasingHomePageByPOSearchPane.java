/*
 * Lists manufacturing purchase orders found by PO number text. The field is prefilled with a
 * prefix from ClientUtil.getSearchPrefixWithYear("MP"). The anonymous list captures the typed
 * input and uses it for both paging and the total count. Its quick-search methods use their own
 * input parameter, so a quick search queries the new text with the same server calls.
 */
package com.obriren.bb2.gui.man.mp;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderListUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class MPurchasingHomePageByPOSearchPane extends HomePageSingleTextFieldSearchPane {
    public MPurchasingHomePageByPOSearchPane() {
        super(ManufacturingUtil.getString("MPurchaseOrderHomePageByPOSearchPane.Super"), true);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("MP"));
    }

    @Override
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        // input is a final parameter, so the anonymous list can capture it for every page request.
        final PurchaseOrderListUI ui = new PurchaseOrderListUI(true) {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return ManServerActionManager.getInstance().findPurchaseOrderByPoNumber(input, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getPurchaseOrderCountByPoNumber(input);
            }

            @Override
            public int getCountOnQuickSearch(String input) throws ServerActionException {
                // This input parameter hides the outer one, so the quick search counts the newly
                // typed text.
                return ManServerActionManager.getInstance().getPurchaseOrderCountByPoNumber(input);
            }

            @Override
            public Collection getDataOnQuickSearch(String input, int firstIndex, int maxLength) throws ServerActionException {
                return ManServerActionManager.getInstance().findPurchaseOrderByPoNumber(input, firstIndex, maxLength);
            }

            @Override
            public String getQuickSearchTitle(String input) {
                // The quick-search title is a fixed English string plus the input, unlike the
                // localized header set below.
                return "All manufacturing purchase orders of mpo number start with " + input;
            }
        };
        ui.setSearchText(input);
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageByPOSearchPane.AllManufacturingPurchaseOrdersByMPONumber"));
        // The input is appended directly after the localized text, so any separating space must
        // come from the resource string.
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePageByPOSearchPane.Allmanufacturingpurchaseordersofmponumberstartwith") + input);
        return ui;
    }
}
