/*
 * A list view for work order items that supplies its value-object class and a table with a single
 * column keyed on the work order number. Its count and query overrides return 0 and null without
 * calling the server, so all this class defines is the table shape and the row type.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WorkOrderItemInfoResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class WorkOrderLoadPlanListUI extends AbstractListUI {

    public WorkOrderLoadPlanListUI() {
        // Passes false to AbstractListUI, as the result list in WorkOrderLoadPlanSearchPane also
        // does.
        super(false);
    }

    @Override
    public int getTotalCount() throws ServerActionException {
        return 0;
    }

    @Override
    protected Class getVOClass() {
        return WorkOrderItemInfoResult.class;
    }

    @Override
    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return null;
    }

    @Override
    protected TTable createTable() {
        // The key is the "bb2." prefix plus the property name, giving "bb2.workOrderNumber", and
        // it is rendered with PartRenderer.
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
        // add client property here
        att.add(HyperElementTable.createClientProperty(prefix + "workOrderNumber", "asfdsa", false, new PartRenderer()));

        // The column is attached to the BB2Node element class; initExtendColumn is called once the
        // attribute is registered.
        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();
        return table;
    }
}
