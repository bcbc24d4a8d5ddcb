/*
 * Base list view for inspection conformance report search results, tying the IcrListResult row
 * type and the ICR action manager to a read-only table. That table shows report number, date,
 * order links, vendor, status, close-out date and comments, with the two vendor columns grouped
 * under one shared header. Subclasses supply the rest of the list behaviour.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.IcrListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.IRRenderer;
import com.obriren.bb2.gui.swing.renderer.PoRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;
import com.obriren.bb2.gui.swing.renderer.WORenderer;

import java.util.ArrayList;
import java.util.List;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class IcrListUI extends AbstractListUI {

	@Override
	protected Class getVOClass() {
		return IcrListResult.class;
	}

	@Override
	protected AbstractActionManager createActionManager() {
		return new IcrActionManager(this);
	}

	/**
	 * Every column is read-only, and the renderers on the number and order columns turn those
	 * cells into links.
	 */
	@Override
	protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        
        List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
        attributes.add(HyperElementTable.createClientProperty(prefix + "icrNumber", getI18NString("IcrNumber"), false, new IRRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "icrDate", getI18NString("IcrDate"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "purchaseOrder", getI18NString("PurchaseOrder"), false,new PoRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "workOrder", getI18NString("WorkOrder"), false, new WORenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "vendorId", getI18NString("VendorId"), false, new VendorRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "vendorName", getI18NString("VendorName"), false, new LeftRenderer(), true));
        attributes.add(HyperElementTable.createClientProperty(prefix + "status", getI18NString("Status"), false, new StatusRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "closedOutDate", getI18NString("ClosedOutDate"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "comments", getI18NString("Comments"), false, new CenteredRenderer(), true));
        
        table.registerElementClassAttributes(attributes);
        table.initExtendColumn();
        // Indexes 4 and 5 are zero-based positions in the attribute list, which are vendorId and
        // vendorName, so reordering the list above means changing these indexes too.
        ClientUtil.setGroupColumnForTable(table, new int[]{4,5}, QualityUtil.getString("IcrListUI.Vendor"));
        return table;
	}

	/**
	 * Column titles are looked up under "IcrListUI." keys, so "Status" becomes "IcrListUI.Status".
	 */
	private String getI18NString(String str) {
		return QualityUtil.getString("IcrListUI." + str);
	}
}
