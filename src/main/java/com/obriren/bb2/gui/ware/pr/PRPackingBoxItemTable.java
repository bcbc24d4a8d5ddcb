/*
 * Defines the columns of a table of packing-box item rows: quantity, part, description, PO, PO
 * item, customer sales order and vendor. Each column pairs a node property key with a header
 * looked up under a PRPackingBoxUI key. The columns are registered for BB2Node rows before
 * initExtendColumn is called.
 */
package com.obriren.bb2.gui.ware.pr;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.PoRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class PRPackingBoxItemTable extends HyperElementTable {
	/**
	 * Constructs a <code>PRPackingBoxItemTable</code>.
	 */
	public PRPackingBoxItemTable() {
		// The description and customer sales order columns are given no renderer argument, unlike
		// the other five.
		ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
		list.add(HyperElementTable.createClientProperty("bb2.quantity", WareHouseUtil.getString("PRPackingBoxUI.Quantity"), false, new RightRenderer()));
		// The part column uses the same BB2Part key and renderer as the part column in
		// PRDetailUIItemTable.
		list.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", WareHouseUtil.getString("PRPackingBoxUI.Part"), false, new BB2PartRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("PRPackingBoxUI.Description"), false));
		list.add(HyperElementTable.createClientProperty("bb2.pk.purchaseOrderNumber", WareHouseUtil.getString("PRPackingBoxUI.PO"), false, new PoRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.pk.purchaseOrderItemNumber", WareHouseUtil.getString("PRPackingBoxUI.POItem"), false, new CenteredRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.salesOrderNumber", WareHouseUtil.getString("PRPackingBoxUI.CustSO"), false));
		list.add(HyperElementTable.createClientProperty("bb2.vendorId", WareHouseUtil.getString("PRPackingBoxUI.VendorID"), false, new VendorRenderer()));

		// As in PRDetailUIItemTable, initExtendColumn is called only after the attributes are
		// registered.
		registerElementClassAttributes(BB2Node.class, list);
		this.initExtendColumn();
	}
}
