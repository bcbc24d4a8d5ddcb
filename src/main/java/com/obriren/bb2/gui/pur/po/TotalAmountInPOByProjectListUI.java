/*
 * An abstract list screen of purchase-order totals grouped by project, with rows typed as
 * TotalAmountInPOByRefDoc. createTable declares the columns: project, project description,
 * subtotal, discount, tax, received, open, freight and grand total, then a Detail link column.
 * Clicking a Detail link casts the row value to TotalAmountInPOByRefDoc and passes its project to
 * showDetail, which does nothing here, so a subclass overrides it to open a detail view.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.TotalAmountInPOByRefDoc;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.ProjectRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class TotalAmountInPOByProjectListUI extends AbstractListUI {

	public TotalAmountInPOByProjectListUI() {
		super(false);
	}
	
	/**
	 * The hyperlink handler below casts each clicked value to this class, so the two must agree.
	 */
	protected Class getVOClass() {
		return TotalAmountInPOByRefDoc.class;
	}
	
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		// Every column key is this prefix plus a property name, for example "bb2.subTotal".
		final String prefix = "bb2.";
		ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
		attribute.add(HyperElementTable.createClientProperty(
				prefix+"project", 
				PurchasingUtil.getString("POWithVendorAmountListUI.Project"),
				false, new ProjectRenderer()));
		// The description column passes two booleans instead of a renderer, unlike the amount
		// columns, which each format with NumberwithTwoRenderer.
		attribute.add(HyperElementTable.createClientProperty(
				prefix+"projectDescription", 
				PurchasingUtil.getString("POWithVendorAmountListUI.ProjectDescription"),
				false, true));		
		attribute.add(HyperElementTable.createClientProperty(
				prefix+"subTotal", 
				PurchasingUtil.getString("POWithVendorAmountListUI.subTotal"),
				false, new NumberwithTwoRenderer()));
		attribute.add(HyperElementTable.createClientProperty(
				prefix+"totalDiscount", 
				PurchasingUtil.getString("POWithVendorAmountListUI.totalDiscount"),
				false, new NumberwithTwoRenderer()));
		attribute.add(HyperElementTable.createClientProperty(
				prefix+"totalTax", 
				PurchasingUtil.getString("POWithVendorAmountListUI.totalTax"),
				false, new NumberwithTwoRenderer()));
		attribute.add(HyperElementTable.createClientProperty(
				prefix+"totalReceived", 
				PurchasingUtil.getString("POWithVendorAmountListUI.totalReceived"),
				false, new NumberwithTwoRenderer()));
		attribute.add(HyperElementTable.createClientProperty(
				prefix+"totalOpen", 
				PurchasingUtil.getString("POWithVendorAmountListUI.totalOpen"),
				false, new NumberwithTwoRenderer()));

		attribute.add(HyperElementTable.createClientProperty(
				prefix+"totalFreight", 
				PurchasingUtil.getString("POWithVendorAmountListUI.Freight"),
				false, new NumberwithTwoRenderer()));

		attribute.add(HyperElementTable.createClientProperty(
				prefix+"grandTotal", 
				PurchasingUtil.getString("POWithVendorAmountListUI.grandTotal"),
				false, new NumberwithTwoRenderer()));
		// The Detail key is built from the localized label text, "bb2.text:" followed by the
		// label; the same expression is repeated for setHyperAction, and both must stay identical
		// for the click to reach the action.
		attribute.add(HyperElementTable.createClientProperty(
				prefix+"text:"+PurchasingUtil.getString("POWithVendorAmountListUI.Detail"), 
				PurchasingUtil.getString("POWithVendorAmountListUI.Detail"),
				false, new CenteredHyperRenderer(), false, true));
		table.registerElementClassAttributes(attribute);
		table.setHyperAction(prefix+"text:"+PurchasingUtil.getString("POWithVendorAmountListUI.Detail"), new HyperLinkAction(){
			public void hyperLinkClicked(int row, int column, Object value) {
				TotalAmountInPOByRefDoc refDoc = (TotalAmountInPOByRefDoc) value;
				// The row's project code is passed on, even though showDetail's parameter is named
				// refdoc.
				showDetail(refDoc.getProject());
			}
		});
		table.initExtendColumn();
		return table;
	}
	
	/**
	 * Empty hook for the Detail link; a subclass fills it in to react to the clicked project.
	 */
	protected void showDetail(String refdoc) {
		
	}
	
}
