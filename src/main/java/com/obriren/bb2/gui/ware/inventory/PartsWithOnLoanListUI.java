/*
 * Sets up lists of parts on loan, whose rows are PartWithOnLoanQtyListResult objects. createTable
 * registers the seven columns from createTableColumns on BB2Node and initialises the extend
 * column. Unlike the SIP and WIP lists, it never sets the table's editable flag, and no column is
 * given an editor. The builder is public and static, so other code can reuse the same layout.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartWithOnLoanQtyListResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.OnLoanRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class PartsWithOnLoanListUI extends AbstractListUI
{
    public PartsWithOnLoanListUI()
    {
        super(false);
    }

    protected Class getVOClass()
    {
        return PartWithOnLoanQtyListResult.class;
    }

    /**
     * Declared public here, while the other list classes keep createTable protected.
     */
    public TTable createTable()
    {
        HyperElementTable table = new HyperElementTable();
        table.registerElementClassAttributes(BB2Node.class, createTableColumns(false));
        table.initExtendColumn();
        return table;
    }

    /**
     * Each column passes a trailing integer: 10 for the part, 40 for the description and 15 for
     * each of the five numeric columns, 125 in all. Keys are written in full with "bb2." rather
     * than built from a prefix variable.
     */
    public static ArrayList<ElementAttribute> createTableColumns(boolean total)
    {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        attributes.add(HyperElementTable.createClientProperty("bb2.partPk",
                WareHouseUtil.getString("PartsWithOnLoanListUI.Part"), false, new PartRenderer(), 10));
        // Like the description columns in the other lists, this passes true where the others pass
        // a renderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.description",
                WareHouseUtil.getString("PartsWithOnLoanListUI.Description"), false, true, 40));
        attributes.add(HyperElementTable.createClientProperty("bb2.onLoanQty",
                WareHouseUtil.getString("PartsWithOnLoanListUI.OnLoanQty"), false, new OnLoanRenderer(), 15));
        // Unit costs use ControlledDecimalRenderer, while the total cost columns use
        // NumberwithTwoRenderer, so the two kinds of cost are formatted by different renderers.
        attributes.add(HyperElementTable.createClientProperty("bb2.avgCost",
                WareHouseUtil.getString("PartsWithOnLoanListUI.AvgCost"), false, new ControlledDecimalRenderer(), 15));
        attributes.add(HyperElementTable.createClientProperty("bb2.totalAvgCost",
                WareHouseUtil.getString("PartsWithOnLoanListUI.TotalAvgCost"), false, new NumberwithTwoRenderer(), 15));
        attributes.add(HyperElementTable.createClientProperty("bb2.stdCost",
                WareHouseUtil.getString("PartsWithOnLoanListUI.StdCost"), false, new ControlledDecimalRenderer(), 15));
        attributes.add(HyperElementTable.createClientProperty("bb2.totalStdCost",
                WareHouseUtil.getString("PartsWithOnLoanListUI.TotalStdCost"), false, new NumberwithTwoRenderer(), 15));

        return attributes;
    }
}
