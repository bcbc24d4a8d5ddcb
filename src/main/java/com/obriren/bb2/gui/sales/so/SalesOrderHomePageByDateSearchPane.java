/*
 * Builds a search form for sales order items filtered by a date range and many other criteria, and
 * turns a submitted search into a paged item list with currency totals. The constructors lay out
 * sixteen labelled inputs and seed some of them. getSearchResultUI returns an anonymous list UI
 * whose getters read those inputs by position. It sends the same filter arguments to three server
 * calls: one for item rows, one for the row count and one for per-result totals. The totals are
 * shown in the info pane, drawn above each printed PDF page and written into spreadsheet exports.
 * Input positions are shared by the constructor and the getters, so reordering the component array
 * breaks both.
 */
package com.obriren.bb2.gui.sales.so;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.base.ProjectComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.AbstractListUIInfoPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

public class SalesOrderHomePageByDateSearchPane extends
		HomePageMultiRowSearchPane {

	/**
	 * Delegates to the full constructor with an empty customer id, so the first address picker
	 * starts blank.
	 */
	public SalesOrderHomePageByDateSearchPane(Date from, Date to, String pn,
			String pt, String status, String dateType) {
		this(from, to, pn, pt, status, dateType, "");
	}

	/**
	 * The label array and the component array are parallel, so entry i of one labels entry i of
	 * the other. The indices used by getInputComponent below and by the result UI's getters follow
	 * this order: 0 date type, 1 from, 2 to, 3 part number, 4 part type, 5 include, 6 exclude, 7
	 * state, 8 salesman, 9 project, 10 status, 11 currency, 12 product code, 13 commodity code, 14
	 * sales code, 15 account.
	 */
	public SalesOrderHomePageByDateSearchPane(Date from, Date to, String pn,
			String pt, String status, String dateType, String cID) {
		// The from picker starts on the first day of the current month, but the assignment after
		// super replaces that with the from argument.
		super(new String[] {
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.DateType"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.From"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.To"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.PartNumber"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.PartType"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.IncludeID"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ExcludeID"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.State"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Salesman"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ProjectName"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Status"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Currency"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ProductCode"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.CommodityCode"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.SalesCode"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ACCT"), },
				new JComponent[] {
						new DateTypeComboBox(new String[] {
								"SHIP DATE",
								"SO DATE",
								"ARRIVAL DATE" }),
						new JDatePicker(ClientUtil.getMonthFirstDay()),
						new JDatePicker(), new PartNumberBrowsePane(),
						new PartTypeWithAllComboBox(),
						new AddressBrowserPickPane(true),
						new AddressBrowserPickPane(true), new JTextField(),
						new JTextField(), new ProjectComboBox(),
						new GeneralStatusComboBox(new String[] { "OPEN",
								"NOT REVIEWED", "CLOSED", "CANCELLED", "ALL" }),
						new CurrencyComboBox(), new JTextField(),
						new JTextField(), new JTextField(),
						new CompanyUnitAccountPickPane(), },
				SalesUtil
						.getString("SalesOrderHomePageByDateSearchPane.2SearchSObyDate"));
		((DateTypeComboBox) getInputComponent(0)).setSelectedItem(dateType);

		((JDatePicker) this.getInputComponent(1)).setSelectedDate(from);
		((JDatePicker) this.getInputComponent(2)).setSelectedDate(to);

		((PartNumberBrowsePane) this.getInputComponent(3)).getTextField()
				.setText(pn);
		((PartTypeWithAllComboBox) this.getInputComponent(4))
				.setSelectedItem(pt);

		((AddressBrowserPickPane) this.getInputComponent(5)).setText(cID);
		((GeneralStatusComboBox) this.getInputComponent(10))
				.setSelectedItem(status);
		((ProjectComboBox) this.getInputComponent(9)).setSelectedIndex(-1);

	}

	/**
	 * Defaults to the first day of the current month, no end date, blank part number and type,
	 * OPEN status and no date type.
	 */
	public SalesOrderHomePageByDateSearchPane() {
		this(ClientUtil.getMonthFirstDay(), null, "", "", "OPEN", "");
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The anonymous subclass keeps no copy of the filters. Each getter reads the input at the
		// index it names each time it is called, so totals, rows, count and title all see the same
		// inputs.
		SalesOrderItemListUI ui = new SalesOrderItemListUI(false) {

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

			// Joins the selected include ids with commas, with no trailing separator, for example
			// {"A","B","C"} gives "A,B,C". A null or empty selection gives "".
			private String getIncludeID() {
				String[] cs = (String[]) getValue(5);
				if (cs == null || cs.length == 0) {
					return "";
				}
				String includeIds = "";
				for (int i = 0; i < cs.length; i++) {
					includeIds += cs[i];
					if (i < cs.length - 1) {
						includeIds += ",";
					}
				}
				return includeIds;
			}

			// Same join as getIncludeID, but over the exclude picker at index 6.
			private String getExcludeID() {
				String[] cs = (String[]) getValue(6);
				if (cs == null || cs.length == 0) {
					return "";
				}
				String includeIds = "";
				for (int i = 0; i < cs.length; i++) {
					includeIds += cs[i];
					if (i < cs.length - 1) {
						includeIds += ",";
					}
				}
				return includeIds;
			}

			private String getState() {
				return (String) getValue(7);
			}

			private String getSalesman() {
				return (String) getValue(8);
			}

			private String getProject() {
				return (String) getValue(9);
			}

			private String getStatus() {
				return (String) getValue(10);
			}

			private String getCurrency() {
				return (String) getValue(11);
			}

			private String getProductCode() {
				return (String) getValue(12);
			}

			private String getCommodityCode() {
				return (String) getValue(13);
			}

			private String getSalesCode() {
				return (String) getValue(14);
			}

			// The account picker value is a two-element array: element 1 is the account number and
			// element 0 is the company unit. A null value yields "".
			private String getAccountNumber() {
				return getValue(15) == null ? ""
						: ((String[]) getValue(15))[1];
			}

			private String getCompanyUnit() {
				return getValue(15) == null ? ""
						: ((String[]) getValue(15))[0];
			}

			// The hold flag passed to every server query is fixed at false here.
			private boolean getHold(){
				return false;
			}
			@Override
			public ListUIInfoPane getInfoPane() {
				return new AbstractListUIInfoPane(
						new String[] {
								PurchasingUtil
										.getString("PurchaseOrderByDateInfoPane.SubTotal"),
								SalesUtil
										.getString("SalesOrderByDateInfoPane.TotalShipped"),

								PurchasingUtil
										.getString("PurchaseOrderByDateInfoPane.TotalOpen"),
								PurchasingUtil
										.getString("PurchaseOrderByDateInfoPane.TotalTax"),
								PurchasingUtil
										.getString("PurchaseOrderByDateInfoPane.GrandTotal") },
						new String[] { "SubTotal", "totalRecOrShip",
								"totalOpen", "totalTax", "grandTotal", },
						"currency");
			}

			@Override
			public Object getInfoPaneData() throws ServerActionException {
				return SalesServerActionManager.getInstance()
						.findSoTotalByDateResults(getPartNumber(),
								getPartType(), "",
								getIncludeID(), getExcludeID(), getSalesman(),
								getStatus(), getProductCode(),
								getCommodityCode(), getProject(), getDateType(),
								getFromDate(), getToDate(), getCurrency(),
								getSalesCode(), getAccountNumber(),
								getCompanyUnit(),getHold(), getState());
			}

			@Override
			protected boolean hasInfoPane() {
				return true;
			}

			@Override
			protected String getConfFileName() {
				return "SalesOrderByDate.xml";
			}

			@SuppressWarnings("unchecked")
			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return SalesServerActionManager.getInstance()
						.findSalesOrderItemsByDate(getPartNumber(),
								getPartType(), "",
								getIncludeID(), getExcludeID(), getSalesman(),
								getStatus(), getProductCode(),
								getCommodityCode(), getProject(), getDateType(),
								getFromDate(), getToDate(), getCurrency(),
								getSalesCode(), getAccountNumber(),
								getCompanyUnit(),getHold(), getState(),
								firstIndex, maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance()
						.getSalesOrderItemsCountByDate(getPartNumber(),
								getPartType(), "",
								getIncludeID(), getExcludeID(), getSalesman(),
								getStatus(), getProductCode(),
								getCommodityCode(), getProject(), getDateType(),
								getFromDate(), getToDate(), getCurrency(),
								getSalesCode(), getAccountNumber(),
								getCompanyUnit(), getHold(),getState());

			}

			@Override
			public PrintPageEvents getPageEvent() throws Exception {
				return new PrintPageEvents(getHeaderTitle(), true) {

					@SuppressWarnings("unchecked")
					@Override
					public void onEndPage(PdfWriter writer, Document document) {
						super.onEndPage(writer, document);

						// Reads the same totals data that getTopMargin counts, so the space
						// reserved there matches the rows drawn here.
						Collection<TotalByDateResult> result = (Collection<TotalByDateResult>) getPrintTotalData();
						PdfPTable table = new PdfPTable(5);
						table.setTotalWidth(document.right()
								- document.left());
						// Header cells are centred, and the alignment is switched to right before
						// the numeric rows are added.
						table.getDefaultCell().setHorizontalAlignment(
								Element.ALIGN_CENTER);

						// first row
						table.addCell(TemplateGenerator.getPhraseFromText(
								StringUtil.removeLastColon(PurchasingUtil
										.getString("PurchaseOrderByDateInfoPane.SubTotal")),
								PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(
								StringUtil.removeLastColon(SalesUtil
										.getString("SalesOrderByDateInfoPane.TotalShipped")),
								PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(
								StringUtil.removeLastColon(PurchasingUtil
										.getString("PurchaseOrderByDateInfoPane.TotalOpen")),
								PrintConstant.TITLE_FONT_8));

						table.addCell(TemplateGenerator.getPhraseFromText(
								StringUtil.removeLastColon(PurchasingUtil
										.getString("PurchaseOrderByDateInfoPane.TotalTax")),
								PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(
								StringUtil.removeLastColon(PurchasingUtil
										.getString("PurchaseOrderByDateInfoPane.GrandTotal")),
								PrintConstant.TITLE_FONT_8));

						// one row per total
						table.getDefaultCell().setHorizontalAlignment(
								Element.ALIGN_RIGHT);
						// Each result fills exactly five cells, one full row. The grand total is
						// prefixed with its currency, for example "USD 1234.50", so results in
						// different currencies stay distinct.
						for (TotalByDateResult total : result) {
							table.addCell(TemplateGenerator.getPhraseFromText(
									ClientUtil.getNumberStringWithTwoDigits(total
											.getSubTotal()),
									PrintConstant.VALUE_FONT_8));
							table.addCell(TemplateGenerator.getPhraseFromText(
									ClientUtil
											.getNumberStringWithTwoDigits(total
													.getTotalRecOrShip()),
									PrintConstant.VALUE_FONT_8));
							table.addCell(TemplateGenerator.getPhraseFromText(
									ClientUtil.getNumberStringWithTwoDigits(total
											.getTotalOpen()),
									PrintConstant.VALUE_FONT_8));
							table.addCell(TemplateGenerator.getPhraseFromText(
									ClientUtil.getNumberStringWithTwoDigits(total
											.getTotalTax()),
									PrintConstant.VALUE_FONT_8));
							table.addCell(TemplateGenerator.getPhraseFromText(total
									.getCurrency()
									+ " "
									+ ClientUtil
											.getNumberStringWithTwoDigits(total
													.getGrandTotal()),
									PrintConstant.VALUE_FONT_8));
						}
						// Rows 0 to -1 write the whole table. The y position is the page top plus
						// the table height plus 4, which places the table in the top-margin band
						// reserved by getTopMargin.
						table.writeSelectedRows(
								0,
								-1,
								document.left(),
								document.top() + table.getTotalHeight()
										+ 4.0F,
								writer.getDirectContent());
					}

				};

			}

			@Override
			public int getTopMargin() {
				// Reserves 12 points per totals row plus one more row for the header, then adds 4.
				// For example, 2 results give 12 × 3 = 36, so the margin becomes base + 40. With
				// no results only 4 is added.
				int row = ((Collection) this.getPrintTotalData()).size();

				int move = 0;
				if (row == 0) {
					// do nothing
				} else {
					move += (12 * (row + 1));
				}
				return super.getTopMargin() + move + 4;
			}

			@SuppressWarnings("unchecked")
			@Override
			public int printTotalXLS(int currentRow, WritableSheet sheet,
					Object data, PrintJobSwingWorker worker) throws Exception {
				// The spreadsheet totals start at column 2. Sub total is at column 2, and column 3
				// is skipped. Total shipped, total open and total tax follow at columns 4, 5 and
				// 6. Grand total spans merged columns 7 and 8.
				int i = 2;
				// first row

				Collection<TotalByDateResult> result = (Collection<TotalByDateResult>) data;

				worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil
								.getString("PurchaseOrderByDateInfoPane.SubTotal")), currentRow,
						i, sheet);
				i += 2;
				worker.addXLSCell(StringUtil.removeLastColon(SalesUtil
								.getString("SalesOrderByDateInfoPane.TotalShipped")), currentRow,
						i, sheet);
				i += 1;
				worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil
								.getString("PurchaseOrderByDateInfoPane.TotalOpen")), currentRow,
						i, sheet);
				i += 1;
				worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil
								.getString("PurchaseOrderByDateInfoPane.TotalTax")), currentRow,
						i, sheet);
				i += 1;
				// Merging columns i and i+1 before writing gives the grand total, which includes
				// the currency text, a two-column cell.
				sheet.mergeCells(i, currentRow, (i + 1), currentRow);
				worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil
								.getString("PurchaseOrderByDateInfoPane.GrandTotal")), currentRow,
						i, sheet);
				// The value rows start on the row below the header row.
				currentRow = currentRow + 1;

				for (Iterator it = result.iterator(); it.hasNext();) {
					TotalByDateResult total = (TotalByDateResult) it.next();
					// The column resets to 2 for each result so the values line up under the
					// header row's columns.
					i = 2;
					// Unlike the grand total, these totals are passed to addXLSCell as they are
					// rather than as two-digit strings.
					worker.addXLSCell(total.getSubTotal(), currentRow, i, sheet);
					i += 2;

					worker.addXLSCell(total.getTotalRecOrShip(), currentRow, i,
							sheet);
					i += 1;
					worker.addXLSCell(total.getTotalOpen(), currentRow, i,
							sheet);
					i += 1;
					worker.addXLSCell(total.getTotalTax(), currentRow, i, sheet);
					i += 1;
					sheet.mergeCells(i, currentRow, (i + 1), currentRow);
					worker.addXLSCell(total.getCurrency()
							+ " "
							+ ClientUtil.getNumberStringWithTwoDigits(total
									.getGrandTotal()), currentRow, i, sheet);
					// This last increment has no effect, because the column resets at the start of
					// the next pass through the loop.
					i += 1;
					currentRow = currentRow + 1;
				}

				// Returns the first free row after the totals. For example, starting at row 10
				// with 3 results, it writes the header at 10 and values at 11 to 13, then returns
				// 14.
				return currentRow;
			}

			@Override
			public String getHeaderTitle() {
				// Builds the printed title from the base title plus a "label value" part for each
				// filter that ClientUtil.isNullObject does not treat as empty, in input order. The
				// state and commodity code filters are not included.
				String title = SalesUtil
						.getString("SalesOrderHomePageByDateSearchPane.Title");
				// The date type and status are shown through their combo boxes' display strings,
				// not as raw values.
				if (!ClientUtil.isNullObject(getDateType())) {
					title += " "
							+ SalesUtil
									.getString("SalesOrderHomePageByDateSearchPane.DateType")
							+ DateTypeComboBox.getI18nString(getDateType());
				}
				if (!ClientUtil.isNullObject(getFromDate())) {
					title += " "
							+ SalesUtil
									.getString("SalesOrderHomePageByDateSearchPane.From")
							+ ClientUtil.getDateLocalString(getFromDate());
				}
				if (!ClientUtil.isNullObject(getToDate())) {
					title += " "
							+ SalesUtil
									.getString("SalesOrderHomePageByDateSearchPane.To")
							+ ClientUtil.getDateLocalString(getToDate());
				}
				if (!ClientUtil.isNullObject(getPartNumber())) {
					title += " "
							+ SalesUtil.getString(
									"SalesOrderHomePageByDateSearchPane.PartNumber") + getPartNumber();
				}

				if (!ClientUtil.isNullObject(getPartType())) {
					title += " "
							+ SalesUtil.getString(
									"SalesOrderHomePageByDateSearchPane.PartType") + getPartType();
				}

				if (!ClientUtil.isNullObject(getIncludeID())) {
					title += " "
							+ SalesUtil
									.getString("SalesOrderHomePageByDateSearchPane.IncludeID") + getIncludeID();
				}

				if (!ClientUtil.isNullObject(getExcludeID())) {
					title += " "
							+ SalesUtil
									.getString("SalesOrderHomePageByDateSearchPane.ExcludeID") + getExcludeID();
				}

				if (!ClientUtil.isNullObject(getSalesman())) {
					title += " "
							+ SalesUtil.getString(
									"SalesOrderHomePageByDateSearchPane.Salesman") + getSalesman();
				}

				if (!ClientUtil.isNullObject(getProject())) {
					title += " "
							+ SalesUtil.getString(
									"SalesOrderHomePageByDateSearchPane.ProjectName") + getProject();
				}

				if (!ClientUtil.isNullObject(getStatus())) {
					title += " "
							+ SalesUtil.getString(
									"SalesOrderHomePageByDateSearchPane.Status")
							+ GeneralStatusComboBox.getLabelString(getStatus());
				}

				if (!ClientUtil.isNullObject(getCurrency())) {
					title += " "
							+ SalesUtil.getString(
									"SalesOrderHomePageByDateSearchPane.Currency") + getCurrency();
				}

				if (!ClientUtil.isNullObject(getProductCode())) {
					title += " "
							+ SalesUtil.getString(
									"SalesOrderHomePageByDateSearchPane.ProductCode") + getProductCode();
				}

				if (!ClientUtil.isNullObject(getSalesCode())) {
					title += " "
							+ SalesUtil.getString(
									"SalesOrderHomePageByDateSearchPane.SalesCode") + getSalesCode();
				}

				// The account part appears only when an account number is present, and is printed
				// as company unit, a dot, then the account number.
				if (!ClientUtil.isNullObject(getAccountNumber())) {
					title += " "
							+ SalesUtil.getString(
									"SalesOrderHomePageByDateSearchPane.ACCT") + getCompanyUnit() + "."
							+ getAccountNumber();
				}

				return title;
			}
		};
		return ui;
	}
}
