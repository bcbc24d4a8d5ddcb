/*
 * Configures the table of purchase-order items shown while an RTV is being added. The constructor
 * starts from the inherited selectable attributes and appends six client-property columns: item
 * number, part, type, quantity ordered, quantity received and SIT quantity. It then registers the
 * whole list for BB2Node elements, initializes the extended column and switches the table to
 * editable. Each column pairs a property key with a resource-string header and a renderer.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderItemsTable;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * The Table used to display PO items when adding an RTV.
 */
public class POItemsforAddRTVTable extends HyperElementWithDescriptionTable {
    /**
     * Create an instance.
     */
    public POItemsforAddRTVTable() {
        // The list starts with whatever getSelectableAttributes returns for these two flags, and
        // every column below is appended after those entries.
        ArrayList<ElementAttribute> attributes = getSelectableAttributes(true,
                false);

        ElementAttribute attribute = HyperElementTable.createClientProperty(
                "bb2.pk.purchaseOrderItemNumber",
                PurchasingUtil.getString("PurchaseOrderItemsTable.Item"), false,
                new PurchaseOrderItemsTable.PurchaseOrderItemDetailRenderer());
        attributes.add(attribute);

        // This key joins the BB2Part fields partNumber, partType and partFrom with '+', and the
        // whole key goes to BB2PartWithoutPARenderer for the one part column.
        attribute = HyperElementTable.createClientProperty(
                "bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", PurchasingUtil
						.getString("PurchaseOrderItemsTable.Part"), false,
                new BB2PartWithoutPARenderer());
        attributes.add(attribute);

        attribute = HyperElementTable.createClientProperty(
                "bb2.partType", PurchasingUtil
                        .getString("PurchaseOrderItemsTable.Type"), false,
                new CenteredRenderer());
        attributes.add(attribute);

        // All three quantity columns share RightRenderer, while the type column above uses
        // CenteredRenderer.
        attribute = HyperElementTable.createClientProperty(
                "bb2.quantityOrdered", PurchasingUtil
                        .getString("POItemsforAddRTVTable.QtyOrdered"), false,
                new RightRenderer());
        attributes.add(attribute);

        attribute = HyperElementTable.createClientProperty(
                "bb2.quantityReceived", PurchasingUtil
                        .getString("POItemsforAddRTVTable.QtyReceived"), false,
                new RightRenderer());
        attributes.add(attribute);
        
        attribute = HyperElementTable.createClientProperty(
                "bb2.sitQty",
                PurchasingUtil.getString("PurchaseOrderItemsTable.SIT"),
                false, new RightRenderer());
        attributes.add(attribute);

        // Registration comes after the last add, so the list passed here holds the inherited
        // attributes plus all six columns.
        registerElementClassAttributes(BB2Node.class, attributes);

        initExtendColumn();

        this.setEditable(true);
    }
}
