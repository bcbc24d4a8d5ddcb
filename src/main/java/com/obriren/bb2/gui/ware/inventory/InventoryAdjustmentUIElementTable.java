/*
 * Lays out the on-hand table for the adjustment view. The constructor picks its columns from
 * company settings and from whether the rows are inventory parts or tool-room tools. When branch
 * warehouses are in use, beforeRowAdded splits each row's location into a one-character warehouse
 * prefix and the rest, resolves the prefix to a warehouse through the server, and stores both as
 * node client properties that the first two columns display and isLocationExist compares. In that
 * mode, column 0 also gets a warehouse editor.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartOnhandWithAverageCostResult;
import com.obriren.bb2.common.ToolOnhandWithAverageCostResult;
import com.obriren.bb2.common.WarehouseVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2BigDecimalEditor;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.editor.ControlledDecimalEditor;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.warehouse.brwhs.WarehouseTransferEditor;
import com.obriren.bb2.gui.ware.warehouse.brwhs.WarehouseVORenderer;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.table.TableCellEditor;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.table.renderer.StringRenderer;

public class InventoryAdjustmentUIElementTable extends HyperElementTable {

    /**
     * Client property keys written by beforeRowAdded; they hold values only for rows added while
     * branch warehouses are on.
     */
    public static final String BRANCH_WAREHOUSE = "branchWarehouse";
    public static final String WAREHOUSE_LOCATION = "warehouseLocation";

    /**
     * With branch warehouses and separate costs, the inventory table gets four columns: warehouse,
     * location, on hand, and per-location average cost. With neither setting, it gets three:
     * location, on hand, and a single average cost column.
     */
    public InventoryAdjustmentUIElementTable(boolean isInventory) {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
            attributes.add(createClientProperty(BRANCH_WAREHOUSE, WareHouseUtil.getString("InventoryAdjustmentUITable.BranchWarehouse"),
                    true, new WarehouseVORenderer()));
            attributes.add(createClientProperty(WAREHOUSE_LOCATION, WareHouseUtil.getString("InventoryAdjustmentUITable.Locations"), true, new StringRenderer()));
        }

        if (isInventory) {
            if (!CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
                attributes.add(createClientProperty("bb2.partOnhandVo.pk.location", WareHouseUtil.getString("InventoryAdjustmentUITable.Locations"), true, new StringRenderer()));
            }
            attributes.add(createClientProperty("bb2.partOnhandVo.onHandQuantity", WareHouseUtil.getString("InventoryAdjustmentUITable.Onhand"), true, BigDecimal.class, new NumberRenderer(), BB2BigDecimalEditor.class.getName() + "@false"));

            if (CompanySettingServerActionManager.getInstance().isSeparateCostBetweenWarehouse()) {
                attributes.add(createClientProperty("bb2.partOnhandVo.averageCost", WareHouseUtil.getString("InventoryAdjustmentUITable.AvgCost"), true, BigDecimal.class, new ControlledDecimalRenderer(), ControlledDecimalEditor.class.getName()));
            }
        } else {
            if (!CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
                attributes.add(createClientProperty("bb2.toolOnhandVo.pk.location", WareHouseUtil.getString("InventoryAdjustmentUITable.Locations"), true, new StringRenderer()));
            }
            attributes.add(createClientProperty("bb2.toolOnhandVo.onHandQuantity", WareHouseUtil.getString("InventoryAdjustmentUITable.Onhand"), true, BigDecimal.class, new NumberRenderer(), BB2BigDecimalEditor.class.getName() + "@false"));
            if (CompanySettingServerActionManager.getInstance().isSeparateCostBetweenWarehouse()) {
                attributes.add(createClientProperty("bb2.toolOnhandVo.averageCost", WareHouseUtil.getString("InventoryAdjustmentUITable.AvgCost"), true, BigDecimal.class, new ControlledDecimalRenderer(), ControlledDecimalEditor.class.getName()));
            }
        }

        // When cost is not separated by warehouse, one shared average cost column is added last,
        // whichever source the rows come from.
        if (!CompanySettingServerActionManager.getInstance().isSeparateCostBetweenWarehouse()) {
            attributes.add(createClientProperty("bb2.averageCost", WareHouseUtil.getString("InventoryAdjustmentUITable.AvgCost"), true, BigDecimal.class, new ControlledDecimalRenderer(), ControlledDecimalEditor.class.getName()));    
        }

        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
        // Tables start editable; InventoryAdjustmentUI switches this off right after construction.
        setEditable(true);
    }

    /**
     * Rebuilds prefix plus location for every row except sourceNode, which is skipped by identity,
     * and compares ignoring case. For example, value ab12 matches a row with prefix A and location
     * B12. Each row checked must carry a WarehouseVO under BRANCH_WAREHOUSE, and only
     * beforeRowAdded in branch mode sets that.
     */
    public boolean isLocationExist(String value, BB2Node sourceNode) {
        Object tempValue = null;
        for (Object node : this.getDataBox().getAllElements()) {
            if (sourceNode == node) {
                continue;
            }
            tempValue = ((WarehouseVO) ((Element) node).getClientProperty(BRANCH_WAREHOUSE)).getWarehousePrefix()
                    + ((Element) node).getClientProperty(WAREHOUSE_LOCATION);
            if (value.equalsIgnoreCase((String) tempValue)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void beforeRowAdded(BB2Node node) {
        // Without branch warehouses, no client properties are set, and the columns read the row's
        // own location path instead.
        if (!CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
            return;
        }

        if (node.getUserObject() instanceof PartOnhandWithAverageCostResult) {
            PartOnhandWithAverageCostResult item = (PartOnhandWithAverageCostResult) node.getUserObject();
            String location = item.getPartOnhandVo().getPk().getLocation();
            WarehouseVO warehouse = new WarehouseVO();

            // the first character of a location is the warehouse prefix
            if (!location.isEmpty()) {
                // A one-character location such as A gives prefix A and an empty remaining
                // location.
                warehouse.setWarehousePrefix(location.substring(0, 1));
                node.putClientProperty(WAREHOUSE_LOCATION, location.substring(1, location.length()));
            } else {
                warehouse.setWarehousePrefix("");
                node.putClientProperty(WAREHOUSE_LOCATION, "");
            }

            // Only a non-empty prefix is looked up. If the server returns null, or the call fails
            // and the error is shown, the row keeps a bare WarehouseVO holding just the prefix and
            // is still added.
            if (!"".equalsIgnoreCase(warehouse.getWarehousePrefix())) {
                try {
                    WarehouseVO temp = WarehouseServerActionManager.getInstance().getWarehouseByPK(warehouse.getWarehousePrefix());
                    if (temp != null) {
                        warehouse = temp;
                    }
                } catch (ServerActionException ex) {
                    CommonUI.showException(this, ex);
                }
            }

            node.putClientProperty(BRANCH_WAREHOUSE, warehouse);
        }

        // Tool rows get the same split and lookup as part rows. At most one of the two blocks
        // runs, because the user object is one type or the other.
        if (node.getUserObject() instanceof ToolOnhandWithAverageCostResult) {
            ToolOnhandWithAverageCostResult item = (ToolOnhandWithAverageCostResult) node.getUserObject();
            String location = item.getToolOnhandVo().getPk().getLocation();
            WarehouseVO warehouse = new WarehouseVO();

            if (!location.isEmpty()) {
                warehouse.setWarehousePrefix(location.substring(0, 1));
                node.putClientProperty(WAREHOUSE_LOCATION, location.substring(1, location.length()));
            } else {
                warehouse.setWarehousePrefix("");
                node.putClientProperty(WAREHOUSE_LOCATION, "");
            }

            if (!"".equalsIgnoreCase(warehouse.getWarehousePrefix())) {
                try {
                    WarehouseVO temp = WarehouseServerActionManager.getInstance().getWarehouseByPK(warehouse.getWarehousePrefix());
                    if (temp != null) {
                        warehouse = temp;
                    }
                } catch (ServerActionException ex) {
                    CommonUI.showException(this, ex);
                }
            }

            node.putClientProperty(BRANCH_WAREHOUSE, warehouse);
        }

    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        // Column 0 is the branch warehouse column only in branch mode, so only then does it get a
        // warehouse editor; a new editor is created on each call.
        if ((column == 0) && (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse())) {
            return new WarehouseTransferEditor();
        } else {
            return super.getCellEditor(row, column);
        }
    }
}
