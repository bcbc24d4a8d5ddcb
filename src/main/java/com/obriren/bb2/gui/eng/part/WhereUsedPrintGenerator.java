/*
 * Builds the printable where-used report for one part, both as a rotated PDF and as an XLS sheet.
 * The constructor takes the where-used result from the UI once, and every output method reads that
 * stored result. The PDF path goes through addCustomInfo, which writes a centred part-number title
 * and the description first, then the usage table. The XLS path writes a small header block and
 * then the same table below it. Both outputs build the table from the same XML column definition
 * and hide the BOM column.
 */
package com.obriren.bb2.gui.eng.part;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.PartWhereUsedResult;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class WhereUsedPrintGenerator extends TemplateGenerator {

    /**
     * Where-used result taken from the UI at construction; later changes in the UI are not seen
     * unless a new generator is built.
     */
    PartWhereUsedResult vo = null;

    public WhereUsedPrintGenerator(PartWhereUsedUI whereUsedUI) {
        vo = whereUsedUI.getVo();
    }

    @Override
    protected boolean shouldRotate() {
        return true;
    }

    /**
     * Writes two paragraphs: a centred title made of the localized Part label and the part number,
     * then a line that pairs the Description label in title font with the description text in
     * value font.
     */
    protected void addPartDescriptionTable(Document document) throws DocumentException {
        Paragraph p1 = new Paragraph();
        p1.setAlignment(Paragraph.ALIGN_CENTER);
        p1.add(getPhraseFromText(EngineeringUtil.getString("PartAuidtDrawingFlagResultTable.Part")
                + ": " + vo.getPartBasicInfo().getPartPk().getPartNumber(), PrintConstant.TITLE_FONT));
        document.add(p1);

        Paragraph title = new Paragraph();
        title.add(getPhraseFromText(EngineeringUtil.getString("BomGeneralTabPane.Description"), PrintConstant.TITLE_FONT));
        title.add(getPhraseFromText(vo.getPartBasicInfo().getDescription(), PrintConstant.VALUE_FONT));
        document.add(title);
    }

    protected void addWhereUsedTable(Document document) throws DocumentException {
        // Only the table is skipped when there is no result; the heading written before it reads
        // vo without a check.
        if (vo != null) {
            HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/PartWhereUsedItemResult.xml");
            table.getColumnByName("bb2.text:BOM").setVisible(false);
            table.installTableData(vo.getPartWhereUsedItemResult());
			ItextTableBuilder builder = new ItextTableBuilder(document, table);
            builder.setPrintBorder(true);
			PdfPTable whereUsedTable = builder.getItextTable();
            // Five relative widths must match the table's visible column count, or iText rejects
            // them with a DocumentException. The total is 75, so the third column gets 45/75, or
            // 60% of the row.
            whereUsedTable.setWidths(new float[] {10, 5, 45, 7, 8});
            document.add(whereUsedTable);
        }
    }

    /**
     * The header is added before the table so that it appears above the table in the PDF.
     */
    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        addPartDescriptionTable(document);
        addWhereUsedTable(document);
    }

    @Override
    protected PdfPageEventHelper getPageEvent() {
        return new PrintPageEvents(true, false);
    }

    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception {
        WritableSheet sheet = workbook.createSheet("Where Used", 0);
        // XLS column widths in characters, set for columns 0 to 5; column 2 is widest at 45.
        int[] width = { 10, 5, 45, 10, 10, 10 };
        for (int i = 0; i < width.length; i++) {
            sheet.setColumnView(i, width[i]);
        }
        // The header fills rows 0 and 1 as label/value pairs in columns 0–1 and 3–4: part number
        // and drawing, then revision and description. Row 2 holds the "where used" caption in
        // column 2.
        addXLSCell(sheet, 0, 0, EngineeringUtil.getString("BomGeneralTabPane.PartNumber"), getFontBold8());
        addXLSCell(sheet, 1, 0, vo.getPartBasicInfo().getPartPk().getPartNumber(), getFontBold8());
        addXLSCell(sheet, 3, 0, EngineeringUtil.getString("BomGeneralTabPane.Drawing"), getFontBold8());
        addXLSCell(sheet, 4, 0, vo.getPartBasicInfo().getDrawing(), getFontBold8());
        addXLSCell(sheet, 0, 1, EngineeringUtil.getString("BomGeneralTabPane.Revision"), getFontBold8());
        addXLSCell(sheet, 1, 1, vo.getPartBasicInfo().getRevision(), getFontBold8());
        addXLSCell(sheet, 3, 1, EngineeringUtil.getString("BomGeneralTabPane.Description"), getFontBold8());
        addXLSCell(sheet, 4, 1, vo.getPartBasicInfo().getDescription(), getFontBold8());
        addXLSCell(sheet, 2, 2, EngineeringUtil.getString("WhereUsedPrintGenerator.WhereUsed"), getFontBold8());

        // The table is built the same way as in the PDF path, so both outputs show the same
        // columns.
        HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/PartWhereUsedItemResult.xml");
        table.getColumnByName("bb2.text:BOM").setVisible(false);
        table.installTableData(vo.getPartWhereUsedItemResult());
        // The table starts at row 3, just below the three header rows.
        XlsPrintUtil.addTableToSheet(sheet, 3, table, this);
    }

    @Override
    protected String getFileName() {
        // The part number becomes the output file name.
        return vo.getPartBasicInfo().getPartPk().getPartNumber();
    }

    @Override
    public int getMarinTop() {
        return 70;
    }
}
