/*
 * Builds a part-in-QA table whose columns depend on the constructor's isAudit flag. Both modes
 * show the part, where it came from and the in-QA quantity. Normal mode adds a per-row quantity
 * and the NCR number and status, while audit mode adds a total quantity and a detail column. The
 * constructor does all the work: it fills the column list in a fixed order, registers it for
 * BB2Node elements, and then calls initExtendColumn.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.PartFromRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.InQADetailListRenderer;
import com.obriren.bb2.gui.swing.renderer.InQaRenderer;
import com.obriren.bb2.gui.swing.renderer.NCRRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class PartInQAReportTable extends HyperElementTable {

	/**
	 * Constructor.
	 * 
	 * @param isAudit show audit result attribute or not
	 */
	public PartInQAReportTable(boolean isAudit) {
		super();

		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2."
				+ "Object:com.obriren.bb2.common.PartPK:partNumber+partType",
				WareHouseUtil.getString("PartInQAReportTable.Part"), false, new PartRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2."
				+ "partFrom", WareHouseUtil.getString("PartInQAReportTable.PartFrom"), false, new PartFromRenderer()));
		
		// Third column: normal mode shows quantity and audit mode shows totalQty. Exactly one of
		// the two is added, so both modes have the same column positions up to the in-QA column.
		if (!isAudit)
			attributes.add(HyperElementTable.createClientProperty("bb2."
				+ "quantity", WareHouseUtil.getString("PartInQAReportTable.Qty"), false, new NumberRenderer()));
		else
			attributes.add(HyperElementTable.createClientProperty("bb2."
				+ "totalQty", WareHouseUtil.getString("PartInQAReportTable.TotalQty"), false, new NumberRenderer()));

		attributes.add(HyperElementTable.createClientProperty("bb2."
				+ "inQAQty", WareHouseUtil.getString("PartInQAReportTable.InQA"), false, new InQaRenderer()));
		
		// Normal mode ends with the two NCR columns, for six columns in all (part, source,
		// quantity, in-QA, NCR, NCR status).
		if (!isAudit) {
			attributes.add(HyperElementTable.createClientProperty("bb2."
					+ "ncrNumber", WareHouseUtil.getString("PartInQAReportTable.NCR"), false, new NCRRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2."
					+ "ncrStatus", WareHouseUtil.getString("PartInQAReportTable.NCRStatus"), false, new StatusRenderer()));
		}
		
		// This branch is the exact opposite of the one above, so audit mode ends with only the
		// detail column, for five columns in all.
		if (isAudit) {
			attributes.add(HyperElementTable.createClientProperty("bb2."
					+ "text: Detail", WareHouseUtil.getString("PartInQAReportTable.Detail"), false, new InQADetailListRenderer()));
		}
		
		// Registration must come before initExtendColumn, the same order every table in this
		// package uses.
		registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
	}
}
