/*
 * Base list screen for general ledger rows by date, tying the row type
 * GeneralLedgerByDateListResult to a table configured from an XML resource and to a totals pane.
 * It also appends the balance totals to printed output. The PDF path writes three rows taken from
 * getPrintTotalData, and the XLS path writes a debit/credit header plus three rows taken from the
 * object it is given. Both paths write starting balance, month total and ending balance, with
 * debit before credit.
 */
package com.obriren.bb2.gui.acc.gl;

import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.CurrentBalanceResult;
import com.obriren.bb2.common.GeneralLedgerByDateListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.math.BigDecimal;

import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;

import twaver.table.TTable;

public abstract class GLLedgerListUI extends AbstractListUI {

    /**
     * Constructor
     */
    public GLLedgerListUI() {
        super(false);
    }

    /**
     * Returns VO class for this UI
     */
    @Override
    protected Class getVOClass() {
        return GeneralLedgerByDateListResult.class;
    }

    @Override
    protected boolean hasInfoPane() {
        return true;
    }

    /**
     * Returns a new GLLedgerTotalTablePane bound to this screen on each call.
     */
    @Override
    public ListUIInfoPane getInfoPane() {
        return new GLLedgerTotalTablePane(this);
    }

    @Override
    protected TTable createTable() {
        return new HyperElementTable("/com/obriren/bb2/gui/conf/resource/GeneralLedgerByDateListResult.xml");
    }

    /**
     * Reads the totals from getPrintTotalData rather than the total argument, and returns the
     * number of rows added: 0 when there are no totals and 3 otherwise.
     */
    @Override
    public int printTotalPdf(PdfPTable table, Object total, PrintJobSwingWorker worker) throws Exception {
        //add totals
        CurrentBalanceResult item = (CurrentBalanceResult) getPrintTotalData();
        if (item == null) {
            return 0;
        }

        addPfdTotal(table, AccountingUtil.getString("GLCurrentBalanceForSpecifiedGLAccountUI.StartingBalance"),
                item.getDebitStartingBalance(), item.getCreditStartingBalance());
        addPfdTotal(table, AccountingUtil.getString("GLLedgerListUI.MonthTotal"), item.getDebitMonthTotal(),
                item.getCreditMonthTotal());
        addPfdTotal(table, AccountingUtil.getString("GLLedgerListUI.EndingBalance"), item.getDebitEndingBalance(),
                item.getCreditEndingBalance());

        return 3;
    }

    //add a titled total row with debit and credit values
    private void addPfdTotal(PdfPTable table, String title, BigDecimal debit, BigDecimal credit) {

        //create title cell
        Phrase phrase = TemplateGenerator.getPhraseFromText(title, PrintConstant.VALUE_FONT_8);
        // The title cell spans 2 columns. With the empty cell, debit, credit and the 13-column
        // filler, the row spans 2+1+1+1+13 = 18 columns, so each call fills exactly one row of an
        // 18-column table.
        PdfPCell cell = new PdfPCell(phrase);
        cell.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
        cell.setColspan(2);
        table.addCell(cell);

        //add empty cell
        cell = new PdfPCell();
        table.addCell(cell);

        //add debit and credit total cells
        phrase = TemplateGenerator.getPhraseFromText(ClientUtil.getNumberString(debit, 2), PrintConstant.VALUE_FONT_8);
        // Amounts go through ClientUtil.getNumberString with 2 as its second argument and are
        // right-aligned like the title.
        cell = new PdfPCell(phrase);
        cell.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
        table.addCell(cell);

        phrase = TemplateGenerator.getPhraseFromText(ClientUtil.getNumberString(credit, 2), PrintConstant.VALUE_FONT_8);
        cell = new PdfPCell(phrase);
        cell.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
        table.addCell(cell);

        //add empty cell to fill row
        cell = new PdfPCell();
        // The filler closes the row after the two amount columns.
        cell.setColspan(13);
        table.addCell(cell);

    }

    /**
     * Print totals as XLS
     *
     * @param currentRow int
     * @param s WritableSheet
     * @param object Object
     * @param worker PrintJobSwingWorker
     * @return int
     * @throws Exception
     */
    @Override
    public int printTotalXLS(int currentRow, WritableSheet s, Object object, PrintJobSwingWorker worker) throws Exception {
        // Uses the object passed in, not getPrintTotalData; when that object is null nothing is
        // written and the row index comes back unchanged.
        CurrentBalanceResult item = (CurrentBalanceResult) object;
        if (item == null) {
            return currentRow;
        }
        BigDecimal credit = item.getCreditMonthTotal();
        BigDecimal debit = item.getDebitMonthTotal();
        BigDecimal startCre = item.getCreditStartingBalance();
        BigDecimal startDeb = item.getDebitStartingBalance();
        BigDecimal endCre = item.getCreditEndingBalance();
        BigDecimal endDeb = item.getDebitEndingBalance();

        // Labels go in column 0, debit in column 3 and credit in column 4, all counted from zero
        // as jxl does.
        int col = 0;

        //add debit/credit header row
        currentRow++;

        // Starting from currentRow 10, the header lands on row 11, starting balance on 12, month
        // total on 13 and ending balance on 14, and 15 is returned.
        WritableCell label = new Label(col + 3, currentRow, AccountingUtil.getString("GeneralLedgerByDateListResult.DEBIT"));
        s.addCell(label);
        label = new Label(col + 4, currentRow, AccountingUtil.getString("GeneralLedgerByDateListResult.CREDIT"));
        s.addCell(label);

        currentRow++;
        label = new Label(col, currentRow, AccountingUtil.getString("GLCurrentBalanceForSpecifiedGLAccountUI.StartingBalance"));
        s.addCell(label);
        // A null amount leaves its cell empty, while the row label is still written.
        if (startDeb != null) {
            worker.addXLSCell(startDeb, currentRow, col + 3, s);
        }
        if (startCre != null) {
            worker.addXLSCell(startCre, currentRow, col + 4, s);
        }

        currentRow++;
        label = new Label(col, currentRow, AccountingUtil.getString("GLLedgerListUI.MonthTotal"));
        s.addCell(label);
        if (debit != null) {
            worker.addXLSCell(debit, currentRow, col + 3, s);
        }
        if (credit != null) {
            worker.addXLSCell(credit, currentRow, col + 4, s);
        }

        currentRow++;
        label = new Label(col, currentRow, AccountingUtil.getString("GLLedgerListUI.EndingBalance"));
        s.addCell(label);
        if (endDeb != null) {
            worker.addXLSCell(endDeb, currentRow, col + 3, s);
        }
        if (endCre != null) {
            worker.addXLSCell(endCre, currentRow, col + 4, s);
        }

        // Returns the index one past the ending-balance row, which is five more than the value
        // passed in.
        currentRow++;
        return currentRow;
    }
}
