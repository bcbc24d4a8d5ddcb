/*
 * Owner attribute table with three client-property columns, customer, vendor and work center,
 * registered for BB2Node elements. Customer and vendor use the address renderer, and the work
 * center uses its own renderer. The one editable flag is applied to each property and to the table
 * itself.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.WCRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class ShipOwnerAttributeTable extends HyperElementTable {

	public ShipOwnerAttributeTable(boolean editable) {

		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(createClientProperty("bb2.customerId", PlanningUtil
				.getString("ShipOwnerAttributeTable.Customer"), editable,
				new CVAddressRenderer()));
		attributes.add(createClientProperty("bb2.vendorId", PlanningUtil
				.getString("ShipOwnerAttributeTable.Vendor"), editable, new CVAddressRenderer()));
		attributes.add(createClientProperty("bb2.workCenterId",
				PlanningUtil.getString("ShipOwnerAttributeTable.WorkCenter"), editable, new WCRenderer()));
		// The attributes are registered before initExtendColumn runs.
		registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
		this.setEditable(editable);
	}
}
