/*
 * Defines the columns of the job process sheet sequence grid: eight attributes, each bound to a
 * "bb2."-prefixed property of BB2Node elements with a localized header and, where given, a
 * renderer. JobProcessSheetPrintGenerator applies its eight column widths in this order, so
 * adding, removing or reordering a column here means changing those widths too.
 */
package com.obriren.bb2.gui.man.shopfloor;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.WCRenderer;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class JobProcessSheetSequencesTable extends HyperElementTable {
	public JobProcessSheetSequencesTable() {
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();

		// Joined to each property name, giving keys such as "bb2.seqNumber" and "bb2.inspectedBy".
		String prefix = "bb2.";

		att.add(createClientProperty(prefix + "seqNumber", WorkOrderUtil.getString("JobProcessSheetSequencesTable.Seq"), false,
					new CenteredRenderer()));
		att.add(createClientProperty(prefix + "workCenter", WorkOrderUtil.getString("JobProcessSheetSequencesTable.WorkCenter"), false,
					new WCRenderer()));
		att.add(createClientProperty(prefix + "wcDescription", WorkOrderUtil.getString("JobProcessSheetSequencesTable.Description"),
					false, true));
		att.add(createClientProperty(prefix + "goodQty", WorkOrderUtil.getString("JobProcessSheetSequencesTable.GoodQty")));
		att.add(createClientProperty(prefix + "rejectQty", WorkOrderUtil.getString("JobProcessSheetSequencesTable.RejectQty"), false));
		att.add(createClientProperty(prefix + "requiredDate", WorkOrderUtil.getString("JobProcessSheetSequencesTable.RequiredDate"),
					false, new DateRenderer()));
		att.add(createClientProperty(prefix + "inspectedDate", WorkOrderUtil.getString("JobProcessSheetSequencesTable.Date"), false,
					new DateRenderer()));
		// inspectedBy is the column the print generator blanks out before printing.
		att.add(createClientProperty(prefix + "inspectedBy", WorkOrderUtil.getString("JobProcessSheetSequencesTable.InspectedBy")));

		// Binds the attribute list to BB2Node, so only elements of that class show these columns;
		// the extended column is set up after that.
		registerElementClassAttributes(BB2Node.class, att);
		initExtendColumn();
	}
}
