/*
 * Lists open proforma receivers for the vendor id typed into a single text field. The input is
 * captured by an anonymous list that asks the server for a count and then for pages, both filtered
 * by that id. The title and header both include the typed id.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.pr.PRListUI;

import java.util.Collection;

/**
 * 卖家搜索所有未结的Pf接收（按供应商筛选）。
 */
public class VgHomePageSearchPROpenbyVendorPane extends HomePageSingleTextFieldSearchPane {

    public VgHomePageSearchPROpenbyVendorPane() {
        // Passing true lets the search run with an empty field, as with the other list searches.
        super(PurchasingUtil.getString("VgHomePageSearchPROpenbyVendorPane.2SearchOpenbyVendor"), true);
    }

    @SuppressWarnings("unchecked")
    public ClientUI getSearchResultUI(final String input) throws ServerActionException {
        // The input is final so the anonymous list can keep using it on every later page request.
        PRListUI ui = new PRListUI() {

            {
                // The quick search box is removed because the list is already filtered by vendor.
                getOperationPane().deleteQuickSearchPane();
            }

            public String getHeaderTitle() {
                // The typed id is appended inside the closing quote plus a period. For example,
                // V100 gives the localized prefix, then V100'.
                return PurchasingUtil.getString("VgHomePageSearchPROpenbyVendorPane.AllopenProformaReceiversforvendor") + input + "'.";
            }

            public int getTotalCount() throws ServerActionException {
                // The count and the page query must use the same vendor filter, or the paging
                // total will not match the rows.
                return PurchasingServerActionManager.getInstance().getPfReceiversOpenCountByVendorId(input);
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findPfReceiversOpenByVendorId(input, firstIndex, length);
            }
        };
        // Unlike getHeaderTitle, these strings end with a bare quote and no period.
        ui.setTitle(PurchasingUtil.getString("VgHomePageSearchPROpenbyVendorPane.AllopenProformaReceiversforvendor") + input + "'");
        ui.setHeaderTitle(PurchasingUtil.getString("VgHomePageSearchPROpenbyVendorPane.AllopenProformaReceiversforvendor") + input + "'");
        return ui;
    }

}
