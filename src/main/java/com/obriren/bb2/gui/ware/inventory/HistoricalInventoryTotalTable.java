/*
 * Shows historical inventory cost totals in a table: each row is a date, with columns for on-hand,
 * in-QA, in-WIP, in-SIP and overall totals, each at average cost, standard cost and list price,
 * plus a Detail link. Clicking Detail passes that row's InventoryTotalCostResult to showDetail.
 * showDetail opens a search pane whose list pages that date's historical inventory from the
 * server. Every count and page query reads the table's showOnhandZero flag at that moment.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.InventoryTotalCostResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JTable;

import twaver.ElementAttribute;

public class HistoricalInventoryTotalTable extends HyperElementTable {
    /**
     * Defaults to false. showDetail's list reads it on every count and page query instead of
     * capturing it once, so changing it also changes later queries of a detail list that is
     * already open.
     */
    private boolean showOnhandZero = false;

    public HistoricalInventoryTotalTable() {
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        // Every column key gets this prefix, for example "bb2.date". The header text is looked up
        // with the unprefixed key through getI18NString.
        String prefix = "bb2.";
        att.add(createClientProperty(prefix + "date", getI18NString("Date")));
        att.add(createClientProperty(prefix + "totalOnhandAvgCost", getI18NString("totalOnhandAvgCost")));
        att.add(createClientProperty(prefix + "totalOnhandStdCost", getI18NString("totalOnhandStdCost")));
        att.add(createClientProperty(prefix + "totalOnhandListPrice", getI18NString("totalOnhandListPrice")));
        att.add(createClientProperty(prefix + "totalInQaAvgCost", getI18NString("totalInQaAvgCost")));
        att.add(createClientProperty(prefix + "totalInQaStdCost", getI18NString("totalInQaStdCost")));
        att.add(createClientProperty(prefix + "totalInQaListPrice", getI18NString("totalInQaListPrice")));
        att.add(createClientProperty(prefix + "totalInWipAvgCost", getI18NString("totalInWipAvgCost")));
        att.add(createClientProperty(prefix + "totalInWipStdCost", getI18NString("totalInWipStdCost")));
        att.add(createClientProperty(prefix + "totalInWipListPrice", getI18NString("totalInWipListPrice")));
        att.add(createClientProperty(prefix + "totalInSipStdCost", getI18NString("totalInSipStdCost")));
        att.add(createClientProperty(prefix + "totalInSipAvgCost", getI18NString("totalInSipAvgCost")));
        att.add(createClientProperty(prefix + "totalInSipListPrice", getI18NString("totalInSipListPrice")));
        att.add(createClientProperty(prefix + "totalInventoryAvgCost", getI18NString("totalInventoryAvgCost")));
        att.add(createClientProperty(prefix + "totalInventoryStdCost", getI18NString("totalInventoryStdCost")));
        att.add(createClientProperty(prefix + "totalInventoryListPrice", getI18NString("totalInventoryListPrice")));
        // The key of the Detail column is built from the localized label, so it varies with the
        // locale. Its cells go through DetailRenderer, which sends clicks to showDetail.
        att.add(createClientProperty(prefix + "text:" + getI18NString("Detail"), getI18NString("Detail"), false,
                new DetailRenderer()));
        registerElementClassAttributes(BB2Node.class, att);
        initExtendColumn();
    }

    public void setShowOnhandZero(boolean showOnhandZero) {
        this.showOnhandZero = showOnhandZero;
    }

    public boolean showOnhandZero() {
        return this.showOnhandZero;
    }

    /**
     * actionPerformed receives only a parent component and a value, not the table. The renderer
     * therefore keeps the last HistoricalInventoryTotalTable it painted for and passes that table
     * to showDetail.
     */
    public static class DetailRenderer extends DefaultHyperRenderer implements CustomRenderer {
        private HistoricalInventoryTotalTable table = null;

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (table instanceof HistoricalInventoryTotalTable) {
                this.table = (HistoricalInventoryTotalTable) table;
            }
            return this;
        }

        public void actionPerformed(Component parent, Object value) {
            // Values of any other type are ignored, so no detail opens.
            if (value instanceof InventoryTotalCostResult) {
                InventoryTotalCostResult result = (InventoryTotalCostResult) value;
                showDetail(result, this.table);
            }
        }
    }

    /**
     * The count and the pages both use two empty strings, the row's date and the flag, so the
     * total count and the rows it pages through come from the same filter. firstIndex and
     * maxLength come from the list UI's paging.
     */
    public static void showDetail(final InventoryTotalCostResult result, final HistoricalInventoryTotalTable table) {

        HomePageBaseSearchPane pane = new HomePageBaseSearchPane("2Search") {
            @Override
            public ClientUI getSearchResultUI() throws ServerActionException {
                HistoricalInventoryListUI ui = new HistoricalInventoryListUI() {
                    @Override
                    public int getTotalCount() throws ServerActionException {
                        return WarehouseServerActionManager.getInstance().getHistoricalInventorysCount("", "",
                                result.getDate(), table.showOnhandZero());
                    }

                    @Override
                    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                        return WarehouseServerActionManager.getInstance().findHistoricalInventorys("", "",
                                result.getDate(), table.showOnhandZero(), firstIndex, maxLength);
                    }

                    @Override
                    public String getHeaderTitle() {
                        return WareHouseUtil.getString("InventoryHomePage.HistoricalInventory");
                    }
                };
                return ui;
            }
        };
        // Clicking the search button from code runs the first query right away, so the detail list
        // opens already filled instead of waiting for the user.
        pane.getSearchButton().doClick();
    }

    /**
     * Every key is scoped under this class name, for example "Date" becomes
     * "HistoricalInventoryTotalTable.Date".
     */
    private String getI18NString(String key) {
        return WareHouseUtil.getString("HistoricalInventoryTotalTable." + key);
    }
}
