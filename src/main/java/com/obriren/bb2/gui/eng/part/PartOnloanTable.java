/*
 * Defines the columns of a table that lists the shipper items a part is on loan through. Each
 * column reads a "bb2."-prefixed key from a BB2Node row and shows it under a localized header,
 * with a renderer for all but the quantity column. The on-loan detail window and its printed
 * report both build this table, so a column change shows in both.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.ShipperRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class PartOnloanTable extends HyperElementTable {

	public PartOnloanTable() {
		super();

		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		// Shared by all six keys below, so each key used here is the prefix plus the name after
		// it.
		String prefix = "bb2.";

		att.add(createClientProperty(prefix + "pk.lnShipperNumber", EngineeringUtil.getString("PartOnloanTable.OnloanShipperNumber"), false, new ShipperRenderer()));
		att.add(createClientProperty(prefix + "pk.lnShipperItemNumber", EngineeringUtil.getString("PartOnloanTable.OnloanItem"), false, new CenteredRenderer()));
		att.add(createClientProperty(prefix + "qty", EngineeringUtil.getString("PartOnloanTable.Qty"), false));
		att.add(createClientProperty(prefix + "customerId", EngineeringUtil.getString("PartOnloanTable.CusomerID"), false, new CVAddressRenderer()));
		att.add(createClientProperty(prefix + "shipDate", EngineeringUtil.getString("PartOnloanTable.ShipDate"), false, new DateRenderer()));
		att.add(createClientProperty(prefix + "status", EngineeringUtil.getString("PartOnloanTable.Status"), false, new CenteredRenderer()));

		// These six attributes are registered for rows of the BB2Node class only.
		registerElementClassAttributes(BB2Node.class, att);

		// Runs last, once all six columns have been registered.
		initExtendColumn();
	}

}
