/*
 * Editable QA location table with four columns: order number, shown through NCRRenderer, issue
 * location, available quantity, and a BigDecimal column for the new quantity shipped. The columns
 * are registered for BB2Node rows before initExtendColumn and setEditable run.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.NCRRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

import twaver.ElementAttribute;

public class QaTable extends HyperElementTable{

	public QaTable() {
		super();

		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

		attributes.add(HyperElementTable.createClientProperty("bb2.orderNumber",
                WareHouseUtil.getString("QaTable.Order"), false,new NCRRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.issuedLocate",
                WareHouseUtil.getString("QaTable.Location"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.availQty",
                WareHouseUtil.getString("QaTable.Qty"), false));
		// The only column created with true as its third argument and a BigDecimal value class. It
		// is right-aligned and, like the QA issue table's quantity column, has a key with no bb2.
		// prefix.
		attributes.add(HyperElementTable.createClientProperty("newQtyShipped",
                WareHouseUtil.getString("ShippingLocationsPane.New"), true,BigDecimal.class,new RightRenderer(),true));

		registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
		setEditable(true);

	}

}
