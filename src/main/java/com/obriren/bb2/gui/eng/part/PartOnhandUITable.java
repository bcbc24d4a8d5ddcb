/*
 * Table of on-hand quantities per location for a part or a tool. The columns are chosen once, at
 * construction, from company settings. With branch warehouses there is a warehouse column plus the
 * location within it, and otherwise a raw location column. The on-hand quantity always follows,
 * then the average cost when costs are kept separately per warehouse, and a delete column in edit
 * mode. When branch warehouses are used, beforeRowAdded splits each row's location into a
 * one-character warehouse prefix and the rest, and looks the warehouse up on the server.
 * installTableData accepts the part or tool wrapper, and isLocationExist and getTotalOnhand scan
 * the rows currently loaded.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.PartWithOnhandsVO;
import com.obriren.bb2.common.ToolOnhandVO;
import com.obriren.bb2.common.ToolWithOnhandsVO;
import com.obriren.bb2.common.WarehouseVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2BigDecimalEditor;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.DeleteRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.warehouse.brwhs.WarehouseVORenderer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import twaver.ElementAttribute;
import twaver.table.renderer.StringRenderer;

public class PartOnhandUITable extends HyperElementTable {
    /**
     * Client property keys that beforeRowAdded fills on each node, rather than values read
     * straight from the user object.
     */
    public static final String BRANCH_WAREHOUSE = "branchWarehouse";
    public static final String WAREHOUSE_LOCATION = "warehouseLocation";
    /**
     * Fixed at construction; it decides whether the table is editable and whether the delete
     * column exists.
     */
    private boolean isEdit = false;

    public PartOnhandUITable(boolean isEdit) {
        this.isEdit = isEdit;
        init();
    }

    private void init() {
        this.setEditable(isEdit);
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        ElementAttribute attribute = null;
        // The company settings are read only while the columns are built, so changing them later
        // does not change this table's columns.
        if (CompanySettingServerActionManager.getInstance().
            isUseBranchWarehouse()) {
            attributes.add(createClientProperty(BRANCH_WAREHOUSE,
                                                WareHouseUtil.getString(
                    "InventoryAdjustmentUITable.BranchWarehouse"), false,
                    new WarehouseVORenderer()));
            attributes.add(createClientProperty(WAREHOUSE_LOCATION,
                    WareHouseUtil.getString(
                    "InventoryAdjustmentUITable.Locations"), true,
                    new StringRenderer(), true));

        } else {
            attribute = createClientProperty("bb2.pk.location",
                    EngineeringUtil.getString("PartOnhandUITable.Locations"),
                    true,
                    true);
            attributes.add(attribute);
        }
        // On-hand values are registered as BigDecimal, which getTotalOnhand relies on when it
        // casts them.
        attribute = createClientProperty("bb2.onHandQuantity",
                                         EngineeringUtil.getString("PartOnhandUITable.OnHand"),
                                         true, BigDecimal.class,
                                         new RightRenderer(),
                                         BB2BigDecimalEditor.class.getName() +
                                         "@false");
        attribute.setExtraWidthAssignable(true);
        attributes.add(attribute);
        if (CompanySettingServerActionManager.getInstance().
            isSeparateCostBetweenWarehouse()) {
            // The average cost column is added only when costs are kept separately per warehouse.
            attribute = createClientProperty("bb2.averageCost",
                                             EngineeringUtil.getString("PartOnhandUITable.AverageCost"),
                                             false, BigDecimal.class,
                                             new RightRenderer(), true);
            attributes.add(attribute);
        }
        // The delete column exists only in edit mode.
        if (isEdit) {
            attributes.add(createClientProperty("bb2.text:Delete",
                                                EngineeringUtil.getString("PartOnhandUITable.Delete"), false,
                                                new DeleteRenderer()));
        }
        registerElementClassAttributes(BB2Node.class, attributes);
        setElementClass(BB2Node.class);
        initExtendColumn();
    }

    @Override
    public void beforeRowAdded(BB2Node node) {
        // Rows are enriched only in branch-warehouse mode; in any other mode nodes are added
        // unchanged.
        if (CompanySettingServerActionManager.getInstance().
            isUseBranchWarehouse()) {
            if (node.getUserObject() instanceof PartOnhandVO) {
                PartOnhandVO onhand = (PartOnhandVO)node.getUserObject();
                String location = onhand.getPk().getLocation();
                WarehouseVO warehouse = new WarehouseVO();
                // The first character of a location is the warehouse prefix
                if (!location.isEmpty()) {
                    // For example, location "A12-3" gives warehouse prefix "A" and the
                    // location-within-warehouse "12-3"; an empty location gives an empty prefix
                    // and an empty location.
                    warehouse.setWarehousePrefix(location.substring(0, 1));
                    node.putClientProperty(WAREHOUSE_LOCATION,
                                           location.substring(1, location.length()));
                } else {
                    warehouse.setWarehousePrefix("");
                    node.putClientProperty(WAREHOUSE_LOCATION, "");
                }
                // The server is only asked when there is a prefix; otherwise the node keeps a bare
                // warehouse object with an empty prefix.
                if (!"".equalsIgnoreCase(warehouse.getWarehousePrefix())) {
                    try {
                        WarehouseVO temp = WarehouseServerActionManager.
                                           getInstance().getWarehouseByPK(warehouse.
                                getWarehousePrefix());
                        // When the server has no such warehouse, or the call fails, the node keeps
                        // the bare object that holds only the prefix, so the row is still added.
                        if (temp != null) {
                            warehouse = temp;
                        }
                    } catch (ServerActionException e) {
                        // A server failure is reported in a dialog but does not stop the row from
                        // being added.
                        CommonUI.showException(this, e);
                    }
                }
                node.putClientProperty(PartOnhandUITable.BRANCH_WAREHOUSE,
                                       warehouse);
            }
            // Tool on-hand rows get the same prefix split and warehouse look-up as part rows.
            if(node.getUserObject() instanceof ToolOnhandVO){
                ToolOnhandVO onhand = (ToolOnhandVO)node.getUserObject();
                String location = onhand.getPk().getLocation();
                WarehouseVO warehouse = new WarehouseVO();
                if (!location.isEmpty()) {
                    warehouse.setWarehousePrefix(location.substring(0, 1));
                    node.putClientProperty(WAREHOUSE_LOCATION,
                                           location.substring(1, location.length()));
                } else {
                    warehouse.setWarehousePrefix("");
                    node.putClientProperty(WAREHOUSE_LOCATION, "");
                }
                if (!"".equalsIgnoreCase(warehouse.getWarehousePrefix())) {
                    try {
                        WarehouseVO temp = WarehouseServerActionManager.
                                           getInstance().getWarehouseByPK(warehouse.
                                getWarehousePrefix());
                        if (temp != null) {
                            warehouse = temp;
                        }
                    } catch (ServerActionException e) {
                        CommonUI.showException(this, e);
                    }
                }
                node.putClientProperty(PartOnhandUITable.BRANCH_WAREHOUSE,
                                       warehouse);
            }
        }
    }

    /**
     * Only a part-with-on-hands or tool-with-on-hands wrapper installs rows, using its on-hand
     * location list; any other input, including null, installs nothing and leaves the current rows
     * in place.
     */
    public void installTableData(Object data) {
        if (data instanceof PartWithOnhandsVO) {
            PartWithOnhandsVO vo = (PartWithOnhandsVO)data;
            super.installTableData(vo.getOnHandLocations());
        }
        if(data instanceof ToolWithOnhandsVO){
            ToolWithOnhandsVO vo =  (ToolWithOnhandsVO)data;
            super.installTableData(vo.getOnHandLocations());
        }
    }

    /**
     * Compares the given location against each row's "bb2.pk.location" property, ignoring case, so
     * "a12" matches "A12"; an empty table returns false.
     */
    public boolean isLocationExist(String location) {
        String tempLocation = null;
        Iterator it = getDataBox().iterator();
        while (it.hasNext()) {
            BB2Node node = (BB2Node)it.next();
            tempLocation = (String)node.getClientProperty("bb2.pk.location");
            if (location.equalsIgnoreCase(tempLocation)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds up the on-hand quantity of every row, starting from zero, so an empty table returns
     * zero; for example, rows of 2.5 and 4 give 6.5.
     */
    public BigDecimal getTotalOnhand() {
        BigDecimal result = BigDecimal.ZERO;
        BigDecimal temOnhand = null;
        Iterator it = getDataBox().iterator();
        while (it.hasNext()) {
            BB2Node node = (BB2Node)it.next();
            temOnhand = (BigDecimal)node.getClientProperty("bb2.onHandQuantity");
            result = result.add(temOnhand);
        }
        return result;
    }

}
