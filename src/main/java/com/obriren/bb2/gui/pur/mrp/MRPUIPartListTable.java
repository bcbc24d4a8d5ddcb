/*
 * Lists parts for MRP with a fixed column set, fed from a collection of PartInMrpListResult. The
 * constructor registers the columns, installs the rows from the collection and then writes a
 * running row number into each row. Rows must exist before they can be numbered, so installation
 * comes first.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.PartInMrpListResult;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

public class MRPUIPartListTable extends MRPUITable {

	/**
	 * No super call is written, so MRPUITable() runs and leaves mrp null.
	 */
	public MRPUIPartListTable( Collection<PartInMrpListResult> parts) {

		ArrayList<ElementAttribute> attrs = new ArrayList<ElementAttribute>();

		attrs.add(HyperElementTable.createClientProperty("Number", PurchasingUtil.getString("MRPUIPartListTable.Number"), false, new CenteredRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.partPk.partNumber", PurchasingUtil.getString("MRPUIPartListTable.PartNumber"), false, new BB2PartRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.partPk.partType", PurchasingUtil.getString("MRPUIPartListTable.PartType"), false, new BB2PartRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.description", PurchasingUtil.getString("MRPUIPartListTable.Description"), false));
		attrs.add(HyperElementTable.createClientProperty("bb2.partUnit", PurchasingUtil.getString("MRPUIPartListTable.PartUnit"), false, new CenteredRenderer()));
		attrs.add(HyperElementTable.createClientProperty("Approval", PurchasingUtil.getString("MRPUIPartListTable.ApprovalQty"), false, new CenteredRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.pur.mrp.MultiOnDemandOrder(java.util.ArrayList,java.util.ArrayList):soDetails+woDetails", PurchasingUtil.getString("MRPUIPartListTable.WODetail"), false, new CenteredRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.totalOndemand", PurchasingUtil.getString("MRPUIPartListTable.TotalOndemand"), false, new NumberwithTwoRenderer()));
		attrs.add(HyperElementTable.createClientProperty("Comments", PurchasingUtil.getString("MRPUIPartListTable.Comments"), false, new CenteredRenderer()));

		// Registered without an element class, unlike the MRP item tables that bind their columns
		// to BB2Node.
		this.registerElementClassAttributes(attrs);
		
		initExtendColumn();
		
		// Must precede numbering, because getRowCount only reflects rows once the parts are
		// installed.
		this.installTableData(parts);
		
		// With an empty collection the count is zero and no numbers are written; three parts give
		// 1, 2 and 3.
		int cnt = this.getRowCount();
		
		// fill the first column with 1-based row numbers
		for(int i = 0; i < cnt; i++) {
			this.setValueAt(i+1, i, 0);
		}
	}
}
