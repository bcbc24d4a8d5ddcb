/*
 * Defines the table for listing sales order items with their ship dates. getVOClass names
 * SalesOrderShipDateListResult as the row value class, and createTable builds a HyperElementTable
 * whose columns are bound to "bb2."-prefixed property paths, each with a localized header and,
 * where given, a renderer. The column list is registered for BB2Node elements. Being abstract, the
 * class leaves the remaining list behaviour to subclasses and AbstractListUI.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.SalesOrderShipDateListResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.swing.renderer.SORenderer;
import com.obriren.bb2.gui.swing.renderer.ShipperRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Lists sales order items with their ship dates.
 */
public abstract class SalesOrderShipDateListUI extends AbstractListUI {

	public SalesOrderShipDateListUI() {
		super(false);
	}

	/**
	 * Row value class handed to AbstractListUI for this list.
	 */
	protected Class getVOClass() {
		return SalesOrderShipDateListResult.class;
	}

	/** Set Table Format. */
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		// Prepended to every property path below.
		String prefix = "bb2.";

		// Columns appear in the order they are added. Each entry gives a property path, a
		// localized header, a false flag and, for most columns, a renderer that formats the cell.
		att.add(HyperElementTable.createClientProperty(prefix + "pk.salesOrderNumber", WareHouseUtil.getString("SalesOrderShipDateListUI.SO"), false, new SORenderer()));
		// The item number header text comes from the work-order resource bundle, not the warehouse
		// one.
		att.add(HyperElementTable.createClientProperty(prefix + "pk.salesOrderItemNumber", WorkOrderUtil.getString("WorkOrderItemListResult.WOItem"), false,
				new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "status", WareHouseUtil.getString("SalesOrderShipDateListUI.Status"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "custID", WareHouseUtil.getString("SalesOrderShipDateListUI.CustomerID"), false, new CVAddressRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "deliveryDate", WareHouseUtil.getString("SalesOrderShipDateListUI.ShipDate"), false, new DateRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "original", WareHouseUtil.getString("SalesOrderShipDateListUI.OriginalDate"), false, new DateRenderer()));
		// This path names the BB2Part class and three of its fields joined by "+", so the part
		// column draws on more than one property, and BB2PartRenderer formats it.
		att.add(HyperElementTable.createClientProperty(prefix + "Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom",
				WareHouseUtil.getString("SalesOrderShipDateListUI.Part"), false, new BB2PartRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "revision", WareHouseUtil.getString("SalesOrderShipDateListUI.Rev"), false, new RevRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "quantityOrdered", WareHouseUtil.getString("SalesOrderShipDateListUI.QtyOrdered"), false,
				new RightRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "quantityShipped", WareHouseUtil.getString("SalesOrderShipDateListUI.QtyShipped"), false, new RightRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "unit", WareHouseUtil.getString("SalesOrderShipDateListUI.Unit"), false, new CenteredRenderer()));
		// The description column passes a trailing true instead of a renderer.
		att.add(HyperElementTable.createClientProperty(prefix + "salesItemDescription", WareHouseUtil.getString("SalesOrderShipDateListUI.Description"), false, true));
		att.add(HyperElementTable.createClientProperty(prefix + "shippedDate", WareHouseUtil.getString("SalesOrderShipDateListUI.ShippedDate"), false, new DateRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "shipperNumber", WareHouseUtil.getString("SalesOrderShipDateListUI.Shipper"), false, new ShipperRenderer()));
		// Binds the whole column list to BB2Node elements, so rows of that element type use these
		// columns.
		table.registerElementClassAttributes(BB2Node.class, att);
		// Called after the attributes are registered, just before the table is returned.
		table.initExtendColumn();
		return table;
	}

}
