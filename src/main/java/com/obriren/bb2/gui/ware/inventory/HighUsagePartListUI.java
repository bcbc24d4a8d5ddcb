/*
 * Abstract list window whose rows are HighUsagePartResult values, shown as a table of part usage
 * figures and left for a subclass to complete. createTable builds the columns, registers them for
 * BB2Node elements under keys made of bb2. plus a result property, and then initialises the
 * extended columns.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.HighUsagePartResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.MultiAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class HighUsagePartListUI extends AbstractListUI {
    public HighUsagePartListUI() {
        super(false);
    }

    protected Class getVOClass() {
        return HighUsagePartResult.class;
    }

    /**
     * Columns appear in the order added: the part key drawn by PartRenderer, ytrQty, qtr1Qty
     * through qtr4Qty, description, and vendors drawn by MultiAddressRenderer.
     */
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();

        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute> ();
        String prefix = "bb2.";
        att.add(HyperElementTable.createClientProperty(prefix + "part.partPk",
                WareHouseUtil.getString("HighUsagePartListUI.PartNumber"),
                                                       false,
                new PartRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "ytrQty",
                WareHouseUtil.getString("HighUsagePartListUI.YtrQty"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "qtr1Qty",
                WareHouseUtil.getString("HighUsagePartListUI.Qtr1Qty"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "qtr2Qty",
                WareHouseUtil.getString("HighUsagePartListUI.Qtr2Qty"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "qtr3Qty",
                WareHouseUtil.getString("HighUsagePartListUI.Qtr3Qty"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "qtr4Qty",
                WareHouseUtil.getString("HighUsagePartListUI.Qtr4Qty"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "description",
                WareHouseUtil.getString("HighUsagePartListUI.Description"),
                                                       false));
        att.add(HyperElementTable.createClientProperty(prefix + "vendors",
                WareHouseUtil.getString("HighUsagePartListUI.Vendors"), false,
                new MultiAddressRenderer()));
        // The column set is bound to the BB2Node element class, and initExtendColumn runs only
        // after that registration.
        table.registerElementClassAttributes(BB2Node.class, att);

        table.initExtendColumn();
        return table;
    }
}
