/*
 * Read-only table listing the sales order items that place demand on a part, one BB2Node row per
 * item, with order number, item number, quantity on demand, delivery date and customer.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.SORenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * component that represents the orders where the part is on demand
 */
public class PartOnDemandSalesOrderTable extends HyperElementTable {
	
    public PartOnDemandSalesOrderTable() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        // Every column is created with editable set to false, and each gets its own renderer for
        // the order, the centered item number, the right-aligned quantity, the date and the
        // customer address.
        attributes.add(HyperElementTable.createClientProperty("bb2.salesOrderItemPk.salesOrderNumber", EngineeringUtil.getString("PartOnDemandSalesOrderTable.SO"), false, new SORenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.salesOrderItemPk.salesOrderItemNumber", EngineeringUtil.getString("PartOnDemandSalesOrderTable.Item"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityOnDemand", EngineeringUtil.getString("PartOnDemandSalesOrderTable.Demand"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.deliveryDate", EngineeringUtil.getString("PartOnDemandSalesOrderTable.Delivery"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.customerId", EngineeringUtil.getString("PartOnDemandSalesOrderTable.Customer"), false, new CVAddressRenderer()));

        // Columns are registered for BB2Node rows before initExtendColumn runs, the same order the
        // manufacturer table uses.
        registerElementClassAttributes(BB2Node.class, attributes);

        initExtendColumn();
    }
}
