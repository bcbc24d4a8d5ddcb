/*
 * Lays out a table of inventory adjustment items: the constructor registers twenty-two column
 * attributes for BB2Node elements, then initColumnGroup rebuilds the column model so that pairs of
 * columns sit under shared group headers. Columns 2 to 21 come in pairs such as old and new
 * quantity, or quantity and money, and they are grouped by position, so the order of the
 * attributes and the group indices must change together. Every column label and group title comes
 * from a WareHouseUtil key under InventoryAdjustmentItemTable.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.GroupableTableHeaderUI;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import twaver.ElementAttribute;

public class InventoryAdjustmentItemTable extends HyperElementWithDescriptionTable {

    public InventoryAdjustmentItemTable() {
        // Column order here fixes the column indices: 0 is the part, 1 is the description, and 2
        // and 3 through 20 and 21 are the grouped pairs. Inserting or moving an attribute shifts
        // every group in initColumnGroup.
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(createPartColumn());
        attributes.add(createExtendColumn("partDescription", "PartDescription",new DefaultTableCellRenderer()));
        // Several columns share the label From or To; the group header set in initColumnGroup, for
        // example the Sip group over columns 2 and 3, tells the user which quantity a column
        // belongs to.
        attributes.add(createColumn("oldSipQty", "From",new NumberRenderer()));
        attributes.add(createColumn("newSipQty", "To",new NumberRenderer()));
        attributes.add(createColumn("oldSitQty", "From",new NumberRenderer()));
        attributes.add(createColumn("newSitQty", "To",new NumberRenderer()));
        attributes.add(createColumn("oldLnQty", "From",new NumberRenderer()));
        attributes.add(createColumn("newLnQty", "To",new NumberRenderer()));
        attributes.add(createColumn("oldQaQty", "From",new NumberRenderer()));
        attributes.add(createColumn("newQaQty", "To",new NumberRenderer()));
        attributes.add(createColumn("totalOldCost", "From",new NumberRenderer()));
        attributes.add(createColumn("totalNewCost", "To",new NumberRenderer()));
        attributes.add(createColumn("totalIssued", "TotalIssued",new NumberRenderer()));
        attributes.add(createColumn("totalIssuedMoney", "TotalIssuedMoney",new NumberRenderer()));
        attributes.add(createColumn("totalReceived", "TotalReceived",new NumberRenderer()));
        attributes.add(createColumn("totalRecMoney", "TotalRecMoney",new NumberRenderer()));
        attributes.add(createColumn("totalAdjustQty", "TotalAdjustQty",new NumberRenderer()));
        attributes.add(createColumn("totalAdjustMoney", "TotalAdjustMoney",new NumberRenderer()));
        attributes.add(createColumn("totalOldOnhand", "From",new NumberRenderer()));
        // The last three columns use AuditNumberRenderer instead of NumberRenderer.
        attributes.add(createColumn("totalNewOnhand", "To",new AuditNumberRenderer()));
        attributes.add(createColumn("totalCountOnhandQty", "TotalCountOnhandQty",new AuditNumberRenderer()));
        attributes.add(createColumn("totalVarOnhandQty", "TotalVarOnhandQty",new AuditNumberRenderer()));
        // The attribute list applies to elements of class BB2Node, so only those elements show
        // these columns.
        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
        // Grouping runs last because it copies the column model produced by the registration
        // above.
        initColumnGroup();
    }

    /**
     * Copies every column of the current model, in order, into a GroupableTableColumnModel so the
     * indices stay the same, and installs a GroupableTableHeaderUI so the header can draw the
     * group titles. It then adds ten groups, each joining two adjacent columns from 2 and 3 up to
     * 20 and 21.
     */
    private void initColumnGroup() {
        GroupableTableColumnModel newModel = new GroupableTableColumnModel();
        TableColumnModel oldModel = getColumnModel();
        for (int i = 0; i < oldModel.getColumnCount(); i++) {
            newModel.addColumn(oldModel.getColumn(i));
        }
        setColumnModel(newModel);

        GroupableTableHeaderUI headerUI = new GroupableTableHeaderUI();
        getTableHeader().setUI(headerUI);

        ColumnGroup groupName = new ColumnGroup(WareHouseUtil.getString("InventoryAdjustmentItemTable.Sip"));
        groupName.add(newModel.getColumn(2));
        groupName.add(newModel.getColumn(3));
        newModel.addColumnGroup(groupName);

        groupName = new ColumnGroup(WareHouseUtil.getString("InventoryAdjustmentItemTable.Sit"));
        groupName.add(newModel.getColumn(4));
        groupName.add(newModel.getColumn(5));
        newModel.addColumnGroup(groupName);

        groupName = new ColumnGroup(WareHouseUtil.getString("InventoryAdjustmentItemTable.Ln"));
        groupName.add(newModel.getColumn(6));
        groupName.add(newModel.getColumn(7));
        newModel.addColumnGroup(groupName);
        
        groupName = new ColumnGroup(WareHouseUtil.getString("InventoryAdjustmentItemTable.Qa"));
        groupName.add(newModel.getColumn(8));
        groupName.add(newModel.getColumn(9));
        newModel.addColumnGroup(groupName);

        groupName = new ColumnGroup(WareHouseUtil.getString("InventoryAdjustmentItemTable.Cost"));
        groupName.add(newModel.getColumn(10));
        groupName.add(newModel.getColumn(11));
        newModel.addColumnGroup(groupName);

        groupName = new ColumnGroup(WareHouseUtil.getString("InventoryAdjustmentItemTable.Issued"));
        groupName.add(newModel.getColumn(12));
        groupName.add(newModel.getColumn(13));
        newModel.addColumnGroup(groupName);

        groupName = new ColumnGroup(WareHouseUtil.getString("InventoryAdjustmentItemTable.Received"));
        groupName.add(newModel.getColumn(14));
        groupName.add(newModel.getColumn(15));
        newModel.addColumnGroup(groupName);

        groupName = new ColumnGroup(WareHouseUtil.getString("InventoryAdjustmentItemTable.Adjust"));
        groupName.add(newModel.getColumn(16));
        groupName.add(newModel.getColumn(17));
        newModel.addColumnGroup(groupName);

        groupName = new ColumnGroup(WareHouseUtil.getString("InventoryAdjustmentItemTable.OnHand"));
        groupName.add(newModel.getColumn(18));
        groupName.add(newModel.getColumn(19));
        newModel.addColumnGroup(groupName);

        groupName = new ColumnGroup(WareHouseUtil.getString("InventoryAdjustmentItemTable.Audit"));
        groupName.add(newModel.getColumn(20));
        groupName.add(newModel.getColumn(21));
        newModel.addColumnGroup(groupName);
    }



    /**
     * Prefixes the property key with bb2. and looks up the label under
     * InventoryAdjustmentItemTable. For example, oldSipQty and From give the key bb2.oldSipQty and
     * the label from InventoryAdjustmentItemTable.From.
     */
    private ElementAttribute createColumn(String key, String i18nKey, TableCellRenderer render) {
        return HyperElementTable.createClientProperty("bb2." + key, WareHouseUtil.getString("InventoryAdjustmentItemTable." + i18nKey), false, render);
    }

    /**
     * Builds the key and label the same way as createColumn, but passes true as the last argument
     * instead of a renderer; only the description column is made this way.
     */
    private ElementAttribute createExtendColumn(String key, String i18nKey, TableCellRenderer render) {
        return HyperElementTable.createClientProperty("bb2." + key, WareHouseUtil.getString("InventoryAdjustmentItemTable." + i18nKey), false, true);
    }


    /**
     * The part column gets the same bb2. prefix as the other keys and is drawn by PartRenderer
     * instead of a number renderer.
     */
    private ElementAttribute createPartColumn() {
        String key = "Object:com.obriren.bb2.common.PartPK:partNumber+partType";
        key = "bb2." + key;
        String name = WareHouseUtil.getString("InventoryAdjustmentItemTable.Part");
        return HyperElementTable.createClientProperty(key, name, false, new PartRenderer());
    }
}
