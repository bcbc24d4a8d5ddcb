/*
 * Builds a PDF of the sales info summary from one SalesInfoCenterResult using iText (com.lowagie).
 * addItemTable writes three headed sections in order: sales orders (upTable), invoices
 * (centerTable) and other totals (downTable). Each section adds a centered heading paragraph, then
 * a full-width PdfPTable. That table is filled row by row through a single PdfPCell that is
 * reconfigured before every addCell. The currency code, read once in the constructor, labels
 * amount rows and prefixes the values of the last section.
 */
package com.obriren.bb2.gui.manage;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.SalesInfoCenterResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.sales.SalesUtil;

public class SOInfoCenterPrintGenerator extends TemplateGenerator {
	/**
	 * Summary read by every table method; it must be non-null, since the constructor calls
	 * getCurrency() on it straight away.
	 */
	private SalesInfoCenterResult vo;

	/**
	 * Every phrase in the three tables, titles and figures alike, and every section heading is set
	 * in columnFont.
	 */
	Font columnFont = PrintConstant.COLUMN_FONT;
	Font valueFont = PrintConstant.VALUE_FONT;
	/**
	 * Currency code cached at construction and concatenated into row labels and value text.
	 */
	private String currencyString;

	public SOInfoCenterPrintGenerator(SalesInfoCenterResult vo) {
		this.vo = vo;
		this.currencyString = vo.getCurrency();
	}

	/**
	 * Base name returned to TemplateGenerator for the generated file.
	 */
	protected String getFileName() {
		return "SalesInfoBox";
	}

	/**
	 * The call order fixes the section order in the document: sales orders, then invoices, then
	 * the other totals.
	 */
	protected void addItemTable(Document document) throws Exception {
		upTable(document);
		centerTable(document);
		downTable(document);

	}

	/**
	 * Invoice section: a 5-column table of three rows, holding a header of period titles, the
	 * invoiced amounts, then gross margins shown as percentages.
	 */
	private void centerTable(Document document) throws DocumentException {
		//INVOICES
		Paragraph head;
		head = new Paragraph();
		head.add(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.Invoice"), columnFont));
		head.setAlignment(Paragraph.ALIGN_CENTER);
		head.setSpacingAfter(15);
		document.add(head);
		
		// Five columns mean every five addCell calls complete one row, so the fifteen cells below
		// form three rows.
		PdfPTable soTable = new PdfPTable(5);
		soTable.setWidthPercentage(100);
		soTable.setHorizontalAlignment(Element.ALIGN_CENTER);

		// This one cell object is reused for every add. Alignment, phrase and colspan are set
		// again each time, so no setting from the previous cell carries into the next.
		PdfPCell cell = new PdfPCell();
	
		//titles
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		// Blank top-left corner cell above the row-label column.
		cell.setPhrase(getPhraseFromText("", columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil
						.getString("SalesInfoCenterPane.ThisMonth"),
						columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil
						.getString("SalesInfoCenterPane.LastMonth"),
						columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil
						.getString("SalesInfoCenterPane.FiscalYear"),
						columnFont));
		cell.setColspan(1);
	
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil
						.getString("SalesInfoCenterPane.12MonthAvg"),
						columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		//invoice 
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		// Row labels in this table are right-aligned, while upTable left-aligns its labels.
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.Invoiced"), columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);

		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberStringWithTwoDigits(vo
						.getCurrentMonthInvoicedAccount()),
						columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberStringWithTwoDigits(vo
						.getLastMonthInvoiceAccount()),
						columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberStringWithTwoDigits(vo
						.getFiscalYearInvoiceAccount()),
						columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberStringWithTwoDigits(vo
						.getEachMonthInvoiceAvgAccount()),
						columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);

		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.GrossMarginby"), columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);

		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		// A percent sign is appended to the formatted margin; if the formatter returns 12.50, the
		// cell reads 12.50%.
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberStringWithTwoDigits(vo
						.getCurrentMonthInvoiceGrossMargin())
						+ "%", columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberStringWithTwoDigits(vo
						.getLastMonthInvoiceGrossMargin())
						+ "%", columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberStringWithTwoDigits(vo
						.getFiscalYearInvoiceGrossMargin())
						+ "%", columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberStringWithTwoDigits(vo
						.getEachMonthInvoiceAvgGrossMargin())
						+ "%", columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		// Leaves 10 units of space below the table before the next section's heading.
		soTable.setSpacingAfter(10);
		document.add(soTable);
	}
	
	/**
	 * Other-totals section: a 3-column table with a header row of three titles and one row of
	 * three currency-prefixed amounts.
	 */
	private void downTable(Document document) throws DocumentException {
		Paragraph head;
		head = new Paragraph();
		head.add(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.OtherThings"), columnFont));
		head.setAlignment(Paragraph.ALIGN_CENTER);
		head.setSpacingAfter(15);
		document.add(head);
		// With three columns, the three titles form row one and the three amounts row two, each
		// amount under its title in the same order.
		PdfPTable soTable = new PdfPTable(3);
		soTable.setWidthPercentage(100);
		soTable.setHorizontalAlignment(Element.ALIGN_CENTER);

		PdfPCell cell = new PdfPCell();
	
		//titles
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil
						.getString("SalesInfoCenterPane.Sales12MonthAvg"),
						columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil
						.getString("SalesInfoCenterPane.InvoicedLastFiscalYear"),
						columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil
						.getString("SalesInfoCenterPane.SalesOrdersLastFisalYear"),
						columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		// Value text is the currency code, a space, then the amount formatted by getNumberString
		// with 2 as its second argument; with currency EUR the cell reads EUR followed by the
		// formatted number.
		cell.setPhrase(getPhraseFromText(currencyString + " "
						+ ClientUtil.getNumberString(vo.getLastTwevMonthsTotalSalesGrossMargin(),2), columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(currencyString + " "
						+ ClientUtil.getNumberString(vo.getLastFiscalYearInvoiceAccount(),2), columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(currencyString + " "
						+ ClientUtil.getNumberString(vo.getLastFiscalYearSalesAccount(),2), columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
	

		soTable.setSpacingAfter(10);
		document.add(soTable);
		
	}

	/**
	 * Sales-order section: a 5-column table with a header row and three rows of per-period amounts
	 * and counts. Five more rows follow, each carrying a single figure.
	 */
	private void upTable(Document document) throws DocumentException {
		// sales order title
		Paragraph head;
		head = new Paragraph();
		head.add(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.SalesOrder"), columnFont));
		head.setAlignment(Paragraph.ALIGN_CENTER);
		head.setSpacingAfter(15);
		document.add(head);
		

		// Column widths are set only after all cells are added, by setWidths at the end of this
		// method.
		PdfPTable soTable = new PdfPTable(5);
		soTable.setWidthPercentage(100);
		soTable.setHorizontalAlignment(Element.ALIGN_CENTER);

		PdfPCell cell = new PdfPCell();
		
		//begin the titles
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		// Empty corner cell above the row labels.
		cell.setPhrase(getPhraseFromText("", columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil
						.getString("SalesInfoCenterPane.ThisMonth"),
						columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil
						.getString("SalesInfoCenterPane.LastMonth"),
						columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil
						.getString("SalesInfoCenterPane.FiscalYear"),
						columnFont));
		cell.setColspan(1);
	
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil
						.getString("SalesInfoCenterPane.12MonthAvg"),
						columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);

	
		//now start the data in line 1
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		// The currency code is appended directly after this label with no separator, while the
		// open and past-due labels below insert a space first.
		cell.setPhrase(getPhraseFromText(SalesUtil
						.getString("SalesInfoCenterPane.NewSalesOrdersEnteredbyRMB")
						+ currencyString , columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		// Amount cells go through getNumberStringWithTwoDigits; the count rows that follow use
		// getNumberString with no digit argument.
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberStringWithTwoDigits(vo
						.getCurrentMonthSalesOrderAccount()),
						columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberStringWithTwoDigits(vo
						.getLastMonthSalesOrderAccount()),
						columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberStringWithTwoDigits(vo
						.getFiscalYearSalesOrderAccount()),
						columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberStringWithTwoDigits(vo
						.getEachMonthSalesOrderAvgAccount()),
						columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
	
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		// Counts row, in the same period order as the header: this month, last month, fiscal year,
		// 12-month average.
		cell.setPhrase(getPhraseFromText(SalesUtil
						.getString("SalesInfoCenterPane.NumberofNewSalesOrdersEntered"), columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
	
					
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberString(vo
						.getCurrentMonthSalesOrderCount()), columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberString(vo
						.getLastMonthSalesOrderCount()), columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberString(vo
						.getFiscalYearSalesOrderCount()), columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberString(vo
						.getEachMonthSalesOrderAvgCount()), columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);

		
		//now start the data in line3
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		// Line-item counts row, with the same four period columns as the rows above.
		cell.setPhrase(getPhraseFromText(SalesUtil
						.getString("SalesInfoCenterPane.NumberofLineItemsEntered")
						, columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
	
	
			
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberString(vo
						.getCurrentMonthSalesItemCount()), columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberString(vo
						.getLastMonthSalesItemCount()), columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberString(vo
						.getFiscalYearSalesItemCount()), columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberString(vo
						.getEachMonthSalesItemAvgCount()), columnFont));

		cell.setColspan(1);
		soTable.addCell(cell);
		
		
		//now start the data in line4
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		// From here each row holds one figure: a label, a value, then a blank cell spanning the
		// remaining three columns, so the row still totals five columns (1 + 1 + 3).
		cell.setPhrase(getPhraseFromText(SalesUtil
						.getString("SalesInfoCenterPane.AllOpenSOsbyRMB")
						+ " " + currencyString , columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
				
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberStringWithTwoDigits(vo
						.getOpenSalesAccount()),
				columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				"", columnFont));
		// Colspan 3 fills columns three to five. The next label cell must set colspan back to 1,
		// or it would also span three columns and shift the grid.
		cell.setColspan(3);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(SalesUtil
						.getString("SalesInfoCenterPane.SOsPastDuebyRMB")
						+ " "
						+ currencyString , columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
	
			
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberStringWithTwoDigits(vo
						.getPastDueSalesAccount()),
				columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				"", columnFont));
		cell.setColspan(3);
		soTable.addCell(cell);
	

		
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(SalesUtil
						.getString("SalesInfoCenterPane.SOpastDue"), columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);			
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberString(vo.getPastDueSalesCount()),
				columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				"", columnFont));
		cell.setColspan(3);
		soTable.addCell(cell);
				

		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		// This label comes from ManagementUtil rather than SalesUtil, unlike every other text in
		// the class.
		cell.setPhrase(getPhraseFromText(ManagementUtil.getString("SOInfoCenterPrintGenerator.SOPastDuefromoriginalpromisedate"), columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);			
	
			
		
		
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		// This amount uses getNumberString with 2 and no currency prefix, while the other amounts
		// in this table use getNumberStringWithTwoDigits.
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberString(vo.getDueOriginalPromiseSalesAccount(),2),
				columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				"", columnFont));
		cell.setColspan(3);
		soTable.addCell(cell);
		
		
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(SalesUtil
						.getString("SalesInfoCenterPane.SOswithpartsonHOLD"), columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);			
	
			
		
	
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		// Count of sales orders with parts on hold, followed by the same three-column blank filler
		// as the rows above.
		cell.setPhrase(getPhraseFromText(
				ClientUtil.getNumberString(vo
						.getSalesCountWithPartOnHold()), columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
	
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(
				"", columnFont));
		cell.setColspan(3);
		soTable.addCell(cell);
		// Relative widths 24:10:10:10:10 sum to 64, giving the label column 37.5% of the table
		// width and each period column 15.625%. Only this table sets widths; the other two keep
		// iText's equal default.
		soTable.setWidths(new int[]{24,10,10,10,10});
		soTable.setSpacingAfter(10);
		document.add(soTable);
	
	}
}
