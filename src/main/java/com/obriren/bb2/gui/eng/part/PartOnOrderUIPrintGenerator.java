/*
 * Writes the on-order detail of a part into a PDF document: a title, a three-column header table
 * with part, description and total, and then a titled table each for purchase orders and work
 * orders. The detail result is taken from the parent window at construction. Each line table is a
 * new table instance that copies the parent's sort order, is filled from the result and is then
 * converted to a PDF table by ItextTableBuilder.
 */
package com.obriren.bb2.gui.eng.part;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2PartTotalOnorderDetailResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

public class PartOnOrderUIPrintGenerator extends TemplateGenerator {
    PartOnOrderUI parent;
    BB2PartTotalOnorderDetailResult vo;

    public PartOnOrderUIPrintGenerator(PartOnOrderUI parent) {
        this.parent = parent;
        // Keeps the result the parent holds at this moment; a later setVO on the parent assigns a
        // new object and does not change what this generator prints.
        this.vo = parent.info;
    }

    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws
                                             Exception {
        document.add(getTitle(
                EngineeringUtil.getString("PartOnOrderUI.PartOnOrderTitle",
                                          vo.getPart().getPartPk().getPartNumber()),
                PrintConstant.TITLE_FONT));

        PdfPTable infoTable = new PdfPTable(3);
        infoTable.setWidthPercentage(100f);
        // The header row uses the window's label texts with their trailing colon removed, in the
        // same order as the value cells below.
        addParagraphCell(infoTable, new String[] {
                         StringUtil.removeLastColon(EngineeringUtil.getString(
                "PartOnOrderUI.Part")),
                         StringUtil.removeLastColon(EngineeringUtil.getString(
                "PartOnOrderUI.Description")),
                         StringUtil.removeLastColon(EngineeringUtil.getString(
                "PartOnOrderUI.Total"))
        }, PrintConstant.TITLE_FONT_8, Element.ALIGN_CENTER);

        // The part cell shows the number and then the type, for example "A-100, X".
        addValueCell(infoTable,
                     vo.getPart().getPartNumber() + ", " +
                     vo.getPart().getPartType(), Element.ALIGN_CENTER,
                     PrintConstant.VALUE_FONT_8);
        addValueCell(infoTable, vo.getDescription(), Element.ALIGN_LEFT,
                     PrintConstant.VALUE_FONT_8);
        addValueCell(infoTable, ClientUtil.getNumberString(vo.
                getTotalOnorder()), Element.ALIGN_RIGHT,
                     PrintConstant.VALUE_FONT_8);
        // The relative widths 15:45:10 give the description 45 of 70 parts, about 64% of the page
        // width.
        infoTable.setWidths(new int[] {15, 45, 10});
        document.add(infoTable);

        document.add(getTitle(EngineeringUtil.getString("PartOnOrderUI.POOnOrder"),
                              PrintConstant.TITLE_FONT));

        // A new table is filled instead of printing the on-screen one; copying its order makes the
        // printed rows follow the current on-screen sort.
        PartOnOrderPurchaseOrderTable poTable = new PartOnOrderPurchaseOrderTable();
        poTable.copyOrderBy(parent.poTable);
        poTable.installTableData(vo.getPoDetails());

        // The builder is subclassed only to print the cell values in the regular value font.
        ItextTableBuilder builder = new ItextTableBuilder(document, poTable) {
            @Override
            public Font getValueFont() {
                return PrintConstant.VALUE_FONT;
            }
        };
        builder.setPrintBorder(true);
        PdfPTable poItemsTable = builder.getItextTable();
        // Zero spacing keeps the table directly under its title.
        poItemsTable.setSpacingBefore(0);
        document.add(poItemsTable);

        document.add(getTitle(EngineeringUtil.getString("PartOnOrderUI.WOOnOrder"),
                              PrintConstant.TITLE_FONT));

        // The work-order section is built the same way as the purchase-order section, from the
        // parent's work-order table order.
        PartOnOrderWorkOrderTable woTable = new PartOnOrderWorkOrderTable();
        woTable.copyOrderBy(parent.woTable);
        woTable.installTableData(vo.getWoDetails());

        builder = new ItextTableBuilder(document, woTable) {
            @Override
            public Font getValueFont() {
                return PrintConstant.VALUE_FONT;
            }
        };
        builder.setPrintBorder(true);
        PdfPTable woItemsTable = builder.getItextTable();
        woItemsTable.setSpacingBefore(0);
        document.add(woItemsTable);
    }
}
