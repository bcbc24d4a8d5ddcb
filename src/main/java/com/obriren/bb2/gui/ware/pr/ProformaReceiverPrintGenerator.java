/*
 * Builds the printout of a proforma receiver: a PDF through overridden TemplateGenerator hooks,
 * and an Excel sheet through addXLSData. The constructor takes the receiver VO from the settings
 * pane once. Every hook then reads that VO, and reads the pane's yes/no controls at the moment it
 * runs, to decide which sections appear. The item and box tables are reusable table models. Each
 * section installs the VO's rows into them and then hands them to ItextTableBuilder for the PDF or
 * XlsPrintUtil for the sheet.
 */
package com.obriren.bb2.gui.ware.pr;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.PfReceiverVO;
import com.obriren.bb2.common.PrPackingBoxVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintIncotermDescOption;
import com.obriren.bb2.gui.print.PrintItemOption;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class ProformaReceiverPrintGenerator extends TemplateGenerator {
/**
 * Settings pane whose controls are read each time a hook runs, so the printout reflects the
 * choices made in it.
 */
ProformaReceiverPrintSetting parent;
/**
 * Assigned once in the constructor, so later changes to the pane's data do not reach this
 * generator.
 */
PfReceiverVO vo;
/**
 * Shared by the PDF and XLS paths; each path reinstalls vo.getItems() before rendering, so stale
 * rows from an earlier call are replaced.
 */
PRDetailUIItemTable table = new PRDetailUIItemTable(true);
	
PRDetailUIBoxTable boxTable = new PRDetailUIBoxTable();

	protected ProformaReceiverPrintGenerator(ProformaReceiverPrintSetting settingPane){
		parent = settingPane;
		// The cast requires getData() to return a PfReceiverVO; any other type fails here with a
		// ClassCastException.
		vo = (PfReceiverVO)settingPane.getData();
	}
	
	@Override
	protected void addItemTable(Document document) throws Exception {
		// With a null or empty item list, neither the item table nor the totals block is printed.
		if (vo.getItems() != null && vo.getItems().size() > 0) {
			table.installTableData(vo.getItems());
			
			ItextTableBuilder builder = new ItextTableBuilder(document, table);
			
			//set printing option
			LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
			// The yes/no values of the comment and private-note controls travel with each option,
			// paired with a label and a key; the LinkedHashSet keeps them in this order.
			option.add(new PrintItemOption(parent.txtPrintComments.getValue(), SalesUtil.getString("SalesOrderPrintGenerator.ItemComments"), "bb2.itemComments"));
			option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes"), "bb2.itemPrivateNotes"));
			
			builder.setPrintOption(option);
			
			PdfPTable itemsTable = builder.getItextTable();
			itemsTable.setSpacingBefore(10);
			document.add(itemsTable);
			
			//add total values
			PdfPTable totalTable = new PdfPTable(2);
			totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
			totalTable.setWidthPercentage(30f);
			
			// The same two cell objects are reused for every totals row; their phrase and borders
			// are set before each pair is added.
			PdfPCell cell = new PdfPCell();
			PdfPCell cell2 = new PdfPCell();
			cell.setBorderWidth(0);
			// Only the subtotal row gets a top border of 1, which draws a rule above the totals;
			// the border is reset to 0 below for the later rows.
			cell.setBorderWidthTop(1);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell2.setBorderWidth(0);
			cell2.setBorderWidthTop(1);
			cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.SUBTOTAL") +" ", PrintConstant.VALUE_FONT_8));
			
			cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getApSub()) +"\n", PrintConstant.VALUE_FONT_8));
			totalTable.addCell(cell);
			totalTable.addCell(cell2);
			
			cell.setBorderWidthTop(0);
			cell2.setBorderWidthTop(0);
			
			// The tax row appears only when tax is strictly positive: for 0, compareTo returns 0
			// and the row is skipped; for 1.50 it returns -1 and the row is printed.
			if (BigDecimal.ZERO.compareTo(vo.getApTax()) < 0) {
				cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.TAX") +" ", PrintConstant.VALUE_FONT_8));
				cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getApTax()) +"\n", PrintConstant.VALUE_FONT_8));
				totalTable.addCell(cell);
				totalTable.addCell(cell2);
			}
				
			// The freight row follows the same rule, so zero or negative freight leaves no row.
			if (BigDecimal.ZERO.compareTo(vo.getApFreight()) < 0) {
				cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT") +" ", PrintConstant.VALUE_FONT_8));
				cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getApFreight()) +"\n", PrintConstant.VALUE_FONT_8));
				totalTable.addCell(cell);
				totalTable.addCell(cell2);
			}
			
			// The grand total uses the larger VALUE_FONT and puts the currency in its label,
			// giving the label followed by, for example, "(USD): ".
			cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.GRANDTOTAL")+ "(" + vo.getCurrency() + "): ", PrintConstant.VALUE_FONT));
			cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getApTotal()) +"\n", PrintConstant.VALUE_FONT));
			totalTable.addCell(cell);
			totalTable.addCell(cell2);
			// The widths are relative, so the label column gets 60/110, about 55%, of the 30%
			// table.
			totalTable.setWidths(new int[] { 60, 50 });
			document.add(totalTable);
		}
	}

	@Override
	protected boolean shouldRotate() {
		return true;
	}

	@Override
	protected String getHeadTableTitle() {
		String prefix = WareHouseUtil.getString("InvoicePrintGenerator.CommercialInvoice");
		// Index 0 is the first entry of the pane's combo, the proforma label; any other selection
		// keeps the commercial invoice prefix.
		if (parent.txtCommercial.getSelectedIndex() == 0) {
			prefix = WareHouseUtil.getString("ProformaReceiverPrintGenerator.ProFormaInvoice");
		}
		
		// Title layout: prefix, two spaces, receiver number, three spaces, CO label, two spaces,
		// change-order text.
		return prefix+ "  " + vo.getPfReceiverNumber()+"   "+ 
				WareHouseUtil.getString("InvoicePrintGenerator.CO") + "  " +
				StringUtil.getChangeOrder(vo.getChangeOrder());
	}

	@Override
	protected boolean isPrintCO() {
		return true;
	}

	@Override
	protected ArrayList<String> getHeardTableData() {
		// Labels and values alternate, giving five pairs; the last pair is two empty strings.
		ArrayList<String> result = new ArrayList<String>();
		result.add(WareHouseUtil.getString("InvoiceUIGeneralPane.DateShipped"));
		result.add(ClientUtil.getDateLocalString(vo.getPrDate()));
		result.add(WareHouseUtil.getString("ProformaReceiverPrintGenerator.CustomerPO"));
		result.add(vo.getVendorSO());
		result.add(WareHouseUtil.getString("InvoiceUIGeneralPane.Currency"));
		result.add(vo.getCurrency());
		result.add(WareHouseUtil.getString("ProformaReceiverPrintGenerator.Salesman"));
		result.add(vo.getTerms());
		result.add("");
		result.add("");
		
		return result;
	}

	@Override
	protected ArrayList<Object> getAddressTableData() {
		ArrayList<Object> result = new ArrayList<Object>();
		result.add(WareHouseUtil.getString("ProformaReceiverPrintGenerator.VendorID"));
		result.add(vo.getVendorId());
		result.add(WareHouseUtil.getString("ProformaReceiverPrintGenerator.ShipTo"));
		// A null address info yields an empty ship-to value rather than skipping the pair.
		result.add(vo.getVendorAddressInfo() != null ? vo.getVendorAddressInfo().getAddress() : "");
		
		return result;
	}

	@Override
	protected ArrayList<String> getIncotermInfo() {
		// Alternating label/value list of five pairs: incoterm, place/port, ship via, carrier and
		// tracking.
		ArrayList<String> list = new ArrayList<String>();
		list.add(WareHouseUtil.getString("InvoiceUIGeneralPane.Incoterm"));
		list.add(vo.getIncoterm());
		list.add(WareHouseUtil.getString("InvoiceUIGeneralPane.IncotermPlacePort"));
		list.add(vo.getIncotermPlacePort());
		
		list.add(WareHouseUtil.getString("InvoiceUIGeneralPane.ShipVia"));
		list.add(vo.getShippedVia());
		list.add(WareHouseUtil.getString("InvoiceUIGeneralPane.Carrier"));
		list.add(vo.getCarrier());
		list.add(WareHouseUtil.getString("InvoiceUIGeneralPane.Tracking"));
		list.add(vo.getTracking());
		
		
		return list;
	}
	
	@Override
	protected PrintIncotermDescOption getIncotermDescOption() {
		// Combines the pane's print-description flag with the VO's incoterm code.
		return new PrintIncotermDescOption(parent.txtPrintIncotermDescription.getValue(), vo.getIncoterm());
	}

	@Override
	protected void addDescription(Document document) throws Exception {
		// The base addDescription receives the comment and private-note texts, each with its
		// yes/no flag, plus the acknowledgment and certificate flags.
		addDescription(document, parent.txtPrintComments.getValue(), vo.getComments(),
				parent.txtPrintPrivateNotes.getValue(), vo.getPrivateNotes(),
				parent.txtAcknowledgmentRequired.getValue(), parent.txtCertificateRequired.getValue());
		if (parent.txtLadingInfo.getValue()) {
			// Four columns: the first four cells added are the headers and the next four are the
			// values, giving two rows.
			PdfPTable ladTable = new PdfPTable(4);
			ladTable.setSpacingBefore(10);
			ladTable.setWidthPercentage(100f);
			addTableValue(ladTable, WareHouseUtil.getString("ProformaReceiverPrintGenerator.BillofLading"));
			addTableValue(ladTable, WareHouseUtil.getString("ProformaReceiverPrintGenerator.Container"));
			addTableValue(ladTable, WareHouseUtil.getString("ProformaReceiverPrintGenerator.ContainerSeal"));
			addTableValue(ladTable, WareHouseUtil.getString("ProformaReceiverPrintGenerator.ShippingMark"));
			addTableValue(ladTable, vo.getBillOfLading());
			addTableValue(ladTable, vo.getContainerNumber());
			addTableValue(ladTable, vo.getContainerSealNumber());
			addTableValue(ladTable, vo.getShippingMark());
			// This later width of 45% replaces the 100% set above, so the table ends up
			// left-aligned at 45% of the page.
			ladTable.setWidthPercentage(45f);
			ladTable.setHorizontalAlignment(Element.ALIGN_LEFT);
			document.add(ladTable);
		}
		
		if (parent.txtBoxInfo.getValue()) {
			// The box rows are installed only when box info is requested.
			boxTable.installTableData(vo.getPrPackingBoxes());
			ItextTableBuilder builder = new ItextTableBuilder(document, boxTable);
			PdfPTable itemsTable = builder.getItextTable();
			itemsTable.setWidthPercentage(50f);
			itemsTable.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemsTable.setSpacingAfter(10);
			document.add(itemsTable);
			
			// The weights are summed over the box table's own row objects, and each element is
			// cast to PrPackingBoxVO; with no boxes both totals stay zero.
			HashSet set = boxTable.getAllObject();
    		Iterator it = set.iterator();
    		BigDecimal totalCross = BigDecimal.ZERO;
    		BigDecimal totalNet = BigDecimal.ZERO;
    		while(it.hasNext()){
    			PrPackingBoxVO box = (PrPackingBoxVO)it.next();
    			// Both weights of every box are added, so each box must carry non-null gross and
    			// net weights.
    			totalCross = totalCross.add(box.getGrossWeight());
    			totalNet = totalNet.add(box.getNetWeight());
    		}
    		
    		Paragraph head = new Paragraph();
    		head.add(getPhraseFromText(WareHouseUtil.getString("ProformaReceiverPrintGenerator.CrossTotal")+ " ", PrintConstant.VALUE_FONT));
    		// String.valueOf keeps the BigDecimal's scale instead of the two-digit formatting used
    		// for money; 12.50 plus 3.25 prints as 15.75.
    		head.add(getPhraseFromText(String.valueOf(totalCross), PrintConstant.VALUE_FONT));
    		head.add(getPhraseFromText("  " + WareHouseUtil.getString("ProformaReceiverPrintGenerator.NetTotal") + " ", PrintConstant.VALUE_FONT));
    		head.add(getPhraseFromText(String.valueOf(totalNet), PrintConstant.VALUE_FONT));
    		document.add(head);
		}
	}

	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// The sheet is named after the receiver number and placed first in the workbook.
		WritableSheet sheet = workbook.createSheet(vo.getPfReceiverNumber(), 0);
		// jxl Label takes column then row: the print date sits at column 3, row 0, and is merged
		// through column 4.
		Label label  = new Label(3, 0, WareHouseUtil.getString("ProformaReceiverPrintGenerator.PrintDate")+ " " + 
				ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()), getFont8());
		sheet.addCell(label);
		sheet.mergeCells(3, 0, 4, 0);
		
		// The title line is the company id, the shipper label and the receiver number, placed at
		// column 2, row 1 and merged through column 4.
		String title = CompanySettingServerActionManager.getInstance().getCompanyId() + " "+
				WareHouseUtil.getString("ProformaReceiverPrintGenerator.ProFormaSHIPPER") + " " +
				vo.getPfReceiverNumber();
		label = new Label(2, 1, title, getFont8());
		sheet.addCell(label);
		sheet.mergeCells(2, 1, 4, 1);

		label = new Label(0, 3, WareHouseUtil.getString("ProformaReceiverPrintGenerator.CustomerID")+ " ", getFont8());
		sheet.addCell(label);
		label = new Label(1, 3, vo.getVendorId(), getFont8());
		sheet.addCell(label);
		
		// Address rows 4 to 9 in columns 1 to 3 are filled only when address info exists;
		// otherwise they stay empty.
		if (vo.getVendorAddressInfo() != null) {
			sheet.addCell(new Label(1, 4, vo.getVendorAddressInfo().getName(), getFont8()));
			sheet.mergeCells(1, 4, 3, 4);
			
			sheet.addCell(new Label(1, 5, vo.getVendorAddressInfo().getAddress(), getFont8()));
			sheet.mergeCells(1, 5, 3, 5);
			sheet.addCell(new Label(1, 6, vo.getVendorAddressInfo().getAddress2(), getFont8()));
			sheet.mergeCells(1, 6, 3, 6);
			sheet.addCell(new Label(1, 7, vo.getVendorAddressInfo().getCity(), getFont8()));
			sheet.addCell(new Label(2, 7, vo.getVendorAddressInfo().getState(), getFont8()));
			sheet.addCell(new Label(3, 7, vo.getVendorAddressInfo().getZip(), getFont8()));
			sheet.addCell(new Label(1, 8, vo.getVendorAddressInfo().getCountry(), getFont8()));
			sheet.addCell(new Label(1, 9, BB2Translator.getString("PrintPageEvents.Phone") + vo.getVendorAddressInfo().getPhone(), getFont8()));
			sheet.addCell(new Label(2, 9, BB2Translator.getString("PrintPageEvents.Fax") + vo.getVendorAddressInfo().getFax(), getFont8()));
			
		}
		
		// Items always start at row 11, whether or not the address block was written.
		int row = 11;
		//add items data
		if (vo.getItems() != null && vo.getItems().size() > 0) {
			table.installTableData(vo.getItems());
			// The row returned by addTableToSheet becomes the next write position, and one more
			// row is skipped as a gap.
			row = XlsPrintUtil.addTableToSheet(sheet, row, table, this);
			row++;
		}
		
		//add Bill Lading data
		if (parent.txtLadingInfo.getValue()) {
			label = new Label(0, row, WareHouseUtil.getString("InvoiceUIGeneralPane.BillofLading"), getFont8());
			sheet.addCell(label);
			label = new Label(1, row, WareHouseUtil.getString("InvoiceUIGeneralPane.Container"), getFont8());
			sheet.addCell(label);
			label = new Label(2, row, WareHouseUtil.getString("InvoiceUIGeneralPane.ContainerSeal"), getFont8());
			sheet.addCell(label);
			label = new Label(3, row, WareHouseUtil.getString("InvoiceUIGeneralPane.ShippingMark"), getFont8());
			sheet.addCell(label);
			// Headers go on one row and values on the next; each increment moves the box table
			// further down.
			row++;
			label = new Label(0, row, vo.getBillOfLading(), getFont8());
			sheet.addCell(label);
			label = new Label(1, row, vo.getContainerNumber(), getFont8());
			sheet.addCell(label);
			label = new Label(2, row, vo.getContainerSealNumber(), getFont8());
			sheet.addCell(label);
			label = new Label(3, row, vo.getShippingMark(), getFont8());
			sheet.addCell(label);
			row++;
		}
		
		//add boxTable data
		if (parent.txtBoxInfo.getValue()) {
			boxTable.installTableData(vo.getPrPackingBoxes());
			// The returned row is not needed because nothing follows; the sheet has no totals or
			// weight sums.
			XlsPrintUtil.addTableToSheet(sheet, row, boxTable, this);
		}
		
	}
	
	

}
