/*
 * Builds a search form for payment records whose numbers carry the PA prefix, and the list view
 * that runs the search against the accounting server. The constructor lays out seven labelled
 * inputs. getSearchResultUI returns an APListUI subclass whose getters read those inputs back by
 * position, so label order, component order and getter indexes must stay aligned. The count,
 * page-query and totals calls each apply the same number-prefix check, then pass the same eight
 * filters to AccountingServerActionManager. A collection of TotalByDateResult rows drives the PDF
 * page header, the extra top margin and the spreadsheet totals block.
 */
package com.obriren.bb2.gui.acc.pa;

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

public class PAHomePageByPASearchPane extends HomePageMultiRowSearchPane {

	/**
	 * The number field is prefilled with ClientUtil.getSearchPrefixWithYear("PA"), so a search run
	 * without edits is already narrowed to PA numbers.
	 */
	public PAHomePageByPASearchPane() {
		// Labels and components are parallel arrays: label i describes component i, and the
		// getters below read component i through getValue(i). The From picker starts on the first
		// day of the current month, and the status combo offers OPEN, CLOSED and ALL.
		super(new String[] { AccountingUtil.getString("APDetailUIGeneralPane.epNumber"),
				AccountingUtil.getString("APHomePageByDateSearchPane.VendorID"),
				PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Buyer"),
				AccountingUtil.getString("ARHomePageByDateSearchPane.Status"),				
				AccountingUtil.getString("APHomePageByDateSearchPane.From"),
				AccountingUtil.getString("APHomePageByDateSearchPane.To"),
				AccountingUtil.getString("APHomePageByDateSearchPane.ACCT") },				
				new JComponent[] { 
						new JTextField(),
						new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
						new JTextField(),
						new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED", "ALL"}),
						new JDatePicker(ClientUtil.getMonthFirstDay()), 
						new JDatePicker(),
						new CompanyUnitAccountPickPane()}, 
				AccountingUtil.getString("PAHomePageByEPSearchPane.SearchPA"));
		
		((JTextField) this.getInputComponent(0)).setText(ClientUtil.getSearchPrefixWithYear("PA"));
	}
	
	@Override
	public ClientUI getSearchResultUI() {

		// A new list UI is built on each call, and its getters read the current input values each
		// time they run, so the search reflects the form as it stands when the list queries.
		APListUI ui = new APListUI(false) {

			// Index 0 is the number text field.
			public String getAPNumber() {
				return (String) getValue(0);
			}

			// Index 1 is the vendor address pick pane.
			public String getVendorId() {
				return (String) getValue(1);
			}

			public String getBuyer() {
				return (String) getValue(2);
			}

			public String getStatus() {
				return (String) getValue(3);
			}

			// Indexes 4 and 5 are the From and To date pickers.
			public Date getDateFrom() {
				return (Date) getValue(4);
			}

			public Date getDateTo() {
				return (Date) getValue(5);
			}

			// Index 6 is the company-unit/account pick pane, whose value is used as a String
			// array: element 0 is the company unit and element 1 is the account number.
			private String getAccountNumber() {
				return ((String[]) getValue(6))[1];
			}

			private String getCompanyUnit() {
				return ((String[]) getValue(6))[0];
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				String apNumber = getAPNumber();
				// Only numbers with the PA prefix can match; an empty number searches all PA records.
				if (apNumber!=null && !apNumber.isEmpty() && !apNumber.startsWith("PA")) {
					return 0;
				} else {
					// An empty field is sent as the bare prefix, so the server receives "PA"
					// rather than an empty string.
					if (apNumber!=null && apNumber.isEmpty()) {
						apNumber = "PA";
					}
					return AccountingServerActionManager.getInstance().getEPCount(
							apNumber, getVendorId(), getBuyer(), getStatus(), getAccountNumber(), getCompanyUnit(), getDateFrom(), getDateTo());
				}
			}

			@Override
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				String apNumber = getAPNumber();
				if (apNumber!=null && !apNumber.isEmpty() && !apNumber.startsWith("PA")) {
					return null;
				} else {
					if (apNumber!=null && apNumber.isEmpty()) {
						apNumber = "PA";
					}
					return AccountingServerActionManager.getInstance().findEP(
							apNumber, getVendorId(), getBuyer(), getStatus(), getAccountNumber(), getCompanyUnit(), getDateFrom(), getDateTo(), firstIndex, length);
				}
			}

			@Override
			public Object getInfoPaneData() throws ServerActionException {
				String apNumber = getAPNumber();
				if (apNumber!=null && !apNumber.isEmpty() && !apNumber.startsWith("PA")) {
					return null;
				} else {					
					if (apNumber!=null && apNumber.isEmpty()) {
						apNumber = "PA";
					}
					return AccountingServerActionManager.getInstance().getEPTotal(
							apNumber, getVendorId(), getBuyer(), getStatus(), getAccountNumber(), getCompanyUnit(), getDateFrom(), getDateTo());
				}
			}
			
			@Override
			protected TTable createTable() {
				HyperElementTable table = new HyperElementTable();
				String prefix = "bb2.";
				ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
				att.add(HyperElementTable.createClientProperty(prefix + "vendorId", AccountingUtil.getString("AccountsPayableInfoVO.VendorId"), false, new VendorRenderer(), 6));
				att.add(HyperElementTable.createClientProperty(prefix + "customerAddressInfo.name", AccountingUtil.getString("AccountsPayableInfoVO.VendorName"), false, true, 30));
				att.add(HyperElementTable.createClientProperty(prefix + "apNumber", AccountingUtil.getString("APListUI.PA"), false, new APaymentRenderer(), 9));
				att.add(HyperElementTable.createClientProperty(prefix + "vendorInvoice", AccountingUtil.getString("AccountsPayableInfoVO.VendorInvoice"), false, new CenteredRenderer(), 9));
                att.add(HyperElementTable.createClientProperty(prefix + "vendorPackage", AccountingUtil.getString("AccountsPayableInfoVO.VendorShipperNumber"), false, new CenteredRenderer(), 9));
                att.add(HyperElementTable.createClientProperty(prefix + "vendorTotal", AccountingUtil.getString("AccountsPayableInfoVO.VendorTotal"), false, new NumberwithTwoRenderer(), 9));
                att.add(HyperElementTable.createClientProperty(prefix + "apNet", AccountingUtil.getString("APListUI.PANet"), false, new NumberwithTwoRenderer(), 9));
                att.add(HyperElementTable.createClientProperty(prefix + "due", AccountingUtil.getString("AccountsPayableInfoVO.Due"), false, new NumberwithTwoRenderer(), 9));
                att.add(HyperElementTable.createClientProperty(prefix + "payDate", AccountingUtil.getString("AccountsPayableInfoVO.PayDate"), false, new DateRenderer(), 9));
				att.add(HyperElementTable.createClientProperty(prefix + "poNumber", AccountingUtil.getString("AccountsPayableInfoVO.OurPO"), false, new PoRenderer(), 9));
				att.add(HyperElementTable.createClientProperty(prefix + "receiverNumber", AccountingUtil.getString("AccountsPayableInfoVO.OurRec"), false, new ReceiverRenderer(), 9));
				att.add(HyperElementTable.createClientProperty(prefix + "buyer", PurchasingUtil.getString("PurchaseOrderItemListResult.Buyer"), false, new LeftRenderer(), 9));
				att.add(HyperElementTable.createClientProperty(prefix + "debitAccount", AccountingUtil.getString("APItemListResult.ACCT"), false, new ChartOfAccountRenderer(), 8));
				att.add(HyperElementTable.createClientProperty(prefix + "companyUnitId", AccountingUtil.getString("InvoiceItemListResult.CompanyUnit"), false, new CompanyUnitRenderer(), 8));
				att.add(HyperElementTable.createClientProperty(prefix + "status", AccountingUtil.getString("AccountsReceivableInfoVO.Status"), false, new StatusRenderer(), 9));
				// The attributes are registered for BB2Node, so only BB2Node rows get these
				// columns.
				table.registerElementClassAttributes(BB2Node.class, att);
				
				// This runs after registration, once the column attributes are in place.
				table.initExtendColumn();
				return table;
			}
			
			@Override
			public String getHeaderTitle() {
				String title = "AP";
				if (!ClientUtil.isNullObject(getAPNumber())) {
					title = title
							+ " "
							+ AccountingUtil
									.getString("APDetailUIGeneralPane.epNumber")
							+ " " + getAPNumber();
				}
				if (!ClientUtil.isNullObject(getVendorId())) {
					title = title
							+ " "
							+ AccountingUtil
									.getString("APHomePageByDateSearchPane.VendorID")
							+ " " + getVendorId();
				}
				if (!ClientUtil.isNullObject(getBuyer())) {
					title = title
							+ " "
							+ PurchasingUtil
									.getString("PurchaseOrderHomePageByDateSearchPane.Buyer")
							+ " " + getBuyer();
				}
				if (!ClientUtil.isNullObject(getStatus())) {
					title = title
							+ " "
							+ AccountingUtil
									.getString("ARHomePageByDateSearchPane.Status")
							+ " " + getStatus();
				}
				if (!ClientUtil.isNullObject(getDateFrom())) {
					title = title
							+ " "
							+ AccountingUtil
									.getString("APHomePageByDateSearchPane.From")
							+ " "
							+ ClientUtil.getDateLocalString(getDateFrom());
				}
				if (!ClientUtil.isNullObject(getDateTo())) {
					title = title
							+ " "
							+ AccountingUtil
									.getString("APHomePageByDateSearchPane.To")
							+ " " + ClientUtil.getDateLocalString(getDateTo());
				}

				return title;
			}
			
			@Override
			public ListUIInfoPane getInfoPane() {
				return new AbstractListUIInfoPane(new String[] {
						PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal"),
						SalesUtil.getString("QuoteByDateInfoPane.TotalDiscount"),
						PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax"),
						PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal") },
						new String[] { "SubTotal", "totalDiscount", "totalTax", "grandTotal" },
						"currency");
			}
			
			@Override
			protected boolean hasInfoPane() {
				return true;
			}
			
			@Override
			public PrintPageEvents getPageEvent() throws Exception {

				// The printed page header uses the same title as the screen header.
				return new PrintPageEvents(getHeaderTitle(), true) {
					
					@Override
					public void onEndPage(PdfWriter writer, Document document) {
						
						super.onEndPage(writer, document);
						Collection<TotalByDateResult> result = (Collection) getPrintTotalData();
						// Four columns match the four total labels: the first row holds centred
						// labels, then one right-aligned row follows per total.
						PdfPTable table = new PdfPTable(4);
						table.setTotalWidth(document.right() - document.left());
						table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal")), PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(SalesUtil.getString("QuoteByDateInfoPane.TotalDiscount")), PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax")), PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")), PrintConstant.TITLE_FONT_8));						
						table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
						for (TotalByDateResult total : result) {
							table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getSubTotal()), PrintConstant.VALUE_FONT_8));
							table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalDiscount()), PrintConstant.VALUE_FONT_8));
							table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax()), PrintConstant.VALUE_FONT_8));
							// The grand total is prefixed with its currency, so rows for different
							// currencies stay distinguishable.
							table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()), PrintConstant.VALUE_FONT_8));
							
						}
						// Rows 0 to -1 means all rows. The y value places the table's bottom edge
						// 4 points above document.top(), inside the space that getTopMargin adds.
						table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 4, writer.getDirectContent());

					}
				};
			}

			@Override
			public int getTopMargin() {
				// Each total row adds 12 points, plus one row for the labels. For example, two
				// currency totals give 12 * 3 = 36, and the method returns the base margin plus
				// 40. With no totals, only 4 is added.
				int row = ((Collection) getPrintTotalData()).size();
				int move = 0;
				if (row != 0) {
					// one header row plus one row per currency total
					move += 12 * (row + 1);
				}
				return super.getTopMargin() + move + 4;
			}

			@Override
			public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception {

				Collection result = (Collection) data;
				int i = 2;
				worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal")), currentRow, i, sheet);
				i++;
				worker.addXLSCell(StringUtil.removeLastColon(SalesUtil.getString("QuoteByDateInfoPane.TotalDiscount")), currentRow, i, sheet);
				i++;
				worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax")), currentRow, i, sheet);
				i++;
				worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")), currentRow, i, sheet);								
				currentRow++;
				TotalByDateResult total ;
				// Each row restarts at column 2 so its values sit under the labels.
				for (Iterator it = result.iterator(); it.hasNext();) {
					total = (TotalByDateResult) it.next();
					i = 2;
					// Subtotal, discount and tax are passed as values. The grand total is passed
					// as text because it carries the currency prefix.
					worker.addXLSCell(total.getSubTotal(), currentRow, i, sheet);
					i++;
					worker.addXLSCell(total.getTotalDiscount(), currentRow, i, sheet);
					i++;
					worker.addXLSCell(total.getTotalTax(), currentRow, i, sheet);
					i++;
					worker.addXLSCell(total.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()), currentRow, i, sheet);
					i++;
					currentRow++;
				}

				return currentRow;
			}
		};

		return ui;
	}
}
