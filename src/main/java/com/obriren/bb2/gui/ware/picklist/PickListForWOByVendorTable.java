/*
 * Shows work-order item pick-list results as table rows, one per result that has items. The
 * constructor appends eight column definitions to the table's selectable attributes and registers
 * them. setData then wraps each qualifying result in a node whose user object is that result; each
 * column reads the "bb2." prefixed property named in its key.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.common.WoItemPickListResult;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.WORenderer;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import twaver.ElementAttribute;

public class PickListForWOByVendorTable extends HyperElementTable {
    public PickListForWOByVendorTable() {
        // New columns are appended after whatever selectable attributes the base table already
        // supplies.
        ArrayList<ElementAttribute> attrList = this.getSelectableAttributes(true, true);
        // Every column key gets this prefix ahead of its property path.
        String prefix = "bb2.";

        // WO Number
        ElementAttribute attr = HyperElementTable.createClientProperty(prefix+"woItemPk.workOrderNumber", WorkOrderUtil.getString("WorkOrderItemListResult.WONumber"), false, new WORenderer());
        attrList.add(attr);

        // WO Item Number
        attr = HyperElementTable.createClientProperty(prefix+"woItemPk.workOrderItemNumber", WorkOrderUtil.getString("WorkOrderItemListResult.WOItem"), false, new CenteredRenderer());
        attrList.add(attr);

        // The key string is passed through as written; the column shows the part through
        // BB2PartRenderer.
        attr = HyperElementTable.createClientProperty(prefix+"Object:com.obriren.bb2.common.BB2Part(com.obriren.bb2.common.PartPK,java.lang.String):partPk+partFrom", WorkOrderUtil.getString("WorkOrderItemListResult.PartNumber"), false,new BB2PartRenderer());
        attrList.add(attr);

        // This column uses the overload with a boolean flag in place of a renderer.
        attr = HyperElementTable.createClientProperty(prefix+"description", WorkOrderUtil.getString("WorkOrderItemListResult.Description"), false, true);
        attrList.add(attr);

        attr = HyperElementTable.createClientProperty(prefix+"quantity", WorkOrderUtil.getString("WorkOrderItemListResult.Qty"), false, new NumberRenderer());
        attrList.add(attr);

        attr = HyperElementTable.createClientProperty(prefix+"qtyAsm", WorkOrderUtil.getString("WorkOrderItemListResult.QtyAsm"), false, new NumberRenderer());
        attrList.add(attr);

        // Order Item Project
        attr = HyperElementTable.createClientProperty(prefix+"project", WorkOrderUtil.getString("WorkOrderItemListResult.Project"), false, new CenteredRenderer());
        attrList.add(attr);

        attr = HyperElementTable.createClientProperty(prefix+"woItemStatus", WorkOrderUtil.getString("WorkOrderItemListResult.Status"), false, new StatusRenderer());
        attrList.add(attr);

        // Columns take effect only once registered, and they keep the order in which they were
        // appended here.
        this.registerElementClassAttributes(attrList);

        // Runs after registration, so it sees the full column list built above.
        this.initExtendColumn();

        this.setEditable(true);
    }

    /**
     * The argument must be a Collection: any other object fails the cast, and null fails on
     * iterator().
     */
    protected void setData(Object data) {
        // Batching groups every row addition into a single update of the data box, which closes at
        // endBatch.
        this.getDataBox().startBatch();

        Iterator iter = ((Collection) data).iterator();
        while (iter.hasNext()) {
            Object o = iter.next();
            // Elements of any other type are skipped without error.
            if (o instanceof WoItemPickListResult){
                WoItemPickListResult element = (WoItemPickListResult)o;
                // Results whose own item collection is null or empty give no row; for example,
                // three results with one empty gives two rows.
                if(element.getItems() != null && !element.getItems().isEmpty()){
                    BB2Node je = new BB2Node();
                    je.setUserObject(o);
                    // Each node passes through the beforeRowAdded hook before it reaches the data
                    // box.
                    beforeRowAdded(je);
                    getDataBox().addElement(je);
                }
            }

        }
        this.getDataBox().endBatch();
    }
}
