/*
 * Builds a by-date expense search with nine criteria and returns a list UI whose count, page rows
 * and money totals all come from the accounting server under the same filter values. The list's
 * private getters read criteria by index 0 to 8, which lines up with the order of labels and
 * components passed to the constructor, so reordering those arrays must be matched in the getters.
 * Printing adds a currency totals table to each PDF page and a totals block to spreadsheet
 * exports. The print header lists only the criteria that are filled in.
 */
package com.obriren.bb2.gui.acc.ep;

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
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class EPHomePageByDateSearchPane extends HomePageMultiRowSearchPane{

	/**
	 * Labels and components are paired by position. The from date starts at the first day of the
	 * month from ClientUtil.getMonthFirstDay, and the to date uses the picker's default. Status
	 * offers four fixed choices, including ALL.
	 */
	public EPHomePageByDateSearchPane() {
		super(new String[]{AccountingUtil.getString("APHomePageByDateSearchPane.DateType"), 
				AccountingUtil.getString("APHomePageByDateSearchPane.From"),
				AccountingUtil.getString("APHomePageByDateSearchPane.To"), 
				AccountingUtil.getString("APHomePageByDateSearchPane.PartNumber"),
				AccountingUtil.getString("APHomePageByDateSearchPane.PartType"),
				AccountingUtil.getString("APHomePageByDateSearchPane.VendorID"), 
				AccountingUtil.getString("APHomePageByDateSearchPane.VendorInvoiceNumber"),
				AccountingUtil.getString("APHomePageByDateSearchPane.Status"), 
				AccountingUtil.getString("APHomePageByDateSearchPane.ACCT")}, 
				new JComponent[]{new PayableDateTypeComboBox(),
						new JDatePicker(ClientUtil.getMonthFirstDay()),
						new JDatePicker(),
						new PartNumberBrowsePane(),
						new PartTypeWithAllComboBox(),
						new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
						new JTextField(),
						new GeneralStatusComboBox(new String[]{"OPEN", "WriteOffed", "CLOSED", "ALL"}),
						new CompanyUnitAccountPickPane()},
			    AccountingUtil.getString("EPHomePageByDateSearchPane.2SearchbyDate"));
	}
	
	
	/**
	 * Each call creates a new anonymous list UI. Its filter values are read when the server calls
	 * run, not when the UI is built.
	 */
	public ClientUI getSearchResultUI() throws ServerActionException {
		APItemListUI ui = new APItemListUI(){

			private String getDateType(){
				return (String)this.getValue(0);
			}
			
			private Date getFromDate(){
				return (Date)this.getValue(1);
			}
			
			private Date getToDate(){
				return (Date)this.getValue(2);
			}
			
			private String getPartNumber(){
				return (String)this.getValue(3);
			}
			
			private String getPartType(){
				return (String)this.getValue(4);
			}
			
			
			private String getVendorID(){
				return (String)this.getValue(5);
			}
			
			private String getVendorInvoiceNumber(){
				return (String)this.getValue(6);
			}
			
			private String getStatus(){
				return (String)this.getValue(7);
			}
			
			// Index 8 holds a two-element array from the account picker: element 1 is the account
			// number, and element 0 is the company unit read below.
			private String getAccountNumber(){
				return ((String[])this.getValue(8))[1];
			}
			
			private String getCompanyUnit(){
				return ((String[])this.getValue(8))[0];
			}
			
			// Passes the same ten filters in the same order as queryFromServer, so the count and
			// the rows fetched stay consistent. Any new filter must be added to both calls and to
			// getInfoPaneData.
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getEPByDateCount(this.getPartNumber(), this.getPartType(), this.getAccountNumber(), this.getCompanyUnit(), this.getVendorID(), this.getVendorInvoiceNumber(), this.getStatus(), this.getDateType(), this.getFromDate(), this.getToDate());
			}
			
			// firstIndex and length go to the server unchanged and select one slice of the
			// matching rows.
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return AccountingServerActionManager.getInstance().findEPByDate(this.getPartNumber(), this.getPartType(), this.getAccountNumber(), this.getCompanyUnit(), this.getVendorID(), this.getVendorInvoiceNumber(), this.getStatus(), this.getDateType(), this.getFromDate(), this.getToDate(), firstIndex, length);
			}
			
			// Fetches the money totals for the info pane. The leading "EP" literal is the only
			// argument not shared with the count and row queries.
			public Object getInfoPaneData() throws ServerActionException {
				return AccountingServerActionManager.getInstance().findEPTotalMoneyByDate("EP", this.getPartNumber(), this.getPartType(), this.getAccountNumber(), this.getCompanyUnit(), this.getVendorID(), this.getVendorInvoiceNumber(), this.getStatus(), this.getDateType(), this.getFromDate(), this.getToDate());
			}

			// Leaves room above the page body, since onEndPage draws the totals table above
			// document.top().
			public int getTopMargin() {
				return 150;
			}
			
			public PrintPageEvents getPageEvent() throws Exception{
				
				// Inside the PrintPageEvents subclass, this refers to the event, so the list UI is
				// captured here to call getPrintTotalData.
				final APItemListUI self = this;
				PrintPageEvents event = new PrintPageEvents(this.getHeaderTitle(),true){
					
	    			// Runs the superclass page-end handling first, then draws the totals table on
	    			// every page.
	    			public void onEndPage(PdfWriter writer, Document document){
	    				super.onEndPage(writer, document);
	    				
	    				try {
	    					// Four columns hold subtotal, discount, tax and grand total. The width
	    					// spans the page between the left and right margins, and the header
	    					// cells are centred.
	    					PdfPTable table = new PdfPTable(4);
	    					table.setTotalWidth(document.right() - document.left());
	    					table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
	    					
	    					table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal")), PrintConstant.TITLE_FONT_8));
	    					table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalDiscount")), PrintConstant.TITLE_FONT_8));
	    					table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalTax")), PrintConstant.TITLE_FONT_8));
	    					table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.GrandTotal")), PrintConstant.TITLE_FONT_8));
	    					
	    					// Amount cells are switched to right alignment only when totals exist.
	    					// With null or empty totals, the table holds just the header row.
	    					Collection<AccountingTotalMoneyResult> result = (Collection)self.getPrintTotalData();
	    					if(result != null && result.size() > 0){
	    						table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
	    						for(AccountingTotalMoneyResult total: result){
	    							String currency = total.getCurrency();
	    							// Only RMB and USD rows are printed, in any letter case. For
	    							// example, "Usd" is kept while "EUR" is skipped, so other
	    							// currencies never appear in the PDF totals.
	    							if("rmb".equalsIgnoreCase(currency) || "usd".equalsIgnoreCase(currency)){
		    							table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalNet()), PrintConstant.VALUE_FONT_8));
		    							table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getDiscountTotal()), PrintConstant.VALUE_FONT_8));
		    							table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax()), PrintConstant.VALUE_FONT_8));
		    							// The grand total cell is the currency code, a space and
		    							// the two-digit amount, which lets the reader tell the
		    							// currency rows apart.
		    							table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()), PrintConstant.VALUE_FONT_8));
	    							}
	    						}
	    					}
	    					
		    	        	// Rows 0 to -1 writes every row. The y position is top plus table
		    	        	// height plus 10, so the table's bottom sits 10 points above the top
		    	        	// content edge, inside the 150 top margin.
		    	        	table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 10, writer.getDirectContent());
	    					
		    	        } catch (Exception e) {
		                	// Failures while building or drawing the table are shown to the user
		                	// rather than thrown from the page event.
		                	ClientUtil.showException(e);
		                }
		              
		        	}
			};
			return event;
		}
			
			// Writes a header row and then one row per total, starting at column 2. It returns the
			// next free row. For example, with currentRow 10 and two totals, the header goes to
			// row 11, the totals to rows 12 and 13, and 14 is returned. Unlike the PDF table,
			// every currency is written.
			public int printTotalXLS(int currentRow, jxl.write.WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception {
				Collection result = (Collection)data;
				int i = 2;
				// table header part                
				currentRow++;
				// The spreadsheet has a separate currency column, so it holds five columns against
				// the PDF's four.
				worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("APHomePageByDateSearchPane.Currency")), currentRow, i, sheet);
				i++;
				worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal")), currentRow, i, sheet);
				i++;
				worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("APHomePageByDateSearchPane.TotalDiscount")), currentRow, i, sheet);
				i++;
				worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("APHomePageByDateSearchPane.TotalTax")), currentRow, i, sheet);
				i++;
				worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("APHomePageByDateSearchPane.GrandTotal")), currentRow, i, sheet);
				currentRow++;
				for (Iterator it = result.iterator(); it.hasNext();){
					AccountingTotalMoneyResult total = (AccountingTotalMoneyResult) it.next();
					i = 2;
					worker.addXLSCell(StringUtil.removeLastColon(total.getCurrency()), currentRow,i, sheet);
					i++;
					// Net, discount and tax are passed to addXLSCell as raw values, while the
					// grand total below is written as formatted two-digit text.
					worker.addXLSCell(total.getTotalNet(), currentRow, i, sheet);
					i++;
					worker.addXLSCell(total.getDiscountTotal(), currentRow, i, sheet);
					i++;
					worker.addXLSCell(total.getTotalTax(), currentRow, i, sheet);
					i++;
					worker.addXLSCell(StringUtil.removeLastColon(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal())), currentRow, i, sheet);
					i++;
					currentRow++;
				}
		        
		        return currentRow;
			}
			
			// Starts from the search title and appends the label and value of each criterion that
			// isNullObject reports as set. Vendor invoice number and account are never added.
			public String getHeaderTitle(){
				String title = AccountingUtil.getString("APHomePageByDateSearchPane.APSearchbyDate");
				if(!ClientUtil.isNullObject(this.getFromDate())){
					title = title + " " + AccountingUtil.getString("APHomePageByDateSearchPane.From") + " " + ClientUtil.getDateLocalString(this.getFromDate());
				}
				if(!ClientUtil.isNullObject(this.getToDate())){
					title = title + " " + AccountingUtil.getString("APHomePageByDateSearchPane.To") + " " + ClientUtil.getDateLocalString(this.getToDate());
				}
				if(!ClientUtil.isNullObject(this.getPartNumber())){
					title = title + " " + AccountingUtil.getString("APHomePageByDateSearchPane.PartNumber") + " " + this.getPartNumber();
				}
				if(!ClientUtil.isNullObject(this.getPartType())){
					title = title + " " + AccountingUtil.getString("APHomePageByDateSearchPane.PartType") + " " + this.getPartType();
				}
				if(!ClientUtil.isNullObject(this.getVendorID())){
					title = title + " " + AccountingUtil.getString("APHomePageByDateSearchPane.VendorID") + " " + this.getVendorID();
				}
				if(!ClientUtil.isNullObject(this.getStatus())){
					// The status code is converted to its display text through StatusTextField
					// before it is shown.
					title = title + " " + AccountingUtil.getString("APHomePageByDateSearchPane.Status") + " " + StatusTextField.getShowingText(this.getStatus());
				}
				
				return title;
			}
			
		};
		
		return ui;
	}

}
