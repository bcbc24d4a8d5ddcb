/*
 * Shows a block of six inventory total rows above a list table and keeps that block aligned with
 * the table. An outer panel wraps a label and an inner scroll pane, and is attached to the list's
 * scroll pane at "North"; setData fills it from an InventoryTotalCostResult or removes it for any
 * other value. The inner pane's table shares the list table's column model, has no header and
 * follows the list's horizontal scroll bar, so its cells sit under the same columns. Each fill
 * also raises the minimum pack width of four list columns to fit the totals.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.InventoryListResult;
import com.obriren.bb2.common.InventoryTotalCostResult;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.warehouse.InventoryListListUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableCellRenderer;

import twaver.table.TTableColumn;

public class InventoryTotalTablePane extends JPanel implements ListUIInfoPane {

    /**
     * The list's table; the totals table shares its column model, and setVO adjusts its columns'
     * minimum pack widths.
     */
    private HyperElementTable parentTable;
    private InventortyTotalPane topPane;
    private InventoryListListUI listUI;
    /**
     * Holder added to and removed from the list's scroll pane; the totals pane fills its
     * BorderLayout centre and the label sits at its top.
     */
    JPanel pane = new JPanel(new BorderLayout());

    public InventoryTotalTablePane(InventoryListListUI listUI) {
        this.listUI = listUI;
        this.parentTable = (HyperElementTable) listUI.getTable();
        topPane = new InventortyTotalPane(listUI);
        pane.add(topPane);
        pane.add(new JLabel(WareHouseUtil.getString("InventoryTotalTablePane.total")), "North");
        // The pane is attached here before any data arrives, so it stays in place until setData
        // receives something other than an InventoryTotalCostResult.
        listUI.getScrollPane().add(pane, "North");
    }

    @Override
    public void setData(Object data) {
        // A null value fails the instanceof test and takes the remove branch, so setVO never
        // receives null from this call.
        if (data instanceof InventoryTotalCostResult) {
            // Adding again here restores the pane after an earlier call has removed it.
            listUI.getScrollPane().add(pane, "North");
            InventoryTotalCostResult total = (InventoryTotalCostResult) data;
            topPane.setVO(total);
        } else {
            listUI.getScrollPane().remove(pane);
        }
    }

    @Override
    public String getLayoutLocation() {
        return null;
    }

    /**
     * Scroll pane holding the totals table; its own scroll bars are hidden, and its horizontal
     * position is driven from the list's scroll bar.
     */
    private class InventortyTotalPane extends JScrollPane {

        private String onHandTotalString = WareHouseUtil.getString("InventoryTotalTablePane.OnHandTotal");
        private String inQATotalString = WareHouseUtil.getString("InventoryTotalTablePane.InQATotal");
        private String inWIPTotalString = WareHouseUtil.getString("InventoryTotalTablePane.InWIPTotal");
        private String inSIPTotalString = WareHouseUtil.getString("InventoryTotalTablePane.InSIPTotal");
        private String onLoanTotalString = WareHouseUtil.getString("InventoryTotalTablePane.OnLoanTotal");
        private String inventoryTotalString = WareHouseUtil.getString("InventoryTotalTablePane.InventoryTotal");
        /**
         * Column 0 holds fixed row labels; the other cells come from the six InventoryListResult
         * rows that setVO adds.
         */
        private HyperElementTable table = new HyperElementTable() {

            private CenteredRenderer renderer = new CenteredRenderer();
            private NumberwithTwoRenderer numberRenderer = new NumberwithTwoRenderer();

            // Clears the inherited invalidateRows and invalidateColumns flags on every paint,
            // before the superclass draws.
            @Override
            public void paintComponent(Graphics g) {
                invalidateRows = false;
                invalidateColumns = false;
                super.paintComponent(g);
            }

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
                Component render = super.prepareRenderer(renderer, row, col);
                // Column 0 and columns 14 to 16 get a green background; these are the same columns
                // that get custom renderers in getCellRenderer.
                if (col == 0 || col == 14 || col == 15 || col == 16) {
                    render.setBackground(Color.green);
                }
                return render;
            }

            @Override
            public Object getValueAt(int row, int column) {
                // Labels follow the order in which setVO adds rows: 0 on hand, 1 in QA, 2 in WIP,
                // 3 in SIP, 4 on loan, 5 inventory total. A column-0 row past 5 falls through to
                // the superclass value.
                if (column == 0) {
                    if (row == 0) {
                        return onHandTotalString;
                    } else if (row == 1) {
                        return inQATotalString;
                    } else if (row == 2) {
                        return inWIPTotalString;
                    } else if (row == 3) {
                        return inSIPTotalString;
                    } else if (row == 4) {
                        return onLoanTotalString;
                    } else if (row == 5) {
                        return inventoryTotalString;
                    }
                } else if (column == 10) {
                    // Column 10 is always blank in the totals rows, whatever the row element
                    // holds.
                    return "";
                }
                return super.getValueAt(row, column);
            }

            @Override
            public TableCellRenderer getCellRenderer(int row, int column) {
                if (column == 0) {
                    return renderer;
                } else if (column == 14 || column == 15 || column == 16) {
                    return numberRenderer;
                }
                return super.getCellRenderer(row, column);
            }
        };

        public InventortyTotalPane(InventoryListListUI listUI) {

            // The attribute list is built with the argument true and initExtendColumn runs before
            // the column model is replaced by the list table's one.
            table.registerElementClassAttributes(BB2Node.class, InventoryListListUI.initInventoryListListUITableAttribute(true));
            table.initExtendColumn();
            // With the model shared, column widths and order set on the list table apply here too;
            // the header is dropped because the list table already shows one.
            table.setColumnModel(parentTable.getColumnModel());
            table.setTableHeader(null);

            setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
            setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

            getViewport().add(table);
            // Copies each horizontal scroll value of the list onto this pane, so the totals
            // columns move with the list columns even though this pane never shows a scroll bar.
            listUI.getScroll().getHorizontalScrollBar().addAdjustmentListener(new AdjustmentListener() {

                @Override
                public void adjustmentValueChanged(AdjustmentEvent e) {
                    getHorizontalScrollBar().setValue(e.getValue());
                }
            });
        }

        public void setVO(InventoryTotalCostResult total) {
            // Clearing first means a null total leaves the table empty rather than showing the
            // previous totals.
            table.getDataBox().clear();
            if (total == null) {
                return;
            }
            // Each row carries only average cost, standard cost and list price for one category,
            // in the order the labels in getValueAt expect.
            InventoryListResult result = new InventoryListResult();
            result.setCost(total.getTotalOnhandAvgCost());
            result.setStandardCost(total.getTotalOnhandStdCost());
            result.setListPrice(total.getTotalOnhandListPrice());
            table.addElement(result);

            result = new InventoryListResult();
            result.setCost(total.getTotalInQaAvgCost());
            result.setStandardCost(total.getTotalInQaStdCost());
            result.setListPrice(total.getTotalInQaListPrice());
            table.addElement(result);

            result = new InventoryListResult();
            result.setCost(total.getTotalInWipAvgCost());
            result.setStandardCost(total.getTotalInWipStdCost());
            result.setListPrice(total.getTotalInWipListPrice());
            table.addElement(result);

            result = new InventoryListResult();
            result.setCost(total.getTotalInSipAvgCost());
            result.setStandardCost(total.getTotalInSipStdCost());
            result.setListPrice(total.getTotalInSipListPrice());
            table.addElement(result);

            result = new InventoryListResult();
            result.setCost(total.getTotalOnLoanAvgCost());
            result.setStandardCost(total.getTotalOnLoanStdCost());
            result.setListPrice(total.getTotalOnLoanListPrice());
            table.addElement(result);

            result = new InventoryListResult();
            result.setCost(total.getTotalInventoryAvgCost());
            result.setStandardCost(total.getTotalInventoryStdCost());
            result.setListPrice(total.getTotalInventoryListPrice());
            table.addElement(result);

            // These column objects come from the shared column model. Each one's minimum pack
            // width is raised to the widest cell the totals table has in that column.
            TTableColumn colomn = parentTable.getColumnByName("bb2.part");
            colomn.setMinPackWidth(table.widestCellInColumn(colomn));

            colomn = parentTable.getColumnByName("bb2.standardCost");
            colomn.setMinPackWidth(table.widestCellInColumn(colomn));

            colomn = parentTable.getColumnByName("bb2.listPrice");
            colomn.setMinPackWidth(table.widestCellInColumn(colomn));

            colomn = parentTable.getColumnByName("bb2.cost");
            colomn.setMinPackWidth(table.widestCellInColumn(colomn));
        }

        @Override
        public Dimension getPreferredSize() {
            Dimension size = super.getPreferredSize();
            // Height is fixed at six rows plus 3 pixels; for example, a row height of 20 gives 20
            // * 6 + 3 = 123.
            size.height = table.getRowHeight() * 6 + 3;
            return size;
        }
    }
}
