/*
 * Prints an on-loan shipper as a PDF or an Excel sheet by filling in the hooks of
 * TemplateGenerator. The record comes from the settings pane when the generator is built, and
 * every hook reads that same record. The pane's own selections decide the comment and private-note
 * output. The PDF item table and the Excel item table both come from one column layout built by
 * createTable, so a column change shows up in both outputs.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.OnloanShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintItemOption;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ColorfulRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

public class OnloanShipperPrintGenerator extends TemplateGenerator {

	/**
	 * Shipper record read once in the constructor and shared by every hook below.
	 */
	private OnloanShipperVO vo = null;

	/**
	 * Source of the print selections, read at the moment each hook runs rather than stored in
	 * advance.
	 */
	private OnloanShipperPrintSettingPane settingPane = null;

	protected OnloanShipperPrintGenerator(OnloanShipperPrintSettingPane ui) {
		this.settingPane = ui;
		// The pane fills its data while checking input, so the generator must be built only after
		// that check has succeeded.
		this.vo = (OnloanShipperVO) ui.getData();
	}

	@Override
	protected void addItemTable(Document document) throws Exception {
		// With no items, or a null list, nothing is added and no table heading appears in the PDF.
		if (vo.getOnloanShipperItems() == null || vo.getOnloanShipperItems().size() < 1) {
			return;
		}
		// Columns come from createTable and rows from the shipper items.
		HyperElementTable table = createTable();
		table.installTableData(vo.getOnloanShipperItems());
		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		// All three options take the same print-comments selection, plus a translated label and a
		// property key naming the item field they read.
		option.add(new PrintItemOption(
				settingPane.txtPrintComments.getValue(),
				BB2Translator.getString("PartDescription"),
				"bb2.description"));
		option.add(new PrintItemOption(
				settingPane.txtPrintComments.getValue(),
				PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemComments"),
				"bb2.shipperItemComments"));
		option.add(new PrintItemOption(
				settingPane.txtPrintComments.getValue(),
				PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemPrivateNotes"),
				"bb2.shipperItemPrivateNotes"));

		builder.setPrintOption(option);
		PdfPTable itemsTable = builder.getItextTable();
		// Adds 10 points of space so the items do not touch the block printed before them.
		itemsTable.setSpacingBefore(10);
		document.add(itemsTable);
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
		// Builds the title as the translated Shipper label, two spaces, the shipper number, three
		// spaces, the CO label, two spaces, then the change order as formatted by StringUtil.
		StringBuilder sb = new StringBuilder();
		sb.append(WareHouseUtil.getString("ShipperUIGeneralPane.Shipper"));
		sb.append("  ");
		sb.append(vo.getLnShipperNumber());
		sb.append("   ");
		sb.append(WareHouseUtil.getString("ShipperUIGeneralPane.CO"));
		sb.append("  ");
		sb.append(StringUtil.getChangeOrder(vo.getChangeOrder()));
		return sb.toString();
	}

	@Override
	protected ArrayList<String> getHeardTableData() {
		// Entries alternate label, value across eight pairs, sixteen strings in all.
		ArrayList<String> result = new ArrayList<String>();
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShipDate"));
		result.add(ClientUtil.getDateLocalString(vo.getShippedDate()));
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.Salesman"));
		result.add(vo.getSalesman());
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.CustomerID"));
		result.add(vo.getCustomerId());
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.OnLoan"));
		result.add(vo.getLoanNumber());
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.CustomerPO"));
		// An on-loan shipper carries no customer PO, so that label always gets an empty value.
		result.add("");
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.Terms"));
		result.add(vo.getTerms());
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShippedBy"));
		result.add(vo.getShippedBy());
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.Status"));
		result.add(StatusTextField.getShowingText(vo.getStatus()));
		return result;
	}

	@Override
	protected ArrayList<Object> getAddressTableData() {
		// Holds the two id labels with their ids, then the bill-to and ship-to address info, six
		// entries in total.
		ArrayList<Object> result = new ArrayList<Object>();
		result.add(WareHouseUtil.getString("ShipperUIAddressPane.TO"));
		result.add(vo.getBillToId());
		result.add(WareHouseUtil.getString("ShipperUIAddressPane.TitleShip"));
		result.add(vo.getShipToId());
		result.add(vo.getBillToAddressInfo());
		result.add(vo.getShipToAddressInfo());
		return result;
	}

	@Override
	protected ArrayList<String> getIncotermInfo() {
		// Four label and value pairs: incoterm, place or port, ship via and carrier.
		ArrayList<String> list = new ArrayList<String>();
		list.add(WareHouseUtil.getString("ShipperUIGeneralPane.Incoterm"));
		list.add(vo.getIncoterm());
		list.add(WareHouseUtil.getString("ShipperUIGeneralPane.IncotermPlacePort"));
		list.add(vo.getIncotermPlacePort());
		list.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShipVia"));
		list.add(vo.getShipVia());
		list.add(WareHouseUtil.getString("ShipperUIGeneralPane.Carrier"));
		list.add(vo.getCarrier());
		return list;
	}

	@Override
	protected void addDescription(Document document) throws Exception {
		// Hands the pane's yes/no selections and the shipper's comments and notes to the inherited
		// overload that draws the text.
		addDescription(document, settingPane.txtPrintComments.getValue(),
				vo.getShipperComments(), settingPane.txtPrintPrivateNotes.getValue(),
				vo.getShipperPrivateNotes(),
				settingPane.txtAcknowledgmentRequired.getValue(),
				settingPane.txtCertificateRequired.getValue());
	}

	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {

		// The sheet is named after the shipper number and placed first in the workbook.
		WritableSheet sheet = workbook.createSheet(vo.getLnShipperNumber(), 0);

		HyperElementTable table = createTable();
		table.installTableData(vo.getOnloanShipperItems());

		// Sets widths in character units for columns 0 through 11.
		int[] width = new int[] { 5, 11, 10, 10, 15, 10, 10, 10, 6, 15, 15, 15 };
		for (int i = 0; i < width.length; ++i) {
			sheet.setColumnView(i, width[i]);
		}
		// Index of the last table column, passed to each block writer as its right edge.
		int maxColumn = table.getColumnCount() - 1;
		int row = 0;

		// Each writer takes the current row and returns the next free one, so the blocks go down
		// the sheet in call order.
		row = printBasicXlsData(sheet, maxColumn);

		row = printIncoterm(sheet, row, maxColumn, vo.getIncoterm(), vo.getIncotermPlacePort(),
				vo.getCarrier(), vo.getShipVia());
		// The increments after the incoterm block and after the item table each leave one empty
		// row.
		++row;
		
		// Writes the table with its column headers starting at column 0.
		row = XlsPrintUtil.addTableToSheet(sheet, 0, row, table, true, this);
		++row;

		// The totals use the AR amounts and the shipper's currency.
		row = printTotal(sheet, row, maxColumn, vo.getArTotal(), vo.getArTax(), vo.getArFreight(),
				vo.getArDiscount(), vo.getCurrency());

	}

	/**
	 * Registers thirteen columns for BB2Node rows. A key of the form Object:class:fields makes a
	 * column out of several fields, such as part number, type and source for the Part column.
	 * Quantities shipped and received use a red renderer, and Discount uses the longer
	 * createClientProperty overload with three extra flags.
	 */
	private HyperElementTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.pk.lnShipperItemNumber",
				WareHouseUtil.getString("ShipperItemTable.Item"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom",
				WareHouseUtil.getString("ShipperItemTable.Part"), false,
				new BB2PartWithoutPARenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.partType",
				AccountingUtil.getString("ARInvoiceItemTable.PartType"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.revision", WareHouseUtil.getString("ShipperItemTable.Rev"),
				false, new RevRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.loanQuantity",
				WareHouseUtil.getString("ShipperItemTable.loanQuantity"), false,
				new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.quantityShip",
				WareHouseUtil.getString("ShipperItemTable.QtyShipped"), false,
				new ColorfulRenderer(Color.RED)));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.quantityRec",
				WareHouseUtil.getString("ShipperItemTable.QtyRec"), false,
				new ColorfulRenderer(Color.RED)));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.serialNumber",
				WareHouseUtil.getString("ShipperItemTable.Serial"), false));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.unit", WareHouseUtil.getString("ShipperItemTable.Unit"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:com.obriren.bb2.gui.base.PriceAndTotal:listPrice+paid",
				WareHouseUtil.getString("ShipperItemTable.Price"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:com.obriren.bb2.gui.base.QtyAndQty:discount+taxRate",
				WareHouseUtil.getString("ShipperItemTable.Discount"), false, new RightRenderer(),
				false, false, true));

		attributes.add(HyperElementTable.createClientProperty(
				"bb2.dateShipped",
				WareHouseUtil.getString("ShipperItemTable.DateReq"), false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.status",
				WareHouseUtil.getString("ShipperItemTable.Status"), false, new StatusRenderer()));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		return table;
	}

}
