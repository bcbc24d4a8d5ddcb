/*
 * Produces PDF and Excel output for one vendor contract price. It takes the contract from the
 * setting pane and uses two preconfigured HyperElementTables whose columns decide what item and
 * vendor data is printed. For PDF, addCustomInfo writes a four-column header with contract number,
 * dates, currency, name and description, then the items section and the vendors section. For
 * Excel, addXLSData writes an Items sheet with header cells and the item table, then a Vendors
 * sheet with the vendor table. Each section fetches all its rows by contract number and loads them
 * into its table, replacing that table's previous data. A section with no rows is left out
 * entirely.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.VendorContractPriceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.Collection;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class VendorContractPricePrintGenerator extends TemplateGenerator {

    VendorContractPriceVO vo;
    HyperElementTable itemTable;
    HyperElementTable vendorTable;

    /**
     * Excel column widths for the Items sheet, one entry per column starting from column 0.
     */
    int[] itemWidth = new int[]{10,20,10,10,10,30,30};

    /**
     * PDF relative widths for the vendor table; scaled by 1.5, they also give the Vendors sheet
     * column widths.
     */
    int[] vendorWidth = new int[]{10,15,10,10,10,15,30};

    public VendorContractPricePrintGenerator(VendorContractPricePrintSettingPane parent, HyperElementTable itemTable, HyperElementTable vendorTable) {
        this.vo = (VendorContractPriceVO)parent.getData();
        this.itemTable = itemTable;
        this.vendorTable = vendorTable;
    }

    /**
     * Adds one centred cell per string, so passing four strings to a four-column table fills
     * exactly one row.
     */
    private void addParagraphCell(PdfPTable table, String[] text, Font font) {
        for (String value : text) {
            PdfPCell cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(value, font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
        }
    }

    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        PdfPTable table=new PdfPTable(4);
        table.setWidthPercentage(100);
        // The first row holds the four labels and the second row holds the matching values in the
        // same order.
        addParagraphCell(table,new String[]{
                SalesUtil.getString("ContractPriceUIGeneralPane.ContractNumber"),
                SalesUtil.getString("ContractPriceUIGeneralPane.StartDate"),
                SalesUtil.getString("ContractPriceUIGeneralPane.ExpireDate"),
                SalesUtil.getString("ContractPriceUIGeneralPane.Currency")
        },PrintConstant.TITLE_FONT_8);
        addParagraphCell(table,new String[]{
                vo.getContractNumber(),
                ClientUtil.getDateLocalString(vo.getStartDate()),
                ClientUtil.getDateLocalString(vo.getExpireDate()),
                vo.getCurrency()
        },PrintConstant.VALUE_FONT_8);
        Paragraph p;
        PdfPCell cell;
        p = new Paragraph();
        cell = new PdfPCell(p);
        cell.setColspan(4);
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
        addItems(document);
        addVendors(document);
    }

    private void addItems(Document document) throws Exception {
        // Passing 0 and Integer.MAX_VALUE asks for every item in one call. A null or empty result
        // skips both the title and the table.
        Collection items = PurchasingServerActionManager.getInstance().findVendorContractItemsByContractNumber(vo.getContractNumber(),0,Integer.MAX_VALUE);
        if(null==items || items.isEmpty()) {
            return;
        }
        itemTable.installTableData(items);
        // The builder turns the Swing table, now holding the fetched items, into an iText table
        // that is printed with borders.
        ItextTableBuilder builder = new ItextTableBuilder(document,itemTable);
        builder.setPrintBorder(true);
        PdfPTable itemsTable = builder.getItextTable();
        itemsTable.setWidths(new float[]{20,20,20,40,60});

        Paragraph title = new Paragraph();
        title.setAlignment(Element.ALIGN_CENTER);
        // The title is added to the document before the table, so it prints above it.
        title.add(getPhraseFromText(PurchasingUtil.getString("ContractPriceUIGeneralPane.ItemsforthisContract"), PrintConstant.TITLE_FONT));
        document.add(title);
        document.add(itemsTable);
    }

    private void addVendors(Document document) throws Exception {
        Collection items = PurchasingServerActionManager.getInstance().findContractVendorsByContractNumber(vo.getContractNumber(),0,Integer.MAX_VALUE);
        if(null==items || items.isEmpty()) {
            return;
        }
        Paragraph title = new Paragraph();
        title.setAlignment(Element.ALIGN_CENTER);
        // The section title goes in before the table is loaded and is reached only when at least
        // one vendor was returned.
        title.add(getPhraseFromText(SalesUtil.getString("ContractPriceUIGeneralPane.CustomerIDsforthisContract"), PrintConstant.TITLE_FONT));
        document.add(title);
        vendorTable.installTableData(items);
        ItextTableBuilder builder = new ItextTableBuilder(document,vendorTable);
        builder.setPrintBorder(true);
        PdfPTable itemsTable = builder.getItextTable();
        itemsTable.setWidths(vendorWidth);
        document.add(itemsTable);
    }

    @Override
    protected PdfPageEventHelper getPageEvent() {
        return new PrintPageEvents(false,false);
    }

    private void addCell(WritableSheet sheet, String text, int col, int row, int span) throws Exception {
        // Writes the text at the given column and row, then merges cells to the right. Span 3 at
        // column 3 covers columns 3 to 6, which is span plus one cells.
        Label lb = new Label(col,row,text, getFont8());
        sheet.addCell(lb);
        sheet.mergeCells(col,row,col+span,row);
    }

    private void addXLSItem(WritableWorkbook workbook) throws Exception {
        Collection items = PurchasingServerActionManager.getInstance().findVendorContractItemsByContractNumber(vo.getContractNumber(),0,Integer.MAX_VALUE);
        if(null==items || items.isEmpty()) {
            return;
        }
        itemTable.installTableData(items);
        // The Items sheet is created at index 0, and only when items exist.
        WritableSheet sheet = workbook.createSheet("Items",0);
        for(int i=0;i<itemWidth.length;i++) {
            sheet.setColumnView(i, itemWidth[i]);
        }

        // Header layout: the print date sits at row 0 over columns 3 to 6 and the title at row 1
        // over columns 1 to 4. Contract number, currency and name take rows 3 to 5 over columns 0
        // to 2, and the description takes row 6 over columns 0 to 8.
        addCell(sheet,
                SalesUtil.getString("ContractPricePrintGenerator.PrintDate")+" "+ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()),3,0,3
                );
        addCell(sheet,
                SalesUtil.getString("ContractPricePrintGenerator.CustomerContractPrice"),1,1,3
                );
        addCell(sheet,
                SalesUtil.getString("ContractPricePrintGenerator.ContractNumber")+vo.getContractNumber(),0,3,2
                );
        addCell(sheet,
                SalesUtil.getString("ContractPricePrintGenerator.Currency")+vo.getCurrency(),0,4,2
                );
        addCell(sheet,
                SalesUtil.getString("ContractPricePrintGenerator.ContractName")+vo.getContractName(),0,5,2
                );
        addCell(sheet,
                SalesUtil.getString("ContractPricePrintGenerator.ContractDescription")+vo.getDescription(),0,6,8
                );
        // The header cells end at row 6, and 8 is passed as the table's row argument.
        XlsPrintUtil.addTableToSheet(sheet, 8, itemTable, this);
    }

    private void addXLSVendor(WritableWorkbook workbook) throws Exception {
        Collection items = PurchasingServerActionManager.getInstance().findContractVendorsByContractNumber(vo.getContractNumber(),0,Integer.MAX_VALUE);
        if(null==items || items.isEmpty()) {
            return;
        }
        vendorTable.installTableData(items);
        WritableSheet sheet = workbook.createSheet("Vendors",2);
        for(int i=0;i<vendorWidth.length;i++) {
            // Widths are scaled by 1.5 and truncated, so 15 becomes 22 and 10 becomes 15.
            sheet.setColumnView(i, (int)(vendorWidth[i]*1.5));
        }
        // 0 is passed for the same row argument, since this sheet has no header cells.
        XlsPrintUtil.addTableToSheet(sheet,0,vendorTable,this);
    }

    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception {
        // Items go first and vendors second, and each adds its sheet only when its query returns
        // rows.
        this.addXLSItem(workbook);
        this.addXLSVendor(workbook);
    }
}
