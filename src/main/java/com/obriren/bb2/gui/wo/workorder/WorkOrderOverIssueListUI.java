/*
 * Sets up the columns of a list of work order items that shows issued quantities alongside NCR
 * data, one row per WorkOrderOverIssueListResult. createTable builds each column from three
 * things: a property key, a header text looked up through WorkOrderUtil, and a renderer fitted to
 * the value. It then registers the full column list for BB2Node elements and makes the table
 * editable. The class is abstract, so a subclass is needed to show this list.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderOverIssueListResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.RefdocEditor;
import com.obriren.bb2.gui.swing.renderer.RefdocRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;
import com.obriren.bb2.gui.swing.renderer.WORenderer;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Fixes only the row type and the column layout; all other list behaviour comes from
 * AbstractListUI or a subclass.
 */
public abstract class WorkOrderOverIssueListUI extends AbstractListUI {

	public WorkOrderOverIssueListUI() {
		
        super(false);
       
	}

	@Override
	protected Class getVOClass() {
		// Tells the base list which value type its rows hold.
		return WorkOrderOverIssueListResult.class;
	}

	@Override
	protected TTable createTable() {
		HyperElementTable hTable = new HyperElementTable();

		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

		// Headers come from resource keys, and renderers follow the value kind: both dates use
		// DateRenderer and the four quantity columns use RightRenderer.
		attributes.add(HyperElementTable.createClientProperty("bb2.workOrderNumber", 
				WorkOrderUtil.getString("WorkOrderCheckListConf.WO"), false, new WORenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.workOrderItemNumber", 
				WorkOrderUtil.getString("WorkOrderItemListResult.WOItem"), false, new CenteredRenderer()));
		// This key names a class and the two fields partPk+partFrom instead of a single property,
		// and BB2PartRenderer draws the combined value.
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partPk+partFrom",
				WorkOrderUtil.getString("WorkOrderItemListResult.PartNumber"), false,
				new BB2PartRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partDescription",
				WorkOrderUtil.getString("WorkOrderItemsTable.Description"), false, true));
		attributes.add(HyperElementTable.createClientProperty("bb2.startDate",
				WorkOrderUtil.getString("WorkOrderItemsTable.StartDate"), false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.dateRequired",
				WorkOrderUtil.getString("WorkOrderItemsTable.RequiredDate"), false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.vendorId",
				WorkOrderUtil.getString("WorkOrderListUI.VendorID"), false, new VendorRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.bomQty",
				WorkOrderUtil.getString("MasterWorkOrderTreeItemResult.BOMQty"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.setupQty",
				WorkOrderUtil.getString("MasterWorkOrderTreeItemResult.SetupQty"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.issueQuantity", 
				WorkOrderUtil.getString("WorkOrderItemPartDetailUI.Issued"), false, new RightRenderer()));
		
		// Both NCR columns read the row's ncr set, each through the wrapper class named in its
		// key. This one shows NCR numbers, and it is the only column that passes true as the third
		// argument and names RefdocEditor as its editor.
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.wo.workorder.WorkOrderOverIssueListResultNcrNumber(java.util.Set):ncr", 
				WorkOrderUtil.getString("WorkOrderOverIssueListUI.NCR"), true, null, new RefdocRenderer(),RefdocEditor.class.getName()));
		
		// Reads the same ncr set as the column above but shows the inspected quantity,
		// right-aligned.
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.wo.workorder.WorkOrderOverIssueListResultNcrQty(java.util.Set):ncr", 
				WorkOrderUtil.getString("WorkOrderOverIssueListUI.InspectedQty"), false, new RightRenderer(), false, false, true));
		
		// The columns apply to rows whose elements are BB2Node instances.
		hTable.registerElementClassAttributes(BB2Node.class, attributes);

		hTable.initExtendColumn();
		
		// Turns on editing for the table; the NCR column is the only one given an editor class.
		hTable.setEditable(true);

		return hTable;
	}

}
