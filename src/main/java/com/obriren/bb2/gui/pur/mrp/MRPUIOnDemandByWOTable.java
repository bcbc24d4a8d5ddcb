/*
 * Builds a table of the work order items that make up an MRP item's demand, one BB2Node per
 * WorkOrderOnDemandResult. Column attributes are registered for BB2Node before initExtendColumn
 * runs, and a DataBox listener is added last. For each node added afterwards, the listener builds
 * the "deliveryDate" text from the result's delivery date and delay days. It turns that text red
 * when the row's work order and item numbers match the short or late key of the inherited mrp
 * field.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.common.WorkOrderOnDemandResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.SingleRefDocRenderer;

import java.util.ArrayList;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

public class MRPUIOnDemandByWOTable extends MRPUITable
{
    /**
     * Delegates with a null result; while mrp is null, no row is checked against the short or late
     * keys.
     */
    public MRPUIOnDemandByWOTable() { this(null); }
    
    public MRPUIOnDemandByWOTable(MrpItemResult result)
    {
        super(result);

        ArrayList<ElementAttribute> onWorkOrderListAttributes = new ArrayList<ElementAttribute>();
        
        onWorkOrderListAttributes.add(createClientProperty("bb2.Object:com.obriren.bb2.gui.base.OrderPK(java.lang.Object):workOrderItemPk", PurchasingUtil.getString("SingleMrpUITables.WO_4"),false, new SingleRefDocRenderer()));//Work Order Item number
        onWorkOrderListAttributes.add(createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partPk+partFrom", PurchasingUtil.getString("SingleMrpUITables.Part_4"),false, new BB2PartRenderer()));//part
        onWorkOrderListAttributes.add(createClientProperty("bb2.description", PurchasingUtil.getString("SingleMrpUITables.Description_4"),false, true));//description
        onWorkOrderListAttributes.add(createClientProperty("bb2.workOrderItemQuantity", PurchasingUtil.getString("SingleMrpUITables.Qty_4"),false, new NumberwithTwoRenderer()));//Qty
        onWorkOrderListAttributes.add(createClientProperty("bb2.quantityAsm", PurchasingUtil.getString("SingleMrpUITables.QtyAsm_4"),false, new NumberwithTwoRenderer()));//Qty ASM
        // The column labelled with the Short_4 key reads quantityNotAsm, while quantityOnDemand
        // has its own column at the end of the list.
        onWorkOrderListAttributes.add(createClientProperty("bb2.quantityNotAsm", PurchasingUtil.getString("SingleMrpUITables.Short_4"),false, new NumberwithTwoRenderer()));//Qty NOT ASM
        
        onWorkOrderListAttributes.add(createClientProperty("bb2.refDoc1", PurchasingUtil.getString("SingleMrpUITables.RefDoc1_4"),false, new SingleRefDocRenderer())); //1st Ref Doc
        onWorkOrderListAttributes.add(createClientProperty("bb2.refDoc2", PurchasingUtil.getString("SingleMrpUITables.RefDoc2_4"),false, new SingleRefDocRenderer())); //2nd Ref Doc
        onWorkOrderListAttributes.add(createClientProperty("bb2.startDate", PurchasingUtil.getString("SingleMrpUITables.StartDate"),false, new DateRenderer())); //Start Date
        // This key has no "bb2." prefix because it is the property the listener fills with
        // formatted text, which the centered renderer shows as is.
        onWorkOrderListAttributes.add(createClientProperty("deliveryDate",  PurchasingUtil.getString("SingleMrpUITables.Delivery_4"),false, new CenteredRenderer()));
        
        
        onWorkOrderListAttributes.add(createClientProperty("bb2.arriveDate",    PurchasingUtil.getString("PurchaseOrderItemsTable.ArrivalDate"), false, new DateRenderer())); 
        onWorkOrderListAttributes.add(createClientProperty("bb2.quantityOnDemand", PurchasingUtil.getString("SingleMrpUITables.DemandQty_4"),false, new NumberwithTwoRenderer()));
        registerElementClassAttributes(BB2Node.class, onWorkOrderListAttributes);

        initExtendColumn(); //must put here,after columns added

        this.getDataBox().addDataBoxListener(new DataBoxAdapter()
        {
            public void elementAdded(DataBoxEvent e)
            {                
                boolean isShortMatch = false;                
                BB2Node node = (BB2Node) e.getElement();
                // Every added element must be a BB2Node holding a WorkOrderOnDemandResult, or
                // these casts throw ClassCastException.
                WorkOrderOnDemandResult r = (WorkOrderOnDemandResult) node.getUserObject();
                if ( mrp != null )
                {
                    // Work order number and item number must both equal the short key's order and
                    // item numbers, ignoring case; a match on the order number alone leaves the
                    // row plain.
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
                // Example: a delay of 5 yields the local delivery date, " + 5", then the localized
                // days word.
                String displayStr = ClientUtil.getDateLocalString(r.getDeliveryDate())+" + "+r.getDelayDays()+PurchasingUtil.getString("SingleMrpUITables.days");
                if  (isShortMatch && !"".equalsIgnoreCase(displayStr) )
                {
                    displayStr ="<html><font color=red>"+displayStr+"</font></html>";
                }
                node.putClientProperty("deliveryDate", displayStr);
            }
        });
    }
}
