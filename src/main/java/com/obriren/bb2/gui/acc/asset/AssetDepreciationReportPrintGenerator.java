/*
 * Exports the asset depreciation report shown by an AssetDepreciationReportUI to PDF and to Excel,
 * reading both the title and the grid from that UI at export time. For PDF, addItemTable writes
 * the UI's title as a centred paragraph and then adds a table built from the UI's grid. In that
 * table, numbers are printed as two-decimal text and the table spans the full page width. For
 * Excel, addXLSData creates a sheet named after the same title and copies the same grid into it.
 */
package com.obriren.bb2.gui.acc.asset;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import javax.swing.JTable;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class AssetDepreciationReportPrintGenerator extends TemplateGenerator {

    private Font columnFont = PrintConstant.COLUMN_FONT;

    /**
     * A 5-point font used by the table builder below for both header cells and value cells;
     * columnFont is used only for the title.
     */
    private Font valueFont = new Font(PrintConstant.BASE_FONT, 5);

    private AssetDepreciationReportUI reportUI = null;

    /**
     * Holds the UI for the generator's lifetime, so each export reflects whatever the UI's table
     * holds when the export runs, not when the generator was created.
     */
    protected AssetDepreciationReportPrintGenerator(AssetDepreciationReportUI reportUI){
        this.reportUI = reportUI;
    }

    protected boolean shouldRotate(){
        return true;
    }

    protected void addItemTable(final Document document)
            throws Exception{

        Paragraph title = new Paragraph();
        // The title text comes from the UI's current window title, which setVO extends with " - "
        // and the fiscal year code after a search.
        title.add(getPhraseFromText(reportUI.getTitle() + " ", columnFont));
        title.setAlignment(Element.ALIGN_CENTER);
        title.setSpacingBefore(10);
        title.setSpacingAfter(10);

        document.add(title);

        ItextTableBuilder builder = new ItextTableBuilder(document, reportUI.getTable()) {
            public Font getValueFont() {
                return valueFont;
            }

            // Headers deliberately return valueFont rather than columnFont, so the header row is
            // as small as the data rows.
            public Font getColumnFont() {
                return valueFont;
            }

            // Reads the raw model value rather than the on-screen renderer output: any Number,
            // such as a BigDecimal amount, becomes two-decimal text via ClientUtil, and every
            // other value is passed to the builder unchanged.
            @Override
            public Object getValueAt(JTable table, int row, int column) {
                Object value = table.getValueAt(row, column);
                if (value instanceof Number) {
                    return ClientUtil.getNumberStringWithTwoDigits((Number) value);
                } else {
                    return value;
                }
            }
        };

        PdfPTable pdfTable = builder.getItextTable();
        pdfTable.setWidthPercentage(100);

        document.add(pdfTable);
    }

    public void addXLSData(WritableWorkbook workbook)
            throws Exception {
        // Sheet index 0 places the report as the first sheet of the workbook, named with the UI's
        // current title.
        WritableSheet sheet = workbook.createSheet(reportUI.getTitle(), 0);

        HyperElementTable table = reportUI.getTable();

        XlsPrintUtil.addTableToSheet(sheet, 1, table, this);
    }

}
