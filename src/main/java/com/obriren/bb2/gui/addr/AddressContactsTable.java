package com.obriren.bb2.gui.addr;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.EmailRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * Table of the contacts of an address (customer/vendor or manufacturer contacts). The first data
 * column is the item number and the last one the comments. Customer/vendor tables also show the
 * sales order, purchase order and accounting mail flags; a selectable table starts with a check
 * column.
 */
public class AddressContactsTable extends HyperElementTable {

	public AddressContactsTable(boolean isCV, boolean isSelectable) {
		// Replaced below by the selectable list when isSelectable, so the data columns are always
		// appended after the check column.
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		if (isSelectable) {
			// The check column comes first, and the table must be editable so it can be toggled;
			// the data columns stay read-only.
			attributes = getSelectableAttributes(AddressUtil.getString("AddressContactsTable.Select"), true, false);
			setEditable(true);
		}
		// Each "bb2." key is a property path on the row object, read through BB2Node;
		// "bb2.pk.item" reads the item of the object's pk.
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.item", AddressUtil
				.getString("AddressContactsTable.Item"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.name", AddressUtil
				.getString("AddressContactsTable.Name"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.phone", AddressUtil
				.getString("AddressContactsTable.Phone"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.mobile", AddressUtil
				.getString("AddressContactsTable.Mobile"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.fax", AddressUtil
				.getString("AddressContactsTable.Fax"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.email", AddressUtil
				.getString("AddressContactsTable.Email"), false, new EmailRenderer()));
		// Only customer/vendor contacts have the three mail flags, so the columns after the email
		// differ between the two kinds of table.
		if (isCV) {
			attributes.add(HyperElementTable.createClientProperty("bb2.soMail", AddressUtil
					.getString("AddressContactsTable.SO"), false, new BooleanRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.poMail", AddressUtil
					.getString("AddressContactsTable.PO"), false, new BooleanRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.accountingMail", AddressUtil
					.getString("AddressContactsTable.Acc"), false, new BooleanRenderer()));
		}
		// Comments are added last in both branches, so they stay the last column.
		attributes.add(HyperElementTable.createClientProperty("bb2.comments", AddressUtil
				.getString("AddressContactsTable.Comments"), false, true));
		// Attributes are registered for BB2Node before initExtendColumn, which builds on them.
		this.registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
	}
}
