/*
 * Defines a table-based list of work order items that can be assembled, with concrete subclasses
 * left to supply the data queries. The table maps each column to a property of the row node,
 * addressed by a "bb2." prefixed key, with custom renderers for the work order, part, status and
 * PFEP columns. A separate result list holds a copy of whatever collection is set and is handed
 * back as is by its getter.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderItemCanAssyResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PFEPRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.swing.renderer.WORenderer;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class WorkOrderItemCanAssyListUI extends AbstractListUI {

	private List<WorkOrderItemCanAssyResult> result = null;
	public WorkOrderItemCanAssyListUI() {
		super(false);
	}

	/**
	 * Rows carry WorkOrderItemCanAssyResult value objects.
	 */
	protected Class getVOClass() {
		return WorkOrderItemCanAssyResult.class;
	}

	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();

		// Every column key starts with this prefix; the PFEP column spells it inline as
		// "bb2.text:PFEP".
		String prefix = "bb2.";

		att.add(HyperElementTable.createClientProperty(prefix	+ "pk.workOrderNumber", WorkOrderUtil
				.getString("WorkOrderItemCanAssyListUI.WO")	, false, new WORenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "pk.workOrderItemNumber", WorkOrderUtil
				.getString("WorkOrderItemCanAssyListUI.Item"), false));
		// This key builds a single PartPK column from the partNumber and partType properties,
		// which PartRenderer then displays.
		att.add(HyperElementTable.createClientProperty(prefix + "Object:com.obriren.bb2.common.PartPK:partNumber+partType", WorkOrderUtil
			.getString("WorkOrderItemCanAssyListUI.Part"), false,new PartRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "description", WorkOrderUtil
				.getString("WorkOrderItemCanAssyListUI.Description"), false, true));
		att.add(HyperElementTable.createClientProperty(prefix + "startDate", WorkOrderUtil
				.getString("WorkOrderItemCanAssyListUI.StartDate"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "dateRequired", WorkOrderUtil
				.getString("WorkOrderItemCanAssyListUI.DateRequired"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "rev", WorkOrderUtil
				.getString("WorkOrderItemCanAssyListUI.Rev"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "qty", WorkOrderUtil
				.getString("WorkOrderItemCanAssyListUI.Qty"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "asm", WorkOrderUtil
				.getString("WorkOrderItemCanAssyListUI.Asm"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "mfgStatus", WorkOrderUtil
				.getString("WorkOrderItemCanAssyListUI.ManStatus"), false, new StatusRenderer()));
		// maxAssyQty feeds the quantity-to-assemble column.
		att.add(HyperElementTable.createClientProperty(prefix + "maxAssyQty", WorkOrderUtil
				.getString("WorkOrderItemCanAssyListUI.QtyToAssy"), false));
		
		
		att.add(HyperElementTable.createClientProperty("bb2.text:PFEP", WorkOrderUtil
				.getString("WorkOrderItemCanAssyListUI.PFEP"), false, new PFEPRenderer(), false, true));


		// The columns apply to rows of type BB2Node, and initExtendColumn runs only after they are
		// registered.
		table.registerElementClassAttributes(BB2Node.class, att);
		table.initExtendColumn();
		return table;

	}

	/**
	 * Returns null until setResult is called; otherwise it returns the stored list itself, so a
	 * caller's changes to it are visible here.
	 */
	public List<WorkOrderItemCanAssyResult> getResult() {
		return result;
	}

	public void setResult(Collection<WorkOrderItemCanAssyResult> result) {
		// Copies into a new ArrayList, so later changes to the passed collection don't reach this
		// list; a null argument throws NullPointerException from the ArrayList constructor.
		this.result = new ArrayList<WorkOrderItemCanAssyResult>(result);
	}



}
