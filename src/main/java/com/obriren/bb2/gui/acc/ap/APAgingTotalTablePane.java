/*
 * Shows aging totals as extra rows above and below the accounts payable aging list, in two
 * headerless tables that share the list table's column model so their cells line up under the same
 * columns. setData fills both tables with the same rows, or removes them when the data is empty or
 * not a collection. Each total is rewritten as a customer statement result labelled TOTAL, so it
 * fits the list's row attributes. The list's minimum column widths are then raised to fit the
 * totals.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountAgingTotalResult;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellRenderer;

import twaver.table.TTableColumn;

public class APAgingTotalTablePane extends JPanel implements ListUIInfoPane {
    private HyperElementTable parentTable;
    private APAgingTotalPane topPane;
    private APAgingTotalPane bottomPane;
    private APAgingListUI listUI;

    public APAgingTotalTablePane(APAgingListUI listUI) {
        this.listUI = listUI;
        // Cast to HyperElementTable so its column model can be shared and its columns looked up by
        // name in setVO.
        parentTable = (HyperElementTable) listUI.getTable();
        topPane = new APAgingTotalPane(listUI);
        bottomPane = new APAgingTotalPane(listUI);
        // Both panes are attached at construction, before any data arrives; setData detaches them
        // when there is nothing to total.
        listUI.getScrollPane().add(topPane, BorderLayout.NORTH);
        listUI.getScrollPane().add(bottomPane, BorderLayout.SOUTH);
    }

    public void setData(Object data) {
        // Any non-Collection, including null, or an empty collection hides both panes. Removing a
        // pane that is not attached does nothing.
        if (!(data instanceof Collection) || ((Collection) data).isEmpty()) {
            listUI.getScrollPane().remove(topPane);
            listUI.getScrollPane().remove(bottomPane);

        } else {
            // Re-adding on every call is harmless: adding a component already in this container
            // removes it first, so the panes are never duplicated.
            listUI.getScrollPane().add(topPane, BorderLayout.NORTH);
            listUI.getScrollPane().add(bottomPane, BorderLayout.SOUTH);
            Collection items = (Collection) data;
            ((APAgingTotalPane) topPane).setVO(items);
            ((APAgingTotalPane) bottomPane).setVO(items);
        }
    }

    public String getLayoutLocation() {

        return null;
    }

    /**
     * A scroll pane with both scrollbars turned off, used only as a frame for one totals table
     * whose height is sized to its rows.
     */
    private class APAgingTotalPane extends JScrollPane {
        private HyperElementTable table;

        public APAgingTotalPane(final APAgingListUI listUI) {
            table = new HyperElementTable() {
                private CenteredRenderer renderer = new CenteredRenderer();

                // avoid table's layout, when the size is changed, the table is previously laid out.
                public void paintComponent(Graphics g) {
                    invalidateRows = false;
                    invalidateColumns = false;
                    super.paintComponent(g);
                }

                public Component prepareRenderer(TableCellRenderer renderer,
                        int row, int col) {
                    Component render = super.prepareRenderer(renderer, row, col);
                    // Every column except 0, 1, 2 and 9 is painted green; for example, column 3
                    // gets a green background while column 1 keeps its default.
                    if (col != 0 && col != 1 && col != 2 && col != 9) {
                        render.setBackground(Color.green);
                    }
                    return render;
                }

                public Object getValueAt(int row, int column) {
                    // column 9 is not displayed, so its raw value is hidden
                    if (column == 9) {
                        return "";
                    }
                    return super.getValueAt(row, column);
                }

                public TableCellRenderer getCellRenderer(int row, int column) {
                    // Columns 0 and 9 use the centering renderer; every other column keeps the
                    // table's normal renderer.
                    if (column == 0 || column == 9) {
                        return renderer;
                    }
                    return super.getCellRenderer(row, column);
                }
            };
            table.registerElementClassAttributes(BB2Node.class,
                                                 APAgingListUI.initAPAgingTableAttributes(
                                                         true));
            table.initExtendColumn();
            // Sharing the list table's column model means resizing or moving a column in the list
            // moves it here too. The header is dropped because the list already shows one.
            table.setColumnModel(parentTable.getColumnModel());
            table.setTableHeader(null);
            setVerticalScrollBarPolicy(
                    JScrollPane.VERTICAL_SCROLLBAR_NEVER);
            setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            getViewport().add(table);
        }

        public void setVO(Collection items) {
            // Cleared first so repeated calls replace the rows instead of adding to them; on null
            // or empty input the table is left empty.
            table.getDataBox().clear();
            if (items == null || items.isEmpty()) {

                return;
            }
            Iterator it = items.iterator();
            while (it.hasNext()) {
                // Every item must be an AccountAgingTotalResult, or the cast throws
                // ClassCastException. Each item becomes one TOTAL row, with the 90-plus bucket
                // mapped to due91Total.
                AccountAgingTotalResult item = (AccountAgingTotalResult) it.next();
                CustomerStatementTotalResult vo = new CustomerStatementTotalResult();
                vo.setCustomerId("TOTAL");
                vo.setCurrency(item.getCurrency());
                vo.setTotalBalance(item.getTotalDue());
                vo.setCurrent(item.getCurrent());
                vo.setDue1To30Total(item.getD01_30());
                vo.setDue31To60Total(item.getD31_60());
                vo.setDue61To90Total(item.getD61_90());
                vo.setDue91Total(item.getD90_plus());
                table.addElement(vo);
            }
            // Raises the minimum pack width of the ID, balance and five aging columns in the list
            // so packing leaves room for the total values. The currency column is not adjusted.
            TTableColumn colomn = parentTable.getColumnByName(
                    "bb2.customerId");
            colomn.setMinPackWidth(table.widestCellInColumn(colomn));
            colomn = parentTable.getColumnByName(
                    "bb2.totalBalance");
            colomn.setMinPackWidth(table.widestCellInColumn(colomn));

            colomn = parentTable.getColumnByName(
                    "bb2.current");
            colomn.setMinPackWidth(table.widestCellInColumn(colomn));
            colomn = parentTable.getColumnByName(
                    "bb2.due1To30Total");
            colomn.setMinPackWidth(table.widestCellInColumn(colomn));
            colomn = parentTable.getColumnByName(
                    "bb2.due31To60Total");
            colomn.setMinPackWidth(table.widestCellInColumn(colomn));
            colomn = parentTable.getColumnByName(
                    "bb2.due61To90Total");
            colomn.setMinPackWidth(table.widestCellInColumn(colomn));
            colomn = parentTable.getColumnByName(
                    "bb2.due91Total");
            colomn.setMinPackWidth(table.widestCellInColumn(colomn));
        }

        public Dimension getPreferredSize() {
            Dimension size = super.getPreferredSize();

            // The height fits the rows exactly plus 2 pixels: 3 rows at a row height of 16 give
            // 50, and no rows give 2.
            size.height = table.getRowHeight() * table.getRowCount() + 2;
            return size;
        }
    }
}
