/*
 * Builds a printable customer contract price document both as a PDF and as an XLS workbook. The
 * constructor takes the contract VO that the setting pane resolved and registers column
 * definitions for an item table and a customer table. For PDF, addCustomInfo writes a four-column
 * contract header and then appends the items table and, under its own title, the customer table.
 * For XLS, addXLSData writes an "Items" sheet with a header block and a "Customers" sheet. Each
 * path loads items and customers from the server again with the range 0 to Integer.MAX_VALUE, and
 * skips a section whose list is null or empty.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.ContractPriceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Collection;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

public class ContractPricePrintGenerator extends TemplateGenerator{

    ContractPriceVO vo;
    HyperElementTable itemTable;
    HyperElementTable customerTable;

    /**
     * Relative widths of the six item columns, in the order they are registered in the
     * constructor; PDF uses them as proportions and XLS as column widths, so the length must match
     * the column count.
     */
    int[] itemWidth = {12, 5, 30, 10, 10, 20};
    /**
     * Relative widths of the six customer columns, in registration order; the XLS sheet scales
     * them by 1.5.
     */
    int[] customerWidth = {8, 30, 7, 5, 7, 20};

    public ContractPricePrintGenerator(ContractPricePrintSettingPane parent) {
        // data holds a ContractPriceVO once the pane's checkInputAndGetData has returned true; the
        // generator reads it only here, so it prints the contract resolved at that moment.
        vo = (ContractPriceVO)parent.getData();

        //把PartDetail信息编为表格信息
        itemTable = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute> ();
        attributes.add(HyperElementTable.createClientProperty(
                "bb2.pk.partNumber", SalesUtil.getString("ContractPriceItemVO.Part"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty(
                "bb2.pk.partType", SalesUtil.getString("ContractPriceItemVO.Type"), false, new CenteredRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.description", SalesUtil.getString("ContractPriceItemVO.PartDescription"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.listPrice", SalesUtil.getString("ContractPriceItemVO.Price"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.discount", SalesUtil.getString("ContractPriceItemVO.Discount"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.comments", SalesUtil.getString("ContractPriceItemVO.Comments"), false));
        // The six attributes become the item table's columns in the order added, which is the
        // order itemWidth follows.
        itemTable.registerElementClassAttributes(BB2Node.class, attributes);

        //把PartCustomer信息编为表格信息
        customerTable = new HyperElementTable();
        attributes = new ArrayList<ElementAttribute> ();
        attributes.add(HyperElementTable.createClientProperty(
                "bb2.customerInfo.id", SalesUtil.getString("ContractPriceCustomerVO.CustomerID"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.customerInfo.name", SalesUtil.getString("ContractPriceCustomerVO.CustomerName"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.customerInfo.city", SalesUtil.getString("ContractPriceCustomerVO.City"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.customerInfo.state", SalesUtil.getString("ContractPriceCustomerVO.State"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.customerInfo.country", SalesUtil.getString("ContractPriceCustomerVO.Country"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.customerInfo.comments", SalesUtil.getString("ContractPriceCustomerVO.Comments"), false));
        // Six customer columns in the order added, matching customerWidth.
        customerTable.registerElementClassAttributes(BB2Node.class,
                attributes);
    }

    /**
     * Adds one centered cell per string, so each call should fill whole rows; here four strings
     * make exactly one row of the four-column header table.
     */
    private void addParagraphCell(PdfPTable table, String[] text, Font font) {
        for (String str : text) {
            PdfPCell cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(str, font));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            table.addCell(cell);
        }
    }

    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception{
        // The rows are titles, values, titles, values, then two rows that span all four columns
        // for the contract name and description.
        PdfPTable table = new PdfPTable(4);
        table.setWidthPercentage(100f);
        addParagraphCell(table, new String[] {
                         SalesUtil.getString("ContractPriceUIGeneralPane.ContractNumber"), SalesUtil.getString("ContractPriceUIGeneralPane.StartDate"), SalesUtil.getString("ContractPriceUIGeneralPane.ExpireDate"), SalesUtil.getString("ContractPriceUIGeneralPane.Currency")}, PrintConstant.TITLE_FONT_8);
        addParagraphCell(table, new String[] {
                         vo.getContractNumber(), ClientUtil.getDateLocalString(vo.getStartDate()), ClientUtil.getDateLocalString(vo.getExpireDate()), vo.getCurrency()}, PrintConstant.VALUE_FONT_8);
        addParagraphCell(table, new String[] {
                         SalesUtil.getString("ContractPriceUIGeneralPane.CreateDate"), SalesUtil.getString("ContractPriceUIGeneralPane.LastChanged"), SalesUtil.getString("ContractPriceUIGeneralPane.Origin"), SalesUtil.getString("ContractPriceUIGeneralPane.LastChangedBy"),}, PrintConstant.TITLE_FONT_8);
        addParagraphCell(table, new String[] {
                         ClientUtil.getDateLocalString(vo.getCreateDate()), ClientUtil.getDateLocalString(vo.getLastChangeDate()), vo.getOrigin(), vo.getLastChangeUser()}, PrintConstant.VALUE_FONT_8);

        Paragraph p = new Paragraph();
        PdfPCell cell = new PdfPCell(p);
        cell.setColspan(4);
        // Label and value share one paragraph, so the contract name reads as a single line across
        // the full width.
        p.add(getPhraseFromText(SalesUtil.getString("ContractPriceUIGeneralPane.ContractName"), PrintConstant.TITLE_FONT_8));
        p.add(getPhraseFromText(vo.getContractName(), PrintConstant.VALUE_FONT_8));
        table.addCell(cell);

        p = new Paragraph();
        cell = new PdfPCell(p);
        cell.setColspan(4);
        p.add(getPhraseFromText(SalesUtil.getString("ContractPriceUIGeneralPane.ContractDescription"), PrintConstant.TITLE_FONT_8));
        p.add(getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT_8));
        table.addCell(cell);
        document.add(table);

        // Items and customers follow the header table in the same document.
        addItems(document);
        addCustomers(document);
    }

    private void addItems(Document document) throws Exception{
        Collection items = SalesServerActionManager.getInstance().findContractItemsByContractNumber(
        		vo.getContractNumber(), 0, Integer.MAX_VALUE);
        // With no items, the item table is left out entirely and the customer section still
        // follows.
        if (items == null || items.isEmpty()) return;
        itemTable.installTableData(items);
        ItextTableBuilder builder = new ItextTableBuilder(document, itemTable);
        builder.setPrintBorder(true);
        PdfPTable itemsTable = builder.getItextTable();
        // setWidths needs one entry per column of the built table, so a column added in the
        // constructor must also get a width here.
        itemsTable.setWidths(itemWidth);
        document.add(itemsTable);
    }

    private void addCustomers(Document document) throws Exception{
        Collection items = SalesServerActionManager.getInstance().findContractCustomersByContractNumber(
        		vo.getContractNumber(), 0, Integer.MAX_VALUE);
        if (items == null || items.isEmpty()) return;

        // The customer title is written only when there are customers, so no empty heading
        // appears.
        Paragraph title = new Paragraph();
        title.setAlignment(Paragraph.ALIGN_CENTER);
        title.add(getPhraseFromText(SalesUtil.getString("ContractPriceUIGeneralPane.CustomerIDsforthisContract"), PrintConstant.TITLE_FONT));
        document.add(title);

        customerTable.installTableData(items);
        ItextTableBuilder builder = new ItextTableBuilder(document, customerTable);
        builder.setPrintBorder(true);
        PdfPTable itemsTable = builder.getItextTable();
        itemsTable.setWidths(customerWidth);
        document.add(itemsTable);
    }

    protected PdfPageEventHelper getPageEvent() {
        return new PrintPageEvents(false, false);
    }

    /**
     * Writes the text at (col, row) and merges it through col + span on the same row, so span
     * counts extra columns: col 0 with span 2 covers columns 0 to 2.
     */
    private void addCell(WritableSheet sheet, String text, int col, int row,
                         int span) throws Exception {
        Label lb = new Label(col, row, text, getFont8());
        sheet.addCell(lb);
        sheet.mergeCells(col, row, col + span, row);
    }

    private void addXLSItem(WritableWorkbook workbook) throws Exception{
        Collection items = SalesServerActionManager.getInstance().findContractItemsByContractNumber(
        		vo.getContractNumber(), 0, Integer.MAX_VALUE);
        if (items == null || items.isEmpty()) return;
        itemTable.installTableData(items);

        // The item table is installed before the sheet is created, and XlsPrintUtil later reads
        // its rows from itemTable.
        WritableSheet sheet = workbook.createSheet("Items", 0);
        for (int i = 0; i < itemWidth.length; i++)
            sheet.setColumnView(i, itemWidth[i]);

        // The print date spans columns 3 to 6 of row 0, the title spans columns 1 to 4 of row 1,
        // and the contract fields fill rows 3 to 10; the dates there are concatenated in their own
        // string form, not passed through getDateLocalString as in the PDF.
        addCell(sheet,
                SalesUtil.getString("ContractPricePrintGenerator.PrintDate") +
                " " +
                ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()), 3,
                0, 3);
        addCell(sheet,
        		SalesUtil.getString("ContractPricePrintGenerator.CustomerContractPrice"), 1, 1, 3);

        addCell(sheet,
        		SalesUtil.getString("ContractPricePrintGenerator.ContractNumber") + vo.getContractNumber(), 0, 3, 2);
        addCell(sheet, SalesUtil.getString("ContractPricePrintGenerator.Currency") + vo.getCurrency(), 0, 4, 2);
        addCell(sheet,
        		SalesUtil.getString("ContractPriceUIGeneralPane.CreateDate") + vo.getCreateDate(), 0, 5, 2);
        addCell(sheet,
        		SalesUtil.getString("ContractPriceUIGeneralPane.LastChanged") + vo.getLastChangeDate(), 0, 6, 2);
        addCell(sheet,
        		SalesUtil.getString("ContractPriceUIGeneralPane.Origin") + vo.getOrigin(), 0, 7, 2);
        addCell(sheet,
        		SalesUtil.getString("ContractPriceUIGeneralPane.LastChangedBy") + vo.getLastChangeUser(), 0, 8, 2);
        addCell(sheet,
				SalesUtil.getString("ContractPricePrintGenerator.ContractName") + vo.getContractName(), 0, 9, 2);
        addCell(sheet,
				SalesUtil.getString("ContractPricePrintGenerator.ContractDescription") + vo.getDescription(), 0, 10, 8);

        // The table starts at row 12, leaving row 11 blank below the header block.
        XlsPrintUtil.addTableToSheet(sheet, 12, itemTable, this);
    }

    private void addXLSCustomer(WritableWorkbook workbook) throws Exception{
        Collection items = SalesServerActionManager.getInstance().findContractCustomersByContractNumber(
        		vo.getContractNumber(), 0, Integer.MAX_VALUE);
        if (items == null || items.isEmpty()) return;
        customerTable.installTableData(items);

        // The customer sheet gets no header block, and its table starts at row 0.
        WritableSheet sheet = workbook.createSheet("Customers", 2);
        for (int i = 0; i < customerWidth.length; i++)
            sheet.setColumnView(i, (int)(customerWidth[i] * 1.5));

        XlsPrintUtil.addTableToSheet(sheet, 0, customerTable, this);
    }

    public void addXLSData(WritableWorkbook workbook) throws Exception {
        // Each sheet is skipped on its own when its list is empty, so a contract with no items and
        // no customers adds no sheets here.
        addXLSItem(workbook);
        addXLSCustomer(workbook);
    }

}
