/*
 * Abstract list of part-to-class rows (PartClassInfoResult), shown in a table with part number,
 * part class and description columns. The columns are registered for BB2Node elements under
 * "bb2."-prefixed property names, and the part and class cells get their own renderers.
 */
package com.obriren.bb2.gui.ware.physicalInventory.cyclecount;

import com.obriren.bb2.common.PartClassInfoResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.PartClassRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class PartClassInfoListUI extends AbstractListUI
{
    public PartClassInfoListUI()
    {
        super(false);
    }

    protected Class getVOClass()
    {
        return PartClassInfoResult.class;
    }

    protected TTable createTable()
    {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";

        attributes.add(HyperElementTable.createClientProperty(prefix + "part", WareHouseUtil.getString("PartClassInfoListUI.PartNumber"), false, new BB2PartRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "partClass", WareHouseUtil.getString("PartClassInfoListUI.PartClass"), false, new PartClassRenderer()));
        // Unlike the other two columns, description uses the boolean form of createClientProperty
        // instead of a renderer.
        attributes.add(HyperElementTable.createClientProperty(prefix + "description", WareHouseUtil.getString("PartClassInfoListUI.Description"), false, true));
        table.registerElementClassAttributes(BB2Node.class,
                attributes);
        table.initExtendColumn();

        return table;
    }
}
