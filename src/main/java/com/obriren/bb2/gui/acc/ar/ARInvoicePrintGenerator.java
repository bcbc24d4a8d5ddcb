/*
 * Produces the PDF and Excel forms of an accounts-receivable invoice by filling in the hooks of
 * TemplateGenerator: header fields, addresses, incoterm data, the item table with its totals, the
 * description and signature block, and a barcode. Every hook reads the invoice held in vo and the
 * flags on settingPane, and both are set by the constructors. The PDF and the sheet build their
 * item columns with the same createTable layout, and both drop closed items unless the pane asks
 * for them. When terms printing is on and a terms document exists, addCustomInfo renders the
 * invoice to a temporary PDF, copies its pages and then the terms pages into a new stream, and
 * hands that stream to setOutPutStream.
 */
package com.obriren.bb2.gui.acc.ar;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.TermsConditionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintBarCodeOption;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintIncotermDescOption;
import com.obriren.bb2.gui.print.PrintItemOption;
import com.obriren.bb2.gui.print.PrintPageEvents;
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

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Vector;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

public class ARInvoicePrintGenerator extends TemplateGenerator {
	/**
	 * Holds the value pair shown in the margin column. toString formats the margin with
	 * ClientUtil's two-digit helper but appends the percent through BigDecimal.toString, so a
	 * percent of 8.330 prints as "8.330%" with its scale unchanged.
	 */
	public static class Margin {
		private BigDecimal margin;
		private BigDecimal marginPercent;

		public Margin(BigDecimal margin, BigDecimal marginPercent) {
			this.margin = margin;
			this.marginPercent = marginPercent;
		}

		public BigDecimal getMargin() {
			return margin;
		}

		@Override
		public String toString() {
			String strMar = ClientUtil.getNumberStringWithTwoDigits(margin);
			return strMar + " / " + marginPercent + "%";
		}

		public void setMargin(BigDecimal margin) {
			this.margin = margin;
		}

	}

	/**
	 * Heading text for the margin column in createTable. It is built in the field initializer, so
	 * the company currency is looked up once per generator, when the generator is constructed,
	 * even if margins are never printed.
	 */
	private String marginSTring = AccountingUtil.getString("ARInvoiceItemTable.Margin") + (CompanySettingServerActionManager.getInstance().getCompanyCurrency()) + ")</font></html>";

	/**
	 * Both fields are read by nearly every hook below, so neither may be null by the time printing
	 * starts.
	 */
	private ARInvoicePrintSettingPane settingPane = null;
	private AccountsReceivableVO vo = null;

	Font columnFont = PrintConstant.COLUMN_FONT;

	Font valueFont = PrintConstant.VALUE_FONT;

	/**
	 * Takes the invoice from the pane's data; the cast throws ClassCastException if the pane holds
	 * any other kind of object.
	 */
	protected ARInvoicePrintGenerator(ARInvoicePrintSettingPane ui) {
		super();
		this.settingPane = ui;
		this.vo = (AccountsReceivableVO) ui.getData();
	}

	/**
	 * Takes the invoice separately from the pane, so the invoice printed may differ from the
	 * pane's own data.
	 */
	public ARInvoicePrintGenerator(AccountsReceivableVO accountsReceivableVO, ARInvoicePrintSettingPane pane) {
		this.settingPane = pane;
		this.vo = accountsReceivableVO;
	}

	/**
	 * Writes the optional accounting section, then the item table, then the totals. With margin
	 * printing on, the totals become extra rows at the bottom of the item table so the margin can
	 * sit in its last column. Otherwise they go in a separate narrow table placed after the items.
	 */
	@Override
	protected void addItemTable(Document document) throws Exception {
		if (settingPane.txtAccountingInfo.getValue()) {
			addAccountingInfo(document);

		}
		// With no items the method returns before the totals are written, so an empty invoice
		// prints neither an item table nor totals.
		if ((vo.getAccountsReceivableItems() == null) || vo.getAccountsReceivableItems().isEmpty()) {
			return;
		}
		Vector<AccountsReceivableItemVO> items = new Vector<AccountsReceivableItemVO>();
		for (Object element : vo.getAccountsReceivableItems()) {
			AccountsReceivableItemVO item = (AccountsReceivableItemVO) element;
			// Calling equalsIgnoreCase on the literal treats a null status as not closed, so such
			// items are always printed.
			if ("CLOSED".equalsIgnoreCase(item.getStatus())) {
				if (settingPane.txtPrintCloseItem.getValue()) {
					items.add(item);
				}
			} else {
				items.add(item);
			}
		}
		if (items.isEmpty()) {
			return;
		}
		// The HyperElementTable only defines the columns and holds the rows; ItextTableBuilder
		// turns it into the PdfPTable that is added to the document.
		HyperElementTable table = createTable();
		table.installTableData(items);
		ItextTableBuilder builder = new ItextTableBuilder(document, table);

		// A LinkedHashSet keeps the options in insertion order, which is presumably the order of
		// the sub-lines under each item. The serial number option is passed true, so it does not
		// depend on the pane.
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		option.add(new PrintItemOption(settingPane.txtPrintMFG.getValue(), settingPane.txtPrintMPN.isSelected(), "bb2.AccountsReceivableItemManufacturer", "manufacturerName", "ManufacturerPartNumber"));
		option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(), "Comments", "bb2.InvoiceComments"));
		option.add(new PrintItemOption(settingPane.txtPrintPrivateNotes.getValue(), "Private Notes", "bb2.InvoicePrivateNotes"));
		option.add(new PrintItemOption(true, "serial#:", "bb2.serial"));

		builder.setPrintOption(option);
		PdfPTable itemsTable = builder.getItextTable();

		float[] width = (float[]) null;
		// The number of widths must equal the column count from createTable: 8 base columns, plus
		// discount when txtOverall is off, plus margin when txtPrintMargin is on. Off/off gives 9,
		// off/on gives 10, on/off gives 8 and on/on gives 9, matching the four arrays; iText
		// rejects a widths array of the wrong length.
		if (!settingPane.txtOverall.getValue() && !settingPane.txtPrintMargin.getValue()) {
			width = new float[] { 5, 13, 43, 8, 8, 10, 6, 10, 10 };
		} else if (!settingPane.txtOverall.getValue() && settingPane.txtPrintMargin.getValue()) {
			width = new float[] { 5, 10, 33, 8, 8, 10, 6, 9, 9, 15 };
		} else if (settingPane.txtOverall.getValue() && !settingPane.txtPrintMargin.getValue()) {
			width = new float[] { 5, 13, 49, 8, 8, 10, 10, 10 };
		} else {
			width = new float[] { 5, 13, 34, 8, 8, 10, 10, 10, 15 };
		}
		itemsTable.setWidths(width);

		// Each totals row here is four cells: a blank spanning columnCount - 4, a label spanning
		// 2, the value, and a last cell under the margin column. With 10 columns the blank spans
		// 6, so 6 + 2 + 1 + 1 = 10 fills the row exactly.
		if (settingPane.txtPrintMargin.getValue()) {
			// A borderless, full-width row 5 points high that separates the items from the totals.
			PdfPCell blank = new PdfPCell();
			blank.setBorderWidth(0);
			blank.setColspan(table.getColumnCount());
			blank.setFixedHeight(5);
			itemsTable.addCell(blank);
			PdfPCell label = new PdfPCell();
			PdfPCell value = new PdfPCell();
			PdfPCell issueDate = new PdfPCell();
			{

				PdfPCell unsignBlank = new PdfPCell();
				unsignBlank.setBorderWidth(0);
				// Only the first totals row gets a top rule; the top borders are cleared again
				// after that row is added.
				label.setBorderWidth(0);
				label.setBorderWidthTop(1);

				label.setHorizontalAlignment(Element.ALIGN_RIGHT);
				value.setBorderWidth(0);
				value.setBorderWidthTop(1);

				value.setHorizontalAlignment(Element.ALIGN_RIGHT);
				issueDate.setBorderWidth(0);
				issueDate.setBorderWidthTop(1);

				issueDate.setHorizontalAlignment(Element.ALIGN_RIGHT);
				unsignBlank.setColspan(table.getColumnCount() - 4);
				label.setColspan(2);
				label.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceUITablePane.SubNetTotal") + " ", PrintConstant.VALUE_FONT_8));
				value.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubNetTotal()), PrintConstant.VALUE_FONT_8));
				// The margin column of the subtotal row shows the whole invoice's margin and
				// margin percent; on the later rows that cell is emptied.
				issueDate.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getMargin()) + " / " + ClientUtil.getNumberStringWithTwoDigits(vo.getMarginPercent()) + "%", PrintConstant.VALUE_FONT_8));
				// The same four cell objects are changed and added again for every totals row.
				// This relies on iText's addCell copying the cell, so later edits do not change
				// rows already added.
				itemsTable.addCell(unsignBlank);
				itemsTable.addCell(label);
				itemsTable.addCell(value);
				itemsTable.addCell(issueDate);
				label.setBorderWidthTop(0);
				value.setBorderWidthTop(0);
				issueDate.setBorderWidthTop(0);
				issueDate.setPhrase(getPhraseFromText("", PrintConstant.VALUE_FONT_8));
				// compareTo ignores scale, so a tax of 0.00 counts as zero and its row is left
				// out. Freight below follows the same rule.
				if (BigDecimal.ZERO.compareTo(vo.getTaxTotal()) != 0) {
					label.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceUITablePane.Tax") + " ", PrintConstant.VALUE_FONT_8));
					value.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTaxTotal()) + "\n", PrintConstant.VALUE_FONT_8));
					itemsTable.addCell(unsignBlank);
					itemsTable.addCell(label);
					itemsTable.addCell(value);
					itemsTable.addCell(issueDate);
				}
				if (BigDecimal.ZERO.compareTo(vo.getFreightTotal()) != 0) {
					label.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT"), PrintConstant.VALUE_FONT_8));
					value.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getFreightTotal()) + "\n", PrintConstant.VALUE_FONT_8));
					itemsTable.addCell(unsignBlank);
					itemsTable.addCell(label);
					itemsTable.addCell(value);
					itemsTable.addCell(issueDate);
				}
				// The grand total and amount due use valueFont rather than the 8-point font, and
				// the grand-total label carries the invoice currency in parentheses.
				label.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceUITablePane.GrandTotal") + "(" + vo.getCurrency() + "): ", valueFont));
				value.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getGrandTotal()) + "\n", valueFont));
				itemsTable.addCell(unsignBlank);
				itemsTable.addCell(label);
				itemsTable.addCell(value);
				itemsTable.addCell(issueDate);
				label.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceUITablePane.AmountDue"), valueFont));
				value.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getAmountDue()) + "\n", valueFont));
				itemsTable.addCell(unsignBlank);
				itemsTable.addCell(label);
				itemsTable.addCell(value);
				itemsTable.addCell(issueDate);

			}

			document.add(itemsTable);

		} else {
			// Without margins the item table is added first, followed by a two-column table
			// aligned right at 30% of the page width that holds the same totals rows.
			document.add(itemsTable);

			PdfPTable totalTable = new PdfPTable(2);
			totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
			totalTable.setWidthPercentage(30);
			PdfPCell label = new PdfPCell();
			PdfPCell value = new PdfPCell();
			label.setBorderWidth(0);
			label.setBorderWidthTop(1);

			label.setHorizontalAlignment(Element.ALIGN_RIGHT);
			value.setBorderWidth(0);
			value.setBorderWidthTop(1);

			value.setHorizontalAlignment(Element.ALIGN_RIGHT);

			label.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceUITablePane.SubNetTotal") + " ", PrintConstant.VALUE_FONT_8));
			value.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubNetTotal()), PrintConstant.VALUE_FONT_8));
			totalTable.addCell(label);
			totalTable.addCell(value);
			// Only the subtotal row gets a top rule; label and value are reused for the rows that
			// follow.
			label.setBorderWidthTop(0);
			value.setBorderWidthTop(0);
			if (BigDecimal.ZERO.compareTo(vo.getTaxTotal()) != 0) {
				label.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceUITablePane.Tax") + " ", PrintConstant.VALUE_FONT_8));
				value.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTaxTotal()) + "\n", PrintConstant.VALUE_FONT_8));
				totalTable.addCell(label);
				totalTable.addCell(value);
			}
			if (BigDecimal.ZERO.compareTo(vo.getFreightTotal()) != 0) {
				label.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT"), PrintConstant.VALUE_FONT_8));
				value.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getFreightTotal()) + "\n", PrintConstant.VALUE_FONT_8));
				totalTable.addCell(label);
				totalTable.addCell(value);
			}
			label.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceUITablePane.GrandTotal") + "(" + vo.getCurrency() + "): ", valueFont));
			value.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getGrandTotal()) + "\n", valueFont));
			totalTable.addCell(label);
			totalTable.addCell(value);
			label.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceUITablePane.AmountDue"), valueFont));
			value.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getAmountDue()) + "\n", valueFont));
			totalTable.addCell(label);
			totalTable.addCell(value);
			// Relative widths: the label column gets 60 of 110 parts and the value column 50.
			totalTable.setWidths(new int[] { 60, 50 });
			document.add(totalTable);
		}

	}

	/**
	 * Without printable terms this defers to the base rendering on the given writer. With them,
	 * the invoice is rendered into a separate stream and merged with the terms PDF.
	 */
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {

		if (settingPane.txtPrintTerms.getValue()) {
			try {

				// Looks up the terms that the company has set for the "AR" order type; a null
				// result or null document falls through to normal rendering.
				TermsConditionVO termVo = CompanySettingServerActionManager.getInstance().getTermsConditionsByOrderType("AR");
				if ((termVo != null) && (termVo.getDocument() != null)) {
					// render the invoice into a temporary PDF, then append the terms and conditions pages to it
					Document allDoc = new Document();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					PdfCopy copy = new PdfCopy(allDoc, out);
					// Both documents use the rotated page size, which matches shouldRotate
					// returning true.
					allDoc.setPageSize(getPageSize().rotate());
					allDoc.open();
					Document tempDoc = new Document();
					ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
					PdfWriter tempWriter = PdfWriter.getInstance(tempDoc, tempOut);
					tempWriter.setPdfVersion(PdfWriter.VERSION_1_5);
					// The temporary writer gets the same kind of page events the normal output
					// would use (title, change-order flag, rotation, barcode), so the merged
					// invoice pages keep their headers.
					tempWriter.setPageEvent(new PrintPageEvents(getHeadTableTitle(), this.isPrintCO(), this.shouldRotate(), true, true, getPrintBarCodeOption()));

					tempDoc.setPageSize(getPageSize().rotate());

					tempDoc.setMargins(30, 30, getMarinTop(), 30);
					tempDoc.open();

					// The base class writes the whole invoice body into the temporary document,
					// and closing it completes the PDF bytes read back below.
					super.addCustomInfo(tempWriter, tempDoc);
					tempDoc.close();

					PdfReader reader = new PdfReader(tempOut.toByteArray());
					// PdfReader pages are numbered from 1, so the index is incremented before use;
					// a 3-page invoice imports pages 1, 2 and 3.
					for (int pageIndex = 0; pageIndex < reader.getNumberOfPages();) {
						pageIndex++;
						PdfImportedPage page = copy.getImportedPage(reader, pageIndex);
						copy.addPage(page);

					}

					PdfReader termsReader = new PdfReader(termVo.getDocument());
					// The terms pages are appended after every invoice page, using the same
					// 1-based counting.
					for (int termsPageIndex = 0; termsPageIndex < termsReader.getNumberOfPages();) {
						termsPageIndex++;
						PdfImportedPage page = copy.getImportedPage(termsReader, termsPageIndex);
						copy.addPage(page);

					}
					// The merged stream replaces the generator's output. The early return keeps
					// the base class from also writing into the writer and document that were
					// passed in.
					allDoc.close();
					setOutPutStream(out);
					return;
				}
				super.addCustomInfo(writer, document);
			} catch (Exception e) {
				// The stack trace is printed and the exception is rethrown, so callers still see
				// the failure.
				e.printStackTrace();
				throw e;
			}
		} else {
			super.addCustomInfo(writer, document);
		}

	}

	@Override
	protected boolean shouldRotate() {
		return true;
	}

	@Override
	protected String getHeadTableTitle() {
		// Builds "Invoice  <number>     Change Order  <change order>" from resource labels, with
		// two spaces inside each pair and five between the pairs.
		return AccountingUtil.getString("ARInvoiceUIGeneralPane.Invoice") + "  " + vo.getInvoiceNumber() + "     " + AccountingUtil.getString("ARInvoiceUIGeneralPane.ChangeOrder") + "  " + (StringUtil.getChangeOrder(vo.getChangeOrder()));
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

		result.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.Currency"));
		result.add(vo.getCurrency());

		result.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.Salesman"));
		result.add(vo.getSalesman());

		result.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.Terms"));
		result.add(vo.getTerms());

		result.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.SO"));
		result.add((vo.getSalesOrderNumber()));

		result.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.SalesCode"));
		result.add((vo.getSalesCodeId()));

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
		return this.settingPane.txtPrintMargin.getValue();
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
		if ((!ClientUtil.stringIsEmpty(vo.getInvoiceComments())) && (this.settingPane.txtPrintComments.getValue())) {
			Paragraph p = new Paragraph();
			p.add(getPhraseFromText(AccountingUtil.getString("ARInvoiceGeneralPane.InvoiceComments"), PrintConstant.COLUMN_FONT));
			p.add("\n");
			p.add(getPhraseFromText(vo.getInvoiceComments(), PrintConstant.VALUE_FONT));
			document.add(p);
		}
		if ((!ClientUtil.stringIsEmpty(vo.getInvoiceNotes())) && (this.settingPane.txtPrintPrivateNotes.getValue())) {
			Paragraph p = new Paragraph();
			p.add(getPhraseFromText(AccountingUtil.getString("ARInvoiceGeneralPane.InvoicePrivateNotes"), PrintConstant.COLUMN_FONT));
			p.add("\n");

			p.add(getPhraseFromText(vo.getInvoiceNotes(), PrintConstant.VALUE_FONT));
			document.add(p);
		}

		{
			Paragraph p = new Paragraph();
			p.add("\n");
			if (this.settingPane.txtAcknowledgmentRequired.getValue()) {
				// Strings of spaces passed as the text become underlined blanks that serve as
				// write-in lines.
				p.add(this.getLabelAndTextUnderline(SalesUtil.getString("SalesOrderPrintGenerator.Acknowledgement"), "                                  "));
				p.add(this.getLabelAndTextUnderline(SalesUtil.getString("SalesOrderPrintGenerator.Date"), "                                 "));
			}
			if (this.settingPane.txtCertificateRequired.getValue()) {
				// The leading spaces push the authorized-signature label to the right of any
				// acknowledgement lines on the same paragraph.
				p.add(this.getLabelAndTextUnderline("                                       " + SalesUtil.getString("SalesOrderPrintGenerator.AuthorizedSignature"), "                                "));
			}
			p.add("\n");

			document.add(p);
		}
		if (settingPane.txtPrintMargin.getValue()) {
			Paragraph companyUseParagraph = new Paragraph();
			companyUseParagraph.add(getPhraseFromText(AccountingUtil.getString("ARInvoicePrintGenerator.FORCOMPANYUSEONLY"), PrintConstant.TITLE_FONT_20));
			document.add(companyUseParagraph);

		}

	}

	/**
	 * Writes a centered heading, then the invoice's payment records fetched from the server with
	 * range arguments 0 and Integer.MAX_VALUE, followed by footer cells for total paid and total
	 * due.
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

		// Each footer cell spans two columns: a blank, then total paid aligned right, then total
		// due centered.
		PdfPCell cell = new PdfPCell();
		{

			cell.setBorderWidth(0);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);

			cell.setPhrase(getPhraseFromText("", columnFont));
			cell.setColspan(2);
			itemsTable.addCell(cell);

		}
		cell = new PdfPCell();
		{

			cell.setBorderWidth(0);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			// The WithNullStr formatter is used because paid or amount due may be null on an
			// invoice with no payments.
			cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoicePrintGenerator.TotalPaid") + ClientUtil.getNumberStringWithTwoDigitsWithNullStr(vo.getPaid()), PrintConstant.TITLE_FONT_12));
			cell.setColspan(2);
			itemsTable.addCell(cell);

		}
		cell = new PdfPCell();
		{

			cell.setBorderWidth(0);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoicePrintGenerator.TotalDue") + ClientUtil.getNumberStringWithTwoDigitsWithNullStr(vo.getAmountDue()), PrintConstant.TITLE_FONT_12));
			cell.setColspan(2);
			itemsTable.addCell(cell);

		}
		document.add(itemsTable);
	}

	/**
	 * 
	 * @param workbook
	 *            :write to this workbook
	 */
	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// The sheet is named after the invoice number and inserted at index 0. Unlike the PDF
		// path, an invoice with no items still gets a sheet with its header and totals.
		WritableSheet sheet = workbook.createSheet(vo.getInvoiceNumber(), 0);
		HyperElementTable table = createTable();
		Vector<AccountsReceivableItemVO> items = new Vector<AccountsReceivableItemVO>();

		if ((vo.getAccountsReceivableItems() != null) && !vo.getAccountsReceivableItems().isEmpty()) {
			for (Object element : vo.getAccountsReceivableItems()) {
				AccountsReceivableItemVO item = (AccountsReceivableItemVO) element;
				if ("CLOSED".equalsIgnoreCase(item.getStatus())) {
					if (settingPane.txtPrintCloseItem.getValue()) {
						items.add(item);
					}
				} else {
					items.add(item);
				}
			}
		}
		table.installTableData(items);
		// Index of the last item column; the totals and the merged payment area are aligned to it.
		int maxColumn = table.getColumnCount() - 1;

		// In jxl the column width is given in characters, so column 2 is set to 20 characters.
		sheet.setColumnView(2, 20);
		int row = this.printBasicXlsData(sheet, maxColumn);
		if (settingPane.txtAccountingInfo.getValue()) {
			String title = AccountingUtil.getString("ARInvoicePrintGenerator.AccountingInformation");
			row = printTitle(sheet, title, row, maxColumn);

			ARPaymentTable aRPaymentTable = new ARPaymentTable(true, "AR");
			Collection result = AccountingServerActionManager.getInstance().findARAccountInfo(vo.getInvoiceNumber(), 0, Integer.MAX_VALUE);
			aRPaymentTable.installTableData(result);
			// When the payment table has fewer columns than the item table, its last column is
			// merged out to maxColumn on every row it used, so both sections have the same width.
			int temp = row;
			row = XlsPrintUtil.addTableToSheet(sheet, row, aRPaymentTable, this);
			if (maxColumn > (aRPaymentTable.getColumnCount() - 1)) {
				XlsPrintUtil.mergeColumns(sheet, temp, row, aRPaymentTable.getColumnCount() - 1, maxColumn);
			}

			String[] paymentTotals = { AccountingUtil.getString("ARInvoicePrintGenerator.TotalPaid") + ClientUtil.getNumberStringWithTwoDigitsWithNullStr(vo.getPaid()), AccountingUtil.getString("ARInvoicePrintGenerator.TotalDue") + ClientUtil.getNumberStringWithTwoDigitsWithNullStr(vo.getAmountDue()) };
			// The paid and due totals start at column 2 on the row after the payment table.
			row = XlsPrintUtil.addArrayToSheet(sheet, row, 2, paymentTotals);

		}
		// Leaves one empty row between the accounting section and the items.
		row++;

		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();

		option.add(new PrintItemOption(settingPane.txtPrintMFG.getValue(), settingPane.txtPrintMPN.isSelected(), "bb2.AccountsReceivableItemManufacturer", "manufacturerName", "ManufacturerPartNumber"));
		option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(), "Comments", "bb2.InvoiceComments"));
		option.add(new PrintItemOption(settingPane.txtPrintPrivateNotes.getValue(), "Private Notes", "bb2.InvoicePrivateNotes"));
		option.add(new PrintItemOption(true, "serial#:", "bb2.serial"));

		row = XlsPrintUtil.addTableToSheet(sheet, row, table, this, option);
		// Unlike the PDF, tax and freight are always listed here, even when zero.
		String[] totalLabels = { AccountingUtil.getString("ARInvoiceUITablePane.SubNetTotal") + " ", AccountingUtil.getString("ARInvoiceUITablePane.Tax") + " ", WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT"), AccountingUtil.getString("ARInvoiceUITablePane.GrandTotal") + "(" + vo.getCurrency() + "): ", AccountingUtil.getString("ARInvoiceUITablePane.AmountDue") };
		String[] totalValues = { ClientUtil.getNumberStringWithTwoDigits(vo.getSubNetTotal()), ClientUtil.getNumberStringWithTwoDigits(vo.getTaxTotal()), ClientUtil.getNumberStringWithTwoDigits(vo.getFreightTotal()), ClientUtil.getNumberStringWithTwoDigits(vo.getGrandTotal()), ClientUtil.getNumberStringWithTwoDigits(vo.getAmountDue()) };
		// Labels go one column left of the values. Only the values call updates row, because both
		// arrays cover the same rows.
		XlsPrintUtil.addArrayToSheet(sheet, row, maxColumn - 1, totalLabels);
		row = XlsPrintUtil.addArrayToSheet(sheet, row, maxColumn, totalValues);
		ArrayList list = new ArrayList();

		if ((!ClientUtil.stringIsEmpty(vo.getInvoiceComments())) && (this.settingPane.txtPrintComments.getValue())) {
			list.add(AccountingUtil.getString("ARInvoicePrintGenerator.InvoiceComments") + " " + vo.getInvoiceComments());
		}
		if ((!ClientUtil.stringIsEmpty(vo.getInvoiceNotes())) && (this.settingPane.txtPrintPrivateNotes.getValue())) {

			list.add(AccountingUtil.getString("ARInvoicePrintGenerator.InvoicePrivateNotes") + " " + vo.getInvoiceNotes());
		}
		// Comments and private notes go in column 0, one entry per row, and only when the same
		// conditions as addDescription hold.
		row = XlsPrintUtil.addArrayToSheet(sheet, row, 0, list.toArray());

		{
			Paragraph p = new Paragraph();
			list.clear();
			p.add("\n");
			// Each label is followed by an empty string, which leaves a blank cell to be filled in
			// by hand.
			if (this.settingPane.txtAcknowledgmentRequired.getValue()) {
				list.add(SalesUtil.getString("SalesOrderPrintGenerator.Acknowledgement"));
				list.add("");
				list.add(SalesUtil.getString("SalesOrderPrintGenerator.Date"));
				list.add("");
			}
			if (this.settingPane.txtCertificateRequired.getValue()) {
				list.add(SalesUtil.getString("SalesOrderPrintGenerator.AuthorizedSignature"));
				list.add("");
			}
			row = XlsPrintUtil.addArrayToSheet(sheet, row, 0, list.toArray(), false);

		}
	}

	/**
	 * Defines the item columns shared by the PDF and the sheet; the widths in addItemTable depend
	 * on the count and order of the columns added here.
	 */
	private HyperElementTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.InvoiceItemNumber", AccountingUtil.getString("ARInvoiceItemTable.Item"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.PartNumber", AccountingUtil.getString("ARInvoiceItemTable.PartNumber"), false, new LeftHyperRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.Description", AccountingUtil.getString("ARInvoiceItemTable.Description"), false));

		attributes.add(HyperElementTable.createClientProperty("bb2.QtyOrdered", AccountingUtil.getString("ARInvoiceItemTable.QtyOrdered"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.QtyShipped", AccountingUtil.getString("ARInvoiceItemTable.QtyShipped"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.ListPrice", AccountingUtil.getString("ARInvoiceItemTable.PriceUnit"), false, new ControlledDecimalRenderer()));

		// In overall mode the discount column is left out, which drops one width from the arrays
		// in addItemTable.
		if (!this.settingPane.txtOverall.getValue()) {
			attributes.add(HyperElementTable.createClientProperty("bb2.discount", AccountingUtil.getString("ARInvoiceItemTable.Discount"), false, new RightRenderer()));
		}
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.RealPrice(java.math.BigDecimal,java.math.BigDecimal):ListPrice+Discount", AccountingUtil.getString("ARInvoicePrintGenerator.NetPrice"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.ArNet", AccountingUtil.getString("ARInvoiceItemTable.ExtPrice"), false, new NumberwithTwoRenderer()));
		if (settingPane.txtPrintMargin.getValue()) {
			// The property key names the nested Margin class by its binary name inside a string,
			// so renaming or moving Margin breaks this column without a compile error.
			attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.acc.ar.ARInvoicePrintGenerator$Margin:margin+marginPercent", marginSTring, false, new RightRenderer()));

		}

		// The columns are registered for BB2Node, so the rows installed into the table are read
		// through these attribute keys.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		return table;

	}

	@Override
	protected PrintBarCodeOption getPrintBarCodeOption() {
		// The barcode encodes the invoice number.
		return new PrintBarCodeOption(vo.getInvoiceNumber());
	}

}
