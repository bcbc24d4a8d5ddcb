/*
 * Builds a home-page search form for sales tax over a shipped-date range and turns its four inputs
 * into a paged sales-tax list. getSearchResultUI returns an anonymous ARSalesTaxListUI whose
 * accessors re-read the form on every call. As a result, the count, page queries, info-pane
 * totals, printed header and exported title all use the current From, To, report type and
 * credit-memo flag. Printing adds a page event that draws a centered date-range title and a
 * per-currency totals table in the top margin. Spreadsheet export appends a totals block starting
 * at column 7.
 */
package com.obriren.bb2.gui.acc.ar;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.AccountingTotalMoneyResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.SalesTaxReportTypeComboBox;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import jxl.write.WritableSheet;

public class ARHomePageSearchSalesTaxByShippedDate extends HomePageMultiRowSearchPane {

	/**
	 * The label array and component array are parallel: position 0 is the From picker preset to
	 * the first day of the current month, 1 the To picker, 2 the report type combo box and 3 the
	 * credit-memo checkbox. The getValue indexes used below depend on this order.
	 */
	public ARHomePageSearchSalesTaxByShippedDate() {
		super(new String[] { AccountingUtil.getString("ARHomepageSearchSalesTaxByShippedDate.From"),
						AccountingUtil.getString("ARHomepageSearchSalesTaxByShippedDate.To"),
						AccountingUtil.getString("ARHomepageSearchSalesTaxByShippedDate.ReportType"),
						AccountingUtil.getString("ARHomepageSearchSalesTaxByShippedDate.IncludeCM") },
				new JComponent[] { new JDatePicker(ClientUtil.getMonthFirstDay()),
						new JDatePicker(), new SalesTaxReportTypeComboBox(),
						new JCheckBox() },
				AccountingUtil.getString("ARHomepageSearchSalesTaxByShippedDate.2SearchSalesTax"));
	}

	public ClientUI getSearchResultUI() {
		ClientUI ui = new ARSalesTaxListUI() {
			final Date getFromDate() {
				return (Date) getValue(0);
			}

			final Date getToDate() {
				return (Date) getValue(1);
			}
			
			private String getReportType() {
				return (String) getValue(2);
			}
			
			private boolean getIncludeCM() {
				// The checkbox value is cast to Boolean and unboxed to the primitive return type.
				return (Boolean) getValue(3);
			}

			// Passes the same four filters as queryFromServer, so the row count matches the pages
			// that will be requested.
			public int getTotalCount() throws ServerActionException {
				int i = AccountingServerActionManager.getInstance()
						.getSalesTaxByDateCount(getFromDate(), getToDate(), getReportType(), getIncludeCM());
				return i;
			}

			// The empty orderBy adds no order by clause, on every query; only the paging window
			// changes between calls.
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				Collection result = AccountingServerActionManager.getInstance()
						.findSalesTaxByDate(getFromDate(), getToDate(), "", getReportType(), getIncludeCM(), firstIndex, length);
				return result;
			}

			// Fetches totals for the same four filters through findSalesTaxTotalMoneyByDate, to
			// feed the info pane.
			public Object getInfoPaneData() throws ServerActionException {
				return AccountingServerActionManager.getInstance()
						.findSalesTaxTotalMoneyByDate(getFromDate(), getToDate(), getReportType(), getIncludeCM());
			}

			// Reserves 150 points above the body, so onEndPage can draw the title and the totals
			// table over document.top().
			public int getTopMargin() {
				return 150;
			}

			public PrintPageEvents getPageEvent() throws Exception {
				PrintPageEvents event = new PrintPageEvents(null, true) {
					// Runs after the base page-end handling on each page, so the title and totals
					// repeat on every page. The onEndPage signature declares no checked
					// exceptions, so failures are caught and reported through
					// ClientUtil.showException instead of rethrown.
					public void onEndPage(PdfWriter writer, Document document) {
						super.onEndPage(writer, document);
						Font font = PrintConstant.TITLE_FONT_EN_12;
						String title = AccountingUtil.getString("ARHomepageSearchSalesTaxByShippedDate.SalesTaxReportfrom")
								+ " "
								+ ClientUtil.getDateLocalString(getFromDate())
								+ " "
								+ AccountingUtil.getString("ARHomepageSearchSalesTaxByShippedDate.to")
								+ "  "
								+ ClientUtil.getDateLocalString(getToDate());
						try {
							PdfContentByte cb = writer.getDirectContent();

							// The title is measured at 12 points to size a template 12 points
							// tall. The template is placed at x = (right - width) / 2: for right =
							// 560 and width 200 that is 180, with its bottom 90 points below the
							// page top.
							float dateLen2 = font.getBaseFont().getWidthPoint(
									title, 12);
							PdfTemplate header2 = cb.createTemplate(dateLen2,
									12);
							cb.addTemplate(header2, (document.right() - dateLen2) / 2,
									document.getPageSize().height() - 90);
							header2.beginText();
							header2.setTextMatrix(0, 4);

							TemplateGenerator.showText(header2, title,
									11);
							header2.endText();
							//print totals
							PdfPTable table = new PdfPTable(4);
							// writeSelectedRows needs an absolute table width, so the table is
							// given the full body width between the left and right margins.
							table.setTotalWidth(document.right() - document.left());
							table.getDefaultCell().setHorizontalAlignment(
									Element.ALIGN_CENTER);
							// Sub Total, Total Discount, Total Tax, Grand Total
							table.addCell(TemplateGenerator.getPhraseFromText(
									StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal")),
									PrintConstant.TITLE_FONT_8));
							table.addCell(TemplateGenerator.getPhraseFromText(
									StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalDiscount")),
									PrintConstant.TITLE_FONT_8));
							table.addCell(TemplateGenerator.getPhraseFromText(
									StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalTax")),
									PrintConstant.TITLE_FONT_8));
							table.addCell(TemplateGenerator.getPhraseFromText(
									StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.GrandTotal")),
									PrintConstant.TITLE_FONT_8));
							// The header row always holds the four labels. A data row follows only
							// for RMB or USD totals, compared case-insensitively, so other
							// currencies are left off the printed page although printTotalXLS
							// exports them all.
							Collection<AccountingTotalMoneyResult> result = (Collection) getPrintTotalData();
							if (result != null && result.size() > 0) {
								table.getDefaultCell().setHorizontalAlignment(
										Element.ALIGN_RIGHT);
								for (AccountingTotalMoneyResult total : result) {
									String currency = total.getCurrency();
									// only RMB and USD totals are printed
									if ("rmb".equalsIgnoreCase(currency)
											|| "usd".equalsIgnoreCase(currency)) {
										//sub total
										table.addCell(TemplateGenerator.getPhraseFromText(
												total.getCurrency()
														+ " "
														+ ClientUtil
																.getNumberStringWithTwoDigits(total.getUnitTotal()),
												PrintConstant.VALUE_FONT_8));
										//total discount
										table.addCell(TemplateGenerator.getPhraseFromText(
												total.getCurrency()
														+ " "
														+ ClientUtil
																.getNumberStringWithTwoDigits(total.getDiscountTotal()),
												PrintConstant.VALUE_FONT_8));
										//total tax
										table.addCell(TemplateGenerator.getPhraseFromText(
												total.getCurrency()
														+ " "
														+ ClientUtil
																.getNumberStringWithTwoDigits(total.getTotalTax()),
												PrintConstant.VALUE_FONT_8));
										//grand total
										table.addCell(TemplateGenerator.getPhraseFromText(
												total.getCurrency()
														+ " "
														+ ClientUtil
																.getNumberStringWithTwoDigits(total.getGrandTotal()),
												PrintConstant.VALUE_FONT_8));
									}
								}
							}
							// Rows 0 through -1 mean every row. The y value is the table's top
							// edge, so adding its total height plus 10 leaves its bottom 10 points
							// above document.top().
							table.writeSelectedRows(0, -1, document.left(),
									document.top() + table.getTotalHeight() + 10, writer
											.getDirectContent());
						} catch (Exception ce) {
							ClientUtil.showException(ce);
						}
					}
				};
				return event;
			}

			// Writes the totals block starting at column 7: a header row one below the row passed
			// in, then one row per total, every currency included. It returns the next free row;
			// for currentRow 20 and two totals, headers land on 21, totals on 22 and 23, and 24 is
			// returned.
			public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception {
				Collection result = (Collection) data;
				int i = 7;
				currentRow++;
				worker.addXLSCell(
						StringUtil.removeLastColon(AccountingUtil.getString("APHomePageByDateSearchPane.Currency")),
						currentRow, i++, sheet);
				// Sub Total, Total Discount, Total Tax, Grand Total
				worker.addXLSCell(
						StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal")),
						currentRow, i++, sheet);
				worker.addXLSCell(
						StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalDiscount")),
						currentRow, i++, sheet);
				worker.addXLSCell(
						StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalTax")),
						currentRow, i++, sheet);
				worker.addXLSCell(
						StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.GrandTotal")),
						currentRow, i++, sheet);
				currentRow++;
				Iterator it = result.iterator();
				while(it.hasNext()){
					AccountingTotalMoneyResult total = (AccountingTotalMoneyResult) it.next();
					// Resets the column for each total, so every row lines up under the five
					// headers in columns 7 to 11.
					i = 7;
					worker.addXLSCell(
							StringUtil.removeLastColon(total.getCurrency()),
							currentRow, i++, sheet);
					// Sub total, discount and tax go in as the raw values, while the grand total
					// below is first formatted to two decimals as text.
					worker.addXLSCell(total.getUnitTotal(), currentRow, i++, sheet);
					worker.addXLSCell(total.getDiscountTotal(), currentRow, i++, sheet);
					worker.addXLSCell(total.getTotalTax(), currentRow, i++, sheet);
					worker
							.addXLSCell(
									StringUtil
											.removeLastColon(ClientUtil
													.getNumberStringWithTwoDigits(total
															.getGrandTotal())),
									currentRow, i++, sheet);
					currentRow++;
				}
				return currentRow;
			}

			// Uses the same wording as the printed page title, built from the current date
			// pickers.
			public String getHeaderTitle() {
				return AccountingUtil.getString("ARHomepageSearchSalesTaxByShippedDate.SalesTaxReportfrom")
				+ " "
				+ ClientUtil.getDateLocalString(getFromDate())
				+ " "
				+ AccountingUtil.getString("ARHomepageSearchSalesTaxByShippedDate.to")
				+ "  "
				+ ClientUtil.getDateLocalString(getToDate());
			}
			
		};
		return ui;
	}

}
