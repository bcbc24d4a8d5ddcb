/*
 * Abstract list of parts that carry no part class, holding PartClassInfoResult rows with part
 * number and description columns. The table starts from selectable attributes and is editable. The
 * attached PartWithoutClassListUIInfoPane reads the selected rows to assign a class to them.
 */
package com.obriren.bb2.gui.ware.physicalInventory.cyclecount;

import com.obriren.bb2.common.PartClassInfoResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class PartWithoutClassListUI extends AbstractListUI
{
    public PartWithoutClassListUI()
    {
        super(false);
    }

    protected Class getVOClass()
    {
        return PartClassInfoResult.class;
    }

    public ListUIInfoPane getInfoPane()
    {
        return new PartWithoutClassListUIInfoPane(this);
    }

    public Object getInfoPaneData() throws ServerActionException
    {
       // The info pane's setData ignores its argument, so a plain new Object is enough.
       return new Object();
    }

    protected boolean hasInfoPane()
    {
        return true;
    }


    protected TTable createTable()
    {
        HyperElementTable table = new HyperElementTable();
        // Starts from the table's selectable attributes, so the column list begins with those
        // entries before the part and description columns.
        ArrayList<ElementAttribute> attributes = table.getSelectableAttributes(true,false);
        String prefix = "bb2.";
        attributes.add(HyperElementTable.createClientProperty(prefix + "part", WareHouseUtil.getString("PartClassInfoListUI.PartNumber"), false, new BB2PartRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "description", WareHouseUtil.getString("PartClassInfoListUI.Description"), false, true));
        table.registerElementClassAttributes(BB2Node.class,
                attributes);
        
        table.initExtendColumn();
        table.setEditable(true);

        return table;
    }

}
