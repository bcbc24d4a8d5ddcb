/*
 * Renders the parent SalesPartListUI's current result as a PDF and as an Excel sheet. Both outputs
 * start with the part header fields and end with the item table. The generator keeps only a
 * reference to the window and reads parent.vo each time it generates, so the output reflects
 * whatever result the window holds at that moment. It does not reuse the window's table widget: it
 * rebuilds the items into a new HyperElementTable from the same XML resource and hands that to the
 * PDF or XLS table helpers.
 */
package com.obriren.bb2.gui.sales.so;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class SalesPartListUIPrintGenerator extends TemplateGenerator {
    SalesPartListUI parent;

    public SalesPartListUIPrintGenerator(SalesPartListUI parent) {
        this.parent = parent;
    }

    /**
     * Always true, so the base class's rotation step applies to every PDF this generator produces.
     */
    protected boolean shouldRotate() {
        return true;
    }

    /**
     * The part number is returned as is for the file name, without any filtering of characters.
     */
    protected String getFileName() {
        return parent.vo.getPartPk().getPartNumber();
    }


    protected void addCustomInfo(PdfWriter writer, final Document document)
            throws Exception {

        Paragraph title = new Paragraph();
        title.setAlignment(Paragraph.ALIGN_CENTER);
        title.add(getPhraseFromText("Sales Part List",
                PrintConstant.TITLE_FONT));
        document.add(title);

        // Five header cells fill the first row and five value cells the second, in the same order.
        // The widths 9,7,8,4,70 are proportions out of 98, so the description column gets about
        // 71% of the page width.
        PdfPTable table = new PdfPTable(5);
        table.setWidthPercentage(100);
        table.setSpacingAfter(10);
        table.setWidths(new int[]{9, 7, 8, 4, 70});

        addHeadCell(table,EngineeringUtil.getString("BomGeneralTabPane.PartNumber"));
        addHeadCell(table,EngineeringUtil.getString("PartUIGeneralPane.Revision"));
        addHeadCell(table,EngineeringUtil.getString("PartUIGeneralPane.PartType"));
        addHeadCell(table,EngineeringUtil.getString("PartUIGeneralPane.Unit"));
        addHeadCell(table,EngineeringUtil.getString("PartUIGeneralPane.Part_Description"));

        addValueCell(table,parent.vo.getPartPk().getPartNumber(),Element.ALIGN_CENTER);
        addValueCell(table,parent.vo.getRev(), Element.ALIGN_CENTER);
        addValueCell(table,parent.vo.getPartPk().getPartType(), Element.ALIGN_CENTER);
        addValueCell(table,parent.vo.getUnit(), Element.ALIGN_CENTER);
        addValueCell(table,parent.vo.getDescription(), Element.ALIGN_LEFT);
        // Spacing is applied when the table is added to the document, so setting it after the
        // cells still takes effect.
        table.setSpacingBefore(10);
        document.add(table);


        // A fresh table from the same column resource, filled from vo's items, so the printout
        // does not depend on the state of the window's table component.
        HyperElementTable ttable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/BillItemSalesResult.xml");
        ttable.installTableData(parent.vo.getItems());
        ItextTableBuilder builder = new ItextTableBuilder(document, ttable);
        builder.setPrintBorder(true);
        PdfPTable table1 = builder.getItextTable();
        // Seven widths; PdfPTable.setWidths throws if this count differs from the column count
        // built from the XML, so both must be changed together.
        table1.setWidths(new int[]{8, 10, 15, 7, 7, 7, 50});
        document.add(table1);

    }


    public void addXLSData(WritableWorkbook workbook) throws Exception {
        // Index 0 inserts the sheet as the first sheet of the workbook.
        WritableSheet sheet = workbook.createSheet(EngineeringUtil
                .getString("BomGeneralTabPane.SalesPartList"), 0);

        // jxl column widths are in characters; the seventh, wider column leaves room for long
        // text.
        int width[] = new int[] { 10, 10, 10, 10, 10, 10, 45};

        // Set column widths
        for (int i = 0; i < width.length; i++) {
            sheet.setColumnView(i, width[i]);
        }

        // Five label/value pairs follow; each label is stripped of its trailing colon and is
        // placed next to its value in the following column index.
        addXLSCell(sheet,0, 0, StringUtil.removeLastColon(EngineeringUtil
                .getString("BomGeneralTabPane.PartNumber")), getFontBold8());
        addXLSCell(sheet,0, 1, parent.vo.getPartPk().getPartNumber(), getFontBold8());


        addXLSCell(sheet,1, 0, StringUtil.removeLastColon(EngineeringUtil
                .getString("PartUIGeneralPane.PartType")), getFontBold8());
        addXLSCell(sheet,1, 1, parent.vo.getPartPk().getPartType(), getFontBold8());


        addXLSCell(sheet,2, 0, StringUtil.removeLastColon(EngineeringUtil
                .getString("PartUIGeneralPane.Revision")), getFontBold8());
        addXLSCell(sheet,2, 1, parent.vo.getRev(), getFontBold8());


        addXLSCell(sheet,3, 0, StringUtil.removeLastColon(EngineeringUtil
                .getString("PartUIGeneralPane.Unit")), getFontBold8());
        addXLSCell(sheet,3, 1, parent.vo.getUnit(), getFontBold8());


        addXLSCell(sheet,4, 0, StringUtil.removeLastColon(EngineeringUtil
                .getString("PartUIGeneralPane.Part_Description")), getFontBold8());
        addXLSCell(sheet,4, 1, parent.vo.getDescription(), getFontBold8());

        HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/BillItemSalesResult.xml");
        table.installTableData(parent.vo.getItems());
         // The items go through the shared XLS table helper, with this generator passed along.
         XlsPrintUtil.addTableToSheet(sheet,3,table,this);

    }
}
