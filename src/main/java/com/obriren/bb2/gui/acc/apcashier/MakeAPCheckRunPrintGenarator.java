/*
 * Produces the printable PDF for one accounts-payable check run. The constructor fetches the run's
 * checks from the accounting server. The TemplateGenerator base then calls addCustomInfo, which
 * sorts the checks by check number and sends each one to addPayment, or only the one whose number
 * matches checkNumber. For each check, addPayment loads the check's items and builds a stub table
 * whose columns follow the boolean flags. It then draws the header block and the check face (date,
 * transaction, amount, amount in words, payee address) at fixed page coordinates. The flags and
 * sort choices set in the constructor are read later by addPayment, addCustomInfo and getMarinTop.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.AccountPayableCheckRunItemVO;
import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.common.AccountsPayableItemVO;
import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.company.CompanySettingConst;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.TreeSet;

public class MakeAPCheckRunPrintGenarator extends TemplateGenerator{


	
	/**
	 * Checks of the run, loaded once in the constructor and read by addCustomInfo.
	 */
	ArrayList<AccountPayableCheckVO> list;
	
	String checkRunNumber;
	
	/**
	 * When true, each check's items print in ascending transaction-number order; when false,
	 * descending.
	 */
	boolean isFirst;
	
	/**
	 * When true, checks print in ascending check-number order; when false, descending. The setting
	 * pane's radio button replaces this default.
	 */
	boolean isCheckFirst = true;
	
	/**
	 * This flag and the three after it, with description and memo, each add one optional column in
	 * addPayment. getMarinTop also reads all of them except memo.
	 */
	boolean trans = false;
	
	boolean apNumber = false;

	
	boolean poNumber = false;

	
	boolean recNumber = false;

	
	boolean description = false;
	
	/**
	 * When null every check of the run is printed; otherwise only the check whose number equals
	 * this, ignoring case.
	 */
	String checkNumber = null;
	
	MakeAPCheckRunPrintUI settingPane = null;
	
	boolean memo = false;
	
	/**
	 * Sorted checks, built in addCustomInfo. Inside addPayment a local variable of the same name
	 * holds the items and hides this field.
	 */
	TreeSet<AccountPayableCheckVO> set = null;
	
	/**
	 * Turns on the trans, AP, PO, receiver and description columns and passes no setting pane, so
	 * memo stays off and checks print in ascending order.
	 */
	public MakeAPCheckRunPrintGenarator(String checkRunNumber, boolean isFirst, String checkNumber)
	{
		this(checkRunNumber, isFirst, true, true, true, true, true, checkNumber, null);
	}

	public MakeAPCheckRunPrintGenarator(String checkRunNumber, boolean isFirst, boolean trans, boolean apNumber, boolean poNumber, boolean recNumber, boolean description,String checkNumber, MakeAPCheckRunPrintUI setttingPane)
	{
		super();
		// Upper-cased before use, so both the server query and the output file name use the
		// upper-case form.
		checkRunNumber = checkRunNumber.toUpperCase();
		this.checkRunNumber = checkRunNumber;
		this.isFirst = isFirst;
		this.trans = trans;
		this.poNumber = poNumber;
		this.apNumber = apNumber;
		this.recNumber = recNumber;
		this.description = description;
		this.checkNumber = checkNumber;
		this.settingPane = setttingPane;
		// Only a supplied pane can turn on the memo column or change the check ordering.
		if(setttingPane != null){
			this.memo = setttingPane.cbMemo.isSelected();
			isCheckFirst = settingPane.rbOrderByCheckFirst.isSelected();
		}
		
	
		// load items
		try {
			// If the server call throws, the error is shown to the user and list keeps its
			// previous null value.
			list =(ArrayList)AccountingServerActionManager.getInstance().findAccountPayableChecksByCheckRunNumber(checkRunNumber,0,Integer.MAX_VALUE);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			
		}
	}
	
	/**
	 * Renders one check: a table of its items, then text drawn at absolute positions on the same
	 * page. It makes one server call for the items and one findAPByPk call per item for each
	 * description cell.
	 */
	private void addPayment(PdfWriter writer, Document document, AccountPayableCheckVO vo) throws Exception{
		 ArrayList<AccountPayableCheckRunItemVO> data = (ArrayList)AccountingServerActionManager.getInstance().findCheckRunItemByCheckNo(vo.getCheckRunNumber(),vo.getCheckNumber(), vo.getVendorId());
		 // A TreeSet keeps only one of any items that compare equal, so items sharing a
		 // transaction number collapse to one row.
		 TreeSet<AccountPayableCheckRunItemVO> set = new  TreeSet<AccountPayableCheckRunItemVO>(new Comparator()
		 {
			public int compare(Object o1, Object o2) {
				AccountPayableCheckRunItemVO item1 = (AccountPayableCheckRunItemVO)o1;
				AccountPayableCheckRunItemVO item2 = (AccountPayableCheckRunItemVO)o2;
				if(isFirst)
					return item1.getTransactionNo().compareTo(item2.getTransactionNo());
				else
					return item2.getTransactionNo().compareTo(item1.getTransactionNo());
				
			}
		 });
		 set.addAll(data);
		 // These three lists run in parallel: index i gives one column's heading, bean property
		 // path (read through ReflectUtil) and alignment.
		 ArrayList<String> title = new ArrayList<String>();
		 ArrayList<String> property = new ArrayList<String>();
		 ArrayList<Integer> align = new ArrayList<Integer>();
		 if(trans){
			title.add(AccountingUtil.getString("MakeAPCheckRunPrintGenarator.TRANS"));
			property.add("transactionNo");
			align.add(Element.ALIGN_LEFT);
		 }
		 if(apNumber){
				title.add(AccountingUtil.getString("MakeAPCheckRunPrintGenarator.apNumber"));
				property.add("pk.apNumber");
				align.add(Element.ALIGN_LEFT);
		 }
		 // The vendor invoice and check amount columns are always present, so a table has between
		 // 2 and 8 columns.
		 title.add(AccountingUtil.getString("MakeAPCheckRunPrintGenarator.VENDORINV"));
		 property.add("vendorInvoice");
		 align.add(Element.ALIGN_LEFT);
		 if(poNumber){
			title.add(AccountingUtil.getString("APCheckRunAdd.PO"));
			property.add("poNumber");
			align.add(Element.ALIGN_LEFT);
		 }
		 if(recNumber){
			title.add(AccountingUtil.getString("MakeAPCheckRunPrintGenarator.ReceiverNumber"));
			property.add("receiverNumber");
			align.add(Element.ALIGN_LEFT);
		 }
		 if(description){
			title.add(AccountingUtil.getString("ApprovalGeneralLedgerUI.description"));
			property.add("description");
			align.add(Element.ALIGN_LEFT);
		 }
		 if(memo){
			title.add(AccountingUtil.getString("MakeAPCheckRunPrintGenarator.memo"));
			property.add("memo");
			align.add(Element.ALIGN_LEFT);
		 }
		 title.add(AccountingUtil.getString("MakeAPCheckRunPrintGenarator.CHECKAMOUNT"));
		 property.add("toBePaid");
		 align.add(Element.ALIGN_RIGHT);		
		 // Explicit widths are set only for 3, 7 or 8 columns; any other count keeps the table's
		 // default widths. With the short constructor, five optional columns plus the two fixed
		 // ones give 7; turning on memo as well gives 8.
		 int len = title.size();
		 PdfPTable itemsTable = new PdfPTable(len);
		
		 itemsTable.setWidthPercentage(100);
		
		 if(len == 3){
			 itemsTable.setWidths(new float[]{11.7f,86.3f,20f});
		 }
		 if(len == 7){
			 itemsTable.setWidths(new float[]{11.7f,11,15,13,15,25.f,20f});
		 }
		 if(len == 8){
			 itemsTable.setWidths(new float[]{11.7f,11,15,13f,15,25f,6f,20f});	 
		 }
		 // Heading row, one cell per column.
		 for(int i = 0;i<len;i++)
		 {
			PdfPCell cell = getCell(title.get(i), align.get(i));
			itemsTable.addCell(cell);
		 }
		 for(AccountPayableCheckRunItemVO item:set){	
			 
				for(int i = 0;i<len;i++){
					// The description comes from the AP record, not the item: it is the first AP
					// item's description when that item's part number is "NA" in any case, and
					// blank otherwise.
					if(property.get(i).equals("description")){
							String text = "";
							String apNumber = (String)ReflectUtil.getObjectBeanValue(item,"pk.apNumber");
							AccountsPayableVO apVO = AccountingServerActionManager.getInstance().findAPByPk(apNumber);
							if(apVO != null && !apVO.getAccountsPayableItems().isEmpty()){
								AccountsPayableItemVO itemVO = (AccountsPayableItemVO) apVO.getAccountsPayableItems().iterator().next();
								if("NA".equalsIgnoreCase(itemVO.getPartNumber())){
									text = itemVO.getDescription();
								}
							}
							PdfPCell cell = getCell(text, align.get(i));
							itemsTable.addCell(cell);
					}else{
						String text = getValue(ReflectUtil.getObjectBeanValue(item, property.get(i)));
						// Only the first column has a leading "gl" prefix removed, in any case, so
						// "GL1024" prints as "1024".
						if(i == 0 && text != null && text.toLowerCase().startsWith("gl"))
						{
							text = text.substring(2);
						}
						PdfPCell cell = getCell(text, align.get(i));
						itemsTable.addCell(cell);
					}
				}
		}
		 // The total row fills exactly len cells: len-2 blanks, then the label, then the paid
		 // amount.
		 for (int i = 0; i < len - 2;i++ )
		 {
			PdfPCell cell = getCell("", Element.ALIGN_RIGHT);
			itemsTable.addCell(cell);
		 }
		 PdfPCell cell = getCell("TOTAL", Element.ALIGN_RIGHT);
		 itemsTable.addCell(cell);
		 cell = getCell(ClientUtil.getNumberStringWithTwoDigits(vo.getPaid()), Element.ALIGN_RIGHT);
		 itemsTable.addCell(cell);
		
		 int value2 = 9 - (new Integer(vo.getNumberOfAPs().intValue()).intValue() + 1)/2;
		 value2 = value2>len ? len:value2;
		 if (value2 > 1) {			
			 
			 for(int i = 0;i < value2 -1 ;i++)
			 {
				Paragraph p = new Paragraph(getPhraseFromText("\n",  PrintConstant.VALUE_FONT_COURIER_EN_12));
				p.setExtraParagraphSpace(0f);
				p.setLeading(12);
				p.setSpacingAfter(0);
				p.setSpacingBefore(0);
			 }
		 }
	
		 // Pads the table with 22 minus the number of APs blank rows, each len cells wide. For
		 // example, 5 APs give 17 blank rows; with 22 or more APs no row is added.
		 for(int row = 0;row < (22L - vo.getNumberOfAPs()); row++){
			 for(int i = 0;i<len;i++){
				 cell = getCell("", align.get(i));
				 itemsTable.addCell(cell);
			 }
		 }
		 // Prints the item rows a second time, after the padding. Here the description cell is
		 // added only when the AP record exists and has items.
		 for(AccountPayableCheckRunItemVO item:set){	
			 
				for(int i = 0;i<len;i++){
					if(property.get(i).equals("description")){
							
							String apNumber = (String)ReflectUtil.getObjectBeanValue(item,"pk.apNumber");
							AccountsPayableVO apVO = AccountingServerActionManager.getInstance().findAPByPk(apNumber);
							if(apVO != null && !apVO.getAccountsPayableItems().isEmpty()){
								AccountsPayableItemVO itemVO = (AccountsPayableItemVO) apVO.getAccountsPayableItems().iterator().next();
								if("NA".equalsIgnoreCase(itemVO.getPartNumber())){
									String text = itemVO.getDescription();
									cell = getCell(text, align.get(i));
									itemsTable.addCell(cell);
								}else{
									cell = getCell("", align.get(i));
									itemsTable.addCell(cell);
								}
							}
					}else{
						String text = getValue(ReflectUtil.getObjectBeanValue(item, property.get(i)));
						if(i == 0 && text != null && text.toLowerCase().startsWith("gl"))
						{
							text = text.substring(2);
						}
						cell = getCell(text, align.get(i));
						itemsTable.addCell(cell);
					}
				}
		}		 
		 document.add(itemsTable);
		 // Separate two-column line that repeats the total under the table, with the label and
		 // amount at roughly 81.5:17.3 widths.
		 PdfPTable table1 = new PdfPTable(2);
		 table1.setWidthPercentage(100);
		 float figure[] = {81.5F, 17.3F};
		 table1.setWidths(figure);
		 PdfPCell cell1 = getCell("", Element.ALIGN_RIGHT);
		 cell1.setPhrase(getPhraseFromText(AccountingUtil.getString("MakeAPCheckRunPrintGenarator.TOTAL"), PrintConstant.VALUE_FONT_COURIER_EN_12));
		 table1.addCell(cell1);
		 cell1.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getPaid()), PrintConstant.VALUE_FONT_COURIER_EN_12));
		 table1.addCell(cell1);
		 document.add(table1);

		 // The template covers the whole page and is placed at the origin, so the text below uses
		 // absolute page coordinates from the bottom-left corner, independent of margins and table
		 // flow.
		 PdfContentByte cb = writer.getDirectContent();
		 PdfTemplate header = cb.createTemplate(document.getPageSize().width(), document.getPageSize().height());
		 cb.addTemplate(header, 0, 0);

		 header.beginText();

		 // The header block starts 210 points below the top edge at x=226.5, and its five lines
		 // are 12 points apart. On a 792-point-high page the first baseline is at y=582.
		 header.setTextMatrix (226.5f, document.getPageSize().height()-168f-42f);
		 showText(header,AccountingUtil.getString("MakeAPCheckRunPrintGenarator.CHECKNUMBER") + " " +  vo.getCheckNumber(), false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		 header.setTextMatrix (226.5f, document.getPageSize().height()-168f-42f - 12f);
		 showText(header,AccountingUtil.getString("MakeAPCheckRunPrintGenarator.CHECKDATE") + " " +  ClientUtil.getDateLocalSystemString(vo.getDatePaid()), false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		 header.setTextMatrix (226.5f, document.getPageSize().height()-168f-42f - 24f);
		 showText(header,AccountingUtil.getString("MakeAPCheckRunPrintGenarator.VENDORID") + " " +  vo.getVendorId(), false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		 header.setTextMatrix (226.5f, document.getPageSize().height()-168f-42f - 36f);
		 showText(header,AccountingUtil.getString("MakeAPCheckRunPrintGenarator.VENDORNAME") + " " + vo.getName(), false, 12, PrintConstant.BASE_FONT_COURIER_EN);		 	
		 header.setTextMatrix (226.5f, document.getPageSize().height()-168f-42f - 48f);
		 showText(header,AccountingUtil.getString("MakeAPCheckRunPrintGenarator.COMMENT") + " " +  vo.getMemo(), false, 12, PrintConstant.BASE_FONT_COURIER_EN);					
		 
		 String line12 =ClientUtil.getDateLocalSystemString(vo.getDatePaid());
		 String line13 = "";
		 // Here set is the local item set, so line13 is the first item's transaction number in
		 // print order, with any "gl" prefix removed.
		 if (set != null && set.size() > 0)
		 {
			 line13 = set.iterator().next().getTransactionNo();
			 if(line13 != null && line13.toLowerCase().startsWith("gl")){
				 line13 = line13.substring(2);
			 }
		 }
			 
		 // Grouping commas are stripped from the amount printed on the check face.
		 String line14 = ClientUtil.getNumberStringWithTwoDigits(vo.getPaid()).replaceAll(",","");
		 
		 String line16 = AccountingUtil.getString("MakeAPCheckRunPrintGenarator.EXACTLY") + " " + StringUtil.convertMoney(vo.getPaid()).toUpperCase();

		 String line18 = vo.getName(); 
		 String line19 = vo.getAddress1(); 
		 String line20 = vo.getAddress2();

		 String line21 = vo.getCity(); 
		 String line22 = vo.getState(); 
		 String line23 = vo.getZip();  
		 String line24 = vo.getCountry();

		 // Base line of the check face, 654 points below the top edge. The company adjustment
		 // shifts only the date, number and amount line; the lines below are measured from the
		 // unadjusted y.
		 float y =  (document.getPageSize().height() - 42f - 612f);
         // the print adjustment applies only to the date/number/amount line
         float ajusty = y + CompanySettingConst.getAccountingSettings().getCheckPrintAdjust();
         header.setTextMatrix (342f, ajusty);
		 showText(header, line12, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		 header.setTextMatrix (435.6f, ajusty);
		 showText(header, line13, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		 header.setTextMatrix (516f, ajusty);
		 showText(header, line14, false, 12, PrintConstant.BASE_FONT_COURIER_EN);

		 y = y - 24f;

		 header.setTextMatrix (97.2f, y);
		 // Amount words of 70 characters or more drop to 10-point type to fit on one line.
		 if (line16.length() >= 70){
         showText(header, line16, false, 10, PrintConstant.BASE_FONT_COURIER_EN);
		 }
		 else {
		 showText(header, line16, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		 }
		 y = y - 24f;

		 header.setTextMatrix (82.8f, y);
		 showText(header, line18, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		 // Blank address lines are skipped without using vertical space, so the lines below move
		 // up.
		 if (ClientUtil.isNullObject(line19)) {
		 // leave this line blank
		 }
		 else {
		  y = y - 12f;
		  header.setTextMatrix (82.8f, y);
		  showText(header, line19, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		 }

		 if (ClientUtil.isNullObject(line20)) {
		  // leave this line blank
		 }
		 else {
		  y = y - 12f;
		  header.setTextMatrix (82.8f, y);
		  showText(header, line20, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		 }

		 // With both address lines present, the locality fits on one line, giving 4 lines with the
		 // name. With one address line the country gets its own line, which also gives 4. With
		 // neither, the block has 3 lines.
		 if (!ClientUtil.isNullObject(line19) && !ClientUtil.isNullObject(line20)) {
		 // city, state, zip and country on one line
		 y = y - 12f;
		 header.setTextMatrix (82.8f, y);
		 showText(header, line21 + " " + line22 + " " + line23 + " " + line24, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		 }
		 else {
		 // city, state and zip on one line, country on the next
		 y = y - 12f;
		 header.setTextMatrix (82.8f, y);
		 showText(header, line21 + " " + line22 + " " + line23, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		 y = y - 12f;
		 header.setTextMatrix (82.8f, y);
		 showText(header, line24, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		 }

		 // Closes the text block opened by beginText.
		 header.endText();

	}
	
	
	/**
	 * Borderless, unpadded cell with a fixed 12-point height, matching the 12-point Courier font,
	 * so each table row takes 12 points.
	 */
	private PdfPCell getCell(String value , int align){
		PdfPCell cell = new PdfPCell(getPhraseFromText(value,  PrintConstant.VALUE_FONT_COURIER_EN_12));
		cell.setBorderWidth(0);
		cell.setPadding(0);
		cell.setFixedHeight(12);
		cell.setVerticalAlignment(Element.ALIGN_TOP);
		cell.setHorizontalAlignment(align);
		return cell;
	}
	
	/**
	 * BigDecimal values are formatted with two decimals; anything else goes through string
	 * concatenation, so null prints as "null".
	 */
	private String getValue(Object value)
	{
		if(value instanceof BigDecimal){
			return ClientUtil.getNumberStringWithTwoDigits((BigDecimal)value);
		}
		return value+"";
	} 
	
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.print.TemplateGenerator#addCustomInfo(com.lowagie.text.pdf.PdfWriter, com.lowagie.text.Document)
	 */
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		
		// Checks that compare equal by check number collapse to one entry in this set.
		set = new  TreeSet<AccountPayableCheckVO>(new Comparator()
		 {
			public int compare(Object o1, Object o2) {
				AccountPayableCheckVO item1 = (AccountPayableCheckVO)o1;
				AccountPayableCheckVO item2 = (AccountPayableCheckVO)o2;
				if(isCheckFirst)
					return item1.getCheckNumber().compareTo(item2.getCheckNumber());
				else
					return item2.getCheckNumber().compareTo(item1.getCheckNumber());
				
			}
		 });
		 set.addAll(list);
		// If ClientUtil judges the set to be null or empty, a localized apology paragraph is
		// printed instead of checks.
		if(!ClientUtil.isNullObject(set)){
			if(checkNumber ==null)
			{
				int i=0;
				for(AccountPayableCheckVO vo: set)
				{
					addPayment( writer,  document,  vo);
						// Starts a new page after every check except the last, counting against
						// list's size.
						if (i < list.size() -1)
							document.newPage();
						i++;
				}
			}
			else
			{
				for(AccountPayableCheckVO vo: set)
				{
					// Stops at the first check whose number matches, ignoring case.
					if (vo.getCheckNumber().equalsIgnoreCase(checkNumber))
					{
						addPayment( writer,  document,  vo);
						break;
					}
				}
			}
		}
		else
		{
			 document.add(new Paragraph(getPhraseFromText(AccountingUtil.getString("MakeAPCheckRunPrintGenarator.sorry"), PrintConstant.TITLE_FONT)));
		}
	
	}
		
	@Override
	protected String getFileName() {
	// The upper-cased run number names the output file.
	return checkRunNumber;
	}

	@Override
	protected PdfPageEventHelper getPageEvent() {
		// Plain page-event helper with no custom page behavior.
		return new PdfPageEventHelper();
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.print.TemplateGenerator#getMarinBottom()
	 */
	@Override
	public int getMarinBottom() {
		// Margins in PDF points.
		return 54;
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.print.TemplateGenerator#getMarinLeft()
	 */
	@Override
	public int getMarinLeft() {
		return 18;
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.print.TemplateGenerator#getMarinRight()
	 */
	@Override
	public int getMarinRight() {
		return 18;
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.print.TemplateGenerator#getMarinTop()
	 */
	@Override
	public int getMarinTop() {
		// A 42-point top margin applies when trans is on and the AP, PO, receiver and description
		// columns are off, whatever memo is; otherwise the margin is 24.
		if(trans && !apNumber && !poNumber && !recNumber && !description)
			return 42;
		else
	        return 24;
	}	
	
}
