/*
 * Table of bills that lists one row per BB2Node. It starts from the selectable attribute list
 * built by HyperElementTable and adds columns read from each node's "bb2."-prefixed client
 * properties. Part, revision, drawing, bill and date columns each get their own renderer, while
 * the last-user and description columns use the default. The columns are registered for BB2Node
 * and then built, so only rows of that class show these values.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.BOMRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class BillWithoutItemsTable extends HyperElementTable {

	public BillWithoutItemsTable() {
		// The selection column comes first, and the property columns are added after it.
		ArrayList<ElementAttribute> attributes = getSelectableAttributes(EngineeringUtil.getString("BillWithoutItemsTable.Select"),true,true);
		// Each client-property column gets a property key, a label looked up by key, the flag
		// false and, for most columns, a renderer that draws the stored value.
		attributes.add(HyperElementTable.createClientProperty("bb2.partPk", EngineeringUtil.getString("BillWithPartInfoResult.BOM"), false,new PartRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.revision", EngineeringUtil.getString("BillWithPartInfoResult.Rev"), false,new RevRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.drawing", EngineeringUtil.getString("BillWithPartInfoResult.DWG"), false,new DwgRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.bill", EngineeringUtil.getString("PartBasicInfo.BOM"), false,new BOMRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.lastChangeUser", EngineeringUtil.getString("BillWithPartInfoResult.LastUser"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.lastChangeDate", EngineeringUtil.getString("BillWithPartInfoResult.LastDate"), false,new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.description", EngineeringUtil.getString("BillWithPartInfoResult.Description"), false));
		registerElementClassAttributes(BB2Node.class, attributes);
		// Columns are built only after the attributes are registered for BB2Node, and the table is
		// then made editable.
		initExtendColumn();
		setEditable(true);
	}
}
