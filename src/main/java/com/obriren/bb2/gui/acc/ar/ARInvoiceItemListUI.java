/*
 * Provides the shared base for invoice item lists. Rows are InvoiceItemListResult objects, and
 * opening a row goes through ARInvoiceItemActionManager. createTable finds the Margin and Margin
 * Percent columns and hides them unless isShowMar says otherwise. checkInput later shows or hides
 * both columns from search value 7. The class also supplies the info pane and the PDF fonts and
 * page events used for printing.
 */
package com.obriren.bb2.gui.acc.ar;

import com.lowagie.text.Font;
import com.obriren.bb2.common.InvoiceItemListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;

import twaver.table.TTable;
import twaver.table.TTableColumn;

public abstract class ARInvoiceItemListUI
    extends AbstractListUI {
    /**
     * These two fields are set only in createTable, so checkInput relies on the table having been
     * built first.
     */
    TTableColumn marginColumn;
    TTableColumn marginPercentColumn;

    protected AbstractActionManager createActionManager() {
        return new ARInvoiceItemActionManager(this);
    }

    protected Class getVOClass() {
        return InvoiceItemListResult.class;
    }

	public boolean checkInput() throws ServerActionException {
        // value 7 decides whether the margin columns are shown
        Boolean flag = (Boolean) getValue(7);
        // A missing value counts as false, so both margin columns are hidden.
        if (flag == null) {
            flag = false;
        }
        marginPercentColumn.setVisible(flag);
        marginColumn.setVisible(flag);
        return true;
    }

	protected TTable createTable() {
        // The superclass builds the columns. The cast assumes it returns a BaseListTable.
        BaseListTable table = (BaseListTable) super.
            createTable();
        // Columns are found by their localized header text, so these keys must produce the same
        // strings the superclass used for the headers.
        marginPercentColumn = table.getColumnByName(
            AccountingUtil.getString(
            "InvoiceItemListResult.MarginPercent"));
        marginColumn = table.getColumnByName(
            AccountingUtil.getString(
            "InvoiceItemListResult.Margin"));
        // isShowMar returns false here, so both columns start hidden unless a subclass overrides
        // it.
        marginPercentColumn.setVisible(isShowMar());
        marginColumn.setVisible(isShowMar());
        return table;
    }

    protected boolean hasInfoPane() {
        return true;
    }

    public ListUIInfoPane getInfoPane() {
        // Each call creates a new info pane with its flag set to true.
        return new ARInvoiceByDateListUIInfoPane(true);
    }

    public boolean isShowMar() {
        return false;
    }

    /**
     * get font for PDF value
     * @return Font
     */
    public Font getValueFont() {
      return PrintConstant.VALUE_FONT_8;
    }


    /**
     * get font for PDF column
     * @return Font
     */
    public Font getColunmFont() {
      return PrintConstant.TITLE_FONT_8;
    }

    /**
     * get page event
     * @return PrintPageEvents
     * @throws Exception
     */
    public PrintPageEvents getPageEvent() throws Exception {
      // The page event carries this list's title, with its flag set to false.
      return new PrintPageEvents(this.getTitle(), false);
    }
}
