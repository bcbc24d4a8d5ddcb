/*
 * Runs a debit-memo search from the criteria in the paired search pane and supplies count, paged
 * rows and totals from the accounting server. Each getter reads the pane's input by position, and
 * every server call passes the same eight criteria in the same order. The per-currency totals feed
 * three outputs: the on-screen info pane, the PDF page header drawn by the print page events, and
 * the spreadsheet export.
 */
package com.obriren.bb2.gui.acc.dm;

import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.AbstractListUIInfoPane;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import jxl.write.WritableSheet;

final class DMHomePageByDMSearchResultUI extends DMListUI {
	/**
	 * The source of the search values read by the getters below.
	 */
	final DMHomePageByDMSearchPane pane;
	
	DMHomePageByDMSearchResultUI(DMHomePageByDMSearchPane pane) {
		super();
		this.pane = pane;
	}
	
	/**
	 * Indices 0 to 6 follow the component order in the search pane's constructor.
	 */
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
	
	/**
	 * The account picker's value is a two-element array with the company unit at index 0 and the
	 * account at index 1.
	 */
	private String getAccountNumber() {
		return ((String[])getValue(6))[1];
	}
	
	private String getCompanyUnit() {
		return ((String[])getValue(6))[0];
	}
	
	/**
	 * Takes the same filters as findDM and getDMTotal, so the count, the pages and the totals all
	 * describe one result set.
	 */
	public int getTotalCount() throws ServerActionException {
		return AccountingServerActionManager.getInstance().getDMCount(getAPNumber(), getVendorId()
				, getBuyer(), getStatus(), getAccountNumber(), getCompanyUnit(), getDateFrom(), getDateTo());
	}
		
	/**
	 * firstIndex and length select the page of rows to fetch.
	 */
	public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
		return AccountingServerActionManager.getInstance().findDM(getAPNumber(), getVendorId()
				, getBuyer(), getStatus(), getAccountNumber(), getCompanyUnit(), getDateFrom(), getDateTo(), firstIndex, length);
	}
	public Object getInfoPaneData() throws ServerActionException {
		return AccountingServerActionManager.getInstance().getDMTotal(getAPNumber(), getVendorId()
				, getBuyer(), getStatus(), getAccountNumber(), getCompanyUnit(), getDateFrom(), getDateTo());
	}	
	/**
	 * The title starts with "DM" and appends a label and value for each criterion that is set,
	 * skipping null ones. For example, a memo number and a from-date give "DM <label> DM2024 <from
	 * label> <date>". The account criterion is never shown.
	 */
	public String getHeaderTitle() {
		String title = "DM";
		if (!ClientUtil.isNullObject(getAPNumber()))
			title += " "+AccountingUtil.getString("ARHomePageByDateSearchPane.DM")+" "+getAPNumber();		
		if (!ClientUtil.isNullObject(getVendorId()))
			title += " "+AccountingUtil.getString("APHomePageByDateSearchPane.VendorID")+" "+getVendorId();
		if (!ClientUtil.isNullObject(getBuyer()))
			title += " "+PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Buyer")+" "+getBuyer();		
		if (!ClientUtil.isNullObject(getStatus()))
			title += " "+AccountingUtil.getString("ARHomePageByDateSearchPane.Status")+" "+getStatus();
		if (!ClientUtil.isNullObject(getDateFrom()))
			title += " "+GeneralUtil.getString("General.FromDateSemicolon")+" "+ClientUtil.getDateLocalString(getDateFrom());			
		if (!ClientUtil.isNullObject(getDateTo()))
			title += " "+GeneralUtil.getString("General.ToDateSemicolon")+" "+ClientUtil.getDateLocalString(getDateTo());
		return title;
	}
	
	/**
	 * Labels and property names pair by position. Each total's "currency" value is shown alongside
	 * the amounts.
	 */
	public ListUIInfoPane getInfoPane() {
		AbstractListUIInfoPane pane = new AbstractListUIInfoPane(
				new String[] {PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal")
						, SalesUtil.getString("QuoteByDateInfoPane.TotalDiscount")
						, PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax")
						, PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")}
				, new String[] {"SubTotal","totalDiscount","totalTax","grandTotal"},
				"currency"
		);
		return pane;		
	}

	protected boolean hasInfoPane() {
		return true;
	}
	
	public PrintPageEvents getPageEvent() throws Exception {
		return new DMHomePageByDMSearchPrintPageEvents(this, getHeaderTitle(), true);
	}
	
	/**
	 * The margin reserves 12 units per total row plus one for the header, and 4 more for the gap.
	 * With 2 totals this is super + 12*3 + 4 = super + 40. With none it is super + 4.
	 */
	public int getTopMargin() {
		// get print total data
		int row = ((Collection)this.getPrintTotalData()).size();
		int move = 0;
		if (row != 0)
			move += 12 * (row + 1);
		return super.getTopMargin()+ move + 4;
	}
	
	/**
	 * Writes a header at currentRow, then one row per total, in columns 2 to 5. It returns the
	 * next free row. For example, currentRow 10 with two totals fills rows 10 to 12 and returns
	 * 13.
	 */
	public int printTotalXLS(int currentRow, WritableSheet wsheet, Object workLoad, PrintJobSwingWorker worker) throws Exception {
		
		Collection result = (Collection)workLoad;
		int i = 2;	
		
		//column header	
		worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal")), currentRow, i, wsheet);
		i++;
		worker.addXLSCell(StringUtil.removeLastColon(SalesUtil.getString("QuoteByDateInfoPane.TotalDiscount")), currentRow, i, wsheet);
		i++;
		worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax")), currentRow, i, wsheet);	
		i++;
		worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")), currentRow, i, wsheet);	
		
		currentRow++;
		// result
		for (Iterator iter = result.iterator(); iter.hasNext();) {
			TotalByDateResult total = (TotalByDateResult)iter.next();

			i = 2;		
			worker.addXLSCell((total.getSubTotal()), currentRow, i, wsheet);	
			i++;
			worker.addXLSCell((total.getTotalDiscount()), currentRow, i, wsheet);
			i++;		
			worker.addXLSCell((total.getTotalTax()), currentRow, i, wsheet);
			i++;
			// The grand total is written as text with a currency prefix, while the other three
			// amounts are written as raw values.
			worker.addXLSCell((total.getCurrency()+" "+ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal())), currentRow, i, wsheet);			
			i++;
			currentRow ++;
		}	    
		return currentRow;
	}
}
