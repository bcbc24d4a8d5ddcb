/*
 * Abstract list UI that shows work order item cost-review results in a HyperElementTable. The
 * static initAttribute builds the column attributes, and its flag chooses between review-record
 * columns and a Review action column. createTable uses the reviewed layout and groups three cost
 * columns under a blank header. ReviewDescriptionRenderer draws the review text as read-only HTML.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderItemReviewCostResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.WOOverCostReviewRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;
import com.obriren.bb2.gui.swing.renderer.WORenderer;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.table.DefaultTableCellRenderer;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class WorkOrderItemReviewCostResultListUI extends AbstractListUI {
	
	public WorkOrderItemReviewCostResultListUI() {
		// Passes false to the AbstractListUI constructor.
		super(false);
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.AbstractListUI#getVOClass()
	 */
	@Override
	protected Class getVOClass() {
		// Rows are WorkOrderItemReviewCostResult objects.
		return WorkOrderItemReviewCostResult.class;
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.AbstractListUI#createTable()
	 */
	@Override
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		// Always the reviewed layout here, so the list shows the reviewed date, reviewer and
		// description and has no Review column.
		ArrayList<ElementAttribute> att = initAttribute(true);
		table.registerElementClassAttributes(BB2Node.class, att);
		table.initExtendColumn();
		// In the reviewed layout, positions 14, 15 and 16 of the attribute list are the control,
		// sum and difference cost attributes. Adding or removing an earlier attribute shifts which
		// columns this groups.
		ClientUtil.setGroupColumnForTable(table, new int[] { 14, 15, 16 }, " ");
		return table;
	}
	
	@SuppressWarnings( { "unchecked", "static-access" })
	public static ArrayList<ElementAttribute> initAttribute(boolean isReviewed) {
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		// Each property name gets this prefix followed by the row object's attribute path.
		String prefix = "bb2.";
		att.add(HyperElementTable.createClientProperty(prefix + "pk.workOrderNumber", WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.WO"), false, new WORenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "pk.workOrderItemNumber", WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.Item"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "vendorId", WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.VendorId"), false, new VendorRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "Object:com.obriren.bb2.common.PartPK:partNumber+partType", WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.PartNumber"), false, new PartRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "quantity", WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.Quantity"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "quantityAsm", WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.QuantityAsm"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "description", WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.Description"), false, true));
		att.add(HyperElementTable.createClientProperty(prefix + "startDate", WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.StartDate"), false, new DateRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "dateRequired", WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.dateRequired"), false, new DateRenderer()));
		// Reviewed date, reviewer and description columns go between the dates and the cost
		// columns, only for reviewed rows.
		if (isReviewed) {
			att.add(HyperElementTable.createClientProperty(prefix + "reviewedDate", WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.ReviewedDate"), false, new DateRenderer()));
			att.add(HyperElementTable.createClientProperty(prefix + "reviewedBy", WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.ReviewedBy"), false));
			att.add(HyperElementTable.createClientProperty(prefix + "reviewDescription", WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.ReviewDescription"), false, new ReviewDescriptionRenderer(), true));
		}
		att.add(HyperElementTable.createClientProperty(prefix + "originalCost", WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.OriginalCost"), false, new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "varianceCost", WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.VarianceCost"), false, new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "totControlCost", WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.totalControlCost"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "sumCost", WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.SumCost"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "diffCost", WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.diffCost"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "status", WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.Status"), false, new StatusRenderer()));
		// Unreviewed rows get a Review column instead. Its property name embeds the same localized
		// label as its header, so the name changes with the language.
		if (!isReviewed) {
			att.add(HyperElementTable.createClientProperty(prefix + "text:" + WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.Review"), WorkOrderUtil.getString("WorkOrderItemReviewCostResultListUI.Review"), false, new WOOverCostReviewRenderer()));
		}
		return att;
	}
	
	/**
	 * Renders the review description as read-only HTML.
	 */
	public static class ReviewDescriptionRenderer extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// A new pane is made on every call, and isSelected and hasFocus are ignored, so
			// selection colors are not shown.
			JTextPane txt = new JTextPane();
			txt.setEditable(false);
			txt.setContentType("text/html");
			// A null value shows as empty text instead of the string "null".
			txt.setText(value == null ? "" : value.toString());
			// The tooltip is read back from the pane after the HTML is set, so it carries the
			// pane's own text.
			txt.setToolTipText(txt.getText());
			return txt;
		}
	}
}
