/*
 * Builds an abstract list screen of parts with excessive inventory, backed by
 * PartWithExcessiveInventoryListResult rows. createTable builds an editable HyperElementTable from
 * the public static createTableColumns(false). Any caller can use the same builder to get the same
 * fifteen columns. Its total flag changes only the first and last keys: it drops their "bb2."
 * prefix, and for the part column it also drops the renderer.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartWithExcessiveInventoryListResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.MRPRenderer;
import com.obriren.bb2.gui.swing.renderer.OnDemandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnOrderRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class PartWithExcessiveInventroyListUI extends AbstractListUI {
    public PartWithExcessiveInventroyListUI()
    {
        // Passes the same false argument as the other list screens in this package.
        super(false);
    }

    protected Class getVOClass()
    {
        return PartWithExcessiveInventoryListResult.class;
    }

    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        // Always uses the prefixed keys (total=false), so the part column gets BB2PartRenderer and
        // the MRP column is keyed "bb2.text:MRP".
        table.registerElementClassAttributes(BB2Node.class, createTableColumns(false));
        table.initExtendColumn();
        // Editing is turned on after the columns and the extend column exist, the same order used
        // in PartOnHandAuditTable.
        table.setEditable(true);
        return table;
    }
    
    /**
     * Returns a new list on each call, so callers may change it freely. For example, total=false
     * gives a first key of "bb2.Object:com.obriren.bb2.common.BB2Part:partPk+partFrom" with a
     * BB2PartRenderer and a last key of "bb2.text:MRP". total=true gives "partPk" with a null
     * renderer and plain "MRP", which still uses MRPRenderer. The thirteen columns in between keep
     * the "bb2." prefix in both modes.
     */
    static public ArrayList<ElementAttribute> createTableColumns(boolean total) {
    	String prefix = "bb2.";
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        // With total set, both the key and the renderer change together, so the part column gets
        // no renderer at all.
        att.add(HyperElementTable.createClientProperty((total ? "partPk" : prefix+"Object:com.obriren.bb2.common.BB2Part:partPk+partFrom"), WareHouseUtil.getString("PartWithExcessiveInventoryListResult.Part"), false, (total ? null : new BB2PartRenderer())));
        att.add(HyperElementTable.createClientProperty(prefix+"description", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.Description"), false, true));
        // Onhand, on-order and on-demand each have their own renderer, while every other quantity
        // column below uses NumberRenderer.
        att.add(HyperElementTable.createClientProperty(prefix+"onHand", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.Onhand"), false,new OnHandRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix+"OnOrder", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.OnOrder"), false,new OnOrderRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix+"onDemand", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.OnDemand"), false,new OnDemandRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix+"excessiveQty", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.ExcessiveInventory"), false, new NumberRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix+"minQty", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.MinQty"), false,new NumberRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix+"maxQty", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.MaxQty"), false,new NumberRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix+"qrQty", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.QrUsage"), false, new NumberRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix+"yrQty", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.YrUsage"), false,new NumberRenderer()));
        // Per-unit costs use ControlledDecimalRenderer, while the two excess totals further down
        // use NumberwithTwoRenderer.
        att.add(HyperElementTable.createClientProperty(prefix+"avgCost", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.AvgCost"), false, new ControlledDecimalRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix+"stdCost", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.StdCost"), false,new ControlledDecimalRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix+"excessiveTotalAvgCost", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.TotalAvgCost"), false, new NumberwithTwoRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix+"excessiveTotalStdCost", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.TotalStdCost"), false, new NumberwithTwoRenderer()));
        // The last column's key depends on total just as the first one does, so a total table has
        // unprefixed keys at both ends.
        att.add(HyperElementTable.createClientProperty((total? "MRP": prefix+"text:MRP"), WareHouseUtil.getString("PartWithExcessiveInventoryListResult.MRP"), false, new MRPRenderer()));
        return att;
    }

}
