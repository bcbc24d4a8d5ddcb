/*
 * Searches quote items by date and other filters entered on a twelve-field form, and lists the
 * matches with a totals summary. The constructor pairs labels and input widgets by position, and
 * the anonymous QuoteItemListUI reads those positions back with getValue. The same filter set goes
 * to the server for a page of items, the match count and the totals rows. Totals appear in an info
 * pane, as a table drawn above each printed PDF page, and as rows after the list in a spreadsheet
 * export, with the page's top margin grown to fit them.
 */
package com.obriren.bb2.gui.sales.quote;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.AbstractListUIInfoPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

public class QuoteHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

	public QuoteHomePageByDateSearchPane(){
		// Labels and components are paired by index 0 to 11, and the getters below read these same
		// indexes, so reordering either array means changing every getter; the from date starts at
		// the first day of the current month and the status box is set to OPEN.
		super(new String[]{
				SalesUtil.getString("QuoteHomePageByDateSearchPane.From"),
				SalesUtil.getString("QuoteHomePageByDateSearchPane.To"),
				SalesUtil.getString("QuoteHomePageByDateSearchPane.QT"),
				SalesUtil.getString("QuoteHomePageByDateSearchPane.CustomerRFQ"),
				SalesUtil.getString("QuoteHomePageByDateSearchPane.PartNumber"),
				SalesUtil.getString("QuoteHomePageByPNSearchPane.Type"),
				SalesUtil.getString("QuoteHomePageByDateSearchPane.CustomerID"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.IncludeID"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ExcludeID"),
				SalesUtil.getString("QuoteHomePageByDateSearchPane.Salesman"),
				SalesUtil.getString("QuoteHomePageByDateSearchPane.Status"),
				SalesUtil.getString("QuoteHomePageByDateSearchPane.Currency")},
				new JComponent[]{
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker(),
				new JTextField(),
				new JTextField(),
				new PartNumberBrowsePane(),
				new PartTypeWithAllComboBox(),
				new AddressBrowserPickPane(),
				new AddressBrowserPickPane(true),
				new AddressBrowserPickPane(true),
				new JTextField(), 
				new GeneralStatusComboBox(new String[]{"OPEN","NOT REVIEWED","CLOSED","ALL"}),
				new CurrencyComboBox()},
				SalesUtil.getString("QuoteHomePageByDateSearchPane.2SearchQTbyQTDate"));
		
		((JComboBox)getInputComponent(10)).setSelectedItem("OPEN");
	}
	
	/**
	 * Returns a new list UI on each call; its getters call getValue again on every use instead of
	 * caching, so the query, count, totals and title all use the same form values.
	 */
	public ClientUI getSearchResultUI() throws ServerActionException {
		QuoteItemListUI ui = new QuoteItemListUI() {

			{ getOperationPane().deleteQuickSearchPane();}
			
			private Date getFromDate(){
				return (Date) getValue(0);
			}
			
			private Date getToDate(){
				return (Date)getValue(1);
			}
			
			private String getQtNumber(){
				return (String)getValue(2);
			}
			
			private String getCustomerRFQNumber(){
				return (String)getValue(3);
			}
			
			// Builds a fresh PartPK from the part number at index 4 and the type at index 5; the
			// header title calls this twice.
			private PartPK getPartPk(){
				return new PartPK ((String)getValue(4),(String)getValue(5));
			}
			
			private String getCustomerID(){
				return (String)getValue(6);
			}
			
			// Joins the chosen include IDs with commas, e.g. {"A12","B7"} gives "A12,B7"; a null
			// or empty array gives an empty string.
			private String getIncludeIDs(){
				String[] includeIDs = (String[])getValue(7);
				String includeID = "";
				if (includeIDs==null || includeIDs.length==0){
					return "";
				}
				for (String item : includeIDs){
					// Checking for an empty result instead of the loop position keeps a comma from
					// going before the first ID.
					if (includeID.isEmpty()) includeID = item;
					else includeID = includeID + ","+item;
				}
				return includeID;
			}
			// Same comma join as getIncludeIDs, applied to the exclude IDs at index 8.
			private String getExcludeIDs(){
				String[] excludeIDs = (String[])getValue(8);
				String excludeID = "";
				if (excludeIDs==null || excludeIDs.length==0){
					return "";
				}
				for (String item : excludeIDs){
					if (excludeID.isEmpty()) excludeID = item;
					else excludeID = excludeID + ","+item;
				}
				return excludeID;
			}			
					
			private String getSalesman(){
				return (String)getValue(9);
			}
			
			private String getStatus(){
				return (String)getValue(10);
			}
			
			private String getCurrency(){
				return (String)getValue(11);
			}

			
			// Fetches one page of matches starting at firstIndex, at most maxLength long; the
			// filter arguments are passed in the same order as in getTotalCount and
			// getInfoPaneData, so the page, count and totals use one filter set.
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return SalesServerActionManager.getInstance().findQuoteItemByDate(getPartPk(), getQtNumber(), getCustomerRFQNumber(), getCustomerID(), getIncludeIDs(), getExcludeIDs(), getSalesman(), getFromDate(), getToDate(),  getStatus(),  getCurrency(),  firstIndex, maxLength);
			}

			// Passes the same filters as queryFromServer, without the paging pair.
			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getQuoteItemCountByDate(getPartPk(), getQtNumber(), getCustomerRFQNumber(), getCustomerID(), getIncludeIDs(), getExcludeIDs(),  getSalesman(), getFromDate(), getToDate(),  getStatus(),  getCurrency());
			}
			
			// Appends a caption and value for each filter that is set, e.g. quote Q100 with status
			// OPEN gives the items caption, then the quote caption and Q100, then the status
			// caption and OPEN; the customer RFQ number and currency are never shown, and dates
			// use the local date format.
			public String getHeaderTitle(){
				String title =  SalesUtil.getString("QuoteHomePageByDateSearchPane.QuoteItems");
				if (!ClientUtil.isNullObject(getQtNumber())){
					title = title + " " + 
							SalesUtil.getString("QuoteHomePageByDateSearchPane.Quote")+" " + getQtNumber(); 
				}
				if (!ClientUtil.isNullObject(getPartPk().getPartNumber())){
					title = title + " " + 
							SalesUtil.getString("QuoteHomePageByDateSearchPane.Part")+" " + getPartPk().getPartNumber(); 
				}
				if (!ClientUtil.isNullObject(getCustomerID())){
					title = title + " " + 
							SalesUtil.getString("QuoteHomePageByDateSearchPane.CustID")+" " + getCustomerID(); 
				}
				if (!ClientUtil.isNullObject(getIncludeIDs())){
					title = title + " " + 
							SalesUtil.getString("QuoteHomePageByDateSearchPane.Include")+" " + getIncludeIDs(); 
				}
				if (!ClientUtil.isNullObject(getExcludeIDs())){
					title = title + " " + 
							SalesUtil.getString("QuoteHomePageByDateSearchPane.Exclude")+" " + getExcludeIDs(); 
				}				
				if (!ClientUtil.isNullObject(getSalesman())){
					title = title + " " + 
							SalesUtil.getString("QuoteHomePageByDateSearchPane.Salesman")+" " + getSalesman(); 
				}
				if (!ClientUtil.isNullObject(getFromDate())){
					title = title + " " + 
							SalesUtil.getString("QuoteHomePageByDateSearchPane.From")+" " + ClientUtil.getDateLocalString(getFromDate()); 
				}
				if (!ClientUtil.isNullObject(getToDate())){
					title = title + " " + 
							SalesUtil.getString("QuoteHomePageByDateSearchPane.To")+" " + ClientUtil.getDateLocalString(getToDate()); 
				}
				// The empty branch leaves the status ALL out of the title, so only a specific
				// status is named.
				if (!ClientUtil.isNullObject(getStatus())){
					if ("ALL".equals(getStatus())){
					}else{
					title = title + " " + 
							SalesUtil.getString("QuoteHomePageByDateSearchPane.Status")+" " + getStatus(); 
					}
				}
				return title;
			}
			
			// The four captions are matched by position with the property names subTotal,
			// totalDiscount, totalTax and grandTotal, so both arrays must keep the same order.
			public ListUIInfoPane getInfoPane() {
				return new AbstractListUIInfoPane(new String[] { PurchasingUtil
						.getString("PurchaseOrderByDateInfoPane.SubTotal"),
						SalesUtil.getString("QuoteByDateInfoPane.TotalDiscount"),  
						PurchasingUtil
								.getString("PurchaseOrderByDateInfoPane.TotalTax"), 
						PurchasingUtil
								.getString("PurchaseOrderByDateInfoPane.GrandTotal") },
						new String[] { "subTotal", "totalDiscount", "totalTax",
								"grandTotal" }, "currency");
			}
			
			// The print and export code below treats the total data as a Collection of
			// TotalByDateResult, one row per result.
			public Object getInfoPaneData() throws ServerActionException {
				return SalesServerActionManager.getInstance()
				.findQuoteTotalByDateResults(getPartPk(), getQtNumber(), getCustomerRFQNumber(), getCustomerID(), getIncludeIDs(), getExcludeIDs(), getSalesman(), getFromDate(), getToDate(),  getStatus(),  getCurrency());
			}

			protected boolean hasInfoPane(){
				return true;
			}
			
			@Override
			public PrintPageEvents getPageEvent() throws Exception {
				// Called for each page end by the PDF writer: the base class draws its part first,
				// then a totals table is drawn above the margin.
				return new PrintPageEvents(getHeaderTitle(),true){
					public void onEndPage(PdfWriter writer, Document document) {
						super.onEndPage(writer, document);
						Collection<TotalByDateResult> result = (Collection<TotalByDateResult>)getPrintTotalData();
						// Four columns: a centred header row of captions with their trailing colon
						// removed, then one right-aligned row per totals result, each value shown
						// with two decimals and the grand total prefixed by its currency.
						PdfPTable table = new PdfPTable(4);
						// The table spans the full width between the left and right page margins.
						table.setTotalWidth(document.right() - document.left());
						table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil
								.getString("PurchaseOrderByDateInfoPane.SubTotal"))
								,PrintConstant.TITLE_FONT_8));						
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(
								SalesUtil.getString("QuoteByDateInfoPane.TotalDiscount"))
								,PrintConstant.TITLE_FONT_8)); 
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil
								.getString("PurchaseOrderByDateInfoPane.TotalTax"))
								,PrintConstant.TITLE_FONT_8));
						table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil
								.getString("PurchaseOrderByDateInfoPane.GrandTotal"))
								,PrintConstant.TITLE_FONT_8)); 
						
						table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);						
						for(TotalByDateResult total:result){
							table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil
									.getNumberStringWithTwoDigits(total.getSubTotal())
									,PrintConstant.VALUE_FONT_8));						
							table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil
									.getNumberStringWithTwoDigits(total.getTotalDiscount())
									,PrintConstant.VALUE_FONT_8)); 
							table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil
									.getNumberStringWithTwoDigits(total.getTotalTax())
									,PrintConstant.VALUE_FONT_8));
							table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency()+" "+ClientUtil
									.getNumberStringWithTwoDigits(total.getGrandTotal())
									,PrintConstant.VALUE_FONT_8)); 															
						}						

						// Rows 0 to -1 means all rows; the y given is the table's top edge, so top
						// plus height plus 4 puts its bottom 4 points above the top margin, inside
						// the space getTopMargin reserves.
						table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight()+4, writer.getDirectContent());			
					}
				};
			}
			
			/**
			 * Top margin of the printed page, enlarged to make room for
			 * the totals table printed above the list.
			 */			
			public int getTopMargin(){
				// Example: two totals rows add (2+1)*12 = 36 points, and with the fixed 4 the
				// margin grows by 40; with no rows only the 4 is added.
				int row = ((Collection<TotalByDateResult>)getPrintTotalData()).size();
				int move = 0;
				if(row != 0){
					// move down 12 pts for every info line row plus the header row
					move = move + (row+1)*12;
				}
				return super.getTopMargin() + move + 4;			
			}
			
			// Writes a header row at currentRow, then one row per result, and returns the row
			// after the last one written, e.g. three results from row 10 fill rows 10 to 13 and
			// return 14.
			public int printTotalXLS(int currentRow, WritableSheet sheet,
					Object data, PrintJobSwingWorker worker) throws Exception {
				Collection<TotalByDateResult> result = (Collection<TotalByDateResult>)data;
				int i = 2;
				// The subtotal takes merged columns 2 and 3, which is why i jumps by 2 before the
				// discount; discount, tax and grand total then go to columns 4, 5 and 6.
				sheet.mergeCells(i, currentRow, i+1, currentRow);
				worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil
						.getString("PurchaseOrderByDateInfoPane.SubTotal")), 
						currentRow, i, sheet);
				i = i +2;
				worker.addXLSCell(StringUtil.removeLastColon(SalesUtil
						.getString("QuoteByDateInfoPane.TotalDiscount")), 
						currentRow, i, sheet); 
				i++;
				worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil
						.getString("PurchaseOrderByDateInfoPane.TotalTax")), 
						currentRow, i, sheet);
				i++;
				worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil
						.getString("PurchaseOrderByDateInfoPane.GrandTotal")), 
						currentRow, i, sheet); 
				currentRow++;
				Iterator it =result.iterator();
				while(it.hasNext()){
					TotalByDateResult total = (TotalByDateResult)it.next();
					i=2;
					// The same merge is repeated on each data row so the values sit under their
					// captions; the subtotal, discount and tax cells get the raw values, while the
					// grand total is written as text with the currency and two decimals.
					sheet.mergeCells(i, currentRow, i+1, currentRow);
					worker.addXLSCell(total.getSubTotal(), currentRow, i, sheet);
					i = i +2;
					worker.addXLSCell(total.getTotalDiscount(), currentRow, i, sheet);
					i++;
					worker.addXLSCell(total.getTotalTax(), currentRow, i, sheet);
					i++;
					worker.addXLSCell(total.getCurrency()+" "+ClientUtil
							.getNumberStringWithTwoDigits(total.getGrandTotal()), currentRow, i, sheet);
					i++;
					currentRow++;
				}				
				return currentRow;
			}			
		};
		return ui;
	}
}
