/*
 * Paged, checkable table that lists parts for a part catalog. getElementAttribute builds the
 * column list: a selection checkbox column first, then eight part columns keyed by properties with
 * the "bb2." prefix. Several of these columns are drawn with dedicated renderers for part,
 * revision, bill, drawing and buyer code.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PagingCheckHyperElementTable;
import com.obriren.bb2.gui.swing.renderer.BOMRenderer;
import com.obriren.bb2.gui.swing.renderer.BuyerCodeRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class AvailablePartsForCatalogTable extends PagingCheckHyperElementTable{

	public ArrayList<ElementAttribute> getElementAttribute() {
		// The checkbox column comes from the paging base class, and the part columns are appended
		// after it, so it stays first.
		ArrayList<ElementAttribute> att = getSelectableAttributes("Check", true, false);
		String prefix = "bb2.";
		att.add(HyperElementTable.createClientProperty(prefix + "partPk", SalesUtil.getString("AvailablePartsForCatalogTable.Part"), false, new PartRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "revision", SalesUtil.getString("AvailablePartsForCatalogTable.Rev"), false, new RevRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "bill", SalesUtil.getString("AvailablePartsForCatalogTable.BOM"), false, new BOMRenderer()));
		// The drawing value is shown through a boolean renderer rather than as text.
		att.add(HyperElementTable.createClientProperty(prefix + "drawing", SalesUtil.getString("AvailablePartsForCatalogTable.Drawing"), false, new BooleanRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "commodityCode", SalesUtil.getString("AvailablePartsForCatalogTable.CommodityCode"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "modelNumber", SalesUtil.getString("AvailablePartsForCatalogTable.Model"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "buyerCode", SalesUtil.getString("AvailablePartsForCatalogTable.BuyerCode"), false, new BuyerCodeRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "description", SalesUtil.getString("AvailablePartsForCatalogTable.Description"), false, String.class,true));
		return att;
	}
}
