/*
 * Builds a vendor payable statement as a PDF and as an XLS sheet from the StatementData held by
 * the setting pane. The constructor copies the vendor id, print type, currency, AP and prepay
 * detail rows and their per-currency totals. It also picks the caption for the total row under the
 * item table from the print type. For PDF, addCustomInfo writes the heading and address block
 * through addStatement, then addItemTable prints each detail table followed by one totals table
 * per currency. A section is printed only when its Yes/No box in the setting pane reads "YES", and
 * addXLSData repeats that layout on one sheet named after the vendor id.
 */
package com.obriren.bb2.gui.acc.ap;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.StatementData;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Color;
import java.util.Collection;
import java.util.Iterator;

import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class VendorStatementPrintGenerator extends TemplateGenerator {
	
	/**
	 * Source of the statement data and of the two Yes/No section choices; through its parent it
	 * also supplies the on-screen tables whose sort order the printout copies.
	 */
	VendorStatementPrintSttingPane settingPane;
	String id;
	/**
	 * Detail rows of the AP section; money holds its totals as one CustomerStatementTotalResult
	 * per currency, and prepayResult and prepayMoney play the same roles for the prepay section.
	 */
	Collection result;
	Collection money;
	String currency;
	Collection prepayResult;
	Collection prepayMoney;
	Font columnFont = PrintConstant.COLUMN_FONT;
	Font valueFont = PrintConstant.VALUE_FONT;
	/**
	 * Matched against 0, 1, 31, 61 and 91 in both the constructor and addStatement; any other
	 * value takes the default branch.
	 */
	int printType;
	/**
	 * Caption of the total row under the AP item table; it stays null when both totals collections
	 * are null or empty, because the switch below is then skipped.
	 */
	private String itemTotalTitle;
	
	public VendorStatementPrintGenerator(VendorStatementPrintSttingPane settingPane){
		super();
		this.settingPane = settingPane;
		StatementData data = (StatementData)settingPane.getData();
		this.id = data.getId();
		this.printType = data.getPrintType();
		this.result = data.getArResult();
		this.money = data.getArMoney();
		this.prepayMoney = data.getPrepayMoney();
		this.prepayResult = data.getPrepayResult();
		this.currency = data.getCurrency();
		// Example: printType 31 with a non-empty money selects the
		// "APvendorStatementUINumberpane.PastDue60Days" text, while printType 45 falls to the
		// default "TOTALDUE" text.
		if((money != null && !money.isEmpty()) || (prepayMoney != null && !prepayMoney.isEmpty())){
			// print type is the starting day of the aging bucket
			switch(printType){
				case 0:
					itemTotalTitle = AccountingUtil.getString("VendorStatementPrintGenerator.StatementCurrentTotal");//$NON-NLS-1$
					break;
				case 1:
					itemTotalTitle = AccountingUtil.getString("APvendorStatementUINumberpane.PastDue30Days");//$NON-NLS-1$
					break;
				case 31:
					itemTotalTitle = AccountingUtil.getString("APvendorStatementUINumberpane.PastDue60Days");//$NON-NLS-1$
					break;
				case 61:
					itemTotalTitle = AccountingUtil.getString("APvendorStatementUINumberpane.PastDue90Days");//$NON-NLS-1$
					break;
				case 91:
					itemTotalTitle = AccountingUtil.getString("APvendorStatementUINumberpane.PastDue91Days");//$NON-NLS-1$
					break;
				default :
					itemTotalTitle = AccountingUtil.getString("VendorStatementPrintGenerator.TOTALDUE");//$NON-NLS-1$
					break;
			}
		}
		if(printType != 100){
			return;
		}
	}
	/**
	 * The heading and address block are added to the document before the item tables, so they
	 * appear above them.
	 */
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception{
		addStatement(document);
		addItemTable(document);
	}
	
	/**
	 * Both detail tables are always built and sorted, but each is added to the document only when
	 * its section is set to "YES"; the AP section is printed before the prepay section.
	 */
	@Override
	protected void addItemTable(Document document) throws Exception{
		HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/VendorStatementListResult.xml");//$NON-NLS-1$
		HyperElementTable prepayTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/VendorPrepayStatementListResult.xml");//$NON-NLS-1$
		// Each table's sort order is copied from the parent screen's matching table before its
		// rows are installed.
		table.copyOrderBy(settingPane.parent.table);
		prepayTable.copyOrderBy(settingPane.parent.prepayTable);
		table.installTableData(result);
		prepayTable.installTableData(prepayResult);
		// The builder converts the configured HyperElementTable into the iText table; the caption
		// row below is appended after the rows it already holds.
		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		PdfPTable itemsTable = builder.getItextTable();
		Phrase itemTotalTitlePhrase = TemplateGenerator.getPhraseFromText(itemTotalTitle, columnFont);
		PdfPCell cell = new PdfPCell(itemTotalTitlePhrase);
		cell.setBorderWidth(0);
		// The caption spans 6 of the 7 columns. Per the widths set below, it covers
		// 12+13+13+18+15+15 = 86 of 101 parts, and an empty cell fills the last column.
		cell.setColspan(6);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		itemsTable.addCell(cell);
		PdfPCell blankCell = new PdfPCell(new Phrase(""));//$NON-NLS-1$
		blankCell.setBorderWidth(0);
		itemsTable.addCell(blankCell);
		// Seven weights, one per column, matching the six-plus-one cells of the caption row; iText
		// needs the array length to equal the table's column count.
		itemsTable.setWidths(new int[]{12,13,13,18,15,15,15});
		
		// The prepay table gets no caption row; its totals come only from the per-currency tables
		// added below it.
		ItextTableBuilder pBuilder = new ItextTableBuilder(document, prepayTable);
		PdfPTable pItemsTable = pBuilder.getItextTable();
		// Compares the selected item of the Yes/No combo with the literal "YES"; any other
		// selection leaves the AP title, table and totals out.
		if(settingPane.txtApStatement.getSelectedItem().equals("YES")){//$NON-NLS-1$
			Paragraph title = new Paragraph();
			title.add(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("VendorStatementPrintGenerator.APStatement"), PrintConstant.TITLE_FONT_12));//$NON-NLS-1$
			title.setAlignment(Paragraph.ALIGN_CENTER);
			title.setSpacingAfter(10);
			document.add(title);
			document.add(itemsTable);
			// Only the first totals table carries the column header row. Example: with USD and EUR
			// totals, the USD table has header and values and the EUR table values only, so they
			// read as one stacked grid.
			boolean isAdd = true;
			// money must be non-null whenever this section is selected, since it is iterated
			// directly.
			for(Iterator iter = money.iterator(); iter.hasNext();){
				CustomerStatementTotalResult element = (CustomerStatementTotalResult) iter.next();
				addTotalTable(document, element, isAdd);
				isAdd = false;
			}
		}
		if(settingPane.txtPrepayStatement.getSelectedItem().equals("YES")){//$NON-NLS-1$
			Paragraph title = new Paragraph();
			title.add(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("VendorStatementPrintGenerator.PrepayStatement"), PrintConstant.TITLE_FONT_12));//$NON-NLS-1$
			title.setAlignment(Paragraph.ALIGN_CENTER);
			title.setSpacingAfter(10);
			document.add(title);
			document.add(pItemsTable);
			boolean isAdd = true;
			// Same header-once rule as the AP totals; prepayMoney must be non-null when the prepay
			// section is selected.
			for(Iterator iter = prepayMoney.iterator(); iter.hasNext();){
				CustomerStatementTotalResult element = (CustomerStatementTotalResult) iter.next();
				addTotalTable(document, element, isAdd);
				isAdd = false;
			}
		}
	}
	/**
	 * Adds one full-width seven-column table: an optional header row of bucket labels, then one
	 * value row for the given currency. The parameter shadows the result field, so here result is
	 * a single totals record, not the detail rows.
	 */
	protected void addTotalTable(Document document, CustomerStatementTotalResult result, boolean isAdd) throws Exception{
		PdfPTable totalTable = new PdfPTable(7);
		totalTable.setWidthPercentage(100);
		if(isAdd){
			PdfPCell cell = new PdfPCell(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("CustomerStatementPrintGenerator.CURRENCY"), PrintConstant.VALUE_FONT_6));//$NON-NLS-1$
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			totalTable.addCell(cell);
			cell = new PdfPCell(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("VendorStatementPrintGenerator.CURRENTBALANCE"), PrintConstant.VALUE_FONT_6));//$NON-NLS-1$
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			totalTable.addCell(cell);
			cell = new PdfPCell(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("VendorStatementPrintGenerator.PASTDUE130DAYS"), PrintConstant.VALUE_FONT_6));//$NON-NLS-1$
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			totalTable.addCell(cell);
			cell = new PdfPCell(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("VendorStatementPrintGenerator.PASTDUE3160DAYS"), PrintConstant.VALUE_FONT_6));//$NON-NLS-1$
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			totalTable.addCell(cell);
			cell = new PdfPCell(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("VendorStatementPrintGenerator.PASTDUE90DAYS"), PrintConstant.VALUE_FONT_6));//$NON-NLS-1$
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			totalTable.addCell(cell);
			cell = new PdfPCell(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("VendorStatementPrintGenerator.PASTDUE91DAYS"), PrintConstant.VALUE_FONT_6));//$NON-NLS-1$
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			totalTable.addCell(cell);
			cell = new PdfPCell(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("VendorStatementPrintGenerator.STATEMENTTOTAL"), PrintConstant.VALUE_FONT_6));//$NON-NLS-1$
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			totalTable.addCell(cell);
		}
		// Value row: the currency right-aligned, then the six amounts from the getters below, each
		// converted by getNumberStringWithTwoDigits and centered, in the same column order as the
		// header labels.
		PdfPCell cell = new PdfPCell(TemplateGenerator.getPhraseFromText(result.getCurrency(), PrintConstant.TITLE_FONT_8));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		totalTable.addCell(cell);
		cell = new PdfPCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getCurrent()), PrintConstant.TITLE_FONT_8));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		totalTable.addCell(cell);
		cell = new PdfPCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getDue1To30Total()), PrintConstant.TITLE_FONT_8));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		totalTable.addCell(cell);
		cell = new PdfPCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getDue31To60Total()), PrintConstant.TITLE_FONT_8));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		totalTable.addCell(cell);
		cell = new PdfPCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getDue61To90Total()), PrintConstant.TITLE_FONT_8));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		totalTable.addCell(cell);
		cell = new PdfPCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getDue91Total()), PrintConstant.TITLE_FONT_8));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		totalTable.addCell(cell);
		cell = new PdfPCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getTotalBalance()), PrintConstant.TITLE_FONT_8));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		totalTable.addCell(cell);
		// Each call adds a separate table, so successive currencies stack one below another.
		document.add(totalTable);
	}
	
	/**
	 * Adds a centered heading naming the print type's bucket and the vendor id, then a two-column
	 * table with a banner, the vendor address and a block of statement date, account number and
	 * optional currency.
	 */
	protected void addStatement(Document document) throws Exception{
		Paragraph itemsTotal = new Paragraph();
		switch(printType){
			case 0 :
				itemsTotal.add(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("VendorStatementPrintGenerator.InvoicesCurrentforCustomerID")+id, columnFont));//$NON-NLS-1$
				break;
			case 1 :
				itemsTotal.add(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("VendorStatementPrintGenerator.InvoicesPastDue130DaysforCustomerID")+id, columnFont));//$NON-NLS-1$
				break;
			case 31 :
				itemsTotal.add(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("VendorStatementPrintGenerator.Invoices PastDue3160DaysforCustomerID")+id, columnFont));//$NON-NLS-1$
				break;
			case 61:
				itemsTotal.add(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("VendorStatementPrintGenerator.InvoicesPastDue6190DaysforCustomerID")+id, columnFont));//$NON-NLS-1$
				break;
			case 91:
				itemsTotal.add(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("VendorStatementPrintGenerator.InvoicesPastDue91DaysforCustomerID")+id, columnFont));//$NON-NLS-1$
				break;
			// For any other printType the paragraph stays empty but is still added with its
			// spacing.
			default :
				break;
		}
		itemsTotal.setAlignment(Paragraph.ALIGN_CENTER);
		itemsTotal.setSpacingAfter(10);
		document.add(itemsTotal);
		PdfPTable table = new PdfPTable(2);
		table.setWidthPercentage(100);
		// Equal weights give each column half the width.
		table.setWidths(new int[]{2,2});
		PdfPCell cell = new PdfPCell(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("VendorStatementPrintGenerator.STATEMENTFORVENDOR"), PrintConstant.TITLE_WHITEFONT));//$NON-NLS-1$
		cell.setColspan(2);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		// The black background pairs with the TITLE_WHITEFONT text of the banner, which spans both
		// columns.
		cell.setBackgroundColor(Color.BLACK);
		table.addCell(cell);
		// Address data is looked up by the vendor id and placed in the table by the inherited
		// addAddress.
		addAddress(table, CVAddressActionManager.getCustomerVendorAddressInfoVO(id), false, false, 20);
		Paragraph p = new Paragraph();
		// The statement date is the current time from BB2TimeFactory at print time. Example:
		// currency "USD" gives a third line of the CURRENCY label followed by USD, while an empty
		// currency leaves only the trailing newline after the account number.
		p.add(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("VendorStatementPrintGenerator.STATEMENTDATE")+ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time())+//$NON-NLS-1$
				"\n"+AccountingUtil.getString("VendorStatementPrintGenerator.ACCOUNTNUMBER")+id+"\n"+(BB2Util.isNotEmptyString(currency)?AccountingUtil.getString("VendorStatementPrintGenerator.CURRENCY")+currency:""), columnFont));//$NON-NLS-1$//$NON-NLS-2$
		cell = new PdfPCell(p);
		cell.setPadding(15);
		cell.setBorderWidthRight(0);
		table.addCell(cell);
		table.setSpacingAfter(10);
		document.add(table);
	}
	
	/**
	 * Writes one sheet at index 0 named after the vendor id: a header row, then the AP and prepay
	 * sections as chosen in the setting pane, each as its detail table followed by a row of bucket
	 * labels and one row per currency. jxl columns and rows are zero-based.
	 */
	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception{
		WritableSheet sheet = workbook.createSheet(id, 0);
		HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/VendorStatementListResult.xml");//$NON-NLS-1$
		HyperElementTable prepayTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/VendorStatementListResult.xml");//$NON-NLS-1$
		table.copyOrderBy(settingPane.parent.table);
		table.installTableData(result);
		prepayTable.copyOrderBy(settingPane.parent.prepayTable);
		prepayTable.installTableData(prepayResult);
		// Widths for columns 0 to 6 in jxl character units, one per totals column.
		int[] width = new int[]{15,15,17,18,15,15,15};
		for(int i = 0; i < width.length; i++){
			sheet.setColumnView(i, width[i]);
		}
		// One shared 8-point Arial format is used for every cell written in this method.
		WritableCellFormat textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));		
		// Row 1 holds label and value pairs: vendor id in columns 1 and 2, name in 3 and 4, and
		// currency in 5 and 6 when it is non-empty.
		WritableCell cell = new Label(1, 1, AccountingUtil.getString("VendorStatementPrintGenerator.VendorID"), textCellFormat);//$NON-NLS-1$
		sheet.addCell(cell);
		cell = new Label(2, 1, id, textCellFormat);
		sheet.addCell(cell);
		cell = new Label(3,1, AccountingUtil.getString("CustomerStatementPrintGenerator.name"), textCellFormat);//$NON-NLS-1$
		sheet.addCell(cell);
		cell = new Label(4,1, CVAddressActionManager.getCustomerVendorAddressInfoVO(id).getName(), textCellFormat);
		sheet.addCell(cell);
		if(BB2Util.isNotEmptyString(currency)){
			cell = new Label(5, 1, AccountingUtil.getString("CustomerStatementPrintGenerator.CURRENCY"), textCellFormat);//$NON-NLS-1$
			sheet.addCell(cell);
			cell = new Label(6, 1, currency, textCellFormat);
			sheet.addCell(cell);
		}
		int row = 0;
		if(settingPane.txtApStatement.getSelectedItem().equals("YES")){//$NON-NLS-1$
			// The AP table starts at row 3, leaving row 2 blank under the header row; its return
			// value becomes the running row.
			row = XlsPrintUtil.addTableToSheet(sheet, 3, table, this);
			// The totals labels go on the row after the returned one. Example: a return of 10 puts
			// the labels on row 11 and two currencies on rows 12 and 13.
			++row;
			cell = new Label(0, row, AccountingUtil.getString("CustomerStatementPrintGenerator.CURRENCY"), textCellFormat);//$NON-NLS-1$
			sheet.addCell(cell);
			cell = new Label(1, row, AccountingUtil.getString("VendorStatementPrintGenerator.CURRENTBALANCE"), textCellFormat);//$NON-NLS-1$
			sheet.addCell(cell);
			cell = new Label(2, row, AccountingUtil.getString("APvendorStatementUINumberpane.PastDue30Days"), textCellFormat);//$NON-NLS-1$
			sheet.addCell(cell);
			cell = new Label(3, row, AccountingUtil.getString("VendorStatementPrintGenerator.PASTDUE3160DAYS"), textCellFormat);//$NON-NLS-1$
			sheet.addCell(cell);
			cell = new Label(4, row, AccountingUtil.getString("VendorStatementPrintGenerator.PASTDUE90DAYS"), textCellFormat);//$NON-NLS-1$
			sheet.addCell(cell);
			cell = new Label(5, row, AccountingUtil.getString("VendorStatementPrintGenerator.PASTDUE91DAYS"), textCellFormat);//$NON-NLS-1$
			sheet.addCell(cell);
			cell = new Label(6, row, AccountingUtil.getString("CustomerStatementPrintGenerator.TotalDue"), textCellFormat);//$NON-NLS-1$
			sheet.addCell(cell);
			for(Iterator iter = money.iterator(); iter.hasNext();){
				CustomerStatementTotalResult total = (CustomerStatementTotalResult)iter.next();
				++row;
				// Amounts are written as text labels by string concatenation, not passed through
				// getNumberStringWithTwoDigits as in the PDF.
				cell = new Label(0, row, ""+total.getCurrency(), textCellFormat);//$NON-NLS-1$
				sheet.addCell(cell);
				cell = new Label(1, row, ""+total.getCurrent(), textCellFormat);//$NON-NLS-1$
				sheet.addCell(cell);
				cell = new Label(2, row, ""+total.getDue1To30Total(), textCellFormat);//$NON-NLS-1$
				sheet.addCell(cell);
				cell = new Label(3, row, ""+total.getDue31To60Total(), textCellFormat);//$NON-NLS-1$
				sheet.addCell(cell);
				cell = new Label(4, row, ""+total.getDue61To90Total(), textCellFormat);//$NON-NLS-1$
				sheet.addCell(cell);
				cell = new Label(5, row, ""+total.getDue91Total(), textCellFormat);//$NON-NLS-1$
				sheet.addCell(cell);
				cell = new Label(6, row, ""+total.getTotalBalance(), textCellFormat);//$NON-NLS-1$
				sheet.addCell(cell);		
			}
		}
		// When the AP section is skipped, row is still 0, so the prepay table starts at row 2
		// under the header row; after the AP example above, whose last row is 13, it starts at row
		// 15.
		if(settingPane.txtPrepayStatement.getSelectedItem().equals("YES")){//$NON-NLS-1$
			row++;
			row++;
			// The returned row is where the prepay table ends, and the totals follow after a gap.
			row = XlsPrintUtil.addTableToSheet(sheet, row, prepayTable, this);
			row++;
			row++;
			cell = new Label(0, row, AccountingUtil.getString("CustomerStatementPrintGenerator.CURRENCY"), textCellFormat);//$NON-NLS-1$
			sheet.addCell(cell);
			cell = new Label(1, row, AccountingUtil.getString("VendorStatementPrintGenerator.CURRENTBALANCE"), textCellFormat);//$NON-NLS-1$
			sheet.addCell(cell);
			cell = new Label(2, row, AccountingUtil.getString("APvendorStatementUINumberpane.PastDue30Days"), textCellFormat);//$NON-NLS-1$
			sheet.addCell(cell);
			cell = new Label(3, row, AccountingUtil.getString("VendorStatementPrintGenerator.PASTDUE3160DAYS"), textCellFormat);//$NON-NLS-1$
			sheet.addCell(cell);
			cell = new Label(4, row, AccountingUtil.getString("VendorStatementPrintGenerator.PASTDUE90DAYS"), textCellFormat);//$NON-NLS-1$
			sheet.addCell(cell);
			cell = new Label(5, row, AccountingUtil.getString("VendorStatementPrintGenerator.PASTDUE91DAYS"), textCellFormat);//$NON-NLS-1$
			sheet.addCell(cell);
			cell = new Label(6, row, AccountingUtil.getString("CustomerStatementPrintGenerator.TotalDue"), textCellFormat);//$NON-NLS-1$
			sheet.addCell(cell);
			// Each prepay currency gets its own row below the label row, in the collection's
			// iteration order.
			for(Iterator iter = prepayMoney.iterator(); iter.hasNext();){
				CustomerStatementTotalResult prepayTotal = (CustomerStatementTotalResult)iter.next();
				++row;
				cell = new Label(0, row, ""+prepayTotal.getCurrency(), textCellFormat);//$NON-NLS-1$
				sheet.addCell(cell);
				cell = new Label(1, row, ""+prepayTotal.getCurrent(), textCellFormat);//$NON-NLS-1$
				sheet.addCell(cell);
				cell = new Label(2, row, ""+prepayTotal.getDue1To30Total(), textCellFormat);//$NON-NLS-1$
				sheet.addCell(cell);
				cell = new Label(3, row, ""+prepayTotal.getDue31To60Total(), textCellFormat);//$NON-NLS-1$
				sheet.addCell(cell);
				cell = new Label(4, row, ""+prepayTotal.getDue61To90Total(), textCellFormat);//$NON-NLS-1$
				sheet.addCell(cell);
				cell = new Label(5, row, ""+prepayTotal.getDue91Total(), textCellFormat);//$NON-NLS-1$
				sheet.addCell(cell);
				cell = new Label(6, row, ""+prepayTotal.getTotalBalance(), textCellFormat);//$NON-NLS-1$
				sheet.addCell(cell);				
			}
		}
	}
}
