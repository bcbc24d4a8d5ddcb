/*
 * Defines the column set of a read-only sales-code table and nothing else. Each column is bound by
 * its "bb2." key to a property of the row's object, and its header is translated through
 * AddressUtil. The list is registered for BB2Node elements, so list order is column order.
 * AddressUISalesCodePane fills the rows with installTableData after its background query.
 */
package com.obriren.bb2.gui.addr;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PercentRenderer;
import com.obriren.bb2.gui.swing.renderer.EmployeeRenderer;
import com.obriren.bb2.gui.swing.renderer.SalesCodeRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * Read-only table of the sales codes of an address (SalesCodeVO rows).
 */
public class AddressSalesCodeTable extends HyperElementTable {

	public AddressSalesCodeTable() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Every column passes false, the read-only flag the contacts table also uses for its data
		// columns. The id, employee, rate and tax columns get renderers that draw the stored value
		// instead of its plain text.
		attributes.add(HyperElementTable.createClientProperty("bb2.salesCodeId", AddressUtil
				.getString("AddressSalesCodeTable.SalesCode"), false, new SalesCodeRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.salesCodeName", AddressUtil
				.getString("AddressSalesCodeTable.Name"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.employeeId", AddressUtil
				.getString("AddressSalesCodeTable.Employee"), false, new EmployeeRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.commissionRate", AddressUtil
				.getString("AddressSalesCodeTable.CommissionRate"), false, new PercentRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.containTax", AddressUtil
				.getString("AddressSalesCodeTable.ContainTax"), false, new BooleanRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.comments", AddressUtil
				.getString("AddressSalesCodeTable.Comments"), false, true));
		// The columns take effect only once registered for BB2Node, the element class of the rows.
		this.registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
	}
}
