/*
 * Writes an AP prepay record to a PDF document. addCustomInfo emits a title, a four-column
 * information grid, and an items table, then a transactions table when the setting pane's
 * accounting-info choice is yes. The record is taken from the detail window once, at construction,
 * through the setting pane's parent; the title's number is read from that window's text field
 * instead. The items and transactions sections each build a Swing table and convert it through
 * ItextTableBuilder, and each is added only when it has rows.
 */
package com.obriren.bb2.gui.acc.apprepay;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.ApPrepayVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.GLTable;

import java.util.Collection;

public class ApPrepayUITemplateGenerator extends TemplateGenerator {

    ApPrepayUIPrintSettingPane parent;
    ApPrepayVO vo = null;
    
    public ApPrepayUITemplateGenerator(ApPrepayUIPrintSettingPane parent) 
    {  
        this.parent = parent;
        // Keeps the detail window's record as it stood at construction; later setVO calls on the
        // window do not reach this generator.
        this.vo = parent.parent.vo;
    }

    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception 
    {
        // Sections are written in a fixed order: title, information grid, items, then optional
        // transactions.
        addMainTitle(document);
        addInfomationTable(document);

        addItemsTable(document);

        if(parent.txtAccountingInfo.getValue())
            addAccountingInfoTable(document);

    }
    
    protected void addMainTitle(Document document) throws Exception
    {
        Paragraph p1 = new Paragraph();
        p1.setAlignment(Paragraph.ALIGN_CENTER);
        Font font1 = PrintConstant.TITLE_FONT;
        // font1 refers to the same Font object as PrintConstant.TITLE_FONT, so setSize changes
        // that shared object to 18.
        font1.setSize(18);
        p1.add(
            getPhraseFromText(
                AccountingUtil.getString("ApPrepayUI.APPrepay") + " " + parent.parent.txtappNumber.getText(),
                font1));
        p1.setSpacingAfter(7f);
        document.add(p1);
    }
    
    protected void addAccountingInfoTable (Document document) throws Exception
    {
        GLTable transactionTable = new GLTable("APP");
        Collection trans = null;
        
        try 
        {
            // Same query the on-screen table pane uses; on failure the error is shown and trans
            // stays null.
            trans = AccountingServerActionManager.getInstance().findTransactionByAppNumber(vo.getApPrepayNumber(),0, Integer.MAX_VALUE);
        
        }catch(ServerActionException e)
            {
                ClientUtil.showException(e);
            }
	        
        if(trans != null && trans.size() != 0)
            transactionTable.installTableData(trans);
        
        // The PDF table is built even when there are no transactions, but it is only added to the
        // document below when rows exist.
        ItextTableBuilder builder = new ItextTableBuilder(document, transactionTable);
        PdfPTable itemsTable= builder.getItextTable(); 
        
        Paragraph p1 = new Paragraph();
        p1.setAlignment(Paragraph.ALIGN_CENTER);
        Font font1 = PrintConstant.TITLE_FONT;
        font1.setSize(18);
        p1.add(getPhraseFromText(  
            AccountingUtil.getString("ApPrepayUITemplateGenerator.Transactions"), font1));
        
        // With null or no transactions, neither the heading nor the table is written.
        if(trans == null || trans.size() == 0){}
        else
        {
            document.add(p1);
            document.add(itemsTable);
            itemsTable.setSpacingAfter(10f);
        }
    }  
    
    protected void addItemsTable(Document document) throws Exception
    {
        // The print version of the item table is built with true, while the screen pane uses
        // false.
        ApPrepayItemTable itemTable = new ApPrepayItemTable(true);
        itemTable.installTableData(vo.getApPrepayItem());
        ItextTableBuilder builder = new ItextTableBuilder(document, itemTable);
        PdfPTable table= builder.getItextTable(); 
        
        Paragraph p1 = new Paragraph();
        p1.setAlignment(Paragraph.ALIGN_CENTER);
        Font font1 = PrintConstant.TITLE_FONT;
        font1.setSize(18);
        p1.add(getPhraseFromText(  
                AccountingUtil.getString("ApPrepayUITemplateGenerator.APPrepayItems"), font1));  
        
        // With no items, neither the heading nor the table is written.
        if(vo.getApPrepayItem() == null || vo.getApPrepayItem().size() == 0){}
        else
        {
            document.add(p1);
            document.add(table);
            table.setSpacingAfter(10f);
        }

    } 
    protected void addInfomationTable(Document document) throws Exception
    {
    	// Four columns hold two label/value pairs per row, giving six rows of 24 cells in total.
    	PdfPTable table = new PdfPTable(4);
        table.setWidthPercentage(100f);

        // The widths are relative: with a total of 95, the first label column gets 20/95, about
        // 21% of the page width.
        table.setWidths(new int[]{20,25,20,30});

        // This one right-aligned cell is given a new label phrase before each addCell, so the
        // alignment is set only once. Value cells are created fresh each time with default
        // alignment.
        PdfPCell pCell1 = new PdfPCell();

//first row
        pCell1.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
        pCell1.setPhrase(getPhraseFromText(AccountingUtil.getString("ApPrepayUI.APPrepaynumber"), PrintConstant.COLUMN_FONT));
        table.addCell(pCell1);
        table.addCell(new PdfPCell(getPhraseFromText(vo.getApPrepayNumber(), PrintConstant.VALUE_FONT)));
        pCell1.setPhrase(getPhraseFromText(AccountingUtil.getString("PurchaseOrderPrepayUI.PO"), PrintConstant.COLUMN_FONT));
        table.addCell(pCell1);
        table.addCell(new PdfPCell(getPhraseFromText(vo.getPurchaseOrderNumber(), PrintConstant.VALUE_FONT)));

//second row
        pCell1.setPhrase(getPhraseFromText(AccountingUtil.getString("PurchaseOrderPrepayUI.Prepay"), PrintConstant.COLUMN_FONT));
        table.addCell(pCell1);
        table.addCell(new PdfPCell(getPhraseFromText(
            ClientUtil.getNumberString(vo.getApPrepay(), 2), 
            PrintConstant.VALUE_FONT)));
        pCell1.setPhrase(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.PrepayPaidGL"), PrintConstant.COLUMN_FONT));
        table.addCell(pCell1);
        table.addCell(new PdfPCell(getPhraseFromText(
            ClientUtil.getNumberString(vo.getApPrepayGl(), 2), 
            PrintConstant.VALUE_FONT)));

//third row
        pCell1.setPhrase(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.APPrepayApply"), PrintConstant.COLUMN_FONT));
        table.addCell(pCell1);
        table.addCell(new PdfPCell(getPhraseFromText(
            ClientUtil.getNumberString(vo.getApPrepayApply(), 2), 
            PrintConstant.VALUE_FONT)));
        pCell1.setPhrase(getPhraseFromText(AccountingUtil.getString("PurchaseOrderPrepayUI.POTotal"), PrintConstant.COLUMN_FONT));
        table.addCell(pCell1);
        table.addCell(new PdfPCell(getPhraseFromText(
            ClientUtil.getNumberString(vo.getPoTotal(), 2), 
            PrintConstant.VALUE_FONT)));

//fourth row
        pCell1.setPhrase(getPhraseFromText(AccountingUtil.getString("PurchaseOrderPrepayUI.VendorID"), PrintConstant.COLUMN_FONT));
        table.addCell(pCell1);
        table.addCell(new PdfPCell(getPhraseFromText(vo.getVendorId(), PrintConstant.VALUE_FONT)));
        pCell1.setPhrase(getPhraseFromText(AccountingUtil.getString("ApPrepayUI.Currency"), PrintConstant.COLUMN_FONT));
        table.addCell(pCell1);
        table.addCell(new PdfPCell(getPhraseFromText(vo.getCurrency(), PrintConstant.VALUE_FONT)));

//fifth row
        pCell1.setPhrase(getPhraseFromText(AccountingUtil.getString("ApPrepayUI.APPDate"), PrintConstant.COLUMN_FONT));
        table.addCell(pCell1);
        table.addCell(new PdfPCell(getPhraseFromText(
            ClientUtil.getDateLocalString(vo.getAppDate()),
            PrintConstant.VALUE_FONT)));
        pCell1.setPhrase(getPhraseFromText(AccountingUtil.getString("ApPrepayUI.Requestor"), PrintConstant.COLUMN_FONT));
        table.addCell(pCell1);
        table.addCell(new PdfPCell(getPhraseFromText(vo.getRequester(), PrintConstant.VALUE_FONT)));

//sixth row
        pCell1.setPhrase(getPhraseFromText(AccountingUtil.getString("ApPrepayUI.CompanyUnit"), PrintConstant.COLUMN_FONT));
        table.addCell(pCell1);
        table.addCell(new PdfPCell(getPhraseFromText(vo.getCompanyUnitId(), PrintConstant.VALUE_FONT)));

        pCell1.setPhrase(getPhraseFromText(AccountingUtil.getString("ApPrepayUI.Status"), PrintConstant.COLUMN_FONT));
        table.addCell(pCell1);
        table.addCell(new PdfPCell(getPhraseFromText(vo.getStatus(), PrintConstant.VALUE_FONT)));

        // Leaves a 7-point gap before the items section.
        table.setSpacingAfter(7f);
        document.add(table);
    } 
}
