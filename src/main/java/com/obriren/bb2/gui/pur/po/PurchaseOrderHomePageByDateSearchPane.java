/*
 * Searches purchase order items by date range and thirteen other criteria, then shows the matches
 * with running totals. The constructor builds two parallel arrays, labels and input components,
 * and every position in them is fixed. getSearchResultUI returns a list whose private getters read
 * those inputs back by that position through getValue. The same criteria feed three server calls:
 * a paged item query, a row count and per-currency totals for the info pane. Those totals are also
 * drawn at the top of each PDF page and appended to XLS exports, and getTopMargin reserves room
 * for them.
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
import com.obriren.bb2.gui.base.GeneralUtil;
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

import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

/**
 * File :   PurchaseOrderHomePageByDateSearchPane.java
 * Desc : PurchaseOrderHomePageByDateSearchPane user interface
 */
@SuppressWarnings("serial")
public class PurchaseOrderHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

	/**
	 * Label i names component i, and the getters below depend on these positions (0 date type
	 * through 13 account), so reordering either array means changing every getValue index; the
	 * from-date picker starts at ClientUtil.getMonthFirstDay() and the project combo is cleared to
	 * index -1 after construction.
	 */
	public PurchaseOrderHomePageByDateSearchPane() {
		// Add the label for each column
		super(
				new String[] {
						PurchasingUtil
								.getString("PurchaseOrderHomePageByDateSearchPane.DateType"),
						GeneralUtil.getString("General.FromDateSemicolon"),
						GeneralUtil.getString("General.ToDateSemicolon"),
						PurchasingUtil
								.getString("PurchaseOrderHomePageByDateSearchPane.PartNumber"),
						PurchasingUtil
								.getString("PurchaseOrderHomePageByDateSearchPane.PartType"),
						PurchasingUtil
								.getString("PurchaseOrderHomePageByDateSearchPane.ShipToID"),
						PurchasingUtil
								.getString("PurchaseOrderHomePageByDateSearchPane.VendorID"),
						PurchasingUtil
								.getString("PurchaseOrderHomePageByDateSearchPane.Project"),
						PurchasingUtil
								.getString("PurchaseOrderHomePageByDateSearchPane.Requester"),
						PurchasingUtil
								.getString("PurchaseOrderHomePageByDateSearchPane.Buyer"),
						PurchasingUtil
								.getString("PurchaseOrderHomePageByDateSearchPane.RelateDoc"),
						PurchasingUtil
								.getString("PurchaseOrderHomePageByDateSearchPane.Currency"),
						PurchasingUtil
								.getString("PurchaseOrderHomePageByDateSearchPane.Status"),
						PurchasingUtil
								.getString("PurchaseOrderHomePageByDateSearchPane.ACCT"),

				},
				// UI components for each column
				new JComponent[] {
						// Date type
						new DateTypeComboBox(new String[] {
								"PO DATE",
								"ARRIVAL DATE",
								"SHIP DATE", }),
						// From date
						new JDatePicker(ClientUtil.getMonthFirstDay()),
						// To date
						new JDatePicker(),
						// Part number
						new PartNumberBrowsePane(),
						// Part type
						new PartTypeWithAllComboBox(),
						// Ship to
						new JTextField(),
						// Vendor id
						new AddressBrowserPickPane(
								Constant.CVAddressType.VENDOR),
						// Project
						new ProjectComboBox(),
						// Requester
						new JTextField(), 
						// Buyer
						new JTextField(),
						// Related doc
						new JTextField(),
						// Currency control
						new CurrencyComboBox(),
						// Status
						new GeneralStatusComboBox(new String[] {
								"OPEN",
								"CLOSED",
								"NOT APPROVED",
								"ALL", }),
						//ACCT
						new CompanyUnitAccountPickPane()
				},
				PurchasingUtil
						.getString("PurchaseOrderHomePageByDateSearchPane.2SearchPObyDate"));

		// Start with no project selected
		 ((ProjectComboBox) getInputComponent(7)).setSelectedIndex(-1);
	}

	/**
	 * No criteria are captured here; each getter calls getValue at the moment it runs, so every
	 * server call below reads the inputs anew.
	 */
	public ClientUI getSearchResultUI() throws ServerActionException {
		// All the methods will get the value from the non-hidden constructors's components
		PurchaseOrderItemListUI ui = new PurchaseOrderItemListUI(false) {
			
			{
				// The instance initializer removes the quick-search pane, so rows in this list
				// come only from the date-search criteria.
				getOperationPane().deleteQuickSearchPane();
			}

			// Index 0: String : datetype
			private String getDateType() {
				// Each getter casts the raw value at its index, so the cast must match what
				// getValue yields for that component or a ClassCastException is thrown.
				String d = (String) getValue(0);
				return d;
			}

			// Index 1: Date : from date
			private Date getFromDate() {
				Date d = (Date) getValue(1);
				return d;
			}

			// Index 2: Date : to date
			private Date getToDate() {
				Date d = (Date) getValue(2);
				return d;
			}

			// Index 3: String : part number
			private String getPartNumber() {
				String d = (String) getValue(3);
				return d;
			}

			// Index 4: String : part type
			private String getPartType() {
				String d = (String) getValue(4);
				return d;
			}

			// Index 5: String : ship to
			private String getShipTo() {
				String d = (String) getValue(5);
				return d;
			}

			// Index 6: String : vendor id
			private String getVendorID() {
				String d=(String) getValue(6);
				return d;
			}

			// Index 7: String : project
			private String getProject() {
				String d = (String) getValue(7);
				return d;
			}

			// Index 8: String : requester
			private String getRequester() {
				String d = (String) getValue(8);
				return d;
			}

			// Index 9: String : Buyer
			private String getBuyer() {
				String d = (String) getValue(9);
				return d;
			}

			// Index 10: String : relate doc
			private String getRelatedDoc() {
				String d = (String) getValue(10);
				return d;
			}
			
			// Index 11: String : currency
			private String getCurrency() {
				String d = (String) getValue(11);
				return d;
			}
			
			// Index 12: String : status
			private String getStatus() {
				String d = (String) getValue(12);
				return d;
			}			

			// Index 13: String : Account number
			private String getAccountNumber() {
				// Index 13 must yield a non-null String array of at least two entries: element 1
				// is the account number and element 0, read by getCompanyUnit, is the company
				// unit.
				String ss[] = (String[]) getValue(13);
				return ss[1];
			}
			
			// Index 13: String : Company Unit
			private String getCompanyUnit() {
				String ss[] = (String[]) getValue(13);
				return ss[0];
			}
			
			// Hold is not in search criteria
			private boolean getHold() {
				// Always false, and passed as the last flag to all three server calls.
				return false;
			}

			@Override
			public ListUIInfoPane getInfoPane() {
				// The label array and property-name array are parallel, so the five labels line up
				// with subTotal, totalRecOrShip, totalOpen, totalTax and grandTotal in that order.
				return new AbstractListUIInfoPane(
						new String[] {
								PurchasingUtil
										.getString("PurchaseOrderByDateInfoPane.SubTotal"),
								PurchasingUtil
										.getString("PurchaseOrderByDateInfoPane.TotalReceived"),
								PurchasingUtil
										.getString("PurchaseOrderByDateInfoPane.TotalOpen"),
								PurchasingUtil
										.getString("PurchaseOrderByDateInfoPane.TotalTax"),
								PurchasingUtil
										.getString("PurchaseOrderByDateInfoPane.GrandTotal"), },
						new String[] { "subTotal", "totalRecOrShip",
								"totalOpen", "totalTax", "grandTotal" },
								"currency");
			}
			
			@Override
			public Object getInfoPaneData() throws ServerActionException {
				// Takes the same criteria as queryFromServer and getTotalCount so the totals match
				// the listed rows; note the server order differs from the getters' index order,
				// with status right after the dates and currency before related doc.
				return PurchasingServerActionManager.getInstance()
						.findPoTotalByDateResults(
								getDateType(),
								getFromDate(),
								getToDate(),
								getStatus(),
								getPartNumber(),
								getPartType(),
								getShipTo(),
								getVendorID(),
								getProject(),
								getRequester(),
								getBuyer(),
								getCurrency(),
								getRelatedDoc(),
								getAccountNumber(),
								getCompanyUnit(),
								getHold());
			}

			@Override
			protected boolean hasInfoPane() {
				return true;
			}

			protected String getConfFileName() {
				return "PurchaseOrderByDate.xml";
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				// firstIndex and maxLength come from the list's paging; all filter arguments must
				// stay identical to getTotalCount or page counts drift from the rows returned.
				return PurchasingServerActionManager.getInstance()
						.findPurchaseOrderItemByDate(getDateType(),
								getFromDate(), getToDate(), getStatus(),
								getPartNumber(), getPartType(), getShipTo(),
								getVendorID(), getProject(), getRequester(),
								getBuyer(), getCurrency(), getRelatedDoc(),
								getAccountNumber(),getCompanyUnit(),
								getHold(),
								firstIndex, maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				// Counts with the same filters and no paging window.
				return PurchasingServerActionManager.getInstance()
						.getPurchaseOrderItemCountByDate(getDateType(),
								getFromDate(), getToDate(), getStatus(),
								getPartNumber(), getPartType(), getShipTo(),
								getVendorID(), getProject(), getRequester(),
								getBuyer(), getCurrency(), getRelatedDoc(),
								getAccountNumber(),
								getCompanyUnit(),
								getHold());
						
			}
			
			// The page event draws, at the end of every page, a totals table just above the
			// content area, with one centred header row and one row per entry in
			// getPrintTotalData.
			public PrintPageEvents getPageEvent() throws Exception{
				PrintPageEvents event = new PrintPageEvents(getHeaderTitle(), true) {
					public void onEndPage(PdfWriter writer, Document document) {
						super.onEndPage(writer, document);
						// Five columns, matching the five header cells and the five value cells
						// added for each totals row.
						PdfPTable table = new PdfPTable(5);
						// The table spans the full text width between the document's left and
						// right margins.
						table.setTotalWidth(document.right()-
								document.left());
						table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil
								.removeLastColon(PurchasingUtil
										.getString("PurchaseOrderByDateInfoPane.SubTotal")),
										PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil
								.removeLastColon(PurchasingUtil
										.getString("PurchaseOrderByDateInfoPane.TotalReceived")),
										PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil
								.removeLastColon(PurchasingUtil
										.getString("PurchaseOrderByDateInfoPane.TotalOpen")),
										PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil
								.removeLastColon(PurchasingUtil
										.getString("PurchaseOrderByDateInfoPane.TotalTax")),
										PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil
								.removeLastColon(PurchasingUtil
										.getString("PurchaseOrderByDateInfoPane.GrandTotal")),
										PrintConstant.TITLE_FONT_8));
						// If the totals are null or empty, only the header row is drawn.
						Collection<TotalByDateResult> result = (Collection<TotalByDateResult>)getPrintTotalData();
						if(result!=null && result.size()>0){
							// Default-cell alignment applies to cells added afterwards, so headers
							// stay centred and the numbers are right-aligned.
							table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
							for (TotalByDateResult total : result){
								table.addCell(TemplateGenerator.getPhraseFromText(
										ClientUtil.getNumberStringWithTwoDigits(
												total.getSubTotal()),
												PrintConstant.VALUE_FONT_8));
								table.addCell(TemplateGenerator.getPhraseFromText(
										ClientUtil.getNumberStringWithTwoDigits(
												total.getTotalRecOrShip()),
												PrintConstant.VALUE_FONT_8));
								table.addCell(TemplateGenerator.getPhraseFromText(
										ClientUtil.getNumberStringWithTwoDigits(
												total.getTotalOpen()),
												PrintConstant.VALUE_FONT_8));
								table.addCell(TemplateGenerator.getPhraseFromText(
										ClientUtil.getNumberStringWithTwoDigits(
												total.getTotalTax()),
												PrintConstant.VALUE_FONT_8));
								// The grand total cell carries the row's currency, a space, then
								// the two-decimal amount.
								table.addCell(TemplateGenerator.getPhraseFromText(
										total.getCurrency()+" "+ClientUtil.getNumberStringWithTwoDigits(
												total.getGrandTotal()),
												PrintConstant.VALUE_FONT_8));								
							}
						}
						// writeSelectedRows(0, -1, ...) writes every row, and y is the table's top
						// edge, so top()+height+4 leaves its bottom 4 points above the content
						// area.
						table.writeSelectedRows(0, -1, document.left(), document.top()+
								table.getTotalHeight()+4, writer.getDirectContent());
					}
				};
				return event;
			}
			
			public int getTopMargin(){
				// The margin grows by 12 points per printed row, header included: with 2 totals
				// rows, move = 12*(2+1) = 36 and the result is base+40; with 0 rows it is base+4,
				// the same 4-point gap used in onEndPage.
				int row =((Collection)getPrintTotalData()).size();
				int move = 0;
				if(row!=0){
					move += 12*(row+1);
				}
				return super.getTopMargin()+move+4;
			}
			
			// Writes a header row and one row per totals entry starting at column 1, and returns
			// the next free row; when data is null or empty nothing is written and currentRow
			// comes back unchanged.
			public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception{
				Collection result = (Collection)data;
				if(result!=null && result.size()>0){
					int i =1;
					// Columns 1 and 2 are merged for the subtotal, so i steps twice: subtotal at
					// 1, total received at 3, open at 4, tax at 5 and grand total at 6.
					sheet.mergeCells(i, currentRow, i+1, currentRow);
					worker.addXLSCell(StringUtil
							.removeLastColon(PurchasingUtil
									.getString("PurchaseOrderByDateInfoPane.SubTotal")),
									currentRow, i++, sheet);
					i++;
					worker.addXLSCell(StringUtil
							.removeLastColon(PurchasingUtil
									.getString("PurchaseOrderByDateInfoPane.TotalReceived")),
									currentRow, i++, sheet);
					worker.addXLSCell(StringUtil
							.removeLastColon(PurchasingUtil
									.getString("PurchaseOrderByDateInfoPane.TotalOpen")),
									currentRow, i++, sheet);
					worker.addXLSCell(StringUtil
							.removeLastColon(PurchasingUtil
									.getString("PurchaseOrderByDateInfoPane.TotalTax")),
									currentRow, i++, sheet);
					worker.addXLSCell(StringUtil
							.removeLastColon(PurchasingUtil
									.getString("PurchaseOrderByDateInfoPane.GrandTotal")),
									currentRow, i++, sheet);
					currentRow++;
					
					for (java.util.Iterator it = result.iterator(); it.hasNext();) {
						TotalByDateResult total = (TotalByDateResult) it.next();
						// The column resets for each data row, and the merge repeats so the values
						// line up under their headers.
						i = 1;
						sheet.mergeCells(i, currentRow, i+1, currentRow);
						// The first four values go in as the raw amounts, while the grand total is
						// written as currency text plus a two-decimal string.
						worker.addXLSCell(total.getSubTotal(),
												currentRow, i++, sheet);
						i++;
						worker.addXLSCell(total.getTotalRecOrShip(),
								currentRow, i++, sheet);
						worker.addXLSCell(total.getTotalOpen(),
								currentRow, i++, sheet);
						worker.addXLSCell(total.getTotalTax(),
								currentRow, i++, sheet);
						worker.addXLSCell(total.getCurrency()+" "+
								ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()),
								currentRow, i++, sheet);
						currentRow++;
					}
				}
				return currentRow;
			}
						
			// Starts from the base title and appends the vendor, from date, to date and status
			// only when each is non-null per ClientUtil.isNullObject; with only vendor V1 and a
			// from date set, it reads: title, ForVendor text, V1, from-date label, local date.
			public String getHeaderTitle() {
				String title = PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.PurchaseOrdersItems") ;
				if (!ClientUtil.isNullObject(getVendorID())) {
					title += " " + PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.ForVendor") + " " + getVendorID();
				}				
				
				if (!ClientUtil.isNullObject(getFromDate())) {
					title += " " + GeneralUtil.getString("General.FromDateSemicolon") + " " + ClientUtil.getDateLocalString(getFromDate());
				}
				
				if (!ClientUtil.isNullObject(getToDate())) {
					title += " " + GeneralUtil.getString("General.ToDateSemicolon") + " " + ClientUtil.getDateLocalString(getToDate());
				}
				
				if (!ClientUtil.isNullObject(getStatus())) {
					title += " " + PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Status") + " " + GeneralStatusComboBox.getLabelString(getStatus());
				}
				
				return title;
			}
		};

		// The returned list is not yet queried; its server calls happen when the caller displays
		// or pages it.
		return ui;
	}
}
