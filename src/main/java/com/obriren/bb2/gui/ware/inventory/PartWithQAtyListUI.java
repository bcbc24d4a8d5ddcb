/*
 * Builds an abstract list screen of parts with quantity in QA, backed by PartWithQAQtyListResult
 * rows and laid out like the excessive-inventory list. createTable registers the columns from the
 * public static createTableColumns(false), adds the extend column and makes the table editable.
 * The builder yields six columns: part, description, in-QA quantity, average cost, standard cost
 * and list price.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartWithQAQtyListResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.InQaRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class PartWithQAtyListUI extends AbstractListUI {
	public PartWithQAtyListUI()
	{
		super(false);
	}

	protected Class getVOClass()
	{
		return PartWithQAQtyListResult.class;
	}

	//		Part number, description, inQAQty, avgCost, stdCost, listPrice 
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		// Passing false keeps the "bb2." part key and its BB2PartRenderer.
		table.registerElementClassAttributes(BB2Node.class, createTableColumns(false));
		table.initExtendColumn();
		// Editing is enabled only after the columns are registered and the extend column is
		// initialised.
		table.setEditable(true);
		return table;
	}
	/**
	 * With total=true only the first key changes, to plain "partPk" with a null renderer. The
	 * other five keys keep the "bb2." prefix, unlike the excessive-inventory builder, which also
	 * changes its last key.
	 */
	static public ArrayList<ElementAttribute> createTableColumns(boolean total) {
		String prefix = "bb2.";
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		// Most header texts are looked up under PartWithWipQtyListResult keys, and only the in-QA
		// header uses a PartWithQAtyListUI key. Those WIP resource entries are therefore what set
		// these headers.
		att.add(HyperElementTable.createClientProperty((total ? "partPk" : prefix+"Object:com.obriren.bb2.common.BB2Part:partPk+partFrom"), WareHouseUtil.getString("PartWithWipQtyListResult.Part"), false,(total ? null : new BB2PartRenderer())));
		att.add(HyperElementTable.createClientProperty(prefix+"description", WareHouseUtil.getString("PartWithWipQtyListResult.Description"), false,true));
		att.add(HyperElementTable.createClientProperty(prefix+"inQAQty", WareHouseUtil.getString("PartWithQAtyListUI.InQA"), false,new InQaRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix+"avgCost", WareHouseUtil.getString("PartWithWipQtyListResult.AvgCost"), false,new ControlledDecimalRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix+"stdCost", WareHouseUtil.getString("PartWithWipQtyListResult.StdCost"), false,new ControlledDecimalRenderer()));
		// Uses the same renderer as the two cost columns above, so all three money columns are
		// formatted alike.
		att.add(HyperElementTable.createClientProperty(prefix+"listPrice", WareHouseUtil.getString("PartWithWipQtyListResult.ListPrice"), false,new ControlledDecimalRenderer()));
		return att;
	}

}
