/*
 * Builds a table of the work order items on order for an MRP item, one BB2Node per
 * WorkOrderOnOrderResult. Columns are registered for BB2Node before initExtendColumn, and the
 * DataBox listener is attached after both. On each node added, the listener composes the
 * "deliveryDate" text from the delivery date and delay days. It wraps the text in red when the
 * row's work order and item numbers match the short or late key of the inherited mrp field.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.common.WorkOrderOnOrderResult;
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

public class MRPUIOnOrderByWOTable extends MRPUITable
{
    /**
     * Delegates with a null result; with mrp null, delivery texts are never highlighted.
     */
    public MRPUIOnOrderByWOTable() { this(null); }
    
    public MRPUIOnOrderByWOTable(MrpItemResult result)
    {
        super(result);

        ArrayList<ElementAttribute> onOrderListAttributes = new ArrayList<ElementAttribute>();
        
        onOrderListAttributes.add(createClientProperty("bb2.Object:com.obriren.bb2.gui.base.OrderPK(java.lang.Object):workOrderItemPk", PurchasingUtil.getString("SingleMrpUITables.WO_2"), false, new SingleRefDocRenderer()));//Work Order Item Number
        onOrderListAttributes.add(createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partPk+partFrom", PurchasingUtil.getString("SingleMrpUITables.Part_4"),false, new BB2PartRenderer()));//Part
        onOrderListAttributes.add(createClientProperty("bb2.description", PurchasingUtil.getString("SingleMrpUITables.Description_2"),false, true));//Description
        onOrderListAttributes.add(createClientProperty("bb2.quantityOrdered", PurchasingUtil.getString("SingleMrpUITables.Qty_2"), false, new NumberwithTwoRenderer()));//Qty
        onOrderListAttributes.add(createClientProperty("bb2.quantityAsm", PurchasingUtil.getString("SingleMrpUITables.QtyAsm_2"), false, new NumberwithTwoRenderer()));//Qty Assembly
        // The column labelled with the Short_2 key reads quantityOnOrder, beside the ordered and
        // assembled quantities.
        onOrderListAttributes.add(createClientProperty("bb2.quantityOnOrder", PurchasingUtil.getString("SingleMrpUITables.Short_2"), false, new NumberwithTwoRenderer()));//Short (quantity on order)         

        onOrderListAttributes.add(createClientProperty("bb2.refDoc1", PurchasingUtil.getString("SingleMrpUITables.RefDoc1_2"), false, new SingleRefDocRenderer())); //1st Ref Doc
        onOrderListAttributes.add(createClientProperty("bb2.refDoc2",  PurchasingUtil.getString("SingleMrpUITables.RefDoc2_2"),false, new SingleRefDocRenderer())); //2nd Ref Doc
        
        // The listener writes this un-prefixed property, so the column shows prebuilt text rather
        // than a date field.
        onOrderListAttributes.add(createClientProperty("deliveryDate", PurchasingUtil.getString("SingleMrpUITables.Delivery_2"),false, new CenteredRenderer()));         

        onOrderListAttributes.add(createClientProperty("bb2.arriveDate",    PurchasingUtil.getString("PurchaseOrderItemsTable.ArrivalDate"), false, new DateRenderer())); 

        
        // The vendor column reads the "bb2.id" key, not a vendor-specific key, and formats it with
        // VendorRenderer.
        onOrderListAttributes.add(createClientProperty("bb2.id", PurchasingUtil.getString("SingleMrpUITables.Vendor_2"), false, new VendorRenderer()));//Vendor
        registerElementClassAttributes(BB2Node.class, onOrderListAttributes);

        initExtendColumn(); //must put here,after columns added

        this.getDataBox().addDataBoxListener(new DataBoxAdapter()
        {
            public void elementAdded(DataBoxEvent e)
            {
                boolean isShortMatch = false;                
                BB2Node node = (BB2Node) e.getElement();
                // Each added element must be a BB2Node holding a WorkOrderOnOrderResult, or these
                // casts throw ClassCastException.
                WorkOrderOnOrderResult r = (WorkOrderOnOrderResult) node.getUserObject();
                if ( mrp != null )
                {
                    // A row matches only if both work order number and item number equal the
                    // key's, ignoring case; the late key below is tried only when this one fails.
                    if ( mrp.getShortItemPk()!= null && r.getWorkOrderItemPk().getWorkOrderNumber().equalsIgnoreCase(mrp.getShortItemPk().getOrderNumber()) 
                            && r.getWorkOrderItemPk().getWorkOrderItemNumber().equalsIgnoreCase(mrp.getShortItemPk().getItemNumber()))
                    {
                        isShortMatch = true;
                    }
                    if ( isShortMatch == false && mrp.getLateItemPk()!=null && r.getWorkOrderItemPk().getWorkOrderNumber().equalsIgnoreCase(mrp.getLateItemPk().getOrderNumber()) 
                            && r.getWorkOrderItemPk().getWorkOrderItemNumber().equalsIgnoreCase(mrp.getLateItemPk().getItemNumber()))
                    {
                        isShortMatch = true;
                    }
                }
                // Example: a delay of 2 gives the local delivery date, " + 2", then the localized
                // days text.
                String displayStr = ClientUtil.getDateLocalString(r.getDeliveryDate())+" + "+r.getDelayDays()+PurchasingUtil.getString("SingleMrpUITables.days");
                if  (isShortMatch )
                {
                    // The html font wrapper lets a renderer that honors Swing HTML text draw the
                    // delivery text in red.
                    displayStr ="<html><font color=red>"+displayStr+"</font></html>";
                }
                node.putClientProperty("deliveryDate", displayStr);
            }
        });

    }

}
