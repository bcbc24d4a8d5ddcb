/*
 * Lays out three titled address panels side by side: the customer or vendor panel, then ship-to,
 * then bill-to. The panels are package-visible so ShipperUI fills them directly.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.base.OrderAddressPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class ShipperUIAddressPane extends JPanel {

    OrderAddressPane vendorPane = new OrderAddressPane();
    OrderAddressPane shipToPane = new OrderAddressPane();
    OrderAddressPane billToPane = new OrderAddressPane();

    /**
     * isRTV true titles the first panel as vendor and false as customer; ShipperUI passes false.
     */
    public ShipperUIAddressPane(boolean isRTV) {
        init(isRTV);
    }

    private void init(boolean isRTV) {
        if (isRTV) {
            vendorPane.setTitle(PurchasingUtil.getString("RTVUIAddressInfoPane.VendorTitle"));
        } else {
            vendorPane.setTitle(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerTitle")); //NOI18N
        }
        shipToPane.setTitle(WareHouseUtil.getString("ShipperUIAddressPane.TitleShip"));
        billToPane.setTitle(WareHouseUtil.getString("ShipperUIAddressPane.TitleBill"));
        // Zero rows with three columns puts the three panels in a single row.
        setLayout(new GridLayout(0, 3, 0, 0));
        add(vendorPane, null);
        add(shipToPane, null);
        add(billToPane, null);
    }

}
