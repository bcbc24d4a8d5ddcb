/*
 * Defines the column set of the line item aging table. Each column maps one property of a BB2Node
 * row to a localized header, in display order from date received and due date through vendor and
 * due status. Most columns pass a renderer that decides how the cell is drawn.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.APaymentRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.PoRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class APAgingItemsTable extends HyperElementTable {
    
    public APAgingItemsTable() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(createClientProperty("bb2.vendorInvoiceDate", AccountingUtil.getString("APItemListResult.DateReceived"), false, new DateRenderer()));
        attributes.add(createClientProperty("bb2.payDate", AccountingUtil.getString("APItemListResult.DueDate"), false, new DateRenderer()));
        attributes.add(createClientProperty("bb2.apNumber", AccountingUtil.getString("APItemListResult.AP"), false, new APaymentRenderer()));
        // The AP number and PO number columns use their own renderers, APaymentRenderer and
        // PoRenderer.
        attributes.add(createClientProperty("bb2.ourPoNumber", AccountingUtil.getString("APItemListResult.PO"), false, new PoRenderer()));
        attributes.add(createClientProperty("bb2.apItemNumber", AccountingUtil.getString("APItemListResult.Item"), false, new CenteredRenderer()));
        // This key names the BB2Part class and lists its partNumber, partType and partFrom fields,
        // and BB2PartRenderer draws that cell.
        attributes.add(createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom",
                AccountingUtil.getString("APItemListResult.PartNumber"), false, new BB2PartRenderer()));
        // Description is the only column built with the three-argument form, without a renderer.
        attributes.add(createClientProperty("bb2.description", AccountingUtil.getString("APItemListResult.Description"), false));
        // Ordered and received quantities share RightRenderer.
        attributes.add(createClientProperty("bb2.qtyOrdered", AccountingUtil.getString("APItemListResult.QtyOrdered"), false, new RightRenderer()));
        attributes.add(createClientProperty("bb2.qtyReceived", AccountingUtil.getString("APItemListResult.QtyReceived"), false, new RightRenderer()));
        attributes.add(createClientProperty("bb2.vendorId", AccountingUtil.getString("APItemListResult.Vendor"), false, new VendorRenderer()));
        // The due value uses CenteredRenderer rather than a number renderer.
        attributes.add(createClientProperty("bb2.due", AccountingUtil.getString("APItemListResult.Due"), false, new CenteredRenderer()));
        // Registration and initExtendColumn come last, after every column is in the list.
        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
    }
}
