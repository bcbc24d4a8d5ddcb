/*
 * Sets up the columns of the on-loan shipper item table and supplies the description text shown
 * for each row. The constructor registers thirteen attributes for BB2Node and enables extra
 * columns and editing. getDescriptionForRow reads the OnloanShipperItemVO from a node and builds
 * the text map the superclass displays.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.OnloanShipperItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ControlledDecimalPriceAndTotal;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ColorfulRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import twaver.ElementAttribute;

@SuppressWarnings("unchecked")
public class OnLoanShipperItemTable extends HyperElementWithDescriptionTable {

	public OnLoanShipperItemTable(boolean isEditable) {
		ArrayList<ElementAttribute> attributes = new ArrayList<>();

		// The item number column carries the "bb2.pk." prefix, which is also used for the location
		// key in LocationTable.
		ElementAttribute att = createClientProperty("bb2.pk.lnShipperItemNumber", WareHouseUtil.getString("ShipperItemTable.Item"), false, new CenteredRenderer());
		attributes.add(att);

		// This key names a class followed by a "+"-joined field list. One cell combines the
		// partNumber, partType and partFrom of a BB2Part and is drawn by BB2PartWithoutPARenderer.
		att = createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", WareHouseUtil.getString("ShipperItemTable.Part"), false, new BB2PartWithoutPARenderer());
		attributes.add(att);

		att = createClientProperty("bb2.partType", AccountingUtil.getString("ARInvoiceItemTable.PartType"), false, new CenteredRenderer());
		attributes.add(att);

		att = createClientProperty("bb2.revision", WareHouseUtil.getString("ShipperItemTable.Rev"), false, new RevRenderer());
		attributes.add(att);

		att = createClientProperty("bb2.loanQuantity", WareHouseUtil.getString("ShipperItemTable.loanQuantity"), false, new RightRenderer());
		attributes.add(att);

		// Shipped and received quantities are both drawn by a ColorfulRenderer given Color.red.
		att = createClientProperty("bb2.quantityShip", WareHouseUtil.getString("ShipperItemTable.QtyShipped"), false, new ColorfulRenderer(Color.red));
		attributes.add(att);

		att = createClientProperty("bb2.quantityRec", WareHouseUtil.getString("ShipperItemTable.QtyRec"), false, new ColorfulRenderer(Color.red));
		attributes.add(att);

		att = createClientProperty("bb2.serialNumber", WareHouseUtil.getString("ShipperItemTable.Serial"), false);
		attributes.add(att);

		att = createClientProperty("bb2.unit", WareHouseUtil.getString("ShipperItemTable.Unit"), false, new CenteredRenderer());
		attributes.add(att);

		// The price cell is a ControlledDecimalPriceAndTotal built from listPrice and paid,
		// declared with that class as its value type.
		att = createClientProperty("bb2.Object:com.obriren.bb2.gui.base.ControlledDecimalPriceAndTotal:listPrice+paid", WareHouseUtil.getString("ShipperItemTable.Price"), false, ControlledDecimalPriceAndTotal.class, new RightRenderer());
		attributes.add(att);

		// The discount cell is a QtyAndQty built from discount and taxRate. It is the only column
		// here that passes the three extra boolean arguments.
		att = createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndQty:discount+taxRate", WareHouseUtil.getString("ShipperItemTable.Discount"), false, new RightRenderer(), false, false, true);
		attributes.add(att);

		// The dateShipped value appears under the ShipperItemTable.DateReq label.
		att = createClientProperty("bb2.dateShipped", WareHouseUtil.getString("ShipperItemTable.DateReq"), false, new DateRenderer());
		attributes.add(att);

		att = createClientProperty("bb2.status", WareHouseUtil.getString("ShipperItemTable.Status"), false, new StatusRenderer());
		attributes.add(att);

		registerElementClassAttributes(BB2Node.class, attributes);

		initExtendColumn();

		setEditable(true);
	}

	/**
	 * The row's user object must be an OnloanShipperItemVO. The description entry is always put,
	 * even when it is null. Comments and private notes are added only when ClientUtil.isNullObject
	 * rejects them. Example: an item with description "Bolt", no comments and the note "fragile"
	 * gives a map with only the description and notes keys. The keys are the description, comments
	 * and notes fields this class inherits.
	 */
	@Override
	public Map<String, String> getDescriptionForRow(BB2Node node) {
		OnloanShipperItemVO itemVo = (OnloanShipperItemVO) node.getUserObject();
		Map<String, String> result = new HashMap<>();
		result.put(description, itemVo.getDescription());
		if (!ClientUtil.isNullObject(itemVo.getShipperItemComments())) {
			result.put(comments, itemVo.getShipperItemComments());
		}
		if (!ClientUtil.isNullObject(itemVo.getShipperItemPrivateNotes())) {
			result.put(notes, itemVo.getShipperItemPrivateNotes());
		}

		return result;
	}

}
