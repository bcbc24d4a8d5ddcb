/*
 * Abstract base list screen for warehouses. Its table has warehouse ID, name and comments columns
 * bound to BB2Node elements, and WarehouseVO is reported as the value-object class. Its list
 * actions come from a WarehouseActionManager tied to this screen. Subclasses fill in the rest of
 * the AbstractListUI contract.
 */
package com.obriren.bb2.gui.ware.warehouse.brwhs;

import com.obriren.bb2.common.WarehouseVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.WarehouseRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * The list UI of Warehouse
 */
public abstract class WarehouseListUI extends AbstractListUI {
	/**
	 * Creates a <code>WarehouseListUI</code>.
	 */
	public WarehouseListUI() {
		super(false);
	}

	/** {@inheritDoc} */
	protected AbstractActionManager createActionManager() {
		return new WarehouseActionManager(this);
	}

	/** {@inheritDoc} */
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// The ID column alone gets WarehouseRenderer; the other columns use the table's default
		// rendering.
		attributes.add(HyperElementTable.createClientProperty("bb2.warehousePrefix", WareHouseUtil.getString("WarehouseListUI.WarehouseID"), false, new WarehouseRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.name", WareHouseUtil.getString("WarehouseListUI.Name"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.comments", WareHouseUtil.getString("WarehouseListUI.Comments"), false, true));
		// The attributes are registered for BB2Node only, so rows must be BB2Node elements for
		// these columns to show values.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		return table;
	}	
	
	/** {@inheritDoc} */
	protected Class getVOClass(){
		return WarehouseVO.class;
	}
}
