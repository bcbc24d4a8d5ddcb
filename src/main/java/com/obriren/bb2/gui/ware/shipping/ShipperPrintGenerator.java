/*
 * Builds a shipper printout in two forms: a PDF through the TemplateGenerator hooks, and an Excel
 * sheet through addXLSData. The constructor settles which ShipperVO to print and collects the
 * distinct parts of its items. It then asks the server once for their weight and volume and sums
 * those values. The PDF item table and the XLS item rows each rebuild the same BB2Part key per
 * item to look up that weight data. Checkbox values on the ShipperPrintSettingPane decide which
 * columns and extra item lines appear, and the constructor prepares the currency cell formats used
 * for the XLS amounts.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BB2WeightInfoResult;
import com.obriren.bb2.common.ShipperItemVO;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintItemOption;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.ElementAttribute;

public class ShipperPrintGenerator extends TemplateGenerator{
	/**
	 * Shipper being printed. It is fixed in the constructor and read by every header, address,
	 * item and total method.
	 */
	private ShipperVO vo=null;
	private ShipperPrintSettingPane settingPane=null;
	/**
	 * Weight and volume per part. It stays an empty map when the server returns null or fails, so
	 * every lookup then gives null and the weight cells are left out.
	 */
	private Map<BB2Part, BB2WeightInfoResult> weights=new HashMap<BB2Part, BB2WeightInfoResult>();
	/**
	 * Parts of all shipper items. Items that BB2Part treats as equal collapse into one entry, so
	 * the server is asked about each part once.
	 */
	HashSet<BB2Part> parts=new HashSet<BB2Part>();
	/**
	 * Sum of the weights of the returned parts, counted once per part and not multiplied by any
	 * quantity. For example, two items of one part weighing 1.5 add 1.5, not 3.0. Null weights and
	 * volumes are skipped.
	 */
	private BigDecimal totalWeight=BigDecimal.ZERO;
	private BigDecimal totalVolume=BigDecimal.ZERO;
	
	/**
	 * Passing null makes the main constructor take the shipper from ui.getData().
	 */
	protected ShipperPrintGenerator(ShipperPrintSettingPane ui) {
		this(null, ui);
	}
	
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document)
			throws Exception {
		super.addCustomInfo(writer, document);
	}
	
	/**
	 * All weight data is gathered here before any printing method runs, so building the generator
	 * costs one server call.
	 */
	public ShipperPrintGenerator(ShipperVO shipperVo, ShipperPrintSettingPane parent) {
		this.settingPane=parent;
		if (shipperVo==null) {
			vo=(ShipperVO)parent.getData();
		} else {
			vo=shipperVo;
		}
		
		// A null item set is walked as an empty set, which sends an empty part set to the server.
		Set itemSet=vo.getShipperItems();
		Iterator itemIt=(itemSet!=null ? itemSet : new HashSet()).iterator();
		while (itemIt.hasNext()) {
			ShipperItemVO itemVo=(ShipperItemVO)itemIt.next();
			BB2Part part=new BB2Part(itemVo.getPartNumber(), itemVo.getPartType(), itemVo.getPartFrom());
			parts.add(part);
		}
		try {
			// On ServerActionException the error is shown to the user and construction still
			// finishes, so the printout is produced without weight data.
			HashMap<BB2Part, BB2WeightInfoResult> result=SalesServerActionManager.getInstance().getWeightInfo(parts);
			if (result!=null) {
				weights=result;
				// Only runs when the server gave a result; each value adds its weight and volume
				// to the running totals.
				for (BB2WeightInfoResult weight : weights.values()) {
					if (weight.getWeight()!=null) {
						totalWeight=totalWeight.add(weight.getWeight());
					}
					if (weight.getVolume()!=null) {
						totalVolume=totalVolume.add(weight.getVolume());
					}
				}
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(settingPane.parent, e);
		}
		// Currency formats depend on the shipper's currency; fontCurrency is used for each item's
		// net amount and fontCurrency10 for the subtotal and totals in the XLS sheet.
		fontCurrency=getFontCurrencyBoldBorder8(vo.getCurrency());
		fontCurrency10=getFontCurrencyBoldBorder10(vo.getCurrency());
	}
	
	@Override
	protected void addItemTable(Document document) throws Exception {
		// With no items, no table is added to the document at all.
		if (vo.getShipperItems()==null || vo.getShipperItems().size()<=0) {
			return;
		}
		HyperElementTable table=new HyperElementTable();
		ArrayList<ElementAttribute> attributes=new ArrayList<ElementAttribute>();
		// The number and order of columns added here must match the width arrays below. The base
		// is 7 columns, weight adds 2 and cost adds 3.
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.shipperItemNumber", WareHouseUtil.getString("ShipperPrintGenerator.Item"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partNumber", WareHouseUtil.getString("ShipperPrintGenerator.partNumber"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("ShipperPrintGenerator.description"), false));
		//weight和volume
		if (settingPane!=null && settingPane.txtPrintWeight.getValue()) {
			attributes.add(HyperElementTable.createClientProperty("weight", SalesUtil.getString("QuotePrintGenerator.WEIGHT"), false, new RightRenderer()));
			attributes.add(HyperElementTable.createClientProperty("volume", SalesUtil.getString("QuotePrintGenerator.VOLUME"), false, new RightRenderer()));
		}
		attributes.add(HyperElementTable.createClientProperty("bb2.soQuantity", WareHouseUtil.getString("ShipperPrintGenerator.soQuantity"), false));
		//SO Shipped和Back Ordered
		attributes.add(HyperElementTable.createClientProperty("bb2.bb2SoShippedQty", WareHouseUtil.getString("ShipperPrintGenerator.SOShipped"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.bb2BackOrderQty", WareHouseUtil.getString("ShipperPrintGenerator.BackOrdered"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.quantityShip", WareHouseUtil.getString("ShipperPrintGenerator.quantityShip"), false));
		// List price, discount and net amount columns appear only when cost printing is ticked.
		if (settingPane.txtSOCost.getValue()) {
			attributes.add(HyperElementTable.createClientProperty("bb2.listPrice", WareHouseUtil.getString("ShipperPrintGenerator.listPrice"), false));
			attributes.add(HyperElementTable.createClientProperty("bb2.discount", WareHouseUtil.getString("ShipperPrintGenerator.discount"), false));
			attributes.add(HyperElementTable.createClientProperty("bb2.arNet", WareHouseUtil.getString("ShipperPrintGenerator.arNet"), false));
		}
		table.registerElementClassAttributes(BB2Node.class, attributes);
		
		// Registered before installTableData, so each node gets its weight and volume properties
		// as it is added. A node whose part has no weight result keeps those cells empty.
		table.getDataBox().addDataBoxListener(new DataBoxListener() {
			@Override
			public void elementAdded(DataBoxEvent evt) {
				BB2Node node=(BB2Node)evt.getElement();
				ShipperItemVO item=(ShipperItemVO)node.getUserObject();
				BB2Part part=new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
				BB2WeightInfoResult result=weights.get(part);
				if (result!=null) {
					// The number is formatted by ClientUtil with a precision argument of 2, and
					// the unit string follows after a space.
					node.putClientProperty("weight", ClientUtil.getNumberString(result.getWeight(), 2)+" "+result.getWeightUnit());
					node.putClientProperty("volume", ClientUtil.getNumberString(result.getVolume(), 2)+" "+result.getVolumeUnit());
				}
			}
			@Override
			public void elementRemoved(DataBoxEvent evt) {
			}
			@Override
			public void elementsCleared(DataBoxEvent evt) {
			}
		});
		
		// Fills the table with one node per shipper item; the listener above runs for each one.
		table.installTableData(vo.getShipperItems());
		ItextTableBuilder builder=new ItextTableBuilder(document, table);

		// A LinkedHashSet keeps insertion order, so the extra lines under an item print as
		// manufacturer, comments, private notes, then serial number. The serial number option is
		// always on.
		LinkedHashSet<PrintItemOption> option=new LinkedHashSet<PrintItemOption>();
		option.add(new PrintItemOption(settingPane.txtPrintMFG.getValue(), this.settingPane.txtPrintMPN.isSelected(), "bb2.shipperItemManufacturer", "manufacturerName", "ManufacturerPartNumber"));
		option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(), SalesUtil.getString("SalesOrderPrintGenerator.ItemComments"), "bb2.shipperItemComments"));
		option.add(new PrintItemOption(settingPane.txtPrintPrivateNotes.getValue(), SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes"), "bb2.shipperItemPrivateNotes"));
		//Serial Number
		option.add(new PrintItemOption(true, WareHouseUtil.getString("ShipperPrintGenerator.serialNumber"), "bb2.serialNumber"));
		builder.setPrintOption(option);
		
		PdfPTable itemsTable=builder.getItextTable();
		// Each branch gives one width per column. For example, cost with weight is 7+3+2 = 12
		// widths, cost alone is 10, weight alone is 9, and neither is 7.
		if (settingPane.txtSOCost.getValue() && !settingPane.txtPrintWeight.getValue()) {
			itemsTable.setWidths(new float[]{5f, 12f, 47f, 10f, 10f, 10f, 10f, 10f, 10f, 15f});
		} else if (settingPane.txtSOCost.getValue() && settingPane.txtPrintWeight.getValue()) {
			itemsTable.setWidths(new float[]{5f, 12f, 47f, 10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f, 15f});
		} else if (!settingPane.txtSOCost.getValue() && settingPane.txtPrintWeight.getValue()) {
			itemsTable.setWidths(new float[]{5f, 12f, 50f, 10f, 10f, 10f, 10f, 10f, 20f});
		} else {
			itemsTable.setWidths(new float[]{5f, 12f, 40f, 10f, 10f, 10f, 10f});
		}
		// Leaves 10 points of space between the previous block and the items table.
		itemsTable.setSpacingBefore(10);
		document.add(itemsTable);
	}
	
	protected boolean shouldRotate() {
		return true;
	}
	
	@Override
	protected boolean isPrintCO() {
		return true;
	}
	
	/**
	 * Produces "<Shipper label>  <number>   <CO label>  <change order>", with two spaces between
	 * each label and its value and three between the parts.
	 */
	protected String getHeadTableTitle() {
		return new StringBuilder().append(WareHouseUtil.getString("ShipperUIGeneralPane.Shipper")).append("  ").append(vo.getShipperNumber())
			.append("   ").append(WareHouseUtil.getString("ShipperUIGeneralPane.CO")).append("  ").append(StringUtil.getChangeOrder((vo.getChangeOrder()))).toString();
	}

	/**
	 * Eight label/value pairs in alternating order; the position in the list decides where each
	 * value lands in the header table.
	 */
	protected ArrayList<String> getHeardTableData() {
		ArrayList<String> result=new ArrayList<String>();
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShipDate"));
		result.add(ClientUtil.getDateLocalString(vo.getShippedDate()));
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.Salesman"));
		result.add(vo.getSalesman());
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.CustomerID"));
		result.add(vo.getCustomerId());
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.SO"));
		result.add(vo.getSalesOrderNumber());
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.CustomerPO"));
		result.add(vo.getCustomerPo());
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.Terms"));
		result.add(vo.getTerms());
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShippedBy"));
		result.add(vo.getShippedBy());
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.Status"));
		result.add(StatusTextField.getShowingText(vo.getStatus()));
		
		return result;
	}

	/**
	 * Two label/id pairs, then the bill-to and ship-to address objects. The list holds Object
	 * because the address entries are not strings.
	 */
	protected ArrayList<Object> getAddressTableData() {
		ArrayList<Object> result=new ArrayList<Object>();
		result.add(WareHouseUtil.getString("ShipperUIAddressPane.TO"));
		result.add(vo.getBillToId());
		result.add(WareHouseUtil.getString("ShipperUIAddressPane.TitleShip"));
		result.add(vo.getShipToId());
		result.add(vo.getBillToAddressInfo());
		result.add(vo.getShipToAddressInfo());
		return result;
	}
	
	/**
	 * Five label/value pairs for incoterm, place or port, ship via, carrier and tracking.
	 */
	protected ArrayList<String> getIncotermInfo() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(WareHouseUtil.getString("ShipperUIGeneralPane.Incoterm"));
		list.add(vo.getIncoterm());
		list.add(WareHouseUtil.getString("ShipperUIGeneralPane.IncotermPlacePort"));
		list.add(vo.getIncotermPlacePort());
		list.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShipVia"));
		list.add(vo.getShipVia());
		list.add(WareHouseUtil.getString("ShipperUIGeneralPane.Carrier"));
		list.add(vo.getCarrier());
		list.add(WareHouseUtil.getString("ShipperUIGeneralPane.Tracking"));
		list.add(vo.getTracking());
		return list;
	}
	
	/**
	 * Combines the shipper-level comments and private notes with the pane's flags for printing
	 * them and for the acknowledgment and certificate requirements.
	 */
	protected void addDescription(Document document) throws Exception {
		addDescription(document, settingPane.txtPrintComments.getValue(), vo.getShipperComments(), settingPane.txtPrintPrivateNotes.getValue(), vo.getShipperPrivateNotes(), 
					settingPane.txtAcknowledgmentRequired.getValue(), settingPane.txtCertificateRequired.getValue());
	}	

	/**
	 * Lays out one sheet named after the shipper number. The logo and header block fill rows 0 to
	 * 6, the address titles go in row 7 and the address details start at row 8. Incoterm data
	 * follows at row 15, the column titles at row 17 and the items from row 18 on, followed by the
	 * totals.
	 */
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		WritableSheet sheet= workbook.createSheet(vo.getShipperNumber(), 0);
		int row=0;
		// The company address goes at the top left only when PrintPageEvents holds one.
		if (PrintPageEvents.getCustomerVendorAddressInfoVO()!=null) {
			printAddressInfo(sheet, 0, row, PrintPageEvents.getCustomerVendorAddressInfoVO());
		}
		//logo
		addXLSLogo(sheet, 3, 0, 4, 6);
		//Print date
		addXLSCell(sheet, 7, 0, WareHouseUtil.getString("InvoicePrintGenerator.PrintDate"), getFont8());
		// Each header label spans columns 7 and 8, so its value sits in column 9 and the second
		// pair uses columns 10 and 11.
		sheet.mergeCells(7, 0, 8, 0);
		addXLSCell(sheet, 9, 0, BB2TimeFactory.getBB2Time(), getFontDateBold8());
		
		//标题
		addXLSCell(sheet, 7, 1, WareHouseUtil.getString("ShipperUIGeneralPane.Shipper"), getFont8());
		sheet.mergeCells(7, 1, 8, 1);
		addXLSCell(sheet, 9, 1, vo.getShipperNumber(), getFontBold12());
		addXLSCell(sheet, 10, 1, WareHouseUtil.getString("ShipperUIGeneralPane.CO"), getFont8());
		addXLSCell(sheet, 11, 1,  StringUtil.getChangeOrder((vo.getChangeOrder())), getFontBold12());
		
		//表头
		addXLSCell(sheet, 7, 3, WareHouseUtil.getString("ShipperUIGeneralPane.ShipDate"), getFontBorder8());
		sheet.mergeCells(7, 3, 8, 3);
		addXLSCell(sheet, 9, 3, vo.getShippedDate(), getFontDateBoldBorder8());
		addXLSCell(sheet, 10, 3, WareHouseUtil.getString("ShipperUIGeneralPane.Salesman"), getFontBorder8());
		addXLSCell(sheet, 11, 3, vo.getSalesman(), getFontBoldBorder8());
		
		addXLSCell(sheet, 7, 4, WareHouseUtil.getString("ShipperUIGeneralPane.CustomerID"), getFontBorder8());
		sheet.mergeCells(7, 4, 8, 4);
		addXLSCell(sheet, 9, 4, vo.getCustomerId(), getFontBoldBorder8());
		addXLSCell(sheet, 10, 4, WareHouseUtil.getString("ShipperUIGeneralPane.SO"), getFontBorder8());
		addXLSCell(sheet, 11, 4, vo.getSalesOrderNumber(), getFontBoldBorder8());
		
		addXLSCell(sheet, 7, 5, WareHouseUtil.getString("ShipperUIGeneralPane.CustomerPO"), getFontBorder8());
		sheet.mergeCells(7, 5, 8, 5);
		addXLSCell(sheet, 9, 5, vo.getCustomerPo(), getFontBoldBorder8());
		addXLSCell(sheet, 10, 5, WareHouseUtil.getString("ShipperUIGeneralPane.Terms"), getFontBorder8());
		addXLSCell(sheet, 11, 5, vo.getTerms(), getFontBoldBorder8());
		
		addXLSCell(sheet, 7, 6, WareHouseUtil.getString("ShipperUIGeneralPane.ShippedBy"), getFontBorder8());
		sheet.mergeCells(7, 6, 8, 6);
		addXLSCell(sheet, 9, 6, vo.getShippedBy(), getFontBoldBorder8());
		addXLSCell(sheet, 10, 6, WareHouseUtil.getString("ShipperUIGeneralPane.Status"), getFontBorder8());
		// Unlike the PDF header, the raw status value is written here without StatusTextField
		// conversion.
		addXLSCell(sheet, 11, 6, vo.getStatus(), getFontBoldBorder8());
				
		//Address
		row=7;
		addXLSCell(sheet, 0, row, new StringBuilder().append(WareHouseUtil.getString("ShipperUIAddressPane.TO")).append("  ").append(vo.getBillToId()).toString(), getFontBoldBlack10());
		// The bill-to title spans columns 0 to 3 and the ship-to title spans columns 4 to 8, which
		// matches the columns where each address block is printed below.
		sheet.mergeCells(0, row, 3, row);
		addXLSCell(sheet, 4, row, new StringBuilder().append(WareHouseUtil.getString("ShipperUIAddressPane.TitleShip")).append("  ").append(vo.getShipToId()).toString(), getFontBoldBlack10());
		sheet.mergeCells(4, row, 8, row);

		++row;
		if (vo.getBillToAddressInfo()!=null) {
			printAddressInfo(sheet, 0, row, vo.getBillToAddressInfo());
		}
		if (vo.getShipToAddressInfo()!=null) {
			printAddressInfo(sheet, 4, row, vo.getShipToAddressInfo());
		}
		// Seven rows are reserved for the address blocks whether or not either address is present.
		// This puts the incoterm line at row 8 + 7 = 15.
		row+=7;
		addXLSCell(sheet, 0, row, new StringBuilder().append(WareHouseUtil.getString("InvoiceUIGeneralPane.Incoterm")).append(" ").append(vo.getIncoterm()).toString(), getFontCourierBorder10());
		sheet.mergeCells(0, row, 1, row);
		addXLSCell(sheet, 2, row, new StringBuilder().append(WareHouseUtil.getString("InvoiceUIGeneralPane.IncotermPlacePort")).append(" ").append(vo.getIncotermPlacePort()).toString(),
				getFontCourierBorder10());
		sheet.mergeCells(2, row, 3, row);
		addXLSCell(sheet, 4, row, new StringBuilder().append(WareHouseUtil.getString("InvoiceUIGeneralPane.ShipVia")).append(" ").append(vo.getShipVia()).toString(), getFontCourierBorder10());
		sheet.mergeCells(4, row, 6, row);
		addXLSCell(sheet, 7, row, new StringBuilder().append(WareHouseUtil.getString("InvoiceUIGeneralPane.Carrier")).append(" ").append(vo.getCarrier()).toString(), getFontCourierBorder10());
		sheet.mergeCells(7, row, 9, row);
		addXLSCell(sheet, 10, row, new StringBuilder().append(WareHouseUtil.getString("InvoiceUIGeneralPane.Tracking")).append(" ").append(vo.getTracking()).toString(), getFontCourierBorder10());
		sheet.mergeCells(10, row, 11, row);
		
		//表格
		row+=2;
		// The title row is 15 + 2 = 17, leaving row 16 blank, and the first item goes in row 18.
		printXLSTableHeadTitle(sheet, row);
		row+=1;

		if (vo.getShipperItems()!=null && vo.getShipperItems().size()>0) {
			Iterator it=vo.getShipperItems().iterator();
			while(it.hasNext()) {
				ShipperItemVO item=(ShipperItemVO)it.next();
				// printItem returns the next free row, because each item uses a different number
				// of rows.
				row=printItem(sheet, item, row);
			}
		}
		//小计等。
		addXLSCell(sheet, 11, row, WareHouseUtil.getString("ReceiverPrintGenerator.SUBTOTAL"), getFontBoldRight10());
		sheet.mergeCells(11, row, 12, row);
		addXLSCell(sheet, 13, row, vo.getArNet(), fontCurrency10);
		row+=1;
		
		// Tax and freight rows are written only when non-zero. compareTo ignores scale, so a value
		// of 0.00 also counts as zero and skips the row.
		if (BigDecimal.ZERO.compareTo(vo.getArTax())!=0) {
			addXLSCell(sheet, 11, row, WareHouseUtil.getString("ReceiverPrintGenerator.TAX"), getFontBoldRight10());
			sheet.mergeCells(11, row, 12, row);
			addXLSCell(sheet, 13, row, vo.getArTax(), fontCurrency10);
			row+=1;
		}
		
		if (BigDecimal.ZERO.compareTo(vo.getArFreight())!=0) {
			addXLSCell(sheet, 11, row, WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT"), getFontBoldRight10());
			sheet.mergeCells(11, row, 12, row);
			addXLSCell(sheet, 13, row, vo.getArFreight(), fontCurrency10);
			row+=1;
		}
		
		// The currency code is part of the label, giving a label such as "Grand Total(USD): ".
		addXLSCell(sheet, 11, row, new StringBuilder().append(WareHouseUtil.getString("ReceiverPrintGenerator.GRANDTOTAL"))
				.append("(").append(vo.getCurrency()).append("): ").toString(), getFontBoldRight10());
		sheet.mergeCells(11, row, 12, row);
		addXLSCell(sheet, 13, row, vo.getArTotal(), fontCurrency10);
		row+=1;
	}
	
	WritableCellFormat fontCurrency;
	WritableCellFormat fontCurrency10;
	
	/**
	 * There are 13 titles for 14 columns. Column 3 is skipped because the description title spans
	 * columns 2 and 3, so title index i goes to column i+1 once i is past 2. For example, weight
	 * (index 3) goes to column 4 and extended price (index 12) goes to column 13.
	 */
	private void printXLSTableHeadTitle(WritableSheet sheet, int row) throws Exception {
		String[] titles={WareHouseUtil.getString("ShipperPrintGenerator.Item"),
				WareHouseUtil.getString("InvoiceUIItemTable.Part"),
				WareHouseUtil.getString("InvoiceUIItemTable.Description"),
				SalesUtil.getString("QuotePrintGenerator.WEIGHT"), 
				SalesUtil.getString("QuotePrintGenerator.VOLUME"),
				WareHouseUtil.getString("InvoiceUIItemTable.QtyOrdered"),
				WareHouseUtil.getString("ShipperPrintGenerator.SOShipped"),
				WareHouseUtil.getString("ShipperPrintGenerator.BackOrdered"),
				WareHouseUtil.getString("InvoiceUIItemTable.QtyShipped"),
				WareHouseUtil.getString("InvoiceUIItemTable.Unit"),
				WareHouseUtil.getString("InvoicePrintGenerator.ListPrice"),
				WareHouseUtil.getString("InvoicePrintGenerator.Discount"),
				WareHouseUtil.getString("InvoicePrintGenerator.ExtendedPrice")};
		
		int titlelen=titles.length;
		for (int i=0;i<titlelen;i++) {
			addXLSCell(sheet, (i>2?i+1:i), row, ClientUtil.getStringFromHtml(titles[i]), getFontBoldBorderCenterWrap10());
		}
		sheet.mergeCells(2, row, 3, row);

		// Fourteen widths, one per sheet column from 0 to 13, applied each time the title row is
		// written.
		int []widths={5,13,15,15,10,10,10,10,10,10,5,10,12,12};
		for (int i=0;i<widths.length;i++) {
			sheet.setColumnView(i, widths[i]);
		}
	}
	
	/**
	 * Writes one item and returns the row after it. Each item takes at least two rows, its data
	 * row and a blank separator. For example, an item at row r with manufacturer and MPN lines and
	 * a comment uses rows r to r+4 and returns r+5.
	 */
	private int printItem(WritableSheet sheet, ShipperItemVO item, int row) throws Exception {
		// Last column index, so every extra line below is merged across columns 0 to 13.
		int titlelen=13;
		
		// The description spans columns 2 and 3, matching the merged title cell.
		sheet.mergeCells(2, row, 3, row);
		addXLSCell(sheet, 0, row, item.getPk().getShipperItemNumber(), getFontBoldBorderCenter8());
		addXLSCell(sheet, 1, row, item.getPartNumber(), getFontBoldBorderCenter8());
		addXLSCell(sheet, 2, row, item.getDescription(), getFontBoldBorderWrap8());
		
		// The key is rebuilt from the same three item fields the constructor used, so it finds the
		// weight fetched for that part.
		BB2WeightInfoResult result=weights.get(new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom()));
		if (result!=null) {
			// Here the BigDecimal is concatenated in its string form, not formatted with a
			// precision as in the PDF table.
			addXLSCell(sheet, 4, row, result.getWeight()+" "+result.getWeightUnit(), getFontBoldBorderRight8());
			addXLSCell(sheet, 5, row, result.getVolume()+" "+result.getVolumeUnit(), getFontBoldBorderRight8());
		}
		addXLSCell(sheet, 6, row, item.getSoQuantity(), getFontNumberBoldBorder8());
		addXLSCell(sheet, 7, row, item.getBb2SoShippedQty(), getFontNumberBoldBorder8());
		addXLSCell(sheet, 8, row, item.getBb2BackOrderQty(), getFontNumberBoldBorder8());
		addXLSCell(sheet, 9, row, item.getQuantityShip(), getFontNumberBoldBorder8());
		addXLSCell(sheet, 10, row, item.getUnit(), getFontBoldBorderCenter8());
		addXLSCell(sheet, 11, row, item.getListPrice(), getFontNumberBoldBorder8());
		addXLSCell(sheet, 12, row, item.getDiscount(), getFontNumberBoldBorder8());
		addXLSCell(sheet, 13, row, item.getArNet(), fontCurrency);

		// Manufacturer lines print only when the option is ticked and the item has a manufacturer.
		// Selecting MPN gives separate manufacturer and MPN lines; otherwise one line shows the
		// MPN under the replaces-OEM label.
		if (settingPane.txtPrintMFG.getValue() && !ClientUtil.isNullObject(item.getMfg())) {
			if (this.settingPane.txtPrintMPN.isSelected()) {
				String mfg=new StringBuilder().append(WareHouseUtil.getString("InvoicePrintGenerator.MFG")).append(" ").append(item.getMfg()).append(" )").toString();
				String mpn=new StringBuilder().append(WareHouseUtil.getString("InvoicePrintGenerator.MPN")).append(" ").append(item.getMpn()).append(" )").toString();
				row+=1;
				addXLSCell(sheet, 0, row, mfg, getFontCourierBorderWrap8());
				sheet.mergeCells(0, row, titlelen, row);
				row+=1;
				addXLSCell(sheet, 0, row, mpn, getFontCourierBorderWrap8());
				sheet.mergeCells(0, row, titlelen, row);
			} else {
				String mpn=new StringBuilder().append(WareHouseUtil.getString("InvoicePrintGenerator.ReplacesOEMNo")).append(" ").append(item.getMpn()).append(" )").toString();
				row+=1;
				addXLSCell(sheet, 0, row, mpn, getFontCourierBorderWrap8());
				sheet.mergeCells(0, row, titlelen, row);
			}
		}
		// Each comment or private-notes line adds one row merged across the full width.
		if (settingPane.txtPrintComments.getValue() && !ClientUtil.isNullObject(item.getShipperItemComments())) {
			row+=1;
			addXLSCell(sheet, 0, row, new StringBuilder().append("( ").append(SalesUtil.getString("SalesOrderPrintGenerator.ItemComments")).append(item.getShipperItemComments()).append(")").toString(), getFontCourierBorderWrap8());
			sheet.mergeCells(0, row, titlelen, row);
		}
		
		if (settingPane.txtPrintPrivateNotes.getValue() && !ClientUtil.isNullObject(item.getShipperItemPrivateNotes())) {
			row+=1;
			addXLSCell(sheet, 0, row, new StringBuilder().append("( ").append(SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes")).append(item.getShipperItemPrivateNotes()).append(")").toString(), getFontCourierBorderWrap8());
			sheet.mergeCells(0, row, titlelen, row);
		}
		row+=1;
		// An empty merged row separates this item from the next one.
		addXLSCell(sheet, 0, row, "", getFontCourierBorderWrap8());
		sheet.mergeCells(0, row, titlelen, row);
		row+=1;
		
		return row;
	}
}
