/*
 * Defines the columns of a proforma receiver's item table and supplies the description text for
 * each row. The constructor builds a list of column attributes, each pairing a node property key
 * with a localized header and usually a renderer, registers them for BB2Node rows, then calls
 * initExtendColumn. getDescriptionForRow reads the row node's user object as a PfReceiverItemVO
 * and returns its description, comments and private notes under keys inherited from the
 * superclass.
 */
package com.obriren.bb2.gui.ware.pr;

import com.obriren.bb2.common.PfReceiverItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ColorfulRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.APaymentRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.PoRenderer;
import com.obriren.bb2.gui.swing.renderer.ReceiverRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import twaver.ElementAttribute;

public class PRDetailUIItemTable extends HyperElementWithDescriptionTable {
	/**
	 * Constructs a <code>PRDetailUIItemTable</code>.
	 */
	public PRDetailUIItemTable(boolean isPrint) {
		// The order of the adds below is the order in which the attributes are registered.
		ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
		list.add(HyperElementTable.createClientProperty("bb2.pfReceiverItemNumber", WareHouseUtil.getString("PRDetailUIItemTable.Item"), false, new CenteredRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.pk.purchaseOrderNumber", WareHouseUtil.getString("PRDetailUIItemTable.PO"), false, new PoRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.pk.purchaseOrderItemNumber", WareHouseUtil.getString("PRDetailUIItemTable.POItem"), false, new CenteredRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.receiver", WareHouseUtil.getString("PRDetailUIItemTable.Receiver"), false, new ReceiverRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.apNumber", WareHouseUtil.getString("PRDetailUIItemTable.AP"), false, new APaymentRenderer())); 

		// The part column key names BB2Part and three of its properties joined by plus signs;
		// PRPackingBoxItemTable uses the same key.
		list.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", WareHouseUtil.getString("PRDetailUIItemTable.Part"), false, new BB2PartRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.revision", WareHouseUtil.getString("PRDetailUIItemTable.Rev"), false, new RevRenderer()));
		// Only in print mode is a description column added, and it has no renderer argument;
		// otherwise the description is available only through getDescriptionForRow.
		if (isPrint ) {
			list.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("PRDetailUIItemTable.Description"), false)); 
		}

		list.add(HyperElementTable.createClientProperty("bb2.vendorInvoiceNumber", WareHouseUtil.getString("PRDetailUIItemTable.VendorInvoice"), false, new RightRenderer())); 
		list.add(HyperElementTable.createClientProperty("bb2.quantity", WareHouseUtil.getString("PRDetailUIItemTable.QtyOrdered"), false, new RightRenderer()));
		// This renderer is given as a string, ColorfulRenderer's class name followed by
		// "@red|right", instead of a renderer instance.
		list.add(HyperElementTable.createClientProperty("bb2.qtyShipped", WareHouseUtil.getString("PRDetailUIItemTable.QtyReceived"), false, new StringBuilder(String.valueOf(ColorfulRenderer.class.getName())).append("@red|right").toString()));
		list.add(HyperElementTable.createClientProperty("bb2.status", WareHouseUtil.getString("PRDetailUIItemTable.Status"), false, new StatusRenderer()));

		// initExtendColumn runs only after all attributes are registered.
		registerElementClassAttributes(BB2Node.class, list);
		this.initExtendColumn();
	}

	@Override
	public Map<String, String> getDescriptionForRow(BB2Node node) {
		// The cast requires every row node to hold a PfReceiverItemVO; any other user object
		// throws ClassCastException.
		PfReceiverItemVO itemResult = (PfReceiverItemVO)node.getUserObject();
		Map<String, String> map = new HashMap<String, String>();
		// The description is always put, even when null, while comments and notes are put only
		// when ClientUtil.isNullObject returns false for them.
		map.put(description, itemResult.getDescription());
		if (!ClientUtil.isNullObject(itemResult.getItemComments()))
			map.put(comments, itemResult.getItemComments());
		if (!ClientUtil.isNullObject(itemResult.getItemPrivateNotes()))
			map.put(notes, itemResult.getItemPrivateNotes());
		return map;
	}
}
