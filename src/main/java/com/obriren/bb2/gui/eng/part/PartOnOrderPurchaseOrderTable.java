/*
 * Defines the columns of the table of purchase-order lines for a part. Each of the ten entries
 * binds a client-property key on BB2Node elements to a localized header and a cell renderer. The
 * list is registered for BB2Node, and then initExtendColumn is called.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.DepartmentRenderer;
import com.obriren.bb2.gui.swing.renderer.PoRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * @Des : Part On Order 采购单表格
 */
public class PartOnOrderPurchaseOrderTable extends HyperElementTable {
	
	public PartOnOrderPurchaseOrderTable(){
        // Entries are registered in the order they are appended here.
        ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
        // PO number and item number are read through the nested purchaseOrderItemPk key rather
        // than from top-level properties.
        list.add(HyperElementTable.createClientProperty(
                "bb2.purchaseOrderItemPk.purchaseOrderNumber",
                EngineeringUtil.getString("PartOnOrderPurchaseOrderTable.PO"),false,new PoRenderer()));
        list.add(HyperElementTable.createClientProperty(
                "bb2.purchaseOrderItemPk.purchaseOrderItemNumber",
                EngineeringUtil.getString("PartOnOrderPurchaseOrderTable.Item"),false,new CenteredRenderer()));
		// The quantity columns (ordered, on order, received, and SIT further down) all use
		// RightRenderer; the two date columns use DateRenderer.
		list.add(HyperElementTable.createClientProperty("bb2.quantityOrdered",
		        EngineeringUtil.getString("PartOnOrderPurchaseOrderTable.Ordered"),false,new RightRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.quantityOnOrder",
		        EngineeringUtil.getString("PartOnOrderPurchaseOrderTable.OnOrder"),false,new RightRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.quantityReceived",
				EngineeringUtil.getString("PartOnOrderPurchaseOrderTable.Received"),false,new RightRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.deliveryDate",
		        EngineeringUtil.getString("PartOnOrderPurchaseOrderTable.Delivery"),false,new DateRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.arriveDate",
                EngineeringUtil.getString("PartOnOrderPurchaseOrderTable.arrivalDate"),false,new DateRenderer()));
        list.add(HyperElementTable.createClientProperty("bb2.sitQty",
                EngineeringUtil.getString("PartOnOrderPurchaseOrderTable.SIT"),false,new RightRenderer()));
		// Vendor and ship-to columns hold identifiers and are shown through their own renderers
		// instead of the plain text used for the other columns.
		list.add(HyperElementTable.createClientProperty("bb2.vendorId",
                EngineeringUtil.getString("PartOnOrderPurchaseOrderTable.Vendor"),false,new VendorRenderer()));
		list.add(HyperElementTable.createClientProperty("bb2.shipToId",
                EngineeringUtil.getString("PartOnOrderPurchaseOrderTable.ShipTo"),false,new DepartmentRenderer()));
		
        
		registerElementClassAttributes(BB2Node.class, list);
	    initExtendColumn();
	}

}
