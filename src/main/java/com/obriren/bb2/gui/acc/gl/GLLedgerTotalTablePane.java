/*
 * Shows a general-ledger list's current-balance totals in two small tables, one above and one
 * below the list's main table. The constructor builds both panes and docks them north and south in
 * the list's scroll pane. When setData receives a CurrentBalanceResult, it re-attaches both panes
 * and fills each with three rows: starting balance, month total and ending balance. Any other data
 * detaches both panes. Each totals table shares the main table's column model, so resizing or
 * moving a column in the main table moves it in the totals as well.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.CurrentBalanceResult;
import com.obriren.bb2.common.GeneralLedgerByDateListResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.math.BigDecimal;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellRenderer;

import twaver.table.TTableColumn;

public class GLLedgerTotalTablePane extends JPanel implements ListUIInfoPane {

  /**
   * The list's main table; its column model and header are reused, and its columns take minimum
   * pack widths from the totals.
   */
  private HyperElementTable parentTable;
  private GLLedgerTotalPane topPane;
  private GLLedgerTotalPane bottomPane;

  private GLLedgerListUI listUI;

  /**
   * Both panes are built without a header, so they show only their three rows; borders are removed
   * so the stacked tables join without visible seams.
   */
  public GLLedgerTotalTablePane(GLLedgerListUI listUI) {
    this.listUI = listUI;
    parentTable = (HyperElementTable)listUI.getTable();
    topPane = new GLLedgerTotalPane(listUI, false);
    bottomPane = new GLLedgerTotalPane(listUI, false);
    listUI.getScrollPane().add(topPane, BorderLayout.NORTH);
    listUI.getScrollPane().add(bottomPane, BorderLayout.SOUTH);
    parentTable.setBorder(null);
    listUI.getScroll().setBorder(null);
  }

  /**
   * A borderless, non-scrolling view around one totals table with exactly three rows.
   */
  private class GLLedgerTotalPane extends JScrollPane{

    HyperElementTable table = new HyperElementTable(
            "/com/obriren/bb2/gui/conf/resource/GeneralLedgerByDateListResult.xml") {
      private RightRenderer renderer = new RightRenderer();

      // Resets the inherited invalidateRows and invalidateColumns flags before every paint.
      public void paintComponent(Graphics g) {
        invalidateRows = false;
        invalidateColumns = false;
        super.paintComponent(g);
      }

      // View columns 3 and 4 get a green background. The index is a view index in the shared
      // column model, so moving columns in the main table changes which columns turn green.
      public Component prepareRenderer(TableCellRenderer renderer, int row,
                                       int col) {
        Component render = super.prepareRenderer(renderer, row, col);
        if (col == 3 || col == 4) {
          render.setBackground(Color.green);
        }
        return render;
      }

      // Column 0, where the row titles land, always uses the right-aligned renderer.
      public TableCellRenderer getCellRenderer(int row, int column) {
        if (column != 0) {
          return super.getCellRenderer(row, column);
        } else {
          return renderer;
        }
      }
    };

    private boolean showColumnHeader = true;

    public GLLedgerTotalPane(GLLedgerListUI listUI, boolean showColumnHeader) {
      this.showColumnHeader = showColumnHeader;
      // Sharing the main table's column model keeps widths and order in step with the list above.
      table.setColumnModel(listUI.getTable().getColumnModel());
      if (!showColumnHeader) {
        table.setTableHeader(null);
      } else {
        table.setTableHeader(parentTable.getTableHeader());
      }
      table.getColumnByName("bb2.glNumber").setRenderer(new RightRenderer());
      setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
      setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      getViewport().add(table);
    }

    /**
     * Clears the old rows first, so a null item leaves the pane empty rather than stale.
     */
    public void setVO(CurrentBalanceResult item) {
      table.getDataBox().clear();
      if (item == null) {
        return;
      }
      addRow(AccountingUtil.getString(
              "GLCurrentBalanceForSpecifiedGLAccountUI.StartingBalance"), item.
             getDebitStartingBalance(), item.getCreditStartingBalance());
      addRow(AccountingUtil.getString(
              "GLCurrentBalanceForSpecifiedGLAccountUI.MonthTotal"), item.
             getDebitMonthTotal(), item.getCreditMonthTotal());
      addRow(AccountingUtil.getString(
              "GLCurrentBalanceForSpecifiedGLAccountUI.EndingBalance"), item.
             getDebitEndingBalance(), item.getCreditEndingBalance());
      TTableColumn colomn = parentTable.getColumnByName("bb2.totalBalance");
      // Each of the main table's title, debit and credit columns gets as its minimum pack width
      // the widest cell this totals table has in that column, so packing the list leaves room for
      // the totals text.
      colomn = parentTable.getColumnByName("bb2.glNumber");
      colomn.setMinPackWidth(table.widestCellInColumn(colomn));
      colomn = parentTable.getColumnByName("bb2.debit");
      colomn.setMinPackWidth(table.widestCellInColumn(colomn));
      colomn = parentTable.getColumnByName("bb2.credit");
      colomn.setMinPackWidth(table.widestCellInColumn(colomn));

    }

    /**
     * The row title goes into the glNumber slot, so it appears in the same column as the list's
     * numbers.
     */
    private void addRow(String title, BigDecimal debit, BigDecimal credit) {
      GeneralLedgerByDateListResult result = new GeneralLedgerByDateListResult();
      result.setGlNumber(title);
      result.setDebit(debit);
      result.setCredit(credit);
      table.addElement(result);
    }

    /**
     * Height is fixed at three rows plus 3 pixels, matching the three addRow calls in setVO. For
     * example, a row height of 18 gives 57. Adding rows would need this multiplier changed.
     */
    public Dimension getPreferredSize() {
      Dimension size = super.getPreferredSize();
      if (!showColumnHeader) {
        size.height = table.getRowHeight() * 3 + 3;
      } else {
        size.height = table.getRowHeight() * 3 + table.getTableHeader().getHeight() + 3;
      }
      return size;
    }

  }

  /**
   * Container.add re-parents a component that is already present, so repeating the add calls on
   * every balance result is harmless. The top and bottom panes receive the same item.
   */
  public void setData(Object data) {
    if (data instanceof CurrentBalanceResult) {
      listUI.getScrollPane().add(topPane, BorderLayout.NORTH);
      listUI.getScrollPane().add(bottomPane, BorderLayout.SOUTH);
      CurrentBalanceResult item = (CurrentBalanceResult)data;
      topPane.setVO(item);
      bottomPane.setVO(item);
    }else{
      listUI.getScrollPane().remove(topPane);
      listUI.getScrollPane().remove(bottomPane);
    }
  }

  public String getLayoutLocation() {
    return null;
  }


}
