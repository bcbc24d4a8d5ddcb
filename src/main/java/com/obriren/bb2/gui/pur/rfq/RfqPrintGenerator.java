/*
 * Builds the printed (PDF) and spreadsheet (XLS) forms of a request for quote from one
 * RequestForQuoteVO by supplying the parts that the TemplateGenerator overrides ask for: header
 * pairs, address data, incoterm data, the items table, a totals block and closing sign-off fields.
 * The PDF path loads the item list into a HyperElementTable, converts it with ItextTableBuilder,
 * and draws short entry lines in the price columns through a table event. The XLS path writes a
 * fixed cell layout by hand with jxl. Print choices come from an optional RfqPrintSettingPane, and
 * without one every optional section is left out. Tax, freight and total value cells are written
 * empty in both outputs.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPTableEvent;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.RequestForQuoteItemManufacturerVO;
import com.obriren.bb2.common.RequestForQuoteItemVO;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintBarCodeOption;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintIncotermDescOption;
import com.obriren.bb2.gui.print.PrintItemOption;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

/**
 * Every override reads vo directly, so vo must be set by the constructor and stay non-null.
 */
public class RfqPrintGenerator extends TemplateGenerator{
	
	/**
	 * This is the settings pane whose checkboxes and language choice drive the optional output. It
	 * is null when the VO-only constructor is used, and each read of it is guarded by a null
	 * check.
	 */
	RfqPrintSettingPane parent = null;
	RequestForQuoteVO vo = null;
	/**
	 * Bold bordered cell format for the currency, built once from the RFQ's currency and used for
	 * the four empty total value cells in the spreadsheet.
	 */
	private WritableCellFormat fontCurrency10 ;
	
	public RfqPrintGenerator(RfqPrintSettingPane parent){
		this.parent = parent;
		// The pane's data is cast to RequestForQuoteVO, so any other type throws
		// ClassCastException. A null result makes the next line fail on getCurrency.
		vo = (RequestForQuoteVO)parent.getData();
		fontCurrency10 = getFontCurrencyBoldBorder10(vo.getCurrency()) ;
	}
	
	/**
	 * Without a pane, parent stays null, so comments, private notes, manufacturers, sign-off
	 * fields, the incoterm description and language-specific addresses are all left out.
	 */
	public RfqPrintGenerator(RequestForQuoteVO vo){
		this.vo = vo;
		fontCurrency10 = getFontCurrencyBoldBorder10(vo.getCurrency()) ;
	}
	@Override
	protected boolean shouldRotate() {
		return true;
	}
	
	@Override
	protected void addItemTable(Document document) throws Exception {
		// The item rows go through a HyperElementTable so ItextTableBuilder can read its columns.
		// The three hidden columns are named again in the print options below.
		HyperElementTable table = createTable();

		table.installTableData(vo.getRequestForQuoteItem());
		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		builder.setTopPadding(5f);
		// LinkedHashSet keeps insertion order, so the options reach the builder as manufacturer,
		// then comments, then private notes. Each flag is false without a pane. The part-number
		// flag is read with isSelected, not getValue.
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>() ;
		option.add(new PrintItemOption(parent!=null && parent.txtPrintMFG.getValue(),parent!=null && parent.txtPrintMPN.isSelected(),"bb2.requestForQuoteItemManufacturer","manufacturerName","manufacturerPartNumber"));
		option.add(new PrintItemOption(parent!=null && parent.txtPrintComments.getValue(),PurchasingUtil.getString("RfqPrintGenerator.ItemComments"),"bb2.RfqItemComments"));
		option.add(new PrintItemOption(parent!=null && parent.txtPrintPrivateNotes.getValue(),PurchasingUtil.getString("RfqPrintGenerator.ItemPrivateNotes"),"bb2.RfqItemPrivateNotes"));
		builder.setPrintOption(option);
		PdfPTable itemsTable = builder.getItextTable();
		itemsTable.setSpacingBefore(10);
		itemsTable.setTableEvent(new MyTableEvent());
		// There are nine relative widths, one for each visible column from createTable, and they
		// total 213 units, of which Description gets 60. Adding or removing a visible column means
		// changing this array and the start column in MyTableEvent.
		itemsTable.setWidths(new int[]{10,20,60,20,20,20,15,28,20});
		document.add(itemsTable);
		
		// The totals block is a two-column table at 30% of the page width, aligned right, with
		// labels in the first column and empty value cells in the second.
		PdfPTable totalTable = new PdfPTable(2);
		totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
		totalTable.setWidthPercentage(30);
		
		// The same two cell objects serve every totals row. Only the phrase and borders change
		// between addCell calls, so each border setting must be made before the addCell it is
		// meant for.
		PdfPCell cell = new PdfPCell();
		PdfPCell cell2 = new PdfPCell();
		cell.setPadding(5);
		cell2.setPadding(5);
		cell.setBorderWidth(0f);
		cell.setBorderWidthTop(1f);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell2.setBorderWidth(0f);
		cell2.setBorderWidthTop(1f);
		cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		// The subtotal row is the only one with a top rule across both cells, and its value cell
		// also gets a bottom rule.
		cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderPrintGenerator.SubTotal") + " ",PrintConstant.VALUE_FONT_8));
		cell2.setBorderWidthBottom(1f);
		totalTable.addCell(cell);
		totalTable.addCell(cell2);
		// The top rule is cleared here so that no row after the subtotal repeats it.
		cell.setBorderWidthTop(0f);
		cell2.setBorderWidthTop(0f);
		// The tax row appears only when total tax is above zero. ZERO.compareTo(tax) < 0 means
		// zero is less than the tax, so 0 or a negative value skips the row while 12.50 prints it.
		// A null total throws.
		if(BigDecimal.ZERO.compareTo(vo.getTotalTax())<0){
			cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderPrintGenerator.Tax") + " ",PrintConstant.VALUE_FONT_8));
			// All borders are reset, then only the bottom rule under the value cell is restored.
			cell2.setBorderWidth(0f);
			cell2.setBorderWidthBottom(1f);
			totalTable.addCell(cell);
			totalTable.addCell(cell2);
		}
		// Freight follows the same rule as tax: the row is added only for a total strictly above
		// zero.
		if(BigDecimal.ZERO.compareTo(vo.getTotalFreight())<0){
			cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderPrintGenerator.Freight") + " ",PrintConstant.VALUE_FONT_8));
			cell2.setBorderWidth(0f);
			cell2.setBorderWidthBottom(1f);
			totalTable.addCell(cell);
			totalTable.addCell(cell2);
		}
		// The grand total row is always printed. Its label takes the currency as an argument and
		// uses the larger VALUE_FONT.
		cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderPrintGenerator.GrantTotal",vo.getCurrency()),PrintConstant.VALUE_FONT));
		cell2.setBorderWidth(0f);
		cell2.setBorderWidthBottom(1f);
		totalTable.addCell(cell);
		totalTable.addCell(cell2);
		// The label column gets 60 of 110 parts of the table's 30% width.
		totalTable.setWidths(new int[]{60,50});
		document.add(totalTable);
	}
	
	@Override
	protected void addDescription(Document document) throws Exception {
		// RFQ-level comments print under the same checkbox that controls item comments.
		if(parent!=null && parent.txtPrintComments.getValue()){
			document.add(new Paragraph(getLabelAndText(PurchasingUtil.getString("RfqPrintGenerator.RFQComments"),vo.getRfqComments())));
		}
		if(parent!=null){
			// The paragraph starts with a newline and is added even when both checkboxes are off,
			// in which case it contributes only a blank line.
			Paragraph p = new Paragraph();
			p.add("\n");
			if(parent.txtAcknowledgmentRequired.getValue()){
				// The runs of spaces are passed as the text, so the underline they get gives a
				// fixed-length blank after each label.
				p.add(this.getLabelAndTextUnderline(SalesUtil.getString("SalesOrderPrintGenerator.Acknowledgement"),"                                  "));
				p.add(this.getLabelAndTextUnderline(SalesUtil.getString("SalesOrderPrintGenerator.Date"),"                                 "));
			}
			if(parent.txtCertificateRequired.getValue()){
				// Leading spaces offset the signature label from whatever precedes it in the same
				// paragraph.
				p.add(this.getLabelAndTextUnderline("                                       " + SalesUtil.getString("SalesOrderPrintGenerator.AuthorizedSignature"),"                                "));
			}
			document.add(p);
		}
	}
	
	@Override
	protected PrintIncotermDescOption getIncotermDescOption() {
		// The incoterm code is always passed, but its description is printed only when the pane
		// enables it. Without a pane the flag is false.
		PrintIncotermDescOption option = new PrintIncotermDescOption(
				parent != null && parent.txtPrintIncotermDescription.getValue(),
				vo.getIncoterm());
		return option;
	}

	@Override
	protected ArrayList<String> getIncotermInfo() {
		// The list holds four label/value pairs in a fixed order, eight entries in all: incoterm,
		// place or port, ship via, carrier.
		ArrayList<String> list = new ArrayList<String>();
		list.add(PurchasingUtil.getString("RfqUIGeneralPane.Incoterm"));
		list.add(vo.getIncoterm());
		list.add(PurchasingUtil.getString("RfqUIGeneralPane.IncotermPlacePort"));
		list.add(vo.getIncotermPlacePort());
		list.add(PurchasingUtil.getString("RfqUIGeneralPane.ShipVia"));
		list.add(vo.getShipVia());
		list.add(PurchasingUtil.getString("RfqUIGeneralPane.Carrier"));
		list.add(vo.getCarrier());
		return list;
	}
	
	@Override
	protected ArrayList<Object> getAddressTableData() {
		ArrayList<Object> result = new ArrayList<Object>();
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleVendor"));
		result.add(vo.getVendorId());
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleShipTo"));
		result.add(vo.getShipToId());
		
		// The result is a fixed order: vendor title, vendor id, ship-to title, ship-to id, vendor
		// address, ship-to address. The address is looked up again in the language chosen on the
		// pane and falls back to the address stored on the VO. Without a pane, the stored
		// addresses are used.
		CustomerVendorAddressInfoVO info = parent == null ? null : CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getVendorId(),parent.txtLanguage.getSelectedItem().toString()); 
		if(info != null){
			result.add(info);
		}else{
			result.add(vo.getVendorAddressInfo());
		}
		// When vendor and ship-to share an id, the vendor lookup is reused with no second query.
		// If that lookup returned nothing, the stored ship-to address is used, not the vendor's.
		// The vendor id must be non-null for equals.
		if(vo.getVendorId().equals(vo.getShipToId())){
			if(info != null){
				result.add(info);
			}else{
				result.add(vo.getShipToAddressInfo());
			}
		}else{
			// A different ship-to id gets its own lookup in the same pane language, with the same
			// fallback to the stored address.
			info = parent == null ? null : CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getShipToId(),parent.txtLanguage.getSelectedItem().toString()); 
			if(info != null){
				result.add(info);
			}else{
				result.add(vo.getShipToAddressInfo());
			}
		}
		return result;
	}
	
	@Override
	protected ArrayList<String> getHeardTableData() {
				
		// The list holds eight label/value pairs, sixteen strings in all. The date goes through
		// localized date formatting and the status through StatusTextField's display text.
		ArrayList<String> result = new ArrayList<String>();

		result.add(PurchasingUtil.getString("RfqUIGeneralPane.RFQDate"));
		result.add(ClientUtil.getDateLocalString(vo.getRfqDate()));
		result.add(PurchasingUtil.getString("RfqUIGeneralPane.RFQStatus"));
		result.add(StatusTextField.getShowingText(vo.getStatus()));
		result.add(PurchasingUtil.getString("RfqUIGeneralPane.Buyer"));
		result.add(vo.getBuyer());
		result.add(PurchasingUtil.getString("RfqUIGeneralPane.Project"));
		result.add(vo.getProjectName());
		result.add(PurchasingUtil.getString("RfqUIGeneralPane.Requester"));
		result.add(vo.getRequester());
		result.add(PurchasingUtil.getString("RfqUIGeneralPane.Currency"));
		result.add(vo.getCurrency());
		result.add(PurchasingUtil.getString("RfqUIGeneralPane.Contact"));
		result.add(vo.getContact());
		result.add(PurchasingUtil.getString("RfqUIGeneralPane.Terms"));
		result.add(vo.getTerms());
		
		return result;
	}
	
	@Override
	protected boolean isPrintCO() {
		return true;
	}
	
	@Override
	protected String getHeadTableTitle() {
		// The title is built as: RFQ label plus number, six spaces, then the change-order label
		// and the change order as formatted by StringUtil.
		return PurchasingUtil.getString("RfqUIGeneralPane.RFQ") + vo.getRequestForQuoteNumber()
		 + "      " + PurchasingUtil.getString("RfqUIGeneralPane.ChangeOrder") + StringUtil.getChangeOrder(vo.getChangeOrder());
	}
	
	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		 // The sheet is named after the RFQ number and inserted at index 0.
		 WritableSheet sheet = workbook.createSheet(vo.getRequestForQuoteNumber(), 0);
		 
		 // These widths cover columns 0–10. Column 11, used by lead time and by the merged spans,
		 // keeps the default width.
		 int width[] = new int[]{5,11,5,20,20,10,10,10,6,7,10};
		 for(int i=0;i<width.length;i++){
			 sheet.setColumnView(i, width[i]);
		 }
		 addXLSLogo(sheet,4,0,3,6);
		 Label cell = null;
		 // A company address block goes at the top left, but only when PrintPageEvents holds one.
		 if(PrintPageEvents.getCustomerVendorAddressInfoVO() != null){
			 printAddressInfo(sheet,0,0,PrintPageEvents.getCustomerVendorAddressInfoVO());
		 }
		 
		 // Row 7 holds the titles, with vendor spanning columns 0–4 and ship-to spanning 5–11.
		 // Addresses start at row 8 in columns 0 and 5 and use the stored VO addresses, without
		 // the language lookup the PDF uses.
		 addXLSCell(sheet,0,7,PurchasingUtil.getString("RfqUIGeneralPane.VendorTitle") + "  " + vo.getVendorId(),getFontBoldBlack10());
		 sheet.mergeCells(0, 7, 4, 7);
		 addXLSCell(sheet,5,7,PurchasingUtil.getString("RfqUIGeneralPane.ShipToTitle") + "  " + vo.getShipToId(), getFontBoldBlack10() );
		 sheet.mergeCells(5, 7, 11, 7);
		 if(vo.getVendorAddressInfo() != null){
			 this.printAddressInfo(sheet, 0, 8, vo.getVendorAddressInfo());
		 }
		 if(vo.getShipToAddressInfo() != null){
			 this.printAddressInfo(sheet, 5, 8, vo.getShipToAddressInfo());
		 }
		 
		 // The header block sits at the top right in rows 0–4. Each label is merged over columns
		 // 8–9 and its value over 10–11, in the order date, RFQ number, respond-by date, currency,
		 // terms.
		 int headRow = 0;
		 int headColumn = 8;
		 cell = new Label(headColumn,headRow,PurchasingUtil.getString("RfqUIGeneralPane.RFQDate"),getFontBorder8());
		 sheet.mergeCells(headColumn, headRow, headColumn+1, headRow);
		 sheet.addCell(cell);
		 cell = new Label(headColumn+2,headRow,ClientUtil.getDateLocalString(vo.getRfqDate()),getFontBoldBorderCenter8());
		 sheet.mergeCells(headColumn+2, headRow, headColumn+3, headRow);
		 sheet.addCell(cell);
		 headRow++;
		 cell = new Label(headColumn,headRow,PurchasingUtil.getString("RfqUIGeneralPane.RFQ"),getFontBorder8());
		 sheet.mergeCells(headColumn, headRow, headColumn+1, headRow);
		 sheet.addCell(cell);
		 cell = new Label(headColumn+2,headRow,vo.getRequestForQuoteNumber(),getFontBoldBorderCenter8());
		 sheet.mergeCells(headColumn+2, headRow, headColumn+3, headRow);
		 sheet.addCell(cell);
		 headRow++;
		 cell = new Label(headColumn,headRow,PurchasingUtil.getString("RfqUIGeneralPane.RespondBy"),getFontBorder8());
		 sheet.mergeCells(headColumn, headRow, headColumn+1, headRow);
		 sheet.addCell(cell);
		 cell = new Label(headColumn+2,headRow,ClientUtil.getDateLocalString(vo.getPleaseRespondBy()),getFontBoldBorderCenter8());
		 sheet.mergeCells(headColumn+2, headRow, headColumn+3, headRow);
		 sheet.addCell(cell);
		 headRow++;
		 cell = new Label(headColumn,headRow,PurchasingUtil.getString("RfqUIGeneralPane.Currency"),getFontBorder8());
		 sheet.mergeCells(headColumn, headRow, headColumn+1, headRow);
		 sheet.addCell(cell);
		 cell = new Label(headColumn+2,headRow,vo.getCurrency(),getFontBoldBorderCenter8());
		 sheet.mergeCells(headColumn+2, headRow, headColumn+3, headRow);
		 sheet.addCell(cell);
		 headRow++;
		 cell = new Label(headColumn,headRow,PurchasingUtil.getString("RfqUIGeneralPane.Terms"),getFontBorder8());
		 sheet.mergeCells(headColumn, headRow, headColumn+1, headRow);
		 sheet.addCell(cell);
		 cell = new Label(headColumn+2,headRow,vo.getTerms(),getFontBoldBorderCenter8());
		 sheet.mergeCells(headColumn+2, headRow, headColumn+3, headRow);
		 sheet.addCell(cell);
		 // Row 15 is left empty with a fixed height.
		 sheet.setRowView(15, 60);
		 // The incoterm strip on row 16 has four merged spans: columns 0–2, 3–4, 5–7 and 8–11.
		 cell = new Label(0,16,PurchasingUtil.getString("RfqUIGeneralPane.Incoterm") + " " + vo.getIncoterm(),getFontCourierBorder10());
		 sheet.mergeCells(0, 16, 2, 16);
		 sheet.addCell(cell);
		 cell = new Label(3,16,PurchasingUtil.getString("RfqUIGeneralPane.IncotermPlacePort") + "  " + vo.getIncotermPlacePort(),getFontCourierBorder10());
		 sheet.mergeCells(3, 16, 4, 16);
		 sheet.addCell(cell);
		 cell = new Label(5,16,PurchasingUtil.getString("RfqUIGeneralPane.Carrier") + "  " + vo.getCarrier(),getFontCourierBorder10());
		 sheet.mergeCells(5, 16, 7, 16);
		 sheet.addCell(cell);
		 cell = new Label(8,16,PurchasingUtil.getString("RfqUIGeneralPane.ShipVia") + "  " + vo.getShipVia(),getFontCourierBorder10());
		 sheet.mergeCells(8, 16, 11, 16);
		 sheet.addCell(cell);
		 
		 int row = 17;
		 // The title row 17 merges columns 3–4 for the description, matching the merge that
		 // printItem makes on each item row.
		 sheet.mergeCells(3, row, 4, row);
		 // Eleven titles fill twelve columns. For example, index 4 (date required) lands in column
		 // 5, and index 10 (lead time) in column 11.
		 String titles[] = new String[]{
				 PurchasingUtil.getString("RfqPrintGenerator.Item"),
				 PurchasingUtil.getString("RfqPrintGenerator.Part"),
				 SalesUtil.getString("SalesOrderPrintGenerator.Rev"),
				 PurchasingUtil.getString("RfqPrintGenerator.Description"),
				 PurchasingUtil.getString("RfqPrintGenerator.DateReq"),
				 PurchasingUtil.getString("RfqPrintGenerator.Qty"),
				 PurchasingUtil.getString("RfqItemsTable.CostUnit"),
				 WareHouseUtil.getString("ReceiverItemTable.Tax"),
				 PurchasingUtil.getString("RfqPrintGenerator.Disc"),
				 PurchasingUtil.getString("RfqPrintGenerator.Extended"),
				 PurchasingUtil.getString("RfqPrintGenerator.LeadTime")
		 };
		 // the description spans columns 3-4, so later titles shift one column right
		 for(int i = 0;i<titles.length;i++){
			 addXLSCell(sheet,(i>3?i+1:i),row,titles[i],getFontBoldBorderCenterWrap10());
		 }
		 row++;
		 // A null or empty item list writes no item rows, leaving the totals just below the
		 // titles.
		 if (vo.getRequestForQuoteItem() != null && !vo.getRequestForQuoteItem().isEmpty()) {
			 Iterator i1 = vo.getRequestForQuoteItem().iterator();
			 while(i1.hasNext()){
				 RequestForQuoteItemVO item = (RequestForQuoteItemVO) i1.next();
				// printItem returns the last row it wrote, so the increment moves to the next free
				// row. An item with no extra lines uses exactly one row.
				row = printItem(sheet,item,row);
				row++;
			 }
		 }
		 // This leaves one blank row between the last item and the totals.
		 row++;
		 // Totals labels are merged over columns 8–9, with empty currency-formatted cells in
		 // column 10, under the Extended title. Unlike the PDF, the tax and freight rows always
		 // appear.
		 addXLSCell(sheet,8,row,WareHouseUtil.getString("ReceiverPrintGenerator.SUBTOTAL"),getFontBoldRight10());
		 sheet.mergeCells(8, row, 9, row);
		 addXLSCell(sheet,10,row,"",fontCurrency10);
		 row++;
		 addXLSCell(sheet,8,row,WareHouseUtil.getString("ReceiverPrintGenerator.TAX"),getFontBoldRight10());
		 sheet.mergeCells(8, row, 9, row);
		 addXLSCell(sheet,10,row,"",fontCurrency10);
		 row++;
		 addXLSCell(sheet,8,row,WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT"),getFontBoldRight10());
		 sheet.mergeCells(8, row, 9, row);
		 addXLSCell(sheet,10,row,"",fontCurrency10);
		 row++;
		 addXLSCell(sheet,8,row,WareHouseUtil.getString("ReceiverPrintGenerator.GRANDTOTAL") + "(" + vo.getCurrency()  + "): ",getFontBoldRight10());
		 sheet.mergeCells(8, row, 9, row);
		 addXLSCell(sheet,10,row,"",fontCurrency10);
	}
	
	/**
	 * Writes one item starting at row and returns the last row used. The main line holds item
	 * number, part, revision, description over 3–4, date required, quantity with two decimals plus
	 * unit, and empty bordered cells in columns 7–11. Each extra line below spans columns 0–11.
	 * Example: comments on, no private notes, two manufacturers with part numbers gives 1 + 4
	 * extra rows and returns row + 5.
	 */
	private int printItem(WritableSheet sheet,RequestForQuoteItemVO item,int row) throws Exception{
		
		sheet.mergeCells(3, row, 4, row);
		addXLSCell(sheet,0,row,item.getPk().getRequestForQuoteItemNumber(),getFontBoldBorder8());
		addXLSCell(sheet,1,row,item.getPartNumber(),getFontBoldBorderCenter8());
		addXLSCell(sheet,2,row,item.getRevision(),getFontBoldBorderCenter8());
		addXLSCell(sheet,3,row,item.getDescription(),getFontBoldBorderWrap8());
		addXLSCell(sheet,5,row,ClientUtil.getDateLocalString(item.getDateRequired()),getFontBoldBorderCenter8());
		addXLSCell(sheet,6,row,ClientUtil.getNumberStringWithTwoDigits(item.getQuantity()) + " " + item.getUnit(),getFontBoldBorderRight8());
		addXLSCell(sheet,7,row,"",getFontBoldBorderRight8());
		addXLSCell(sheet,8,row,"",getFontBoldBorderRight8());
		addXLSCell(sheet,9,row,"",getFontBoldBorderRight8());
		addXLSCell(sheet,10,row,"",getFontBoldBorderRight8());
		addXLSCell(sheet,11,row,"",getFontBoldBorderRight8());
		
		int commentsColumn = 11;
		// A comment line is added only when the pane enables comments and the item has comments,
		// where isNullObject decides what counts as absent.
		if(parent!=null && parent.txtPrintComments.getValue() && !ClientUtil.isNullObject(item.getRfqItemComments()) ){
			row++;
			addXLSCell(sheet,0,row,"("+PurchasingUtil.getString("RfqPrintGenerator.ItemComments")+"  " + item.getRfqItemComments()+")",getFontCourierBorderWrap8());
			sheet.mergeCells(0, row, commentsColumn, row);
		}
		
		if(parent!=null && parent.txtPrintPrivateNotes.getValue() && !ClientUtil.isNullObject(item.getRfqItemPrivateNotes()) ){
			row++;
			addXLSCell(sheet,0,row,"("+PurchasingUtil.getString("RfqPrintGenerator.ItemPrivateNotes")+"  " + item.getRfqItemPrivateNotes()+")",getFontCourierBorderWrap8());
			sheet.mergeCells(0, row, commentsColumn, row);
		}
		
		// Each manufacturer gets one row, plus one more for its part number when that box is also
		// ticked. The part-number box has no effect unless manufacturers are printed. Row order
		// follows the set's iteration order.
		if(parent!=null && parent.txtPrintMFG.getValue()){
			Set<RequestForQuoteItemManufacturerVO> set = item.getRequestForQuoteItemManufacturer();
			if( set!=null && !set.isEmpty()){
				Iterator<RequestForQuoteItemManufacturerVO> it = set.iterator();
				while(it.hasNext()){
					RequestForQuoteItemManufacturerVO itemMfg = it.next();
					row++;
					addXLSCell(sheet,0,row,"("+EngineeringUtil.getString("PartManufacturerEditUI.MfrName")+"  " + itemMfg.getManufacturerName()+")",getFontCourierBorderWrap8());
					sheet.mergeCells(0, row, commentsColumn, row);
					if(parent.txtPrintMPN.isSelected()){
						row++;
						addXLSCell(sheet,0,row,"("+EngineeringUtil.getString("PartManufacturerEditUI.MfrPart")+"  " + itemMfg.getManufacturerPartNumber()+")",getFontCourierBorderWrap8());
						sheet.mergeCells(0, row, commentsColumn, row);
					}
				}
			}
		}
		
		return row;
	}
	
	@Override
	protected PrintBarCodeOption getPrintBarCodeOption() {
		// The barcode is built from the RFQ number.
		return new PrintBarCodeOption(vo.getRequestForQuoteNumber());
	}
	
	/**
	 * Draws a horizontal line under each body row of the price columns, inset 4 points from each
	 * column edge.
	 */
	class MyTableEvent implements PdfPTableEvent {  
        public void tableLayout (PdfPTable table, float[][] width, float[] heights, int headerRows, int rowStart, PdfContentByte[] canvases) {   
            // width[0] holds the x positions of the first row's column borders, one more than the
            // column count, so nine columns give indices 0–9.
            float[] widths = width[0];  
            // Index 3 is PdfPTable.TEXTCANVAS, the topmost layer, so the lines are drawn over cell
            // content.
            PdfContentByte cb = canvases[3];  
            // saveState and restoreState keep the line-width change from affecting later drawing
            // on this canvas.
            cb.saveState();  
            cb.setLineWidth(1f);  
            // draws an entry line under each row in the price columns
            for (int row = 2; row < heights.length; row++) {  
                // heights[row] is the bottom border of row row−1, so starting at 2 skips row 0,
                // the header. Columns 6–9 give segments over columns 5–8 (price, discount,
                // extended, lead time), each running from the left border +4 to the right border
                // −4.
                for (int col = 6; col < widths.length; col++) {  
                    cb.moveTo(widths[col - 1]+4, heights[row]);  
                    cb.lineTo(widths[col]-4, heights[row]);  
                }  
            }  
            // One stroke paints every segment queued by the moveTo and lineTo calls above.
            cb.stroke();  
            cb.restoreState();  
        }  
    }
	
   /**
    * Column order matters here. The nine visible columns must line up with the widths set in
    * addItemTable and with the price-column range in MyTableEvent. The last three are hidden and
    * named again in addItemTable's print options.
    */
   private HyperElementTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty(
        		"bb2.Pk.RequestForQuoteItemNumber", PurchasingUtil.getString("RfqPrintGenerator.Item"),false,new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty(
        		"bb2.PartNumber", PurchasingUtil.getString("RfqPrintGenerator.Part"),false,new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty(
        		"bb2.Description", PurchasingUtil.getString("RfqPrintGenerator.Description"), false));
        attributes.add(HyperElementTable.createClientProperty(
        		"bb2.DateRequired", PurchasingUtil.getString("RfqPrintGenerator.DateReq"),false,new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty(
        		"bb2.Quantity", PurchasingUtil.getString("RfqPrintGenerator.Qty"), false));
        // Keys "1" to "4" head the four price columns that MyTableEvent draws lines in.
        attributes.add(HyperElementTable.createClientProperty(
        		"1", PurchasingUtil.getString("RfqPrintGenerator.Price"), false,new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty(
        		"2", PurchasingUtil.getString("RfqPrintGenerator.Disc"), false,new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty(
        		"3", PurchasingUtil.getString("RfqPrintGenerator.Extended"), false,new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty(
        		"4", PurchasingUtil.getString("RfqPrintGenerator.LeadTime"), false,new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty(
        		"bb2.requestForQuoteItemManufacturer","MFR", false));
        attributes.add(HyperElementTable.createClientProperty(
        		"bb2.RfqItemComments",PurchasingUtil.getString("RfqPrintGenerator.ItemComments"), false));
        attributes.add(HyperElementTable.createClientProperty(
        		"bb2.RfqItemPrivateNotes",PurchasingUtil.getString("RfqPrintGenerator.ItemPrivateNotes"), false));
        
        table.registerElementClassAttributes(BB2Node.class, attributes);
        // These columns are hidden after registration. Each name must match one registered above
        // for getColumnByName to find it.
        table.getColumnByName("bb2.requestForQuoteItemManufacturer").setVisible(false);
        table.getColumnByName("bb2.RfqItemComments").setVisible(false);
        table.getColumnByName("bb2.RfqItemPrivateNotes").setVisible(false);
        return table;
    }
	
}
