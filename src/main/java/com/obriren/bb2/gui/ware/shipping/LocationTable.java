/*
 * Defines the columns of an editable table of stock locations, where each row is a BB2Node. The
 * constructor builds an ordered list of attributes, registers it for BB2Node, then sets up the
 * extra columns and turns on editing. Which columns appear depends on the isWO flag and on a
 * company setting that is read once, when the table is built.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberWithoutTailZeroRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

import twaver.ElementAttribute;

public class LocationTable extends HyperElementTable {
	/**
	 * Client property key for the entered-quantity column. Both branches of the constructor use
	 * this key, so callers can read the amount by this name in either mode.
	 */
	public static final String NEW_QTYSHIPPED = "newQtyShipped";

	public LocationTable(boolean isWO) {
		ArrayList<ElementAttribute> attributes = new ArrayList<>();

		ElementAttribute att = createClientProperty("bb2.pk.location", WareHouseUtil.getString("ShippingLocationsPane.Location"), false, true);
		att.setRowPackParticipable(true);
		att.setExtraWidthAssignable(true);
		attributes.add(att);

		att = createClientProperty("bb2.onHandQuantity", WareHouseUtil.getString("ShippingLocationsPane.OnHand"), false, BigDecimal.class, new NumberWithoutTailZeroRenderer());
		att.setRowPackParticipable(true);
		attributes.add(att);

		// The average-cost column is added only when the company keeps costs separately per
		// warehouse. The setting is read once here, so a table that already exists keeps its
		// columns even if the setting changes later.
		if(CompanySettingServerActionManager.getInstance().isSeparateCostBetweenWarehouse()) {
			att = createClientProperty("bb2.averageCost", EngineeringUtil.getString("PartOnhandUITable.AverageCost"), false, BigDecimal.class, new RightRenderer(), true);
			attributes.add(att);
		}
		
		// When isWO is false, the quantity column gets the "New" label and is followed by the box
		// and "of box" Integer columns. When isWO is true, the same key gets the "NewIssued" label
		// and is followed by an issue-gap column drawn with CenteredHyperRenderer.
		if (!isWO) {
			att = createClientProperty(NEW_QTYSHIPPED, WareHouseUtil.getString("ShippingLocationsPane.New"), true, BigDecimal.class, new RightRenderer(), true);
			attributes.add(att);

			att = createClientProperty("box", WareHouseUtil.getString("ShippingLocationsPane.Box"), true, Integer.class);
			attributes.add(att);

			att = createClientProperty("ofBox", WareHouseUtil.getString("ShippingLocationsPane.ofBox"), true, Integer.class);
			attributes.add(att);
		} else {
			att = createClientProperty(NEW_QTYSHIPPED, WareHouseUtil.getString("ShippingLocationsPane.NewIssued"), true, BigDecimal.class, new RightRenderer(), true);
			attributes.add(att);

			// This column's key contains a localized string after the "bb2.text:" prefix, so the
			// key itself depends on the resource bundle.
			att = createClientProperty("bb2.text:" + WareHouseUtil.getString("QaIssuTable.IssueGap"), WareHouseUtil.getString("ShippingLocationsPane.IssueGap"), false, new CenteredHyperRenderer());
			attributes.add(att);
		}

		// Registration happens only after every attribute has been collected. The extra columns
		// are then set up and editing is enabled.
		registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
		setEditable(true);
	}

}
