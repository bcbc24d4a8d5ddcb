/*
 * Abstract list view over NCQRejectResult rows, showing one line per non-conformance code with its
 * description, reject quantity and reject rate. Because the class is abstract, a concrete subclass
 * is needed before it can be shown.
 */
package com.obriren.bb2.gui.quality.nc;

import com.obriren.bb2.common.NCQRejectResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.renderer.NCRCodeDescriptionRenderer;
import com.obriren.bb2.gui.swing.renderer.NcCodeRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class NCCodeRejectRateListUI extends AbstractListUI {

	public NCCodeRejectRateListUI() {
		super(false);
	}

	protected Class getVOClass() {
		return NCQRejectResult.class;
	}

	/**
	 * Defines four columns for BB2Node elements: the code, its description, the reject quantity
	 * and the reject percent. Names with the bb2. prefix address client properties of each node,
	 * while the description column reads the node's text property through its own renderer.
	 */
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();

		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		String prefix = "bb2.";
		att.add(HyperElementTable.createClientProperty(prefix
				+ "nonConformanceCode", QualityUtil
				.getString("NCCodeRejectRateListUI.nonConformanceCode"), false,
				new NcCodeRenderer()));		

		att.add(HyperElementTable.createClientProperty("text", QualityUtil
				.getString("NCCodeRejectRateListUI.Discription"), false,
				new NCRCodeDescriptionRenderer(),true));

		att.add(HyperElementTable.createClientProperty(prefix
				+ "rejectQuantity", QualityUtil
				.getString("NCCodeRejectRateListUI.RejectQuantity"), false,
				new NumberRenderer()));

		att.add(HyperElementTable.createClientProperty(prefix
				+ "rejectPercent", QualityUtil
				.getString("NCCodeRejectRateListUI.RejectRate"), false,
				new NumberRenderer()));

		table.registerElementClassAttributes(BB2Node.class, att);

		table.initExtendColumn();

		return table;
	}
}
