/*
 * Abstract list screen for TotalAmountInPOByRefDoc rows. It works like the reference-document list
 * but has fewer amount columns and no tax or freight. The related-document column uses the
 * RelatedDoc heading and no custom renderer. The Detail link column passes the clicked row's
 * related document to showDetail. TotalAmountInPOByRelatedDocSearchPane overrides showDetail to
 * open an item list, and it also supplies the count and paged query.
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

public abstract class TotalAmountInPOByRelatedDocListUI extends AbstractListUI {

	public TotalAmountInPOByRelatedDocListUI() {
		super(false);
	}

	@SuppressWarnings("unchecked")
    @Override
    protected Class getVOClass() {
    	// Uses the same row class as the reference-document list, so both screens read the same
    	// properties.
    	return TotalAmountInPOByRefDoc.class;
    }
	
	@SuppressWarnings("unchecked")
    @Override
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        String prefix = "bb2.";       
		ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
		// No renderer is passed here, unlike every other column, so this column is drawn by the
		// table's default.
		attribute.add(HyperElementTable.createClientProperty(prefix + "relatedDoc", PurchasingUtil.getString("POWithVendorAmountListUI.RelatedDoc"), false));
		// Six amount columns follow in this order; removing one shifts the columns after it but
		// not the link action, which is keyed by name.
		attribute.add(HyperElementTable.createClientProperty(prefix + "subTotal", PurchasingUtil.getString("POWithVendorAmountListUI.subTotal"), false, new NumberwithTwoRenderer()));
		attribute.add(HyperElementTable.createClientProperty(prefix + "totalDiscount", PurchasingUtil.getString("POWithVendorAmountListUI.totalDiscount"), false, new NumberwithTwoRenderer()));
		attribute.add(HyperElementTable.createClientProperty(prefix + "grandTotal", PurchasingUtil.getString("POWithVendorAmountListUI.grandTotal"), false, new NumberwithTwoRenderer()));
		attribute.add(HyperElementTable.createClientProperty(prefix + "totalReceived", PurchasingUtil.getString("POWithVendorAmountListUI.totalReceived"), false, new NumberwithTwoRenderer()));
		attribute.add(HyperElementTable.createClientProperty(prefix + "totalOpen", PurchasingUtil.getString("POWithVendorAmountListUI.totalOpen"), false, new NumberwithTwoRenderer()));
		attribute.add(HyperElementTable.createClientProperty(prefix + "totalDue", PurchasingUtil.getString("POWithVendorAmountListUI.totalDue"), false, new NumberwithTwoRenderer()));
		// "bb2.text:" plus the localized Detail label is both the column key and the key given to
		// setHyperAction.
		attribute.add(HyperElementTable.createClientProperty(prefix + "text:" + PurchasingUtil.getString("POWithVendorAmountListUI.Detail"), PurchasingUtil.getString("POWithVendorAmountListUI.Detail"), false, new CenteredHyperRenderer(), false, true));
		table.registerElementClassAttributes(attribute);
		table.setHyperAction(prefix + "text:" + PurchasingUtil.getString("POWithVendorAmountListUI.Detail"), 
				new HyperLinkAction(){

					@Override
                    public void hyperLinkClicked(int row, int column, Object value) {
						// The clicked row is cast to TotalAmountInPOByRefDoc, and its
						// getRelatedDoc value becomes the argument to showDetail.
						TotalAmountInPOByRefDoc refDoc = (TotalAmountInPOByRefDoc)value;
						showDetail(refDoc.getRelatedDoc());
	                    
                    }
		});
		// Called only after attributes and the link action are registered.
		table.initExtendColumn();
        return table;
    }

	/**
	 * No-op by default; the anonymous subclass in TotalAmountInPOByRelatedDocSearchPane replaces
	 * it.
	 */
	protected void showDetail(String refdoc){};
	
}
