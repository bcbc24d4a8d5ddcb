/*
 * Builds the PDF body for printing one expense statement. The constructor takes the ExpenseVO that
 * the settings pane has loaded. addItemTable then writes into the document, in order, a centred
 * title, a six-column table of statement details, a six-column table of approval and payment
 * fields, an eight-column table with one row per expense item, and a right-aligned total. Header
 * labels come from AccountingUtil resource keys in the column font, and values use the value font.
 */
package com.obriren.bb2.gui.acc.expense;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.ExpenseItemVO;
import com.obriren.bb2.common.ExpenseVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.util.Iterator;
import java.util.Set;

public class ExpensePrintGenerator extends TemplateGenerator {

    /**
     * Captured once in the constructor from parent.getData(), so the pane must already hold the
     * data its checkInputAndGetData loaded; if the pane's data is reassigned later, this generator
     * keeps the old reference.
     */
    ExpenseVO vo = null;
    ExpensePrintSettingPane parent = null;
    Font columnFont = PrintConstant.COLUMN_FONT;
    Font valueFont = PrintConstant.VALUE_FONT;

    public ExpensePrintGenerator(ExpensePrintSettingPane parent) {
        this.parent = parent;
        vo = (ExpenseVO) parent.getData();
    }

    /**
     * Answers true to the TemplateGenerator's rotation query for every expense printout.
     */
    protected boolean shouldRotate() {
        return true;
    }


    /**
     * Every part is built in memory first and added to the document only at the end, so an
     * exception while building (for example from setWidths) leaves nothing of this section in the
     * document.
     */
    protected void addItemTable(Document document) throws Exception {
        PdfPTable table = new PdfPTable(6);
        PdfPTable table2 = new PdfPTable(6);
        // PdfPTable fills cells row by row, so each group of addCell calls must match the table's
        // column count (six, six, eight) or later values shift into the wrong columns.
        PdfPTable table3 = new PdfPTable(8);

        Paragraph title = new Paragraph();
        Paragraph PTable1 = new Paragraph();
        Paragraph PTable2 = new Paragraph();
        Paragraph PTable3 = new Paragraph();
        Paragraph itemsTotal = new Paragraph();

        //-------- title --------------------

        title.add(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.Expense")+ vo.getExpenseStatement()+" ["+AccountingUtil.getString("ExpensePrintGenerator.Status")+" :"+vo.getStatus()+"]", columnFont));
        // The title above joins the Expense label, the statement number and " [<Status label>
        // :<status>]" with no separator between label and number, so any spacing must come from
        // the resource text.
        title.setAlignment(Paragraph.ALIGN_CENTER);

        //-------- table1 --------
        //---- headers ----
        table.addCell(new PdfPCell(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.Statements"), columnFont)));
        table.addCell(new PdfPCell(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.StatementDate"), columnFont)));
        table.addCell(new PdfPCell(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.UserName"), columnFont)));
        table.addCell(new PdfPCell(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.Employee"), columnFont)));
        table.addCell(new PdfPCell(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.Department"), columnFont)));
        table.addCell(new PdfPCell(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.Manager"), columnFont)));
        
        //---- values -----
        
        table.addCell(new PdfPCell(getPhraseFromText(vo.getExpenseStatement(), valueFont)));
        // The two localised dates are joined by a literal " to " that is not translated, e.g.
        // "<start> to <end>".
        table.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getDateLocalString(vo.getDate1())+" to "+ClientUtil.getDateLocalString(vo.getDate2()), valueFont)));
        table.addCell(new PdfPCell(getPhraseFromText(vo.getUserName(), valueFont)));
        // Values follow the order of the six headers above, so the Employee column shows
        // getEmployeeId().
        table.addCell(new PdfPCell(getPhraseFromText(vo.getEmployeeId(), valueFont)));
        table.addCell(new PdfPCell(getPhraseFromText(vo.getDepartment(), valueFont)));
        table.addCell(new PdfPCell(getPhraseFromText(vo.getManager(), valueFont)));
        // A width percentage of 100 stretches the table across the full usable page width.
        table.setWidthPercentage(100);

        //-------- Table2 --------
        ///---- headers ----
        table2.addCell(new PdfPCell(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.Approved"), columnFont)));
        table2.addCell(new PdfPCell(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.Approvedby"), columnFont)));
        table2.addCell(new PdfPCell(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.CashCheckReceived"), columnFont)));
        table2.addCell(new PdfPCell(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.CheckPaid"), columnFont)));
        table2.addCell(new PdfPCell(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.DatePaid"), columnFont)));
        table2.addCell(new PdfPCell(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.Paymentneeded"), columnFont)));

        //---- values ----

        table2.addCell(new PdfPCell(getPhraseFromText(vo.getApNumber(), valueFont)));
        table2.addCell(new PdfPCell(getPhraseFromText(vo.getApprovedBy(), valueFont)));
        table2.addCell(new PdfPCell(getPhraseFromText(vo.getCashCheckReceived(), valueFont)));
        table2.addCell(new PdfPCell(getPhraseFromText(vo.getCheckPaid(), valueFont)));
        table2.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getDateLocalString(vo.getDatePaid()), valueFont)));
        // Payment needed is turned into text by concatenating it with an empty string.
        table2.addCell(new PdfPCell(getPhraseFromText(vo.getPaymentNeeded()+"", valueFont)));
        table2.setWidthPercentage(100);



        //-------- Table3 --------------------
        PTable1.add(table);
        PTable2.add(table2);

        // When the item set is empty, table3 is never filled and PTable3 stays an empty paragraph,
        // but it is still added below, leaving only spacer lines before the total.
        Set ExpensesItems = vo.getExpensesItems();
        int size = ExpensesItems.size();
        if (size > 0) {
            table3.setWidthPercentage(100);
            // These are relative widths summing to 100: Description and Comments get 20 each,
            // twice the 10 of every other column. For example, on a 700-point table Description is
            // 140 points wide and Item is 70.
            float[] fPercent = {10, 10, 10, 20, 10, 10, 20, 10};
            table3.setWidths(fPercent);

            //---- headers ----
            table3.addCell(new PdfPCell(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.Item"), columnFont)));
            table3.addCell(new PdfPCell(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.FromDate"), columnFont)));
            table3.addCell(new PdfPCell(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.ToDate"), columnFont)));
            table3.addCell(new PdfPCell(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.Description"), columnFont)));
            table3.addCell(new PdfPCell(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.Account"), columnFont)));
            table3.addCell(new PdfPCell(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.Currency"), columnFont)));
            table3.addCell(new PdfPCell(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.Comments") , columnFont)));
            table3.addCell(new PdfPCell(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.Amount"), columnFont)));

            //---- values ----
            Iterator it = ExpensesItems.iterator();

            // The loop runs size times over one iterator, so each item is visited once, in
            // whatever order the set's iterator yields.
            for (int i = 0; i < size; i++) {
                ExpenseItemVO ItemVO1 = (ExpenseItemVO) it.next();

                // The first column prints getPk().getIi() as text, and the Account column below
                // prints getGa().
                table3.addCell(new PdfPCell(getPhraseFromText(ItemVO1.getPk().getIi()+"", valueFont)));
                table3.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getDateLocalString(ItemVO1.getDateFrom()), valueFont)));
                table3.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getDateLocalString(ItemVO1.getDateTo()), valueFont)));
                table3.addCell(new PdfPCell(getPhraseFromText(ItemVO1.getDescription(), valueFont)));
                table3.addCell(new PdfPCell(getPhraseFromText(ItemVO1.getGa(), valueFont)));
                table3.addCell(new PdfPCell(getPhraseFromText(ItemVO1.getCurrency(), valueFont)));
                table3.addCell(new PdfPCell(getPhraseFromText(ItemVO1.getComment(), valueFont)));
                // The amount is printed through string concatenation, not through the two-decimal
                // formatter used for the total.
                table3.addCell(new PdfPCell(getPhraseFromText(ItemVO1.getAmount()+"", valueFont)));


            }
            PTable3.add(table3);
        }
        //-------- Totals --------------------
        itemsTotal.add(getPhraseFromText(AccountingUtil.getString("ExpensePrintGenerator.Total"), columnFont));
        // The total is the VO's getTotal() value formatted to two decimals; it is not summed here
        // from the printed item amounts.
        itemsTotal.add(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigitsWithNullStr(vo.getTotal()), columnFont));
        itemsTotal.setAlignment(Paragraph.ALIGN_RIGHT);
        itemsTotal.setSpacingAfter(10f);


        //---------------- add all parts together -----------------

        document.add(new Paragraph("\n"));
        document.add(title);
        document.add(new Paragraph("\n"));

        document.add(PTable1);
        document.add(new Paragraph("\n"));
        document.add(PTable2);
        document.add(new Paragraph("\n"));

        document.add(PTable3);
        document.add(new Paragraph("\n"));
        document.add(itemsTotal);


    }
}
