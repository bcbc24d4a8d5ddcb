/*
 * Adds a one-row Total summary above and below an inventory-not-used list table, with a localized
 * help label under the bottom row. Both summary tables share the list table's column model, so
 * their columns follow its widths and order. setData fills both rows from an InventoryNotUsedTotal
 * and shows them. It removes them for any other data. Filling a row also raises the minimum pack
 * width of the list's locate and extended-cost columns to fit the total cells.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.InventoryNotUsedInMonthsResult;
import com.obriren.bb2.common.InventoryNotUsedTotal;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import twaver.table.TTableColumn;

public class InventortyNotUsedTotalTablePane extends JPanel implements ListUIInfoPane {

    /**
     * This is the main list table. The summary tables share its column model, and setVO adjusts
     * the pack widths of its columns.
     */
    private HyperElementTable parentTable;
    private InventortyNotUsedTotalPane topPane;
    private InventortyNotUsedTotalPane bottomPane;
    private JPanel lbPane = new JPanel();
    private JLabel lbHelp = new JLabel();
    private JPanel southPane = new JPanel(new BorderLayout());
    private InventoryNotUsedListUI listUI;

    public InventortyNotUsedTotalTablePane(InventoryNotUsedListUI listUI) {
        this.listUI = listUI;
        lbHelp.setText(WareHouseUtil.getString("InventortyNotUsedTotalTablePane.super"));
        lbHelp.setHorizontalAlignment(SwingConstants.LEFT);
        lbPane.setLayout(new BorderLayout());
        lbPane.add(lbHelp, BorderLayout.WEST);

        // This has to be assigned before the two summary panes are built, because their
        // constructors read parentTable's column model.
        parentTable = (HyperElementTable) listUI.getTable();
        topPane = new InventortyNotUsedTotalPane(listUI);
        bottomPane = new InventortyNotUsedTotalPane(listUI);
        lbHelp.setBackground(bottomPane.getBackground());
        // Both summaries start attached, before any data arrives. setData later re-adds or removes
        // them.
        listUI.getScrollPane().add(topPane, BorderLayout.NORTH);
        southPane.add(bottomPane, BorderLayout.CENTER);
        southPane.add(lbPane, BorderLayout.SOUTH);
        listUI.getScrollPane().add(southPane, BorderLayout.SOUTH);

    }

    public void setData(Object data) {
        if (data instanceof InventoryNotUsedTotal) {
            // Re-adding on every call restores the panes after an earlier call with other data
            // removed them. Swing's add takes a component out of its current parent first, so
            // repeated calls never duplicate a pane.
            listUI.getScrollPane().add(topPane, BorderLayout.NORTH);
            listUI.getScrollPane().add(southPane, BorderLayout.SOUTH);
            InventoryNotUsedTotal total = (InventoryNotUsedTotal) data;
            topPane.setVO(total);
            bottomPane.setVO(total);
        } else {
            // Any other data, null included, hides both summary rows and the help label.
            listUI.getScrollPane().remove(topPane);
            listUI.getScrollPane().remove(southPane);
        }
    }

    public String getLayoutLocation() {
        return null;
    }

    /**
     * Each instance wraps one header-less table that holds a single row. Its scroll bars are
     * turned off and its height is cut to that one row.
     */
    private class InventortyNotUsedTotalPane extends JScrollPane {
        private HyperElementTable table;


        public InventortyNotUsedTotalPane(InventoryNotUsedListUI listUI) {
            table = new HyperElementTable() {
                public void paintComponent(Graphics g) {
                    invalidateRows = false;
                    invalidateColumns = false;
                    super.paintComponent(g);
                }
            };
            // It registers the same attribute set as the list table, so its cells line up with the
            // columns in the shared column model.
            table.registerElementClassAttributes(BB2Node.class, InventoryNotUsedListUI.initAPAgingTableAttributes());
            table.initExtendColumn();
            // Because the column model is shared, resizing or moving a column in the main table
            // also moves it here.
            table.setColumnModel(parentTable.getColumnModel());
            table.setTableHeader(null);

            setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
            setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            getViewport().add(table);
        }


        public void setVO(InventoryNotUsedTotal total) {
            // The table is cleared first, so each call leaves at most one row. A null total leaves
            // the row empty.
            table.getDataBox().clear();
            if (total == null) {
                return;
            }
            InventoryNotUsedInMonthsResult vo = new InventoryNotUsedInMonthsResult();
            vo.setLocate(WareHouseUtil.getString("InventortyNotUsedTotalTablePane.Total"));
            vo.setExtAvgCost(total.getTotalAvgCost());
            vo.setExtStdCost(total.getTotalStdCost());
            // Unit costs and on-hand are set to null, so the row carries only the Total label and
            // the two extended totals.
            vo.setAvgCost(null);
            vo.setStdCost(null);
            vo.setOnhand(null);
            table.addElement(vo);
            // Each main-table column gets a minimum pack width equal to the widest summary cell in
            // that column, so packing also takes the total cells into account. For example, a
            // Total label wider than every location name sets the lower bound for the locate
            // column.
            TTableColumn colomn = parentTable.getColumnByName("bb2.locate");
            colomn.setMinPackWidth(table.widestCellInColumn(colomn));
            colomn = parentTable.getColumnByName("bb2.extAvgCost");
            colomn.setMinPackWidth(table.widestCellInColumn(colomn));
            colomn = parentTable.getColumnByName("bb2.extStdCost");
            colomn.setMinPackWidth(table.widestCellInColumn(colomn));

        }

        public Dimension getPreferredSize() {
            Dimension size = super.getPreferredSize();
            // Only the height is overridden, to one row plus 2 pixels, so the pane shows exactly
            // the summary row. The width still comes from the superclass.
            size.height = table.getRowHeight() + 2;
            return size;
        }
    }
}
