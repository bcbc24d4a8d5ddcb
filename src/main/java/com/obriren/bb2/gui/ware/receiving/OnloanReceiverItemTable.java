/*
 * Sets up a fixed five-column table for on-loan receiver items: item number, part, part type,
 * quantity received and description. All columns are registered in the constructor, so an instance
 * needs no further setup before use.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.PartWithoutPARenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * Table used to display OnloanReceiverItem
 */
public class OnloanReceiverItemTable extends HyperElementTable {
	public OnloanReceiverItemTable() {
		java.util.List<ElementAttribute> att = new ArrayList<ElementAttribute>();
		String prefix = "bb2.";
		// The item number is read through pk, unlike the flat receiverItemNumber used by
		// OnloanReceiverItemListUI, so rows shown here must carry a pk property holding it.
		att.add(HyperElementTable.createClientProperty(prefix+"pk.receiverItemNumber", WareHouseUtil.getString("OnloanReceiverItemTable.Item"),false,new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix+"Object:com.obriren.bb2.common.PartPK:partNumber+partType", WareHouseUtil.getString("OnloanReceiverItemTable.Part"),false,new PartWithoutPARenderer()));
		att.add(HyperElementTable.createClientProperty(prefix+"partType", WareHouseUtil.getString("OnloanReceiverItemTable.PartType"),false,new CenteredRenderer()));
		// Quantity received is right-aligned, while the item number and part type columns are
		// centered.
		att.add(HyperElementTable.createClientProperty(prefix+"quantityReceived", WareHouseUtil.getString("OnloanReceiverItemTable.QuantityReceived"),false,new RightRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix+"description", WareHouseUtil.getString("OnloanReceiverItemTable.Description"),false,true));
		this.registerElementClassAttributes(BB2Node.class,att);
		this.initExtendColumn();
	}
}
