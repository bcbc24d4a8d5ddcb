/*
 * Table that lists bill-item replacement records in six columns: bill number, bill type, item
 * sequence, replacing part number, replacing part type and ratio. Each column is bound to a
 * property name with the "bb2." prefix, matching the properties that the add dialog fills on
 * BillItemReplacementVO. Five columns use a centered renderer and the ratio uses a number
 * renderer. The column attributes are registered first, and initExtendColumn runs after them.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class BillItemReplacementTable extends HyperElementTable {
	public BillItemReplacementTable() {
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		// Column keys are the prefix plus a property name, for example "bb2.ratio". The same
		// prefix appears in the "bb2.bill" column that the print generator hides.
		String prefix = "bb2.";
		
		att.add(HyperElementTable.createClientProperty(prefix + "billNumber", EngineeringUtil.getString("BillWithPartInfoResult.BOM"), false,new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "billType", EngineeringUtil.getString("BillWithPartInfoResult.Type"), false,new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "asmSequenceNo", EngineeringUtil.getString("BomTreeTableModel.Column.Item"), false,new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "replacePartNumber", EngineeringUtil.getString("BillItemReplacementTable.replacePartNumber"), false,new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "replacePartType", EngineeringUtil.getString("BillItemReplacementTable.replacePartType"), false,new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "ratio", EngineeringUtil.getString("BillItemReplacementTable.ratio"), false,new NumberRenderer()));

		registerElementClassAttributes(att);
		initExtendColumn();
	}
}
