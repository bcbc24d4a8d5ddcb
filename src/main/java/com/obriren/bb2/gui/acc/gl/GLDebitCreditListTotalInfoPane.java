/*
 * Builds two one-row tables that hold a debit and credit total and attaches them north and south
 * of the list UI's scroll pane. Each inner pane shares the list table's column model and follows
 * its horizontal scroll bar, so its cells sit under the list's columns. setData takes a map of
 * DEBIT and CREDIT amounts and gives the same totals to both panes, and any non-map value detaches
 * them. Filling a pane also widens the list's debit and credit columns so the totals fit.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GLDebitCreditListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.math.BigDecimal;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableCellRenderer;

import twaver.table.TTableColumn;

/**
 * Shows debit/credit total rows above and below the table of a GLListUI.
 */
public class GLDebitCreditListTotalInfoPane extends JPanel implements ListUIInfoPane
{
    private HyperElementTable parentTable;

    private GLDebitCreditTotalPane topPane;
    private GLDebitCreditTotalPane bottomPane;

    private GLListUI listUI;

    public GLDebitCreditListTotalInfoPane(GLListUI listUI)
    {
        this.listUI = listUI;
        // Must be assigned before the inner panes are created, because their constructors read
        // parentTable's column model.
        this.parentTable = (HyperElementTable) listUI.getTable();

        topPane = new GLDebitCreditTotalPane(listUI);
        bottomPane = new GLDebitCreditTotalPane(listUI);


        // Attaching here shows the two total rows as soon as the list is built, before any data
        // arrives.
        listUI.getScrollPane().add(topPane, BorderLayout.NORTH);
        listUI.getScrollPane().add(bottomPane, BorderLayout.SOUTH);

    }

    public void setData(Object data)
    {
        if (data instanceof Map)
        {
            // Adding a component that is already in the container moves it rather than duplicating
            // it, so repeated map updates keep exactly one top and one bottom pane.
            listUI.getScrollPane().add(topPane, BorderLayout.NORTH);
            listUI.getScrollPane().add(bottomPane, BorderLayout.SOUTH);
            Map map = (Map) data;
            topPane.setVO(map);
            bottomPane.setVO(map);
        }else{
           // Any non-map data, null included, detaches both total panes from the list.
           listUI.getScrollPane().remove(topPane);
           listUI.getScrollPane().remove(bottomPane);
        }

    }

    public String getLayoutLocation()
    {
        return null;
    }

    private class GLDebitCreditTotalPane extends JScrollPane
    {

        private HyperElementTable table = new HyperElementTable(){
            private CenteredRenderer renderer = new CenteredRenderer();

            @Override
            public void paintComponent(Graphics g)
            {
              this.invalidateRows = false;
              this.invalidateColumns = false;
              super.paintComponent(g);
            }

            @Override
            public Component prepareRenderer(TableCellRenderer renderer,int row, int col)
            {
                Component render = super.prepareRenderer(renderer, row, col);
                // Columns 14 and 15 get a green background after normal rendering; column 13 takes
                // the centered renderer below.
                if (col == 15 || col == 14)
                {
                    render.setBackground(Color.green);
                }
                return render;
            }

            @Override
            public TableCellRenderer getCellRenderer(int row, int column)
            {
                if (column == 13) {
                    return renderer;
                }
                return super.getCellRenderer(row, column);
            }
        };

        public GLDebitCreditTotalPane(GLListUI listUI)
        {
            // Uses the same element attributes as the list table, so a total row has the same
            // columns as a list row.
            table.registerElementClassAttributes(BB2Node.class, GLListUI.initAPAgingTableAttributes(true));
            ClientUtil.setCNglNumberVisible(table, 0, 1);
            table.initExtendColumn();
            // Sharing the column model makes column moves and resizes in the list apply to this
            // row as well, which keeps the totals aligned.
            table.setColumnModel(parentTable.getColumnModel());
            // No header: the list table above already shows the column names.
            table.setTableHeader(null);

            // Both scroll bars are hidden; the horizontal position is set only by the listener on
            // the list's scroll bar.
            setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
            setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            getViewport().add(table);

            // keep horizontal scrolling in sync with the list table
            listUI.getScroll().getHorizontalScrollBar().addAdjustmentListener(
                new AdjustmentListener()
                {
                    public void adjustmentValueChanged(AdjustmentEvent e)
                    {
                        getHorizontalScrollBar().setValue(e.getValue());
                    }
                }
            );
        }

        public void setVO(Map map)
        {
            // Cleared first, so each call leaves at most one total row.
            table.getDataBox().clear();
            // A null map leaves the table empty.
            if (map == null) return;
            BigDecimal debit = null;
            BigDecimal credit = null;
            if (map != null)
            {
                debit = (BigDecimal) map.get("DEBIT");
                credit = (BigDecimal) map.get("CREDIT");
            }
            // Builds a row with blank transaction type and number, the two amounts, and the
            // localized total label in the account-number column.
            GLDebitCreditListResult vo = new GLDebitCreditListResult();
            vo.setDebit(debit);
            vo.setCredit(credit);
            vo.setTransactionType("");
            vo.setTransactionNumber("");
            vo.setAccountNumber(AccountingUtil.getString("GLDebitCreditListTotalInfoPane.Total"));
            table.addElement(vo);
            TTableColumn colomn = parentTable.getColumnByName("bb2.debit");

            // Sets each column's minimum pack width to its widest cell in this table, so a total
            // wider than any list entry is not cut off when the list packs its columns.
            colomn.setMinPackWidth(table.widestCellInColumn(colomn));
            colomn = parentTable.getColumnByName("bb2.credit");
            colomn.setMinPackWidth(table.widestCellInColumn(colomn));
        }

        @Override
        public Dimension getPreferredSize()
        {
            Dimension size = super.getPreferredSize();
            // Height is one row plus two pixels, e.g. a row height of 20 gives 22, so the pane
            // shows its single row with no scrolling.
            size.height = table.getRowHeight() + 2;
            return size;
        }
    }
}
