/*
 * Shows the sales order lines behind orphaned demand for one MRP item, one row per BB2Node whose
 * user object is a SalesOrderOrphanedResult. The constructor declares the columns and then
 * attaches a listener to the table's data box. Each time a node is added, the listener builds the
 * delivery text from the row's delivery date and delay days and stores it on the node under the
 * deliveryDate key. That text is coloured red when the row's sales order line matches the MRP
 * item's short or late line.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.common.SalesOrderOrphanedResult;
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

public class MRPUIOrphanedSOTable extends MRPUITable {

	/**
	 * With no MRP item, mrp stays null and the listener below never marks a row red.
	 */
	public MRPUIOrphanedSOTable() {
		this(null);
	}

	/**
	 * @param mrpItem
	 */
	public MRPUIOrphanedSOTable(MrpItemResult mrpItem) {
		super(mrpItem);

		ArrayList<ElementAttribute> attrs = new ArrayList<ElementAttribute>();

		attrs.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.OrderPK(java.lang.Object):salesOrderItemPk",
				PurchasingUtil.getString("SingleMrpUITables.SO_5"), false, new SingleRefDocRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partPk+partFrom",
				PurchasingUtil.getString("SingleMrpUITables.Part_4"), false, new BB2PartRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.description",
				PurchasingUtil.getString("SingleMrpUITables.Description_5"), false, true));
		attrs.add(HyperElementTable.createClientProperty("bb2.quantityOrdered",
				PurchasingUtil.getString("SingleMrpUITables.Qty_5"), false, new NumberwithTwoRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.quantityShipped",
				PurchasingUtil.getString("SingleMrpUITables.QtyShipped_5"), false, new NumberwithTwoRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.quantityNotShipped",
				PurchasingUtil.getString("SingleMrpUITables.Short_5"), false, new NumberwithTwoRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.refDoc1",
				PurchasingUtil.getString("SingleMrpUITables.RefDoc1_5"), false, new SingleRefDocRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.refDoc2",
				PurchasingUtil.getString("SingleMrpUITables.RefDoc2_5"), false, new SingleRefDocRenderer()));
		// Unlike the other keys, deliveryDate has no bb2. prefix; it is the exact client property
		// key the listener writes on each added node, so this column shows the composed text.
		attrs.add(HyperElementTable.createClientProperty("deliveryDate",
				PurchasingUtil.getString("SingleMrpUITables.Delivery_5"), false, new CenteredRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.arriveDate",
				PurchasingUtil.getString("PurchaseOrderItemsTable.ArrivalDate"), false, new DateRenderer()));
		attrs.add(HyperElementTable.createClientProperty("bb2.quantityOnDemand",
				PurchasingUtil.getString("SingleMrpUITables.DemandQty"), false, new NumberwithTwoRenderer()));

		// Columns are registered for BB2Node, the same class the listener casts every added
		// element to.
		this.registerElementClassAttributes(BB2Node.class, attrs);

		initExtendColumn();
		
		this.getDataBox().addDataBoxListener(new DataBoxAdapter() {

			@Override
			public void elementAdded(DataBoxEvent e) {
				BB2Node node = (BB2Node) e.getElement();
				// A node carrying any other kind of user object makes this cast throw
				// ClassCastException.
				SalesOrderOrphanedResult item = (SalesOrderOrphanedResult) node.getUserObject();
				
				boolean isLate = false;
				
				// A row counts as late when its sales order number and item number both equal,
				// ignoring case, those of the MRP item's short line or else its late line; for
				// example a short line SO100 / 2 matches a row so100 / 2.
				if(mrp != null) {
					if(mrp.getShortItemPk() != null) {
						if( item.getSalesOrderItemPk().getSalesOrderNumber().equalsIgnoreCase(mrp.getShortItemPk().getOrderNumber()) ) {
							if( item.getSalesOrderItemPk().getSalesOrderItemNumber().equalsIgnoreCase(mrp.getShortItemPk().getItemNumber()) ) {
								isLate = true;
							}
						}
					}
					
					// The late line is consulted only when the short line did not match, and
					// either match has the same effect.
					if(!isLate) {
						if(mrp.getLateItemPk() != null) {
							if( item.getSalesOrderItemPk().getSalesOrderNumber().equalsIgnoreCase(mrp.getLateItemPk().getOrderNumber()) ) {
								if( item.getSalesOrderItemPk().getSalesOrderItemNumber().equalsIgnoreCase(mrp.getLateItemPk().getItemNumber()) ) {
									isLate = true;
								}
							}
						}
					}
				}
				
				// For a delivery date D and 3 delay days the text is D's local date string, then "
				// + 3", then the localized days suffix.
				String dateStr = ClientUtil.getDateLocalString(item.getDeliveryDate()) + " + " + item.getDelayDays() + PurchasingUtil.getString("SingleMrpUITables.days");
				
				// Only matching rows are wrapped in an HTML red font tag; other rows keep the
				// plain text.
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
