/*
 * Search pane for EP records that collects seven filters and returns a list UI that queries, shows
 * and prints the matching records. The constructor builds the filter inputs. getSearchResultUI
 * returns an anonymous APListUI whose getters read those inputs by position. Its count, page and
 * total queries go to AccountingServerActionManager only when the number filter is null or starts
 * with "EP". It also defines the table columns, a header title built from the active filters, a
 * totals info pane, and the totals block for PDF and XLS output, which must stay in step with
 * getTopMargin.
 */
package com.obriren.bb2.gui.acc.ep;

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
import com.obriren.bb2.gui.acc.ap.APListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.homepage.AbstractListUIInfoPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.swing.renderer.APaymentRenderer;
import com.obriren.bb2.gui.swing.renderer.ChartOfAccountRenderer;
import com.obriren.bb2.gui.swing.renderer.CompanyUnitRenderer;
import com.obriren.bb2.gui.swing.renderer.PoRenderer;
import com.obriren.bb2.gui.swing.renderer.ReceiverRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class EPHomePageByEPSearchPane extends HomePageMultiRowSearchPane {
	public EPHomePageByEPSearchPane() {
		// Labels and components are paired by array position: 0 number, 1 vendor, 2 buyer, 3
		// status, 4 from, 5 to, 6 account. The getters in getSearchResultUI read values by these
		// same indices, so reordering either array without updating them breaks every query. The
		// "from" picker defaults to ClientUtil.getMonthFirstDay(); the "to" picker has no date
		// given.
		super(new String[] {
				AccountingUtil.getString("APDetailUIGeneralPane.epNumber"),
				AccountingUtil.getString("APHomePageByDateSearchPane.VendorID"),
				PurchasingUtil
						.getString("PurchaseOrderHomePageByDateSearchPane.Buyer"),
				AccountingUtil
						.getString("ARHomePageByDateSearchPane.Status"),
				AccountingUtil
						.getString("APHomePageByDateSearchPane.From"),
				AccountingUtil.getString("APHomePageByDateSearchPane.To"),
				AccountingUtil.getString("APHomePageByDateSearchPane.ACCT") },
				new JComponent[] { new JTextField(),
						new AddressBrowserPickPane(
								Constant.CVAddressType.VENDOR),
						new JTextField(),
						new GeneralStatusComboBox(new String[] { "OPEN",
								"WriteOffed", "CLOSED", "ALL" }),
						new JDatePicker(ClientUtil.getMonthFirstDay()),
						new JDatePicker(), new CompanyUnitAccountPickPane() },
				AccountingUtil.getString("EPHomePageByEPSearchPane.SearchPayable"));
		((JTextField) getInputComponent(0)).setText(ClientUtil
				.getSearchPrefixWithYear("EP"));
	}

	public ClientUI getSearchResultUI() {
		// Each getter below casts getValue at the index that matches the constructor's input
		// order; the casts assume the component at that index yields that type.
		APListUI ui = new APListUI(false) {

			public String getAPNumber() {
				return (String) getValue(0);
			}

			public String getVendorId() {
				return (String) getValue(1);
			}

			public String getBuyer() {
				return (String) getValue(2);
			}

			public String getStatus() {
				return (String) getValue(3);
			}

			public Date getDateFrom() {
				return (Date) getValue(4);
			}

			public Date getDateTo() {
				return (Date) getValue(5);
			}

			// The account picker's value is a String array: element 1 is taken as the account
			// number and element 0 as the company unit.
			private String getAccountNumber() {
				return ((String[]) getValue(6))[1];
			}

			private String getCompanyUnit() {
				return ((String[]) getValue(6))[0];
			}

			// Asks the server for a count only when the number is null or begins with "EP"; any
			// other number, e.g. "AP123" or an empty string, returns 0 without a server call.
			public int getTotalCount() throws ServerActionException {
				String apNumber = getAPNumber();
				if (apNumber == null || apNumber.startsWith("EP"))
					return AccountingServerActionManager.getInstance()
							.getEPCount(
									getAPNumber(),
									getVendorId(),
									getBuyer(),
									getStatus(),
									getAccountNumber(),
									getCompanyUnit(),
									getDateFrom(),
									getDateTo());
				return 0;
			}

			// Same guard as getTotalCount. firstIndex and length select the page window passed to
			// findEP; a number not starting with "EP" gives null instead of a collection.
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				String apNumber = getAPNumber();
				if (apNumber == null || apNumber.startsWith("EP"))
					return AccountingServerActionManager.getInstance()
							.findEP(
									getAPNumber(),
									getVendorId(),
									getBuyer(),
									getStatus(),
									getAccountNumber(),
									getCompanyUnit(),
									getDateFrom(),
									getDateTo(),
									firstIndex,
									length);
				return null;
			}
			@Override
			public Object getInfoPaneData() throws ServerActionException{
				String apNumber = getAPNumber();
				if (apNumber == null || apNumber.startsWith("EP"))
					return AccountingServerActionManager.getInstance().getEPTotal(getAPNumber(),
							getVendorId(),
							getBuyer(),
							getStatus(),getAccountNumber(),getCompanyUnit(),getDateFrom(),getDateTo());
				return null;
			}
			// Each column is bound to a property path made of "bb2." plus a field name. It has a
			// localized header, a renderer and an integer argument. Columns appear in the order
			// they are added to the list.
			protected TTable createTable() {
				HyperElementTable table = new HyperElementTable();

				// Dynamic Creating Column
				String prefix = "bb2.";
				ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();

				att.add(HyperElementTable.createClientProperty(prefix + "vendorId",
						AccountingUtil.getString("AccountsPayableInfoVO.VendorId"), false, new VendorRenderer(), 6));

				att.add(HyperElementTable.createClientProperty(prefix + "customerAddressInfo.name",
						AccountingUtil.getString("AccountsPayableInfoVO.VendorName"), false, true, Integer.valueOf(30)));

				att.add(HyperElementTable.createClientProperty(prefix + "apNumber",
						AccountingUtil.getString("APListUI.EP"), false, new APaymentRenderer(), Integer.valueOf(9)));

				att.add(HyperElementTable.createClientProperty(prefix + "vendorInvoice",
						AccountingUtil.getString("AccountsPayableInfoVO.VendorInvoice"), false, new CenteredRenderer(),
						Integer.valueOf(9)));

				att.add(HyperElementTable.createClientProperty(prefix + "vendorPackage",
						AccountingUtil.getString("AccountsPayableInfoVO.VendorShipperNumber"), false,
						new CenteredRenderer(), Integer.valueOf(9)));

				att.add(HyperElementTable.createClientProperty(prefix + "vendorTotal",
						AccountingUtil.getString("AccountsPayableInfoVO.VendorTotal"), false,
						new NumberwithTwoRenderer(), Integer.valueOf(9)));

				att.add(HyperElementTable.createClientProperty(prefix + "apNet",
						AccountingUtil.getString("APListUI.EPNet"), false, new NumberwithTwoRenderer(),
						Integer.valueOf(9)));

				att.add(HyperElementTable.createClientProperty(prefix + "due",
						AccountingUtil.getString("AccountsPayableInfoVO.Due"), false, new NumberwithTwoRenderer(),
						Integer.valueOf(9)));

				att.add(HyperElementTable.createClientProperty(prefix + "payDate",
						AccountingUtil.getString("AccountsPayableInfoVO.PayDate"), false, new DateRenderer(),
						Integer.valueOf(9)));

				att.add(HyperElementTable.createClientProperty(prefix + "poNumber",
						AccountingUtil.getString("AccountsPayableInfoVO.OurPO"), false, new PoRenderer(),
						Integer.valueOf(9)));

				att.add(HyperElementTable.createClientProperty(prefix + "receiverNumber",
						AccountingUtil.getString("AccountsPayableInfoVO.OurRec"), false, new ReceiverRenderer(),
						Integer.valueOf(9)));

				att.add(HyperElementTable.createClientProperty(prefix + "buyer",
						PurchasingUtil.getString("PurchaseOrderItemListResult.Buyer"), false, new LeftRenderer(),
						Integer.valueOf(9)));

				att.add(HyperElementTable.createClientProperty(prefix + "debitAccount",
						AccountingUtil.getString("APItemListResult.ACCT"), false, new ChartOfAccountRenderer(),
						Integer.valueOf(8)));

				att.add(HyperElementTable.createClientProperty(prefix + "companyUnitId",
						AccountingUtil.getString("InvoiceItemListResult.CompanyUnit"), false, new CompanyUnitRenderer(),
						Integer.valueOf(8)));

				// Status
				att.add(HyperElementTable.createClientProperty(prefix + "status",
						AccountingUtil.getString("AccountsReceivableInfoVO.Status"), false, new StatusRenderer(), 9));

				// The attribute list is registered for BB2Node elements before initExtendColumn is
				// called, so the columns exist when the table is set up.
				table.registerElementClassAttributes(BB2Node.class, att);

				table.initExtendColumn();
				return table;
			}

			// Starts from "AP" and appends a label and value for each filter that
			// ClientUtil.isNullObject does not reject. For example, with only vendor "V1" set, the
			// title is "AP", the vendor label, then "V1". The account and company-unit filter is
			// never added to the title.
			public String getHeaderTitle() {
				String title = "AP";

				if (!ClientUtil.isNullObject(getAPNumber()))
					title += " "
							+ AccountingUtil.getString("APDetailUIGeneralPane.epNumber") + " "
							+ getAPNumber();
				if (!ClientUtil.isNullObject(getVendorId()))
					title += " "
							+ AccountingUtil.getString("APHomePageByDateSearchPane.VendorID") + " "
							+ getVendorId();
				if (!ClientUtil.isNullObject(getBuyer()))
					title += " "
							+ PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Buyer") + " "
							+ getBuyer();
				if (!ClientUtil.isNullObject(getStatus()))
					title += " "
							+ AccountingUtil.getString("ARHomePageByDateSearchPane.Status") + " "
							+ getStatus();
				if (!ClientUtil.isNullObject(getDateFrom()))
					title += " "
							+ AccountingUtil.getString("APHomePageByDateSearchPane.From")
							+ " "
							+ ClientUtil.getDateLocalString(getDateFrom());
				if (!ClientUtil.isNullObject(getDateTo()))
					title += " "
							+ AccountingUtil.getString("APHomePageByDateSearchPane.To") + " "
							+ ClientUtil.getDateLocalString(getDateTo());
				return title;
			}

			// The label array and the key array are paired by position: SubTotal, totalDiscount,
			// totalTax, grandTotal, grouped by "currency".
			public ListUIInfoPane getInfoPane() {

				return new AbstractListUIInfoPane(new String[] {
						PurchasingUtil
								.getString("PurchaseOrderByDateInfoPane.SubTotal"),
						SalesUtil
								.getString("QuoteByDateInfoPane.TotalDiscount"),
						PurchasingUtil
								.getString("PurchaseOrderByDateInfoPane.TotalTax"),
						PurchasingUtil
								.getString("PurchaseOrderByDateInfoPane.GrandTotal") },
						new String[] { "SubTotal", "totalDiscount",
								"totalTax", "grandTotal" }, "currency");
			}

			protected boolean hasInfoPane() {
				return true;
			}

			// The page title comes from getHeaderTitle. After the default end-of-page work, each
			// page gets a four-column totals table. Its header row holds the labels with the
			// trailing colon removed and is centered. It is followed by one right-aligned row per
			// TotalByDateResult.
			public PrintPageEvents getPageEvent() throws Exception {
				return new PrintPageEvents(getHeaderTitle(), true) {
					
					public void onEndPage(PdfWriter writer, Document document) {
						super.onEndPage(writer, document);
						// The cast assumes getPrintTotalData returns a collection of
						// TotalByDateResult, as delivered by getInfoPaneData.
						Collection<TotalByDateResult> result = (Collection<TotalByDateResult>) getPrintTotalData();
						PdfPTable table = new PdfPTable(4);
						table.setTotalWidth(document.right()
								- document.left());
						table.getDefaultCell().setHorizontalAlignment(
								Element.ALIGN_CENTER);
						table.addCell(TemplateGenerator
								.getPhraseFromText(
										StringUtil.removeLastColon(PurchasingUtil
												.getString("PurchaseOrderByDateInfoPane.SubTotal")),
										PrintConstant.TITLE_FONT_8));
						table
								.addCell(TemplateGenerator
										.getPhraseFromText(
												StringUtil.removeLastColon(SalesUtil
														.getString("QuoteByDateInfoPane.TotalDiscount")),
												PrintConstant.TITLE_FONT_8));
						table
								.addCell(TemplateGenerator
										.getPhraseFromText(
												StringUtil.removeLastColon(PurchasingUtil
														.getString("PurchaseOrderByDateInfoPane.TotalTax")),
												PrintConstant.TITLE_FONT_8));
						table
								.addCell(TemplateGenerator
										.getPhraseFromText(
												StringUtil.removeLastColon(PurchasingUtil
														.getString("PurchaseOrderByDateInfoPane.GrandTotal")),
												PrintConstant.TITLE_FONT_8));

						table.getDefaultCell().setHorizontalAlignment(
								Element.ALIGN_RIGHT);
						for (Iterator it = result.iterator(); it.hasNext();) {
							TotalByDateResult total = (TotalByDateResult) it
									.next();
							table
									.addCell(TemplateGenerator
											.getPhraseFromText(
													ClientUtil
															.getNumberStringWithTwoDigits(total
																	.getSubTotal()),
													PrintConstant.VALUE_FONT_8));
							table
									.addCell(TemplateGenerator
											.getPhraseFromText(
													ClientUtil
															.getNumberStringWithTwoDigits(total
																	.getTotalDiscount()),
													PrintConstant.VALUE_FONT_8));
							table
									.addCell(TemplateGenerator
											.getPhraseFromText(
													ClientUtil
															.getNumberStringWithTwoDigits(total
																	.getTotalTax()),
													PrintConstant.VALUE_FONT_8));
							// The grand total cell is the only one prefixed with its currency, so
							// rows in different currencies can be told apart.
							table
									.addCell(TemplateGenerator
											.getPhraseFromText(
													total.getCurrency()
															+ " "
															+ ClientUtil
																	.getNumberStringWithTwoDigits(total
																			.getGrandTotal()),
													PrintConstant.VALUE_FONT_8));
						}

						// Writes all rows (0 to -1) with the table's bottom 4 units above
						// document.top(), into the band that getTopMargin adds to the top margin.
						table.writeSelectedRows(0, -1, document.left(),
								document.top() + table.getTotalHeight()
										+ 4.0F,
								writer.getDirectContent());
					}
				};
			}

			// Reserves 12 units per totals row plus one for the header row, then 4 more. For
			// example, two result rows give 12 * 3 + 4 = 40 units above the base margin. An empty
			// result reserves only 4.
			public int getTopMargin() {// row include title
				int row = ((Collection<TotalByDateResult>) getPrintTotalData())
						.size();
				int move = 0;
				// The 12-unit step for the header row is only added when at least one total row
				// exists.
				if (row != 0)
					move += 12 * (row + 1);

				return super.getTopMargin() + move
						+ 4;
			}

			// Writes the totals block into the sheet starting at column 2. The header labels go on
			// currentRow, then one row per TotalByDateResult. The method returns the next free
			// row. For example, currentRow 10 with two results gives headers on 10, data on 11 and
			// 12, and a return of 13.
			@Override
			public int printTotalXLS(int currentRow, WritableSheet sheet,
					Object data, PrintJobSwingWorker worker) throws Exception {
				Collection<TotalByDateResult> result = (Collection<TotalByDateResult>) data;
				int i = 2;
				worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil
						.getString("PurchaseOrderByDateInfoPane.SubTotal")),
						currentRow, i, sheet);
				i++;
				worker
						.addXLSCell(
								StringUtil.removeLastColon(SalesUtil
										.getString("QuoteByDateInfoPane.TotalDiscount")),
								currentRow, i, sheet);
				i++;
				worker
						.addXLSCell(StringUtil.removeLastColon(PurchasingUtil
								.getString("PurchaseOrderByDateInfoPane.TotalTax")),
								currentRow, i, sheet);
				i++;
				worker
						.addXLSCell(StringUtil.removeLastColon(PurchasingUtil
								.getString("PurchaseOrderByDateInfoPane.GrandTotal")),
								currentRow, i, sheet);

				currentRow++;
				for (Iterator it = result.iterator(); it.hasNext();) {
					TotalByDateResult total = (TotalByDateResult) it.next();
					// Column index resets to 2 for each row so the values line up under the four
					// headers.
					i = 2;
					// Sub total, discount and tax are passed as their raw values. The grand total
					// is passed as a string of currency plus the two-decimal number, matching the
					// PDF cell.
					worker.addXLSCell(total.getSubTotal(), currentRow, i, sheet);
					i++;
					worker.addXLSCell(total.getTotalDiscount(), currentRow, i,
							sheet);
					i++;
					worker.addXLSCell(total.getTotalTax(), currentRow, i, sheet);
					i++;
					worker.addXLSCell(total.getCurrency()
							+ " "
							+ ClientUtil.getNumberStringWithTwoDigits(total
									.getGrandTotal()), currentRow, i, sheet);
					i++;
					currentRow++;
				}
				return currentRow;
			}
		};
		return ui;
	}
}
