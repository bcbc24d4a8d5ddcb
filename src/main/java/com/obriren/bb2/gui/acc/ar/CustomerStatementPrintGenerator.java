/*
 * Renders a customer or bill-to statement as a PDF and as an XLS sheet, using the StatementData
 * held by a print setting pane. The constructor copies the id, the AR and prepay detail rows,
 * their per-currency totals, the print type and the currency out of that data, and picks the total
 * caption from the print type. For the PDF, addCustomInfo first draws a header block with the
 * address and statement facts, then the item tables. Each section is followed by one total table
 * per currency, and only the first of these carries column captions. addXLSData writes the same
 * content into a single sheet and tracks the current row by hand. The pane's AR and prepay
 * selectors are read at render time and decide which sections appear in either output.
 */
package com.obriren.bb2.gui.acc.ar;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.StatementData;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Color;
import java.util.Collection;
import java.util.Iterator;

import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class CustomerStatementPrintGenerator extends TemplateGenerator {
    /**
     * Source of the statement data and of the two selectors that switch the AR and prepay sections
     * on; it is read again at render time, not only in the constructor.
     */
    CustomerStatementPrintSettingPane settingPane;
    String               id;
    /**
     * Detail rows that are fed into a HyperElementTable for the AR and prepay item lists; money
     * and prepayMoney hold CustomerStatementTotalResult entries, and each entry becomes one total
     * row.
     */
    Collection           result;
    Collection           money;
    Collection		     prepayResult;
    Collection           prepayMoney;
    String               currency;
    Font columnFont = PrintConstant.COLUMN_FONT;
    Font valueFont = PrintConstant.VALUE_FONT;
    /**
     * Chooses the total caption in the constructor and sets the page margins; the value 100 gets
     * the base top margin and a bottom margin of 60.
     */
    int printType;
    /**
     * Caption placed under the AR item list; it stays null when both total collections are null or
     * empty.
     */
    private String itemTotalTitle;
    private String title = "";
    /**
     * Kept so that addStatement can tell a customer statement from a bill-to statement.
     */
    StatementData data = null;
    
    public CustomerStatementPrintGenerator( CustomerStatementPrintSettingPane settingPane ){
    	this.settingPane = settingPane;

    	// The pane's data must be a StatementData, otherwise this cast throws ClassCastException
    	// before any field is set.
    	data = (StatementData) settingPane.getData();
    	
    	id = data.getId();
    	result = data.getArResult();
    	money = data.getArMoney();
    	prepayMoney = data.getPrepayMoney();
    	prepayResult = data.getPrepayResult();

    	printType = data.getPrintType();
    	currency = data.getCurrency();
        // Captions are chosen only when at least one of the AR or prepay total collections has an
        // entry; with neither, itemTotalTitle stays null and title ends up as just the id.
        if( ( ( money != null ) && ( !money.isEmpty() ) ) || ( ( prepayMoney != null ) && ( !prepayMoney.isEmpty() ) ) ){
	        // Cases 0, 1, 31, 61 and 91 each pick the caption keys for one aging bucket; any other
	        // value, such as 100, gets the plain total-due caption and no title prefix.
	        switch( printType ){
		        case 0:{
		            itemTotalTitle = AccountingUtil.getString("CustomerStatementPrintGenerator.Current")+' '+AccountingUtil.getString("CustomerStatementPrintGenerator.Total");
		            title = AccountingUtil.getString("CustomerStatementPrintGenerator.InvoicesCurrentforCustomerID");
		            break; 
		        }
		        
		        case 1:{
		            itemTotalTitle = AccountingUtil.getString("CustomerStatementUINumberpane.PastDue30Days")+' '+AccountingUtil.getString("CustomerStatementPrintGenerator.Total");
		            title = AccountingUtil.getString("CustomerStatementPrintGenerator.InvoicesPastDue30DaysforCustomerID");
		            break; 
		        }
		        
		        case 31:{
		            itemTotalTitle = AccountingUtil.getString("CustomerStatementUINumberpane.PastDue60Days")+' '+AccountingUtil.getString("CustomerStatementPrintGenerator.Total");
		            title = AccountingUtil.getString("CustomerStatementPrintGenerator.InvoicesPastDue60DaysforCustomerID");
		            break; 
		        }
		
		        case 61:{
		            itemTotalTitle = AccountingUtil.getString("CustomerStatementUINumberpane.PastDue90Days")+' '+AccountingUtil.getString("CustomerStatementPrintGenerator.Total");
		            title = AccountingUtil.getString("CustomerStatementPrintGenerator.InvoicesPastDue90DaysforCustomerID");
		            break; 
		        }
		        
		        case 91:{
		            itemTotalTitle = AccountingUtil.getString("CustomerStatementUINumberpane.PastDue90Days")+' '+AccountingUtil.getString("CustomerStatementPrintGenerator.Total");
		            title = AccountingUtil.getString("CustomerStatementPrintGenerator.InvoicesPastDue90moreDaysforCustomerID");
		            break; 
		        }
		        // No title text is set here, so once the id is appended the title equals the id
		        // alone.
		        default:
		        {
		            itemTotalTitle = AccountingUtil.getString("CustomerStatementPrintGenerator.TOTALDUE");
		            break; 
		        }
		        
	        } 
        }
	    
        // The id is appended in every case, so title always ends with it; for printType 1 the
        // title reads as the past-due-30-days caption followed directly by the id, with no
        // separator added here.
        title += id;
    }		

	@Override
	protected void addCustomInfo( PdfWriter writer, Document document ) throws Exception {
		// The header block must come first so that it sits above the item tables on the first
		// page.
		addStatement(document);
		addItemTable(document);
	}

	@Override
	protected void addItemTable(Document document) throws Exception {
        // Column layouts come from these XML resources; both tables are filled and built even when
        // a section is switched off, because the builders below run before the selectors are
        // checked.
        HyperElementTable table = new HyperElementTable( "/com/obriren/bb2/gui/conf/resource/CustomerStatementListResult.xml" );
        HyperElementTable prepayTable = new HyperElementTable( "/com/obriren/bb2/gui/conf/resource/CustomerPrepayStatementListResult.xml" );
        table.installTableData( result );
        prepayTable.installTableData( prepayResult );
        // The builder turns the filled table into an iText PdfPTable bound to this document.
        ItextTableBuilder builder = new ItextTableBuilder( document, table );
        PdfPTable itemsTable = builder.getItextTable();
        Phrase itemTotalTitlePhrase = getPhraseFromText( itemTotalTitle, columnFont );
        // The caption cell spans six columns, has no border and is right aligned, so the total
        // caption sits toward the amount columns at the end of the list.
        PdfPCell cell = new PdfPCell( itemTotalTitlePhrase );
        cell.setBorderWidth( 0 );
        cell.setColspan( 6 );
        cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
        itemsTable.addCell( cell );
        // iText requires this array to have exactly one entry per table column, so the AR layout
        // in the XML must keep eight columns or setWidths throws.
        itemsTable.setWidths( new int[]{10,13,13,20,20,15,15,15} );
        
        ItextTableBuilder pBuilder = new ItextTableBuilder( document, prepayTable );
        PdfPTable pItemsTable = pBuilder.getItextTable();
        
        // Only the exact string YES selected in the pane turns the AR section on; the section adds
        // a centered heading, the item table, and then one total table per currency.
        if(settingPane.txtArStatement.getSelectedItem().equals("YES")){
	        Paragraph title = new Paragraph();
	        title.add(getPhraseFromText(AccountingUtil.getString("CustomerStatementUI.ARStatement"), PrintConstant.TITLE_FONT_12));
	        title.setAlignment(Element.ALIGN_CENTER);
	        title.setSpacingAfter(10);
	        document.add(title);

	        document.add(itemsTable);
	        
	        // isAdd is true only for the first entry, so the column-caption row is printed once,
	        // above the first currency's totals; money must not be null when this section is on,
	        // because it is iterated directly.
	        boolean isAdd =true;
	        CustomerStatementTotalResult element;
	        for (Iterator iter = money.iterator(); iter.hasNext();){
	        	element = (CustomerStatementTotalResult) iter.next();
	        	addTotalTable(document, element, isAdd);
	        	isAdd =false;
	        }
        }
        
        // Same layout as the AR section but with the prepay table and prepayMoney; both sections
        // can print one after the other, or neither can.
        if(settingPane.txtPrepayStatement.getSelectedItem().equals("YES")){
	        Paragraph title = new Paragraph();
	        title.add(getPhraseFromText(AccountingUtil.getString("CustomerStatementUI.PrepayStatement"), PrintConstant.TITLE_FONT_12));
	        title.setAlignment(Element.ALIGN_CENTER);
	        title.setSpacingAfter(10);
	        document.add(title);
	        
	        document.add(pItemsTable);

	        boolean isAdd =true;
	        CustomerStatementTotalResult element;
	        for (Iterator iter = prepayMoney.iterator(); iter.hasNext();){
	        	element = (CustomerStatementTotalResult) iter.next();
	        	addTotalTable(document, element, isAdd);
	        	isAdd =false;
	        }        	
        }
	}
	
	/**
	 * Builds a two-column block: a black title bar across both columns, the address cell from the
	 * base class on the left, and a nested table of label/value pairs on the right.
	 */
	protected void addStatement(Document document) throws Exception {
		// 2 column addresses table
        PdfPTable table = new PdfPTable( 2 );
        table.setWidthPercentage( 100 );

        String title = AccountingUtil.getString("CustomerStatementPrintGenerator.STATEMENTFORCUSTOMER");
        // A statement counts as a customer statement only when the id type is CUSTOMER in any
        // letter case; any other type switches the title and the id caption to the bill-to
        // wording.
        boolean customer =  (data != null && ((StatementData)data).getIdType().equalsIgnoreCase("CUSTOMER"));
        
		if(customer)
	        title = AccountingUtil.getString("CustomerStatementPrintGenerator.STATEMENTFORCUSTOMER");
		else
	        title = AccountingUtil.getString("CustomerStatementUI.BillToStatement");

		PdfPCell cell = new PdfPCell( getPhraseFromText( title, PrintConstant.TITLE_WHITEFONT ) );
        cell.setColspan( 2 );
        cell.setHorizontalAlignment( Element.ALIGN_CENTER );
        cell.setBackgroundColor(Color.BLACK);
        table.addCell( cell );

        // The address record is looked up by id here and again below to get the name, so
        // CVAddressActionManager is queried twice for each statement.
        addAddress( table, CVAddressActionManager.getCustomerVendorAddressInfoVO( id ), false, false );
        
        // right pane phrase
        cell = new PdfPCell();
        cell.setPadding( 20 );
        cell.setBorderWidth( 0 );
        
        // Each pair of cells forms one row, with a right-aligned label followed by its value.
        PdfPTable statementTable = new PdfPTable( 2 );
        cell = new PdfPCell( getPhraseFromText( AccountingUtil.getString("CustomerStatementPrintGenerator.STATEMENTDATE"), columnFont ) );
        cell.setBorderWidth( 0 );
        cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
        statementTable.addCell( cell );

        // The statement date is the current BB2 time formatted for the client locale, not a date
        // stored in the statement data.
        cell = new PdfPCell( getPhraseFromText( ClientUtil.getDateLocalString( BB2TimeFactory.getBB2Time() ), columnFont ) );
        cell.setBorderWidth( 0 );
        statementTable.addCell( cell );

        cell = new PdfPCell( getPhraseFromText( customer ? AccountingUtil.getString("CustomerStatementPrintGenerator.CustomerID")  : AccountingUtil.getString("CustomerStatementUIInfoPane.BillToID") , columnFont ) );
        cell.setBorderWidth( 0 );
        cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
        statementTable.addCell( cell );

        cell = new PdfPCell( getPhraseFromText( id, columnFont ) );
        cell.setBorderWidth( 0 );
        statementTable.addCell( cell );

        cell = new PdfPCell( getPhraseFromText( AccountingUtil.getString("CustomerStatementPrintGenerator.name"), columnFont ) );
        cell.setBorderWidth( 0 );
        cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
        statementTable.addCell( cell );

        cell = new PdfPCell( getPhraseFromText( CVAddressActionManager.getCustomerVendorAddressInfoVO( id ).getName(), columnFont ) );
        cell.setBorderWidth( 0 );
        statementTable.addCell( cell );

        // The currency row appears only for a non-empty currency, so the nested table has three or
        // four rows.
        if( BB2Util.isNotEmptyString( currency ) ){
            cell = new PdfPCell( getPhraseFromText( AccountingUtil.getString("CustomerStatementPrintGenerator.CURRENCY"), columnFont ) );
            cell.setBorderWidth( 0 );
            cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
            statementTable.addCell( cell );
        
            cell = new PdfPCell( getPhraseFromText( currency, columnFont ) );
            cell.setBorderWidth( 0 );
            statementTable.addCell( cell );
        }
        
        // The nested table is wrapped in a padded cell with no right border, which becomes the
        // right half of the outer two-column table.
        cell = new PdfPCell( statementTable );
        cell.setPadding( 15 );
        cell.setBorderWidthRight( 0 );
        table.addCell( cell );
        document.add( table );
	}
	
	@Override
	public int getMarinTop() {
		// printType 100 keeps the base top margin; every other type, including the aging buckets,
		// uses 115.
		if (printType == 100)
			return super.getMarinTop();
		else return 115;
	}
	@Override
	public int getMarinBottom() {
		// Only printType 100 sets the bottom margin, to 60; every other type falls back to the
		// base value.
		if (printType == 100)
			return 60;
		return super.getMarinBottom();
	}
	
	/**
	 * Adds one seven-column total table per call for a single currency, with isAdd prepending the
	 * caption row; callers pass true only for the first entry of a collection.
	 */
	protected void addTotalTable( Document document, CustomerStatementTotalResult result, boolean isAdd ) throws Exception{
        PdfPTable totalTable = new PdfPTable(7);
        totalTable.setWidthPercentage(100);
        
		// if first total table
		if (isAdd){
	        // The caption row has seven cells in a small font, in the same column order as the
	        // values row below.
	        PdfPCell cell = new PdfPCell( getPhraseFromText( AccountingUtil.getString("CustomerStatementPrintGenerator.CURRENCY"), PrintConstant.VALUE_FONT_6 ) );
	        cell.setHorizontalAlignment( Element.ALIGN_CENTER );
	        totalTable.addCell(cell);
	                
	        cell = new PdfPCell( getPhraseFromText( AccountingUtil.getString("CustomerStatementPrintGenerator.CURRENTBALANCE"), PrintConstant.VALUE_FONT_6 ) );
	        cell.setHorizontalAlignment( Element.ALIGN_CENTER );
	        totalTable.addCell(cell);
	
	        cell = new PdfPCell( getPhraseFromText( AccountingUtil.getString("CustomerStatementUINumberpane.PastDue30Days"), PrintConstant.VALUE_FONT_6 ) );
	        cell.setHorizontalAlignment( Element.ALIGN_CENTER );
	        totalTable.addCell(cell);
	
	        cell = new PdfPCell( getPhraseFromText( AccountingUtil.getString("CustomerStatementUINumberpane.PastDue60Days"), PrintConstant.VALUE_FONT_6 ) );
	        cell.setHorizontalAlignment( Element.ALIGN_CENTER );
	        totalTable.addCell(cell);
	        
	        cell = new PdfPCell( getPhraseFromText( AccountingUtil.getString("CustomerStatementUINumberpane.PastDue90Days"), PrintConstant.VALUE_FONT_6 ) );
	        cell.setHorizontalAlignment( Element.ALIGN_CENTER );
	        totalTable.addCell(cell);
	
	        cell = new PdfPCell( getPhraseFromText( AccountingUtil.getString("APvendorStatementUINumberpane.PastDue91Days"), PrintConstant.VALUE_FONT_6 ) );
	        cell.setHorizontalAlignment( Element.ALIGN_CENTER );
	        totalTable.addCell(cell);
	
	        cell = new PdfPCell( getPhraseFromText( AccountingUtil.getString("CustomerStatementPrintGenerator.STATEMENTTOTAL"), PrintConstant.VALUE_FONT_6 ) );
	        cell.setHorizontalAlignment( Element.ALIGN_CENTER );
	        totalTable.addCell(cell);
		}
        // The values row holds the currency and then the six amounts, each formatted with two
        // decimal places and right aligned, in the same order as the captions.
        PdfPCell cell = new PdfPCell( getPhraseFromText( result.getCurrency(), PrintConstant.TITLE_FONT_8 ) );
        cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
        totalTable.addCell(cell);
                
        cell = new PdfPCell( getPhraseFromText( ClientUtil.getNumberStringWithTwoDigits( result.getCurrent() ), PrintConstant.TITLE_FONT_8 ) );
        cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
        totalTable.addCell(cell);

        cell = new PdfPCell( getPhraseFromText( ClientUtil.getNumberStringWithTwoDigits( result.getDue1To30Total() ), PrintConstant.TITLE_FONT_8 ) );
        cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
        totalTable.addCell(cell);

        cell = new PdfPCell( getPhraseFromText( ClientUtil.getNumberStringWithTwoDigits( result.getDue31To60Total() ), PrintConstant.TITLE_FONT_8 ) );
        cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
        totalTable.addCell(cell);
        
        cell = new PdfPCell( getPhraseFromText( ClientUtil.getNumberStringWithTwoDigits( result.getDue61To90Total() ), PrintConstant.TITLE_FONT_8 ) );
        cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
        totalTable.addCell(cell);

        cell = new PdfPCell( getPhraseFromText( ClientUtil.getNumberStringWithTwoDigits( result.getDue91Total() ), PrintConstant.TITLE_FONT_8  ) );
        cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
        totalTable.addCell(cell);

        cell = new PdfPCell( getPhraseFromText( ClientUtil.getNumberStringWithTwoDigits( result.getTotalBalance() ), PrintConstant.TITLE_FONT_8 ) );
        cell.setHorizontalAlignment( Element.ALIGN_RIGHT );
        totalTable.addCell(cell);
        
        document.add( totalTable );
	}
    
	@Override
	public void addXLSData( WritableWorkbook workbook ) throws Exception{ 
		// The sheet is named after the statement id and placed first in the workbook.
		WritableSheet sheet = workbook.createSheet( id, 0 );

        HyperElementTable table = new HyperElementTable( "/com/obriren/bb2/gui/conf/resource/CustomerStatementListResult.xml" );
        HyperElementTable prepayTable = new HyperElementTable( "/com/obriren/bb2/gui/conf/resource/CustomerPrepayStatementListResult.xml" );
        table.installTableData( result );
        prepayTable.installTableData( prepayResult );

        // Seven widths for columns 0 to 6, matching the seven total columns written further down.
        int[] width = new int[]{15,15,17,18,15,15,15};
        for( int i=0; i < width.length; i++ ){
      		sheet.setColumnView( i, width[i] );
        }    	

        WritableCellFormat textCellFormat = new WritableCellFormat( new WritableFont( WritableFont.ARIAL, 8 ) );        
    	// Row 1 carries the id, the name and the optional currency as label/value pairs in columns
    	// 1 to 6; the caption used here is always the bill-to id wording, whatever the id type.
    	WritableCell cell = new Label( 1, 1, AccountingUtil.getString("CustomerStatementUIInfoPane.BillToID"), textCellFormat );
    	sheet.addCell( cell );

    	cell = new Label( 2, 1, id, textCellFormat );
    	sheet.addCell( cell );

    	cell = new Label( 3, 1, AccountingUtil.getString("CustomerStatementPrintGenerator.name"), textCellFormat );
    	sheet.addCell( cell );

    	cell = new Label( 4, 1, CVAddressActionManager.getCustomerVendorAddressInfoVO( id ).getName(), textCellFormat );
    	sheet.addCell( cell );

        if( BB2Util.isNotEmptyString( currency ) ){
	    	cell = new Label( 5, 1, AccountingUtil.getString("CustomerStatementPrintGenerator.CURRENCY"), textCellFormat );
	    	sheet.addCell( cell );

	    	cell = new Label( 6, 1, currency, textCellFormat );
	    	sheet.addCell( cell );
        }
        // row tracks the last row written; it stays 0 when the AR section is off, so the prepay
        // section then starts just below the header row.
        int row = 0;
        if(settingPane.txtArStatement.getSelectedItem().equals("YES")){

        	cell = new Label( 3, 3, AccountingUtil.getString("CustomerStatementUI.ARStatement"), textCellFormat );
        	sheet.addCell( cell );

    	    // The item table starts at row 4, one below the section heading at row 3; the returned
    	    // row is where the table ended, and the totals caption row goes one row after it.
    	    row = XlsPrintUtil.addTableToSheet( sheet, 4, table, this );
        	
    	    row = row + 1;
	    	cell = new Label( 0, row, AccountingUtil.getString("CustomerStatementPrintGenerator.CURRENCY"), textCellFormat );
	    	sheet.addCell( cell );
	    	
	    	cell = new Label( 1, row, AccountingUtil.getString("VendorStatementPrintGenerator.CURRENTBALANCE"), textCellFormat );
	    	sheet.addCell( cell );

	    	cell = new Label( 2, row, AccountingUtil.getString("APvendorStatementUINumberpane.PastDue30Days"), textCellFormat );
	    	sheet.addCell( cell );

	    	cell = new Label( 3, row, AccountingUtil.getString("VendorStatementPrintGenerator.PASTDUE3160DAYS"), textCellFormat );
	    	sheet.addCell( cell );
	    	
	    	cell = new Label( 4, row, AccountingUtil.getString("VendorStatementPrintGenerator.PASTDUE90DAYS"), textCellFormat );
	    	sheet.addCell( cell );

	    	cell = new Label( 5, row, AccountingUtil.getString("VendorStatementPrintGenerator.PASTDUE91DAYS"), textCellFormat );
	    	sheet.addCell( cell );
	    	
	    	cell = new Label( 6, row, AccountingUtil.getString("CustomerStatementPrintGenerator.TotalDue"), textCellFormat );
	    	sheet.addCell( cell );
	    	
	        // Each currency total takes the next row; values are written as text built by string
	        // concatenation, so they are not formatted to two decimal places as in the PDF, and a
	        // null currency appears as the text null.
	        for( Iterator iter = money.iterator(); iter.hasNext(); ){
	        	CustomerStatementTotalResult total = (CustomerStatementTotalResult) iter.next();
	
	        	row++;
	

		    	cell = new Label( 0, row, total.getCurrency() + "", textCellFormat );
		    	sheet.addCell( cell );
		    	
		    	cell = new Label( 1, row, total.getCurrent() + "", textCellFormat );
		    	sheet.addCell( cell );

		    	cell = new Label( 2, row, total.getDue1To30Total() + "", textCellFormat );
		    	sheet.addCell( cell );

		    	cell = new Label( 3, row, total.getDue31To60Total() + "", textCellFormat );
		    	sheet.addCell( cell );
		    	
		    	cell = new Label( 4, row, total.getDue61To90Total() + "", textCellFormat );
		    	sheet.addCell( cell );

		    	cell = new Label( 5, row, total.getDue91Total() + "", textCellFormat );
		    	sheet.addCell( cell );
		    	
		    	cell = new Label( 6, row, total.getTotalBalance() + "", textCellFormat );
		    	sheet.addCell( cell );
	        }
	
	        
        }
        if(settingPane.txtPrepayStatement.getSelectedItem().equals("YES")){
        	// The two increments leave one blank row between the AR totals and the prepay heading;
        	// with the AR section off, the heading lands at row 2.
        	row = row + 1;
        	row = row + 1;
        	cell = new Label( 3, row, AccountingUtil.getString("CustomerStatementUI.PrepayStatement"), textCellFormat );
        	sheet.addCell( cell );
        	row = row + 1;
    	    // The post-increment passes the current row as the start, and its effect is then
    	    // replaced by the returned row, so the table begins right under the heading. Example:
    	    // a last AR total at row 20 puts the heading at row 22 and starts the table at row 23.
    	    row = XlsPrintUtil.addTableToSheet( sheet, row++, prepayTable, this );
    	    row = row + 1;
	    	cell = new Label( 0, row, AccountingUtil.getString("CustomerStatementPrintGenerator.CURRENCY"), textCellFormat );
	    	sheet.addCell( cell );
	    	
	    	cell = new Label( 1, row, AccountingUtil.getString("VendorStatementPrintGenerator.CURRENTBALANCE"), textCellFormat );
	    	sheet.addCell( cell );

	    	cell = new Label( 2, row, AccountingUtil.getString("APvendorStatementUINumberpane.PastDue30Days"), textCellFormat );
	    	sheet.addCell( cell );

	    	cell = new Label( 3, row, AccountingUtil.getString("VendorStatementPrintGenerator.PASTDUE3160DAYS"), textCellFormat );
	    	sheet.addCell( cell );
	    	
	    	cell = new Label( 4, row, AccountingUtil.getString("VendorStatementPrintGenerator.PASTDUE90DAYS"), textCellFormat );
	    	sheet.addCell( cell );

	    	cell = new Label( 5, row, AccountingUtil.getString("VendorStatementPrintGenerator.PASTDUE91DAYS"), textCellFormat );
	    	sheet.addCell( cell );
	    	
	    	cell = new Label( 6, row, AccountingUtil.getString("CustomerStatementPrintGenerator.TotalDue"), textCellFormat );
	    	sheet.addCell( cell );
	    	
	        // Prepay totals follow the same one-row-per-currency text layout as the AR totals;
	        // prepayMoney must not be null when this section is on.
	        for( Iterator iter = prepayMoney.iterator(); iter.hasNext(); ){
	        	CustomerStatementTotalResult prepayTotal = (CustomerStatementTotalResult) iter.next();

	        	row++;
	
		    	cell = new Label( 0, row, prepayTotal.getCurrency() + "", textCellFormat );
		    	sheet.addCell( cell );
		    	
		    	cell = new Label( 1, row, prepayTotal.getCurrent() + "", textCellFormat );
		    	sheet.addCell( cell );

		    	cell = new Label( 2, row, prepayTotal.getDue1To30Total() + "", textCellFormat );
		    	sheet.addCell( cell );

		    	cell = new Label( 3, row, prepayTotal.getDue31To60Total() + "", textCellFormat );
		    	sheet.addCell( cell );
		    	
		    	cell = new Label( 4, row, prepayTotal.getDue61To90Total() + "", textCellFormat );
		    	sheet.addCell( cell );

		    	cell = new Label( 5, row, prepayTotal.getDue91Total() + "", textCellFormat );
		    	sheet.addCell( cell );
		    	
		    	cell = new Label( 6, row, prepayTotal.getTotalBalance() + "", textCellFormat );
		    	sheet.addCell( cell );
	        }	        	
        }
	}
}
