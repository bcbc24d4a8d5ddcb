/*
 * Table for the rows of one cycle count work sheet page. The constructor registers fifteen columns
 * for BB2Node elements in display order, then calls initExtendColumn, and only then applies the
 * editable flag it was given. Only the new location and new on-hand columns pass true as the third
 * column argument.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CycleCountWorkSheetTable extends HyperElementTable {
    /**
     * The no-argument form builds the read-only table by passing false.
     */
    public CycleCountWorkSheetTable() {
        this(false);
    }

    public CycleCountWorkSheetTable(boolean isEdit) {
        ArrayList attributes = new ArrayList();
        // The page and row numbers come from keys under the "pk." prefix and are shown as the
        // first two columns.
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.pageNumber",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Page"), false, new CenteredRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.pk.rowNumber",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Item"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partClass",
                WareHouseUtil.getString("PartClassDetailUI.PartClass"), false, new CenteredRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.startDate",
                WareHouseUtil.getString("PhysicalInventoryActionManager.StartDate"), false, new DateRenderer()));
        // This column's key names PartPK with both partNumber and partType, so one column carries
        // the combined part key, drawn by PartRenderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.PartPK:partNumber+partType",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Part"), false, new PartRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Description"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.unit",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Unit"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.location",
                WareHouseUtil.getString("PhysicalInventoryActionManager.OldLocation"), false, new CenteredRenderer()));
        // The two "new" columns pass true as the third argument, while the old location and system
        // on-hand columns beside them pass false.
        attributes.add(HyperElementTable.createClientProperty("bb2.newLocation",
                WareHouseUtil.getString("PhysicalInventoryActionManager.NewLocation"), true, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.systemOnhand",
                WareHouseUtil.getString("PhysicalInventoryActionManager.SystemOnHand"), false, new RightRenderer()));
        // New on-hand and variance declare BigDecimal and committed declares Boolean as their
        // column class; every other column passes no class.
        attributes.add(HyperElementTable.createClientProperty("bb2.newOnhand",
                WareHouseUtil.getString("PhysicalInventoryActionManager.NewOnHand"), true, BigDecimal.class, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.diffcount",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Variance"), false, BigDecimal.class, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.commited",
                WareHouseUtil.getString("PhysicalInventoryActionManager.commited"), false, Boolean.class, new BooleanRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.countedDate",
                WareHouseUtil.getString("PhysicalInventoryActionManager.CountedDate"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.countedBy",
                WareHouseUtil.getString("PhysicalInventoryActionManager.CountedBy"), false, new CenteredRenderer()));
        // Registration must come before initExtendColumn and setEditable, the same order the work
        // sheet list table uses.
        this.registerElementClassAttributes(BB2Node.class, attributes);

        initExtendColumn();

        // The table-wide editable flag is set last, after all columns exist; with the no-argument
        // constructor it is false.
        setEditable(isEdit);
    }
}
