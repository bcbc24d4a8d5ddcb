/*
 * Builds a home-page search pane with a vendor picker and a ship-via text field, and turns one
 * search into a paged list of past-due purchase order items for that vendor and ship via.
 * getSearchResultUI resolves the two search values once. It then captures them in an anonymous
 * PurchaseOrderOpenDueListUI whose count, page and info-pane overrides each ask
 * PurchasingServerActionManager with the same pair, and titles the list with both values.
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

public class
        PurchaseOrderHomePagePastDueByIDAndShipVia
        extends HomePageDoubleRowSearchPane {

    public
            PurchaseOrderHomePagePastDueByIDAndShipVia() {

        super(
                PurchasingUtil.getString("PurchaseOrderHomePage.VendorID"), //$NON-NLS-1$
                PurchasingUtil.getString("PurchaseOrderHomePage.ShipVia"), //$NON-NLS-1$
                new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
                new JTextField(),
                PurchasingUtil.getString(
                "PurchaseOrderHomePage.2SearchPastDuePOByIDandShipVia")); //$NON-NLS-1$
    }

    public ClientUI getSearchResultUI()
    throws ServerActionException {

        // Passing null makes the overload below read the vendor ID from the picker.
        return getSearchResultUI(null);
    }

    public ClientUI getSearchResultUI(final String id)
    throws ServerActionException {

        String aux = id;
        // An id that is null or exactly empty falls back to the picker's trimmed text; an id such
        // as " " is neither, so it is used as given, untrimmed.
        if (aux == null || aux.equalsIgnoreCase("")) {

            aux = ((AddressBrowserPickPane) getComponentOne()).getText().trim();
        }

        // These final copies are captured by the anonymous list below, so the values are fixed now
        // and later edits to the fields do not change this result list.
        final String internalId = aux;
        final String shipVia = ((JTextField) getComponentTwo()).getText().trim();

        PurchaseOrderOpenDueListUI ui = new PurchaseOrderOpenDueListUI(false) {

            public Collection queryFromServer(
                    final int firstIndex,
                    final int maxLength)
            throws ServerActionException {

                return PurchasingServerActionManager.getInstance().findPastDuePurchaseOrderItemByShipVia(
                        internalId,
                        shipVia,
                        firstIndex,
                        maxLength);
            }

            public int getTotalCount()
            throws ServerActionException {

                return PurchasingServerActionManager.getInstance().getPastDuePurchaseOrderItemByShipVia(
                        internalId,
                        shipVia);
            }

            public Object getInfoPaneData()
            throws ServerActionException {

                // Supplies the info pane with the server's total for the same vendor and ship-via
                // pair that the count and page queries use.
                return PurchasingServerActionManager.getInstance().getPastDuePurchaseOrderItemByShipViaTotal(
                        internalId,
                        shipVia);
            }
        };

        // Title and header get the same text, built as the looked-up ID prefix, the vendor ID, a
        // quote, the ship-via prefix, a space, the ship via and a closing quote; vendor V1 with
        // ship via AIR puts V1' and then AIR' into the text.
        ui.setTitle(
                PurchasingUtil.getString(
                "PurchaseOrderHomePage.PurchaseOrderOpenofID") + //$NON-NLS-1$
                internalId +
                "'" + //$NON-NLS-1$
                PurchasingUtil.getString(
                "PurchaseOrderHomePage.andShipVia") + //$NON-NLS-1$
                " " +
                shipVia +
                "'"); //$NON-NLS-1$

        ui.setHeaderTitle(
                PurchasingUtil.getString(
                "PurchaseOrderHomePage.PurchaseOrderOpenofID") + //$NON-NLS-1$
                internalId +
                "'" + //$NON-NLS-1$
                PurchasingUtil.getString(
                "PurchaseOrderHomePage.andShipVia") + //$NON-NLS-1$
                " " +
                shipVia +
                "'"); //$NON-NLS-1$

        return ui;
    }
}
