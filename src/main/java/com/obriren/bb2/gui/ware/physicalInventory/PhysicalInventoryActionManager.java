/*
 * Opens physical inventory worksheets as tabs and builds the tables that show worksheet rows. The
 * list actions for detail and edit pass the selected row's worksheet number to the static show
 * methods. Those methods fetch rows and page counts from WarehouseServerActionManager, wrap them
 * in a PhysicalInventoryWorkSheetVO, hand it to a new worksheet UI and open that UI through
 * MainUI. The two table builders register column attributes for BB2Node elements and call
 * initExtendColumn only after registration. They differ in which columns are optional and in how
 * the new count and new location columns are keyed.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.PhysicalInventoryListTotalResult;
import com.obriren.bb2.common.PhysicalInventoryStatusVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.InventoryLogRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

public class PhysicalInventoryActionManager extends AbstractActionManager {
    public PhysicalInventoryActionManager(AbstractListUI ui) {
        super(ui);
    }

    /**
     * Opens page 1 of the selected worksheet in quantity mode rather than cost mode. It returns
     * null because the view is opened as a tab by the static helper, not returned. A null
     * worksheet number would fail at intValue().
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        PhysicalInventoryStatusVO ph = (PhysicalInventoryStatusVO) vo;
        showPhysicalInventoryDetailUI(getListUI(), ph.getWorkSheetNumber().intValue(), 1, false);
        return null;
    }

    /**
     * Opens page 1 of the selected worksheet in the editable update view and returns null for the
     * same reason as the detail action.
     */
    protected ClientUI getEditUI(Object vo) throws ServerActionException {
        PhysicalInventoryStatusVO ph = (PhysicalInventoryStatusVO) vo;
        showPhysicalInventoryUpdateUI(getListUI(), ph.getWorkSheetNumber().intValue(), 1);
        return null;
    }

    /**
     * Wraps a new PhysicalInventoryAddPane in the generic add dialog under a localized title, so
     * each call gets a fresh form.
     */
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new PhysicalInventoryAddPane(), WareHouseUtil.getString("PhysicalInventoryActionManager.AddInventoryAuditWorkSheet"));
    }

    /**
     * Uses an empty part number and isLookUp true, so the quantity view loads rows by page and not
     * by part.
     */
    public static void showPhysicalInventoryDetailUI(Component parent, int wsNumber, int pgNumber, boolean byCost) {
        showPhysicalInventoryDetailUI(parent, wsNumber, pgNumber, byCost, "", true);
    }

    /**
     * With byCost true, partNumber and isLookUp are ignored. The cost view always loads one page
     * plus the page total and the whole-worksheet total. With byCost false, isLookUp picks between
     * rows of page pgNumber and rows matching partNumber anywhere in the worksheet. A
     * ServerActionException from any fetch is shown against parent, and then no tab opens.
     */
    public static void showPhysicalInventoryDetailUI(Component parent, int wsNumber, int pgNumber, boolean byCost, String partNumber, boolean isLookUp) {
        try {
            if (byCost) {
                PhysicalInventoryWorkSheetByCostUI ui = new PhysicalInventoryWorkSheetByCostUI();
                // Offset 0 and a limit of Integer.MAX_VALUE fetch every row of the page in one
                // call, with no further paging.
                ArrayList vo = (ArrayList) WarehouseServerActionManager.getInstance().findPhysicalInventoryListResultsWithAvgCost(wsNumber, pgNumber, 0, Integer.MAX_VALUE);
                int pageCounts = WarehouseServerActionManager.getInstance().getPhysicalWorkSheetTotalPagesNumber(wsNumber);
                // The first total covers only page pgNumber. The second covers the whole
                // worksheet, so the view can show both figures.
                PhysicalInventoryListTotalResult result = WarehouseServerActionManager.getInstance().getPhysicalInventoryListTotalResultWithAvgCost(wsNumber, pgNumber);
                PhysicalInventoryListTotalResult totalPageResult = WarehouseServerActionManager.getInstance().getPhysicalInventoryTotalResultWithAvgCost(wsNumber);
                ui.setVO(new PhysicalInventoryWorkSheetVO(vo, wsNumber, pgNumber, pageCounts, result, totalPageResult));
                MainUI.getInstance().showTab(ui);
            } else {
                PhysicalInventoryWorkSheetUI ui = new PhysicalInventoryWorkSheetUI();
                ArrayList result = null;
                if (isLookUp) {
                    result = (ArrayList) WarehouseServerActionManager.getInstance().findPhysicalInventoryListResults(wsNumber, pgNumber, 0, Integer.MAX_VALUE);
                } else {
                    // The two empty strings leave the extra filters of the part search blank, so
                    // only worksheet and part number narrow the rows.
                    result = (ArrayList) WarehouseServerActionManager.getInstance().findPhysicalInventoryListByPartNumber(wsNumber, partNumber, "", "", 0, Integer.MAX_VALUE);
                }
                // The page count is fetched for the worksheet as a whole, even when the rows came
                // from a part search rather than a page.
                int pageCounts = WarehouseServerActionManager.getInstance().getPhysicalWorkSheetTotalPagesNumber(wsNumber);
                ui.setVO(new PhysicalInventoryWorkSheetVO(result, wsNumber, pgNumber, pageCounts,
                                                          partNumber, isLookUp));
                MainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    public static void showPhysicalInventoryUpdateUI(Component parent, int wsNumber, int pgNumber) {
        showPhysicalInventoryUpdateUI(parent, wsNumber, pgNumber, "", true);
    }

    /**
     * Loads rows the same way as the quantity detail view, by page or by part number, but opens
     * the editable update UI. The page count is fetched before the rows, so a failure there stops
     * the method before any row query runs.
     */
    public static void showPhysicalInventoryUpdateUI(Component parent, int wsNumber, int pgNumber, String partNumber, boolean isLookUp) {
        try {
            PhysicalInventoryWorkSheetUpdateUI ui = new PhysicalInventoryWorkSheetUpdateUI();
            int pageCounts = WarehouseServerActionManager.getInstance().getPhysicalWorkSheetTotalPagesNumber(wsNumber);
            ArrayList result = null;
            if (isLookUp) {
                result = (ArrayList) WarehouseServerActionManager.getInstance().findPhysicalInventoryListResults(wsNumber, pgNumber, 0, Integer.MAX_VALUE);
            } else {
                result = (ArrayList) WarehouseServerActionManager.getInstance().findPhysicalInventoryListByPartNumber(wsNumber, partNumber, "", "", 0, Integer.MAX_VALUE);
            }
            ui.setVO(new PhysicalInventoryWorkSheetVO(result, wsNumber, pgNumber, pageCounts,
                                                      partNumber, isLookUp));
            MainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * Builds a fixed set of columns for the commit view. Tag, new location and new on-hand are the
     * only columns passed true as the third argument. Variance, new on-hand and committed declare
     * BigDecimal or Boolean as their value class.
     */
    public static void initCommitTable(HyperElementTable table, boolean editable, boolean isPrint) {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.pageNumber",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Page"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.rowNumber",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Item"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.startDate",
                WareHouseUtil.getString("PhysicalInventoryActionManager.StartDate"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.PartPK:partNumber+partType",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Part"), false, new PartRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Description"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.unit",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Unit"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.tagNumber",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Tag"), true, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.location",
                WareHouseUtil.getString("PhysicalInventoryActionManager.OldLocation"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.newLocation",
                WareHouseUtil.getString("PhysicalInventoryActionManager.NewLocation"), true, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.systemOnhand",
                WareHouseUtil.getString("PhysicalInventoryActionManager.SystemOnHand"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.newOnhand",
                WareHouseUtil.getString("PhysicalInventoryActionManager.NewOnHand"), true, BigDecimal.class, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.diffcount",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Variance"), false, BigDecimal.class, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.commited",
                WareHouseUtil.getString("PhysicalInventoryActionManager.commited"), false, Boolean.class, new BooleanRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.countedDate",
                WareHouseUtil.getString("PhysicalInventoryActionManager.CountedDate"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.countedBy",
                WareHouseUtil.getString("PhysicalInventoryActionManager.CountedBy"), false, new CenteredRenderer()));

        // Printed tables leave out the log column and its renderer.
        if (!isPrint) {
            attributes.add(HyperElementTable.createClientProperty("bb2.I18n:warehouse:PhysicalInventoryActionManager.Log",
                    WareHouseUtil.getString("PhysicalInventoryActionManager.Log"), false, new InventoryLogRenderer()));
        }

        // Columns must be registered before initExtendColumn is called.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        // Only turns editing on. Passing false leaves whatever editable state the table already
        // has.
        if (editable) {
            table.setEditable(true);
        }
    }

    /**
     * Builds the worksheet table. showOnhand adds system on-hand, work-in-process and
     * quality-check quantities. showNewCount adds variance and committed, and also changes the
     * keys of the count and new location columns. showAvgCost adds average cost. Page and item
     * columns are added twice, once under the prefixed keys and once under unprefixed copies that
     * the listener below fills.
     */
    public static HyperElementTable initPhysicalInventoryWorkSheetTable(boolean editable, boolean showNewCount, boolean showAvgCost, boolean showOnhand) {
        String newOnhandKey = "newOnhand";
        String newLocation = "newLocation";
        HyperElementTable table = new HyperElementTable();
        if (showNewCount) {
            // For example, with showNewCount true the count column reads "bb2.newOnhand". With it
            // false, the column reads the unprefixed "newOnhand" key instead.
            newOnhandKey = "bb2." + newOnhandKey;
            newLocation = "bb2." + "newLocation";
        }
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.pageNumber",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Page"), false, Integer.class, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.rowNumber",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Item"), false, Integer.class, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.startDate",
                WareHouseUtil.getString("PhysicalInventoryActionManager.StartDate"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.PartPK:partNumber+partType",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Part"), false, new PartRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Description"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.unit",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Unit"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.tagNumber",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Tag"), true, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.location",
                WareHouseUtil.getString("PhysicalInventoryActionManager.OldLocation"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty(newLocation,
                WareHouseUtil.getString("PhysicalInventoryActionManager.NewLocation"), true, new PhysicalInventoryNewLocationRenderer()));
        // These three quantity columns are inserted between new location and the count, so they
        // appear before the count when shown.
        if (showOnhand) {
            attributes.add(HyperElementTable.createClientProperty("bb2.systemOnhand",
                    WareHouseUtil.getString("PhysicalInventoryActionManager.SystemOnHand"), false, new RightRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.workInProcessQty",
                    WareHouseUtil.getString("PhysicalInventoryActionManager.InWIP"), false, new RightRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.inQualityCheckingQty",
                    WareHouseUtil.getString("PhysicalInventoryActionManager.InQA"), false, new RightRenderer()));
        }
        attributes.add(HyperElementTable.createClientProperty(newOnhandKey,
                WareHouseUtil.getString("PhysicalInventoryActionManager.PhysicalInventoryCount"), true, BigDecimal.class, new RightRenderer()));

        // Variance uses its own renderer here, unlike the plain right-aligned renderer in the
        // commit table.
        if (showNewCount) {
            attributes.add(HyperElementTable.createClientProperty("bb2.diffcount",
                    WareHouseUtil.getString("PhysicalInventoryActionManager.Variance"), false, BigDecimal.class, new PhysicalInventoryVarianceRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.commited",
                    WareHouseUtil.getString("PhysicalInventoryActionManager.commited"), false, Boolean.class, new BooleanRenderer()));
        }
        if (showAvgCost)
            attributes.add(HyperElementTable.createClientProperty("bb2.avgCost",
                    WareHouseUtil.getString("PhysicalInventoryActionManager.AvgCost"), false, new ControlledDecimalRenderer()));
        // These unprefixed columns are not stored on the nodes by the loader. They stay empty
        // unless the elementAdded listener below copies values into them.
        attributes.add(HyperElementTable.createClientProperty("pk.rowNumber",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Item"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("pk.pageNumber",
                WareHouseUtil.getString("PhysicalInventoryActionManager.Page"), false, new CenteredRenderer()));

        table.registerElementClassAttributes(BB2Node.class, attributes);
        // For each element added to the data box, copies the prefixed page and row numbers into
        // the unprefixed keys that the last two columns read. The cast requires every element
        // added to be a BB2Node.
        table.getDataBox().addDataBoxListener(new DataBoxAdapter() {
            public void elementAdded(DataBoxEvent e) {
                BB2Node node = (BB2Node) e.getElement();
                node.putClientProperty("pk.rowNumber", node.getClientProperty("bb2.pk.rowNumber"));
                node.putClientProperty("pk.pageNumber", node.getClientProperty("bb2.pk.pageNumber"));
            }
        });
        table.initExtendColumn();
        // Unlike initCommitTable, this sets the editable state in both directions.
        table.setEditable(editable);
        return table;
    }
}
