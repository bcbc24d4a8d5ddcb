/*
 * Table of parts awaiting SIP audit: the constructor builds nine column attributes, registers them
 * for BB2Node rows and then sets up the extended columns.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.PartFromRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.InPFSipRenderer;
import com.obriren.bb2.gui.swing.renderer.InSipRenderer;
import com.obriren.bb2.gui.swing.renderer.InSoSipRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.List;

import twaver.ElementAttribute;

/**
 * For registered element attribute in table.
 */
public class AuditInSIPReportTable extends HyperElementTable {

	@SuppressWarnings("unchecked")
	public AuditInSIPReportTable() {
		super();
		// Attributes are collected here in the order they are added, starting with the part and
		// ending with the two costs.
		List<ElementAttribute> att = new ArrayList<ElementAttribute>();
		// Every property key is this prefix plus a property name, so "bb2." plus "onhand" gives
		// "bb2.onhand"; changing the prefix changes all nine keys.
		String prefix = "bb2.";

		// removeLastColon is applied only to the part and part-from labels, which reuse keys of
		// InventoryReportTable and of the SIP audit search pane.
		att.add(createClientProperty(prefix + "pk",
				StringUtil.removeLastColon(WareHouseUtil.getString("InventoryReportTable.Part")), false,
				new PartRenderer()));

		att.add(createClientProperty(prefix + "partFrom", StringUtil.removeLastColon(
				WareHouseUtil.getString("InventoryHomePageSearchInSIPNeedtobeAuditReportPane.PartFrom")),
				false, new PartFromRenderer()));
		
		// Unlike the other columns, the description passes a boolean instead of a renderer.
		att.add(createClientProperty(prefix + "partDescription",
				WareHouseUtil.getString("AuditInSIPReportTable.Description"), false, true));

		att.add(createClientProperty(prefix + "totSoSIPQty",
				WareHouseUtil.getString("AuditInSIPReportTable.TotalSOSIPQty"), false, new InSoSipRenderer()));

		att.add(createClientProperty(prefix + "totPFSIPQty",
				WareHouseUtil.getString("AuditInSIPReportTable.TotalPFSIPQty"), false, new InPFSipRenderer()));

		att.add(createClientProperty(prefix + "totInSIPQty",
				WareHouseUtil.getString("AuditInSIPReportTable.TotalInSIPQty"), false, new InSipRenderer()));

		att.add(createClientProperty(prefix + "onhand",
				WareHouseUtil.getString("AuditInSIPReportTable.Onhand"), false, new OnHandRenderer()));

		// Each cost column gets its own ControlledDecimalRenderer instance.
		att.add(createClientProperty(prefix + "avgCost",
				WareHouseUtil.getString("AuditInSIPReportTable.AvgCost"), false, new ControlledDecimalRenderer()));

		att.add(createClientProperty(prefix + "stdCost",
				WareHouseUtil.getString("AuditInSIPReportTable.StdCost"), false, new ControlledDecimalRenderer()));

		// initExtendColumn runs only after this registration.
		this.registerElementClassAttributes(BB2Node.class, att);

		initExtendColumn();
	}
}
