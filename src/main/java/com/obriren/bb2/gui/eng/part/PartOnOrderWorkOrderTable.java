/*
 * Defines the columns of a table of work-order lines that hold a part on order. Each column binds
 * a property path of the row nodes to a localized header and a renderer. The columns are work
 * order, item, ordered, on order, assembled, delivery date, ID and ship-to. The list is registered
 * for BB2Node rows before initExtendColumn runs.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.DepartmentRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;
import com.obriren.bb2.gui.swing.renderer.WORenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class PartOnOrderWorkOrderTable extends HyperElementTable {
    public PartOnOrderWorkOrderTable() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        // The work-order number column uses a work-order renderer, and the item number under it is
        // centred.
        attributes.add(createClientProperty("bb2.workOrderItemPk.workOrderNumber",
                                            EngineeringUtil.getString(
                "PartOnOrderWorkOrderTable.WO"), false, new WORenderer()));
        attributes.add(createClientProperty("bb2.workOrderItemPk.workOrderItemNumber",
                                            EngineeringUtil.getString(
                "PartOnOrderWorkOrderTable.Item"), false,
                                            new CenteredRenderer()));
        // The ordered, on-order and assembled quantities are all right-aligned by RightRenderer.
        attributes.add(createClientProperty("bb2.quantityOrdered",
                                            EngineeringUtil.getString(
                "PartOnOrderWorkOrderTable.Ordered"), false,
                                            new RightRenderer()));
        attributes.add(createClientProperty("bb2.quantityOnOrder",
                                            EngineeringUtil.getString(
                "PartOnOrderWorkOrderTable.OnOrder"), false,
                                            new RightRenderer()));
        attributes.add(createClientProperty("bb2.quantityAsm",
                                            EngineeringUtil.getString(
                "PartOnOrderWorkOrderTable.Assembled"), false,
                                            new RightRenderer()));
        // The delivery date is displayed through DateRenderer.
        attributes.add(createClientProperty("bb2.deliveryDate",
                                            EngineeringUtil.getString(
                "PartOnOrderWorkOrderTable.Delivery"), false,
                                            new DateRenderer()));
        //vendor
        attributes.add(createClientProperty("bb2.id",
                                                         EngineeringUtil.getString(
                 "PartOnOrderWorkOrderTable.ID"), false,
                                            new VendorRenderer()));

        // The ship-to header reuses the purchase-order table's resource key, so both tables show
        // the same heading; the value is displayed by a department renderer.
        attributes.add(createClientProperty("bb2.shipToId",
                                                         EngineeringUtil.getString(
                 "PartOnOrderPurchaseOrderTable.ShipTo"), false,
                                            new DepartmentRenderer()));
        // All columns are registered first, and initExtendColumn runs after the full set is known.
        this.registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
    }
}
