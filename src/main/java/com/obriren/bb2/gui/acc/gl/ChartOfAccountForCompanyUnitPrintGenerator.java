/*
 * Lists each AccountsChartVO as "number - description" in a one-column PDF table and in a single
 * XLS sheet, marking level "2" entries as indented children with a "|----" prefix. Both overrides
 * read the same list that was given to the constructor, so the two outputs hold the same rows in
 * the same order.
 */
package com.obriren.bb2.gui.acc.gl;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.util.ArrayList;
import java.util.Iterator;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Generates the PDF and XLS report of the chart of accounts.
 */
public class ChartOfAccountForCompanyUnitPrintGenerator extends TemplateGenerator {
    private ArrayList vo;
    
    /**
     * The list is kept as given and must hold only AccountsChartVO items, since both outputs cast
     * each element to that type.
     */
    protected ChartOfAccountForCompanyUnitPrintGenerator(ArrayList data) {
        this.vo = data;
    }
    
    @Override
    protected void addCustomInfo(PdfWriter writer, Document document)
    throws Exception {
        document.add(getTitle(AccountingUtil.getString(
                "AccountForCompanyUnitTreeTable.Account"), PrintConstant.TITLE_FONT));

        // One cell object is refilled for each account before addCell. The level decides only the
        // prefix, and every row uses the 8-point value font.
        PdfPTable totalTable = new PdfPTable(1);
        PdfPCell cell = new PdfPCell();
        Iterator it = vo.iterator();
        while (it.hasNext()) {
            AccountsChartVO item = (AccountsChartVO)it.next();
            if (item.getLevel().equals("2")) {
                cell.setPhrase(getPhraseFromText(" |---- "
                        + item.getAccountNumber() + " - " + item.getDescription(), PrintConstant.VALUE_FONT_8));
            } else {
                cell.setPhrase(getPhraseFromText(
                        item.getAccountNumber() + " - " + item.getDescription(), PrintConstant.VALUE_FONT_8));
            }
            totalTable.addCell(cell);
        }
        // With a single column, its one relative width covers the whole table width.
        totalTable.setWidths(new int[]{200});
        document.add(totalTable);
    }
    
    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception {
        // Rows start at 0, one per account, all in column 0. Level "2" rows use the 8-point bold
        // font and all others the 12-point bold font, so top-level accounts stand out.
        WritableSheet sheet = workbook.createSheet(" ", 0);
        
        int[] width = {100, 50};
        for (int i = 0; i < width.length; i++) {
            sheet.setColumnView(i, width[i]);
        }
        
        Iterator it = vo.iterator();
        int row = 0;
        while(it.hasNext()) {
            AccountsChartVO item = (AccountsChartVO)it.next();
            if (item.getLevel().equals("2")) {
                addXLSCell(sheet, 0, row,
                        "|----" + item.getAccountNumber() + " - " + item.getDescription(), getFontBold8());
            } else {
                addXLSCell(sheet, 0, row,
                        item.getAccountNumber() + " - " + item.getDescription(), getFontBold12());
            }
            row++;
        }
    }
    
    /**
     * Answers the base generator's rotation hook with true for this report.
     */
    @Override
    protected boolean shouldRotate() {
        return true;
    }

}
