/*
 * Defines the columns of the grid that lists a return-to-vendor shipper's items, with a renderer
 * per column, and supplies the description, comments and notes text shown for each row. The
 * columns are registered for BB2Node rows, whose user object getDescriptionForRow casts to
 * RtvShipperItemVO. Rows come from installTableData, which the detail screen calls with the
 * shipper's items.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.RtvShipperItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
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

public class RTVShipperItemTable extends HyperElementWithDescriptionTable {

	public RTVShipperItemTable(boolean isEditable) {

		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		
		// Columns appear in the order they are added: item number, part, part type, revision,
		// quantity, quantity shipped, serial, unit, price, discount, date and status.
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.rtvShipperItemNumber", WareHouseUtil
				.getString("ShipperItemTable.Item"), false,
				new CenteredRenderer()));
		
		// This key names a BB2Part built from partNumber, partType and partFrom, shown in one cell
		// by BB2PartWithoutPARenderer.
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", WareHouseUtil
						.getString("ShipperItemTable.Part"), false,
				new BB2PartWithoutPARenderer()));
		
		// The part-type heading comes from the accounting bundle, not the warehouse one.
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.partType", AccountingUtil
				.getString("ARInvoiceItemTable.PartType"), false,
				new CenteredRenderer()));
		
		attributes.add(HyperElementTable.createClientProperty(
			"bb2.revision", WareHouseUtil.getString("ShipperItemTable.Rev"),
				false, new RevRenderer()));
		
		attributes.add(HyperElementTable.createClientProperty("bb2.qty", WareHouseUtil
				.getString("RTVShipperItemTable.qty"), false,
				new RightRenderer()));

		// Quantity shipped is drawn by a ColorfulRenderer set to red.
		attributes.add(HyperElementTable.createClientProperty("bb2.qtyShip", WareHouseUtil
				.getString("ShipperItemTable.QtyShipped"), false,
				new ColorfulRenderer(Color.RED)));

		attributes.add(HyperElementTable.createClientProperty("bb2.serial", WareHouseUtil
				.getString("ShipperItemTable.Serial"), false));
		
		attributes.add(HyperElementTable.createClientProperty("bb2.unit", WareHouseUtil
				.getString("ShipperItemTable.Unit"), false, new CenteredRenderer()));
		
		// The price cell combines listPrice and apSub into one ControlledDecimalPriceAndTotal
		// value.
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:com.obriren.bb2.gui.base.ControlledDecimalPriceAndTotal:listPrice+apSub", WareHouseUtil
						.getString("ShipperItemTable.Price"), false, new RightRenderer()));
		
		// Discount and tax rate share one column. It takes no extra width and cannot be sorted,
		// and the rows grow to the height of its cells.
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:com.obriren.bb2.gui.base.QtyAndQty:discount+taxRate", WareHouseUtil
						.getString("ShipperItemTable.Discount"), false,
				new RightRenderer(), false, false, true));
		
		attributes.add(HyperElementTable.createClientProperty("bb2.dateShipped", WareHouseUtil
				.getString("ShipperItemTable.DateReq"), false,
				new DateRenderer()));
		
		attributes.add(HyperElementTable.createClientProperty("bb2.status", WareHouseUtil
				.getString("ShipperItemTable.Status"), false,
				new StatusRenderer()));

		// initExtendColumn is called only after all twelve columns are registered for BB2Node.
		registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
		setEditable(true);

	}

	@Override
	public Map<String, String> getDescriptionForRow(BB2Node node) {
		RtvShipperItemVO vo = (RtvShipperItemVO) node.getUserObject();
		Map<String, String> result = new HashMap<String, String>();
		// The description is always put, even when null; comments and notes are added only when
		// isNullObject returns false, so a row with neither yields a one-entry map.
		result.put(description, vo.getDescription());
		if (!ClientUtil.isNullObject(vo.getComments()))
			result.put(comments, vo.getComments());
		if (!ClientUtil.isNullObject(vo.getNotes()))
			result.put(notes, vo.getNotes());
		return result;
	}

}
