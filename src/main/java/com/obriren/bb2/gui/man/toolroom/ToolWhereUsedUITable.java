/*
 * Sets up the where-used table by registering three columns for BB2Node rows: the tool list, built
 * from the bill number and bill type and drawn with a tool renderer; the bill item number,
 * centred; and the engineering description.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.ToolRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class ToolWhereUsedUITable extends HyperElementTable {

	public ToolWhereUsedUITable() {
		ArrayList<ElementAttribute> attributes=new ArrayList<ElementAttribute>();

		// Each column takes a property path, a localized header, a boolean flag and either a
		// renderer or a second flag.
		attributes.add(createClientProperty("bb2.Object:com.obriren.bb2.common.PartPK:pk.billNumber+pk.billType",
				ManufacturingUtil.getString("ToolWhereUsedUI.UsedinToolList"), false,new ToolRenderer()));
		attributes.add(createClientProperty("bb2.pk.billItemNumber", ManufacturingUtil.getString("ToolWhereUsedUI.Item"), false, new CenteredRenderer()));
		attributes.add(createClientProperty("bb2.description", ManufacturingUtil.getString("ToolWhereUsedUI.EngineeringDescription"), false, true));
		registerElementClassAttributes(BB2Node.class, attributes);
		// The extra columns are initialised only after the BB2Node attributes are registered.
		initExtendColumn();
	}
}
