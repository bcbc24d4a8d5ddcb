/*
 * Turns one accounts-receivable record, read from the print setting pane, into a credit memo as an
 * iText PDF and as a jxl Excel sheet. For the PDF, addCustomInfo lays out the body in order: head
 * table, addresses, incoterm block, the optional accounting block, the item table with totals,
 * then comments and signature lines. Both outputs build their item columns with createTable and
 * drop CLOSED items unless the pane asks for them. The flags read from settingPane decide which
 * columns, rows and sections appear. The record is read once, in the constructor, and every method
 * shares it through vo.
 */
package com.obriren.bb2.gui.acc.cm;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ar.ARPaymentTable;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintIncotermDescOption;
import com.obriren.bb2.gui.print.PrintItemOption;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LeftHyperRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Vector;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

/**
 * Fills in the TemplateGenerator hooks for credit memos: head title and rows, address and incoterm
 * data, the company-use flag and the PDF and XLS bodies.
 */
public class CMPrintGenerator extends TemplateGenerator {

	/**
	 * Header text for the margin column: a localized label, then the company currency, then
	 * closing HTML tags. It is built once per instance, so the currency lookup runs when the
	 * generator is constructed.
	 */
	private String marginSTring = AccountingUtil.getString("ARInvoiceItemTable.Margin") + CompanySettingServerActionManager.getInstance().getCompanyCurrency() + ")</font></html>";
	private CMPrintSettingPane settingPane = null;
	/**
	 * The record being printed. It is set only in the constructor, so later changes to the pane's
	 * data are not picked up by this instance.
	 */
	private AccountsReceivableVO vo = null;
	
	Font columnFont = PrintConstant.COLUMN_FONT;

	Font valueFont = PrintConstant.VALUE_FONT;
	
	/**
	 * Casts the pane's data to AccountsReceivableVO, so the pane must hold that type when the
	 * generator is created or the cast throws ClassCastException.
	 */
	protected CMPrintGenerator(CMPrintSettingPane ui) {
		settingPane = ui;
		vo = (AccountsReceivableVO) settingPane.getData();
	}

	/**
	 * Writes the item grid and its totals to the PDF. When the margin flag is on, the totals
	 * become extra rows of the item table itself. When it is off, they go into a separate narrow
	 * table below it.
	 */
	@Override
	protected void addItemTable(Document document) throws Exception {
		// A record with no items returns at once, so no item table and no totals are printed at
		// all.
		if(vo.getAccountsReceivableItems() == null || vo.getAccountsReceivableItems().isEmpty()) {
			return ;
		}
		Vector<AccountsReceivableItemVO> items = new Vector<AccountsReceivableItemVO>();
		Iterator it = vo.getAccountsReceivableItems().iterator();
		while(it.hasNext()) {
			AccountsReceivableItemVO item = (AccountsReceivableItemVO)it.next();
			// The status test ignores case, and a literal receiver means a null status counts as
			// not closed. Closed items are kept only when the print-closed-items box is set.
			if("CLOSED".equalsIgnoreCase(item.getStatus())) {
				if(settingPane.txtPrintCloseItem.getValue()) {
					items.add(item);
				}
			} else {
				items.add(item);
			}
		}
		// If every item was closed and closed items are excluded, the method also returns before
		// printing totals.
		if(items.isEmpty()) {
			return;
		}
		HyperElementTable table = createTable();
		table.installTableData(items);
		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		// The LinkedHashSet keeps insertion order, so the options reach the builder as
		// manufacturer, comments, private notes. addXLSData builds the same three options.
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		option.add(new PrintItemOption(settingPane.txtPrintMFG.getValue(), settingPane.txtPrintMPN.isSelected(), "bb2.AccountsReceivableItemManufacturer", "manufacturerName", "ManufacturerPartNumber"));
		option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(), "Comments", "bb2.InvoiceComments"));
		option.add(new PrintItemOption(settingPane.txtPrintPrivateNotes.getValue(), "Private Notes", "bb2.InvoicePrivateNotes"));
		builder.setPrintOption(option);
		PdfPTable itemsTable = builder.getItextTable();
		// column widths depend on whether the discount and margin columns are shown
		float[] width = (float[]) null;
		// Each array must have exactly one width per column from createTable. That is seven base
		// columns, plus discount when txtOverall is off, plus margin when txtPrintMargin is on: 8,
		// 9, 7 and 8 entries in the four branches. Widths are relative, not absolute.
		if(!settingPane.txtOverall.getValue() && !settingPane.txtPrintMargin.getValue()) {
			width = new float[] {5,13,43,8,10,6,10,10};
		} else if(!settingPane.txtOverall.getValue() && settingPane.txtPrintMargin.getValue()) {
			width = new float[] {5,10,33,8,10,6,9,9,15};
		} else if(settingPane.txtOverall.getValue() && !settingPane.txtPrintMargin.getValue()) {
			width = new float[] {5,13,49,8,10,10,10};
		} else {
			width = new float[] {5,13,34,8,10,10,10,15};
		}
		itemsTable.setWidths(width);
		// With margin printing on, each total row spans the table's full width. leftCell takes
		// columnCount-4 columns, the label 2, the value 1 and the blank cell 1. Example: 9 columns
		// gives leftCell a colspan of 5, and 5+2+1+1 = 9.
		if(settingPane.txtPrintMargin.getValue()) {
			// A borderless spacer row 5 points high, spanning every column, separates the items
			// from the totals.
			PdfPCell spacerCell = new PdfPCell();
			spacerCell.setBorderWidth(0.0F);
			spacerCell.setColspan(table.getColumnCount());
			spacerCell.setFixedHeight(5.0F);
			itemsTable.addCell(spacerCell);
			PdfPCell labelCell = new PdfPCell();
			PdfPCell valueCell = new PdfPCell();
			PdfPCell blankCell = new PdfPCell();
			PdfPCell leftCell = new PdfPCell();
			leftCell.setBorderWidth(0.0F);
			labelCell.setBorderWidth(0.0F);
			labelCell.setBorderWidthTop(1.0F);
			labelCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			valueCell.setBorderWidth(0.0F);
			valueCell.setBorderWidthTop(1.0F);
			valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			blankCell.setBorderWidth(0.0F);
			blankCell.setBorderWidthTop(1.0F);
			blankCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			leftCell.setColspan(table.getColumnCount() - 4);
			labelCell.setColspan(2);
			labelCell.setPhrase(getPhraseFromText((new StringBuilder()).append(AccountingUtil.getString("ARInvoiceUITablePane.SubNetTotal")).append(" ").toString(), PrintConstant.VALUE_FONT_8));
			valueCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubNetTotal()), PrintConstant.VALUE_FONT_8));
			// Only on the subtotal row does the last cell carry the margin and margin percent,
			// formatted as margin, " / ", percent and "%".
			blankCell.setPhrase(getPhraseFromText((new StringBuilder()).append(ClientUtil.getNumberStringWithTwoDigits(vo.getMargin())).append(" / ").append(ClientUtil.getNumberStringWithTwoDigits(vo.getMarginPercent())).append("%").toString(), PrintConstant.VALUE_FONT_8));
			itemsTable.addCell(leftCell);
			itemsTable.addCell(labelCell);
			itemsTable.addCell(valueCell);
			itemsTable.addCell(blankCell);
			// The same cell objects are reused for every total row. PdfPTable.addCell stores a
			// copy, so changing them here does not alter rows already added. Clearing the top
			// border leaves the rule only above the subtotal, and emptying blankCell keeps the
			// margin text off later rows.
			labelCell.setBorderWidthTop(0.0F);
			valueCell.setBorderWidthTop(0.0F);
			blankCell.setBorderWidthTop(0.0F);
			blankCell.setPhrase(getPhraseFromText("", PrintConstant.VALUE_FONT_8));
			// compareTo ignores scale, so a tax total of 0.00 counts as zero and the tax row is
			// left out. The freight check below works the same way.
			if(BigDecimal.ZERO.compareTo(vo.getTaxTotal()) != 0) {
				labelCell.setPhrase(getPhraseFromText((new StringBuilder()).append(AccountingUtil.getString("ARInvoiceUITablePane.Tax")).append(" ").toString(), PrintConstant.VALUE_FONT_8));
				valueCell.setPhrase(getPhraseFromText((new StringBuilder()).append(ClientUtil.getNumberStringWithTwoDigits(vo.getTaxTotal())).append("\n").toString(), PrintConstant.VALUE_FONT_8));
				itemsTable.addCell(leftCell);
				itemsTable.addCell(labelCell);
				itemsTable.addCell(valueCell);
				itemsTable.addCell(blankCell);
			}
			if(BigDecimal.ZERO.compareTo(vo.getFreightTotal()) != 0) {
				labelCell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT"), PrintConstant.VALUE_FONT_8));
				valueCell.setPhrase(getPhraseFromText((new StringBuilder()).append(ClientUtil.getNumberStringWithTwoDigits(vo.getFreightTotal())).append("\n").toString(), PrintConstant.VALUE_FONT_8));
				itemsTable.addCell(leftCell);
				itemsTable.addCell(labelCell);
				itemsTable.addCell(valueCell);
				itemsTable.addCell(blankCell);
			}
			// The grand total and amount-due rows switch from the 8-point font to valueFont, and
			// the grand-total label carries the record's currency in parentheses.
			labelCell.setPhrase(getPhraseFromText((new StringBuilder()).append(AccountingUtil.getString("ARInvoiceUITablePane.GrandTotal")).append("(").append(vo.getCurrency()).append("): ").toString(), valueFont));
			valueCell.setPhrase(getPhraseFromText((new StringBuilder()).append(ClientUtil.getNumberStringWithTwoDigits(vo.getGrandTotal())).append("\n").toString(), valueFont));
			itemsTable.addCell(leftCell);
			itemsTable.addCell(labelCell);
			itemsTable.addCell(valueCell);
			itemsTable.addCell(blankCell);
			labelCell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceUITablePane.AmountDue"), valueFont));
			valueCell.setPhrase(getPhraseFromText((new StringBuilder()).append(ClientUtil.getNumberStringWithTwoDigits(vo.getAmountDue())).append("\n").toString(), valueFont));
			itemsTable.addCell(leftCell);
			itemsTable.addCell(labelCell);
			itemsTable.addCell(valueCell);
			itemsTable.addCell(blankCell);
			document.add(itemsTable);
		} else {
			document.add(itemsTable);
			PdfPTable totalTable = new PdfPTable(2);
			totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
			totalTable.setWidthPercentage(30F);
			PdfPCell labelCell = new PdfPCell();
			PdfPCell valueCell = new PdfPCell();
			labelCell.setBorderWidth(0.0F);
			labelCell.setBorderWidthTop(1.0F);
			labelCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			valueCell.setBorderWidth(0.0F);
			valueCell.setBorderWidthTop(1.0F);
			valueCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			labelCell.setPhrase(getPhraseFromText((new StringBuilder()).append(AccountingUtil.getString("ARInvoiceUITablePane.SubNetTotal")).append(" ").toString(), PrintConstant.VALUE_FONT_8));
			valueCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubNetTotal()), PrintConstant.VALUE_FONT_8));
			totalTable.addCell(labelCell);
			totalTable.addCell(valueCell);
			labelCell.setBorderWidthTop(0.0F);
			valueCell.setBorderWidthTop(0.0F);
			if(BigDecimal.ZERO.compareTo(vo.getTaxTotal()) != 0) {
				labelCell.setPhrase(getPhraseFromText((new StringBuilder()).append(AccountingUtil.getString("ARInvoiceUITablePane.Tax")).append(" ").toString(), PrintConstant.VALUE_FONT_8));
				valueCell.setPhrase(getPhraseFromText((new StringBuilder()).append(ClientUtil.getNumberStringWithTwoDigits(vo.getTaxTotal())).append("\n").toString(), PrintConstant.VALUE_FONT_8));
				totalTable.addCell(labelCell);
				totalTable.addCell(valueCell);
			}
			if(BigDecimal.ZERO.compareTo(vo.getFreightTotal()) != 0) {
				labelCell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT"), PrintConstant.VALUE_FONT_8));
				valueCell.setPhrase(getPhraseFromText((new StringBuilder()).append(ClientUtil.getNumberStringWithTwoDigits(vo.getFreightTotal())).append("\n").toString(), PrintConstant.VALUE_FONT_8));
				totalTable.addCell(labelCell);
				totalTable.addCell(valueCell);
			}
			labelCell.setPhrase(getPhraseFromText((new StringBuilder()).append(AccountingUtil.getString("ARInvoiceUITablePane.GrandTotal")).append("(").append(vo.getCurrency()).append("): ").toString(), valueFont));
			valueCell.setPhrase(getPhraseFromText((new StringBuilder()).append(ClientUtil.getNumberStringWithTwoDigits(vo.getGrandTotal())).append("\n").toString(), valueFont));
			totalTable.addCell(labelCell);
			totalTable.addCell(valueCell);
			labelCell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceUITablePane.AmountDue"), valueFont));
			valueCell.setPhrase(getPhraseFromText((new StringBuilder()).append(ClientUtil.getNumberStringWithTwoDigits(vo.getAmountDue())).append("\n").toString(), valueFont));
			totalTable.addCell(labelCell);
			totalTable.addCell(valueCell);
			// Relative widths give the label column 60 of 110 parts of the totals table and the
			// value column 50.
			totalTable.setWidths(new int[] {
				60, 50
			});
			document.add(totalTable);
		}
	}

	/**
	 * The call order is the order the sections appear in the PDF. Accounting information appears
	 * only when its checkbox is set.
	 */
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document)
			throws Exception {
		addHeadTable(writer, document);
		addAddressTable(document);
		addIncotermInfo(document);
		if(settingPane.txtAccountingInfo.getValue()) {
			addAccountingInfo(document);
		}
		addItemTable(document);
		addDescription(document);
	}
	
	@Override
	protected boolean shouldRotate() {
		return true;
	}

	@Override
	protected String getHeadTableTitle() {
		// Builds the head title from the credit-memo label, two spaces, the invoice number, five
		// spaces, the change-order label, two spaces and the formatted change order.
		return (new StringBuilder()).append(AccountingUtil.getString("CMPrintGenerator.CreditMemo")).append("  ").append(vo.getInvoiceNumber()).append("     ").append(AccountingUtil.getString("ARInvoiceUIGeneralPane.ChangeOrder")).append("  ").append(StringUtil.getChangeOrder(vo.getChangeOrder())).toString();
	}
	
	@Override
	protected boolean isPrintCO() {
		return true;
	}

	@Override
	protected ArrayList<String> getHeardTableData() {
		ArrayList<String> result = new ArrayList<String>();
		result.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.InvoiceDate"));
		result.add(ClientUtil.getDateLocalString(vo.getDateInvoiced()));
		result.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.Shipper"));
		result.add(vo.getShipperNumber());
		result.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.CustomerPO"));
		result.add(vo.getCustomerPoNumber());
		result.add(AccountingUtil.getString("CMPrintGenerator.OurInvoice"));
		result.add(vo.getReldoc());
		result.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.Currency"));
		result.add(vo.getCurrency());
		result.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.Salesman"));
		result.add(vo.getSalesman());
		result.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.Terms"));
		result.add(vo.getTerms());
		result.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.SO"));
		result.add(vo.getSalesOrderNumber());
		return result;
	}

	@Override
	protected ArrayList<Object> getAddressTableData() {
		ArrayList<Object> result = new ArrayList<Object>();
		result.add(AccountingUtil.getString("ARInvoicePrintGenerator.BILLTO"));
		result.add(vo.getBillTo());
		result.add(AccountingUtil.getString("ARInvoicePrintGenerator.SHIPTO"));
		result.add(vo.getShipTo());
		result.add(vo.getBillToAddressInfo());
		result.add(vo.getShipToAddressInfo());
		return result;
	}

	@Override
	protected boolean isCompanyUseOnly() {
		return settingPane.txtPrintMargin.getValue();
	}

	@Override
	protected ArrayList<String> getIncotermInfo() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.Incoterm"));
		list.add(vo.getIncoterm());
		list.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.IncotermPlacePort"));
		list.add(vo.getIncotermPlacePort());
		list.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.ShipVia"));
		list.add(vo.getShipVia());
		list.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.Carrier"));
		list.add(vo.getCarrier());
		list.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.Tracking"));
		list.add(vo.getTracking());
		return list;
	}
	
	@Override
	protected PrintIncotermDescOption getIncotermDescOption() {
		return new PrintIncotermDescOption(settingPane.txtPrintIncotermDescription.getValue(), vo.getIncoterm());
	}
	
	@Override
	protected void addDescription(Document document) throws Exception {
		if(settingPane.txtPrintComments.getValue()) {
			document.add(new Paragraph(
					getLabelAndText(AccountingUtil.getString("CMPrintGenerator.Comments"), vo.getInvoiceComments())));
		}
		if(settingPane.txtPrintPrivateNotes.getValue()) {
			document.add(new Paragraph(
					getLabelAndText(AccountingUtil.getString("CMPrintGenerator.PrivateNotes"), vo.getInvoiceNotes())));
		}
		PdfPTable table = new PdfPTable(6);
		table.setSpacingBefore(5.0F);
		table.setWidthPercentage(100F);
		// When no acknowledgment is required, four blank cells take the place of the
		// acknowledgment and date entries.
		if(settingPane.txtAcknowledgmentRequired.getValue()) {
			addTableValue(table, SalesUtil.getString("SalesOrderPrintGenerator.Acknowledgement"), "");
			addTableValue(table, SalesUtil.getString("SalesOrderPrintGenerator.Date"), "");
		} else {
			table.addCell("");
			table.addCell("");
			table.addCell("");
			table.addCell("");
		}
		if(settingPane.txtCertificateRequired.getValue()) {
			addTableValue(table, SalesUtil.getString("SalesOrderPrintGenerator.AuthorizedSignature"), "");
		} else if(settingPane.txtAcknowledgmentRequired.getValue()) {
			table.addCell("");
			table.addCell("");
		}
		document.add(table);
		if(settingPane.txtPrintMargin.getValue()) {
			Paragraph companyUseParagraph = new Paragraph();
			companyUseParagraph.add(getPhraseFromText(AccountingUtil.getString("ARInvoicePrintGenerator.FORCOMPANYUSEONLY"), PrintConstant.TITLE_FONT_20));
			document.add(companyUseParagraph);
		}
	}
	
	/**
	 * Prints an "Accounting Information" heading, then a payment table filled from the server for
	 * this invoice number, passing 0 and Integer.MAX_VALUE as the range arguments. The closing
	 * line carries only the total-paid and total-due labels, each followed by blank spaces, with
	 * no amounts.
	 */
	protected void addAccountingInfo(Document document) throws Exception {
		Paragraph title = new Paragraph();
		title.add(getPhraseFromText(AccountingUtil.getString("ARInvoicePrintGenerator.AccountingInformation"), PrintConstant.TITLE_FONT_15));
		title.setAlignment(Element.ALIGN_CENTER);
		document.add(title);
		ARPaymentTable table = new ARPaymentTable(true, "AR");
		Collection result = AccountingServerActionManager.getInstance().findARAccountInfo(vo.getInvoiceNumber(), 0, Integer.MAX_VALUE);
		table.installTableData(result);
		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		PdfPTable itemsTable = builder.getItextTable();
		document.add(itemsTable);
		Paragraph itemsTotal = new Paragraph();
		itemsTotal.add(getPhraseFromText(AccountingUtil.getString("ARInvoicePrintGenerator.TotalPaid"), PrintConstant.COLUMN_FONT));
		itemsTotal.add(getPhraseFromText("   ", PrintConstant.VALUE_FONT));
		itemsTotal.add(getPhraseFromText(AccountingUtil.getString("ARInvoicePrintGenerator.TotalDue"), PrintConstant.COLUMN_FONT));
		itemsTotal.add(getPhraseFromText("   ", PrintConstant.VALUE_FONT));
		itemsTotal.setAlignment(Element.ALIGN_RIGHT);
		document.add(itemsTotal);
	}
	
	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception{
		WritableSheet sheet = workbook.createSheet(vo.getInvoiceNumber(), 0);
		HyperElementTable table = createTable();
		// maxColumn is the index of the last item column. Example: with discount and margin shown
		// there are 9 columns, so maxColumn is 8, total labels go in column 7 and total values in
		// column 8.
		int maxColumn = table.getColumnCount() - 1;
		int row = printBasicXlsData(sheet, maxColumn);
		row = printTitle(sheet, AccountingUtil.getString("ARInvoicePrintGenerator.AccountingInformation"), row, maxColumn);
		ARPaymentTable paymentTable = new ARPaymentTable(true, "AR");
		Collection result = AccountingServerActionManager.getInstance().findARAccountInfo(vo.getInvoiceNumber(), 0, Integer.MAX_VALUE);
		paymentTable.installTableData(result);
		int startRow = row;
		row = XlsPrintUtil.addTableToSheet(sheet, row, paymentTable, this);
		// Merges cells from the payment table's last column out to maxColumn over the rows just
		// written, so the payment block spans as wide as the item table.
		XlsPrintUtil.mergeColumns(sheet, startRow, row, paymentTable.getColumnCount() - 1, maxColumn);
		String[] texts = {AccountingUtil.getString("ARInvoicePrintGenerator.TotalPaid"), "", AccountingUtil.getString("ARInvoicePrintGenerator.TotalDue")};
		// Writes the total-paid label, a blank and the total-due label, starting three columns
		// before the last item column.
		row = XlsPrintUtil.addArrayToSheet(sheet, row, maxColumn - 3, texts, false);
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		option.add(new PrintItemOption(settingPane.txtPrintMFG.getValue(), settingPane.txtPrintMPN.isSelected(), "bb2.AccountsReceivableItemManufacturer", "manufacturerName", "ManufacturerPartNumber"));
		option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(), "Comments", "bb2.InvoiceComments"));
		option.add(new PrintItemOption(settingPane.txtPrintPrivateNotes.getValue(), "Private Notes", "bb2.InvoicePrivateNotes"));
		// Fills the item table with the same closed-item filter addItemTable uses. If nothing
		// survives the filter, the table stays empty.
		setTableData(table);
		row = XlsPrintUtil.addTableToSheet(sheet, row, table, this, option);
		ArrayList<String> totalLables = new ArrayList<String>();
		ArrayList<String> totalValues = new ArrayList<String>();
		totalLables.add(AccountingUtil.getString("ARInvoiceUITablePane.SubNetTotal"));
		totalValues.add(ClientUtil.getNumberStringWithTwoDigits(vo.getSubNetTotal()));
		if (BigDecimal.ZERO.compareTo(vo.getTaxTotal()) != 0) {
			totalLables.add(AccountingUtil.getString("ARInvoiceUITablePane.Tax"));
			totalValues.add(ClientUtil.getNumberStringWithTwoDigits(vo.getTaxTotal()));
		}
		if (BigDecimal.ZERO.compareTo(vo.getFreightTotal()) != 0) {
			totalLables.add(WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT"));
			totalValues.add(ClientUtil.getNumberStringWithTwoDigits(vo.getFreightTotal()));
		}
		totalLables.add(AccountingUtil.getString("ARInvoiceUITablePane.GrandTotal") + "(" + vo.getCurrency() + "): ");
		totalValues.add(ClientUtil.getNumberStringWithTwoDigits(vo.getGrandTotal()));
		totalLables.add(AccountingUtil.getString("ARInvoiceUITablePane.AmountDue"));
		totalValues.add(ClientUtil.getNumberStringWithTwoDigits(vo.getAmountDue()));
		// Labels and values lists always have equal length, so the row count returned by this
		// first call is dropped and the second call's result moves the row on.
		XlsPrintUtil.addArrayToSheet(sheet, row, maxColumn - 1, totalLables.toArray());
		row = XlsPrintUtil.addArrayToSheet(sheet, row, maxColumn, totalValues.toArray());
		if(settingPane.txtPrintComments.getValue()) {
			XlsPrintUtil.addCell(sheet, row, AccountingUtil.getString("CMPrintGenerator.Comments"));
			// addCell returns the next row, so row-1 is the row just written, and its text cell is
			// merged from column 1 to the last item column.
			row = XlsPrintUtil.addCell(sheet, row, 1, vo.getInvoiceComments());
			sheet.mergeCells(1, row -1, maxColumn, row -1);
		}
		if(settingPane.txtPrintPrivateNotes.getValue()) {
			XlsPrintUtil.addCell(sheet, row, AccountingUtil.getString("CMPrintGenerator.PrivateNotes"));
			row = XlsPrintUtil.addCell(sheet, row, 1, vo.getInvoiceNotes());
			sheet.mergeCells(1, row -1, maxColumn, row -1);
		}
		// Acknowledgment and date labels go in columns 0 and 2 of the current row without moving
		// it forward. The signature label then lands in column 4 of that same row.
		if(settingPane.txtAcknowledgmentRequired.getValue()) {
			XlsPrintUtil.addCell(sheet, row, SalesUtil.getString("SalesOrderPrintGenerator.Acknowledgement"));
			XlsPrintUtil.addCell(sheet, row, 2, SalesUtil.getString("SalesOrderPrintGenerator.Date"));
		}
		if(settingPane.txtCertificateRequired.getValue()) {
			row = XlsPrintUtil.addCell(sheet, row, 4, SalesUtil.getString("SalesOrderPrintGenerator.AuthorizedSignature"));
		}
	}
	
	/**
	 * Defines the item grid's columns for both the PDF and the XLS output. The discount column
	 * appears only when txtOverall is off, and the margin column only when margin printing is on.
	 * The width arrays in addItemTable and the column arithmetic in addXLSData depend on this
	 * count.
	 */
	private HyperElementTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.InvoiceItemNumber", AccountingUtil.getString("ARInvoiceItemTable.Item"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.PartNumber", AccountingUtil.getString("ARInvoiceItemTable.PartNumber"), false,
				new LeftHyperRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.Description",
				AccountingUtil.getString("ARInvoiceItemTable.Description"), false));
		// The shipped-quantity property is shown under the "quantity returned" heading on a credit
		// memo.
		attributes.add(HyperElementTable.createClientProperty("bb2.QtyShipped",
				AccountingUtil.getString("CMPrintGenerator.QtyReturned"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.ListPrice",
				AccountingUtil.getString("ARInvoiceItemTable.PriceUnit"), false, new ControlledDecimalRenderer()));
		if(!settingPane.txtOverall.getValue()) {
			attributes.add(HyperElementTable.createClientProperty("bb2.discount",
					AccountingUtil.getString("ARInvoiceItemTable.Discount"), false, new RightRenderer()));
		}
		// Net price comes from an expression key combining ListPrice and Discount, not from a
		// stored property.
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.RealPrice"
				+ "(java.math.BigDecimal,java.math.BigDecimal):ListPrice+Discount", AccountingUtil.getString("ARInvoicePrintGenerator.NetPrice"), false,
				new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.ArNet",
				AccountingUtil.getString("ARInvoiceItemTable.ExtPrice"), false, new NumberwithTwoRenderer()));
		if(settingPane.txtPrintMargin.getValue()) {
			attributes
					.add(HyperElementTable.createClientProperty(
							"bb2.Object:com.obriren.bb2.gui.acc.ar.ARInvoicePrintGenerator$Margin:margin+marginPercent",
							marginSTring, false, new RightRenderer()));
		}
		// The columns are registered for BB2Node, the element class the table renders.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		return table;
	}
	
	/**
	 * Repeats the closed-item filter from addItemTable for the XLS path, so a change to which
	 * items print must be made in both places.
	 */
	private void setTableData(HyperElementTable table) {
		if(vo.getAccountsReceivableItems() == null || vo.getAccountsReceivableItems().isEmpty()) {
			return ;
		}
		Vector<AccountsReceivableItemVO> items = new Vector<AccountsReceivableItemVO>();
		Iterator it = vo.getAccountsReceivableItems().iterator();
		while(it.hasNext()) {
			AccountsReceivableItemVO item = (AccountsReceivableItemVO)it.next();
			if("CLOSED".equalsIgnoreCase(item.getStatus())) {
				if(settingPane.txtPrintCloseItem.getValue()) {
					items.add(item);
				}
			} else {
				items.add(item);
			}
		}
		if(items.isEmpty()) {
			return;
		}
		table.installTableData(items);
	}
}
