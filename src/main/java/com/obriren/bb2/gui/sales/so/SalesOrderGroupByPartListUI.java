/*
 * Shows sales order quantities grouped by part, with stock columns and a Detail link on each row.
 * Callers set a date range, a status and a date type through the setters. The link handler reads
 * those fields when the link is clicked. It builds a date search pane seeded with them plus the
 * clicked row's part number and type. The class is abstract, so only a subclass can be
 * instantiated.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SalesOrderItemGroupByPartListResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.InSipRenderer;
import com.obriren.bb2.gui.swing.renderer.OnDemandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnOrderRenderer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class SalesOrderGroupByPartListUI extends AbstractListUI {

		/**
		 * The filter fields are package-visible and start as null dates and empty strings; the
		 * Detail handler passes whatever values they hold when the link is clicked.
		 */
		Date from = null;
		Date to = null;
		String status = "";
		String dateType = "";

	public SalesOrderGroupByPartListUI()
	{
		super(false);
		HyperElementTable table = (HyperElementTable) this.getTable();
		// The column is looked up by the same "bb2.text:" key built in createTable, so changing
		// the resource text or that prefix in only one place makes getColumnByName miss the
		// column.
		table.getColumnByName("bb2.text:" + SalesUtil.getString("SalesOrderGroupByPartListUI.Detail")).setCellRenderer(new TotalShippedRenderer());
	}
	

	@Override
	protected Class getVOClass() 
	{
		return SalesOrderItemGroupByPartListResult.class;
	}
	

    protected TTable createTable()
    {
        // Columns are declared as ElementAttribute entries, each mapping a property key to a
        // header and, for some, a renderer. They are registered for BB2Node elements before
        // initExtendColumn runs.
        HyperElementTable table = new HyperElementTable();
        java.util.List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", SalesUtil.getString("QuoteItemsTable.Part"), false, new BB2PartRenderer()));
       
        attributes.add(HyperElementTable.createClientProperty("bb2.description", SalesUtil.getString("QuoteItemsTable.Description"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.commodityCode", EngineeringUtil.getString("PartMaterialListResult.CommodityCode"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.onhand", SalesUtil.getString("SalesOrderItemListResult.OnHand"), false, new OnHandRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.onOrder", SalesUtil.getString("SalesOrderGroupByPartListUI.OnOrder"), false, new OnOrderRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.onDemand", SalesUtil.getString("SalesOrderGroupByPartListUI.OnDemand"), false, new OnDemandRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.inSIP", SalesUtil.getString("SalesOrderGroupByPartListUI.InSIP"), false, new InSipRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.onDemandInSO", SalesUtil.getString("SalesOrderGroupByPartListUI.OnDemandInSO"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.inSIPInSO", SalesUtil.getString("SalesOrderGroupByPartListUI.InSIPInSO"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.notShippedQty", SalesUtil.getString("SalesOrderGroupByPartListUI.SONotShippedQty"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.shippedQty", SalesUtil.getString("SalesOrderGroupByPartListUI.SOShippedQty"), false));
        // This key embeds the localized Detail text, and the constructor uses that exact key to
        // attach TotalShippedRenderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.text:" + SalesUtil.getString("SalesOrderGroupByPartListUI.Detail"), SalesUtil.getString("SalesOrderGroupByPartListUI.Detail"), false));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        return table;
    }

    /**
     * Declared as a non-static inner class so the renderer can read the enclosing list's from, to,
     * status and dateType fields.
     */
    class TotalShippedRenderer extends DefaultHyperRenderer implements CustomRenderer {

		public void actionPerformed(Component parent, Object value) {
			// The cell value must be a SalesOrderItemGroupByPartListResult, or this cast throws a
			// ClassCastException.
			SalesOrderItemGroupByPartListResult result = (SalesOrderItemGroupByPartListResult) value;
			SalesOrderHomePageByDateSearchPane pane = new SalesOrderHomePageByDateSearchPane(from, to, result.getPartNumber(), result.getPartType(), status, dateType); 
			// Clicking the pane's search button in code runs its search with the seeded values,
			// with no input from the user.
			pane.getSearchButton().doClick();
		}
    }
    
	private String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getFrom() {
		return from;
	}

	public void setFrom(Date from) {
		this.from = from;
	}

	public Date getTo() {
		return to;
	}

	public void setTo(Date to) {
		this.to = to;
	}

	private String getDateType() {
		return dateType;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}
}
