/*
 * Defines the columns of a table of shipper items, each bound to a client property of a BB2Node
 * and titled with a header text that SalesUtil looks up under the SalesAccess module. The
 * constructor builds the whole attribute list first, then registers it for BB2Node and only after
 * that calls initExtendColumn.
 */
package com.obriren.bb2.gui.sales;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.InvoiceRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.swing.renderer.ShipperRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * 
 * Description: the shipper table
 */
public class ShipperTable extends HyperElementTable {

    /**
     * Constructor
     */
    public ShipperTable() {

        // Columns go into this list in the order the shipper item fields are added below, from
        // shipper number through status.
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        // Most columns pass their own renderer instance, so the shipper, item and part cells each
        // get a dedicated formatter.
        attributes.add(createClientProperty("bb2.shipperItemPk.shipperNumber", SalesUtil
                .getString("ShipperTable.Shipper"), false, new ShipperRenderer()));
        attributes.add(createClientProperty("bb2.shipperItemPk.shipperItemNumber", SalesUtil
                .getString("ShipperTable.Item"), false, new CenteredRenderer()));
        // Unlike the plain keys around it, this key names a class and two fields joined by "+", so
        // the cell value is built from partNumber and partType together.
        attributes.add(createClientProperty("bb2.Object:com.obriren.bb2.common.PartPK:partNumber+partType",
                SalesUtil.getString("ShipperTable.PartNumber"), false, new PartRenderer()));
        // This column uses the overload with a trailing boolean and no renderer, unlike every
        // other column here.
        attributes.add(createClientProperty("bb2.partDescription", SalesUtil.getString("ShipperTable.partDescription"), false, true));
        attributes.add(createClientProperty("bb2.soQuantity", SalesUtil.getString("ShipperTable.SOQty"), false, new RightRenderer()));
        attributes.add(createClientProperty("bb2.quantityShipped", SalesUtil.getString("ShipperTable.QtyShipped"), false, new RightRenderer()));
        attributes.add(createClientProperty("bb2.dateShipped", SalesUtil.getString("ShipperTable.DateShipped"), false, new DateRenderer()));
        attributes.add(createClientProperty("bb2.invoiceNumber", SalesUtil.getString("ShipperTable.Invoice"), false,
                new InvoiceRenderer()));
        attributes.add(createClientProperty("bb2.dateInvoiced", SalesUtil.getString("ShipperTable.DateInvoice"), false, new DateRenderer()));
        attributes.add(createClientProperty("bb2.status", SalesUtil.getString("ShipperTable.Status"), false, new StatusRenderer()));

        // Registration needs the finished list, so it comes after every createClientProperty call
        // and before initExtendColumn.
        this.registerElementClassAttributes(BB2Node.class, attributes);
        this.initExtendColumn();
    }
}
