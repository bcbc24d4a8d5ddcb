/*
 * Renders one accounts-payable check into a PDF document with the iText library. addItemTable
 * writes, in order, a centered check-number heading, an eight-column grid of label/value pairs
 * read from the check held in vo, a heading for the comment section, and a one-column box holding
 * the check's comment. Labels use columnFont, values use valueFont, and every label text comes
 * from AccountingUtil.getString. The check is supplied only through the constructor, before any
 * rendering.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

public class APCheckPrintGenerator extends TemplateGenerator{
	
	/**
	 * Font for label cells and headings; valueFont below is used for the data cells.
	 */
	private Font columnFont = PrintConstant.TITLE_FONT_7;
	private Font valueFont = PrintConstant.VALUE_FONT_6;
	/**
	 * Check being printed; set only by the constructor and read throughout addItemTable, which
	 * fails at its first getter if this is null.
	 */
	private AccountPayableCheckVO vo;

	public APCheckPrintGenerator(AccountPayableCheckVO vo){
		this.vo = vo;
	}

	/**
	 * Adds the page body to document. The order of the document.add calls is the order of the
	 * printed sections, and any iText or data error propagates to the caller as Exception.
	 */
	protected void addItemTable(Document document)	throws Exception {
	
		// Heading line: localized label plus check number, centered, with 10 points of space
		// before the grid.
		Paragraph head = new Paragraph();
					
		//Check  Number	
		Phrase phrase = getPhraseFromText(AccountingUtil.getString("APCheckPrintGenerator.CheckNumber") + " " + vo.getCheckNumber(), columnFont);
		head.add(phrase);
		head.setAlignment(Element.ALIGN_CENTER);
		head.setSpacingAfter(10.0f);
		document.add(head);

		// Eight columns hold four label/value pairs per row. Every row below fills exactly eight
		// columns (seven rows in all), so no row is left incomplete.
		PdfPTable datatable = new PdfPTable(8);
		// The table spans the full width of the text area; the centering only shows if that
		// percentage is lowered.
		datatable.setWidthPercentage(100);
		datatable.setHorizontalAlignment(Element.ALIGN_CENTER);
		
		// One PdfPCell is reused for every entry. addCell takes a copy of its current phrase,
		// alignment and colspan, which is why each entry sets them again and why colspan must go
		// back to 1 after the wide address cells.
		PdfPCell cell = new PdfPCell();
		
		//Row1
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		// Row 1: check number, account, numeric check number and status pairs.
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APCheckPrintGenerator.CheckNumberv"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getCheckNumber(),valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.ChartofAccounts"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getAccountNumber(), valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.CheckNumberInt"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(String.valueOf(vo.getCheckNumberInt()), valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.Status"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getStatus(), valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		//Row2
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		// Row 2 starts here; four more pairs complete the eight columns.
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.CheckRunNumber"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getCheckRunNumber(), valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.CheckRunDateandTime"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		// An empty value cell keeps the following pairs in their label and value columns.
		cell.setPhrase(getPhraseFromText("", valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.ID"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getVendorId(), valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.RemitID"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getRemitId(), valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		// Row 3: the two transaction types, currency and language.
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.TransactionTypeTN1"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getTn1(), valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.TransactionTypeTN2"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getTn2(), valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.Currency"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getCurrency(), valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.Language"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);

		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getLanguage(), valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		// Row 4 begins with the NNAP label paired with getNumberOfAPs, followed by date paid, paid
		// amount and paid exactly.
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.NNAP"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
			
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		// Appending an empty string turns the count into text for getPhraseFromText.
		cell.setPhrase(getPhraseFromText(vo.getNumberOfAPs() + "", valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.DatePaid"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
			
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		// Dates are formatted through ClientUtil.getDateLocalString; the same helper formats the
		// last-change date further down.
		cell.setPhrase(getPhraseFromText(ClientUtil.getDateLocalString(vo.getDatePaid()), valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.Paid"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		// The paid amount goes through ClientUtil.getNumberStringWithTwoDigits rather than the
		// plain concatenation used for counts.
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getPaid()), valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.PaidExactly"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
			
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getPaidExactly(), valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		// Row 5: name, city, state and the combined country and zip cell.
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.Name"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
			
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getName(), valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.City"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
	
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getCity(), valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
			
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.States"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
	
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getState(), valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
			
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.Country"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
			
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		// Country, the localized Zip label and the zip code share one value cell, separated by two
		// spaces each, so the row still holds four pairs.
		cell.setPhrase(getPhraseFromText(vo.getCountry() + "  " + AccountingUtil.getString("APaccountCheckDetailUI.Zip") + "  " + vo.getZip(), valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.Address1"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getAddress1(), valueFont));
		// Spanning three columns, label plus value fill half the row (1 + 3 = 4). The two address
		// pairs together make one full eight-column row.
		cell.setColspan(3);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.Address2"),columnFont));
		// Back to one column, since the shared cell would otherwise still carry the span of 3.
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getAddress2(), valueFont));
		cell.setColspan(3);
		datatable.addCell(cell);
		
		// Last row: last user, last date, version and origin.
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.LastUser"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getLastChangeUser(), valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.LastDate"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(ClientUtil.getDateLocalString(vo.getLastChangeDate()), valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
	
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.LastChanged"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		// The version value is what appears under the LastChanged label.
		cell.setPhrase(getPhraseFromText(vo.getVersion() + "", valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.Origin"),columnFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getOrigin() + "", valueFont));
		cell.setColspan(1);
		datatable.addCell(cell);
		
		// Relative widths, one per column; the array length must match the eight columns or
		// setWidths throws. They sum to 122, so the first label column gets 16/122, about 13% of
		// the table width, and the other columns get their shares the same way.
		int[] w ={16,20,16,10,15,10,15,20};
		datatable.setWidths(w);
		
		// 10 points of space separate the grid from the comment heading.
		datatable.setSpacingAfter(10.0f);
		document.add(datatable);
		
		Paragraph ppHead = new Paragraph();
		Phrase pphrase = getPhraseFromText(AccountingUtil.getString("APaccountCheckDetailUI.PP"), columnFont);
		ppHead.add(pphrase);
		ppHead.setSpacingAfter(5.0f);
		document.add(ppHead);
		
		// A single full-width column gives the comment its own bordered box below its heading,
		// with 5 points of space between them.
		PdfPTable ppTable = new PdfPTable(1);
		ppTable.setWidthPercentage(100);
		ppTable.setHorizontalAlignment(Element.ALIGN_CENTER);
		PdfPCell ppCell = new PdfPCell();
		ppCell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		ppCell.setPhrase(getPhraseFromText(ClientUtil.getStringWithoutNull(vo.getComment()), valueFont));
		ppTable.addCell(ppCell);
		
		document.add(ppTable);	
	}
}
