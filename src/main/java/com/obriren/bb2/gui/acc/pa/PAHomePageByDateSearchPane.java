/*
 * Provides the "search by date" pane for payable-accrual records. The constructor pairs nine
 * localized labels with nine input components, and that position order is what the result UI later
 * reads back through getValue by index. getSearchResultUI returns an APItemListUI that sends the
 * same filter set to the server for the row count, for each page of rows and for the money totals.
 * It also prints those totals as a PDF page footer and as spreadsheet rows, and builds a report
 * title from whichever filters are set.
 */
package com.obriren.bb2.gui.acc.pa;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.AccountingTotalMoneyResult;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ap.APItemListUI;
import com.obriren.bb2.gui.acc.ap.PayableDateTypeComboBox;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

@SuppressWarnings("serial")
public class PAHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

	/**
	 * Labels and components line up by position. Index 0 is the date type, 1 and 2 are the from
	 * and to pickers (from defaults to the month's first day), 3 is the part number, 4 the part
	 * type, 5 the vendor, 6 the invoice text, 7 the status (OPEN, CLOSED or ALL) and 8 the
	 * company-unit/account pick. Reordering them means changing every getValue index below.
	 */
	public PAHomePageByDateSearchPane() {
		super(new String[] { AccountingUtil.getString("APHomePageByDateSearchPane.DateType"), AccountingUtil.getString("APHomePageByDateSearchPane.From"), //$NON-NLS-1$ //$NON-NLS-2$ 
							AccountingUtil.getString("APHomePageByDateSearchPane.To"), AccountingUtil.getString("APHomePageByDateSearchPane.PartNumber"), //$NON-NLS-1$ //$NON-NLS-2$
							AccountingUtil.getString("APHomePageByDateSearchPane.PartType"), AccountingUtil.getString("APHomePageByDateSearchPane.VendorID"), //$NON-NLS-1$ //$NON-NLS-2$
							AccountingUtil.getString("APHomePageByDateSearchPane.VendorInvoiceNumber"), AccountingUtil.getString("APHomePageByDateSearchPane.Status"), //$NON-NLS-1$ //$NON-NLS-2$
							AccountingUtil.getString("APHomePageByDateSearchPane.ACCT") }, new JComponent[] { new PayableDateTypeComboBox(), new JDatePicker(ClientUtil.getMonthFirstDay()),  //$NON-NLS-1$
									new JDatePicker(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(),
									new AddressBrowserPickPane(Constant.CVAddressType.VENDOR), new JTextField(), 
									new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED", "ALL"}), new CompanyUnitAccountPickPane() },  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
				                    AccountingUtil.getString("PAHomePageByDateSearchPane.2SearchbyDate")); //$NON-NLS-1$		
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Each getter re-reads its filter from the pane on every call, so the count, page, totals
		// and title all use the current input values.
		APItemListUI ui = new APItemListUI() {
			private String getDateType() {
				return (String) getValue(0);
			}

			private Date getFromDate() {
				return (Date) getValue(1);
			}

			private Date getToDate() {
				return (Date) getValue(2);
			}

			private String getPartNumber() {
				return (String) getValue(3);
			}

			private String getPartType() {
				return (String) getValue(4);
			}

			private String getVendorID() {
				return (String) getValue(5);
			}

			private String getVendorInvoiceNumber() {
				return (String) getValue(6);
			}

			private String getStatus() {
				return (String) getValue(7);
			}

			// The account pick pane's value is a two-element String array: element 0 is the
			// company unit, as getCompanyUnit reads it, and element 1 is the account number.
			private String getAccountNumber() {
				return ((String[]) getValue(8))[1];
			}

			private String getCompanyUnit() {
				return ((String[]) getValue(8))[0];
			}

			// It must receive the same filters in the same order as findEPByDate so that the count
			// matches the rows that paging can reach.
			@Override
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getEPByDateCount(getPartNumber(), getPartType(),
						getAccountNumber(), getCompanyUnit(), getVendorID(), getVendorInvoiceNumber(), getStatus(),
						getDateType(), getFromDate(), getToDate());
			}

			// firstIndex and length pass the list's paging window straight to the server query.
			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findEPByDate(getPartNumber(), getPartType(),
						getAccountNumber(), getCompanyUnit(), getVendorID(), getVendorInvoiceNumber(), getStatus(),
						getDateType(), getFromDate(), getToDate(), firstIndex, length);
			}

			@Override
			public Object getInfoPaneData() throws ServerActionException {
				// The empty number selects every "PA" record; the remaining filters mirror the list
				// query so the totals cover the same rows.
				return AccountingServerActionManager.getInstance().findEPTotalMoneyByDate("", getPartNumber(), getPartType(), getAccountNumber(),  //$NON-NLS-1$ 
						getCompanyUnit(), getVendorID(), getVendorInvoiceNumber(), getStatus(), getDateType(), getFromDate(), getToDate());
			}

			// The 150-point top margin leaves room above document.top() for the totals table that
			// onEndPage draws there.
			@Override
			public int getTopMargin() {
				return 150;
			}

			@Override
			public PrintPageEvents getPageEvent() throws Exception {
				PrintPageEvents event = new PrintPageEvents(this.getHeaderTitle(), true) {
					@Override
					public void onEndPage(PdfWriter writer, Document document) {
						// The base page decoration is drawn first, then the totals table is added
						// on top of it for every page.
						super.onEndPage(writer, document);
						try {
							// The table has four columns: subtotal, discount, tax and grand total.
							// One centered header row is followed by one right-aligned row per
							// accepted currency.
							PdfPTable table = new PdfPTable(4);
							table.setTotalWidth(document.right() - document.left());
							table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
							table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal")),  //$NON-NLS-1$
											PrintConstant.TITLE_FONT_8));
							table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalDiscount")),  //$NON-NLS-1$
											PrintConstant.TITLE_FONT_8));
							table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalTax")),  //$NON-NLS-1$
											PrintConstant.TITLE_FONT_8));
							table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.GrandTotal")),  //$NON-NLS-1$
											PrintConstant.TITLE_FONT_8));
		
							Collection<AccountingTotalMoneyResult> result = (Collection<AccountingTotalMoneyResult>) getPrintTotalData();
							// With no totals, only the header row is printed.
							if (result != null && result.size() > 0) {
								table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
								for (AccountingTotalMoneyResult total : result) {
									String currency = total.getCurrency();
									// Only RMB and USD totals are printed, compared
									// case-insensitively. Because a skipped currency adds no cells
									// at all, each printed row keeps its four cells aligned.
									if (!("rmb").equalsIgnoreCase(currency) && !("usd").equalsIgnoreCase(currency))  //$NON-NLS-1$ //$NON-NLS-2$
										continue;
		
									table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalNet()), PrintConstant.VALUE_FONT_8));
									table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getDiscountTotal()), PrintConstant.VALUE_FONT_8));
									table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax()), PrintConstant.VALUE_FONT_8));
									// The grand-total cell carries the currency as a prefix. For
									// example, currency USD and a grand total of 1234.5 give "USD
									// " followed by the two-digit formatted number.
									table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()), PrintConstant.VALUE_FONT_8));  //$NON-NLS-1$
								}
							}
							// writeSelectedRows(0, -1, ...) writes every row. The y position is
							// the table's top edge, so top + height + 10 puts the table's bottom
							// 10 points above document.top(), inside the top margin.
							table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 10, writer.getDirectContent());
						} catch (Exception e) {
							ClientUtil.showException(e);
						}
					}
				};
				return event;
			}


			// Writes the totals block starting at column 2. It skips one row, writes a five-label
			// header row (currency, subtotal, discount, tax, grand total), then writes one row per
			// entry in data, with every currency included. It returns the next free row. For
			// example, currentRow 10 with two currencies puts the header on row 11 and the totals
			// on rows 12 and 13, and returns 14.
			@Override
			public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception
			{
				Collection<AccountingTotalMoneyResult> result = (Collection<AccountingTotalMoneyResult>) data;
				int i = 2;
				currentRow++;
				worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("APHomePageByDateSearchPane.Currency")), currentRow, i++, sheet);  //$NON-NLS-1$
				worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal")), currentRow, i++, sheet);  //$NON-NLS-1$
				worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("APHomePageByDateSearchPane.TotalDiscount")), currentRow, i++, sheet);  //$NON-NLS-1$
				worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("APHomePageByDateSearchPane.TotalTax")), currentRow, i++, sheet);  //$NON-NLS-1$
				worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("APHomePageByDateSearchPane.GrandTotal")), currentRow, i++, sheet);  //$NON-NLS-1$
				currentRow++;

				for(AccountingTotalMoneyResult total : result)
				{
					i = 2;
					worker.addXLSCell(StringUtil.removeLastColon(total.getCurrency()), currentRow, i++, sheet);
					// Net, discount and tax are passed as raw values, while the grand total below
					// is written as a two-digit formatted string.
					worker.addXLSCell(total.getTotalNet(), currentRow, i++, sheet);
					worker.addXLSCell(total.getDiscountTotal(), currentRow, i++, sheet);
					worker.addXLSCell(total.getTotalTax(), currentRow, i++, sheet);
					worker.addXLSCell(StringUtil.removeLastColon(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal())), currentRow, i++, sheet);
					currentRow++;
				}
				return currentRow;
			}			
			
			
			
			// Starts from the localized base title and appends " label value" for each of the from
			// date, to date, part number, part type, vendor and status that is not null. For
			// example, a from date plus status CLOSED gives the base title, then From and the
			// local date string, then Status and its showing text. The invoice number and the
			// account are never added.
			@Override
			public String getHeaderTitle() {
				String title = AccountingUtil.getString("PAHomePageByDateSearchPane.PASearchbyDate"); //$NON-NLS-1$
				if (!ClientUtil.isNullObject(this.getFromDate()))
					title += " " + AccountingUtil.getString("APHomePageByDateSearchPane.From") + " " + ClientUtil.getDateLocalString(this.getFromDate());   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (!ClientUtil.isNullObject(this.getToDate()))
					title += " " + AccountingUtil.getString("APHomePageByDateSearchPane.To") + " " + ClientUtil.getDateLocalString(this.getToDate());   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (!ClientUtil.isNullObject(this.getPartNumber()))
					title += " " + AccountingUtil.getString("APHomePageByDateSearchPane.PartNumber") + " " + this.getPartNumber();   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (!ClientUtil.isNullObject(this.getPartType()))
					title += " " + AccountingUtil.getString("APHomePageByDateSearchPane.PartType") + " " + this.getPartType();   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (!ClientUtil.isNullObject(this.getVendorID()))
					title += " " + AccountingUtil.getString("APHomePageByDateSearchPane.VendorID") + " " + this.getVendorID();   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (!ClientUtil.isNullObject(this.getStatus()))
					title += " " + AccountingUtil.getString("APHomePageByDateSearchPane.Status") + " " + StatusTextField.getShowingText(this.getStatus());   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return title;
			}
		};
		return ui;
	}
}
