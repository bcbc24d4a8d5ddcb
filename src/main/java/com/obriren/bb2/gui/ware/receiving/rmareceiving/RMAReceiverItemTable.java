/*
 * Sets up the item grid for an RMA receiver and supplies the extra description text for each row.
 * The constructor builds a list of column attributes, each pairing a property key with a localized
 * header and, for most columns, a cell renderer. It registers the list for BB2Node rows and then
 * calls initExtendColumn. Each row's user object is an RMAReceiverItemVO, and getDescriptionForRow
 * reads it to fill the description, comments and notes entries.
 */
package com.obriren.bb2.gui.ware.receiving.rmareceiving;

import com.obriren.bb2.common.RMAReceiverItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ColorfulRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.ReceiveConditonRenderder;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.RMAReceiverRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import twaver.ElementAttribute;

public class RMAReceiverItemTable extends HyperElementWithDescriptionTable{

	/**
	 * Leaves out the receiver-number column.
	 */
	public RMAReceiverItemTable(boolean isEditable)
	{
		this(isEditable,false);
	}
	
	/**
	 * Column order is fixed. The receiver-number column, when requested, goes second, after the
	 * item ID, giving 15 columns instead of 14.
	 */
	public RMAReceiverItemTable(boolean isEditable,boolean showRmaReceiverNumber)
	{
		List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.itemNumber",WareHouseUtil.getString("ReceiverItemTable.ID"), false, new CenteredRenderer()));
		if( showRmaReceiverNumber )
		{
			attributes.add(HyperElementTable.createClientProperty("bb2.pk.receiverNumber",WareHouseUtil.getString("RMAReceiverItemTable.RMAReceiver"), false, new RMAReceiverRenderer()));
		}
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom",WareHouseUtil.getString("ReceiverItemTable.Part"), false, new BB2PartWithoutPARenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partType",WareHouseUtil.getString("ReceiverItemTable.Type"), false, new CenteredRenderer()));
		// The revision header is taken from the purchasing resources, while the other headers come
		// from warehouse resources.
		attributes.add(HyperElementTable.createClientProperty("bb2.revision",PurchasingUtil.getString("PurchaseOrderItemsTable.Rev"), false, new RevRenderer()));
		// The received quantity is drawn by a ColorfulRenderer set to red.
		attributes.add(HyperElementTable.createClientProperty("bb2.quantityRcv",WareHouseUtil.getString("ReceiverItemTable.QtyRec"), false, new ColorfulRenderer(Color.RED)));
		attributes.add(HyperElementTable.createClientProperty("bb2.price",WareHouseUtil.getString("ReceiverItemTable.CostUnit"), false, new ControlledDecimalRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.taxr", WareHouseUtil.getString("ReceiverItemTable.Tax"), false, new RightRenderer()));		
		attributes.add(HyperElementTable.createClientProperty("bb2.discount", WareHouseUtil.getString("ReceiverItemTable.Disc"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.quantityTraced",WareHouseUtil.getString("ReceiverItemTable.QtyTraced"), false, new RightRenderer()));
		// Serial is the only column created without a renderer argument.
		attributes.add(HyperElementTable.createClientProperty("bb2.serial",WareHouseUtil.getString("ReceiverItemTable.SerialID"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.condition",WareHouseUtil.getString("ReceiverItemTable.Condition"), false, new ReceiveConditonRenderder()));
		attributes.add(HyperElementTable.createClientProperty("bb2.CurrentCost",WareHouseUtil.getString("RMAReceiverItemTable.CurrentCost"), false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.salesCost",WareHouseUtil.getString("RMAReceiverItemTable.CostWhenSold"), false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.status",WareHouseUtil.getString("ReceiverItemTable.Status"), false, new StatusRenderer()));
		registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
		this.setEditable(true);
	}
	
	/**
	 * The node's user object must be an RMAReceiverItemVO or the cast throws. The description
	 * entry is always added, even when its value is null. Comments and notes are added only when
	 * ClientUtil.isNullObject rejects them as null, so the map holds one to three entries.
	 */
	public Map<String, String> getDescriptionForRow(BB2Node node) {
		RMAReceiverItemVO itemVo= (RMAReceiverItemVO)node.getUserObject();
		Map<String, String> result = new HashMap<String, String>();
		result.put(description, itemVo.getDescription());
		if (!ClientUtil.isNullObject(itemVo.getComments())) {
			result.put(comments, itemVo.getComments());
		}
		if (!ClientUtil.isNullObject(itemVo.getNotes())) {
			result.put(notes, itemVo.getNotes());
		}
		return result;
	}
}
