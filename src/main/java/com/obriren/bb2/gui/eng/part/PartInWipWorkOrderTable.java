/*
 * Defines the columns of the work-order grid shown for a part in WIP and reused for its printout.
 * Each column binds a property path prefixed with "bb2." to a localized header and a renderer that
 * matches the value type: right-aligned for quantities, a date renderer for delivery, and
 * link-style renderers for work order, part and id. The order of the list is the column order, so
 * PartInWipUIPrintGenerator's ten print widths depend on it staying the same.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;
import com.obriren.bb2.gui.swing.renderer.WORenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class PartInWipWorkOrderTable extends HyperElementTable
{
    public PartInWipWorkOrderTable()
    {
        // Columns appear in the order they are added: the work order number first and the id last.
        // Adding, removing or moving an entry also shifts the print widths.
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
        att.add(createClientProperty(prefix + "workOrderItemPk.workOrderNumber",EngineeringUtil.getString("PartInWipWorkOrderTable.WO"),false,new WORenderer()));
        att.add(createClientProperty(prefix + "workOrderItemPk.workOrderItemNumber",EngineeringUtil.getString("PartInWipWorkOrderTable.Item"),false,new CenteredRenderer()));        
        att.add(createClientProperty(prefix + "partPk",EngineeringUtil.getString("PartInWipWorkOrderTable.pn"),false,new PartRenderer()));       
        att.add(createClientProperty(prefix + "woiQty",EngineeringUtil.getString("PartInWipWorkOrderTable.qty"),false,new RightRenderer()));
        att.add(createClientProperty(prefix + "woiQtyAsm",EngineeringUtil.getString("PartInWipWorkOrderTable.qtyAsm"),false,new RightRenderer()));
        att.add(createClientProperty(prefix + "deliveryDate", EngineeringUtil.getString("PartInWipWorkOrderTable.Delivery"),false,new DateRenderer()));
        att.add(createClientProperty(prefix + "quantityDemanded",EngineeringUtil.getString("PartInWipWorkOrderTable.demandQty"),false,new RightRenderer()));
        att.add(createClientProperty(prefix + "quantityIssued",EngineeringUtil.getString("PartInWipWorkOrderTable.issuedQty"),false,new RightRenderer()));
        att.add(createClientProperty(prefix + "quantityInWip",EngineeringUtil.getString("PartInWipWorkOrderTable.WIP"),false,new RightRenderer()));
        att.add(createClientProperty(prefix + "id",EngineeringUtil.getString("PartInWipWorkOrderTable.ID"),false,new VendorRenderer()));
        // All ten attributes are registered together for the BB2Node class. initExtendColumn is
        // called only after that, once the full column list is in place.
        registerElementClassAttributes(BB2Node.class, att);
        
        initExtendColumn();
    }  
}
