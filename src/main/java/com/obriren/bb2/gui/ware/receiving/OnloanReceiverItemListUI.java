/*
 * Defines the header and the column layout for a paged table of on-loan receiver item rows. Its
 * own data methods return null and a count of zero, so on its own the class supplies no rows. The
 * home search panes subclass it anonymously and override the fetch and count with server queries.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.OnloanReceiverItemListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.LNRenderer;
import com.obriren.bb2.gui.swing.renderer.PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.ReceiverRenderer;
import com.obriren.bb2.gui.swing.renderer.ShipperRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class OnloanReceiverItemListUI extends AbstractListUI {

	/**
	 * Loads the table data using page provided; subclasses supply the query, this one returns null
	 *
	 * @param firstIndex the offset
	 * @param maxLength the pageSize
	 */
	public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
		// Paired with the zero from getTotalCount, this class alone yields no rows; subclasses
		// override both together so the count matches the pages fetched.
		return null;
	}

	/**
	 * Returns the total number of available vo, which will be used to compute PageCount.
	 */
	public int getTotalCount() throws ServerActionException {
		return 0;
	}

	/**
	 * Returns the <code>Header</code> for this UI
	 *
	 * @return the <code>Header</code> for this UI
	 */
	public String getHeaderTitle() {
		return WareHouseUtil.getString("OnloanReceiverItemListUI.OnloanReceiverItem");
	}

	/**
	 * Returns a TTable prepared for this type. It defines a table model with its columns and their attributes
	 * @return an instance of TTable
	 */
	protected TTable createTable(){
		// Each column is bound to a row property named with the bb2. prefix and labelled from the
		// warehouse string table. Several labels reuse keys owned by the receiver list, the
		// shipper item list and the shipper list, so editing those entries also relabels this
		// table.
		HyperElementTable table = new HyperElementTable();
		java.util.List<ElementAttribute> att = new ArrayList<ElementAttribute>();
		String prefix = "bb2.";
		att.add(HyperElementTable.createClientProperty(prefix+"receiverNumber", WareHouseUtil.getString("OnloanReceiverListUI.ReceiverNumber"),false,new ReceiverRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix+"receiverItemNumber", WareHouseUtil.getString("OnloanShipperItemListUI.Item"),false,new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix+"lnShipperNumber", WareHouseUtil.getString("OnloanReceiverListUI.OnloanShipperNumber"),false,new ShipperRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix+"lnNumber", WareHouseUtil.getString("OnloanReceiverItemListUI.Onloan"),false,new LNRenderer()));
		// The part column is keyed by a descriptor naming PartPK with partNumber and partType
		// rather than a single property, and is drawn by PartWithoutPARenderer; part type also has
		// its own plain column next to it.
		att.add(HyperElementTable.createClientProperty(prefix+"Object:com.obriren.bb2.common.PartPK:partNumber+partType", WareHouseUtil.getString("OnloanShipperItemListUI.PartNumber"),false,new PartWithoutPARenderer()));
		att.add(HyperElementTable.createClientProperty(prefix+"partType", WareHouseUtil.getString("OnloanShipperItemListUI.PartType"),false));
		att.add(HyperElementTable.createClientProperty(prefix+"custID", WareHouseUtil.getString("OnloanReceiverListUI.CustomerID"),false,new CVAddressRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix+"receivedBy", WareHouseUtil.getString("OnloanReceiverListUI.ReceivedBy"),false));
		att.add(HyperElementTable.createClientProperty(prefix+"dateReceived", WareHouseUtil.getString("OnloanReceiverListUI.DateReceived"),false,new DateRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix+"quantity", WareHouseUtil.getString("OnloanShipperItemListUI.Quantity"),false));
		att.add(HyperElementTable.createClientProperty(prefix+"quantityReceived", WareHouseUtil.getString("OnloanReceiverItemListUI.QuantityReceived"),false));
		att.add(HyperElementTable.createClientProperty(prefix+"unit", WareHouseUtil.getString("OnloanReceiverItemListUI.Unit"),false));

		// These three text columns use the overload with a trailing true and no renderer, unlike
		// the columns above.
		att.add(HyperElementTable.createClientProperty(prefix+"description", WareHouseUtil.getString("OnloanShipperListUI.Description"),false,true));
		att.add(HyperElementTable.createClientProperty(prefix+"comments", WareHouseUtil.getString("OnloanReceiverListUI.Comments"),false,true));
		att.add(HyperElementTable.createClientProperty(prefix+"notes", WareHouseUtil.getString("OnloanReceiverListUI.Notes"),false,true));
		// Attributes are registered against BB2Node in the order the list was built above, and
		// initExtendColumn runs only after all of them are registered.
		table.registerElementClassAttributes(BB2Node.class,att);
		table.initExtendColumn();
		return table;
	}

	/**
	 * Return the vo class
	 */
	protected Class getVOClass() {
		// Tells the base list which result type the rows hold.
		return OnloanReceiverItemListResult.class;
	}
}
