/*
 * Table listing catalog parts for an address, one BB2Node per row. Catalog, part, BOM, picture and
 * drawing columns use dedicated renderers. The rest show plain text, and the headers come from the
 * address resource bundle.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.sales.so.CatalogRenderer;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.BOMRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class CVAddressSGTable extends HyperElementTable {
	public CVAddressSGTable() {
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		att.add(HyperElementTable.createClientProperty("bb2.catalog", AddressUtil
				.getString("CVAddressSGTable.Catalog"), false, new CatalogRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.partNumber", AddressUtil
				.getString("CVAddressSGTable.Part"), false, new PartRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.name", AddressUtil
				.getString("CVAddressSGTable.Name"), false, false));
		att.add(HyperElementTable.createClientProperty("bb2.bill", AddressUtil
				.getString("CVAddressSGTable.BOM"), false, new BOMRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.commodityCode", AddressUtil
				.getString("CVAddressSGTable.CommodityCode"), false, false));
		att.add(HyperElementTable.createClientProperty("bb2.revision", AddressUtil
				.getString("CVAddressSGTable.Rev"), false, false));
		att.add(HyperElementTable.createClientProperty("bb2.unit", AddressUtil
				.getString("CVAddressSGTable.UOM"), false, false));
		// Picture and drawing use BooleanRenderer, so these columns expect true/false values
		// rather than text.
		att.add(HyperElementTable.createClientProperty("bb2.havePicture", AddressUtil
				.getString("CVAddressSGTable.Picture"), false, new BooleanRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.drawing", AddressUtil
				.getString("CVAddressSGTable.Drawing"), false, new BooleanRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.description", AddressUtil
				.getString("CVAddressSGTable.Description"), false, false));
		att.add(HyperElementTable.createClientProperty("bb2.comments", AddressUtil
				.getString("CVAddressSGTable.Comments"), false, false));
		// Registration comes before initExtendColumn so the extra columns are added after these
		// eleven.
		this.registerElementClassAttributes(BB2Node.class, att);
		initExtendColumn();
	}
}
