/*
 * Lists part use types in a three-column table and hands add, edit, view and delete to the use
 * type action manager. It is abstract with a package-private constructor, so concrete lists must
 * be subclasses in this package.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.PartUseTypeVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.WOPartUseTypeRenderer;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class PartUseTypeListUI extends AbstractListUI {
	PartUseTypeListUI() {
		super(true);
	}
	protected AbstractActionManager createActionManager() {
		return new PartUseTypeActionManager(this);
	}
	
	protected Class getVOClass() {
		return PartUseTypeVO.class;
	}

	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attr = new ArrayList<ElementAttribute>();
		// Every column property name takes this prefix.
		String perfix = "bb2.";
		attr.add(HyperElementTable.createClientProperty(perfix + "useType",
				WorkOrderUtil.getString("PartUseTypeListUI.UseType"), false, new WOPartUseTypeRenderer()));
		// The property string names the BB2Part three-String constructor and the partNumber,
		// partType and partFrom values, so this column shows one combined part drawn by
		// BB2PartRenderer.
		attr.add(HyperElementTable.createClientProperty(
				perfix + "Object:com.obriren.bb2.common.BB2Part(java.lang.String,java.lang.String,java.lang.String):partNumber+partType+partFrom",
				WorkOrderUtil.getString("WorkOrderItemListResult.PartNumber"), false, new BB2PartRenderer()));
		attr.add(HyperElementTable.createClientProperty(perfix + "description",
				WorkOrderUtil.getString("PartUseTypeListUI.Description"), false, new LeftRenderer(), true));
		table.registerElementClassAttributes(BB2Node.class, attr);
		table.initExtendColumn();
		return table;
	}

}
