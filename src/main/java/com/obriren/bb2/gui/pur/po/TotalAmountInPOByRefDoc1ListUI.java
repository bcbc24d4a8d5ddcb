/*
 * An abstract list screen of purchase-order totals grouped by reference document, with rows typed
 * as TotalAmountInPOByRefDoc. createTable declares the reference-document column, the amount
 * columns (subtotal, discount, tax, grand total, received, open) and a Detail link column.
 * Clicking a Detail link passes the row's refdoc to showDetail, an empty hook a subclass
 * overrides.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.TotalAmountInPOByRefDoc;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class TotalAmountInPOByRefDoc1ListUI extends AbstractListUI {

	public TotalAmountInPOByRefDoc1ListUI() {
		super(false);
	}
	
	/**
	 * Must stay the class the hyperlink handler casts its clicked value to.
	 */
	protected Class getVOClass() {
		return TotalAmountInPOByRefDoc.class;
	}
	
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		final String prefix = "bb2.";
		ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
		// The refdoc column is declared with no renderer, unlike the amount columns, which each
		// format with NumberwithTwoRenderer.
		attribute.add(HyperElementTable.createClientProperty(
				prefix+"refdoc", 
				PurchasingUtil.getString("POWithVendorAmountListUI.Refdoc"),
				false));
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
				prefix+"grandTotal", 
				PurchasingUtil.getString("POWithVendorAmountListUI.grandTotal"),
				false, new NumberwithTwoRenderer()));
		attribute.add(HyperElementTable.createClientProperty(
				prefix+"totalReceived", 
				PurchasingUtil.getString("POWithVendorAmountListUI.totalReceived"),
				false, new NumberwithTwoRenderer()));
		attribute.add(HyperElementTable.createClientProperty(
				prefix+"totalOpen", 
				PurchasingUtil.getString("POWithVendorAmountListUI.totalOpen"),
				false, new NumberwithTwoRenderer()));
		// The Detail column key is "bb2.text:" plus the localized label, and setHyperAction below
		// builds the same string; if the two differ, clicking the link does not reach the action.
		attribute.add(HyperElementTable.createClientProperty(
				prefix+"text:"+PurchasingUtil.getString("POWithVendorAmountListUI.Detail"), 
				PurchasingUtil.getString("POWithVendorAmountListUI.Detail"),
				false, new CenteredHyperRenderer(), false, true));
		table.registerElementClassAttributes(attribute);
		table.setHyperAction(prefix+"text:"+PurchasingUtil.getString("POWithVendorAmountListUI.Detail"), new HyperLinkAction(){
			public void hyperLinkClicked(int row, int column, Object value) {
				TotalAmountInPOByRefDoc refDoc = (TotalAmountInPOByRefDoc) value;
				// Passes the row's reference document code, which is what a subclass's showDetail
				// receives.
				showDetail(refDoc.getRefdoc());
			}
		});
		table.initExtendColumn();
		return table;
	}
	
	/**
	 * Does nothing by default; a subclass overrides it to open the detail for the clicked
	 * reference document.
	 */
	protected void showDetail(String refdoc) {
		
	}
	
}
