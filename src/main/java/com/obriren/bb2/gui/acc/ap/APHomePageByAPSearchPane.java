/*
 * Builds a payable search form with seven inputs and returns a list UI that reads those inputs by
 * position to ask the accounting server for a row count, pages of matching payables and
 * per-currency totals. The anonymous list UI reads each filter through getValue when it is called,
 * so queries and the header title use the form's values at that moment. The totals feed three
 * outputs: an on-screen info pane, a table drawn at the top of each PDF page and rows added to an
 * XLS export. getTopMargin sizes the PDF page's top margin from the same total data.
 */
package com.obriren.bb2.gui.acc.ap;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.AbstractListUIInfoPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

public class APHomePageByAPSearchPane extends HomePageMultiRowSearchPane {

	/**
	 * The label array and the component array pair up by position, and that position is the index
	 * later passed to getValue. The search-number field is prefilled with a year-based "AP"
	 * prefix, the status combo offers OPEN, CLOSED and ALL, and the from-date starts at the first
	 * day of the current month.
	 */
	public APHomePageByAPSearchPane() {
		super(
				new String[] {
						AccountingUtil.getString("APDetailUIGeneralPane.apNumber"),
						AccountingUtil.getString("APHomePageByDateSearchPane.VendorID"),
						PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Buyer"),
						AccountingUtil.getString("ARHomePageByDateSearchPane.Status"),
						GeneralUtil.getString("General.FromDateSemicolon"),
						GeneralUtil.getString("General.ToDateSemicolon"),
						AccountingUtil.getString("APHomePageByDateSearchPane.ACCT"),
				},
				new JComponent[] {
						new JTextField(),
						new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
						new JTextField(),
						new GeneralStatusComboBox(new String[] {"OPEN", "CLOSED", "ALL"}),
						new JDatePicker(ClientUtil.getMonthFirstDay()),
						new JDatePicker(),
						new CompanyUnitAccountPickPane()
				},
				AccountingUtil.getString("APHomePageByAPSearchPane.SearchPayable")
		);
		((JTextField)getInputComponent(0)).setText(ClientUtil.getSearchPrefixWithYear("AP"));
	}

	@Override
	public ClientUI getSearchResultUI() {
		// Each getter below casts getValue(n) to the type of the component built at index n in the
		// constructor, so reordering the inputs there means renumbering these getters.
		APListUI ui = new APListUI(false) {
			public String getAPNumber() {
				return (String)getValue(0);
			}
			public String getVendorId() {
				return (String)getValue(1);
			}
			public String getBuyer() {
				return (String)getValue(2);
			}
			public String getStatus() {
				return (String)getValue(3);
			}
			public Date getDateFrom() {
				return (Date)getValue(4);
			}
			public Date getDateTo() {
				return (Date)getValue(5);
			}
			// The account pick pane yields a two-element String array: element 0 is the company
			// unit and element 1 is the account number.
			private String getAccountNumber() {
				return ((String[])getValue(6))[1];
			}
			private String getCompanyUnit() {
				return ((String[])getValue(6))[0];
			}
			@Override
			public int getTotalCount() throws ServerActionException {
				// The count, find and total calls pass the same eight filters in the same order,
				// so the paged rows, their count and the totals all describe one result set.
				return AccountingServerActionManager.getInstance().getAPCount(getAPNumber(), getVendorId(), getBuyer(), getStatus(), getAccountNumber(), getCompanyUnit(), getDateFrom(), getDateTo());
			}
			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAP(getAPNumber(), getVendorId(), getBuyer(), getStatus(), getAccountNumber(), getCompanyUnit(), getDateFrom(), getDateTo(), firstIndex, length);
			}
			@Override
			public Object getInfoPaneData() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAPTotal(getAPNumber(), getVendorId(), getBuyer(), getStatus(), getAccountNumber(), getCompanyUnit(), getDateFrom(), getDateTo());
			}
			@Override
			public String getHeaderTitle() {
				// The title starts with "AP" and adds a label and value only for filters that are
				// not null, for example "AP <vendor label> V1 <status label> OPEN". Because the
				// from-date has a default, it usually appears. The account filter is never added.
				String title = "AP";
				if (!ClientUtil.isNullObject(getAPNumber())) {
					title = title + " " + AccountingUtil.getString("APDetailUIGeneralPane.apNumber") + " " + getAPNumber();
				}
				if (!ClientUtil.isNullObject(getVendorId())) {
					title = title + " " + AccountingUtil.getString("APHomePageByDateSearchPane.VendorID") + " " + getVendorId();
				}
				if (!ClientUtil.isNullObject(getBuyer())) {
					title = title + " " + PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Buyer") + " " + getBuyer();
				}
				if (!ClientUtil.isNullObject(getStatus())) {
					title = title + " " + AccountingUtil.getString("ARHomePageByDateSearchPane.Status") + " " + getStatus();
				}
				if (!ClientUtil.isNullObject(getDateFrom())) {
					title = title + " " + GeneralUtil.getString("General.FromDateSemicolon") + " " + ClientUtil.getDateLocalString(getDateFrom());
				}
				if (!ClientUtil.isNullObject(getDateTo())) {
					title = title + " " + GeneralUtil.getString("General.ToDateSemicolon") + " " + ClientUtil.getDateLocalString(getDateTo());
				}
				return title;
			}
			@Override
			public ListUIInfoPane getInfoPane() {
				// The four labels and the four keys pair up by position. Each key names a total
				// value, and "currency" is passed separately so totals can be told apart per
				// currency.
				return new AbstractListUIInfoPane(
						new String[] {
								PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal"),
								SalesUtil.getString("QuoteByDateInfoPane.TotalDiscount"),
								PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax"),
								PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")
						},
						new String[] {
								"SubTotal",
								"totalDiscount",
								"totalTax",
								"grandTotal"
						},
						"currency"
				);
			}
			@Override
			protected boolean hasInfoPane() {
				return true;
			}
			@Override
			public PrintPageEvents getPageEvent() throws Exception {
				// The PDF header uses the same title as the list, and every finished page then
				// gets the totals table added.
				return new PrintPageEvents(getHeaderTitle(), true) {
					@Override
					public void onEndPage(PdfWriter writer, Document document) {
						super.onEndPage(writer, document);

						// Each element is read as a TotalByDateResult and becomes one value row
						// under the four header cells.
						Collection result = (Collection)getPrintTotalData();
						
						// The four columns match the four header cells and the four values written
						// for each total.
						PdfPTable table = new PdfPTable(4);
						table.setTotalWidth(document.right() - document.left());

						table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);

						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal")), PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(SalesUtil.getString("QuoteByDateInfoPane.TotalDiscount")), PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax")), PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")), PrintConstant.TITLE_FONT_8));

						// Header cells are centred; every cell added after this point, which is
						// every value cell, is right-aligned.
						table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
						for (Iterator it = result.iterator(); it.hasNext();) {
							TotalByDateResult total = (TotalByDateResult)it.next();
							table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getSubTotal()), PrintConstant.VALUE_FONT_8));
							table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalDiscount()), PrintConstant.VALUE_FONT_8));
							table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax()), PrintConstant.VALUE_FONT_8));
							// The grand total carries its currency code, so several currencies
							// stay readable in one column.
							table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()), PrintConstant.VALUE_FONT_8));
						}
						
						// Rows 0 to -1 write every row. The y position, the page top plus the
						// table's height plus 4, puts the table inside the top margin and above
						// the body; getTopMargin enlarged that margin to make room.
						table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 4, writer.getDirectContent());
					}
				};
			}
			@Override
			public int getTopMargin() {
				// The space reserved must match the table drawn in onEndPage, so this reads the
				// same total data.
				Collection result = (Collection)getPrintTotalData();
				int row = result.size();
				int move = 0;
				if (row != 0) {
					// Each row is given 12 units, plus one row for the header. With 3 currency
					// totals, move is 12 × 4 = 48 and the result is the base margin + 52. With no
					// totals, only the 4 spare units are added.
					move += 12 * (row + 1);//(1 for table header) 
				}
				return super.getTopMargin() + move + 4;//spare
			}
			@Override
			public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception {
				Collection result = (Collection)data;
				
				// Columns start at index 2. The header row goes on currentRow, and the row
				// advances only on the last header cell, so all four headers share one row.
				int i = 2;
				worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal")), currentRow, i++, sheet);
				worker.addXLSCell(StringUtil.removeLastColon(SalesUtil.getString("QuoteByDateInfoPane.TotalDiscount")), currentRow, i++, sheet);
				worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax")), currentRow, i++, sheet);
				worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")), currentRow++, i++, sheet);

				for (Iterator it = result.iterator(); it.hasNext();) {
					TotalByDateResult total = (TotalByDateResult)it.next();
					// The column resets to 2 for each total so its values line up under the
					// headers.
					i = 2;
					worker.addXLSCell(total.getSubTotal(), currentRow, i++, sheet);
					worker.addXLSCell(total.getTotalDiscount(), currentRow, i++, sheet);
					worker.addXLSCell(total.getTotalTax(), currentRow, i++, sheet);
					// The first three values go in as numbers; the grand total goes in as text
					// with its currency prefixed, formatted to two digits.
					worker.addXLSCell(total.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()), currentRow++, i++, sheet);
				}

				// Returns the next free row. Starting at row 10 with 2 totals, the header goes on
				// row 10, the totals on rows 11 and 12, and 13 is returned.
				return currentRow;
			}
		};
		return ui;
	}
}
