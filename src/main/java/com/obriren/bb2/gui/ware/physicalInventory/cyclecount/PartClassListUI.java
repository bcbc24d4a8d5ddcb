/*
 * Abstract list of all part classes, with columns for ID, owner, period and unit, last and next
 * cycle count, lock flag and comments. Each row is a PartClassVO. The list's action manager is a
 * PartClassActionManager bound to this list, which opens the add, detail and edit dialogs for the
 * rows.
 */
package com.obriren.bb2.gui.ware.physicalInventory.cyclecount;

import com.obriren.bb2.common.PartClassVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.PartClassRenderer;
import com.obriren.bb2.gui.swing.renderer.PeriodUnitRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * List  all available part classes
 */
public abstract class PartClassListUI extends AbstractListUI
{
    public PartClassListUI()
    {
        super(false);
    }

    protected Class getVOClass()
    {
        return PartClassVO.class;
    }

    protected AbstractActionManager createActionManager()
    {
        // This list is passed to the manager, whose getEditUI hands its list UI to createUpdateUI
        // as the parent component of the edit dialog.
        return new PartClassActionManager(this);
    }

    protected TTable createTable()
    {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
        // ID cells use PartClassRenderer, and the period unit, date and lock columns use their own
        // renderers. Owner, period and comments rely on the plain property form.
        att.add(HyperElementTable.createClientProperty(prefix + "id", WareHouseUtil.getString("PartClassListUI.ID"), false, new PartClassRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "owner", WareHouseUtil.getString("PartClassListUI.Owner"), false, false));
        att.add(HyperElementTable.createClientProperty(prefix + "period", WareHouseUtil.getString("PartClassListUI.Period"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "periodUnit", WareHouseUtil.getString("PartClassListUI.PeriodUnit"), false, new PeriodUnitRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "lastCycleCount", WareHouseUtil.getString("PartClassListUI.LastCycleCount"), false, new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "nextCycleCount", WareHouseUtil.getString("PartClassListUI.NextCycleCount"), false, new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "locked", WareHouseUtil.getString("PartClassListUI.Locked"), false, new BooleanRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "comments", WareHouseUtil.getString("PartClassListUI.Comments"), false, true));

        table.registerElementClassAttributes(BB2Node.class,
                att);
        table.initExtendColumn();

        return table;
    }
}
