/*
 * Turns one return-to-vendor shipper into a printed document or a spreadsheet for the template
 * print framework. The constructor takes the shipper from the setting pane, and the overridden
 * hooks supply the header title, label/value lists for the header, address and incoterm tables,
 * the item table and the description block. Choices on the setting pane decide whether comments,
 * private notes, price columns and the acknowledgment and certificate lines appear. Both outputs
 * build their item table through createTable, whose columns depend on the price setting.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintItemOption;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

public class RTVShipperPrintGenerator extends TemplateGenerator {

	private RtvShipperVO vo = null;
	private RTVShipperPrintSettingPane settingPane = null;

	/**
	 * The pane's getData must already return a RtvShipperVO, which checkInputAndGetData assigns,
	 * before this generator is built.
	 */
	protected RTVShipperPrintGenerator(RTVShipperPrintSettingPane ui) {

		this.settingPane = ui;
		this.vo = (RtvShipperVO) ui.getData();
	}

	@Override
	protected void addItemTable(Document document) throws Exception {
		// A null or empty item list adds no item table at all.
		if (vo.getRtvShipperItems() != null
				&& vo.getRtvShipperItems().size() > 0) {
			HyperElementTable table = createTable();
			table.installTableData(vo.getRtvShipperItems());

			ItextTableBuilder builder = new ItextTableBuilder(document, table);
			// Each option pairs a yes/no setting with a heading and the row property it prints;
			// the linked set keeps comments ahead of private notes.
			LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
			option.add(new PrintItemOption(settingPane.txtPrintComments
					.getValue(), PurchasingUtil
					.getString("PurchaseOrderPrintGenerator.ItemComments"),
					"bb2.comments"));
			option.add(new PrintItemOption(settingPane.txtPrintPrivateNotes
					.getValue(), PurchasingUtil
					.getString("PurchaseOrderPrintGenerator.ItemPrivateNotes"),
					"bb2.notes"));
			builder.setPrintOption(option);
			PdfPTable itemsTable = builder.getItextTable();
			// Ten points of space separate the item table from what precedes it.
			itemsTable.setSpacingBefore(10);
			document.add(itemsTable);
		}
	}

	/**
	 * Always printed rotated, so the paper sizes (Letter, A4) print in landscape.
	 */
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
		// Example: shipper RS1 with change order 2 gives the Shipper label, two spaces, RS1, three
		// spaces, the CO label, two spaces, then StringUtil.getChangeOrder(2).
		return WareHouseUtil.getString("ShipperUIGeneralPane.Shipper")
				+ "  " + vo.getRtvShipperNumber() + "   "
				+ WareHouseUtil.getString("ShipperUIGeneralPane.CO")
				+ "  " + StringUtil.getChangeOrder(vo.getChangeOrder());
	}

	@Override
	protected ArrayList<String> getHeardTableData() {
		// Entries alternate label then value, eight pairs in all; the customer PO label is
		// followed by an empty value.
		ArrayList<String> result = new ArrayList<String>();

		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShipDate"));
		result.add(ClientUtil.getDateLocalString(vo.getShippedDate()));

		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.Salesman"));
		result.add(vo.getSalesman());

		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.VendorID"));
		result.add(vo.getVendorId());

		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.RTV"));
		result.add(vo.getRtvNumber());

		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.CustomerPO"));
		result.add("");

		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.Terms"));
		result.add(vo.getTerms());

		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShippedBy"));
		result.add(vo.getShippedBy());

		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.Status"));
		result.add(vo.getStatus());
		
		return result;
	}

	@Override
	protected ArrayList<Object> getAddressTableData() {
		// Two label/id pairs for bill-to and ship-to, then the two address objects in the same
		// order; the vendor address is not included.
		ArrayList<Object> result = new ArrayList<Object>();
		
		result.add(WareHouseUtil.getString("ShipperUIAddressPane.TO"));
		result.add(vo.getBilltoId());
		
		result.add(WareHouseUtil.getString("ShipperUIAddressPane.TitleShip"));
		result.add(vo.getShipToId());
		
		result.add(vo.getBillToAddressInfo());
		result.add(vo.getShipToAddressInfo());
		
		return result;
	}

	@Override
	protected ArrayList<String> getIncotermInfo() {
		// Label/value pairs for incoterm, place or port, ship via and carrier, in that order.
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
		// Passes the comment and private-note flags with their texts, plus the acknowledgment and
		// certificate flags, to the inherited overload.
		addDescription(document, settingPane.txtPrintComments.getValue(), vo
				.getComments(),
				settingPane.txtPrintPrivateNotes.getValue(), vo.getNotes(),
				settingPane.txtAcknowledgmentRequired.getValue(),
				settingPane.txtCertificateRequired.getValue());
	}
	
	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// The sheet is named by the shipper number and placed first in the workbook.
		WritableSheet sheet = workbook.createSheet(vo.getRtvShipperNumber(), 0);
		HyperElementTable table = createTable();
		table.installTableData(vo.getRtvShipperItems());

		// Nine widths cover columns 0 to 8; the table has 7 columns, or 10 when SO cost is
		// printed, so a tenth column keeps its default width.
		int[] width = new int[] { 5, 11, 20, 10, 10, 10, 10, 10, 6 };
		for (int i = 0; i < width.length; i++) {
			sheet.setColumnView(i, width[i]);
		}
		// maxColumn is the last column's index, 6 without prices or 9 with them, and bounds the
		// header, incoterm and total rows.
		int maxColumn = table.getColumnCount()-1;
	
		int row = 0;
		row = printBasicXlsData(sheet, maxColumn);
		row = printIncoterm(sheet, row, maxColumn,vo.getIncoterm(),vo.getIncotermPlacePort(),vo.getCarrier(),vo.getShipVia());
		// Each print call returns the next free row, and each increment leaves one blank row
		// between sections.
		row++;
		row = XlsPrintUtil.addTableToSheet(sheet, 0, row, table, true, this);
		row++;
		row = printTotal(sheet, row, maxColumn,vo.getApTotal(),vo
				.getApTax(),vo.getApFreight(),vo.getApDiscount(),vo.getCurrency());
		

	}

	private HyperElementTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

		attributes.add(HyperElementTable.createClientProperty("bb2.pk.rtvShipperItemNumber",
				WareHouseUtil.getString("ShipperPrintGenerator.Item"), false));
		attributes
				.add(HyperElementTable.createClientProperty("bb2.partNumber", WareHouseUtil
						.getString("ShipperPrintGenerator.partNumber"), false));
		attributes
				.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil
						.getString("ShipperPrintGenerator.description"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.qty",
				WareHouseUtil.getString("ShipperPrintGenerator.soQuantity"),
				false));
		attributes.add(HyperElementTable.createClientProperty("bb2.qtyShip",
				WareHouseUtil.getString("ShipperPrintGenerator.quantityShip"),
				false));

		// List price, paid and unit columns appear only when the SO-cost setting is yes, placed
		// between quantity shipped and serial.
		if (settingPane.txtSOCost.getValue()) {
			attributes.add(HyperElementTable.createClientProperty("bb2.listPrice",
					WareHouseUtil.getString("ShipperPrintGenerator.listPrice"),
					false));
			attributes.add(HyperElementTable.createClientProperty("bb2.paid", "Paid", false));
			attributes.add(HyperElementTable.createClientProperty("bb2.unit", WareHouseUtil
					.getString("ShipperItemTable.Unit"), false));
		}

		attributes.add(HyperElementTable.createClientProperty("bb2.serial", WareHouseUtil
				.getString("ShipperPrintGenerator.serialNumber"), false));

		attributes.add(HyperElementTable.createClientProperty("bb2.status", WareHouseUtil
				.getString("ShipperItemTable.Status"), false));

		table.registerElementClassAttributes(BB2Node.class, attributes);
		return table;
	}

}
