/*
 * Defines the table used for cycle count list results, with rows typed as
 * PhysicalInventoryListResult. Concrete subclasses, like the anonymous one in the part search, add
 * the server count, the paged query and the header title. This class fixes the fifteen columns:
 * page and item position, part class, start date, part, description, unit, old and new location,
 * system and new on-hand, variance, the committed flag, counted date and counter.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.PhysicalInventoryListResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.PartClassRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class CycleCountListResultListUI extends AbstractListUI
{
    
    @Override
    protected Class getVOClass()
    {
        return PhysicalInventoryListResult.class;
    }
    
    @Override
    public TTable createTable()
    {
        // Each attribute ties a client property key on the row element to a localized column
        // title, a boolean flag, an optional value class and a renderer or option.
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.pageNumber", WareHouseUtil.getString("PhysicalInventoryActionManager.Page"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.rowNumber", WareHouseUtil.getString("PhysicalInventoryActionManager.Item"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partClass", WareHouseUtil.getString("PartClassDetailUI.PartClass"), false, new PartClassRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.startDate", WareHouseUtil.getString("PhysicalInventoryActionManager.StartDate"), false, new DateRenderer()));
        // The part key names PartPK with partNumber and partType, so both fields of the part key
        // feed a single column that is shown through PartRenderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.PartPK:partNumber+partType", WareHouseUtil.getString("PhysicalInventoryActionManager.Part"), false, new PartRenderer()));
        // Description is the only column that uses the overload ending in a boolean instead of a
        // renderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("PhysicalInventoryActionManager.Description"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.unit", WareHouseUtil.getString("PhysicalInventoryActionManager.Unit"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.location", WareHouseUtil.getString("PhysicalInventoryActionManager.OldLocation"), false, new CenteredRenderer()));
        // The boolean argument is true only here and for new on-hand, the two columns that hold
        // newly counted values, and every other column passes false.
        attributes.add(HyperElementTable.createClientProperty("bb2.newLocation", WareHouseUtil.getString("PhysicalInventoryActionManager.NewLocation"), true, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.systemOnhand", WareHouseUtil.getString("PhysicalInventoryActionManager.SystemOnHand"), false, new RightRenderer()));
        // New on-hand and variance declare BigDecimal as their value class, and the committed
        // column declares Boolean, while the remaining columns give no class.
        attributes.add(HyperElementTable.createClientProperty("bb2.newOnhand", WareHouseUtil.getString("PhysicalInventoryActionManager.NewOnHand"), true, BigDecimal.class, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.diffcount", WareHouseUtil.getString("PhysicalInventoryActionManager.Variance"), false, BigDecimal.class, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.commited", WareHouseUtil.getString("PhysicalInventoryActionManager.commited"), false, Boolean.class, new BooleanRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.countedDate", WareHouseUtil.getString("PhysicalInventoryActionManager.CountedDate"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.countedBy", WareHouseUtil.getString("PhysicalInventoryActionManager.CountedBy"), false, new CenteredRenderer()));
        // The attributes are registered against BB2Node, so these columns apply to elements of
        // that class.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        // initExtendColumn runs only after registration, as the last step before the table is
        // returned.
        table.initExtendColumn();
        return table;
    }
}
