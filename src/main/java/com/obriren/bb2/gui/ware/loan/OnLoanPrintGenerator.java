/*
 * Builds the printable on-loan document in two forms: a PDF through iText and an Excel sheet
 * through jxl. It does this by filling in the template hooks of TemplateGenerator. The loan is
 * read once from the settings pane, and every hook reads that same object. The pane's check boxes
 * are read again at each print call and decide which items, columns, notes and signature lines
 * appear. createTable sets up the item columns for both outputs, and the PDF column widths in
 * addItemTable must stay in step with it. Shipper and receiver rows are fetched from the warehouse
 * server while printing, not taken from the loan object.
 */
package com.obriren.bb2.gui.ware.loan;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.LnShipperItemListResult;
import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.common.OnloanReceiverItemListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintIncotermDescOption;
import com.obriren.bb2.gui.print.PrintItemOption;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Vector;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

public class OnLoanPrintGenerator extends TemplateGenerator {
	
	/**
	 * Print settings pane; its check boxes are read live at each print call, so changing them
	 * between calls changes the output.
	 */
	private OnLoanPrintSettingPane parent = null;
	/**
	 * Loan being printed, taken from the pane when the generator is built; every data hook reads
	 * its fields.
	 */
	OnLoanVO vo;

	/**
	 * The pane's data must be an OnLoanVO; any other type fails the cast here with a
	 * ClassCastException.
	 */
	protected OnLoanPrintGenerator(OnLoanPrintSettingPane parent) {
		super();
		this.parent = parent;
		this.vo = (OnLoanVO)parent.getData();
	}

	@Override
	protected boolean shouldRotate() {
		// Always rotated; this suits the wide item table, which has up to ten columns.
		return true;
	}

	@Override
	protected void addItemTable(Document document) throws Exception {
		// When the loan has no item collection, nothing is added at all, including the totals,
		// shipper and receiver sections.
		if (vo.getOnLoanItems() != null) {
			Vector<OnLoanItemVO> items = new Vector<OnLoanItemVO>();
			for (Iterator it = vo.getOnLoanItems().iterator(); it.hasNext();) {
				OnLoanItemVO item = (OnLoanItemVO) it.next();
				// Status is compared ignoring case, so "closed" also counts; such items are kept
				// only when completed items are to be printed, while all other statuses are always
				// kept.
				if("CLOSED".equalsIgnoreCase(item.getStatus())){
					if(parent.txtPrintCompletedItems.getValue())
				      items.add(item);
				}else{
				  items.add(item);
				}
			}
			// Relative width of the ship date column: with transit time on, createTable uses the
			// composite delivery+delay column, which gets 20 instead of 16.
			int deliveryDateWith = 0;
			if(parent.txtPrintTransitTime.getValue()){
				deliveryDateWith = 20;
			}else{
				deliveryDateWith = 16;
			}
			HyperElementTable table = createTable();
			// The table is built only to feed ItextTableBuilder; it is not shown on screen.
			table.installTableData(items);
			ItextTableBuilder builder = new ItextTableBuilder(document, table);
			// Item comment and private note lines are added under each row only when their check
			// box is set; the keys name the item properties to read.
			LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		    option.add(new PrintItemOption(parent.txtPrintComments.getValue(),SalesUtil.getString("SalesOrderPrintGenerator.ItemComments"),"bb2.itemComments"));
		    option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(),SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes"),"bb2.itemNotes"));
		    builder.setPrintOption(option);  
		    PdfPTable itemsTable = builder.getItextTable();
		    itemsTable.setSpacingBefore(10f); 
		    // iText setWidths needs exactly one entry per column. With txtOverall set, createTable
		    // leaves out list price and discount, giving 8 columns; otherwise there are 10, with
		    // list price 15 and discount 10 placed before net price and extended.
		    if(parent.txtOverall.getValue()){
		    	itemsTable.setWidths(new int[]{8, 17, 8, 43, deliveryDateWith, 10, 15, 15});
		    }else{
		    	itemsTable.setWidths(new int[]{8, 17, 8, 43, deliveryDateWith, 10, 15, 10,15, 15});
		    }
			document.add(itemsTable);

			// set total
			PdfPTable totalTable = new PdfPTable(2);
			// The totals block is a two-column table at 30% of page width, pushed to the right
			// edge beneath the items.
			totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
			totalTable.setWidthPercentage(30);
			PdfPCell cell = new PdfPCell();
			PdfPCell cell2 = new PdfPCell();
			// The same two cell objects are refilled for every totals row; only the subtotal row
			// is drawn with a top border as a rule line.
			cell.setBorderWidth(0);
			cell.setBorderWidthTop(1);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell2.setBorderWidth(0);
			cell2.setBorderWidthTop(1);
			cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.SubTotal") + " ", PrintConstant.VALUE_FONT_8));
			cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getArSub()), PrintConstant.VALUE_FONT_8));
			totalTable.addCell(cell);
			totalTable.addCell(cell2);
			// Top borders are cleared after the subtotal row is added, so the later rows are drawn
			// without the rule.
			cell.setBorderWidthTop(0);
			cell2.setBorderWidthTop(0);
			// compareTo returns a negative value only when the tax is above zero, so a zero or
			// negative tax row is left out; freight below follows the same rule.
			if (BigDecimal.ZERO.compareTo(vo.getArTax()) < 0) {
				cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.Tax") + " ", PrintConstant.VALUE_FONT_8));
				cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getArTax()) + "\n", PrintConstant.VALUE_FONT_8));
				totalTable.addCell(cell);
				totalTable.addCell(cell2);
			}
			if (BigDecimal.ZERO.compareTo(vo.getArFreight()) < 0) {
				cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.Freight") + " ", PrintConstant.VALUE_FONT_8));
				cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getArFreight()) + "\n", PrintConstant.VALUE_FONT_8));
				totalTable.addCell(cell);
				totalTable.addCell(cell2);
			}
			// The grand total label is formatted with the currency code and uses the larger
			// VALUE_FONT, unlike the 8-point rows above it.
			cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.GrantTotal", vo.getCurrency()),PrintConstant.VALUE_FONT));
			cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getArTotal()) + "\n", PrintConstant.VALUE_FONT));
			totalTable.addCell(cell);
			totalTable.addCell(cell2);
			// Relative widths give the label column 60/110 of the block and the amount column
			// 50/110.
			totalTable.setWidths(new int[]{60, 50});
			document.add(totalTable);
			
			Collection<LnShipperItemListResult> shipperList = null;
			try {
				// Shipper rows come from the server by loan number. A server error is shown to the
				// user and the PDF goes on without this section.
				shipperList = WarehouseServerActionManager.getInstance().findLnShipperItemListResultsByLnNumber(vo.getLoanNumber(),0,Integer.MAX_VALUE);
				// The centred title and the table are added only when at least one shipper row
				// came back.
				if (shipperList != null && !shipperList.isEmpty()) {
					Paragraph p = new Paragraph();
					p.add(getPhraseFromText(SalesUtil.getString("SalesOrderUITablePane.Shipper"),
							PrintConstant.TITLE_FONT));
					p.setAlignment(Element.ALIGN_CENTER);
					document.add(p);
					HyperElementTable shipperTable = OnLoanUITablePane
							.createShipperTable();
					shipperTable.installTableData(shipperList);
					ItextTableBuilder builder1 = new ItextTableBuilder(
							document, shipperTable);
					PdfPTable shippersTable = builder1.getItextTable();
					document.add(shippersTable);
				}
			} catch (ServerActionException e) {
				// Failure here is reported but not rethrown, so the receiver section below is
				// still tried.
				ClientUtil.showException(e);
			}

			Collection<OnloanReceiverItemListResult> receiverList = null;
			try {
				// Receivers are fetched in their own try block, so a shipper failure above does
				// not stop this section.
				receiverList = WarehouseServerActionManager.getInstance()
						.findOnloanReceiverItemListResultsByLnNumber(vo.getLoanNumber(),0,Integer.MAX_VALUE);
				if (receiverList != null && !receiverList.isEmpty()) {
					Paragraph p = new Paragraph();
					p.add(getPhraseFromText(WareHouseUtil
							.getString("OnLoanUITablePane.Receiver"),
							PrintConstant.TITLE_FONT));
					p.setAlignment(Element.ALIGN_CENTER);
					document.add(p);
					HyperElementTable receiverTable = OnLoanUITablePane
							.createReceiverTable();
					receiverTable.installTableData(receiverList);
					ItextTableBuilder builder2 = new ItextTableBuilder(
							document, receiverTable);
					PdfPTable receiversTable = builder2.getItextTable();
					// Eleven widths; this count must match the columns defined by
					// OnLoanUITablePane.createReceiverTable, or setWidths rejects them.
					receiversTable.setWidths(new int[]{10,10,10,10,10,10,10,10,20,20,10});
					document.add(receiversTable);
				}
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
			
		}
	}
	
	@Override
	protected String getHeadTableTitle() {
		// The title reads as the on-loan label and number, then the CO label and the change order
		// number as formatted by StringUtil.
		return WareHouseUtil.getString("OnLoanPrintGenerator.OnLoan")+"  "+vo.getLoanNumber()+"   "+
		SalesUtil.getString("SalesOrderUIGeneralPane.CO")+"  "+StringUtil.getChangeOrder(vo.getChangeOrder());
	}

	@Override
	protected ArrayList<String> getHeardTableData() {
		// Alternating label/value entries, seven real pairs plus one empty pair at the end, 16
		// strings in all.
		ArrayList<String> result = new ArrayList<String>();
		result.add(WareHouseUtil.getString("OnLoanPrintGenerator.OnLoanDate"));
		result.add(ClientUtil.getDateLocalString(vo.getLoanDate()));
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerPO"));
		result.add(vo.getCustomerPo());
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Salesman"));
		result.add(vo.getSalesman());
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Currency"));
		result.add(vo.getCurrency());
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Contact"));
		result.add(vo.getContact());
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Terms"));
		result.add(vo.getTerms());
		result.add(SalesUtil.getString("SalesOrderPrintGenerator.Account_ID"));
		result.add(vo.getDebitAccount());
		result.add("");
		result.add("");
		return result;
	}
	
	@Override
	protected ArrayList<Object> getAddressTableData() {
		// Order: customer title and id, ship-to title and id, then the customer and ship-to
		// address objects.
		ArrayList<Object> result = new ArrayList<Object>();
		result.add(SalesUtil.getString("SalesOrderPrintGenerator.CustomerTitle"));
		result.add(vo.getCustomerId());
		result.add(SalesUtil.getString("SalesOrderPrintGenerator.ShipToTitle"));
		result.add(vo.getShiptoId());
		result.add(vo.getCustomerAddressInfo());
		result.add(vo.getShipToAddressInfo());
		return result;
	}
	
	@Override
	protected ArrayList<String> getIncotermInfo(){
		// Three label/value pairs: incoterm, place or port, carrier.
		ArrayList<String> list = new ArrayList<String>();
		list.add(SalesUtil.getString("SalesOrderUIGeneralPane.Incoterm"));
		list.add(vo.getIncoterm());
		list.add(SalesUtil.getString("SalesOrderUIGeneralPane.IncotermPlacePort"));
		list.add(vo.getIncotermPlacePort());
		list.add(SalesUtil.getString("SalesOrderUIGeneralPane.Carrier"));
		list.add(vo.getCarrier());
		return list;
	}
	
	@Override
	protected PrintIncotermDescOption getIncotermDescOption(){
		// Wraps the check box state with the loan's incoterm code so the template can decide
		// whether to print that code's description.
		return new PrintIncotermDescOption(parent.txtPrintIncotermDescription.getValue(),
				vo.getIncoterm());
	}
	
	@Override
	protected boolean isPrintCO(){
		// The change order number is always printed; it is also part of the title.
		return true;
	}
	
	@Override
	protected void addDescription(Document document) throws Exception{
		// Comments, private notes and boilerplate each print only when their check box is set and
		// their text is not the empty string.
		if (parent.txtPrintComments.getValue()&& !"".equalsIgnoreCase(vo.getLoanComments())) {
			document.add(new Paragraph(getLabelAndText(WareHouseUtil.getString("OnLoanPrintGenerator.OnLoanComments"),vo.getLoanComments())));
		}
		if (parent.txtPrintPrivateNotes.getValue()&& !"".equalsIgnoreCase(vo.getLoanNotes())) {
			document.add(new Paragraph(getLabelAndText(WareHouseUtil.getString("OnLoanPrintGenerator.OnLoanPrivateNotes"),vo.getLoanNotes())));
		}
		if (parent.txtPrintBoilerplate.getValue()
				&& !"".equalsIgnoreCase(vo.getBp())) {
			document.add(new Paragraph(getLabelAndText(WareHouseUtil.getString("OnLoanPrintGenerator.OnLoanBoilerPlate"),vo.getBp())));
		}		
		//acknowledgment & certificate info
		Paragraph p = new Paragraph();
		// The leading line break sets the signature block apart from the text above it.
		p.add("\n");
		if(parent.txtAcknowledgmentRequired.getValue()){
			// Runs of spaces passed as the text become underlined blanks that serve as lines to
			// sign and date by hand.
			p.add(getLabelAndTextUnderline(SalesUtil.getString("SalesOrderPrintGenerator.Acknowledgement"),"                                  "));
			p.add(getLabelAndTextUnderline(SalesUtil.getString("SalesOrderPrintGenerator.Date"),"                                 "));
		}
		if(parent.txtCertificateRequired.getValue()){
			// The leading spaces push the authorised signature label to the right of the
			// acknowledgement blanks on the same line.
			p.add(getLabelAndTextUnderline("                                       "+SalesUtil.getString("SalesOrderPrintGenerator.AuthorizedSignature"),"                                "));
		}
		document.add(p);
	}
	
	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// One sheet, named after the loan number and placed first in the workbook.
		WritableSheet sheet = workbook.createSheet(vo.getLoanNumber(), 0);
		HyperElementTable table = createTable();
		// Index of the last item column, used by the helpers to merge header and total cells
		// across the table's width.
		int maxColumn = table.getColumnCount() -1;
		// Each helper writes from the given row and returns the next free row, so row is passed
		// along from call to call.
		int row = printBasicXlsData(sheet, maxColumn);
		row = printIncoterm(sheet, row, maxColumn,vo.getIncoterm(),vo.getIncotermPlacePort(),vo.getCarrier(),vo.getShipVia());
		row ++;
		// Unlike the PDF, the full item list is written here with no check on CLOSED status.
		table.installTableData(vo.getOnLoanItems());
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
	    option.add(new PrintItemOption(parent.txtPrintComments.getValue(),SalesUtil.getString("SalesOrderPrintGenerator.ItemComments"),"bb2.itemComments"));
	    option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(),SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes"),"bb2.itemNotes"));
		row = XlsPrintUtil.addTableToSheet(sheet, row, table, this, option);
		row = printTotal(sheet, row, maxColumn, vo.getArSub(), vo.getArTax(), vo.getArFreight(), vo.getArTotal(), vo.getCurrency());
		
		// Two blank rows separate the totals from the shipper section.
		row ++;
		row ++;
		// Both server lookups share one try block, so a failure fetching shippers also skips the
		// receiver section.
		try {
			Collection<LnShipperItemListResult> shipperList = null;
			shipperList = WarehouseServerActionManager.getInstance().findLnShipperItemListResultsByLnNumber(vo.getLoanNumber(),0,Integer.MAX_VALUE);
			if (shipperList != null && !shipperList.isEmpty()) {
				// Title cell in column 0, merged across the full width of the shipper table so its
				// centring spans the table.
				jxl.write.Label cell = new jxl.write.Label(0, row, SalesUtil.getString("SalesOrderUITablePane.Shipper"),getFontBoldCenter14());
				sheet.addCell(cell);
				HyperElementTable shipperTable = OnLoanUITablePane.createShipperTable();
				sheet.mergeCells(0, row, shipperTable.getColumnCount() - 1, row);
				row ++;
				shipperTable.installTableData(shipperList);
				row = XlsPrintUtil.addTableToSheet(sheet, row, shipperTable,this);
			}
			
			Collection<OnloanReceiverItemListResult> receiverList = null;
			receiverList = WarehouseServerActionManager.getInstance().findOnloanReceiverItemListResultsByLnNumber(vo.getLoanNumber(),0,Integer.MAX_VALUE);
			if (receiverList != null && !receiverList.isEmpty()) {
				// Two blank rows before the receiver title, added only when receivers exist.
				row ++;
				row ++;
				jxl.write.Label cell = new jxl.write.Label(0, row, WareHouseUtil.getString("OnLoanUITablePane.Receiver"),getFontBoldCenter14());
				sheet.addCell(cell);
				HyperElementTable receiverTable = OnLoanUITablePane.createReceiverTable();
				sheet.mergeCells(0, row, receiverTable.getColumnCount() - 1, row);
				row ++;
				receiverTable.installTableData(receiverList);
				// The returned row is not kept because nothing is written after this table.
				XlsPrintUtil.addTableToSheet(sheet, row, receiverTable,this);
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		
	}
	
	/**
	 * Defines the item columns for both outputs. The count is 8 with txtOverall set and 10
	 * without; the PDF width arrays in addItemTable depend on this order and count.
	 */
	private HyperElementTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty(
		"bb2.pk.loanItemNumber",
		SalesUtil.getString("SalesOrderPrintGenerator.Item"), false,
		new CenteredRenderer()));
		attributes
				.add(HyperElementTable
						.createClientProperty(
								"bb2.partNumber",
								SalesUtil.getString("SalesOrderPrintGenerator.Part"),
								false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.revision",
				SalesUtil.getString("SalesOrderPrintGenerator.Rev"), false, 
				new CenteredRenderer()));
		attributes.add(HyperElementTable
				.createClientProperty("bb2.description",
						SalesUtil.getString("SalesOrderPrintGenerator.Description"), false));
		// With transit time on, the ship date column uses a composite key over delivery and delay
		// instead of the plain delivery property, and it is left without the centred renderer.
		if(parent.txtPrintTransitTime.getValue()){
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.Object:com.obriren.bb2.gui.base.DeliveryDate(java.util.Date,java.lang.Integer):delivery+delay",
					SalesUtil.getString("SalesOrderPrintGenerator.ShipDate"),
					false));
		}else{
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.delivery",
					SalesUtil.getString("SalesOrderPrintGenerator.ShipDate"),
					false, new CenteredRenderer()));
		}
		
		// Quantity is a composite key over loanQuantity and unit, right-aligned.
		attributes.add(HyperElementTable
				.createClientProperty(
						"bb2.Object:com.obriren.bb2.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):loanQuantity+unit",
						SalesUtil.getString("SalesOrderPrintGenerator.QtyOrdered"),
						false, new RightRenderer()));
		// List price and discount columns are hidden when only overall pricing is printed; net
		// price and extended amount are always shown.
		if (!parent.txtOverall.getValue()) {
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.pricePerUnit", SalesUtil.getString(
							"SalesOrderPrintGenerator.ListPrice"),
					false));
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.discount", SalesUtil.getString(
							"SalesOrderPrintGenerator.Disc"), false));
		}
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:com.obriren.bb2.gui.base.RealPrice(java.math.BigDecimal,java.math.BigDecimal):pricePerUnit+discount",
				SalesUtil.getString("SalesOrderPrintGenerator.NetPrice"),
				false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.arNet",
				SalesUtil.getString("SalesOrderPrintGenerator.EXTENDED"),
				false));
		// Attributes are registered for BB2Node, so installTableData rows are read through these
		// keys.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		return table;
	}
	
}
