/*
 * Defines the table columns for a monthly inventory report. Subclasses supply the data, and this
 * class fixes the row type as InventoryMonthReport. The table shows the part, then quantity, cost
 * and amount for the start, in, out and end of the period, then a description, then QA and WIP
 * quantities and amounts at start and end. Every column is registered for BB2Node elements.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.InventoryMonthReport;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Abstract, so a subclass must supply the data-loading methods that AbstractListUI leaves open.
 */
public abstract class InventoryMonthReportListUI extends AbstractListUI {
	public InventoryMonthReportListUI() {
		// false is passed to the AbstractListUI constructor, as in the other list UIs that call it
		// with false.
		super(false);
	}

	protected Class getVOClass() {
		return InventoryMonthReport.class;
	}

	/**
	 * Column order on screen follows the order in which attributes are added to the list.
	 */
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		// Every property key starts with this prefix followed by the report field name, so
		// renaming a field means changing its key here.
		String prefix = "bb2.";
		// The part column reads partNumber and partType from a PartPK object and draws them with
		// PartRenderer instead of a field-level renderer.
		att.add(HyperElementTable
				.createClientProperty(prefix
						+ "Object:com.obriren.bb2.common.PartPK:partNumber+partType",
						WareHouseUtil.getString("InventoryMonthReportListUI.PartNumber"), false,
						new PartRenderer()));
		// Each of the four groups uses the same renderers: RightRenderer for quantity,
		// ControlledDecimalRenderer for cost, NumberwithTwoRenderer for amount. For example,
		// inQty, inCost and inAmount use these three in turn.
		att.add(HyperElementTable.createClientProperty(
				prefix + "startQty",
				WareHouseUtil.getString("InventoryMonthReportListUI.StartQty"), false,
				new RightRenderer()));
		att.add(HyperElementTable.createClientProperty(
				prefix + "startCost",
				WareHouseUtil.getString("InventoryMonthReportListUI.StartCost"), false,
				new ControlledDecimalRenderer()));
		att.add(HyperElementTable.createClientProperty(
				prefix + "startAmount",
				WareHouseUtil.getString("InventoryMonthReportListUI.StartAmount"), false,
				new NumberwithTwoRenderer()));
		att.add(HyperElementTable.createClientProperty(
				prefix + "inQty",
				WareHouseUtil.getString("InventoryMonthReportListUI.InQty"), false,
				new RightRenderer()));
		att.add(HyperElementTable.createClientProperty(
				prefix + "inCost",
				WareHouseUtil.getString("InventoryMonthReportListUI.InCost"), false,
				new ControlledDecimalRenderer()));
		att.add(HyperElementTable.createClientProperty(
				prefix + "inAmount",
				WareHouseUtil.getString("InventoryMonthReportListUI.InAmount"), false,
				new NumberwithTwoRenderer()));
		att.add(HyperElementTable.createClientProperty(
				prefix + "outQty",
				WareHouseUtil.getString("InventoryMonthReportListUI.OutQty"), false,
				new RightRenderer()));
		att.add(HyperElementTable.createClientProperty(
				prefix + "outCost",
				WareHouseUtil.getString("InventoryMonthReportListUI.OutCost"), false,
				new ControlledDecimalRenderer()));
		att.add(HyperElementTable.createClientProperty(
				prefix + "outAmount",
				WareHouseUtil.getString("InventoryMonthReportListUI.OutAmount"), false,
				new NumberwithTwoRenderer()));
		att.add(HyperElementTable.createClientProperty(
				prefix + "endQty",
				WareHouseUtil.getString("InventoryMonthReportListUI.EndQty"), false,
				new RightRenderer()));
		att.add(HyperElementTable.createClientProperty(
				prefix + "endCost",
				WareHouseUtil.getString("InventoryMonthReportListUI.EndCost"), false,
				new ControlledDecimalRenderer()));
		att.add(HyperElementTable.createClientProperty(
				prefix + "endAmount",
				WareHouseUtil.getString("InventoryMonthReportListUI.EndAmount"), false,
				new NumberwithTwoRenderer()));
		// Description is the only column that passes an extra true argument and the only one with
		// LeftRenderer.
		att.add(HyperElementTable.createClientProperty(
				prefix + "description",
				WareHouseUtil.getString("InventoryMonthReportListUI.Description"), false,
				new LeftRenderer(), true));
		// The QA and WIP groups have quantity and amount columns but no cost column, unlike the
		// four groups above.
		att.add(HyperElementTable.createClientProperty(
				prefix + "startQaQty",
				WareHouseUtil.getString("InventoryMonthReportListUI.StartQaQty"), false,
				new RightRenderer()));
		att.add(HyperElementTable.createClientProperty(
				prefix + "startQaAmount",
				WareHouseUtil.getString("InventoryMonthReportListUI.StartQaAmount"), false,
				new NumberwithTwoRenderer()));
		att.add(HyperElementTable.createClientProperty(
				prefix + "endQaQty",
				WareHouseUtil.getString("InventoryMonthReportListUI.EndQaQty"), false,
				new RightRenderer()));
		att.add(HyperElementTable.createClientProperty(
				prefix + "endQaAmount",
				WareHouseUtil.getString("InventoryMonthReportListUI.EndQaAmount"), false,
				new NumberwithTwoRenderer()));
		att.add(HyperElementTable.createClientProperty(
				prefix + "startWipQty",
				WareHouseUtil.getString("InventoryMonthReportListUI.StartWipQty"), false,
				new RightRenderer()));
		att.add(HyperElementTable.createClientProperty(
				prefix + "startWipAmount",
				WareHouseUtil.getString("InventoryMonthReportListUI.StartWipAmount"), false,
				new NumberwithTwoRenderer()));
		att.add(HyperElementTable.createClientProperty(
				prefix + "endWipQty",
				WareHouseUtil.getString("InventoryMonthReportListUI.EndWipQty"), false,
				new RightRenderer()));
		att.add(HyperElementTable.createClientProperty(
				prefix + "endWipAmount",
				WareHouseUtil.getString("InventoryMonthReportListUI.EndWipAmount"), false,
				new NumberwithTwoRenderer()));
		// The columns are registered for BB2Node, not for InventoryMonthReport, so rows are
		// expected to be wrapped in BB2Node elements.
		table.registerElementClassAttributes(BB2Node.class, att);
		// initExtendColumn is called after the attributes are registered, and the table is then
		// handed to the base class.
		table.initExtendColumn();
		return table;
	}
}
