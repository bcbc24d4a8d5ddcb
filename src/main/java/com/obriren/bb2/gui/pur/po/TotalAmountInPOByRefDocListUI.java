/*
 * Abstract list screen that shows TotalAmountInPOByRefDoc rows in a HyperElementTable. createTable
 * registers one column per "bb2."-prefixed property: the related document, eight amount columns
 * drawn by NumberwithTwoRenderer, and a clickable Detail link column. A click on that link hands
 * the row's related document to showDetail. Here showDetail does nothing, so a concrete subclass
 * must override it and also supply the data.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.TotalAmountInPOByRefDoc;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class TotalAmountInPOByRefDocListUI extends AbstractListUI {

	public TotalAmountInPOByRefDocListUI() {
		super(false);
	}

	@SuppressWarnings("unchecked")
    @Override
    protected Class getVOClass() {
    	// Declares TotalAmountInPOByRefDoc as the row class; the click handler below casts to the
    	// same type.
    	return TotalAmountInPOByRefDoc.class;
    }
	
	@SuppressWarnings("unchecked")
    @Override
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        // Every attribute key and the hyperlink key share this prefix, so changing it in one place
        // alone breaks the match between the link column and its action.
        String prefix = "bb2.";       
		ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
		// The order of these add calls is the column order on screen, starting with the centered
		// related-document column.
		attribute.add(HyperElementTable.createClientProperty(prefix + "relatedDoc", PurchasingUtil.getString("POWithVendorAmountListUI.Refdoc"), false, new CenteredRenderer()));
		attribute.add(HyperElementTable.createClientProperty(prefix + "subTotal", PurchasingUtil.getString("POWithVendorAmountListUI.subTotal"), false, new NumberwithTwoRenderer()));
		attribute.add(HyperElementTable.createClientProperty(prefix + "totalDiscount", PurchasingUtil.getString("POWithVendorAmountListUI.totalDiscount"), false, new NumberwithTwoRenderer()));
		attribute.add(HyperElementTable.createClientProperty(prefix + "totalTax", PurchasingUtil.getString("POWithVendorAmountListUI.totalTax"), false, new NumberwithTwoRenderer()));
		attribute.add(HyperElementTable.createClientProperty(prefix + "totalFreight", PurchasingUtil.getString("POWithVendorAmountListUI.totalFreight"), false, new NumberwithTwoRenderer()));
		attribute.add(HyperElementTable.createClientProperty(prefix + "grandTotal", PurchasingUtil.getString("POWithVendorAmountListUI.grandTotal"), false, new NumberwithTwoRenderer()));
		attribute.add(HyperElementTable.createClientProperty(prefix + "totalReceived", PurchasingUtil.getString("POWithVendorAmountListUI.totalReceived"), false, new NumberwithTwoRenderer()));
		attribute.add(HyperElementTable.createClientProperty(prefix + "totalOpen", PurchasingUtil.getString("POWithVendorAmountListUI.totalOpen"), false, new NumberwithTwoRenderer()));
		attribute.add(HyperElementTable.createClientProperty(prefix + "totalDue", PurchasingUtil.getString("POWithVendorAmountListUI.totalDue"), false, new NumberwithTwoRenderer()));
		// The link column's key is "bb2.text:" plus the localized Detail label. Its last two
		// boolean arguments set it apart from the data columns above.
		attribute.add(HyperElementTable.createClientProperty(prefix + "text:" + PurchasingUtil.getString("POWithVendorAmountListUI.Detail"), PurchasingUtil.getString("POWithVendorAmountListUI.Detail"), false, new CenteredHyperRenderer(), false, true));
		table.registerElementClassAttributes(attribute);
		// The key is rebuilt from the same prefix and the same message so that the action attaches
		// to the Detail column registered above.
		table.setHyperAction(prefix + "text:" + PurchasingUtil.getString("POWithVendorAmountListUI.Detail"), 
				new HyperLinkAction(){

					@Override
                    public void hyperLinkClicked(int row, int column, Object value) {
						// The value for a click is cast to the whole row object, not a cell value,
						// and only its related document is passed on.
						TotalAmountInPOByRefDoc refDoc = (TotalAmountInPOByRefDoc)value;
						showDetail(refDoc.getRelatedDoc());
	                    
                    }
		});
		// Runs after the attributes and the hyperlink action are registered, as the last step
		// before the table is returned.
		table.initExtendColumn();
        return table;
    }

	/**
	 * Empty default: a Detail click has no effect unless a subclass overrides this.
	 */
	protected void showDetail(String refdoc){};
	
}
