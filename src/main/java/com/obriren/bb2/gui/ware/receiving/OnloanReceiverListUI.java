/*
 * Provides the list view for on-loan receivers: rows are of type OnloanReceiverListResult, the
 * header title is a localized string, and actions go to an OnloanReceiverActionManager built
 * around this view. createTable defines nine columns, each keyed by a "bb2."-prefixed property of
 * a BB2Node, and most have a renderer that formats or links the value. The class is abstract, so a
 * concrete subclass completes it.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.OnloanReceiverListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.ReceiverRenderer;
import com.obriren.bb2.gui.swing.renderer.ShipperRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class OnloanReceiverListUI extends AbstractListUI {
	public OnloanReceiverListUI() {
		super();
	}
	protected AbstractActionManager createActionManager(){
		return new OnloanReceiverActionManager(this);
	}
	
	@Override
	protected Class getVOClass() {
		// Rows that AbstractListUI loads into this list are of this result type, and the column
		// keys in createTable refer to their fields.
		return OnloanReceiverListResult.class;
	}
	
	public String getHeaderTitle(){
		return WareHouseUtil.getString("OnloanReceiverByReceiverNumberHomeSearchPane.OnloanReceiver");
	}
	
	@Override
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
    	// Every column key starts with this prefix, the same form the item columns in
    	// OnloanReceiverPrintGenerator use.
    	String prefix = "bb2.";
    	ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
    	att.add(HyperElementTable.createClientProperty(prefix + "receiverNumber", WareHouseUtil.getString("OnloanReceiverListUI.ReceiverNumber"), false, new ReceiverRenderer()));
    	att.add(HyperElementTable.createClientProperty(prefix + "lnShipperNumber", WareHouseUtil.getString("OnloanReceiverListUI.OnloanShipperNumber"), false, new ShipperRenderer()));
    	att.add(HyperElementTable.createClientProperty(prefix + "custID", WareHouseUtil.getString("OnloanReceiverListUI.CustomerID"), false, new CVAddressRenderer()));
    	att.add(HyperElementTable.createClientProperty(prefix + "receivedBy", WareHouseUtil.getString("OnloanReceiverListUI.ReceivedBy"), false));
    	att.add(HyperElementTable.createClientProperty(prefix + "dateReceived", WareHouseUtil.getString("OnloanReceiverListUI.DateReceived"), false, new DateRenderer()));
    	att.add(HyperElementTable.createClientProperty(prefix + "project", WareHouseUtil.getString("OnloanReceiverListUI.Project"), false));
    	// The comments and notes columns pass a boolean fourth argument instead of a renderer,
    	// unlike the other columns.
    	att.add(HyperElementTable.createClientProperty(prefix + "comments", WareHouseUtil.getString("OnloanReceiverListUI.Comments"), false, true));
    	att.add(HyperElementTable.createClientProperty(prefix + "notes", WareHouseUtil.getString("OnloanReceiverListUI.Notes"), false, true));
    	att.add(HyperElementTable.createClientProperty(prefix + "status", WareHouseUtil.getString("OnloanReceiverListUI.Status"), false, new StatusRenderer()));
    	// Registering the list against BB2Node.class makes these nine columns apply to every
    	// BB2Node row in the table.
    	table.registerElementClassAttributes(BB2Node.class, att);
    	// This runs after the attributes are registered, so the full column set already exists
    	// when it is called.
    	table.initExtendColumn();
    	return table;
	}
}
