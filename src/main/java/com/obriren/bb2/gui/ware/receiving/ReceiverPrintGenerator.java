/*
 * Turns one receiver record into a PDF and an XLS sheet on top of TemplateGenerator. The receiver
 * value object comes from the constructor argument or, failing that, from the settings pane's
 * data. The pane's option controls decide which extra item columns and description parts are
 * printed. For PDF, the title, head-table, address and incoterm methods supply label/value lists,
 * and addItemTable renders the line items followed by a right-aligned totals block. For XLS,
 * addXLSData writes basic data, incoterms, items and totals down one sheet. Both outputs take
 * their item columns from createTable.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintItemOption;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

public class ReceiverPrintGenerator extends TemplateGenerator {

	/**
	 * Receiver being printed, fixed at construction and read by every data method below.
	 */
	ReceiverVO vo = null;
    ReceiverPrintSettingPane receiverPrintSettingPane = null;

	/**
	 * Passes a null receiver, so vo is read from ui.getData(); the pane's data must already hold a
	 * ReceiverVO or the cast fails.
	 */
	protected ReceiverPrintGenerator(ReceiverPrintSettingPane ui) {
		this(null,ui);
	}
	
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception{
		super.addCustomInfo(writer,document);
	}	
	
	/**
	 * An explicit receiver takes precedence, and the pane's data is used only when receiver is
	 * null; the pane is kept either way for its print options.
	 */
	protected ReceiverPrintGenerator(ReceiverVO receiver,ReceiverPrintSettingPane ui){
		receiverPrintSettingPane = ui;
		if(receiver==null){
			vo = (ReceiverVO)ui.getData();
		}else{
			vo = receiver;
		}
	}
	
	/**
	 * With a null or empty item list this returns before anything is added, so the totals block is
	 * left out as well.
	 */
	protected void addItemTable(Document document) throws Exception{
        if( vo.getReceiverItem() == null || vo.getReceiverItem().size() <= 0 )
            return;

        HyperElementTable table =createTable();
        // Rows are filled from the receiver's items using the column attributes registered in
        // createTable.
        table.installTableData(vo.getReceiverItem());
		// element table to pdftable
        ItextTableBuilder builder = new ItextTableBuilder(document, table);
        // set printing option
        LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
        // Manufacturer option: the pane's manufacturer choice plus whether the MPN checkbox is
        // ticked, tied to the manufacturer name and part number attributes.
        option.add(new PrintItemOption(receiverPrintSettingPane.txtPrintMFG.getValue(),receiverPrintSettingPane.txtPrintMPN.isSelected(), 
                "bb2.receiverItemManufacturer", "manufacturerName", "ManufacturerPartNumber"));
        option.add(new PrintItemOption(receiverPrintSettingPane.txtPrintComments.getValue(),PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemComments"),"bb2.comments"));
        option.add(new PrintItemOption(receiverPrintSettingPane.txtPrintPrivateNotes.getValue(),PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemPrivateNotes"),"bb2.privateNotes"));
        // LinkedHashSet keeps the options in insertion order: manufacturer, then comments, then
        // private notes.
        builder.setPrintOption(option);
        // get the pdftable
		PdfPTable itemsTable = builder.getItextTable();
		itemsTable.setSpacingBefore(10);
		// Thirteen relative widths, one per column from createTable, in the same order; they sum
		// to 118, so the description column gets 35/118, about 30% of the width.
		itemsTable.setWidths(new float[]{5f,10f,35f,6f,6f,6f,6f,6f,6f,10f,6f,8f,8f});
		document.add(itemsTable);

	    // Two-column label/value table at 30% of the page width, aligned right under the items.
	    PdfPTable totalTable = new PdfPTable(2);
	    totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
	    totalTable.setWidthPercentage(30);
	    // The same two cells are given a new phrase and added again for each totals row.
	    PdfPCell cell = new PdfPCell();
	    PdfPCell cell2 = new PdfPCell();
	    
	    cell.setBorderWidth(0);
	    // Only the subtotal row gets a top rule; the borders are reset to zero after it is added.
	    cell.setBorderWidthTop(1);
	    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
	    cell2.setBorderWidth(0);
	    cell2.setBorderWidthTop(1);
	    cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);

	    cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.SUBTOTAL")+" ",PrintConstant.VALUE_FONT_8));
	    cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubTotal()) + "\n", PrintConstant.VALUE_FONT_8));
	    totalTable.addCell(cell);
	    totalTable.addCell(cell2);
	    // Clearing the top border here stops every later row, including the grand total, from
	    // drawing a rule.
	    cell.setBorderWidthTop(0);
	    cell2.setBorderWidthTop(0);
	    // Rows appear only for strictly positive amounts; compareTo ignores scale, so a tax of
	    // 0.00 counts as zero and its row is skipped, as is any negative value.
	    if(BigDecimal.ZERO.compareTo(vo.getTotalTax())<0){
	    	cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.TAX")+" ",PrintConstant.VALUE_FONT_8));
		    cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalTax()) + "\n", PrintConstant.VALUE_FONT_8));
		    totalTable.addCell(cell);
		    totalTable.addCell(cell2);
	    }
	    if(BigDecimal.ZERO.compareTo(vo.getTotalDiscount())<0){
	    	cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.DISCOUNT")+" ",PrintConstant.VALUE_FONT_8));
		    cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalDiscount()) + "\n", PrintConstant.VALUE_FONT_8));
		    totalTable.addCell(cell);
		    totalTable.addCell(cell2);
	    }
	    if(BigDecimal.ZERO.compareTo(vo.getTotalFreight())<0){
	    	cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT")+" ",PrintConstant.VALUE_FONT_8));
		    cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalFreight()) + "\n", PrintConstant.VALUE_FONT_8));
		    totalTable.addCell(cell);
		    totalTable.addCell(cell2);
	    }
	    // The grand total label carries the currency in parentheses and uses VALUE_FONT rather
	    // than VALUE_FONT_8, so it is set apart from the rows above.
	    cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.GRANDTOTAL")+"("+vo.getCurrency()+"): ",PrintConstant.VALUE_FONT));
	    cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getGrantTotal()) + "\n", PrintConstant.VALUE_FONT));
	    totalTable.addCell(cell);
	    totalTable.addCell(cell2);

	    // A 60:50 split makes the label column about 55% of the totals table.
	    totalTable.setWidths(new int[]{60,50});
	    document.add(totalTable);
	}

    protected boolean shouldRotate(){
        return true;
    }

	// Head table
	protected String getHeadTableTitle() {
		return WareHouseUtil.getString("ReceiverUIGeneralPane.Receiver")+"  "+vo.getReceiverNumber()+
        "   "+WareHouseUtil.getString("ReceiverUIGeneralPane.ChangeOrder")+"  "+StringUtil.getChangeOrder(vo.getChangeOrder());
	}

	/**
	 * Flat list alternating label and value, eight pairs in fixed order; dates go through
	 * ClientUtil's local date format.
	 */
	protected ArrayList<String> getHeardTableData() {
		ArrayList<String> result = new ArrayList<String>();
	     result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceiverDate"));
	     result.add(ClientUtil.getDateLocalString(vo.getDateReceived()));
	     result.add(WareHouseUtil.getString("ReceiverPrintGenerator.VendorInvoice"));
	     result.add(vo.getVendorInvoice());
	     result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceivedBy"));
	     result.add(vo.getReceivedBy());
	     result.add(WareHouseUtil.getString("ReceiverPrintGenerator.VendorInvoiceDate"));
	     result.add(ClientUtil.getDateLocalString(vo.getVendorInvoiceDate()));
	     result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.PO"));
	     result.add(vo.getPurchaseOrderNumber());
	     result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.Currency"));
	     result.add(vo.getCurrency());
	     result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.Buyer"));
	     result.add(vo.getBuyer());	     
	     result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceiverStatus"));
	     result.add(StatusTextField.getShowingText(vo.getStatus()));
	     return result;
	}

	/**
	 * Positional list: the From label, vendor id, two empty strings, the vendor address info and a
	 * null, so its length and order must be kept.
	 */
	protected ArrayList<Object> getAddressTableData() {
        ArrayList<Object> result = new ArrayList<Object>();
		result.add(WareHouseUtil.getString("ReceiverPrintGenerator.FROM"));
	    result.add(vo.getVendorId());
	    result.add("");
	    result.add("");
	    result.add(vo.getVendorAddressInfo());
	    result.add(null);
		return result;
	}

    /**
     * Four label/value pairs: incoterm, place or port, ship via and carrier.
     */
    protected ArrayList<String> getIncotermInfo() {
        ArrayList<String> list = new ArrayList<String>();
        list.add(WareHouseUtil.getString("ReceiverUIGeneralPane.Incoterm"));
        list.add(vo.getIncoterm());
        list.add(WareHouseUtil.getString("ReceiverUIGeneralPane.IncotermPlacePort"));
        list.add(vo.getIncotermPlacePort());
        list.add(WareHouseUtil.getString("ReceiverUIGeneralPane.ShipVia"));
        list.add(vo.getShippedVia());
        list.add(WareHouseUtil.getString("ReceiverUIGeneralPane.Carrier"));
        list.add(vo.getCarrier());
        return list;
    }

	/**
	 * Hands the pane's comment and private-note choices, each with its matching receiver text,
	 * plus the acknowledgment and certificate flags, to the inherited overload.
	 */
	protected void addDescription(Document document) throws Exception{
		addDescription(document,receiverPrintSettingPane.txtPrintComments.getValue(), vo.getComments(), receiverPrintSettingPane.txtPrintPrivateNotes.getValue(), vo.getPrivateNotes(),
				receiverPrintSettingPane.txtAcknowledgmentRequired.getValue(),receiverPrintSettingPane.txtCertificateRequired.getValue());
	}
	
	
	protected boolean isPrintCO(){
		return true;
	}
	/**
	 * The sheet is named after the receiver number and inserted at index 0; unlike the PDF path,
	 * items and totals are written even when there are no items.
	 */
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		WritableSheet sheet = workbook.createSheet(vo.getReceiverNumber(),0);
	    HyperElementTable table = createTable();
	    // Zero-based index of the last item column: 13 columns give 12, which bounds the header,
	    // incoterm and total blocks.
	    int maxColumn = table.getColumnCount()-1;
	    int row = this.printBasicXlsData(sheet, maxColumn);
	    
	    // Carrier is passed before shipped-via here, the reverse of the order in getIncotermInfo.
	    row = printIncoterm(sheet, row, maxColumn, vo.getIncoterm(),vo.getIncotermPlacePort(), vo.getCarrier(), vo.getShippedVia());
	    table.installTableData(vo.getReceiverItem());
	    // Leaves one empty row between the incoterm block and the item table.
	    row++;
		row = XlsPrintUtil.addTableToSheet(sheet, row, table,this) ;
        // Totals start at the row returned by addTableToSheet, directly after the last item row.
        printTotal(sheet,row,maxColumn,vo.getSubTotal(),vo.getTotalTax(),vo.getTotalFreight(),vo.getTotalDiscount(),vo.getCurrency());
    	
	}
    /**
     * Builds the 13 item columns shared by the PDF and XLS paths, keyed by client property names;
     * ID and part are centered, location right-aligned, discount, cost and tax rate use the number
     * renderer, and PO status uses the status renderer. The attributes are registered for BB2Node,
     * and the PDF widths in addItemTable follow this column order.
     */
    private HyperElementTable createTable() {
        HyperElementTable table=new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.receiverItemNumber", WareHouseUtil.getString("ReceiverItemTable.ID"),false,new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partNumber", WareHouseUtil.getString("ReceiverItemTable.Part"),false,new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("ReceiverItemTable.Description"),false));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantity", WareHouseUtil.getString("ReceiverItemTable.POQty"),false));
        attributes.add(HyperElementTable.createClientProperty("bb2.bb2PoRecQty", WareHouseUtil.getString("ReceiverItemTable.PORec"),false));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityReceived", WareHouseUtil.getString("ReceiverItemTable.QtyRec"),false));
        attributes.add(HyperElementTable.createClientProperty("bb2.location", WareHouseUtil.getString("ReceiverItemTable.Location"),false,new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityTraced", WareHouseUtil.getString("ReceiverItemTable.QtyTraced") ,false));
        attributes.add(HyperElementTable.createClientProperty("bb2.discount", WareHouseUtil.getString("ReceiverItemTable.Disc"),false,new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.costPerUnit", WareHouseUtil.getString("ReceiverPrintGenerator.CostUnit"),false,new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.taxRate", WareHouseUtil.getString("ReceiverPrintGenerator.TaxRate"),false,new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.extendPrice", WareHouseUtil.getString("ReceiverItemTable.ExtPrice"),false));
        attributes.add(HyperElementTable.createClientProperty("bb2.status", WareHouseUtil.getString("ReceiverItemTable.POStatus") ,false,new StatusRenderer()));             
        table.registerElementClassAttributes(BB2Node.class, attributes);
        return table;
    }	
}
