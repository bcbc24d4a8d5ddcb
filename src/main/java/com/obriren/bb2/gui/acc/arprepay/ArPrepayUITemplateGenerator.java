/*
 * Builds the PDF for an AR prepay: a centred title, a four-column header table, the prepay item
 * table and, when the setting pane's accounting flag is yes, the GL transactions fetched from the
 * server. The VO is taken from the detail UI through the setting pane at construction, so the
 * printout reflects the VO loaded at that moment. The item and transaction tables are built from
 * Swing tables through ItextTableBuilder and are added only when they have rows, while the header
 * table is always added.
 */
package com.obriren.bb2.gui.acc.arprepay;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.ArPrepayVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.GLTable;

import java.util.Collection;

public class ArPrepayUITemplateGenerator extends TemplateGenerator {
    /**
     * Setting pane that supplies the accounting-info flag and, through its parent, the detail UI's
     * number field and vo.
     */
    ArPrepayUISettingPane parent;
    ArPrepayVO vo = null; 
    
    /** Creates a new instance of ArPrepayUITemplateGenerator */
    public ArPrepayUITemplateGenerator(ArPrepayUISettingPane parent) {
	this.parent = parent;
	// Dereferences the pane and its UI immediately, so both must exist when the generator is
	// created.
	this.vo = parent.parent.vo;
	
    }
    
    /**
     * Adds the sections in print order; the accounting table comes last and only when
     * txtAccountingInfo reports yes.
     */
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
	addMainTitle(document);
	addInfomationTable(document);
	addItemsTable(document);
	if (parent.txtAccountingInfo.getValue()) {
		addAccountingInfoTable(document);
	}
	
    }
    protected void addMainTitle(Document document) throws Exception {
        Paragraph paragraph = new Paragraph();
        paragraph.setAlignment(Paragraph.ALIGN_CENTER);
        // setSize changes the shared PrintConstant.TITLE_FONT instance itself, so every later user
        // of that font gets size 18.
        Font font = PrintConstant.TITLE_FONT;
        font.setSize(18);
        
        // The title text is the localized label plus the number from the UI's text field, not from
        // vo.
        paragraph.add(getPhraseFromText(AccountingUtil.getString("ArPrepayUI.ARPrepay")+" "+parent.parent.txtarpNumber.getText(),font));
        paragraph.setSpacingAfter(7f);
        document.add(paragraph);
    }
    
    protected void addAccountingInfoTable(Document document) throws Exception{
		// build the transaction table
		GLTable transactionTable = new GLTable("ARP");
		Collection trans = null;
		// On a ServerActionException the error is shown and trans stays null, so the section is
		// skipped rather than aborting the print.
		try {
		    trans = AccountingServerActionManager.getInstance().findTransactionByArpNumber(vo.getArPrepayNumber(),0,Integer.MAX_VALUE);
		} catch (ServerActionException e) {
		    ClientUtil.showException(e);
		}
		// Data is installed only for a non-empty result; an empty or failed lookup leaves the GL
		// table without rows.
		if (trans!=null &&trans.size()!=0)transactionTable.installTableData(trans);
		ItextTableBuilder builder = new ItextTableBuilder(document, transactionTable);
		PdfPTable itemsTable = builder.getItextTable();
	
        itemsTable.setWidthPercentage(100);
        
        // Ten relative widths, one per column of the built GL table; iText rejects a widths array
        // whose length differs from the column count.
        itemsTable.setWidths(new int[] { 10, 9, 5, 20,10,10,10,10,10,5 });
      
        Paragraph paragraph = new Paragraph();
        paragraph.setAlignment(Paragraph.ALIGN_CENTER);
        Font font = PrintConstant.TITLE_FONT;
        font.setSize(18);
        paragraph.add(getPhraseFromText(AccountingUtil.getString("ApPrepayUITemplateGenerator.Transactions"),font));
        
        // The heading and table are added only when transactions exist, so an empty result prints
        // nothing for this section.
        if (trans!=null &&trans.size()!=0){
        document.add(paragraph);     
        document.add(itemsTable);
        itemsTable.setSpacingAfter(10f);
        }
    }

    protected void addItemsTable(Document document) throws Exception {
        ArPrepayItemTable itemTable = new ArPrepayItemTable(true);
        // The table is filled and converted even when there are no items; the emptiness check
        // below then decides whether it is printed.
        itemTable.installTableData(vo.getArPrepayItem());
                
        ItextTableBuilder builder = new ItextTableBuilder(document, itemTable);
        PdfPTable table = builder.getItextTable();

        table.setWidthPercentage(100);
        // Seven relative widths for the item table's columns; for example, the sixth column gets
        // 20 of 71 units, about 28% of the width.
        table.setWidths(new int[] { 5, 8, 10, 10, 10,20,8 });
        
        Paragraph paragraph = new Paragraph();
        paragraph.setAlignment(Paragraph.ALIGN_CENTER);
        Font font = PrintConstant.TITLE_FONT;
        font.setSize(18);
        paragraph.add(getPhraseFromText(AccountingUtil.getString("ArPrepayUITemplateGenerator.ARPrepayItems"),font));
        
        if (vo.getArPrepayItem()!= null && vo.getArPrepayItem().size() !=0){
        	
	        document.add(paragraph);        
	        document.add(table);
	        table.setSpacingAfter(10f);
        
        }
    }
    
	/**
	 * Lays out twelve label/value pairs in four columns, two pairs per row, giving six full rows.
	 */
	protected void addInfomationTable(Document document) throws Exception {

        PdfPTable table = new PdfPTable(4);
        table.setWidthPercentage(100);
        // Widths are relative: 20+25+20+30 = 95 units, so the first label column takes 20/95,
        // about 21% of the table width.
        table.setWidths(new int[] { 20, 25, 20, 30 });

        // One right-aligned label cell is created, and only its phrase changes for each label
        // added after it.
        PdfPCell cell = new PdfPCell();
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ArPrepayUI.ARPrepaynumber"),PrintConstant.COLUMN_FONT));
        table.addCell(cell); 
        table.addCell(new PdfPCell(getPhraseFromText(vo.getArPrepayNumber(),PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("SalesOrderPrepayUI.SO"),PrintConstant.COLUMN_FONT));
        table.addCell(cell); 
        table.addCell(new PdfPCell(getPhraseFromText(vo.getSalesOrderNumber(),PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("SalesOrderPrepayUI.ARPrepay"),PrintConstant.COLUMN_FONT));
        table.addCell(cell); 
        table.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(vo.getArPrepay(),2),PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ArPrepayUI.PrepayPaidGL"),PrintConstant.COLUMN_FONT));
        table.addCell(cell); 
        table.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(vo.getArPrepayGl() ,2),PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderUIGeneralPane.ARPrepayApply"),PrintConstant.COLUMN_FONT));
        table.addCell(cell); 
        table.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(vo.getArPrepayApply() ,2),PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("SalesOrderPrepayUI.SOTotal"),PrintConstant.COLUMN_FONT));
        table.addCell(cell); 
        table.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(vo.getSoTotal(),2),PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("SalesOrderPrepayUI.CustomerID"),PrintConstant.COLUMN_FONT));
        table.addCell(cell); 
        table.addCell(new PdfPCell(getPhraseFromText(vo.getCustomerId(),PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ApPrepayUI.Currency"),PrintConstant.COLUMN_FONT));
        table.addCell(cell); 
        // Unlike the screen, the printout shows the currency without the exchange rate.
        table.addCell(new PdfPCell(getPhraseFromText(vo.getCurrency(),PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ApPrepayUI.ARPDate"),PrintConstant.COLUMN_FONT));
        table.addCell(cell); 
        // The date is converted with ClientUtil.getDateLocalString before printing.
        table.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getDateLocalString(vo.getArpDate()),PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ApPrepayUI.Requestor"),PrintConstant.COLUMN_FONT));
        table.addCell(cell); 
        table.addCell(new PdfPCell(getPhraseFromText(vo.getRequester(),PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ApPrepayUI.CompanyUnit"),PrintConstant.COLUMN_FONT));
        table.addCell(cell); 
        table.addCell(new PdfPCell(getPhraseFromText(vo.getCompanyUnitId(),PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ApPrepayUI.Status"),PrintConstant.COLUMN_FONT));
        table.addCell(cell); 
        table.addCell(new PdfPCell(getPhraseFromText(vo.getStatus(),PrintConstant.VALUE_FONT)));
        
        table.setSpacingAfter(7f);
        document.add(table);
        
    }
}
