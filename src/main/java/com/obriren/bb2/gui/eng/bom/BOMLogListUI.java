/*
 * Defines the table shared by list screens of bill change log records, which are read as BillLogVO
 * values. Each row shows the bill, its item number, and when and by whom it was last changed. The
 * old part, quantity and spare flag then sit beside their new values under two grouped headers.
 * Subclasses supply the rest of the list behaviour.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillLogVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.TimeRenderer;
import com.obriren.bb2.gui.swing.renderer.BillRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class BOMLogListUI extends AbstractListUI {

    public BOMLogListUI() {
        super(false);
    }

    protected Class getVOClass() {
        return BillLogVO.class;
    }

    /**
     * Builds ten read-only columns whose position in the attributes list becomes the column index.
     * The grouping below depends on that order.
     */
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.BB2BillPK:billNumber+billType", EngineeringUtil.getString("BOMLogListUI.BOM"), false, new BillRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.billItemNumber", EngineeringUtil.getString("BOMLogListUI.Item"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.lastChangeTime", EngineeringUtil.getString("BOMLogListUI.LastChangeDate"), false, new TimeRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.lastChangeUser", EngineeringUtil.getString("BOMLogListUI.LastChangeUser"), false, new CenteredRenderer()));

        // The old part and new part columns use the same Part, Qty and SparePart labels, so only
        // the group headers set below tell the two sets apart.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.PartPK:partNumber+partType", EngineeringUtil.getString("BOMLogListUI.Part"), false, new PartRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partQuantity", EngineeringUtil.getString("BOMLogListUI.Qty"), false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.sparePart", EngineeringUtil.getString("BOMLogListUI.SparePart"), false, new CenteredRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.PartPK:newPartNumber+newPartType", EngineeringUtil.getString("BOMLogListUI.Part"), false, new PartRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.newPartQuantity", EngineeringUtil.getString("BOMLogListUI.Qty"), false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.newSparePart", EngineeringUtil.getString("BOMLogListUI.SparePart"), false, new CenteredRenderer()));

        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();

        // group the old and new part columns under shared headers
        Map map = new HashMap();
        // Indices 4 to 6 are the old part, quantity and spare flag, and 7 to 9 are the new ones.
        // Adding, removing or reordering attributes above shifts these indices, so they must be
        // updated to match.
        map.put(EngineeringUtil.getString("BOMLogListUI.OldPart"), new int[]{4, 5, 6});
        map.put(EngineeringUtil.getString("BOMLogListUI.NewPart"), new int[]{7, 8, 9});
        ClientUtil.setMultiGroupColumnForTable(table, map);


        return table;
    }
}
