/*
 * Builds the printable forms of one packing box, as a PDF page and as an Excel sheet. The
 * constructor takes the box from the print setting pane and fills the value row that sits beside
 * the fixed title row. addCustomInfo then writes a heading, an eight-column title/value table and
 * the item table into the PDF document. addXLSData lays the same content out on a new sheet, one
 * row per item via printItem. Both outputs read the same vo and the same infoTitle/infoValue
 * arrays, so the two arrays must stay in matching order.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.PackingBoxItemVO;
import com.obriren.bb2.common.PackingBoxVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Iterator;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class PackingBoxPrintGenerator extends TemplateGenerator {

    /**
     * Box being printed, taken from the setting pane in the constructor and read by both the PDF
     * and XLS paths.
     */
    PackingBoxVO vo;

    /**
     * Column headings for the info block; entry i labels infoValue[i], and there are eight of them
     * to match the eight-column PDF info table.
     */
    private String[] infoTitle = {
            StringUtil.removeLastColon(WareHouseUtil.getString("PackingBoxGeneralInfoPane.PackingBox")),
            WareHouseUtil.getString("PackingBoxPrintGenerator.Dims"),
            WareHouseUtil.getString("PackingBoxPrintGenerator.GrossWeight"),
            WareHouseUtil.getString("PackingBoxPrintGenerator.NetWeight"),
            WareHouseUtil.getString("PackingBoxPrintGenerator.Unit"),
            StringUtil.removeLastColon(WareHouseUtil.getString("PackingBoxGeneralInfoPane.ShipTo")),
            StringUtil.removeLastColon(WareHouseUtil.getString("PackingBoxGeneralInfoPane.ShipVia")),
            StringUtil.removeLastColon(WareHouseUtil.getString("PackingBoxGeneralInfoPane.Status"))
    };

    /**
     * Display strings parallel to infoTitle; numbers are turned into text by concatenating with ""
     * so they print as plain values.
     */
    private String[] infoValue;

    protected PackingBoxPrintGenerator(PackingBoxUIPrintSettingPane settingPane) {
        // The setting pane's data must be a PackingBoxVO, or this cast throws ClassCastException.
        vo = (PackingBoxVO) settingPane.getData();
        infoValue = new String[]{
                vo.getPk().getPackingBoxNumber() + "",
                vo.getDimension(),
                vo.getGrossWeight() + "",
                vo.getNetWeight() + "",
                vo.getWeightUnit(),
                vo.getCustomerId(),
                "",
                StatusTextField.getShowingText(vo.getStatus())
        };
    }

    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        Paragraph p1 = new Paragraph();
        p1.setAlignment(Element.ALIGN_CENTER);
        // Heading reads the localized label, a space, then the proforma invoice number.
        p1.add(getPhraseFromText(WareHouseUtil.getString("PackingBoxPrintGenerator.PackingBoxforProformaShipper") + " " +
                vo.getPk().getPfInvoiceNumber(), PrintConstant.TITLE_FONT));
        document.add(p1);

        // Eight columns, so one pass of addParagraphCell over the eight titles fills exactly one
        // row and the values fill the next.
        PdfPTable infoTabel = new PdfPTable(8);
        // Relative column weights, one per info column; they add up to 71, so the Dims column gets
        // 8/71 of the width.
        infoTabel.setWidths(new int[]{10, 8, 12, 10, 5, 8, 10, 8});
        infoTabel.setWidthPercentage(100);
        infoTabel.setSpacingAfter(10);
        infoTabel.setSpacingBefore(10);
        addParagraphCell(infoTabel, infoTitle, PrintConstant.COLUMN_FONT);
        addParagraphCell(infoTabel, infoValue, PrintConstant.VALUE_FONT);
        document.add(infoTabel);


        // The item table here is a fresh model built from the box's own items, used only as the
        // source for the iText conversion.
        PackingBoxItemTable table = new PackingBoxItemTable(false);
        table.installTableData(vo.getPackingBoxItems());

        ItextTableBuilder builder = new ItextTableBuilder(document, table);
        builder.setPrintBorder(true);
        PdfPTable itemTable = builder.getItextTable();

        // PdfPTable.setWidths needs exactly one value per column, so these eight widths must match
        // the column count the builder produces; the description column gets the largest share.
        itemTable.setWidths(new float[]{7.5f, 8.5f, 7f, 34f, 7f, 9f, 7f, 7f});
        document.add(itemTable);

    }

    /**
     * Adds one centred cell per string, in order, so the cells wrap into rows according to the
     * table's column count.
     */
    private void addParagraphCell(PdfPTable table, String[] text, Font font) {
        for (String str : text) {
            PdfPCell cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(str, font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
        }
    }

    public void addXLSData(WritableWorkbook workbook) throws Exception {
        // Sheet is named from the invoice and box numbers joined by a dot and inserted as the
        // first sheet.
        WritableSheet sheet = workbook.createSheet(vo.getPk().getPfInvoiceNumber() + "." + vo.getPk().getPackingBoxNumber(), 0);
        int[] widths = new int[]{13, 13, 10, 15, 10, 10, 10, 10};
        for (int i = 0; i < widths.length; i++) {
            sheet.setColumnView(i, widths[i]);
        }
        int row = 0;

        // The address block is written only when PrintPageEvents holds customer/vendor address
        // data; otherwise the top-left area stays empty.
        if (PrintPageEvents.getCustomerVendorAddressInfoVO() != null) {
            printAddressInfo(sheet, 0, row, PrintPageEvents.getCustomerVendorAddressInfoVO());
        }
        addXLSLogo(sheet, 3, 0, 4, 6);

        addXLSCell(sheet, 8, 0, WareHouseUtil.getString("InvoicePrintGenerator.PrintDate"), getFont8());
        addXLSCell(sheet, 9, 0, BB2TimeFactory.getBB2Time(), getFontDateBold8());

        // Content starts at row 6, below the header area used by the address, logo and print date.
        row = 6;
        addXLSCell(sheet, 1, row, WareHouseUtil.getString("PackingBoxPrintGenerator.PackingBoxforProformaShipper")
                + " " +
                vo.getPk().getPfInvoiceNumber(), getFontBold12());
        // The heading spans columns 1 to 5 of its row.
        sheet.mergeCells(1, row, 5, row);

        row++;
        // Titles go on row 7 and values on row 8, column i for entry i;
        // ClientUtil.getStringFromHtml is applied to both.
        for (int i = 0; i < infoTitle.length; i++) {
            addXLSCell(sheet, i, row, ClientUtil.getStringFromHtml(infoTitle[i]), getFontBoldBorderCenterWrap10());
            addXLSCell(sheet, i, row + 1, ClientUtil.getStringFromHtml(infoValue[i]), getFontBoldBorderCenter8());
        }
        // Skips one blank row, so the item headings land on row 10.
        row += 3;
        String[] titles = new String[]{WareHouseUtil.getString("PackingBoxItemTablePane.Qty"),
                WareHouseUtil.getString("PackingBoxItemTablePane.PartID"),
                WareHouseUtil.getString("PackingBoxItemTablePane.weight"),
                WareHouseUtil.getString("PackingBoxItemTablePane.Description"),
                WareHouseUtil.getString("PackingBoxItemTablePane.SO"),
                WareHouseUtil.getString("PackingBoxItemTablePane.SOItem"),
                WareHouseUtil.getString("PackingBoxItemTablePane.PO"),
                WareHouseUtil.getString("PackingBoxItemTablePane.ID")};
        int titlelen = titles.length;
        // Headings after Description shift right by one because Description spans columns 3 and 4;
        // the eighth heading (index 7) lands in column 8.
        for (int i = 0; i < titlelen; i++) {
            addXLSCell(sheet, i > 3 ? i + 1 : i, row, ClientUtil.getStringFromHtml(titles[i]), getFontBoldBorderCenterWrap10());
        }
        sheet.mergeCells(3, row, 4, row);
        row++;

        // With a null or empty item set only the headings are written.
        if (vo.getPackingBoxItems() != null && vo.getPackingBoxItems().size() > 0) {
            Iterator it = vo.getPackingBoxItems().iterator();
            while (it.hasNext()) {
                PackingBoxItemVO item = (PackingBoxItemVO) it.next();
                row = printItem(sheet, item, row);
            }
        }
    }

    /**
     * Writes one item on the given row using the same column layout as the headings and returns
     * the next free row; for row 11 it returns 12.
     */
    private int printItem(WritableSheet sheet, PackingBoxItemVO item, int row) throws Exception {
        // Description cell is merged over columns 3 and 4, so the following fields start at column
        // 5.
        sheet.mergeCells(3, row, 4, row);
        addXLSCell(sheet, 0, row, item.getQuantity(), getFontNumberBoldBorder8());
        addXLSCell(sheet, 1, row, item.getPartNumber(), getFontBoldBorderCenter8());
        addXLSCell(sheet, 2, row, item.getWeight(), getFontBoldBorderCenter8());
        addXLSCell(sheet, 3, row, item.getDescription(), getFontBoldBorderWrap8());
        addXLSCell(sheet, 5, row, item.getPk().getSalesOrderNumber(), getFontBoldBorderCenter8());
        addXLSCell(sheet, 6, row, item.getPk().getSalesOrderItemNumber(), getFontBoldBorderCenter8());
        addXLSCell(sheet, 7, row, item.getPurchaseOrderNumber(), getFontBoldBorder8());
        addXLSCell(sheet, 8, row, item.getCustomerId(), getFontBoldBorderCenter8());
        row++;
        return row;
    }
}
