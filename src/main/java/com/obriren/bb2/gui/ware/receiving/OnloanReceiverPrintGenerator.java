/*
 * Builds the PDF and Excel printouts of one on-loan receiver. The constructor reads the receiver
 * VO from the settings pane's data, so the pane's checkInputAndGetData must have filled that data
 * first. Every hook method then reads that one VO. The header, address and incoterm hooks return
 * flat label/value lists for TemplateGenerator to lay out, and addItemTable adds the item grid to
 * the PDF. addXLSData writes the header, incoterm, item and total blocks to one sheet, passing the
 * next free row from each step to the next. The pane's Yes/No choices decide whether comments and
 * private notes are printed.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.OnloanReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintItemOption;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ColorfulRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

public class OnloanReceiverPrintGenerator extends TemplateGenerator{
	/**
	 * Set once in the constructor, and every later method reads from it.
	 */
	OnloanReceiverVO vo = null;
	OnloanReceiverPrintSettingPane receiverPrintSettingPane = null;
	protected OnloanReceiverPrintGenerator(OnloanReceiverPrintSettingPane ui){
		this.receiverPrintSettingPane = ui;
		// The cast requires the pane's data to be an OnloanReceiverVO. If the data is null, the
		// first getter called on vo throws a NullPointerException.
		vo = (OnloanReceiverVO)ui.getData();
	}
	
	protected void addItemTable(Document document) throws Exception{
		// A null or empty item list adds nothing, so the PDF carries no empty item grid.
		if(vo.getReceiverItem() == null || vo.getReceiverItem().size() == 0){
			return;
		}
		HyperElementTable table = createTable();
		table.installTableData(vo.getReceiverItem());
		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		// A LinkedHashSet keeps insertion order, so the comments option comes before the
		// private-notes option. Each option pairs the pane's Yes/No value with a heading and an
		// item property key.
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
        option.add(new PrintItemOption(receiverPrintSettingPane.txtPrintComments.getValue(), PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemComments"), "bb2.comments"));
        option.add(new PrintItemOption(receiverPrintSettingPane.txtPrintPrivateNotes.getValue(), PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemPrivateNotes"), "bb2.privateNotes"));
        float[] width = null;
        // These are seven relative widths in createTable's column order: ID, part, description,
        // quantity, received, traced and status. They sum to 101, so the description gets about
        // 43% of the width.
        width = new float[]{5,13,43,10,10,10,10};
        builder.setPrintOption(option);
        PdfPTable itemsTable = builder.getItextTable();
        // iText rejects a widths array whose length differs from the table's column count, so this
        // array must change whenever createTable's columns change.
        itemsTable.setWidths(width);
        itemsTable.setSpacingBefore(10);
		document.add(itemsTable);
	}
	
	protected boolean shouldRotate(){
		return true;
	}
	
	protected boolean isPrintCO(){
		return true;
	}

	protected String getHeadTableTitle(){
		// Produces the title label, the receiver number, the change-order label and the change
		// order as formatted by StringUtil, joined with two or three spaces.
		return WareHouseUtil.getString("OnloanReceiverPrintGenerator.OnLoanReceiver")
		+ "  " + vo.getReceiverNumber() + "   "
		+ WareHouseUtil.getString("ReceiverUIGeneralPane.ChangeOrder") + "  "
		+StringUtil.getChangeOrder(vo.getChangeOrder());
	}
	
	/**
	 * Returns six label/value pairs as twelve alternating entries. The on-loan receiver label is
	 * paired with the on-loan shipper number, and the status is turned into its display text.
	 */
	protected ArrayList<String> getHeardTableData(){
		ArrayList<String> result = new ArrayList<String>();
		result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceiverDate"));
		result.add(ClientUtil.getDateLocalString(vo.getDateReceived()));
		result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceivedBy"));
		result.add(vo.getReceivedBy());
		result.add(WareHouseUtil.getString("OnloanReceiverUIGeneralPane.OnloanReceiver"));
		result.add(vo.getLnShipperNumber());
		result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.Currency"));
		result.add(vo.getCurrency());
		result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.Buyer"));
		result.add(vo.getBuyer());
		result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceiverStatus"));
		result.add(StatusTextField.getShowingText(vo.getStatus()));
		return result;
		
	}
	
    /**
     * Always returns six positions: the From label, the customer ID, two empty strings, the
     * customer address info and a null. The blanks and the null keep the later entries at fixed
     * indexes.
     */
    protected ArrayList<Object> getAddressTableData(){
    	ArrayList<Object> result = new ArrayList<Object>(); 
    	result.add(WareHouseUtil.getString("ReceiverPrintGenerator.FROM"));
    	result.add(vo.getCustID());
    	result.add("");
    	result.add("");
    	result.add(vo.getCustomerAddressInfo());
    	result.add(null);
    	return result;
    } 
	
    /**
     * Returns four label/value pairs: incoterm, incoterm place or port, ship-via and carrier.
     */
    protected ArrayList<String> getIncotermInfo(){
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
     * Passes the pane's four Yes/No choices along with the VO's text, so the print settings decide
     * which descriptive parts appear.
     */
    protected void addDescription(Document document) throws Exception{
    	addDescription(document, receiverPrintSettingPane.txtPrintComments.getValue(), vo.getComments(), 
    			receiverPrintSettingPane.txtPrintPrivateNotes.getValue(), vo.getPrivateNotes(),
    			receiverPrintSettingPane.txtAcknowledgmentRequired.getValue(), receiverPrintSettingPane.txtCertificateRequired.getValue());
    }

	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// jxl inserts the sheet at index 0, so the sheet named after the receiver number comes
		// first in the workbook.
		WritableSheet sheet=workbook.createSheet(vo.getReceiverNumber(), 0);
        HyperElementTable table = createTable();
        table.installTableData(vo.getReceiverItem());
        // These are widths in characters for sheet columns 0 through 8.
        int[] width = new int[]{5,11,20,10,10,10,10,10,6};
        for(int i=0;i<width.length;i++){
        	sheet.setColumnView(i, width[i]);
        }
        // maxColumn is the index of the last column: seven item columns give 6. It is passed to
        // the header and total writers.
        int maxColumn = table.getColumnCount() -1;
        int row = 0;
        // Each writer returns the next free row, and that value is passed on so the blocks stack
        // without overlap.
        row = printBasicXlsData(sheet, maxColumn); 
        row = printIncoterm(sheet, row, maxColumn, vo.getIncoterm(), vo.getIncotermPlacePort(), vo.getCarrier(), vo.getShippedVia());
        // Each increment leaves one blank row between blocks.
        row ++;
        row = XlsPrintUtil.addTableToSheet(sheet, 0, row, table, true, this);
        row ++;
        row = printTotal(sheet, row, maxColumn, vo.getSubTotal(), vo.getTotalTax(), vo.getTotalFreight(), vo.getGrantTotal(), vo.getCurrency());	
	}
	
	/**
	 * Builds the seven-column item table used by both the PDF and the Excel output. Its column
	 * order must stay aligned with the widths array in addItemTable.
	 */
	private HyperElementTable createTable(){
		HyperElementTable table = new HyperElementTable();
    	ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

    	attributes.add(HyperElementTable.createClientProperty(
				"bb2.pk.receiverItemNumber",
				WareHouseUtil
						.getString("ReceiverItemTable.ID"), false,
				new CenteredRenderer()));
		// The part column uses a composite key naming BB2Part and its partNumber, partType and
		// partFrom fields, and a single renderer shows them together.
		attributes
				.add(HyperElementTable.createClientProperty(
						"bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom",
						WareHouseUtil.getString("ReceiverItemTable.Part"),
						false, new BB2PartWithoutPARenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.description",
				WareHouseUtil
						.getString("ReceiverItemTable.Description"), false));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.quantity",
				WareHouseUtil.getString("OnloanReceiverPrintGenerator.Qty"),
				false, new RightRenderer()));
		// Received quantities are drawn by a red-coloured renderer, which sets them apart from the
		// other right-aligned numbers.
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.quantityReceived",
				WareHouseUtil
						.getString("ReceiverItemTable.QtyRec"),
				false, new ColorfulRenderer(Color.RED)));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.quantityTraced",
				WareHouseUtil
						.getString("ReceiverItemTable.QtyTraced"),
				false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.status",
				WareHouseUtil
						.getString("OnloanReceiverPrintGenerator.status"),
				false, new StatusRenderer()));
    	table.registerElementClassAttributes(BB2Node.class,attributes);
    	return table;
	}
}
