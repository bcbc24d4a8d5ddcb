/*
 * Renders the AR and AP summary screen as a PDF and as a spreadsheet sheet. The constructor
 * captures the screen's two detail tables, its two per-currency totals panes and the screen
 * itself, whose map supplies the title input and the spreadsheet totals. For PDF, addCustomInfo
 * opens the document, writes the title, then the AR section and then the AP section; each section
 * is a label, a bordered copy of the detail table and a totals table. For spreadsheets, addXLSData
 * writes the same layout down one sheet, carrying the next row to write in a local counter.
 */
package com.obriren.bb2.gui.acc.ar;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.AccountingTotalMoneyResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.Collection;
import java.util.Iterator;

import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * The fields hold references to the screen's own tables and panes rather than snapshots, so the
 * output reflects whatever those objects contain when the print methods run.
 */
public class ARAndAPResultsPrintGenerator extends TemplateGenerator {
	HyperElementTable uiAPTable;
	HyperElementTable uiARTable;
	ARAndAPResultsUI ui;
	int[] itemWidth = {12, 5, 30, 10, 10, 20};
	int[] customerWidth = {8, 30, 7, 5, 7, 20};
	ARInvoiceByDateListUIInfoPane arPanel;
	ARInvoiceByDateListUIInfoPane apPanel;
	public ARAndAPResultsPrintGenerator(ARAndAPResultsPrintSettingPane parent, ARAndAPResultsUI ui,ARInvoiceByDateListUIInfoPane arTotalPane,ARInvoiceByDateListUIInfoPane apTotalPane) {
		this.ui=ui;
		this.arPanel=arTotalPane;
		this.apPanel=apTotalPane;
		this.uiAPTable=ui.apTable;
		this.uiARTable=ui.arTable;
	}
	
	/**
	 * The document must be open before any add call. The title formats the map's "input" value
	 * into the localized ARandAP text, so the screen's map must already be set by setVO or this
	 * throws.
	 */
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
    	document.open();
     	//打印标题
		Paragraph title = new Paragraph();
		title.setAlignment(Element.ALIGN_CENTER);
    	title.add(getPhraseFromText(AccountingUtil.getString("ARAndAPResultsUI.ARandAP", ui.map.get("input").toString()), PrintConstant.TITLE_FONT_12));
    	document.add(title);
		
    	// Call order fixes page order: the AR section always precedes the AP section.
    	createARPdf(document);
    	createAPPdf(document);
    }

	
    /**
     * Builds a bordered copy of the AR detail table, then a totals table that is 6 columns wide
     * when the AR pane's isSubNet is set and 5 otherwise. This matches the header and item arrays,
     * so each array fills exactly one table row. For example, with isSubNet and two currencies, 6
     * header cells plus 12 value cells make three rows.
     */
    private void createARPdf(Document document){
    	PdfPTable arTable = null;
    	PdfPTable arInfo =null;
    	ItextTableBuilder builder = new ItextTableBuilder(document,uiARTable);
    	builder.setPrintBorder(true);
    	arInfo = builder.getItextTable();
    	arTable = new PdfPTable(arPanel.isSubNet ? 6 : 5);
    	arTable.setWidthPercentage(100);
    	
    	if(arPanel.isSubNet){
	    	addParagraphCell(arTable, new String[] {(AccountingUtil.getString("ARAndAPResultsPrintGenerator.Currency")), AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal"), AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalDiscount"), AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubNetTotal"), AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalTax"), AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.GrandTotal")}, PrintConstant.TITLE_FONT_8);
    	}else{
    		addParagraphCell(arTable, new String[] {(AccountingUtil.getString("ARAndAPResultsPrintGenerator.Currency")), AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal"), AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalDiscount"), AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalTax"), AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.GrandTotal")}, PrintConstant.TITLE_FONT_8);
    	}
    	
    	// With no data the totals table still gets its header row and nothing else.
    	if(arPanel.data!=null){
       		Collection items = (Collection) (Collection) arPanel.data;
       		for (Iterator it = items.iterator(); it.hasNext(); ) {
       			AccountingTotalMoneyResult item = (AccountingTotalMoneyResult) it.next();
       			if(arPanel.isSubNet){
       				// Value order must match the header order above, with the SubNet value only in
       				// the 6-column variant.
       				addParagraphCell(arTable,new String[] { item.getCurrency(),item.getUnitTotal().toString(),item.getDiscountTotal().toString(),item.getSubNetTotal().toString(),item.getTotalTax().toString(),item.getGrandTotal().toString()}, PrintConstant.VALUE_FONT_8);
       			}else{
       				addParagraphCell(arTable,new String[] { item.getCurrency(),item.getUnitTotal().toString(),item.getDiscountTotal().toString(),item.getTotalTax().toString(),item.getGrandTotal().toString()}, PrintConstant.VALUE_FONT_8);
       			}
       			
       		}
    	}
    	// Exceptions from adding to the document are printed and not rethrown, so addCustomInfo
    	// still goes on to the AP section.
    	try {
			document.add(new Paragraph("AR"));
			document.add(arInfo);
			document.add(arTable);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Same layout as the AR section, driven by the AP table and pane; unlike createARPdf,
     * exceptions while adding to the document propagate to addCustomInfo's caller.
     */
    private void createAPPdf(Document document) throws Exception{
    	PdfPTable apTable = null;
    	PdfPTable apInfo =null;
    	ItextTableBuilder builder = new ItextTableBuilder(document,uiAPTable);
    	builder.setPrintBorder(true);
    	apInfo = builder.getItextTable();

    	apTable = new PdfPTable(apPanel.isSubNet ? 6 : 5);
    	apTable.setWidthPercentage(100);
    	
    	if(apPanel.isSubNet){
	    	addParagraphCell(apTable, new String[] {(AccountingUtil.getString("ARAndAPResultsPrintGenerator.Currency")), AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal"), AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalDiscount"), AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubNetTotal"), AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalTax"), AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.GrandTotal")}, PrintConstant.TITLE_FONT_8);
    	}else{
    		addParagraphCell(apTable, new String[] {(AccountingUtil.getString("ARAndAPResultsPrintGenerator.Currency")), AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal"), AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalDiscount"), AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalTax"), AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.GrandTotal")}, PrintConstant.TITLE_FONT_8);
    	}
    	
    	if(apPanel.data!=null){
       		Collection items = (Collection) (Collection) apPanel.data;
       		for (Iterator it = items.iterator(); it.hasNext(); ) {
       			AccountingTotalMoneyResult item = (AccountingTotalMoneyResult) it.next();
       			if(apPanel.isSubNet){
       				addParagraphCell(apTable,new String[] { item.getCurrency(),item.getUnitTotal().toString(),item.getDiscountTotal().toString(),item.getSubNetTotal().toString(),item.getTotalTax().toString(),item.getGrandTotal().toString()}, PrintConstant.VALUE_FONT_8);
       			}else{
       				addParagraphCell(apTable,new String[] { item.getCurrency(),item.getUnitTotal().toString(),item.getDiscountTotal().toString(),item.getTotalTax().toString(),item.getGrandTotal().toString()}, PrintConstant.VALUE_FONT_8);
       			}
       			
       		}
    	}
		document.add(new Paragraph("AP"));
		document.add(apInfo);
		document.add(apTable);
		
    }
    /**
     * Adds one centered cell per string. A PdfPTable starts a new row after its column count of
     * cells, so passing an array whose length equals that count keeps each array on its own row.
     */
    private void addParagraphCell(PdfPTable table, String[] text, Font font){
    	for (String str : text) {
    		PdfPCell cell = new PdfPCell();
    		cell.setPhrase(getPhraseFromText(str, font));
    		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
    		table.addCell(cell);
    	}
    }
	protected PdfPageEventHelper getPageEvent() {
		return new PrintPageEvents(false,false);
	}

	/**
	 * Writes everything to one sheet named "ARAndAP" at index 0. The title goes at row 0, column
	 * 3, and the "AR" label at row 1, column 0. The AR detail table starts at row 2, and row then
	 * tracks the current position down the sheet.
	 */
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		jxl.write.WritableSheet sheet = workbook.createSheet("ARAndAP", 0);  
		int row,col;
		WritableCellFormat textCellFormat; 
		textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
		addCell(sheet, "AR", 0, 1, 0,this.getFontBold12());
		addCell(sheet, AccountingUtil.getString("ARAndAPResultsUI.ARandAP", ui.map.get("input").toString()), 3, 0, 6,this.getFontBold12());
		// The totals header is placed one row below the row index returned by addTableToSheet.
		row = XlsPrintUtil.addTableToSheet(sheet,2,uiARTable,this);
		row++;
		col = 0;
		WritableCell cell;
		// When the AR pane has data, a header row is written and then one row per item. The items
		// come from the map's "ARTotal" list, not from the pane, so that list must be present
		// whenever the pane holds data.
		if(arPanel.data!=null){
			cell = new jxl.write.Label(col++, row, (AccountingUtil.getString("ARAndAPResultsPrintGenerator.Currency")), textCellFormat);
			sheet.addCell(cell);
			cell = new jxl.write.Label(col++, row, AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal"), textCellFormat);
			sheet.addCell(cell);
			cell = new jxl.write.Label(col++, row, AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalDiscount"), textCellFormat);
			sheet.addCell(cell);
			// The SubNet column appears only when isSubNet is set, shifting TotalTax and
			// GrandTotal one column right; the data rows repeat the same test so values stay under
			// their headers.
			if(arPanel.isSubNet){
				cell = new jxl.write.Label(col++, row, AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubNetTotal"), textCellFormat);
				sheet.addCell(cell);
			}
			cell = new jxl.write.Label(col++, row, AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalTax"), textCellFormat);
			sheet.addCell(cell);
			cell = new jxl.write.Label(col++, row, AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.GrandTotal"), textCellFormat);
			sheet.addCell(cell);
			java.util.ArrayList arTotal= (java.util.ArrayList) ((java.util.ArrayList)ui.map.get("ARTotal"));
			java.util.Iterator arTotalIter= arTotal.iterator();
			// Each item advances row first and resets col to 0, so row ends on the last item
			// written.
			while(arTotalIter.hasNext()){	
				row++;
				col=0;
				AccountingTotalMoneyResult resultItem = (AccountingTotalMoneyResult)arTotalIter.next();
				cell = new jxl.write.Label(col++, row, resultItem.getCurrency().toString(), textCellFormat);
				sheet.addCell(cell);
				cell = new jxl.write.Label(col++, row, resultItem.getUnitTotal().toString(), textCellFormat);
				sheet.addCell(cell);
				cell = new jxl.write.Label(col++, row, resultItem.getDiscountTotal().toString(), textCellFormat);
				sheet.addCell(cell);
				if(arPanel.isSubNet){
					cell = new jxl.write.Label(col++, row, resultItem.getSubNetTotal().toString(), textCellFormat);
					sheet.addCell(cell);
				}
				cell = new jxl.write.Label(col++, row, resultItem.getTotalTax().toString(), textCellFormat);
				sheet.addCell(cell);
				cell = new jxl.write.Label(col++, row, resultItem.getGrandTotal().toString(), textCellFormat);
				sheet.addCell(cell);
			}
		}else{
			cell = new jxl.write.Label(col++, row, (AccountingUtil.getString("ARAndAPResultsPrintGenerator.Currency")), textCellFormat);
			sheet.addCell(cell);
			cell = new jxl.write.Label(col++, row, AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal"), textCellFormat);
			sheet.addCell(cell);
			cell = new jxl.write.Label(col++, row, AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalDiscount"), textCellFormat);
			sheet.addCell(cell);
			if(arPanel.isSubNet){
				cell = new jxl.write.Label(col++, row, AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubNetTotal"), textCellFormat);
				sheet.addCell(cell);
			}
			cell = new jxl.write.Label(col++, row, AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalTax"), textCellFormat);
			sheet.addCell(cell);
			cell = new jxl.write.Label(col++, row, AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.GrandTotal"), textCellFormat);
			sheet.addCell(cell);
			row++;
		}
		// Leaves a gap before the AP section. For example, if the AR header is at row 11 and two
		// currencies fill rows 12 and 13, the "AP" label lands at row 16 and the AP table starts
		// at row 17.
		row=row+3;
		addCell(sheet, "AP", 0, row, 0,this.getFontBold12());
		row++;
		row = XlsPrintUtil.addTableToSheet(sheet,row,uiAPTable,this);
		row++;
		col = 0;
		// Mirrors the AR block, but tests the AP pane and reads items from the map's "APTotal"
		// list.
		if(apPanel.data!=null){
			cell = new jxl.write.Label(col++, row, (AccountingUtil.getString("ARAndAPResultsPrintGenerator.Currency")), textCellFormat);
			sheet.addCell(cell);
			cell = new jxl.write.Label(col++, row, AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal"), textCellFormat);
			sheet.addCell(cell);
			cell = new jxl.write.Label(col++, row, AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalDiscount"), textCellFormat);
			sheet.addCell(cell);
			if(apPanel.isSubNet){
				cell = new jxl.write.Label(col++, row, AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubNetTotal"), textCellFormat);
				sheet.addCell(cell);
			}
			cell = new jxl.write.Label(col++, row, AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalTax"), textCellFormat);
			sheet.addCell(cell);
			cell = new jxl.write.Label(col++, row, AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.GrandTotal"), textCellFormat);
			sheet.addCell(cell);
			java.util.ArrayList apTotal= (java.util.ArrayList) ((java.util.ArrayList)ui.map.get("APTotal"));
			java.util.Iterator aPTotalIter= apTotal.iterator();
			while(aPTotalIter.hasNext()){	
				row++;
				col=0;
				AccountingTotalMoneyResult resultItem = (AccountingTotalMoneyResult)aPTotalIter.next();
				cell = new jxl.write.Label(col++, row, resultItem.getCurrency().toString(), textCellFormat);
				sheet.addCell(cell);
				cell = new jxl.write.Label(col++, row, resultItem.getUnitTotal().toString(), textCellFormat);
				sheet.addCell(cell);
				cell = new jxl.write.Label(col++, row, resultItem.getDiscountTotal().toString(), textCellFormat);
				sheet.addCell(cell);
				if(apPanel.isSubNet){
					cell = new jxl.write.Label(col++, row, resultItem.getSubNetTotal().toString(), textCellFormat);
					sheet.addCell(cell);
				}
				cell = new jxl.write.Label(col++, row, resultItem.getTotalTax().toString(), textCellFormat);
				sheet.addCell(cell);
				cell = new jxl.write.Label(col++, row, resultItem.getGrandTotal().toString(), textCellFormat);
				sheet.addCell(cell);
			}
		}else{
			cell = new jxl.write.Label(col++, row, (AccountingUtil.getString("ARAndAPResultsPrintGenerator.Currency")), textCellFormat);
			sheet.addCell(cell);
			cell = new jxl.write.Label(col++, row, AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal"), textCellFormat);
			sheet.addCell(cell);
			cell = new jxl.write.Label(col++, row, AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalDiscount"), textCellFormat);
			sheet.addCell(cell);
			if(apPanel.isSubNet){
				cell = new jxl.write.Label(col++, row, AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubNetTotal"), textCellFormat);
				sheet.addCell(cell);
			}
			cell = new jxl.write.Label(col++, row, AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalTax"), textCellFormat);
			sheet.addCell(cell);
			cell = new jxl.write.Label(col++, row, AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.GrandTotal"), textCellFormat);
			sheet.addCell(cell);
			row++;
		}
	}
	
    /**
     * Writes the label and merges columns col through col + span on one row, so span 0 covers a
     * single cell and the title, at col 3 with span 6, covers columns 3 to 9.
     */
    private void addCell(WritableSheet sheet, String text, int col, int row, int span,WritableCellFormat font) throws Exception {
    	jxl.write.Label lb = new jxl.write.Label(col, row, text, font);
		sheet.addCell(lb);
		sheet.mergeCells(col, row, col + span, row);
    }
}
