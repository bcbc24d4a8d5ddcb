/*
 * A table with two columns, manufacturer name and manufacturer part number, for BB2Node rows. The
 * no-argument constructor uses the default property names.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.PurchasingUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * <p>
 * Title: MfrTable
 * </p>
 * <p>
 * Description: Manufacturer Table
 * </p>
 */
public class MfrTable extends HyperElementTable {
	public MfrTable() {
		this("manufacturerName", "manufacturerPartNumber");
	}

	public MfrTable(String mfr, String mpn) {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Each name gets the "bb2." prefix to form its property key, so passing "mfrName" reads
		// "bb2.mfrName".
		attributes.add(createClientProperty("bb2." + mfr, PurchasingUtil.getString("RfqItemMfrTable.ManufacturerName"), false));
		attributes.add(createClientProperty("bb2." + mpn, PurchasingUtil.getString("RfqItemMfrTable.ManufacturerPart"), false));
		registerElementClassAttributes(BB2Node.class, attributes);
		
		initExtendColumn();
	}
}
