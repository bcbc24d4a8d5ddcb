/*
 * List screen for general ledger entries by date; its columns are defined in an XML resource, and
 * its row actions and info pane are created here. When printing, it appends three total rows
 * (starting balance, period total and ending balance) from a GLByDateTotalResult to a PDF table or
 * an Excel sheet. Each total row carries a title, a debit amount and a credit amount.
 */
package com.obriren.bb2.gui.acc.gl;

import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.GLByDateTotalResult;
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

public abstract class GeneralLedgerListUI extends AbstractListUI {

    public GeneralLedgerListUI() {
        super(false);
    }

    @Override
    protected TTable createTable() {
        return new HyperElementTable("/com/obriren/bb2/gui/conf/resource/GeneralLedgerByDateListResult.xml");
    }

    @Override
    protected GeneralLedgerByDateListResultActionManager createActionManager() {
        return new GeneralLedgerByDateListResultActionManager(this);
    }

    @Override
    protected Class getVOClass() {
        return GeneralLedgerByDateListResult.class;
    }

    @Override
    protected boolean hasInfoPane() {
        return true;
    }

    @Override
    public ListUIInfoPane getInfoPane() {
        return new GLByDateListUIInfoPane(this);
    }

    /**
     * Each PDF total row fills 2+1+1+1+13 = 18 column slots: a right-aligned title spanning two,
     * an empty cell, then debit and credit right-aligned, then an empty filler spanning 13.
     */
    private void addPfdTotal(PdfPTable table, String title, BigDecimal debit, BigDecimal credit) {
        Phrase phrase = TemplateGenerator.getPhraseFromText(title, PrintConstant.VALUE_FONT_8);
        PdfPCell cell = new PdfPCell(phrase);
        cell.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
        cell.setColspan(2);
        table.addCell(cell);
        cell = new PdfPCell();
        table.addCell(cell);
        phrase = TemplateGenerator.getPhraseFromText(ClientUtil.getNumberString(debit, 2), PrintConstant.VALUE_FONT_8);
        cell = new PdfPCell(phrase);
        cell.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
        table.addCell(cell);
        phrase = TemplateGenerator.getPhraseFromText(ClientUtil.getNumberString(credit, 2), PrintConstant.VALUE_FONT_8);
        cell = new PdfPCell(phrase);
        cell.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
        table.addCell(cell);
        cell = new PdfPCell();
        cell.setColspan(13);
        table.addCell(cell);
    }

    @Override
    public int printTotalPdf(PdfPTable table, Object total, PrintJobSwingWorker worker) throws Exception {
        // A null total adds nothing and reports 0 rows; otherwise it reports the 3 rows added.
        GLByDateTotalResult item = (GLByDateTotalResult) total;
        if (item == null) {
            return 0;
        }
        addPfdTotal(table, AccountingUtil.getString("GLCurrentBalanceForSpecifiedGLAccountUI.StartingBalance"), item.getStartingBalanceDebit(), item.getStartingBalanceCredit());
        addPfdTotal(table, AccountingUtil.getString("GLLedgerListUI.MonthTotal"), item.getTotalDebit(), item.getTotalCredit());
        addPfdTotal(table, AccountingUtil.getString("GLLedgerListUI.EndingBalance"), item.getEndingBalanceDebit(), item.getEndingBalanceCredit());
        return 3;
    }

    @Override
    public int printTotalXLS(int currentRow, WritableSheet sheet, Object object, PrintJobSwingWorker worker) throws Exception {
        // A null total leaves the sheet unchanged and returns the same row.
        GLByDateTotalResult item = (GLByDateTotalResult) object;
        if (item == null) {
            return currentRow;
        }
        BigDecimal credit = item.getTotalCredit();
        BigDecimal debit = item.getTotalDebit();
        BigDecimal startCre = item.getStartingBalanceCredit();
        BigDecimal startDeb = item.getStartingBalanceDebit();
        BigDecimal endCre = item.getEndingBalanceCredit();
        BigDecimal endDeb = item.getEndingBalanceDebit();
        // Titles go in column col, and debit and credit go in col+3 and col+4, under the header
        // labels written first.
        int col = 0;

        // Starting from row r, this writes the header at r+1 and the three totals at r+2 to r+4,
        // then returns r+5 as the next free row.
        currentRow++;
        WritableCell label = new Label(col + 3, currentRow, AccountingUtil.getString("GeneralLedgerByDateListResult.DEBIT"));
        sheet.addCell(label);
        label = new Label(col + 4, currentRow, AccountingUtil.getString("GeneralLedgerByDateListResult.CREDIT"));
        sheet.addCell(label);

        currentRow++;
        label = new Label(col, currentRow, AccountingUtil.getString("GLCurrentBalanceForSpecifiedGLAccountUI.StartingBalance"));
        sheet.addCell(label);
        // A null amount leaves its cell blank instead of writing a value.
        if (startDeb != null) {
            worker.addXLSCell(startDeb, currentRow, col + 3, sheet);
        }
        if (startCre != null) {
            worker.addXLSCell(startCre, currentRow, col + 4, sheet);
        }

        currentRow++;
        label = new Label(col, currentRow, AccountingUtil.getString("GLLedgerListUI.MonthTotal"));
        sheet.addCell(label);
        if (debit != null) {
            worker.addXLSCell(debit, currentRow, col + 3, sheet);
        }
        if (credit != null) {
            worker.addXLSCell(credit, currentRow, col + 4, sheet);
        }

        currentRow++;
        label = new Label(col, currentRow, AccountingUtil.getString("GLLedgerListUI.EndingBalance"));
        sheet.addCell(label);
        if (endDeb != null) {
            worker.addXLSCell(endDeb, currentRow, col + 3, sheet);
        }
        if (endCre != null) {
            worker.addXLSCell(endCre, currentRow, col + 4, sheet);
        }
        currentRow++;
        return currentRow;
    }
}
