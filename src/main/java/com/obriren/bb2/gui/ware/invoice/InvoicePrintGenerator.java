/*
 * Builds the printed forms of one proforma or commercial invoice: a PDF through the
 * TemplateGenerator hooks, and an Excel sheet through addXLSData. The constructor does all the
 * preparation. It collects the distinct parts of the invoice items and joins the packing box
 * numbers of each sales order item into text. It then fetches weight and volume per part from the
 * server and loads the items and packing boxes into two off-screen tables. The PDF hooks and the
 * Excel export then read those tables, the invoice value object and the setting pane's print
 * options, so they depend on everything the constructor fills in.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BB2WeightInfoResult;
import com.obriren.bb2.common.PackingBoxItemVO;
import com.obriren.bb2.common.PackingBoxVO;
import com.obriren.bb2.common.ProformaInvoiceItemVO;
import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.RealPrice;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintBarCodeOption;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintIncotermDescOption;
import com.obriren.bb2.gui.print.PrintItemOption;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

public class InvoicePrintGenerator extends TemplateGenerator {
	/**
	 * Client property key under which each item node holds its box text. It is also the attribute
	 * name of the Box column, so that column shows this property.
	 */
	private static String BOX = "BOX";
	
	/**
	 * Setting pane whose check boxes and selectors decide which optional parts print. Its options
	 * are read each time a hook runs, so they reflect the pane at print time.
	 */
	InvoicePrintSettingPane parent;
	/**
	 * Invoice being printed, taken from the pane's data in the constructor.
	 */
	ProformaInvoiceVO vo;
	
	/**
	 * Weight and volume per distinct part. It is replaced by the server result when one comes
	 * back. Otherwise it stays empty, so lookups return null and the weight cells stay blank.
	 */
	private Map<BB2Part, BB2WeightInfoResult> weights = new HashMap<BB2Part, BB2WeightInfoResult>();
	/**
	 * Sorted, comma-joined packing box numbers per sales order item, such as "1,3". An item in no
	 * box has no entry, and looking it up gives null.
	 */
	Map<SalesOrderItemPK, String> boxesString = new HashMap<SalesOrderItemPK, String>();
	/**
	 * Distinct parts of the invoice items, keyed by part number, type and source. Items sharing a
	 * part give one entry, and this set is what the server is asked about for weights.
	 */
	HashSet<BB2Part> parts = new HashSet<BB2Part>();
	
	/**
	 * Sum of the weights the server returned, counting each distinct part once whatever the
	 * quantities. Null weights are skipped.
	 */
	private BigDecimal totalWeight = BigDecimal.ZERO;

	/**
	 * Same sum for volumes, again once per distinct part and skipping nulls.
	 */
	private BigDecimal totalVolume = BigDecimal.ZERO;

	/**
	 * Off-screen item table whose columns and row order drive both the PDF item table and the
	 * Excel item rows.
	 */
	HyperElementTable table = new HyperElementTable();
	/**
	 * Off-screen packing box table, used for the optional box section and its net and gross weight
	 * totals.
	 */
	PackingBoxTable boxTable = new PackingBoxTable(true);
	
    /**
     * Bold bordered currency formats for the invoice currency: this 8 point one for item prices
     * and a 10 point one for totals. Both are built once in the constructor.
     */
    WritableCellFormat fontCurrency;
    
    WritableCellFormat fontCurrency10;

	/**
	 * Prepares the print state in a fixed order: parts and box texts first, then weights. The
	 * table listener added below reads weights and boxesString as each node is added, so both must
	 * be filled before the data is installed.
	 */
	protected InvoicePrintGenerator(InvoicePrintSettingPane settingPane) {
		parent = settingPane;
		vo = (ProformaInvoiceVO)settingPane.getData();
		Set itemSet = vo.getProformaInvoiceItems();
		Iterator itemIt = itemSet.iterator();
		while (itemIt.hasNext()) {
			ProformaInvoiceItemVO itemVo = (ProformaInvoiceItemVO)itemIt.next();
			BB2Part part = new BB2Part(itemVo.getPartNumber(), itemVo.getPartType(), itemVo.getPartFrom());
			parts.add(part);
		}
		
		// Collects box numbers per sales order item in a TreeSet, which drops duplicates and keeps
		// them ascending. An item packed in boxes 3, 1 and 3 ends with {1, 3}.
		Map<SalesOrderItemPK, TreeSet<Integer>> boxes = new HashMap<SalesOrderItemPK, TreeSet<Integer>>();

		for (Object box: vo.getPackingBoxes()) {
			PackingBoxVO boxVo = (PackingBoxVO)box;
			for (Object boxItem: boxVo.getPackingBoxItems()) {
				PackingBoxItemVO boxItemVo = (PackingBoxItemVO)boxItem;
				// The key uses only the order number and item number, so it matches the key built
				// from each invoice item later.
				SalesOrderItemPK pk = new SalesOrderItemPK(boxItemVo.getPk().getSalesOrderNumber(), boxItemVo.getPk().getSalesOrderItemNumber());

				TreeSet<Integer> boxNumbers = boxes.get(pk);
				if (boxNumbers == null) {
					boxNumbers = new TreeSet<Integer>();
					boxes.put(pk, boxNumbers);
				}
				boxNumbers.add(boxVo.getPk().getPackingBoxNumber());
			}
		}
		
		// Joins each set with commas and no trailing comma, so {1, 3} becomes "1,3".
		for (SalesOrderItemPK pk: boxes.keySet()) {
			TreeSet<Integer> boxNumbers = boxes.get(pk);
			StringBuilder boxString = new StringBuilder();
			Iterator<Integer> it = boxNumbers.iterator();
			while (it.hasNext()) {
				boxString.append(it.next());
				if (it.hasNext()) {
					boxString.append(",");
				}
			}
			boxesString.put(pk, boxString.toString());
		}
		
		// A failed lookup is shown to the user, and printing goes on with an empty weight map.
		try {
			HashMap<BB2Part, BB2WeightInfoResult> result = SalesServerActionManager.getInstance().getWeightInfo(parts);
			if (result != null) {
				weights = result;
				// Each part's weight and volume are added once; null values are skipped.
				for (BB2WeightInfoResult weight: weights.values()) {
					if (weight.getWeight() != null) {
						totalWeight = totalWeight.add(weight.getWeight());
					}
					if (weight.getVolume() != null) {
						totalVolume = totalVolume.add(weight.getVolume());
					}
				}
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(settingPane.parent, e);
		}
		
		fontCurrency = getFontCurrencyBoldBorder8(vo.getCurrency());
		fontCurrency10 = getFontCurrencyBoldBorder10(vo.getCurrency());
		
		// Column definitions for the item table. Their order is the PDF column order and must
		// agree with the width arrays in addItemTable.
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pfInvoiceItemNumber", WareHouseUtil.getString("InvoiceUIItemTable.ID"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", WareHouseUtil.getString("InvoiceUIItemTable.Part"), false, new BB2PartWithoutPARenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("InvoiceUIItemTable.Description"), false));
        
        // Weight and volume columns go in after the description only when weight printing is on,
        // giving 14 columns instead of 12.
        if (settingPane != null && settingPane.txtPrintWeight.getValue()) {
            attributes.add(HyperElementTable.createClientProperty("weight", SalesUtil.getString("QuotePrintGenerator.WEIGHT"), false, new RightRenderer()));
            attributes.add(HyperElementTable.createClientProperty("volume", SalesUtil.getString("QuotePrintGenerator.VOLUME"), false, new RightRenderer()));
        }
        
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.OrderNumberAndItemNumber(java.lang.String,java.lang.String):pk.salesOrderNumber+pk.salesOrderItem", WareHouseUtil.getString("InvoiceUIItemTable.SO"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.purchaseOrderNumber", WareHouseUtil.getString("InvoiceUIItemTable.CustPO"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):quantity+unit", WareHouseUtil.getString("InvoiceUIItemTable.QtyOrdered"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):qtyShipped+unit", WareHouseUtil.getString("InvoiceUIItemTable.QtyShipped"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.listPrice", WareHouseUtil.getString("InvoicePrintGenerator.ListPrice"), false, new ControlledDecimalRenderer()));
    	attributes.add(HyperElementTable.createClientProperty("bb2.discount", WareHouseUtil.getString("InvoicePrintGenerator.Discount"), false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.RealPrice(java.math.BigDecimal,java.math.BigDecimal):listPrice+discount", WareHouseUtil.getString("InvoicePrintGenerator.NetPrice"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.arNet", WareHouseUtil.getString("InvoicePrintGenerator.ExtendedPrice"), false));
        attributes.add(HyperElementTable.createClientProperty(BOX, WareHouseUtil.getString("PackingBoxVO.Box"), false));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        
        // Fills per-row client properties for each added node. These are the part's weight and
        // volume, with four decimals and their unit, and the item's box text.
        table.getDataBox().addDataBoxListener(new DataBoxAdapter(){
			@Override
			public void elementAdded(DataBoxEvent evt) {
				BB2Node node = (BB2Node)evt.getElement();
				ProformaInvoiceItemVO item = (ProformaInvoiceItemVO)node.getUserObject();
				BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
				
				// A part with no weight result gets no weight or volume property, so those cells
				// stay empty.
				BB2WeightInfoResult result = weights.get(part);
				if (result != null) {
					node.putClientProperty("weight", ClientUtil.getNumberString(result.getWeight(), 4) + " " + result.getWeightUnit());
					node.putClientProperty("volume", ClientUtil.getNumberString(result.getVolume(), 4) + " " + result.getVolumeUnit());
				}
				
				SalesOrderItemPK pk = new SalesOrderItemPK(item.getPk().getSalesOrderNumber(), item.getPk().getSalesOrderItem());
				node.putClientProperty(BOX, boxesString.get(pk));
			}
        });
        
        // Copies the ordering settings of the pane's item and box tables onto these tables before
        // their data is installed.
        table.copyOrderBy(settingPane.parent.tablePane.table);
        boxTable.copyOrderBy(settingPane.parent.tablePane.boxTable);
        
        // The listener above must already be registered here for the added nodes to receive their
        // weight and box properties.
        table.installTableData(vo.getProformaInvoiceItems());
        boxTable.installTableData(vo.getPackingBoxes());

	}

	/**
	 * Writes the item table and a right-aligned totals block; writes nothing when the item set is
	 * null or empty. The builder adds optional sub-lines for manufacturer and part numbers, item
	 * comments and private notes, as chosen in the pane.
	 */
	@Override
	protected void addItemTable(Document document) throws Exception {
		if (vo.getProformaInvoiceItems() != null && vo.getProformaInvoiceItems().size() > 0) {

			ItextTableBuilder builder = new ItextTableBuilder(document, table);
			LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
			option.add(new PrintItemOption(parent.txtPrintMFG.getValue(), parent.txtPrintMPN.isSelected(), null, "bb2.mfg", "bb2.mpn"));
			option.add(new PrintItemOption(parent.txtPrintComments.getValue(), SalesUtil.getString("SalesOrderPrintGenerator.ItemComments"), "bb2.itemComments"));
			option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes"), "bb2.itemPrivateNotes"));
			builder.setPrintOption(option);
			PdfPTable itemsTable = builder.getItextTable();
			// Each width array needs one entry per column: 14 with the weight and volume columns,
			// 12 without.
			if (parent != null && parent.txtPrintWeight.getValue()) {
				itemsTable.setWidths(new int[]{5, 12, 28, 10, 9, 12, 9, 9, 9, 9, 7, 9, 9, 5});
			} else {
				itemsTable.setWidths(new int[]{5, 15, 30, 14, 9, 9, 9, 9, 7, 9, 9, 7});
			}

	        itemsTable.setSpacingBefore(10);

	        document.add(itemsTable);
	        
	        // Totals block with two columns, label and amount, taking 30 percent of the page width
	        // on the right.
	        PdfPTable totalTable = new PdfPTable(2);
	        totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
	        totalTable.setWidthPercentage(30);

	        PdfPCell cell = new PdfPCell();
	        PdfPCell cell2 = new PdfPCell();
	        cell.setBorderWidth(0);
	        cell.setBorderWidthTop(1);
	        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
	        cell2.setBorderWidth(0);
	        cell2.setBorderWidthTop(1);
	        cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);

	        cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.SUBTOTAL")+" ", PrintConstant.VALUE_FONT_8));
	        cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getArNet())+"\n", PrintConstant.VALUE_FONT_8));

	        totalTable.addCell(cell);
	        totalTable.addCell(cell2);
	        
	        // Only the subtotal row keeps the top border line. The same two cells are reused, and
	        // every later row has no top border.
	        cell.setBorderWidthTop(0);
	        cell2.setBorderWidthTop(0);
	        // Tax and freight rows appear only when the amount is not zero. compareTo ignores
	        // scale, so 0.00 counts as zero too.
	        if (BigDecimal.ZERO.compareTo(vo.getArTax()) != 0) {
		        cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.TAX")+" ", PrintConstant.VALUE_FONT_8));
		        cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getArTax())+"\n", PrintConstant.VALUE_FONT_8));
		        totalTable.addCell(cell);
		        totalTable.addCell(cell2);
	        }
	        if (BigDecimal.ZERO.compareTo(vo.getArFreight()) != 0) {
		        cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT")+" ", PrintConstant.VALUE_FONT_8));
		        cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getArFreight())+"\n", PrintConstant.VALUE_FONT_8));
		        totalTable.addCell(cell);
		        totalTable.addCell(cell2);
	        }
	        // The grand total row uses the larger value font and shows the currency code in its
	        // label.
	        cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.GRANDTOTAL")+"("+vo.getCurrency()+"): ", PrintConstant.VALUE_FONT));
	        cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getArTotal())+"\n", PrintConstant.VALUE_FONT));

	        totalTable.addCell(cell);
	        totalTable.addCell(cell2);
	        
	        // The label column gets 60 parts and the amount 50, about 55 and 45 percent of the
	        // block.
	        totalTable.setWidths(new int[]{60, 50});
	        document.add(totalTable);
		}
	}

	
	/**
	 * Returns true for every invoice, so the template's rotate option is always on here.
	 */
	@Override
	protected boolean shouldRotate() {
		return true;
	}

	/**
	 * The title reads commercial invoice unless the pane's type selector is at index 1, which
	 * gives pro forma. The invoice number and the formatted change order follow, separated by
	 * fixed spaces.
	 */
	@Override
	protected String getHeadTableTitle() {
		String prefix = WareHouseUtil.getString("InvoicePrintGenerator.CommercialInvoice");
		if (parent.txtCommercial.getSelectedIndex() == 1) {
			prefix = WareHouseUtil.getString("InvoicePrintGenerator.ProFormaInvoice");
		}
		return prefix + "  " + vo.getPfInvoiceNumber() + "   " + WareHouseUtil.getString("InvoicePrintGenerator.CO") + "  " + StringUtil.getChangeOrder(vo.getChangeOrder());
	}
	
	@Override
	protected boolean isPrintCO() {
		return true;
	}
	
	/**
	 * Header data as alternating label and value strings: shipped date, customer PO, currency,
	 * salesman and terms.
	 */
	@Override
	protected ArrayList<String> getHeardTableData() {
		ArrayList<String> result = new ArrayList<String>();
        result.add(WareHouseUtil.getString("InvoiceUIGeneralPane.DateShipped"));
        result.add(ClientUtil.getDateLocalString(vo.getDateShipped()));
        result.add(WareHouseUtil.getString("InvoicePrintGenerator.CustomerPO"));
        result.add(vo.getCustomerPO());
        result.add(WareHouseUtil.getString("InvoiceUIGeneralPane.Currency"));
        result.add(vo.getCurrency());
        result.add(WareHouseUtil.getString("InvoicePrintGenerator.Salesman"));
        result.add(vo.getSalesman());
        result.add(WareHouseUtil.getString("InvoiceUIGeneralPane.Terms"));
        result.add(vo.getTerms());
        // A blank label and value complete a sixth pair, giving twelve entries.
        result.add("");
        result.add("");
		
		return result;
	}

	/**
	 * Entries are positional and not strictly paired. The order is customer label and id, ship-to
	 * label and id, the customer and ship-to addresses, then ship-from label, id and address.
	 */
	@Override
	protected ArrayList<Object> getAddressTableData() {
		ArrayList<Object> result = new ArrayList<Object>();
        result.add(WareHouseUtil.getString("InvoiceUIGeneralPane.Customer"));
        result.add(vo.getCustomerId());
        result.add(WareHouseUtil.getString("InvoiceUIGeneralPane.ShipTo"));
        result.add(vo.getShipTo());
        result.add(vo.getCustomerAddressInfo());
        result.add(vo.getShipToAddressInfo());
        result.add(WareHouseUtil.getString("InvoiceUIGeneralPane.ShipFrom"));
        result.add(vo.getShipFromId());
        result.add(vo.getShipFromAddressInfo());
		
		return result;
	}
	
	/**
	 * Shipping terms as label and value pairs: incoterm, its place or port, ship-via, carrier and
	 * tracking number.
	 */
	@Override
	protected ArrayList<String> getIncotermInfo() {
		ArrayList<String> list = new ArrayList<String>();
        list.add(WareHouseUtil.getString("InvoiceUIGeneralPane.Incoterm"));
        list.add(vo.getIncoterm());
        list.add(WareHouseUtil.getString("InvoiceUIGeneralPane.IncotermPlacePort"));
        list.add(vo.getIncotermPlacePort());
        list.add(WareHouseUtil.getString("InvoiceUIGeneralPane.ShipVia"));
        list.add(vo.getShipVia());
        list.add(WareHouseUtil.getString("InvoiceUIGeneralPane.Carrier"));
        list.add(vo.getCarrier());
        list.add(WareHouseUtil.getString("InvoiceUIGeneralPane.Tracking"));
        list.add(vo.getTracking());
        return list;
	}
	
	/**
	 * Pairs the pane's incoterm-description switch with the invoice's incoterm.
	 */
	@Override
	protected PrintIncotermDescOption getIncotermDescOption() {
		return new PrintIncotermDescOption(parent.txtPrintIncotermDescription.getValue(), vo.getIncoterm());
	}
	
	/**
	 * Adds the shared comments and notes block. When chosen in the pane, it then adds a bill of
	 * lading table and a packing box table with a totals row.
	 */
	@Override
	protected void addDescription(Document document) throws Exception {
		addDescription(document, parent.txtPrintComments.getValue(), vo.getComments(), parent.txtPrintPrivateNotes.getValue(), vo.getNotes(), parent.txtAcknowledgmentRequired.getValue(), parent.txtCertificateRequired.getValue());
		if (parent.txtLadingInfo.getValue()) {
			

			// Four-column table with a centered title spanning all columns, then a row of
			// headings, then one row of values in the same order.
			PdfPTable ladTable = new PdfPTable(4);
			ladTable.setSpacingBefore(10);
			PdfPCell cell = new PdfPCell();
	        cell.setColspan(4);
	        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	        cell.setBorderWidth(0);
	        cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("InvoicePrintGenerator.ContainerInfo"), PrintConstant.TITLE_FONT));
	        ladTable.addCell(cell);

	        addTableValue(ladTable, WareHouseUtil.getString("InvoicePrintGenerator.BillofLading"), PrintConstant.TITLE_FONT);
	        addTableValue(ladTable, WareHouseUtil.getString("InvoicePrintGenerator.Container"), PrintConstant.TITLE_FONT);
			addTableValue(ladTable, WareHouseUtil.getString("InvoicePrintGenerator.ContainerSeal"), PrintConstant.TITLE_FONT);
			addTableValue(ladTable, WareHouseUtil.getString("InvoicePrintGenerator.ShippingMark"), PrintConstant.TITLE_FONT);
	        
			addTableValue(ladTable, vo.getBillOfLading(), PrintConstant.VALUE_FONT);
			addTableValue(ladTable, vo.getContainerNumber(), PrintConstant.VALUE_FONT);
			addTableValue(ladTable, vo.getContainerSealNumber(), PrintConstant.VALUE_FONT);
			addTableValue(ladTable, vo.getShippingMark(), PrintConstant.VALUE_FONT);

			ladTable.setWidthPercentage(45);
			ladTable.setHorizontalAlignment(Element.ALIGN_LEFT);
			document.add(ladTable);
		}
		
		// The box table is built from boxTable in its row order, half the page wide and left
		// aligned.
		if (parent.txtBoxInfo.getValue()) {
			ItextTableBuilder builder = new ItextTableBuilder(document, boxTable);
			PdfPTable itemsTable = builder.getItextTable();
			itemsTable.setWidthPercentage(50);
	        itemsTable.setHorizontalAlignment(Element.ALIGN_LEFT);
	        
	        // Appends a borderless totals row of five cells in column order: the word Total, a
	        // blank, net weight, gross weight and another blank.
	        addTableValue(itemsTable, "Total", PrintConstant.VALUE_FONT_8, 1, Rectangle.NO_BORDER);
	        addTableValue(itemsTable, "", PrintConstant.VALUE_FONT_8, 1, Rectangle.NO_BORDER);
	        addTableValue(itemsTable, boxTable.getNetWeight() + "", PrintConstant.VALUE_FONT_8, 1, Rectangle.NO_BORDER);
	        addTableValue(itemsTable, boxTable.getGrossWeight() + "", PrintConstant.VALUE_FONT_8, 1, Rectangle.NO_BORDER);
	        addTableValue(itemsTable, "", PrintConstant.VALUE_FONT_8, 1, Rectangle.NO_BORDER);
	        
	        itemsTable.setSpacingAfter(10);

			document.add(itemsTable);
		}
	}
	
	/**
	 * The bar code carries the invoice number.
	 */
	@Override
	protected PrintBarCodeOption getPrintBarCodeOption() {
		return new PrintBarCodeOption(vo.getPfInvoiceNumber());
	}
	
	/**
	 * Writes the whole invoice to one sheet named by the invoice number. A logo and optional
	 * address sit at the top, with header fields in columns 8 to 12 of rows 0 to 5. Party names
	 * are on row 7 with addresses from row 8, and shipping terms on row 15. Item headings are on
	 * row 17 with items from row 18, followed by totals, lading data and the box table.
	 */
	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
        WritableSheet sheet = workbook.createSheet(vo.getPfInvoiceNumber(), 0);
        // Column widths for columns 0 to 12.
        int[] widths = new int[] {5, 13, 15, 15, 10, 8, 10, 10, 5, 10, 12, 12, 10};
        for (int i = 0; i < widths.length; i ++) {
        	sheet.setColumnView(i, widths[i]);
        }
		int row = 0;

		//地址
    	if (PrintPageEvents.getCustomerVendorAddressInfoVO() != null) {
    		// The address from PrintPageEvents, when present, starts at column 0, row 0.
    		printAddressInfo(sheet, 0, row, PrintPageEvents.getCustomerVendorAddressInfoVO());
    	}

		//添加icon图标
		addXLSLogo(sheet, 3, 0, 4, 6);
		
		//invoice号
		addXLSCell(sheet, 8, 0, WareHouseUtil.getString("InvoicePrintGenerator.PrintDate"), getFont8());
		// Labels in this header block span columns 8 and 9, with values from column 10.
		sheet.mergeCells(8, 0, 9, 0);
		addXLSCell(sheet, 10, 0, BB2TimeFactory.getBB2Time(), getFontDateBold8());
		
		// Same rule as the PDF title: selector index 1 prints pro forma, and any other index
		// prints commercial.
		addXLSCell(sheet, 8, 1, parent.txtCommercial.getSelectedIndex() == 1 ? 
				WareHouseUtil.getString("InvoicePrintGenerator.ProFormaInvoice") : 
					WareHouseUtil.getString("InvoicePrintGenerator.CommercialInvoice"), getFont8());
		sheet.mergeCells(8, 1, 9, 1);
		addXLSCell(sheet, 10, 1, vo.getPfInvoiceNumber(), getFontBold12());
		addXLSCell(sheet, 11, 1, WareHouseUtil.getString("InvoicePrintGenerator.CO"), getFont8());
		addXLSCell(sheet, 12, 1, StringUtil.getChangeOrder(vo.getChangeOrder()), getFontBold12());
		
		addXLSCell(sheet, 8, 3, WareHouseUtil.getString("InvoiceUIGeneralPane.DateShipped"), getFontBorder8());
		sheet.mergeCells(8, 3, 9, 3);
		addXLSCell(sheet, 10, 3, vo.getDateShipped(), getFontDateBoldBorder8());
		addXLSCell(sheet, 11, 3, WareHouseUtil.getString("InvoicePrintGenerator.CustomerPO"), getFontBorder8());
		addXLSCell(sheet, 12, 3, vo.getCustomerPO(), getFontBoldBorder8());
		
		addXLSCell(sheet, 8, 4, WareHouseUtil.getString("InvoiceUIGeneralPane.Currency"), getFontBorder8());
		sheet.mergeCells(8, 4, 9, 4);
		addXLSCell(sheet, 10, 4, vo.getCurrency(), getFontBoldBorder8());
		addXLSCell(sheet, 11, 4, WareHouseUtil.getString("InvoicePrintGenerator.Salesman"), getFontBorder8());
		addXLSCell(sheet, 12, 4, vo.getSalesman(), getFontBoldBorder8());
		
		addXLSCell(sheet, 8, 5, WareHouseUtil.getString("InvoiceUIGeneralPane.Terms"), getFontBorder8());
		sheet.mergeCells(8, 5, 9, 5);
		addXLSCell(sheet, 10, 5, vo.getTerms(), getFontBoldBorder8());
		// The terms value spans columns 10 to 12, since its row has no second field.
		sheet.mergeCells(10, 5, 12, 5);
		
		// Customer, ship-to and ship-from names sit in merged bands of columns 0 to 3, 4 to 8 and
		// 9 to 12.
		row = 7;
		addXLSCell(sheet, 0, row, WareHouseUtil.getString("InvoiceUIGeneralPane.Customer") + "  " + vo.getCustomerId(), getFontBoldBlack10());
		sheet.mergeCells(0, row, 3, row);

		addXLSCell(sheet, 4, row, WareHouseUtil.getString("InvoiceUIGeneralPane.ShipTo") + "  " + vo.getShipTo(), getFontBoldBlack10());
		sheet.mergeCells(4, row, 8, row);
		
		addXLSCell(sheet, 9, row, WareHouseUtil.getString("InvoiceUIGeneralPane.ShipFrom") + "  " + vo.getShipFromId(), getFontBoldBlack10());
		sheet.mergeCells(9, row, 12, row);

		// Each address goes under its name, starting at the band's first column. A missing address
		// leaves its band empty.
		row++;
		if (vo.getCustomerAddressInfo() != null) {
    		printAddressInfo(sheet, 0, row, vo.getCustomerAddressInfo());
		}
    	if (vo.getShipToAddressInfo() != null) {
    		printAddressInfo(sheet, 4, row, vo.getShipToAddressInfo());
    	}
    	
    	if (vo.getShipFromAddressInfo() != null) {
    		printAddressInfo(sheet, 9, row, vo.getShipFromAddressInfo());
    	}
    	
    	// Moves seven rows past the address row, from 8 to 15, for the terms row.
    	row += 7;
    	addXLSCell(sheet, 0, row, WareHouseUtil.getString("InvoiceUIGeneralPane.Incoterm") + " " + vo.getIncoterm(), getFontCourierBorder10());
		sheet.mergeCells(0, row, 1, row);
		addXLSCell(sheet, 2, row, WareHouseUtil.getString("InvoiceUIGeneralPane.IncotermPlacePort") + " " + vo.getIncotermPlacePort(), getFontCourierBorder10());
		sheet.mergeCells(2, row, 3, row);
		addXLSCell(sheet, 4, row, WareHouseUtil.getString("InvoiceUIGeneralPane.ShipVia") + " " + vo.getShipVia(), getFontCourierBorder10());
		sheet.mergeCells(4, row, 6, row);
		addXLSCell(sheet, 7, row, WareHouseUtil.getString("InvoiceUIGeneralPane.Carrier") + " " + vo.getCarrier(), getFontCourierBorder10());
		sheet.mergeCells(7, row, 9, row);
		addXLSCell(sheet, 10, row, WareHouseUtil.getString("InvoiceUIGeneralPane.Tracking") + " " + vo.getTracking(), getFontCourierBorder10());
		sheet.mergeCells(10, row, 12, row);
		// Leaves one blank row, then writes the heading row on row 17; items start on the row
		// after it.
		row += 2;

        printXLSTableHeadTitle(sheet, row);
        row ++;
		// Items print in the table's row order. printItem returns the next free row, so items of
		// different heights stack without gaps.
		if (table.getRowCount() > 0) {
			for (int i = 0; i < table.getRowCount(); i ++) {
				ProformaInvoiceItemVO item = (ProformaInvoiceItemVO)table.getElementByRowIndex(i).getUserObject();
				row = printItem(sheet, item, row);
			}
		}
		
		// Totals use merged columns 10 to 11 for the label and column 12 for the amount. Tax and
		// freight follow the same non-zero rule as in the PDF.
		addXLSCell(sheet, 10, row, WareHouseUtil.getString("ReceiverPrintGenerator.SUBTOTAL"), getFontBoldRight10());
		sheet.mergeCells(10, row, 11, row);
		addXLSCell(sheet, 12, row, vo.getArNet(), fontCurrency10);
        row ++;
        
        if (BigDecimal.ZERO.compareTo(vo.getArTax()) != 0) {
    		addXLSCell(sheet, 10, row, WareHouseUtil.getString("ReceiverPrintGenerator.TAX"), getFontBoldRight10());
    		sheet.mergeCells(10, row, 11, row);
    		addXLSCell(sheet, 12, row, vo.getArTax(), fontCurrency10);
            row ++;
    	}
        if (BigDecimal.ZERO.compareTo(vo.getArFreight()) != 0) {
        	addXLSCell(sheet, 10, row, WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT"), getFontBoldRight10());
    		sheet.mergeCells(10, row, 11, row);
    		addXLSCell(sheet, 12, row, vo.getArFreight(), fontCurrency10);
            row ++;
    	}

    	addXLSCell(sheet, 10, row, WareHouseUtil.getString("ReceiverPrintGenerator.GRANDTOTAL")+"("+vo.getCurrency()+"): ", getFontBoldRight10());
		sheet.mergeCells(10, row, 11, row);
		addXLSCell(sheet, 12, row, vo.getArTotal(), fontCurrency10);
        row ++;
        
        // Lading block: a label row and a value row in columns 1 to 5, then one blank row.
        if (parent.txtLadingInfo.getValue()) {
        	addXLSCell(sheet, 1, row, StringUtil.removeLastColon(WareHouseUtil.getString("InvoiceUIGeneralPane.BillofLading")), this.getFont8());
    		addXLSCell(sheet, 2, row, StringUtil.removeLastColon(WareHouseUtil.getString("InvoiceUIGeneralPane.Container")), this.getFont8());
    		addXLSCell(sheet, 3, row, StringUtil.removeLastColon(WareHouseUtil.getString("InvoiceUIGeneralPane.ContainerSeal")), this.getFont8());
    		addXLSCell(sheet, 4, row, StringUtil.removeLastColon(WareHouseUtil.getString("InvoiceUIGeneralPane.ShippingMark")), this.getFont8());
    		addXLSCell(sheet, 5, row, StringUtil.removeLastColon(WareHouseUtil.getString("InvoiceUIGeneralPane.Tracking")), this.getFont8());
    		row ++;
    		addXLSCell(sheet, 1, row, vo.getBillOfLading(), getFontBold8());
    		addXLSCell(sheet, 2, row, vo.getContainerNumber(), getFontBold8());
         	addXLSCell(sheet, 3, row, vo.getContainerSealNumber(), getFontBold8());
         	addXLSCell(sheet, 4, row, vo.getShippingMark(), getFontBold8());
        	addXLSCell(sheet, 5, row, vo.getTracking(), getFontBold8());
        	row ++;
        	row ++;
        }
        
        // The box table starts in column 1. addTableToSheet returns the row after it, where the
        // net and gross totals go in columns 3 and 4.
        if (parent.txtBoxInfo.getValue()) {	
        	row = XlsPrintUtil.addTableToSheet(sheet, 1, row, boxTable, true, this);
        	
        	addXLSCell(sheet, 1, row, "Total", getFontBold8());
			addXLSCell(sheet, 3, row, boxTable.getNetWeight(), this.getFontIntBold8());
			addXLSCell(sheet, 4, row, boxTable.getGrossWeight(), this.getFontIntBold8());
		}
	}
	
	/**
	 * Writes the item heading row. Headings after the third move one column right because the
	 * description fills merged columns 2 and 3. So the sales order heading lands in column 4 and
	 * Box in column 13.
	 */
	private void printXLSTableHeadTitle(WritableSheet sheet, int row) throws Exception {
		String[] titles = new String[]{WareHouseUtil.getString("InvoiceUIItemTable.ID"),
				WareHouseUtil.getString("InvoiceUIItemTable.Part"),
				WareHouseUtil.getString("InvoiceUIItemTable.Description"),
				WareHouseUtil.getString("InvoiceUIItemTable.SO"), WareHouseUtil.getString("InvoiceUIItemTable.CustPO"),
				WareHouseUtil.getString("InvoiceUIItemTable.QtyOrdered"),
				WareHouseUtil.getString("InvoiceUIItemTable.QtyShipped"),
				WareHouseUtil.getString("InvoiceUIItemTable.Unit"),
				WareHouseUtil.getString("InvoicePrintGenerator.ListPrice"),
				WareHouseUtil.getString("InvoicePrintGenerator.Discount"),
				WareHouseUtil.getString("InvoicePrintGenerator.NetPrice"),
				WareHouseUtil.getString("InvoicePrintGenerator.ExtendedPrice"),
				WareHouseUtil.getString("PackingBoxVO.Box"),
				SalesUtil.getString("QuotePrintGenerator.WEIGHT"),
				SalesUtil.getString("QuotePrintGenerator.VOLUME")};
		// Without weight printing, the last two headings, weight and volume, are dropped. That
		// leaves 13 headings over columns 0 to 13.
		int titlelen = titles.length;
		if (!parent.txtPrintWeight.getValue()) {
			titlelen = titlelen - 2;
		}
        for (int i = 0; i < titlelen; i ++) {
    		addXLSCell(sheet, i > 2 ? i + 1 : i, row, ClientUtil.getStringFromHtml(titles[i]), this.getFontBoldBorderCenterWrap10());
        }
	
		sheet.mergeCells(2, row, 3, row);
	}

	/**
	 * Writes one item starting at row and returns the first row after it. The main row is followed
	 * by optional full-width lines for manufacturer and part numbers, comments and private notes,
	 * then an empty spacer line. For example, an item at row 18 with MFG, MPN and comment lines
	 * uses rows 18 to 22 and returns 23.
	 */
	private int printItem(WritableSheet sheet, ProformaInvoiceItemVO item, int row) throws Exception {
		BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
		// box numbers are keyed by sales order item, not by part
		SalesOrderItemPK pk = new SalesOrderItemPK(item.getPk().getSalesOrderNumber(), item.getPk().getSalesOrderItem());
		
		// Last column index for the full-width lines: 13, the Box column, or 15 when weight and
		// volume are printed.
		int titlelen = 13;
		// The description spans columns 2 and 3, matching the heading row.
		sheet.mergeCells(2, row, 3, row);
		addXLSCell(sheet, 0, row, item.getPfInvoiceItemNumber(), this.getFontBoldBorderCenter8());
		addXLSCell(sheet, 1, row, item.getPartNumber(), this.getFontBoldBorderCenter8());
		addXLSCell(sheet, 2, row, item.getDescription(), this.getFontBoldBorderWrap8());
		addXLSCell(sheet, 4, row, item.getPk().getSalesOrderNumber() + "." + item.getPk().getSalesOrderItem(), this.getFontBoldBorderCenter8());
		addXLSCell(sheet, 5, row, item.getPurchaseOrderNumber(), this.getFontBoldBorder8());
		addXLSCell(sheet, 6, row, item.getQuantity(), this.getFontNumberBoldBorder8());
		addXLSCell(sheet, 7, row, item.getQtyShipped(), this.getFontNumberBoldBorder8());
		addXLSCell(sheet, 8, row, item.getUnit(), this.getFontBoldBorderCenter8());
		
		addXLSCell(sheet, 9, row, item.getListPrice(), this.getFontNumberBoldBorder8());
		addXLSCell(sheet, 10, row, item.getDiscount(), this.getFontNumberBoldBorder8());
		// Net price is derived from list price and discount through RealPrice, the same type the
		// PDF net price column uses.
		addXLSCell(sheet, 11, row, new RealPrice(item.getListPrice(), item.getDiscount()).getValue(), fontCurrency);
		addXLSCell(sheet, 12, row, item.getArNet(), fontCurrency);
		// Box text comes from the constructor's map; an item in no box gives null.
		addXLSCell(sheet, 13, row, boxesString.get(pk), this.getFontBoldBorder8());
		
		// Weight and volume are printed with two decimals here, while the PDF columns use four.
		if (parent.txtPrintWeight.getValue()) {
			BB2WeightInfoResult result = weights.get(part);
			if (result != null) {
				addXLSCell(sheet, 14, row, ClientUtil.getNumberStringWithTwoDigits(result.getWeight()) + " " + result.getWeightUnit(), this.getFontBoldBorderRight8());
				addXLSCell(sheet, 15, row, ClientUtil.getNumberStringWithTwoDigits(result.getVolume()) + " " + result.getVolumeUnit(), this.getFontBoldBorderRight8());
			}
			
			titlelen = titlelen + 2;
		}
		
		// Manufacturer lines appear only when the option is on and the item has a manufacturer
		// value.
		String mfg = null, mpn = null;
		if (parent.txtPrintMFG.getValue() && !ClientUtil.isNullObject(item.getMfg())) {
			// With the MPN option, a manufacturer line and an MPN line are both written. Without
			// it, a single replaced-number line shows the MPN.
			if (parent.txtPrintMPN.isSelected()) {
				mfg = WareHouseUtil.getString("InvoicePrintGenerator.MFG") + " " + item.getMfg() + " )";
				mpn = WareHouseUtil.getString("InvoicePrintGenerator.MPN") + " " + item.getMpn() + " )";
				row ++;
				addXLSCell(sheet, 0, row, mfg, this.getFontCourierBorderWrap8());
				sheet.mergeCells(0, row, titlelen, row);
				
				row ++;
				addXLSCell(sheet, 0, row, mpn, this.getFontCourierBorderWrap8());
				sheet.mergeCells(0, row, titlelen, row);
			} else {
				mpn = WareHouseUtil.getString("InvoicePrintGenerator.ReplacesOEMNo") + " " + item.getMpn() + " )";
				row ++;
				addXLSCell(sheet, 0, row, mpn, this.getFontCourierBorderWrap8());
				sheet.mergeCells(0, row, titlelen, row);
			}
		}
		
		// Comment and note lines each take their own row when enabled and when the item has text.
		String comment = null;
		if (parent.txtPrintComments.getValue() && !ClientUtil.isNullObject(item.getItemComments())) {
			comment = "( " + SalesUtil.getString("SalesOrderPrintGenerator.ItemComments") + item.getItemComments() + ")";
			row ++;
    		addXLSCell(sheet, 0, row, comment, this.getFontCourierBorderWrap8());
    		sheet.mergeCells(0, row, titlelen, row);
		}
		
		String note = null;
		if (parent.txtPrintPrivateNotes.getValue() && !ClientUtil.isNullObject(item.getItemPrivateNotes())) {
			note = "( " + SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes") + item.getItemPrivateNotes() + ")";
			row ++;
    		addXLSCell(sheet, 0, row, note, this.getFontCourierBorderWrap8());
    		sheet.mergeCells(0, row, titlelen, row);
		}

		// A spacer row separates items; the returned row is the one after it.
		row ++;
		addXLSCell(sheet, 0, row, "", this.getFontCourierBorderWrap8());
		sheet.mergeCells(0, row, titlelen, row);
		row ++;
		
		return row;
	}
}
