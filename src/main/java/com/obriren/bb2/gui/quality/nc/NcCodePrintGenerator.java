/*
 * Builds the PDF content for printing one non-conformance code from its detail view. addCustomInfo
 * reads the view's current value object and description table. It writes a centered title and a
 * four-column grid of label and value pairs for code, origin, last change date and last change
 * user. It then adds a second title and a bordered table built from the rows shown in the view.
 */
package com.obriren.bb2.gui.quality.nc;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.NonConformanceCodeVO;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.quality.QualityUtil;

public class NcCodePrintGenerator extends TemplateGenerator {
    private NcCodeUI parent = null;
    private NcCodeMultiDescriptionTable table = null;

    public NcCodePrintGenerator(NcCodeUI parent) {
        this.parent = parent;
        table = parent.table;
    }

    /**
     * Always true, so every printout of this view asks the base generator to rotate the page.
     */
    protected boolean shouldRotate() {
        return true;
    }

    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
         NonConformanceCodeVO vo = parent.vo;
        // Without a loaded code nothing is added, leaving only what the base template writes.
        if (vo == null) {
            return;
        }
        Paragraph p1 = new Paragraph();
        p1.setAlignment(Paragraph.ALIGN_CENTER);
        p1.add(getPhraseFromText(QualityUtil.getString("NcCodeUI.NonConformanceCodes"), PrintConstant.TITLE_FONT));
        PdfPTable generalTable = new PdfPTable(4);
        generalTable.setSpacingAfter(20f);
        generalTable.setWidthPercentage(100);
        // Relative widths for label, value, label, value: out of 142 units, each value column gets
        // about 35% and each label column about 14 to 15%.
        generalTable.setWidths(new int[]{22, 50, 20, 50});
        // One cell object is reused with a new phrase for each addCell; eight cells in four
        // columns fill two rows of two label/value pairs each.
        PdfPCell cell = new PdfPCell();
        //Code
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("NcCodeUI.Code"), PrintConstant.COLUMN_FONT));
        generalTable.addCell(cell);
        cell.setPhrase(getPhraseFromText(vo.getCode(), PrintConstant.VALUE_FONT));
        generalTable.addCell(cell);
        //Origin
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("NcCodeUI.Origin"), PrintConstant.COLUMN_FONT));
        generalTable.addCell(cell);
        cell.setPhrase(getPhraseFromText(vo.getOrigin(), PrintConstant.VALUE_FONT));
        generalTable.addCell(cell);
        //lastChangeDate
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("NcCodeUI.lastChangeDate"), PrintConstant.COLUMN_FONT));
        generalTable.addCell(cell);
        cell.setPhrase(getPhraseFromText(vo.getLastChangeDate().toString(), PrintConstant.VALUE_FONT));
        generalTable.addCell(cell);
        //lastChangeUser
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("NcCodeUI.lastChangeUser"), PrintConstant.COLUMN_FONT));
        generalTable.addCell(cell);
        cell.setPhrase(getPhraseFromText(vo.getLastChangeUser(), PrintConstant.VALUE_FONT));
        generalTable.addCell(cell);

        p1.setSpacingAfter(8f);
        // The title goes before the grid; the spacing set on each keeps it apart from the next
        // block.
        document.add(p1);
        document.add(generalTable);

        // The anonymous subclass only swaps the value font, so description rows print in the same
        // font as the grid values.
        ItextTableBuilder builder = new ItextTableBuilder(document, table) {
            public Font getValueFont() {
                return PrintConstant.VALUE_FONT;
            }
        };
        builder.setPrintBorder(true);
        PdfPTable descriptionTable = builder.getItextTable();
        // setWidths needs one entry per column of the built table, so this expects the language
        // and description columns; the description gets 50 of 60 units.
        descriptionTable.setWidths(new int[]{10, 50});
        //add paragraph description
        Paragraph p2 = new Paragraph();
        p2.setAlignment(Paragraph.ALIGN_CENTER);
        p2.add(getPhraseFromText(QualityUtil.getString("NcCodePrintGenerator.description"), PrintConstant.TITLE_FONT));
        document.add(p2);
        document.add(descriptionTable);
    }
}
