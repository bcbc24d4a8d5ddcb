/*
 * Defines the columns of the work-order demand table: seven columns, each reading one client
 * property of a BB2Node element and drawing it with its own renderer. The property keys tie the
 * columns to the rows that installTableData loads. Some headers reuse label keys from
 * PartInWipWorkOrderTable.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;
import com.obriren.bb2.gui.swing.renderer.WorkOrderItemPartDetailRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class PartOnDemandWorkOrderTable extends HyperElementTable {
	public PartOnDemandWorkOrderTable() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// The first column renders the work-order item key with a renderer for a work-order item's
		// part detail.
		attributes.add(HyperElementTable.createClientProperty("bb2.workOrderItemPk", EngineeringUtil.getString("PartOnDemandWorkOrderTable.WO"), false, new WorkOrderItemPartDetailRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partPk", EngineeringUtil.getString("PartInWipWorkOrderTable.pn"), false, new PartRenderer()));		
		attributes.add(HyperElementTable.createClientProperty("bb2.workOrderItemQuantity", EngineeringUtil.getString("PartInWipWorkOrderTable.qty"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.quantityAsm", EngineeringUtil.getString("PartInWipWorkOrderTable.qtyAsm"), false, new RightRenderer()));
		// The demand quantity column holds the values that setVO adds up when checking the stored
		// total.
		attributes.add(HyperElementTable.createClientProperty("bb2.quantityOnDemand", EngineeringUtil.getString("PartOnDemandWorkOrderTable.Demand"), false, new RightRenderer()));		
		attributes.add(HyperElementTable.createClientProperty("bb2.deliveryDate", EngineeringUtil.getString("PartOnDemandWorkOrderTable.Delivery"), false, new DateRenderer()));				
		attributes.add(HyperElementTable.createClientProperty("bb2.id", EngineeringUtil.getString("PartOnDemandWorkOrderTable.Customer"), false, new VendorRenderer()));
		// Registering the list for BB2Node makes these columns apply to every BB2Node row in the
		// table.
		registerElementClassAttributes(BB2Node.class,attributes);
		initExtendColumn();
	}
}
