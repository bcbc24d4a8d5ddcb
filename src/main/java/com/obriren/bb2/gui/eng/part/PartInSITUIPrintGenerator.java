/*
 * Writes the PDF body for printing a PartInSITUI. It adds a title naming the part, then a
 * three-column summary of part, description and total, then the detail items table. The window's
 * vo is read once in the constructor. That result later fills a fresh PartInSITTable, which takes
 * its ordering from the window's table before an ItextTableBuilder converts it into an iText
 * table.
 */
package com.obriren.bb2.gui.eng.part;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2PartTotalInSitDetailResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

public class PartInSITUIPrintGenerator extends TemplateGenerator {
    PartInSITUI parent = null;
    BB2PartTotalInSitDetailResult vo = null;

    public PartInSITUIPrintGenerator(PartInSITUI parent) {
        this.parent = parent;
        // The reference is captured at construction, so a later replacement of the window's vo
        // does not reach this generator.
        this.vo = parent.vo;
    }

    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        document.add(getTitle(
                EngineeringUtil.getString("PartInSITUI.PartsinSITfor",
                        vo.getPart().getPartPk().getPartNumber()),
                PrintConstant.TITLE_FONT));

        PdfPTable infoTable = new PdfPTable(3);
        infoTable.setWidthPercentage(100);
        // The header labels reuse the PartOnDemandUI texts with a trailing colon removed. Their
        // order must match the three value cells added below.
        addParagraphCell(infoTable, new String[]{
                StringUtil.removeLastColon(EngineeringUtil.getString("PartOnDemandUI.Part")),
                StringUtil.removeLastColon(EngineeringUtil.getString("PartOnDemandUI.Description")),
                StringUtil.removeLastColon(EngineeringUtil.getString("PartOnDemandUI.Total"))
        }, PrintConstant.TITLE_FONT_8, PdfPCell.ALIGN_CENTER);

        // The part cell joins part number and part type with a comma, for example "P100, A".
        addValueCell(infoTable, vo.getPart().getPartNumber() + ", " + vo.getPart().getPartType(),
                PdfPCell.ALIGN_CENTER, PrintConstant.VALUE_FONT_8);
        addValueCell(infoTable, vo.getDescription(), PdfPCell.ALIGN_LEFT, PrintConstant.VALUE_FONT_8);
        addValueCell(infoTable, ClientUtil.getNumberString(vo.getTotalInSit()), PdfPCell.ALIGN_RIGHT, PrintConstant.VALUE_FONT_8);

        // Relative widths of 15:45:10 give the columns about 21%, 64% and 14% of the table width.
        infoTable.setWidths(new int[]{15, 45, 10});
        infoTable.setSpacingAfter(20);
        document.add(infoTable);

        PartInSITUI.PartInSITTable table = new PartInSITUI.PartInSITTable();
        table.installTableData(vo.getDetails());
        // The window's table is passed in so the printed rows use its order-by setting rather than
        // the default.
        table.copyOrderBy(this.parent.table);

        // The anonymous subclass overrides the value font so the item rows use VALUE_FONT instead
        // of the VALUE_FONT_8 used in the summary cells.
        ItextTableBuilder builder = new ItextTableBuilder(document, table) {
            public Font getValueFont() {
                return PrintConstant.VALUE_FONT;
            }
        };
        builder.setPrintBorder(true);
        PdfPTable itemsTable = builder.getItextTable();
        // No extra space is needed here because the summary table already adds 20 points of
        // spacing after itself.
        itemsTable.setSpacingBefore(0);
        document.add(itemsTable);
    }
}
