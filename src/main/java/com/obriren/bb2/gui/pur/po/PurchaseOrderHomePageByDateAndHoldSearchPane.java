/*
 * Provides a home-page search for purchase-order items over a date range plus further criteria,
 * including a hold flag, and shows the matches with money totals. The constructor pairs each label
 * with an input component by position. getSearchResultUI returns an anonymous
 * PurchaseOrderItemListUI whose private getters read those inputs by the same index, and the page
 * query, item count and totals calls all pass the same sixteen filter values. The totals are also
 * drawn above the body of each PDF page, with the top margin grown to fit them, and written as
 * rows into Excel exports.
 */
package com.obriren.bb2.gui.pur.po;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.Constant;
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
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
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

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

public class PurchaseOrderHomePageByDateAndHoldSearchPane extends HomePageMultiRowSearchPane {

	public PurchaseOrderHomePageByDateAndHoldSearchPane() {
		// Labels and components are parallel arrays: position n in one belongs to position n in
		// the other, and getValue(n) in the result UI reads that component, so reordering either
		// array means updating the getters below. The From picker starts at
		// ClientUtil.getMonthFirstDay().
		super(new String[] {
				PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.DateType"),
				PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.From"),
				PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.To"),
				PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.PartNumber"),
				PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.PartType"),
				PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.ShipToID"),
				PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.VendorID"),
				PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Project"),
				PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Requester"),
				PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Buyer"),
				PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.RelateDoc"),
				PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Currency"),
				PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Status"),
				PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.ACCT"),
				PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.hold") }, new JComponent[] {
				new DateTypeComboBox(new String[] { "PO DATE", "ARRIVAL DATE", "SHIP DATE" }),
				new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(),
				new JTextField(), new AddressBrowserPickPane(Constant.CVAddressType.VENDOR), new ProjectComboBox(), new JTextField(),
				new JTextField() , new JTextField() , new CurrencyComboBox(),
				new GeneralStatusComboBox(new String [] { "OPEN", "CLOSED", "NOT APPROVED", "ALL" } ), new CompanyUnitAccountPickPane(),  new JCheckBox() 
				}, PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.2SearchPObyDate"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// Each getter calls getValue when it is used rather than capturing values when the UI is
		// built, so count, page, totals and title queries read the inputs as they are at each
		// call.
		final PurchaseOrderItemListUI ui = new PurchaseOrderItemListUI(false) {
			{
				getOperationPane().deleteQuickSearchPane();
			}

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

			private String getShipTo() {
				return (String) getValue(5);
			}

			private String getVendorID() {
				return (String) getValue(6);
			}

			private String getProject() {
				return (String) getValue(7);
			}
			private String getRequester() {
				return (String) getValue(8);
			}
			private String getBuyer() {
				return (String) getValue(9);
			}
			private String getRelatedDoc() {
				return (String) getValue(10);
			}
			private String getCurrency() {
				return (String) getValue(11);
			}
			private String getStatus() {
				return (String) getValue(12);
			}
			private String getAccountNumber() {
				// Component 13 yields a String array: element 0 is passed as the company unit and
				// element 1 as the account number.
				return ((String[])getValue(13))[1];
			}
			private String getCompanyUnit() {
				return ((String[])getValue(13))[0];
			}
			
			private boolean getHold() {
				// The cast to Boolean and unboxing require component 14 to yield a non-null
				// Boolean.
				return (Boolean)getValue(14);
			}
			// The five labels line up by position with the five property names, and currency names
			// the currency property; the PDF header and the Excel totals below repeat the same
			// five columns in the same order.
			public ListUIInfoPane getInfoPane() {
				return new AbstractListUIInfoPane(new String[] { PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal"),
						PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalReceived"),
						PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalOpen"),
						PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax"),
						PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal") },
						new String[] { "subTotal", "totalRecOrShip", "totalOpen", "totalTax", "grandTotal" }, "currency");
			}

			@SuppressWarnings("unchecked")
			public Object getInfoPaneData() throws ServerActionException {
				return (Collection<TotalByDateResult>) PurchasingServerActionManager.getInstance().findPoTotalByDateResults(getDateType(),
						getFromDate(), getToDate(), getStatus(), getPartNumber(),getPartType(),getShipTo(), getVendorID(),
						getProject(),getRequester(), getBuyer(), getCurrency(), getRelatedDoc(), 
						getAccountNumber(),getCompanyUnit(),getHold());
			}

			protected boolean hasInfoPane() {
				return true;
			}

			protected String getConfFileName() {
				return "PurchaseOrderByDate.xml";
			}

			// Fetches one page of at most maxLength items from firstIndex; when a filter changes,
			// keep this argument list identical to getTotalCount's.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return PurchasingServerActionManager.getInstance().findPurchaseOrderItemByDate(getDateType(), getFromDate(), getToDate(),
						getStatus(), getPartNumber(),
						getPartType(), getShipTo(), getVendorID(), getProject(),
						getRequester(), getBuyer(), getCurrency(), 
						getRelatedDoc(), getAccountNumber(),getCompanyUnit(),getHold(),
						firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return PurchasingServerActionManager.getInstance().getPurchaseOrderItemCountByDate(getDateType(), getFromDate(), getToDate(),
						getStatus(), getPartNumber(),
                        getPartType(), getShipTo(), getVendorID(), getProject(),
                        getRequester(), getBuyer(), getCurrency(), 
                        getRelatedDoc(), getAccountNumber(),getCompanyUnit(),getHold()
                         );
			}

			public PrintPageEvents getPageEvent() throws Exception {
				// At the end of each page the base header is drawn first, then the totals table
				// above the page body.
				return new PrintPageEvents(getHeaderTitle(), true) {
					public void onEndPage(PdfWriter writer, Document document) {
						super.onEndPage(writer, document);

						// Five columns: a row of the localized total labels with their trailing
						// colons removed, then one row per totals result, right-aligned to two
						// decimals, with the grand total prefixed by its currency and a space.
						PdfPTable table = new PdfPTable(5);
						table.setTotalWidth(document.right() - document.left());
						table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal")), PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalReceived")), PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalOpen")), PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax")), PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")), PrintConstant.TITLE_FONT_8));

						// When the data is null or empty, only the label row is drawn.
						Collection<TotalByDateResult> result = (Collection<TotalByDateResult>) getPrintTotalData();
						if (result != null && result.size() > 0) {
							table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
							for (TotalByDateResult total : result) {
								table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total
										.getSubTotal()), PrintConstant.VALUE_FONT_8));
								table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total
										.getTotalRecOrShip()), PrintConstant.VALUE_FONT_8));
								table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total
										.getTotalOpen()), PrintConstant.VALUE_FONT_8));
								table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total
										.getTotalTax()), PrintConstant.VALUE_FONT_8));
								table.addCell(TemplateGenerator.getPhraseFromText(new StringBuilder()
										.append(total.getCurrency()).append(" ").append(
												ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal())).toString(),
										PrintConstant.VALUE_FONT_8));
							}
						}

						// Rows 0 to -1 draws every row. yPos is the table's top edge, so the
						// table's bottom sits 4 points above document.top(), in the space
						// getTopMargin reserves.
						table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 4, writer
								.getDirectContent());
					}
				};
			}

			// Reserves room for the totals table at 12 points per result row plus one label row,
			// plus a 4-point gap. For example, 2 results give 12 × 3 + 4 = 40 points over the base
			// margin, and no results give only 4.
			public int getTopMargin() {
				int row = ((Collection<TotalByDateResult>) getPrintTotalData()).size();
				int move = 0;
				if (row != 0) move = 12 * (row + 1);
				return super.getTopMargin() + move + 4;
			}

			// Writes the totals block into the sheet from currentRow and returns the first row
			// after it; for null or empty data nothing is written and currentRow comes back
			// unchanged.
			public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception {
				Collection<TotalByDateResult> result = (Collection<TotalByDateResult>) data;
				if (result != null && result.size() > 0) {
					int i = 1;
					// The subtotal spans merged columns 1 and 2; received, open, tax and grand
					// total take columns 3, 4, 5 and 6.
					sheet.mergeCells(i, currentRow, i + 1, currentRow);
					worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal")), currentRow, i,
							sheet);
					i = i + 2;
					worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalReceived")), currentRow, i,
							sheet);
					i++;
					worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalOpen")), currentRow, i,
							sheet);
					i++;
					worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax")), currentRow, i,
							sheet);
					i++;
					worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")), currentRow, i,
							sheet);
					// One row per result follows the label row. For example, two results with the
					// labels on row 10 fill rows 11 and 12 and return 13.
					currentRow++;
					Iterator<TotalByDateResult> it = result.iterator();
					while (it.hasNext()) {
						TotalByDateResult total = it.next();
						i = 1;
						sheet.mergeCells(i, currentRow, i + 1, currentRow);
						// The four amounts are written as raw values; only the grand total becomes
						// a formatted string with its currency.
						worker.addXLSCell(total.getSubTotal(), currentRow, i, sheet);
						i = i + 2;
						worker.addXLSCell(total.getTotalRecOrShip(), currentRow, i, sheet);
						i++;
						worker.addXLSCell(total.getTotalOpen(), currentRow, i, sheet);
						i++;
						worker.addXLSCell(total.getTotalTax(), currentRow, i, sheet);
						i++;
						worker.addXLSCell(new StringBuilder().append(total.getCurrency()).append(" ").append(
								ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal())).toString(), currentRow, i, sheet);
						i++;
						currentRow++;
					}

					return currentRow;
				}
				else
					return currentRow;
			}

			// Appends vendor, from, to and status parts to the base title, each only when
			// ClientUtil.isNullObject finds the value present. Dates go through getDateLocalString
			// and the status through GeneralStatusComboBox.getLabelString. The PDF page event uses
			// this title as its header.
			public String getHeaderTitle() {
				String title = PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.PurchaseOrdersItems");
				if (!ClientUtil.isNullObject(getVendorID())) {
					title = title + " " + PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.ForVendor") + " "
							+ getVendorID();
				}
				if (!ClientUtil.isNullObject(getFromDate())) {
					title = title + " " + PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.From") + " "
							+ ClientUtil.getDateLocalString(getFromDate());
				}
				if (!ClientUtil.isNullObject(getToDate())) {
					title = title + " " + PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.To") + " "
							+ ClientUtil.getDateLocalString(getToDate());
				}
				if (!ClientUtil.isNullObject(getStatus())) {
					title = title + " " + PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Status") + " "
							+ GeneralStatusComboBox.getLabelString(getStatus());
				}
				return title;
			}
		};
		return ui;
	}

}
