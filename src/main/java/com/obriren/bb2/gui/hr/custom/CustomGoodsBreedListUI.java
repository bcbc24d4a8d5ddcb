/*
 * The abstract base for goods-breed list screens. It ties the list to CustomGoodsBreedVO records,
 * to CustomGoodsBreedActionManager for the add, detail and edit actions, and to a table with four
 * columns. The table is built in createTable: its column attributes are registered first and then
 * initExtendColumn is called.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomGoodsBreedVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class CustomGoodsBreedListUI extends AbstractListUI {
	protected Class getVOClass() {
		return CustomGoodsBreedVO.class;
	}

	protected AbstractActionManager createActionManager() {
		return new CustomGoodsBreedActionManager(this);
	}

	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();

		ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
		String key = "bb2.";
		// The id column has its own CustomGoodsBreedRenderer. Name and comments use the
		// four-argument form with true, and unit uses the three-argument form.
		list.add(HyperElementTable.createClientProperty(key + "id", HumanResourceUtil.getString("CustomGoodsBreedListUI.Id"), false, new CustomGoodsBreedRenderer()));
		list.add(HyperElementTable.createClientProperty(key + "name", HumanResourceUtil.getString("CustomGoodsBreedListUI.Name"), false, true));
		list.add(HyperElementTable.createClientProperty(key + "unit", HumanResourceUtil.getString("CustomGoodsBreedListUI.Unit"), false));
		list.add(HyperElementTable.createClientProperty(key + "comments", HumanResourceUtil.getString("CustomGoodsBreedListUI.Comments"), false, true));

		table.registerElementClassAttributes(list);
		table.initExtendColumn();

		return table;
	}

}
