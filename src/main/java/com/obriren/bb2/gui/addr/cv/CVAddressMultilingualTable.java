/*
 * Table showing an address's name and location fields for each language. Each row is a BB2Node
 * whose language key is drawn by LanguageRenderer. All other columns show their text plainly and
 * take their headers from the address resource bundle.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LanguageRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class CVAddressMultilingualTable extends HyperElementTable {
	public CVAddressMultilingualTable() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.language", AddressUtil
				.getString("CVAddressMultilingualTable.Language"), false, new LanguageRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.name", AddressUtil
				.getString("CVAddressMultilingualTable.Name"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.addressOne", AddressUtil
				.getString("CVAddressMultilingualTable.Address"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.addressTwo", AddressUtil
				.getString("CVAddressMultilingualTable.Address2"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.city", AddressUtil
				.getString("CVAddressMultilingualTable.City"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.state", AddressUtil
				.getString("CVAddressMultilingualTable.State"), false));		
		attributes.add(HyperElementTable.createClientProperty("bb2.zip", AddressUtil
				.getString("CVAddressMultilingualTable.Zip"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.country", AddressUtil
				.getString("CVAddressMultilingualTable.Country"), false));
		// The columns must be registered before initExtendColumn, so it sees the full list for
		// BB2Node rows.
		this.registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
	}
}
