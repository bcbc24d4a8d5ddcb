/*
 * Defines the columns of a table listing RMA receiver lines by sales number: item, receiver, part,
 * quantity, received quantity, unit, CM number, customer, sales order, date received and
 * description. Each column is registered for BB2Node elements with a property name, a localized
 * header and, for most, a renderer.
 */
package com.obriren.bb2.gui.sales;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.InvoiceRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.swing.renderer.RMAReceiverRenderer;
import com.obriren.bb2.gui.swing.renderer.SORenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class RmaReceiverbySalesNumberTable extends HyperElementTable {

    public RmaReceiverbySalesNumberTable() {

        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        // Every property name gets this prefix, so the quantity column reads "bb2.quantity".
        String prefix = "bb2.";
        att.add(createClientProperty(prefix + "itemNumber",
                SalesUtil.getString("RmaReceiverbySalesNumberTable.ItemNumber"), false, new CenteredHyperRenderer()));
        att.add(this.createClientProperty(prefix + "receiverNumber",
                SalesUtil.getString("RmaReceiverbySalesNumberTable.ReceiverNumber"), false, new RMAReceiverRenderer()));
        // The part column uses a compound key string passed unchanged, unlike the other columns'
        // plain names.
        att.add(this.createClientProperty(prefix + "Object:com.obriren.bb2.common.PartPK:partNumber+partType",
                SalesUtil.getString("SalesOrderItemsTable.Part"), false, new PartRenderer()));
        att.add(this.createClientProperty(prefix + "quantity",
                SalesUtil.getString("RmaReceiverbySalesNumberTable.Quantity"), false, new CenteredRenderer()));
        att.add(this.createClientProperty(prefix + "quantityRcv",
                SalesUtil.getString("RmaReceiverbySalesNumberTable.Recievedquantity"), false, new CenteredRenderer()));

        att.add(this.createClientProperty(prefix + "unit", SalesUtil.getString("SalesOrderItemsTable.Unit"), false));
        att.add(this.createClientProperty(prefix + "cm",
                SalesUtil.getString("RmaReceiverbySalesNumberTable.CMNumber"), false, new InvoiceRenderer()));
        att.add(this.createClientProperty(prefix + "custID",
                SalesUtil.getString("RmaReceiverbySalesNumberTable.CustomerID"), false, new CVAddressRenderer()));
        att.add(this.createClientProperty(prefix + "soNumber",
                SalesUtil.getString("RmaReceiverbySalesNumberTable.SONumber"), false, new SORenderer()));
        att.add(this.createClientProperty(prefix + "dateReceived",
                SalesUtil.getString("RmaReceiverbySalesNumberTable.DateReceived"), false, new DateRenderer()));
        att.add(this.createClientProperty(prefix + "description",
                SalesUtil.getString("RmaReceiverbySalesNumberTable.Description"), false));

        // The list is registered in the order built above, and only then is initExtendColumn
        // called.
        this.registerElementClassAttributes(BB2Node.class, att);
        initExtendColumn();
    }
}
