/*
 * Searches open purchase-order items by a vendor ID, picked from an address-browser pane of vendor
 * addresses, and by a ship-via text field. Both search methods end in one builder. It fixes vendor
 * ID and ship via as final values and hands them to the page, count and totals calls of an
 * anonymous PurchaseOrderOpenDueListUI.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

import javax.swing.JTextField;

public class PurchaseOrderHomePageOpeneByIDAndShipVia extends HomePageDoubleRowSearchPane {
    public PurchaseOrderHomePageOpeneByIDAndShipVia() {
        super(PurchasingUtil.getString("PurchaseOrderHomePage.VendorID"), PurchasingUtil.getString("PurchaseOrderHomePage.ShipVia"),
                new AddressBrowserPickPane(Constant.CVAddressType.VENDOR), new JTextField(), PurchasingUtil.getString("PurchaseOrderHomePage.2SearchOpenPOByIDandShipVia"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Passing null makes the builder fall back to the vendor pick pane.
        return getSearchResultUI(null);
    }

    public ClientUI getSearchResultUI(String id) throws ServerActionException {


        final String vendorId;
        // A non-empty id takes priority and is used as given, without trimming; null or an empty
        // string instead reads and trims the pick-pane text, so " V10 " there becomes "V10".
        if(id != null && !"".equalsIgnoreCase(id)){
            vendorId = id;
        } else{
            vendorId = (((AddressBrowserPickPane) getComponentOne()).getText().trim());
        }
        // An empty ship-via field sends an empty string, the same value the ID-only pane passes.
        final String shipVia = (((JTextField) getComponentTwo()).getText().trim());


        PurchaseOrderOpenDueListUI ui = new PurchaseOrderOpenDueListUI(false) {
            public Collection queryFromServer(int firstResult, int maxResults) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderItemByShipVia(vendorId, shipVia, firstResult, maxResults);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderItemByShipVia(vendorId, shipVia);
            }

            public Object getInfoPaneData() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderItemByShipViaTotal(vendorId, shipVia);
            }
        };
        // Title and header match: prefix, vendor ID, a double quote, the ship-via label, a space,
        // the ship via and a closing double quote.
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePage.PurchaseOrderOpenofID") + vendorId + "\"" + PurchasingUtil.getString("PurchaseOrderHomePage.andShipVia") + " " + shipVia + "\"");
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePage.PurchaseOrderOpenofID") + vendorId + "\"" + PurchasingUtil.getString("PurchaseOrderHomePage.andShipVia") + " " + shipVia + "\"");
        return ui;
    }
}
