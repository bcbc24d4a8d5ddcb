/*
 * A table of transaction types that shows, for each BB2Node, its transactionType client property
 * and its description drawn by TransactionTypesRenderer; setSelectedID picks one row by type.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.TransactionTypesRenderer;

import java.util.ArrayList;
import java.util.Iterator;

import twaver.ElementAttribute;

public class TransactionTypesItemTable extends HyperElementTable {

	public TransactionTypesItemTable() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.transactionType",
				AccountingUtil.getString("TransactionTypesItemTable.TransactionType"),
				false));

		ElementAttribute attribute = HyperElementTable.createClientProperty(
				"bb2.description",
				AccountingUtil.getString("AccountsCreditDebitListResult.Description"),
				false, new TransactionTypesRenderer());
		// The description column takes any spare width the table has.
		attribute.setExtraWidthAssignable(true);
		attributes.add(attribute);
		this.registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setSelectedID(String id) {
		// A null or empty id leaves the selection unchanged. Otherwise the first node whose type
		// matches ignoring case is selected and the scan stops; for example, id "ap" selects a row
		// of type "AP". A node with no type compares as the string "null".
		if (id != null && !"".equals(id)) {
			Iterator it = getDataBox().iterator();
			while (it.hasNext()) {
				BB2Node node = (BB2Node) it.next();
				if (id.equalsIgnoreCase(String.valueOf(node.getClientProperty(
						"bb2.transactionType")))) {
					node.setSelected(true);
					break;
				}
			}
		}
	}
}
