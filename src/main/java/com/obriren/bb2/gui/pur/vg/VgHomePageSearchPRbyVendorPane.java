/*
 * Lists every proforma receiver for the vendor id typed into a single text field. A list captures
 * the input and asks the server for the matching count and for pages by start index and length. It
 * differs from the open by vendor search only in which server calls it makes.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.pr.PRListUI;

import java.util.Collection;

public class VgHomePageSearchPRbyVendorPane extends HomePageSingleTextFieldSearchPane {

    public VgHomePageSearchPRbyVendorPane() {
        // true allows an empty vendor id, which is passed through as an empty string.
        super(PurchasingUtil.getString("VgHomePageSearchPRbyVendorPane.2SearchbyVendor"), true);
    }

    @SuppressWarnings("unchecked")
    public ClientUI getSearchResultUI(final String input) throws ServerActionException {
        PRListUI ui = new PRListUI() {
            {
                // Removes the quick search box, since the vendor filter comes from the home page
                // field.
                getOperationPane().deleteQuickSearchPane();
            }

            public String getHeaderTitle() {
                return PurchasingUtil.getString("VgHomePageSearchPRbyVendorPane.AllProformaReceiversforvendor") + input + "'.";
            }

            public int getTotalCount() throws ServerActionException {
                // The count and the page calls both take the same vendor id, which keeps paging in
                // step with the rows.
                return PurchasingServerActionManager.getInstance().getPfReceiversCountByVendorId(input);
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findPfReceiversByVendorId(input, firstIndex, length);
            }
        };
        // The title uses the ProformaReceiversforvendor key, while the header below and
        // getHeaderTitle use the AllProformaReceiversforvendor key.
        ui.setTitle(PurchasingUtil.getString("VgHomePageSearchPRbyVendorPane.ProformaReceiversforvendor") + input + "'");
        ui.setHeaderTitle(PurchasingUtil.getString("VgHomePageSearchPRbyVendorPane.AllProformaReceiversforvendor") + input + "'");
        return ui;
    }
}
