/*
 * Editable table for issuing stock from locations during QA. It shows the order, item, location
 * and on-hand quantity, plus a BigDecimal column for the new quantity issued and an issue-gap
 * column. The columns must be registered before initExtendColumn and setEditable run.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

import twaver.ElementAttribute;

public class QaIssuTable extends HyperElementTable{

	public QaIssuTable() {
		super();

		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

		attributes.add(HyperElementTable.createClientProperty("bb2.orderNumber",
                WareHouseUtil.getString("QaTable.Order"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.itemNumber",
                WareHouseUtil.getString("QaTable.Item"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.issuedLocate",
                WareHouseUtil.getString("QaTable.Location"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.availQty",
                WareHouseUtil.getString("QaIssuTable.Onhand"), false));
		// The only column with true as its third argument and BigDecimal as its value class. Its
		// key has no bb2. prefix, unlike the other columns.
		attributes.add(HyperElementTable.createClientProperty("newQtyIssued",
                WareHouseUtil.getString("QaIssuTable.NewQtyIssued"), true,BigDecimal.class,new RightRenderer(),true));
		// The key puts a translated text after bb2.text:, and the header comes from a different
		// resource key than that text.
		attributes.add(HyperElementTable.createClientProperty("bb2.text:" + WareHouseUtil.getString("QaIssuTable.IssueGap"),
                WareHouseUtil.getString("ShippingLocationsPane.IssueGap"), false,new CenteredHyperRenderer()));

		registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
		setEditable(true);

	}

}
