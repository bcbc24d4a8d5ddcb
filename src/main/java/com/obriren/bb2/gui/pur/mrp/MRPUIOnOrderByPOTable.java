/*
 * Builds a table of the purchase order items on order for an MRP item, one BB2Node per
 * PurchaseOrderOnOrderResult. The constructor registers the BB2Node column attributes, calls
 * initExtendColumn, and then adds a DataBox listener. As each node is added, the listener writes a
 * "deliveryDate" string of the delivery date plus delay days. It turns the string red when the
 * row's purchase order and item numbers match the short or late key of the inherited mrp field.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.common.PurchaseOrderOnOrderResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.SingleRefDocRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;

import java.util.ArrayList;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

public class MRPUIOnOrderByPOTable extends MRPUITable
{
    /**
     * Delegates with a null result; the listener leaves every row plain while mrp is null.
     */
    public MRPUIOnOrderByPOTable() { this(null); }
    
    public MRPUIOnOrderByPOTable(MrpItemResult result)
    {
        super(result);

        ArrayList<ElementAttribute> onOrderListAttributes = new ArrayList<ElementAttribute>();
        
        onOrderListAttributes.add(createClientProperty("bb2.Object:com.obriren.bb2.gui.base.OrderPK(java.lang.Object):purchaseOrderItemPk", PurchasingUtil.getString("SingleMrpUITables.PO_1"), false, new SingleRefDocRenderer()));//Purchase Order Item Number
        onOrderListAttributes.add(createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partPk+partFrom", PurchasingUtil.getString("SingleMrpUITables.Part_4"),false, new BB2PartRenderer()));//Part
        onOrderListAttributes.add(createClientProperty("bb2.description", PurchasingUtil.getString("SingleMrpUITables.Description_1"),false, true));//Description
        onOrderListAttributes.add(createClientProperty("bb2.quantityOrdered", PurchasingUtil.getString("SingleMrpUITables.Qty_1"), false, new NumberwithTwoRenderer()));//Qty
        onOrderListAttributes.add(createClientProperty("bb2.quantityReceived", PurchasingUtil.getString("SingleMrpUITables.QtyRec_1"), false, new NumberwithTwoRenderer()));//Qty Received
        // The column labelled with the Short_1 key shows quantityOnOrder, next to the ordered and
        // received quantities.
        onOrderListAttributes.add(createClientProperty("bb2.quantityOnOrder", PurchasingUtil.getString("SingleMrpUITables.Short_1"), false, new NumberwithTwoRenderer()));//Short (quantity on order)        
        
        onOrderListAttributes.add(createClientProperty("bb2.refDoc1", PurchasingUtil.getString("SingleMrpUITables.RefDoc1_1"), false, new SingleRefDocRenderer()));//1st Ref Doc

        onOrderListAttributes.add(createClientProperty("bb2.refDoc2", PurchasingUtil.getString("SingleMrpUITables.RefDoc2_1"), false, new SingleRefDocRenderer()));//2nd Ref Doc

        // The listener sets this property when each node is added, so the column shows prebuilt
        // delivery text rather than a date field.
        onOrderListAttributes.add(createClientProperty("deliveryDate", PurchasingUtil.getString("SingleMrpUITables.Delivery_1"), false, new CenteredRenderer()));//Delivery Date

        onOrderListAttributes.add(createClientProperty("bb2.arriveDate",    PurchasingUtil.getString("PurchaseOrderItemsTable.ArrivalDate"), false, new DateRenderer())); 
        
        // The vendor column reads vendorId and formats it with VendorRenderer.
        onOrderListAttributes.add(createClientProperty("bb2.vendorId", PurchasingUtil.getString("SingleMrpUITables.Vendor_1"), false, new VendorRenderer()));//Vendor
        
        registerElementClassAttributes(BB2Node.class, onOrderListAttributes);

        initExtendColumn(); //must put here,after columns added

        this.getDataBox().addDataBoxListener(new DataBoxAdapter()
        {
            public void elementAdded(DataBoxEvent e)
            {
                boolean isShortMatch = false;                
                BB2Node node = (BB2Node) e.getElement();
                // The casts require a BB2Node holding a PurchaseOrderOnOrderResult; anything else
                // fails here with ClassCastException.
                PurchaseOrderOnOrderResult r = (PurchaseOrderOnOrderResult) node.getUserObject();
                if ( mrp != null )
                {
                    // Both the purchase order number and the item number must match, ignoring
                    // case: "po7"/"1" matches key "PO7"/"1", while "PO7"/"2" does not.
                    if ( mrp.getShortItemPk()!= null && r.getPurchaseOrderItemPk().getPurchaseOrderNumber().equalsIgnoreCase(mrp.getShortItemPk().getOrderNumber()) 
                            && r.getPurchaseOrderItemPk().getPurchaseOrderItemNumber().equalsIgnoreCase(mrp.getShortItemPk().getItemNumber()))
                    {
                        isShortMatch = true;
                    }
                    // This test runs only if the short key did not match, and sets the same flag,
                    // so late rows are shown in the same red.
                    if ( isShortMatch == false && mrp.getLateItemPk()!=null && r.getPurchaseOrderItemPk().getPurchaseOrderNumber().equalsIgnoreCase(mrp.getLateItemPk().getOrderNumber()) 
                            && r.getPurchaseOrderItemPk().getPurchaseOrderItemNumber().equalsIgnoreCase(mrp.getLateItemPk().getItemNumber()))
                    {
                        isShortMatch = true;
                    }
                }
                String displayStr = ClientUtil.getDateLocalString(r.getDeliveryDate())+" + "+r.getDelayDays()+PurchasingUtil.getString("SingleMrpUITables.days");
                if  (isShortMatch )
                {
                    displayStr ="<html><font color=red>"+displayStr+"</font></html>";
                }
                // Stored under the key the Delivery column was registered with, so the cell shows
                // this string.
                node.putClientProperty("deliveryDate", displayStr );
            }
        });

    }
}
