/*
 * Renders an RMA receiver as a PDF page and as an Excel sheet by filling in the hooks of
 * TemplateGenerator from one RMAReceiverVO. The value object is taken from the settings pane when
 * the generator is built. The pane's yes/no choices decide whether item comments, private notes
 * and the acknowledgment and certificate lines are printed. The PDF item table and the Excel sheet
 * both start from a twelve-column HyperElementTable built by createTable, so the column order
 * there must stay in step with the width array in addItemTable. The header and incoterm hooks
 * return flat lists in which each localized label is followed by its value.
 */
package com.obriren.bb2.gui.ware.receiving.rmareceiving;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.RMAReceiverVO;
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
import com.obriren.bb2.gui.swing.ColorfulRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

public class RMAReceiverPrintGenerator extends TemplateGenerator {
	RMAReceiverVO vo = null;
	RMAReceiverPrintSettingPane receiverPrintSettingPane = null;

	/**
	 * The cast needs the pane's data to be an RMAReceiverVO, which is what checkInputAndGetData in
	 * the pane stores. The object is read only here, so a receiver looked up later in the pane
	 * needs a new generator.
	 */
	protected RMAReceiverPrintGenerator(RMAReceiverPrintSettingPane ui) {
		receiverPrintSettingPane = ui;
		vo = (RMAReceiverVO) receiverPrintSettingPane.getData();

	}

	@Override
	protected void addItemTable(Document document) throws Exception {
		// With no items nothing is added, not even the totals block.
		if (vo.getItems() == null || vo.getItems().size() <= 0) return;
		HyperElementTable table = createTable();

		table.installTableData(vo.getItems());
		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		// Pairs each yes/no choice in the pane with a heading and an item property key
		// ("bb2.comments", "bb2.notes") and hands them to the builder. The LinkedHashSet keeps the
		// two options in insertion order.
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		option.add(new PrintItemOption(receiverPrintSettingPane.txtPrintComments.getValue(),
				PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemComments"), "bb2.comments"));
		option.add(new PrintItemOption(receiverPrintSettingPane.txtPrintPrivateNotes.getValue(),
				PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemPrivateNotes"), "bb2.notes"));
		builder.setPrintOption(option);
		PdfPTable itemsTable = builder.getItextTable();

		itemsTable.setSpacingBefore(10f);

		// Twelve relative widths, one for each column of createTable in the same order; the
		// description column gets 30 of 113 parts. A count that differs from the table's column
		// count makes setWidths throw.
		itemsTable.setWidths(new float[] { 5, 10, 30, 8, 8, 8, 8, 6, 6, 8, 8, 8 });
		document.add(itemsTable);

		// A two-column totals block, right-aligned and 30 percent of the page width, placed under
		// the item table.
		PdfPTable totalTable = new PdfPTable(2);
		totalTable.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
		totalTable.setWidthPercentage(30f);
		// The same two cells are reused for every row: each time they get new text and are added
		// again.
		PdfPCell cell = new PdfPCell();
		PdfPCell cell2 = new PdfPCell();
		cell.setBorderWidth(0);
		cell.setBorderWidthTop(1);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell2.setBorderWidth(0);
		cell2.setBorderWidthTop(1);
		cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.SUBTOTAL") + " ",
				PrintConstant.VALUE_FONT_8));
		cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getCmSub()) + "\n", PrintConstant.VALUE_FONT_8));
		totalTable.addCell(cell);
		totalTable.addCell(cell2);
		// Only the subtotal row carries the 1-point top rule; zeroing it here keeps it off the
		// rows that follow.
		cell.setBorderWidthTop(0);
		cell2.setBorderWidthTop(0);

		// Tax, discount and freight rows appear only when the amount is above zero. For example, a
		// tax of 0.00 compares equal to zero, so its row is left out; a negative amount is left
		// out too.
		if (BigDecimal.ZERO.compareTo(vo.getCmTax()) < 0) {
			cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.TAX") + " ", PrintConstant.VALUE_FONT_8));
			cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getCmTax()) + "\n", PrintConstant.VALUE_FONT_8));
			totalTable.addCell(cell);
			totalTable.addCell(cell2);

		}
		if (BigDecimal.ZERO.compareTo(vo.getCmDisc()) < 0) {
			cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.DISCOUNT") + " ",
					PrintConstant.VALUE_FONT_8));
			cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getCmDisc()) + "\n", PrintConstant.VALUE_FONT_8));
			totalTable.addCell(cell);
			totalTable.addCell(cell2);

		}
		if (BigDecimal.ZERO.compareTo(vo.getCmFreight()) < 0) {
			cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT") + " ", PrintConstant.VALUE_FONT_8));
			cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getCmFreight()) + "\n", PrintConstant.VALUE_FONT_8));
			totalTable.addCell(cell);
			totalTable.addCell(cell2);
		}
		// The grand total row is always printed, in the larger VALUE_FONT, with the currency code
		// in its label.
		cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.GRANDTOTAL") + "(" + vo.getCurrency() + "): ",
				PrintConstant.VALUE_FONT));
		cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getCmTotal()) + "\n", PrintConstant.VALUE_FONT));
		totalTable.addCell(cell);
		totalTable.addCell(cell2);

		// Relative widths: the label column takes 60 of the block's 110 parts.
		totalTable.setWidths(new int[] { 60, 50 });
		document.add(totalTable);
	}

	@Override
	protected boolean shouldRotate() {

		return true;
	}

	@Override
	protected boolean isPrintCO() {
		return true;
	}

	@Override
	protected String getHeadTableTitle() {
		return WareHouseUtil.getString("RMAReceiverUIGeneralPane.RMAReceiver") + "  " + vo.getReceiverNumber() + "   "
				+ WareHouseUtil.getString("ReceiverUIGeneralPane.ChangeOrder") + "  "
				+ StringUtil.getChangeOrder(vo.getChangeOrder());
	}

	@Override
	protected ArrayList<String> getHeardTableData() {
		ArrayList<String> result = new ArrayList<String>();
		result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceiverDate"));
		result.add(ClientUtil.getDateLocalString(vo.getDateReceived()));
		result.add(WareHouseUtil.getString("ReceiverPrintGenerator.VendorInvoice"));
		result.add(vo.getCustomerDm());
		result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceivedBy"));
		result.add(vo.getReceivedBy());
		result.add(WareHouseUtil.getString("ReceiverPrintGenerator.VendorInvoiceDate"));
		result.add(ClientUtil.getDateLocalString(vo.getCustomerDmDate()));
		result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.PO"));
		result.add(vo.getRmaNumber());
		result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.Currency"));
		result.add(vo.getCurrency());
		result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.Buyer"));
		result.add(vo.getBuyor());
		result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceiverStatus"));
		result.add(vo.getStatus());
		return result;
	}

	@Override
	protected ArrayList<Object> getAddressTableData() {
		// Six entries in a fixed order: a localized label, the customer ID, two empty strings, the
		// customer address info and a null. The empty strings and the null fill slots that carry
		// no value here.
		ArrayList<Object> result = new ArrayList<Object>();
		result.add(WareHouseUtil.getString("ReceiverPrintGenerator.FROM"));
		result.add(vo.getCustID());
		result.add("");
		result.add("");
		result.add(vo.getCustomerAddressInfo());
		result.add(null);
		return result;
	}

	@Override
	protected   ArrayList<String> getIncotermInfo() {
		// Four label/value pairs (incoterm, place/port, ship-via, carrier), in the same
		// label-then-value form as the header list.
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

	@Override
	protected void addDescription(Document document) throws Exception {
		// Hands the comments and the private notes, each with its print flag, to the base
		// overload, together with the acknowledgment and certificate choices from the pane.
		addDescription(document, receiverPrintSettingPane.txtPrintComments.getValue(), vo.getComments(),
				receiverPrintSettingPane.txtPrintPrivateNotes.getValue(), vo.getNotes(),
				receiverPrintSettingPane.txtAcknowledgmentRequired.getValue(), receiverPrintSettingPane.txtCertificateRequired.getValue());
	}

	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// The sheet is named after the receiver number and inserted at index 0.
		WritableSheet sheet = workbook.createSheet(vo.getReceiverNumber(), 0);
		HyperElementTable table = createTable();
		// Zero-based index of the last column. With the twelve columns from createTable this is
		// 11, and it is passed to each section writer below.
		int maxColumn = table.getColumnCount() - 1;
		// Each writer returns a row number that is threaded into the next call, and row++ leaves
		// one empty row before the item table.
		int row = printBasicXlsData(sheet, maxColumn);
		row = this.printIncoterm(sheet, row, maxColumn, vo.getIncoterm(), vo.getIncotermPlacePort(), vo.getCarrier(),
				vo.getShippedVia());
		table.installTableData(vo.getItems());
		row++;
		row = XlsPrintUtil.addTableToSheet(sheet, row, table, this);
		row = this.printTotal(sheet, row, maxColumn, vo.getCmSub(), vo.getCmTax(), vo.getCmFreight(), vo.getCmTotal(), vo.getCurrency());

	}

	/**
	 * Builds a fresh item table on each call for either output. Each column binds a property key
	 * on the items to a localized heading and, for most columns, a renderer.
	 */
	private HyperElementTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

		attributes.add(HyperElementTable.createClientProperty("bb2.pk.itemNumber", WareHouseUtil.getString("ReceiverItemTable.ID"), false,
				new CenteredRenderer()));
		// This key reads partNumber, partType and partFrom from the item's BB2Part object to fill
		// a single column.
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom",
				WareHouseUtil.getString("ReceiverItemTable.Part"), false, new BB2PartWithoutPARenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("ReceiverItemTable.Description"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.quantity", WareHouseUtil.getString("ReceiverItemTable.POQty"), false,
				new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.cmRcvd", WareHouseUtil.getString("ReceiverItemTable.PORec"), false,
				new RightRenderer()));
		// Received quantity is drawn with a red renderer so it stands out from the ordered and
		// already-received figures.
		attributes.add(HyperElementTable.createClientProperty("bb2.quantityRcv", WareHouseUtil.getString("ReceiverItemTable.QtyRec"), false,
				new ColorfulRenderer(Color.RED)));
		attributes.add(HyperElementTable.createClientProperty("bb2.price", WareHouseUtil.getString("ReceiverItemTable.CostUnit"), false,
				new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.taxr", WareHouseUtil.getString("ReceiverItemTable.Tax"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.discount", WareHouseUtil.getString("ReceiverItemTable.Disc"), false,
				new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.cmNet", WareHouseUtil.getString("ReceiverItemTable.ExtPrice"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.quantityTraced", WareHouseUtil.getString("ReceiverItemTable.QtyTraced"), false,
				new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.status", WareHouseUtil.getString("ReceiverItemTable.POStatus"), false,
				new CenteredRenderer()));

		// The columns are registered for BB2Node, the class whose instances installTableData is
		// expected to show as rows.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		return table;
	}
}
