/*
 * Lists physical inventory work sheets in a table whose rows are typed by
 * PhysicalInventoryStatusVO and whose actions come from PhysicalInventoryActionManager. The table
 * shows six columns for BB2Node rows, filled from the bb2.* client properties of each node under
 * localized headers. The work sheet number column is rendered as a link: clicking it opens the
 * detail view for that sheet. Subclasses supply whatever else AbstractListUI leaves abstract.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.PhysicalInventoryStatusVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.TimeWithoutTimeZoneRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class PhysicalInventoryWorkSheetListUI extends AbstractListUI {
	public PhysicalInventoryWorkSheetListUI() {
		super(false);
	}


	protected AbstractActionManager createActionManager() {
		return new PhysicalInventoryActionManager(this);
	}


	protected Class getVOClass() {
		return PhysicalInventoryStatusVO.class;
	}


	public static class PhysicalInventoryWorkSheetRenderer extends CenteredHyperRenderer implements ActionRenderer {
		public PhysicalInventoryWorkSheetRenderer() {
			super(false);
		}


		public void actionPerformed(Component parent, Object value) {
			// The cell value is turned into text and parsed as an int, so a non-numeric value
			// throws NumberFormatException. It opens page 1 of the clicked sheet and passes false,
			// whereas the work sheet view's cost button passes true in this position.
			PhysicalInventoryActionManager.showPhysicalInventoryDetailUI(parent, new Integer(value.toString()).intValue(), 1, false);
		}
	}


	public TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Each attribute binds one bb2.* property of the row node to a header and a renderer with
		// a trailing Integer setting. The description column passes a boolean in place of a
		// renderer.
		attributes.add(HyperElementTable.createClientProperty("bb2.workSheetNumber", WareHouseUtil.getString("PhysicalInventoryWorkSheetListUI.WorkSheetNumber"), false, new PhysicalInventoryWorkSheetRenderer(), new Integer(20)));
		attributes.add(HyperElementTable.createClientProperty("bb2.createDate", WareHouseUtil.getString("PhysicalInventoryWorkSheetListUI.StartDate"), false, new TimeWithoutTimeZoneRenderer(), new Integer(30)));
		attributes.add(HyperElementTable.createClientProperty("bb2.creator", WareHouseUtil.getString("PhysicalInventoryWorkSheetListUI.Creator"), false, new CenteredRenderer(), new Integer(20)));
		attributes.add(HyperElementTable.createClientProperty("bb2.totalPages", WareHouseUtil.getString("PhysicalInventoryWorkSheetListUI.TotalPageCount"), false, new CenteredRenderer(), new Integer(20)));
		attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("PhysicalInventoryWorkSheetListUI.Description"), false, true, new Integer(70)));
		attributes.add(HyperElementTable.createClientProperty("bb2.status", WareHouseUtil.getString("PhysicalInventoryWorkSheetListUI.Status"), false, new StatusRenderer(), new Integer(20)));
		// The attributes apply to BB2Node elements, and initExtendColumn runs only after they are
		// registered.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		return table;
	}
}
