/*
 * Turns one general-ledger transaction into printed output in one of two layouts, chosen once in
 * the constructor from the detail UI's chinaAccount flag. With the flag off, addCustomInfo builds
 * a flowing PDF: header, address and incoterm parts, then a paired debit/credit table, an info
 * table and a description. addXLSData writes the same table content to a spreadsheet sheet. With
 * the flag on, addCustomInfo orders the entries with getList and cuts them into pages of five.
 * Each page becomes a set of PrintPositionData from getPrintData, which writeOnePage draws at
 * absolute centimetre positions on a 754×396 point page with zero margins and no rotation. The vo
 * field and the settings pane's widgets feed every path.
 */
package com.obriren.bb2.gui.acc.gl;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.AccountCreditVO;
import com.obriren.bb2.common.AccountDebitVO;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.GeneralLedgerCategoryVO;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.common.MultiLanguageAccountsChartVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class GLPrintGenerator extends TemplateGenerator{
	/**
	 * Detail UI passed to the constructor; the layout flag is copied from it.
	 */
	GLDetailUI ui = null;
	/**
	 * Ledger transaction whose header fields and debit/credit sets every layout method prints;
	 * assigned from the settings pane's data in the constructor.
	 */
	GeneralLedgerVO vo = null;
	
	Font columnFont = PrintConstant.COLUMN_FONT;
	
	Font valueFont = PrintConstant.VALUE_FONT;
	
	/**
	 * Holds the same pane data as vo when chinaAccount is set and stays null otherwise.
	 */
	GeneralLedgerVO result = null;
	
	/**
	 * Selects the layout: true gives the positioned five-entry pages, false the table layout. It
	 * also drives page size, rotation, margins and the page event below.
	 */
	boolean chinaAccount = false;
	
	/**
	 * Supplies vo and the positioned layout's inputs: the title text, GL category, account manager
	 * text and foreign-currency checkbox.
	 */
	GLPrintSettingPane printSettingPane = null;
	
	/**
	 * For vouchers, both vo and result come from the settings pane's data. Otherwise vo is the
	 * ledger the settings pane looked up for the transaction number entered there.
	 */
	public GLPrintGenerator(GLDetailUI detailUI,GLPrintSettingPane printSettingPane){
		ui = detailUI;
		this.printSettingPane = printSettingPane;
		
		chinaAccount = detailUI.chinaAccont;
		
		if(chinaAccount){
			result = (GeneralLedgerVO)printSettingPane.getData();
			
			vo = (GeneralLedgerVO)printSettingPane.getData();
		}
		else {
			vo = (GeneralLedgerVO)printSettingPane.getData();
		}
	}
	
	/**
	 * Depends only on chinaAccount: false for the positioned layout, whose coordinates are laid
	 * out for the unrotated 754×396 page from getPageSize, and true for the table layout.
	 */
	protected boolean shouldRotate(){
		if(chinaAccount){
			return false;
		}
		
		return true;
	}
	
	/**
	 * Writes the table-layout body in this order: a centred line with transaction number, customer
	 * ID and name, then three label/value lines (record date, type, description). The six-column
	 * debit/credit table with totals follows, then an Info caption and finally the table from
	 * setInfoTable.
	 */
	protected void addItemTable(Document document) throws Exception{
		//format paragraph with IDs
		Paragraph head = new Paragraph();
		
		head.add(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.Transaction")+":" ,columnFont));
		
		head.add(getPhraseFromText(vo.getTransactionNumber() + "  " ,columnFont));
		
		head.add(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.forID")+":" ,columnFont));
		
		head.add(getPhraseFromText(vo.getCustomerId() + "  " ,columnFont));
		
		head.add(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.CustomerName")+":" ,columnFont));
		// The customer ID may name an address-book entry or an employee. When no address exists
		// for it the employee name is used, otherwise the address-book name.
		boolean isAddressId = CVAddressActionManager.isAddressExistent(vo.getCustomerId());
		String customerName="";
	    if(!isAddressId)
	    	customerName = (EmployeeActionManager.getEmployeeName(vo.getCustomerId()));
	    else
	     customerName = (CVAddressActionManager.getNameNotShowDia(vo.getCustomerId()));
		head.add(getPhraseFromText(customerName ,columnFont));

		head.setAlignment(Paragraph.ALIGN_CENTER);
		document.add(head);
		
		head.setSpacingAfter(4f);
		
		//date of record
		Paragraph itemsTotal = new Paragraph();
		itemsTotal.add(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.DateofRecord") ,columnFont));
		itemsTotal.add(getPhraseFromText(ClientUtil.getDateLocalString(vo.getTransactionDate()  ),valueFont));
		
		itemsTotal.setSpacingAfter(1f);
		
		document.add(itemsTotal);
		
		itemsTotal = new Paragraph();
		itemsTotal.add(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.TransactionType") ,columnFont));
		itemsTotal.add(getPhraseFromText(vo.getTransactionType() + " " 
				+ vo.getTransactionTypeDescription().getDescription(),valueFont));
		itemsTotal.setSpacingAfter(1f);
		
		document.add(itemsTotal);
		
		itemsTotal = new Paragraph();
		itemsTotal.add(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.Description") ,columnFont));
		itemsTotal.add(getPhraseFromText(ClientUtil.getStringWithoutNull(vo.getDescription()),valueFont));
		
		itemsTotal.setSpacingAfter(10f);
		
		document.add(itemsTotal);
		
		//format item table		
		PdfPTable table = new PdfPTable(6);
		// Six columns: account, description and amount for the debit side, then the same three for
		// the credit side. The first header row spans them three and three.
		table.setWidthPercentage(100f);
		table.setHorizontalAlignment(Table.ALIGN_CENTER);
		
		// One cell object serves every header cell. PdfPTable.addCell copies the cell, so changing
		// its phrase or colspan afterwards leaves cells already added untouched.
		PdfPCell cell = new PdfPCell();
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.Debit") ,columnFont));
		cell.setColspan(3);
		table.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.Credit") ,columnFont));
		cell.setColspan(3);
		table.addCell(cell);
		
		// Colspan must go back to 1 before the second header row, or each label would take three
		// columns and push the row past six.
		cell.setColspan(1);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.Acccount") ,columnFont));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.AccountDescription") ,columnFont));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.AccountDebit") ,columnFont));
		table.addCell(cell);
		
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.Acccount") ,columnFont));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.AccountDescription") ,columnFont));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.AccountCredit") ,columnFont));
		table.addCell(cell);
		
		// Debits and credits are paired by position, not by account. Row k holds the k-th debit on
		// the left and the k-th credit on the right, in each set's iteration order, and the loop
		// runs until both iterators are exhausted. Example: 3 debits and 1 credit give three rows,
		// and rows two and three show a debit beside an empty three-column cell.
		Set debit = vo.getAccountDebit();
		Iterator it = debit.iterator();
		
		Set credit = vo.getAccountCredit();
		Iterator it2 = credit.iterator();
		
		PdfPCell cell2 = new PdfPCell();
		// threeCell stays empty and spans three columns, so a side with no entry left still fills
		// half a row and the credit cells stay in columns four to six.
		PdfPCell threeCell = new PdfPCell();
		threeCell.setColspan(3);
		
		while (true){
			if (!(it.hasNext()==true || it2.hasNext()==true)){
				break;
			}
			
			if (it.hasNext()){
				AccountDebitVO item = (AccountDebitVO)it.next();
				
				cell2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
				cell2.setPhrase(getPhraseFromText(item.getCompanyUnitId()+"."+item.getAccountNumber() ,valueFont));
				 			
				table.addCell(cell2);
				
				cell2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
				cell2.setPhrase(getPhraseFromText(item.getAccountsChart().getDescription() ,valueFont));
				 						
				table.addCell(cell2);
				
				cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getDebit()) ,valueFont));
				 			
				table.addCell(cell2);
			}
			else
				table.addCell(threeCell);
			
			if (it2.hasNext()){
				AccountCreditVO item = (AccountCreditVO)it2.next();
				
				cell2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
				cell2.setPhrase(getPhraseFromText(item.getCompanyUnitId()+"." + item.getAccountNumber() ,valueFont));
				 			
				table.addCell(cell2);
				
				cell2.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
				cell2.setPhrase(getPhraseFromText(item.getAccountsChart()==null?"":item.getAccountsChart().getDescription() ,valueFont));
				table.addCell(cell2);
				
				cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
				cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getCredit()) ,valueFont));
				 			
				table.addCell(cell2);
			}
			else
				table.addCell(threeCell);
		}
		
		// Totals row of six cells: an empty cell, the Total label and the sum of the debit set
		// from CreditDebitTablePane.getTotal, then the same three for the credit set.
		table.addCell(new PdfPCell());
		
		cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell2.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceDebCrePane.Total") ,valueFont));
		table.addCell(cell2);
		cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(CreditDebitTablePane.getTotal(debit)) ,valueFont));
		table.addCell(cell2);
		
		table.addCell(new PdfPCell());
		cell2.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceDebCrePane.Total") ,valueFont));
		table.addCell(cell2);
		cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(CreditDebitTablePane.getTotal(credit)) ,valueFont));
		table.addCell(cell2);
		
		// Relative widths totalling 106, so each description column gets 30/106 of the page width
		// and each account column 10/106.
		int n[] = {10,30,13,10,30,13};
	
		table.setWidths(n);
		table.setSpacingAfter(10f);
	
		document.add(table);
	
		Paragraph info = new Paragraph();
		info.add(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.Info") ,columnFont));
		info.setSpacingAfter(10f);
		info.setAlignment(Paragraph.ALIGN_CENTER);
		
		document.add(info);
		
		setInfoTable(document);
	}
	
	/**
	 * Six-column table. A header row holds three sections of two columns each, followed by five
	 * rows of three label/value pairs. Labels are right-aligned and values left-aligned, except
	 * the two totals, which are right-aligned numbers.
	 */
	private void setInfoTable(Document document)  throws DocumentException
	{
		
		PdfPTable table = new PdfPTable(6);
		table.setWidthPercentage(100f);
		table.setHorizontalAlignment(Table.ALIGN_CENTER);
		
		// A single cell object is reused; its colspan and alignment are set again before every
		// addCell, because each call copies the cell's current state.
		PdfPCell columnCell = new PdfPCell();
		columnCell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.AccountingInfo") ,columnFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_CENTER);
		columnCell.setColspan(2);
		table.addCell(columnCell);
	
		columnCell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.ReceivingInfo") ,columnFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_CENTER);
		columnCell.setColspan(2);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.ShippingInfo") ,columnFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_CENTER);
		columnCell.setColspan(2);
		table.addCell(columnCell);
	
		// From here each label and each value takes one column, so every three pairs fill one row:
		// batch, AP, AR; currency, PO, SO; check, receiver, shipper; check printed, vendor
		// invoice, customer PO; bank reconciled, total paid, total received.
		columnCell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.Batch") ,columnFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(ClientUtil.getStringWithoutNull(vo.getBatch()) ,valueFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_LEFT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.AP") ,columnFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(vo.getAccountsPayableNumber() ,valueFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_LEFT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.AR") ,columnFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(vo.getInvoiceNumber() ,valueFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_LEFT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.Currency") ,columnFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(vo.getCurrency() ,valueFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_LEFT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.PO") ,columnFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(vo.getPurchaseOrderNumber() ,valueFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_LEFT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.SO") ,columnFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(vo.getSalesOrderNumber() ,valueFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_LEFT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.Check") ,columnFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(vo.getCheckNumber() ,valueFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_LEFT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.Rec") ,columnFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(vo.getReceiverNumber() ,valueFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_LEFT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.Shipper") ,columnFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(vo.getShipperNumber() ,valueFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_LEFT);
		columnCell.setColspan(1);
		table.addCell(columnCell);

		columnCell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.CheckPrinted") ,columnFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(vo.getCheckPrinted() ,valueFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_LEFT);
		columnCell.setColspan(1);
		table.addCell(columnCell);

		columnCell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.VendorInvoice") ,columnFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(vo.getVendorInvoice() ,valueFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_LEFT);
		columnCell.setColspan(1);
		table.addCell(columnCell);

		columnCell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.CustomerPO") ,columnFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(vo.getCustomerPo() ,valueFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_LEFT);
		columnCell.setColspan(1);
		table.addCell(columnCell);

		columnCell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.BankReconciled") ,columnFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(vo.getBankReconsiled() ,valueFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_LEFT);
		columnCell.setColspan(1);
		table.addCell(columnCell);

		columnCell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.TotalPaid") ,columnFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		// Amounts are formatted with two decimals and right-aligned so figures line up.
		columnCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getPaid()) ,valueFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		columnCell.setColspan(1);
		table.addCell(columnCell);

		columnCell.setPhrase(getPhraseFromText(AccountingUtil.getString("GLPrintGenerator.TotalReceived") ,columnFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		columnCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getReceived()) ,valueFont));
		columnCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		columnCell.setColspan(1);
		table.addCell(columnCell);
		
		document.add(table); 		
	}
	
	/**
	 * The positioned layout uses zero margins, so document.top() in writeOnePage equals the page's
	 * top edge and every y offset is measured from the physical top. The table layout keeps the
	 * inherited margin.
	 */
	public int getMarinTop(){
		int height = 0;
		
		if(chinaAccount){
			return height;
		}
		
		return super.getMarinTop();
	}
	
	/**
	 * Zero in the positioned layout, like the top margin, so x positions count from the left page
	 * edge; otherwise the inherited value.
	 */
	public int getMarinLeft(){
		int left = 0;
		
		if(chinaAccount){
			return left;
		}
		return super.getMarinLeft();
	}
	
	/**
	 * Zero in the positioned layout; otherwise the inherited value.
	 */
	public int getMarinRight(){
		int right = 0;
		
		if(chinaAccount){
			return right;
		}
		return super.getMarinRight();
	}
	
	/**
	 * Zero in the positioned layout; otherwise the inherited value.
	 */
	public int getMarinBottom(){
		int marin = 0;
		
		if(chinaAccount){
			return marin;
		}
		return super.getMarinBottom();
	}
	
	/**
	 * The positioned layout gets a bare PdfPageEventHelper, whose callbacks all do nothing; the
	 * table layout returns null.
	 */
	protected PdfPageEventHelper getPageEvent(){
		if(chinaAccount){
			return new PdfPageEventHelper();
		}
		return null;
	}
	
	/**
	 * In the positioned layout the entries are summed and split into pages of five. Each page is
	 * drawn with writeOnePage and followed by newPage, and the method returns before any
	 * table-layout part is added. Otherwise the table-layout parts are added in order.
	 */
	protected void addCustomInfo(PdfWriter writer,com.lowagie.text.Document document) throws Exception{		
		if(chinaAccount){
			ArrayList list = getList();
			
			int totalCount = list.size();
			// Page count is the entry count divided by five, rounded up. Example: 12 entries give
			// 12 % 5 = 2, so 12/5 + 1 = 3 pages of 5, 5 and 2; 10 entries give 2 pages; no entries
			// give 0 pages and nothing is drawn.
			int pageSize = totalCount % 5 == 0?totalCount/5:totalCount /5+1;
			
			BigDecimal creditTotal = BigDecimal.ZERO;
			BigDecimal debitTotal = BigDecimal.ZERO;
			
			Iterator it = list.iterator();
			
			CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
			co.getCompanyId();
			// The company's address-info record, read in the client language, supplies the name
			// that opens the footer.
			String companyId1 = CompanySettingServerActionManager.getInstance().getCompanySettings().getId();
			
			// This local vo is an address record and hides the ledger field for the rest of this
			// block; getList and getPrintData still read the field.
			CustomerVendorAddressInfoVO vo = CVAddressActionManager.getCustomerVendorAddressInfoVO(companyId1,ClientContext.getLanguageCode());
			
			// Footer text built once and shown on every page: bracketed company name, operator's
			// true name from the current user name, and the current time.
			String text = "["+ vo.getName()+"  "+
						   WareHouseUtil.getString("PartIssuedListUI.Operator")+":  "+
						   SecurityServerActionManager.getInstance().findTrueName(ClientContext.getUserName())+"  "+
						   AccountingUtil.getString("GLNotePrintGenerator.Time")+
						   ClientUtil.getChineseFormatDateString(new Date())+"]";
			// Totals are summed over the whole list before paging so the last page can show grand
			// totals, not just that page's entries.
			while(it.hasNext()){
				Object o = it.next();
				
				if(o instanceof AccountCreditVO){
					creditTotal = creditTotal.add(((AccountCreditVO) o).getCredit());
				}
				else if(o instanceof AccountDebitVO){
					debitTotal = debitTotal.add(((AccountDebitVO) o).getDebit());
				}
			}
			
			for(int i = 0;i< pageSize;i++){
				// End index of the page's slice, clamped to the list size. Example with 12
				// entries: page i = 2 takes indices 10 up to 12, since 15 exceeds 12.
				int max = (i+1)*5 > list.size()? list.size() :(i+1) *5;
				
				List subList = list.subList(i*5, max);
				
				if(subList.size()>0){
					writeOnePage(writer,document,
								getPrintData(subList, pageSize, i+1,creditTotal,debitTotal,text));
					
					// Every page's text goes straight to the writer's direct content, so newPage
					// is what starts the next sheet.
					document.newPage();
				}
			}
			
			return;
		}
		
		// Table layout: the header, address and incoterm parts, then the item tables from
		// addItemTable, then the description.
		addHeadTable(writer, document);
		
		addAddressTable(document);
		
		addIncotermInfo(document);

		addItemTable(document);
		addDescription(document);
	}
	
	private ArrayList getList(){
		ArrayList list = new ArrayList();
		
		// Entries are merged and sorted by item number only when no debit shares an item number
		// with any credit. The TreeMap is keyed by item number, so a later entry with the
		// same number replaces an earlier one. Otherwise all credits are listed first and then all
		// debits, in set iteration order.
		if(isComparable(vo)){
			// The TreeMap orders entries by item number whatever the set order. Example: credits
			// with items 1 and 3 and a debit with item 2 give credit 1, debit 2, credit 3. Credits
			// go in first, so only a clash within one side could overwrite, and isComparable has
			// already excluded clashes between sides.
			TreeMap<Integer,Object> map = new TreeMap<Integer,Object>();
			
			if (vo.getAccountCredit() != null)
	        {
	            // The sets must be HashSet instances for these casts to succeed; any other Set
	            // type throws ClassCastException.
	            HashSet set = (HashSet)vo.getAccountCredit();
	            Iterator iter = set.iterator();
	            
	            AccountCreditVO creditVo = null;
	            while (iter.hasNext())
	            {
	            	creditVo = (AccountCreditVO) iter.next();

	            	map.put(creditVo.getPk().getItemNumber(), creditVo);
	            }
	        }
			
			if (vo.getAccountDebit() != null)
	        {
	            HashSet set = (HashSet)vo.getAccountDebit();
	            Iterator iter = set.iterator();
	            
	            AccountDebitVO debitVO = null;
	            while (iter.hasNext())
	            {
	            	debitVO = (AccountDebitVO) iter.next();

	            	map.put(debitVO.getPk().getItemNumber(), debitVO);
	            }
	        }
			
			if(map != null){
				Set keys = map.keySet();
				
				Iterator iter = keys.iterator();
				
				while(iter.hasNext()){
					Integer key = (Integer)iter.next();
					
					Object obj = map.get(key);
					
					list.add(obj);
				}
				
				return list;
			}
		}
		else {
			list.addAll(vo.getAccountCredit());
			list.addAll(vo.getAccountDebit());
		}
		
		return list;
	}
	
	/**
	 * Compares every credit against every debit. The result is
	 * false as soon as any debit has a credit's item number.
	 */
	private boolean isComparable(GeneralLedgerVO vo){
		Set credits = vo.getAccountCredit();
		
		Set debits = vo.getAccountDebit();
		
		AccountCreditVO credit = null;
		
		// With no credits the outer loop never runs and the result is true, even if debits repeat
		// item numbers among themselves.
		Iterator creditIter = credits.iterator();
		
		while(creditIter.hasNext()){
			credit =(AccountCreditVO) creditIter.next();
		
			Iterator debitIter =  debits.iterator();
		
			while (debitIter.hasNext()) {
				AccountDebitVO debit = (AccountDebitVO) debitIter.next();
			
				// Item numbers are compared with equals, so two entries numbered 2 match even as
				// separate objects. One such match is enough to make getList fall back to
				// credits-then-debits.
				if(debit.getPk().getItemNumber().equals(credit.getPk().getItemNumber())){
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Pads one-character text with a leading zero: 7 gives "07" and 12 stays "12". Null gives the
	 * empty string; longer text is returned unchanged.
	 */
	private String getZeroBeginString(Object o){
		if(o != null){
			String text = o.toString();
			if(text.length() == 1){
				return "0"+text;
			}
			
			return text;
		}
		return "";
	}
	
	/**
	 * Picks the description whose language matches the client language code, taking the first
	 * match in iteration order. When the chart has no multilingual descriptions, or none match,
	 * the chart's own description is used.
	 */
	private String getLanguageDescription(AccountsChartVO vo){
		if(vo.getMultiLanuageDescription() == null || vo.getMultiLanuageDescription().isEmpty()){
			return vo.getDescription();
		}
		else {
			Iterator it = vo.getMultiLanuageDescription().iterator();
			
			while(it.hasNext()){
				MultiLanguageAccountsChartVO mvo = (MultiLanguageAccountsChartVO)it.next();
				
				if(mvo.getPk().getLanguage().equals(ClientContext.getLanguageCode())){
					return mvo.getDescription();
				}
			}
			return vo.getDescription();
		}
	}
	
	/**
	 * Builds every text of one positioned page, in centimetres from the top-left corner: title,
	 * type, date parts, sequence with page suffix, attachment count, up to five entry rows, grand
	 * totals on the last page only, signatures and footer. pageNumber counts from 1.
	 */
	private HashSet<PrintPositionData> getPrintData(List subList,int pageSize,int pageNumber,BigDecimal creditTotal,BigDecimal debitTotal,String footer) throws Exception{
		String pageSizeStr = pageSize+"";
		if(pageSizeStr.length() == 1){
			pageSizeStr = "0"+pageSizeStr;
		}
		
		// With no GL category on the pane, only the type label is printed.
		GeneralLedgerCategoryVO glCategory = printSettingPane.glCategoryVO;
		
		HashSet<PrintPositionData> set = new HashSet<PrintPositionData>();
		
		// Title at 22 points; all other texts use the default size of 9.5.
		set.add(new PrintPositionData(11.3f,2.7f,printSettingPane.txtPrintTitle.getText(),22f,true));
	
		String text = CompanySettingsUtil.getString("AddGLCategoryPane.Type");
		
		// The GL type becomes a resource key by removing spaces and slashes. Example: a type
		// written "A / B" looks up "GLTypeComboBox.AB".
		text +=glCategory == null? "":CompanySettingsUtil.getString("GLTypeComboBox."+glCategory.getGlType().replaceAll(" ", "").replaceAll("/", ""));
		set.add(new PrintPositionData(2.3f,3.9f,text,true));
		
		// Calendar months start at 0, hence the +1: March gives MONTH 2 and prints "03". Year,
		// month and day go to three separate positions on the same line.
		Calendar c = Calendar.getInstance();
		c.setTime(vo.getTransactionDate());
		
		set.add(new PrintPositionData(11.5f,3.3f,c.get(Calendar.YEAR)+"",true));
		set.add(new PrintPositionData(13.0f,3.3f,getZeroBeginString(c.get(Calendar.MONTH)+1),true));
		set.add(new PrintPositionData(14.0f,3.3f,getZeroBeginString(c.get(Calendar.DATE)),true));
		
		// On a multi-page set the sequence gets a page suffix. Example: sequence 17 on page 2 of 3
		// prints "17-02/03"; a single page prints just "17".
		text = vo.getCategorySequence()+"";
		
		if(pageSize > 1){
			text = text+"-"+getZeroBeginString(pageNumber)+"/"+getZeroBeginString(pageSize);
		}
		
		set.add(new PrintPositionData(21.6f,3.9f,text,true));
		
		set.add(new PrintPositionData(25.3f,7.7f,vo.getAttachmentNum()+"",true));
		
		Iterator it = subList.iterator();
		
		// Row pitch of 1.1 cm. Entry i uses y = 5.5 + 1.1i for summary and account and y = 6.0 +
		// 1.1i for the second line and amounts. The fifth entry (i = 4) lands at 9.9 and 10.4,
		// above the totals at 11.2.
		float cellH = 1.1f;
		
		String id =vo.getCustomerId();
		// The customer ID is looked up as a customer-type address. Without one, the raw ID is
		// printed as the customer.
		CustomerVendorAddressVO cVO = CVAddressActionManager.getAddressVO(null, Constant.CVAddressType.CUSTOMER,id);
		
		String customer = id;
		
		if(cVO != null){
			customer = cVO.getName();
		}
		
		// Row index on this page, incremented once per entry whatever its type.
		int i = 0;
		
		while(it.hasNext()){
			Object o = it.next();
			
			if(o instanceof AccountCreditVO){
				AccountCreditVO credit = (AccountCreditVO)o;
				
				String summary = credit.getDescription();
				
				set.add(new PrintPositionData(2.7f,5.5f+cellH*i,summary,true));
				
				set.add(new PrintPositionData(2.7f,6.0f+cellH*i,customer,true));
				
				// This local vo is the entry's chart record and hides the ledger field only inside
				// this branch. A top-level account prints its number and description at x 7.9. A
				// sub-account prints an ancestor at x 7.9 and itself at x 10.4.
				AccountsChartVO vo = AccountingServerActionManager.getInstance().getAccountsChartByPk(credit.getAccountNumber());
				
				if((vo.getUpLevelAccount() == null) || vo.getUpLevelAccount().isEmpty()){
					String account_child = credit.getAccountNumber();
					
					String accountDescription_child = getLanguageDescription(vo);
					
					set.add(new PrintPositionData(7.9f,5.5f+cellH*i,account_child,true));
					
					set.add(new PrintPositionData(7.9f,6.0f+cellH*i,accountDescription_child,true));
				}
				else {
					
					// The climb goes at most two levels. For C under B under A, x 7.9 shows A; for
					// D under C under B under A, it shows B, the grandparent.
					String account = vo.getUpLevelAccount();
					
					AccountsChartVO parentVO = AccountingServerActionManager.getInstance().getAccountsChartByPk(vo.getUpLevelAccount());
					
					if ((parentVO.getUpLevelAccount() != null)
						&& !parentVO.getUpLevelAccount().isEmpty()) {
					
						account = parentVO.getUpLevelAccount();
						
						parentVO = AccountingServerActionManager.getInstance().getAccountsChartByPk(parentVO.getUpLevelAccount());
					}
						
					String accountDescription = getLanguageDescription(parentVO);
						
					set.add(new PrintPositionData(7.9f,5.5f+cellH*i,account,true));
						
					set.add(new PrintPositionData(7.9f,6.0f+cellH*i,accountDescription,true));
					
					String account_child = credit.getAccountNumber();
					
					String accountDescription_child = getLanguageDescription(vo);
					
					set.add(new PrintPositionData(10.4f,5.5f+cellH*i,account_child,true));
					
					set.add(new PrintPositionData(10.4f,6.0f+cellH*i,accountDescription_child,true));
				}
				
				// Original-currency amount and exchange rate, at x 14.4 and 17.4, print only when
				// the pane's foreign-currency box is ticked.
				if(printSettingPane.cbPrintForeignCurrency.isSelected()){
					BigDecimal originalAmount = credit.getOriginalCredit();
					
					set.add(new PrintPositionData(14.4f,6.0f+cellH*i,ClientUtil.getNumberString(originalAmount,2),true));

					BigDecimal exchange = credit.getExchange();
					
					set.add(new PrintPositionData(17.4f,6.0f+cellH*i,ClientUtil.getExchangeRateNumberString(exchange),true));
				}
				
				// Credit amounts go in the column at x 22.0, debit amounts at x 19.0; the grand
				// totals on the last page use the same two columns.
				BigDecimal amount = credit.getCredit();

				set.add(new PrintPositionData(22.0f,6.0f+cellH*i,ClientUtil.getNumberString(amount,2),true));
			}
			else
				if(o instanceof AccountDebitVO){
					AccountDebitVO debit = (AccountDebitVO)o;
				
					String summary = debit.getDescription();
				
					set.add(new PrintPositionData(2.7f,5.5f+cellH*i,summary,true));
					
					set.add(new PrintPositionData(2.7f,6.0f+cellH*i,customer,true));
					
					// Same account layout as the credit branch; only the amounts differ, using
					// original debit and the debit column.
					AccountsChartVO vo = AccountingServerActionManager.getInstance().getAccountsChartByPk(debit.getAccountNumber());
					
					if((vo.getUpLevelAccount() == null) || vo.getUpLevelAccount().isEmpty()){
						String account_child = debit.getAccountNumber();
						
						String accountDescription_child = getLanguageDescription(vo);
						
						set.add(new PrintPositionData(7.9f,5.5f+cellH*i,account_child,true));
						
						set.add(new PrintPositionData(7.9f,6.0f+cellH*i,accountDescription_child,true));
					}
					else {
						String account = vo.getUpLevelAccount();
						AccountsChartVO parentVO = AccountingServerActionManager.getInstance().getAccountsChartByPk(vo.getUpLevelAccount());
						
						if ((parentVO.getUpLevelAccount() != null)
								&& !parentVO.getUpLevelAccount().isEmpty()) {
						
							account = parentVO.getUpLevelAccount();
						
							parentVO = AccountingServerActionManager.getInstance().getAccountsChartByPk(parentVO.getUpLevelAccount());
						}
						
						String accountDescription = getLanguageDescription(parentVO);
						
						set.add(new PrintPositionData(7.9f,5.5f+cellH*i,account,true));
						
						set.add(new PrintPositionData(7.9f,6.0f+cellH*i,accountDescription,true));
						
						String account_child = debit.getAccountNumber();
						
						String accountDescription_child = getLanguageDescription(vo);
						
						set.add(new PrintPositionData(10.4f,5.5f+cellH*i,account_child,true));
						
						set.add(new PrintPositionData(10.4f,6.0f+cellH*i,accountDescription_child,true));
					}
					
					if(printSettingPane.cbPrintForeignCurrency.isSelected()){
						BigDecimal originalAmount = debit.getOriginalDebit();
						
						set.add(new PrintPositionData(14.4f,6.0f+cellH*i,ClientUtil.getNumberString(originalAmount,2),true));

						BigDecimal exchange = debit.getExchange();
						
						set.add(new PrintPositionData(17.4f,6.0f+cellH*i,ClientUtil.getExchangeRateNumberString(exchange),true));
					}
					
					BigDecimal amount = debit.getDebit();
					
					set.add(new PrintPositionData(19.0f,6.0f+cellH*i,ClientUtil.getNumberString(amount,2),true));
				}
			
			i = i + 1;
		}
		
		// Grand totals of the whole transaction appear only on the last page. Example: with 3
		// pages, pages 1 and 2 show no totals.
		if(pageNumber == pageSize){
			set.add(new PrintPositionData(19.0f,11.2f,ClientUtil.getNumberString(debitTotal,2),true));
			
			set.add(new PrintPositionData(22.0f,11.2f,ClientUtil.getNumberString(creditTotal,2),true));
		}
		
		// Signature row at y 11.9: account manager text from the pane, then the ledger's approver
		// and origin. The footer follows below at y 13.0.
		set.add(new PrintPositionData(4.8f,11.9f,printSettingPane.txtAccountManager.getText(),true));
	
		set.add(new PrintPositionData(9.8f,11.9f,vo.getApprovedBy(),true));
		
		set.add(new PrintPositionData(15.1f,11.9f,vo.getOrigin(),true));

		set.add(new PrintPositionData(2.5f,13.0f,footer,true));
		
		return set;
	}
	
	/**
	 * One text placed at a fixed point. Coordinates are in centimetres when useUnitCm is set,
	 * otherwise in points, with y measured downward from the top. Font size defaults to 9.5.
	 * Alignment defaults to "left"; writeOnePage treats only "right" differently.
	 */
	public static class PrintPositionData{
		/**
		 * Field initialisers run before constructor bodies, so x_shift is still 0 in every
		 * constructor and x is stored as given.
		 */
		float x_shift = 0f;
		/**
		 * Package-private so writeOnePage can shift x and y in place. No equals or hashCode is
		 * defined, so every instance is a separate member of a HashSet, even with equal contents.
		 */
		float x = 0f;;
		float y = 0f;;
		
		String printData = "";
		
		float size = 9.5f;
		
		boolean useUnitCm = false;
		
		String align = "left";
		
		public PrintPositionData(float x,float y,String printData){
			this.x = x - x_shift;
			this.y = y;
			this.printData = printData;
		}
			
		public PrintPositionData(float x,float y,String printData,boolean useUnitCm){
			this.x = x- x_shift;;
			this.y = y;
			this.printData = printData;
				
			this.useUnitCm = useUnitCm;
		}
			
		public PrintPositionData(float x,float y,String printData,boolean useUnitCm,String align){
			this.x = x- x_shift;
			this.y = y;
			this.printData = printData;
			
			this.useUnitCm = useUnitCm;
			
			this.align = align;
		}
			
		public PrintPositionData(float x,float y,String printData,float size,String align){
			this.x = x- x_shift;
			this.y = y;
			this.printData = printData;
			
			this.size = size;
			
			this.align = align;
		}
			
		public PrintPositionData(float x,float y,String printData,float size){
			this.x = x- x_shift;;
			this.y = y;	
			this.printData = printData;
			
			this.size = size;
		}
			
		public PrintPositionData(float x,float y,String printData,float size,boolean useUnitCm,String align){
			this.x = x- x_shift;;
			this.y = y;
			this.printData = printData;
			
			this.size = size;
				
			this.useUnitCm = useUnitCm;
				
			this.align = align;
		}
			
		public PrintPositionData(float x,float y,String printData,float size,boolean useUnitCm){
			this.x = x- x_shift;;
			this.y = y;
			this.printData = printData;
				
			this.size = size;
				
			this.useUnitCm = useUnitCm;
		}
		
		public String getPrintData() {
			return printData;
		}
		
		public void setPrintData(String printData) {
			this.printData = printData;
		}
		public float getX() {
			return x;
		}
		public void setX(float x) {
			this.x = x;
		}
		public float getY() {
			return y;
		}
		public void setY(float y) {
			this.y = y;
		}

		public float getSize() {
			return size;
		}

		public void setSize(float size) {
			this.size = size;
		}

		public boolean isUseUnitCm() {
			return useUnitCm;
		}

		public void setUseUnitCm(boolean useUnitCm) {
			this.useUnitCm = useUnitCm;
		}

		public String getAlign() {
			return align;
		}

		public void setAlign(String align) {
			this.align = align;
		}
	}
	
	/**
	 * Draws each entry through its own template on the direct content, so drawing order does not
	 * matter. Each coordinate is moved 1 unit left and 0.15 units down, then scaled from
	 * centimetres to points.
	 */
	private void writeOnePage(PdfWriter writer,Document document,HashSet<PrintPositionData> datas) throws Exception{
		PdfContentByte cb = writer.getDirectContent();
		
		Iterator<PrintPositionData> it = datas.iterator();
		
		float x_shift = 1f;
		float y_shift = -0.15f;
		
		while(it.hasNext()){
			PrintPositionData data = it.next();
		
			// The shift changes the object itself, so each set must be drawn once; getPrintData
			// builds a new set per page. Example: (11.3, 2.7) becomes (10.3, 2.85), about 292.0
			// points from the left and 396 − 80.8 = 315.2 points up.
			data.x = data.x - x_shift;
			data.y = data.y - y_shift;
			
			// points per centimetre
			float scale = data.useUnitCm?28.353f:1f;

			String str = data.getPrintData();

			// Text width in points at the entry's size; it sizes the template and sets the
			// right-alignment offset.
			float dateLen = getWidthPoint(str, (int) data.size);

			// The template is twice the text width, with a height of at least 14 points, so larger
			// sizes such as the 22-point title still fit. It can be placed before its text is
			// written because iText writes template content when the document is flushed.
			PdfTemplate header = cb.createTemplate(2 * dateLen, data.size > 14f? data.size:14f);
			
			// For right alignment the template's left edge moves back by the text width, so the
			// text ends at x.
			if(data.getAlign().equals("right")){
				cb.addTemplate(header, data.x * scale-dateLen, document.top()
						- data.y * scale);
			}
			else
				cb.addTemplate(header, data.x * scale, document.top()
					- data.y * scale);

			// Baseline 4 points above the template's bottom edge.
			header.beginText();
			header.setTextMatrix(0f, 4f);
			showText(header, str, false, (int) data.size,
					PrintConstant.BASE_FONT);
			header.endText();
		}
	}
	
	/**
	 * 754×396 points, about 26.6×14.0 cm at the 28.353 points per centimetre used in writeOnePage;
	 * this size applies only in the positioned layout.
	 */
	protected Rectangle getPageSize(){
		if(chinaAccount)
			return new Rectangle(754f,396f);
		
		return super.getPageSize();
	}
	
	/**
	 * The spreadsheet version of the table layout, on one sheet named after the transaction
	 * number. It uses six columns, indices 0 to 5, which is why maxColumn is 5.
	 */
	public void addXLSData(WritableWorkbook workbook) throws Exception { 
			WritableSheet sheet = workbook.createSheet(vo.getTransactionNumber(), 0); 
	
		int maxColumn = 5;
	
		int[] widths = { 20, 20, 30, 20, 20, 30 };
		
		XlsPrintUtil.setColumnView(sheet, widths);
	
		int row = printBasicXlsData(sheet, maxColumn);

		String title = AccountingUtil.getString("GLPrintGenerator.Transaction") + ":"
		+ vo.getTransactionNumber() + " " + AccountingUtil.getString("GLPrintGenerator.forID") + ":"
		+ vo.getCustomerId();
		
		row = printTitle(sheet, title, row, maxColumn);
		
		// The label goes in column 0 and the value in column 1 of the same row; only the second
		// call's returned row is kept, so each pair makes one line.
		XlsPrintUtil.addCell(sheet, row, 0 , AccountingUtil.getString("GLPrintGenerator.DateofRecord"));
		row = XlsPrintUtil.addCell(sheet, row, 1 , ClientUtil.getDateLocalString(vo.getTransactionDate()));
		
		XlsPrintUtil.addCell(sheet, row, 0 , AccountingUtil.getString("GLPrintGenerator.TransactionType"));
		row = XlsPrintUtil.addCell(sheet, row, 1 , vo.getTransactionType() + " "
				+ vo.getTransactionTypeDescription().getDescription());
		
		XlsPrintUtil.addCell(sheet, row, 0 , AccountingUtil.getString("GLPrintGenerator.Description"));
		row = XlsPrintUtil.addCell(sheet, row, 1 , ClientUtil.getStringWithoutNull(vo.getDescription()));
		
		// Debit and Credit headers are merged over columns 0–2 and 3–5 to match the three columns
		// per side below them.
		XlsPrintUtil.addCell(sheet, row, 0 , AccountingUtil.getString("GLPrintGenerator.Debit"),getFontBorderCenter10());
		sheet.mergeCells(0, row, 2, row);
		XlsPrintUtil.addCell(sheet, row, 3 , AccountingUtil.getString("GLPrintGenerator.Credit"),getFontBorderCenter10());
		sheet.mergeCells(3, row, 5, row);
		
		row = row + 1;
		
		String[] texts = {AccountingUtil.getString("GLPrintGenerator.Acccount"),AccountingUtil.getString("GLPrintGenerator.AccountDescription"),
				AccountingUtil.getString("GLPrintGenerator.AccountDebit"),AccountingUtil.getString("GLPrintGenerator.Acccount"),
				AccountingUtil.getString("GLPrintGenerator.AccountDescription"),AccountingUtil.getString("GLPrintGenerator.AccountCredit")};
		row = XlsPrintUtil.addArrayToSheet(sheet, row, 0, texts ,false,getFontBorderCenter10());
		
		Set debit = vo.getAccountDebit();
		Iterator it = debit.iterator();

		Set credit = vo.getAccountCredit();
		Iterator it2 = credit.iterator();

		// Same positional pairing as the PDF table, but a side that runs out just leaves its cells
		// blank. Both halves are written to the same row, which is advanced by hand once per pair.
		while (true) {
			if (!(it.hasNext() == true || it2.hasNext() == true)) {
				break;
			}

			if (it.hasNext()) {
				AccountDebitVO item = (AccountDebitVO) it.next();

				texts = new String[] {item.getCompanyUnitId()+"."+item.getAccountNumber(),item.getAccountsChart().getDescription(),
						ClientUtil.getNumberStringWithTwoDigits(item.getDebit())};
				
				XlsPrintUtil.addArrayToSheet(sheet, row, 0, texts,false,getFontBorderCenter10());
			}

			if (it2.hasNext()) {
				AccountCreditVO item = (AccountCreditVO) it2.next();

				texts = new String[] {item.getCompanyUnitId()+"."+item.getAccountNumber(),
						item.getAccountsChart()==null?"":item.getAccountsChart().getDescription(),
						ClientUtil.getNumberStringWithTwoDigits(item.getCredit())};
				
				XlsPrintUtil.addArrayToSheet(sheet, row, 3, texts,false,getFontBorderCenter10());
			}
			
			row = row + 1;
		}

		// Totals row in the PDF table's column order, with empty strings where the PDF has empty
		// cells; row is advanced once more after it.
		texts = new String[] {"",AccountingUtil.getString("ARInvoiceDebCrePane.Total"),ClientUtil.getNumberStringWithTwoDigits(CreditDebitTablePane.getTotal(debit)),
				"",AccountingUtil.getString("ARInvoiceDebCrePane.Total"),ClientUtil.getNumberStringWithTwoDigits(CreditDebitTablePane.getTotal(credit))};
		row = XlsPrintUtil.addArrayToSheet(sheet, row, 0, texts ,false,getFontBorderCenter10());
		
		row = row+1;

		row = printTitle(sheet, AccountingUtil.getString("GLPrintGenerator.Info"), row, maxColumn);
		
		// Section headers sit in columns 0, 2 and 4, with blank cells between; the sections are
		// not merged here.
		texts = new String[] {AccountingUtil.getString("GLPrintGenerator.AccountingInfo"),"",
				AccountingUtil.getString("GLPrintGenerator.ReceivingInfo"),"",AccountingUtil.getString("GLPrintGenerator.ShippingInfo")};
		row = XlsPrintUtil.addArrayToSheet(sheet, row, 0, texts ,false,getFontBorderCenter10());
		
		// Five rows of three label/value pairs in the same order as setInfoTable, so both outputs
		// line up field for field.
		texts = new String[] {AccountingUtil.getString("GLPrintGenerator.Batch"),ClientUtil.getStringWithoutNull(vo.getBatch()),
				AccountingUtil.getString("GLPrintGenerator.AP"),vo.getAccountsPayableNumber(),
				AccountingUtil.getString("GLPrintGenerator.AR"),vo.getInvoiceNumber()};
		row = XlsPrintUtil.addArrayToSheet(sheet, row, 0, texts ,false,getFontBorderCenter10());
		
		texts = new String[] {AccountingUtil.getString("GLPrintGenerator.Currency"),vo.getCurrency(),
				AccountingUtil.getString("GLPrintGenerator.PO"),vo.getPurchaseOrderNumber(),
				AccountingUtil.getString("GLPrintGenerator.SO"),vo.getSalesOrderNumber()};
		row = XlsPrintUtil.addArrayToSheet(sheet, row, 0, texts ,false,getFontBorderCenter10());
		
		texts = new String[] {AccountingUtil.getString("GLPrintGenerator.Check"),vo.getCheckNumber(),
				AccountingUtil.getString("GLPrintGenerator.Rec"),vo.getReceiverNumber(),
				AccountingUtil.getString("GLPrintGenerator.Shipper"),vo.getShipperNumber()};
		row = XlsPrintUtil.addArrayToSheet(sheet, row, 0, texts ,false,getFontBorderCenter10());
		
		texts = new String[] {AccountingUtil.getString("GLPrintGenerator.CheckPrinted"),vo.getCheckPrinted(),
				AccountingUtil.getString("GLPrintGenerator.VendorInvoice"),vo.getVendorInvoice(),
				AccountingUtil.getString("GLPrintGenerator.CustomerPO"),vo.getCustomerPo()};
		row = XlsPrintUtil.addArrayToSheet(sheet, row, 0, texts ,false,getFontBorderCenter10());
	
		texts = new String[] {AccountingUtil.getString("GLPrintGenerator.BankReconciled"),vo.getBankReconsiled(),
				AccountingUtil.getString("GLPrintGenerator.TotalPaid"),ClientUtil.getNumberStringWithTwoDigits(vo.getPaid()),
				AccountingUtil.getString("GLPrintGenerator.TotalReceived"),ClientUtil.getNumberStringWithTwoDigits(vo.getReceived())};
		row = XlsPrintUtil.addArrayToSheet(sheet, row, 0, texts ,false,getFontBorderCenter10());
	} 
}
