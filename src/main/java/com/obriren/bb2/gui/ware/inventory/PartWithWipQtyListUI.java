/*
 * Builds the column layout for lists of parts with an in-WIP quantity, whose rows are
 * PartWithWipQtyListResult objects. createTable registers createTableColumns(false) on BB2Node and
 * makes the table editable. Callers can use the public static builder with total set to true to
 * get bare keys without part and ref doc renderers. Being abstract, the class is only instantiated
 * through subclasses.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartWithWipQtyListResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.BB2RefDocEditor;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2RefdocRenderer;
import com.obriren.bb2.gui.swing.renderer.InWipRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class PartWithWipQtyListUI extends AbstractListUI
{

    public PartWithWipQtyListUI()
    {
        super(false);
    }

    protected Class getVOClass()
    {
        return PartWithWipQtyListResult.class;
    }


    /**
     * Column registration comes first, then initExtendColumn, then the editable flag for the whole
     * table.
     */
    protected TTable createTable()
    {
        HyperElementTable table = new HyperElementTable();
        table.registerElementClassAttributes(BB2Node.class, createTableColumns(false));
        table.initExtendColumn();
        table.setEditable(true);
        return table;
    }

    /**
     * The total flag only changes the part and ref doc columns, swapping "bb2." keys and their
     * renderer and editor for bare keys with nulls. Every other column keeps its prefix and
     * renderer.
     */
    public static ArrayList<ElementAttribute> createTableColumns(boolean total)
    {
        String prefix = "bb2.";
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        // In the non-total form the key is the long BB2Part string and the renderer is
        // BB2PartRenderer; in the total form the key is plain "partPk" with no renderer.
        att.add(HyperElementTable.createClientProperty(
                total ? "partPk" : prefix + "Object:com.obriren.bb2.common.BB2Part:partPk+partFrom",
                WareHouseUtil.getString("PartWithWipQtyListResult.Part"), false, total ? null : new BB2PartRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "description",
                WareHouseUtil.getString("PartWithWipQtyListResult.Description"), false, true));
        // The in-WIP quantity is drawn by InWipRenderer.
        att.add(HyperElementTable.createClientProperty(prefix + "inWipQty",
                WareHouseUtil.getString("PartWithWipQtyListResult.InWIP"), false, new InWipRenderer()));

        // The cost and price columns share ControlledDecimalRenderer.
        att.add(HyperElementTable.createClientProperty(prefix + "avgCost",
                WareHouseUtil.getString("PartWithWipQtyListResult.AvgCost"), false, new ControlledDecimalRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "stdCost",
                WareHouseUtil.getString("PartWithWipQtyListResult.StdCost"), false, new ControlledDecimalRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "listPrice",
                WareHouseUtil.getString("PartWithWipQtyListResult.ListPrice"), false, new ControlledDecimalRenderer()));

        // Passes true with a null type. In the total form the renderer and editor arguments are
        // both null.
        att.add(HyperElementTable.createClientProperty(total? "refDocDetails" : prefix + "refDoc2:refDocDetails",
                WareHouseUtil.getString("PartWithWipQtyListResult.RefDoc"),
                true, null,
                total ? null : new BB2RefdocRenderer(), total ? null :BB2RefDocEditor.class.getName()));
        return att;
    }
}
