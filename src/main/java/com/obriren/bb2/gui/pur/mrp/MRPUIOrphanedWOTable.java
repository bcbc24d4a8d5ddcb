/*
 * Shows the work orders behind demand that is not yet set up for one MRP item, one row per BB2Node
 * whose user object is a WorkOrderNotSetupResult. The constructor declares the columns, then adds
 * a data box listener that reacts only to added nodes. For each added node, the listener writes a
 * delivery string to the node's deliveryDate client property, combining the delivery date with the
 * delay in days. It turns the string red when the row's work order line is the MRP item's short or
 * late line. Because the listener handles additions only, it is attached inside the constructor,
 * before callers can load rows.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.common.WorkOrderNotSetupResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.SingleRefDocRenderer;

import java.util.ArrayList;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

public class MRPUIOrphanedWOTable extends MRPUITable {

	/**
	 * Without an MRP item, mrp is null, so the late check is skipped and every delivery cell stays
	 * uncoloured.
	 */
	public MRPUIOrphanedWOTable() {
		this(null);
	}

	/**
	 * @param mrpItem
	 */
	public MRPUIOrphanedWOTable(MrpItemResult mrpItem) {
		super(mrpItem);

		ArrayList<ElementAttribute> attrs = new ArrayList<ElementAttribute>();

		attrs.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.OrderPK(java.lang.Object):workOrderItemPk",
				PurchasingUtil.getString("SingleMrpUITables.WO_4") , false, new SingleRefDocRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partPk+partFrom",
				PurchasingUtil.getString("SingleMrpUITables.Part_4") , false, new BB2PartRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.description",
				PurchasingUtil.getString("SingleMrpUITables.Description_4") , false, true));
		attrs.add(HyperElementTable.createClientProperty("bb2.workOrderItemQuantity",
				PurchasingUtil.getString("SingleMrpUITables.Qty_4") , false, new NumberwithTwoRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.quantityAsm",
				PurchasingUtil.getString("SingleMrpUITables.ASM") , false, new NumberwithTwoRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.quantityOnDemand",
				PurchasingUtil.getString("SingleMrpUITables.QtyNotAssembled") , false, new NumberwithTwoRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.refDoc1",
				PurchasingUtil.getString("SingleMrpUITables.RefDoc1_4") , false, new SingleRefDocRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.refDoc2",
				PurchasingUtil.getString("SingleMrpUITables.RefDoc2_4") , false, new SingleRefDocRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.startDate",
				PurchasingUtil.getString("SingleMrpUITables.StartDate") , false, new DateRenderer()));
		// This key has no bb2. prefix because its value is not read from the row object; the
		// listener puts the finished text on the node under exactly this key.
		attrs.add(HyperElementTable.createClientProperty("deliveryDate",
				PurchasingUtil.getString("SingleMrpUITables.Delivery_4") , false, new CenteredRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.arriveDate",
				PurchasingUtil.getString("PurchaseOrderItemsTable.ArrivalDate"), false, new DateRenderer()));
		
		attrs.add(HyperElementTable.createClientProperty("bb2.quantityDemanded",
				PurchasingUtil.getString("SingleMrpUITables.DemandQty_4") , false, new NumberwithTwoRenderer()));

		// The columns apply to BB2Node elements, which is also the type the listener assumes for
		// every added element.
		this.registerElementClassAttributes(BB2Node.class, attrs);

		initExtendColumn();
		
		this.getDataBox().addDataBoxListener(new DataBoxAdapter() {

			@Override
			public void elementAdded(DataBoxEvent e) {
				BB2Node node = (BB2Node) e.getElement();
				// The user object must be a WorkOrderNotSetupResult; anything else fails here with
				// ClassCastException.
				WorkOrderNotSetupResult item = (WorkOrderNotSetupResult) node.getUserObject();
				
				boolean isLate = false;
				
				// Both the work order number and the work order item number must equal,
				// case-insensitively, the order and item number of the short line, or failing that
				// of the late line; e.g. a late line WO55 / 1 marks a row wo55 / 1.
				if(mrp != null) {
					if(mrp.getShortItemPk() != null) {
						if( item.getWorkOrderItemPk().getWorkOrderNumber().equalsIgnoreCase(mrp.getShortItemPk().getOrderNumber()) ) {
							if( item.getWorkOrderItemPk().getWorkOrderItemNumber().equalsIgnoreCase(mrp.getShortItemPk().getItemNumber()) ) {
								isLate = true;
							}
						}
					}
					
					// Skipped once the short line has matched, since a second match would change
					// nothing.
					if(!isLate) {
						if(mrp.getLateItemPk() != null) {
							if( item.getWorkOrderItemPk().getWorkOrderNumber().equalsIgnoreCase(mrp.getLateItemPk().getOrderNumber()) ) {
								if( item.getWorkOrderItemPk().getWorkOrderItemNumber().equalsIgnoreCase(mrp.getLateItemPk().getItemNumber()) ) {
									isLate = true;
								}
							}
						}
					}
				}
				
				// With delivery date D and 2 delay days this yields D's local date string followed
				// by " + 2" and the localized days suffix.
				String dateStr = ClientUtil.getDateLocalString(item.getDeliveryDate()) + " + " + item.getDelayDays() + PurchasingUtil.getString("SingleMrpUITables.days");
				
				// Late rows get the text inside HTML red font markup; all other rows show it
				// unchanged.
				if(isLate) {
					if( !"".equalsIgnoreCase(dateStr) ) {
						dateStr = "<html><font color=red>" + dateStr + "</font></html>";
					}
				}
				
				node.putClientProperty("deliveryDate", dateStr);
			}
		});
	}
}
