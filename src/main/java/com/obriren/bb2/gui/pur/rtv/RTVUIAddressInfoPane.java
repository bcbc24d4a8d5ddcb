/*
 * Lays out the vendor, bill-to and ship-to address panes side by side in a single row. RTVUI fills
 * each one by calling setVO directly on these package-private fields. All three panes are created
 * with the vendor address type.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.base.OrderAddressPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class RTVUIAddressInfoPane extends JPanel {
    GridLayout layout = new GridLayout();

    OrderAddressPane vendorPane = new OrderAddressPane(Constant.CVAddressType.VENDOR);
    OrderAddressPane billToPane = new OrderAddressPane(Constant.CVAddressType.VENDOR);
    OrderAddressPane shipToPane = new OrderAddressPane(Constant.CVAddressType.VENDOR);

    public RTVUIAddressInfoPane() {
        init();
    }

    private void init() {
        // With one row and three columns, each pane gets an equal third of the width, separated by
        // 3-pixel gaps.
        this.layout.setColumns(3);
        this.layout.setHgap(3);
        this.layout.setRows(1);
        this.layout.setVgap(0);
        this.setLayout(layout);

        vendorPane.setTitle(PurchasingUtil.getString("RTVUIAddressInfoPane.VendorTitle"));
        this.shipToPane.setTitle(PurchasingUtil.getString("RTVUIAddressInfoPane.ShipToTitle"));
        this.billToPane.setTitle(PurchasingUtil.getString("RTVUIAddressInfoPane.BillToTitle"));

        // The order of these adds sets the left-to-right order: vendor, bill-to, then ship-to.
        this.add(vendorPane, null);
        this.add(billToPane, null);
        this.add(shipToPane, null);
    }
}
