/*
 * Builds a table of the sales order items that make up an MRP item's demand, one row per BB2Node
 * whose user object is a SalesOrderOnDemandResult. The constructor registers the column attributes
 * for BB2Node first, then calls initExtendColumn, and only then attaches a DataBox listener. That
 * listener fills each newly added node's "deliveryDate" property with the delivery date plus delay
 * days. It reads the inherited mrp field to decide whether that text is shown in red. Only nodes
 * added after the listener is attached get this text.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.common.SalesOrderOnDemandResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.SingleRefDocRenderer;

import java.util.ArrayList;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

public class MRPUIOnDemandBySOTable extends MRPUITable
{
    /**
     * Delegates with a null result; whenever the inherited mrp field is null, the listener skips
     * the highlight test and every delivery text stays plain.
     */
    public MRPUIOnDemandBySOTable() { this(null); }
    
    public MRPUIOnDemandBySOTable(MrpItemResult result)
    {
        super(result);

        ArrayList<ElementAttribute> salesOrderListAttributes = new ArrayList<ElementAttribute>();
        
        salesOrderListAttributes.add(createClientProperty("bb2.Object:com.obriren.bb2.gui.base.OrderPK(java.lang.Object):salesOrderItemPk", PurchasingUtil.getString("SingleMrpUITables.SO_3"), false, new SingleRefDocRenderer()));//Sales Order
        salesOrderListAttributes.add(createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partPk+partFrom", PurchasingUtil.getString("SingleMrpUITables.Part_4"),false, new BB2PartRenderer()));//Part
        salesOrderListAttributes.add(createClientProperty("bb2.description", PurchasingUtil.getString("SingleMrpUITables.Description_3"),false, true));//Description
        salesOrderListAttributes.add(createClientProperty("bb2.quantityOrdered", PurchasingUtil.getString("SingleMrpUITables.Qty_3"), false, new NumberwithTwoRenderer()));//Qty
        salesOrderListAttributes.add(createClientProperty("bb2.quantityShipped", PurchasingUtil.getString("SingleMrpUITables.QtyShipped_3"), false, new NumberwithTwoRenderer()));//Qty Shipped
        salesOrderListAttributes.add(createClientProperty("bb2.quantityOnDemand", PurchasingUtil.getString("SingleMrpUITables.Short_3"), false, new NumberwithTwoRenderer()));//Short

        salesOrderListAttributes.add(createClientProperty("bb2.refDoc1", PurchasingUtil.getString("SingleMrpUITables.RefDoc1_3"), false, new SingleRefDocRenderer()));//1st Ref Doc
        salesOrderListAttributes.add(createClientProperty("bb2.refDoc2", PurchasingUtil.getString("SingleMrpUITables.RefDoc2_3"), false, new SingleRefDocRenderer()));//2nd Ref Doc
        // Unlike the other keys, this one has no "bb2." prefix: it names the property the listener
        // writes on insert, so the column shows that prebuilt string, centered, rather than a raw
        // date field.
        salesOrderListAttributes.add(createClientProperty("deliveryDate",PurchasingUtil.getString("SingleMrpUITables.Delivery_3"), false, new CenteredRenderer()));//Delivery Date

        salesOrderListAttributes.add(createClientProperty("bb2.arriveDate",    PurchasingUtil.getString("PurchaseOrderItemsTable.ArrivalDate"), false, new DateRenderer())); 

        salesOrderListAttributes.add(createClientProperty("bb2.customerId", PurchasingUtil.getString("SingleMrpUITables.Customer"), false, new CVAddressRenderer()));//Customer    
        
        registerElementClassAttributes(BB2Node.class, salesOrderListAttributes);

        initExtendColumn(); //must put here,after columns added

        this.getDataBox().addDataBoxListener(new DataBoxAdapter()
        {
            public void elementAdded(DataBoxEvent e)
            {
                boolean isShortMatch = false;                
                // Both casts assume every added element is a BB2Node carrying a
                // SalesOrderOnDemandResult; any other element or user object throws
                // ClassCastException here.
                BB2Node node = (BB2Node) e.getElement();
                SalesOrderOnDemandResult r = (SalesOrderOnDemandResult) node.getUserObject();                
                if ( mrp != null )
                {
                    // A row matches only when both its order number and its item number equal the
                    // key's, ignoring case: order "so100" item "2" matches key "SO100"/"2" but not
                    // "SO100"/"3".
                    if ( mrp.getShortItemPk()!= null && r.getSalesOrderItemPk().getSalesOrderNumber().equalsIgnoreCase(mrp.getShortItemPk().getOrderNumber()) 
                             && r.getSalesOrderItemPk().getSalesOrderItemNumber().equalsIgnoreCase(mrp.getShortItemPk().getItemNumber()))
                    {
                        isShortMatch = true;
                    }
                    // The late key is tested only when the short key did not match; both set the
                    // same flag, so a late row and a short row look the same.
                    if ( isShortMatch == false && mrp.getLateItemPk()!=null && r.getSalesOrderItemPk().getSalesOrderNumber().equalsIgnoreCase(mrp.getLateItemPk().getOrderNumber()) 
                                && r.getSalesOrderItemPk().getSalesOrderItemNumber().equalsIgnoreCase(mrp.getLateItemPk().getItemNumber()))
                    {
                        isShortMatch = true;
                    }
                }                
                // Example: with a delay of 3, the text is the locally formatted delivery date,
                // then " + 3", then the localized text for SingleMrpUITables.days.
                String displayStr = ClientUtil.getDateLocalString(r.getDeliveryDate())+" + "+r.getDelayDays()+PurchasingUtil.getString("SingleMrpUITables.days");
                if  (isShortMatch )
                {
                    displayStr = "<html><font color=red>"+displayStr+"</font></html>";
                }
                node.putClientProperty("deliveryDate", displayStr);
            }
        });
    }
}
