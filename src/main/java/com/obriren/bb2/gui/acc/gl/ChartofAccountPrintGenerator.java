package com.obriren.bb2.gui.acc.gl;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.conf.node.AccountsChartNode;
import com.obriren.bb2.gui.print.ExpandTreeTableUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.swing.BomFilter;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Chart of account print generator.
 */
public class ChartofAccountPrintGenerator extends TemplateGenerator {

    ChartOfAccountUI parent;

    /**
     * Construct ChartofAccountPrintGenerator.
     *
     * @param treeUI
     */
    public ChartofAccountPrintGenerator(ChartOfAccountUI treeUI) {
        parent = treeUI;
    }

    /**
     * <b>Overriden from com.obriren.bb2.gui.print.TemplateGenerator.</b> <br>
     * Add items data to document. <br>
     *
     * @param document
     * @throws Exception
     */
    @Override
    protected void addItemTable(Document document) throws Exception {
        Paragraph title = new Paragraph();
        title.add(getPhraseFromText(AccountingUtil.getString("ChartOfAccountsDetailTreeUI.ChartofAccounts"), PrintConstant.TITLE_FONT_15));
        title.setAlignment(Element.ALIGN_CENTER);
        document.add(title);
        title.setSpacingAfter(10f);
        ItextTableBuilder builder = new ItextTableBuilder(document, parent.table);
        // Expands the tree up to ten levels before the table is built so the PDF holds every
        // nested account, not only the visible rows.
        for (Object root : parent.table.getDataBox().getRootElements())
            ExpandTreeTableUtil.expandChild(parent.table, (AccountsChartNode) root, 10, new BomFilter());
        PdfPTable itemsTable = builder.getItextTable();
        // Ten relative column widths, one per table column; the count must match the table's
        // columns or setWidths fails.
        itemsTable.setWidths(new int[]{8, 5, 4, 4, 3, 20, 7, 3, 10, 10});
        document.add(itemsTable);
    }

    /**
     * Add table data to XLS workbook sheet. <br>
     *
     * @param workbook The workbook to add sheets.
     * @throws Exception If run exception happen.
     */
    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception {
        WritableSheet sheet = workbook.createSheet(parent.getTitle(), 0);
        // Column widths in characters for the ten columns of the sheet, in the same order as the
        // table's columns.
        int[] width = {20, 8, 8, 8, 8, 8, 50, 12, 6, 6};
        for (int i = 0; i < width.length; ++i) {
            sheet.setColumnView(i, width[i]); // set column width
        }
        ChartOfAccountTreeTable table = parent.table;
        // The sheet is filled from the first row with ten columns, matching the widths set above.
        XlsPrintUtil.addTreeTableToSheet(sheet, 0, table, 10);
    }
}
