/*
 * Defines a plain table for proforma invoice rows, using the same nine read-only "bb2."-prefixed
 * columns as the need-closed list but with no check column. The column list is registered for
 * BB2Node elements, so rows are BB2Node objects shown through these client-property columns.
 * Unlike the list version, the status column gets a StatusRenderer.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.PFRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class NeedClosedPFTable extends HyperElementTable {

    public NeedClosedPFTable() {
        // The prefix plus a property name forms each column key, for example "bb2.status".
        String prefix = "bb2.";
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        att.add(HyperElementTable.createClientProperty(prefix + "pfnumber", WareHouseUtil.getString("CloseProformaInvoiceListUI.PF"), false, new PFRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "dateShipped", WareHouseUtil.getString("CloseProformaInvoiceListUI.ShipDate"), false, new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "customerId", WareHouseUtil.getString("CloseProformaInvoiceListUI.CustomerId"), false, new CVAddressRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "billToId", WareHouseUtil.getString("CloseProformaInvoiceListUI.BillTo"), false, new CVAddressRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "shipToId", WareHouseUtil.getString("CloseProformaInvoiceListUI.ShipTo"), false, new CVAddressRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "customerPo", WareHouseUtil.getString("CloseProformaInvoiceListUI.CustomerPo"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "comments", WareHouseUtil.getString("CloseProformaInvoiceListUI.Comments"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "privateNotes", WareHouseUtil.getString("CloseProformaInvoiceListUI.Notes"), false));
        // Status is drawn by StatusRenderer here, whereas the checkable list shows it with default
        // rendering.
        att.add(HyperElementTable.createClientProperty(prefix + "status", WareHouseUtil.getString("CloseProformaInvoiceListUI.Status"), false, new StatusRenderer()));
        // The columns are registered for BB2Node before initExtendColumn runs as the last
        // constructor step.
        registerElementClassAttributes(BB2Node.class, att);
        initExtendColumn();
    }
}
