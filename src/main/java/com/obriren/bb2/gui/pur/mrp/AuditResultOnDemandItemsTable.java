/*
 * Defines a table of audit results with seven columns: part number, description, on-hand, in-WIP,
 * on-order, on-demand and MRP. Each column is bound to a client property of BB2Node elements and,
 * except description, to its own renderer. The attribute list is built in display order and
 * registered for BB2Node, and only then is initExtendColumn called, so the columns exist before it
 * runs.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.InWipRenderer;
import com.obriren.bb2.gui.swing.renderer.MRPRenderer;
import com.obriren.bb2.gui.swing.renderer.OnDemandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnOrderRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * Context: Display the result data on Audit Result Onemand Table
 *
 * @see AuditOnDemandItemsTable
 * @see AuditOnDemandUI
 * @see AuditResultOnDemandUI
 */

public class AuditResultOnDemandItemsTable extends HyperElementTable
{

    /**
     * Column order on screen follows the order the attributes are added to the list.
     */
    public AuditResultOnDemandItemsTable()
    {

        ArrayList<ElementAttribute> attrs=new ArrayList<ElementAttribute> ();

        attrs.add(HyperElementTable.createClientProperty("bb2.partPk",
                ManufacturingUtil.getString("AuditResultOnDemandItemsTable.PartNumber"),
                false,new PartRenderer()));

        // Description uses the overload that takes a boolean flag instead of a renderer, unlike
        // every other column here.
        attrs.add(HyperElementTable.createClientProperty("bb2.description",
                                        ManufacturingUtil.getString(
                "AuditResultOnDemandItemsTable.Description"), false,true));

attrs.add(HyperElementTable.createClientProperty("bb2.onhandQty",
ManufacturingUtil.getString("AuditResultOnDemandItemsTable.OnHand"),
false,
new OnHandRenderer()));

attrs.add(HyperElementTable.createClientProperty("bb2.auditWip",
ManufacturingUtil.getString("AuditResultOnDemandItemsTable.InWIP"),
false,
new InWipRenderer()));


        attrs.add(HyperElementTable.createClientProperty("bb2.auditOnorder",
                 ManufacturingUtil.getString(
                "AuditResultOnDemandItemsTable.OnOrder"),
               false,new OnOrderRenderer()));

        attrs.add(HyperElementTable.createClientProperty("bb2.auditOndemand",
                                         ManufacturingUtil.getString(
                "AuditResultOnDemandItemsTable.OnDemand"),
               false,new OnDemandRenderer()));



      // The MRP column reads the "bb2.text:MRP" property and renders it with MRPRenderer.
      attrs.add(HyperElementTable.createClientProperty("bb2.text:MRP",
                                    ManufacturingUtil.getString(
          "AuditResultOnDemandItemsTable.MRP"),
         false,new MRPRenderer()));

          /*通过这个方法向表的定义里面加入了属性*/
         registerElementClassAttributes(BB2Node.class, attrs);

         /*使表的格式更加的友好*/
         initExtendColumn();

        }








  }
