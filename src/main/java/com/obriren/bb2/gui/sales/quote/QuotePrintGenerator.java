/*
 * Builds the printable quote as a landscape PDF and as an Excel sheet by filling the hooks of
 * TemplateGenerator with the quote's header, addresses, incoterms, item table, totals and closing
 * sections. The constructors run init first; it may drop closed items, recompute the totals and
 * fetch weight and volume for each distinct part. The item table and the spreadsheet rows then
 * read that shared weights map and the same quote object. The settings pane switches the optional
 * sections on; a generator built from a bare QuoteVO has no pane, so most of them stay off. When
 * terms printing is on and a quote terms document exists, addCustomInfo merges the rendered pages
 * with the terms pages and passes that stream to setOutPutStream.
 */
package com.obriren.bb2.gui.sales.quote;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2WeightInfoResult;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.QuoteItemManufacturerVO;
import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.common.TermsConditionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.RealPrice;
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
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.ElementAttribute;

public class QuotePrintGenerator extends TemplateGenerator {
	
	/**
	 * Keys that do two jobs: addItemTable registers them as table columns, and its DataBoxListener
	 * writes them as node client properties, so both uses must share these exact strings.
	 */
	private static String WEIGHT = "weight";
	private static String VOLUME = "volume";
	
	
	/**
	 * The quote being printed. Both constructors hand it in, and init may replace its item set and
	 * totals in place.
	 */
	private QuoteVO vo = null;
	/**
	 * Weight and volume per distinct part, keyed by part number, type and source. init, the item
	 * listener and printItem build the key from the same three item fields. The map stays empty
	 * when there are no items or when the server call fails.
	 */
	private Map<BB2Part, BB2WeightInfoResult> weights = new HashMap<BB2Part, BB2WeightInfoResult>();
	/**
	 * Running sums over the distinct parts returned by the weight lookup, one entry per part
	 * regardless of quantity. They start at zero, and null weights or volumes are skipped.
	 */
	private BigDecimal totalWeight = BigDecimal.ZERO;
	private BigDecimal totalVolume = BigDecimal.ZERO;
	
	/**
	 * Null when built from a QuoteVO alone. Each option check then reads as off, except the PDF
	 * freight row, which checks for a null pane separately.
	 */
	private QuotePrintSettingPane quoteSettingPane = null;
	private QuoteUI quoteUI = null;
	
	/**
	 * Takes the quote from the settings pane's data. init must run after the pane is stored,
	 * because the closed-item filter reads the pane.
	 */
	public QuotePrintGenerator(QuotePrintSettingPane parent, QuoteUI quoteUI) {
		this.vo = (QuoteVO)parent.getData();
		this.quoteSettingPane = parent;
		this.quoteUI = quoteUI;
		init();
	}
	
	/**
	 * Printing without a settings pane: no quoteUI for warnings, and options that test the pane
	 * are treated as unchecked.
	 */
	public QuotePrintGenerator(QuoteVO vo) {
		this.vo = vo;
		init();
	}
	
	
	/**
	 * Prepares fonts, then filters the items and loads weights. The fonts are set before the early
	 * return, so an empty quote still has the currency formats that addXLSData uses.
	 */
	private void init() {
		fontCurrency = getFontCurrencyBoldBorder8(vo.getCurrency());
		fontCurrency10 = getFontCurrencyBoldBorder10(vo.getCurrency());
		if (vo.getQuoteItems() == null || vo.getQuoteItems().isEmpty()) {
			return;			
		} else {
			// A LinkedHashSet keeps the quote's item order for printing while the list is rebuilt.
			Set<QuoteItemVO> items = new LinkedHashSet<QuoteItemVO>();
			HashSet<BB2Part> pks = new HashSet<BB2Part>();
			for (Iterator it = vo.getQuoteItems().iterator(); it.hasNext();) {
				QuoteItemVO item = (QuoteItemVO)it.next();
				// The part key is built before the skip test, but it is only added to pks for
				// items that are kept. The weight lookup therefore covers only the parts that will
				// print.
				BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
				// A CLOSED item is dropped only when a pane exists and its print-completed box is
				// unchecked. With no pane, closed items stay.
				if ("CLOSED".equalsIgnoreCase(item.getStatus()) && (null != quoteSettingPane && !quoteSettingPane.txtPrintCompletedItems.getValue())) {
					continue;
				}
				items.add(item);
				pks.add(part);
			}
			// Overwrites the quote's own item set, so later hooks and addXLSData see only the kept
			// items.
			vo.setQuoteItems(items);
			// Totals are recomputed only when items may have been dropped. countQuoteVO leaves
			// freight out, which is why the freight rows in addItemTable are shown only when this
			// branch did not run.
			if (null != quoteSettingPane && !quoteSettingPane.txtPrintCompletedItems.getValue()) {
				countQuoteVO(vo);
			}
			try {
				// One server call for all distinct parts. On ServerActionException the stack trace
				// is printed, and printing goes on with an empty weights map and zero totals.
				HashMap<BB2Part, BB2WeightInfoResult> result = SalesServerActionManager.getInstance().getWeightInfo(pks);
				if (null != result) {
					this.weights = result;
					for (Iterator it = weights.values().iterator(); it.hasNext();) {
						BB2WeightInfoResult weight = (BB2WeightInfoResult)it.next();
						if (null != weight.getWeight()) {
							this.totalWeight = this.totalWeight.add(weight.getWeight());
						}
						if (null != weight.getVolume()) {
							this.totalVolume = this.totalVolume.add(weight.getVolume());
						}
					}
				}
			} catch(ServerActionException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returning true gives landscape pages. addCustomInfo also uses it when setting up its own
	 * page events.
	 */
	protected boolean shouldRotate() {
		return true;
	}
	
	/**
	 * Renders the item grid and then a right-aligned totals block. Nothing is added when the quote
	 * has no items after filtering.
	 */
	protected void addItemTable(Document document) throws Exception {
		if (vo.getQuoteItems() == null || vo.getQuoteItems().isEmpty()) {
			return;			
		} else {
    			HyperElementTable table = new HyperElementTable();
    			ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
    			attributes.add(HyperElementTable.createClientProperty("bb2.pk.quoteItemNumber",SalesUtil.getString("SalesOrderPrintGenerator.Item"),false,new CenteredRenderer()));
    			attributes.add(HyperElementTable.createClientProperty("bb2.partNumber",SalesUtil.getString("SalesOrderPrintGenerator.Part"),false,new CenteredRenderer()));
    			attributes.add(HyperElementTable.createClientProperty("bb2.revision",SalesUtil.getString("SalesOrderPrintGenerator.Rev"),false,new CenteredRenderer()));
    			attributes.add(HyperElementTable.createClientProperty("bb2.description",SalesUtil.getString("SalesOrderPrintGenerator.Description"),false));
    			// Weight and volume columns appear only when the pane asks for them. Their cell
    			// text comes from the DataBoxListener below, not from item fields.
    			if (null != quoteSettingPane && quoteSettingPane.txtPrintWeight.getValue()) {
    				attributes.add(HyperElementTable.createClientProperty(WEIGHT,SalesUtil.getString("QuotePrintGenerator.WEIGHT"),false,new RightRenderer()));
    				attributes.add(HyperElementTable.createClientProperty(VOLUME,SalesUtil.getString("QuotePrintGenerator.VOLUME"),false,new RightRenderer()));
    			}
    			attributes.add(HyperElementTable.createClientProperty("bb2.delivery",SalesUtil.getString("QuotePrintGenerator.ShipDateARO"),false,new CenteredRenderer()));
    			attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):quoteQuantity+unit",SalesUtil.getString("SalesOrderPrintGenerator.QtyOrdered"),false,new RightRenderer()));
    			// In overall mode, list price and discount are left out and only net and extended
    			// prices show. With no pane these columns are also left out.
    			if (null != quoteSettingPane && !quoteSettingPane.txtOverall.getValue()) {
    				attributes.add(HyperElementTable.createClientProperty("bb2.pricePerUnit",SalesUtil.getString("SalesOrderPrintGenerator.ListPrice"),false));
    				attributes.add(HyperElementTable.createClientProperty("bb2.discount",SalesUtil.getString("SalesOrderPrintGenerator.Disc"),false));
    			}
    			attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.RealPrice(java.math.BigDecimal,java.math.BigDecimal):pricePerUnit+discount",SalesUtil.getString("SalesOrderPrintGenerator.NetPrice"),false,new RightRenderer()));
    			attributes.add(HyperElementTable.createClientProperty("bb2.extendPrice",SalesUtil.getString("SalesOrderPrintGenerator.EXTENDED"),false));
    			// These four columns are registered so their values exist on each node, then
    			// hidden below. The PrintItemOption entries later print them as extra lines under
    			// each item.
    			attributes.add(HyperElementTable.createClientProperty("bb2.quoteItemComments","quoteItemComments",false));
    			attributes.add(HyperElementTable.createClientProperty("bb2.quoteItemPrivateNotes","quoteItemPrivateNotes",false));
    			attributes.add(HyperElementTable.createClientProperty("bb2.shipVia","shipVia",false));
    			attributes.add(HyperElementTable.createClientProperty("bb2.quoteItemManufacturer","quoteItemManufacturer",false));
    			if (null != quoteSettingPane && quoteSettingPane.txtPrintMargin.getValue()) {
    				attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.MarginAndMarginPercent(java.math.BigDecimal,java.math.BigDecimal):margin+marginPercent",SalesUtil.getString("SalesOrderItemsTable.Margin", CompanySettingServerActionManager.getInstance().getCompanyCurrency()),false,new RightRenderer()));
    			}
    			table.registerElementClassAttributes(BB2Node.class,attributes);
    			table.getColumnByName("bb2.quoteItemComments").setVisible(false);
    			table.getColumnByName("bb2.quoteItemPrivateNotes").setVisible(false);
    			table.getColumnByName("bb2.shipVia").setVisible(false);
    			table.getColumnByName("bb2.quoteItemManufacturer").setVisible(false);
    			// Must be attached before installTableData, because it fills the weight and volume
    			// properties as each node is added. Parts with no lookup result leave those cells
    			// empty.
    			table.getDataBox().addDataBoxListener(new DataBoxListener() {
    
    				public void elementAdded(DataBoxEvent evt) {
    					BB2Node node = (BB2Node)evt.getElement();
    					QuoteItemVO item = (QuoteItemVO)node.getUserObject();
    					BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
    					BB2WeightInfoResult result = weights.get(part);
    					if (null != result) {
    						// Values are formatted to two decimals and followed by their unit, for
    						// example 2.5 and kg give "2.50 kg".
    						node.putClientProperty(WEIGHT, ClientUtil.getNumberString(result.getWeight(), 2) + " " + result.getWeightUnit());
    						node.putClientProperty(VOLUME, ClientUtil.getNumberString(result.getVolume(), 2) + " " + result.getVolumeUnit());
    					}
    					
    				}
    
    				public void elementRemoved(DataBoxEvent arg0) {
    				}
    
    				public void elementsCleared(DataBoxEvent arg0) {
    				}
    			});
    			table.installTableData(vo.getQuoteItems());
    			ItextTableBuilder builder = new ItextTableBuilder(document, table);
    			// Order matters here, since the set is a LinkedHashSet: ship-via, manufacturer
    			// (with part number when MPN is selected), comments, then private notes, as laid
    			// out by ItextTableBuilder.
    			LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
    			option.add(new PrintItemOption(true, SalesUtil.getString("SalesOrderPrintGenerator.shipVia"), "bb2.shipVia", false));
    			option.add(new PrintItemOption(null != quoteSettingPane && quoteSettingPane.txtPrintMFG.getValue(), null != quoteSettingPane && quoteSettingPane.txtPrintMPN.isSelected(), "bb2.quoteItemManufacturer", "manufacturerName", "manufacturerPartNumber"));
    			option.add(new PrintItemOption(null != quoteSettingPane && quoteSettingPane.txtPrintComments.getValue(), SalesUtil.getString("SalesOrderPrintGenerator.ItemComments"), "bb2.quoteItemComments"));
    			option.add(new PrintItemOption(null != quoteSettingPane && quoteSettingPane.txtPrintPrivateNotes.getValue(), SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes"), "bb2.quoteItemPrivateNotes"));
    			builder.setPrintOption(option);
    			PdfPTable itemsTable = builder.getItextTable();
    			itemsTable.setSpacingBefore(10.0f);
    			// Each widths array has one entry per column not hidden above. That count is 8
    			// base columns, plus 2 for list price and discount, plus 2 for weight and volume,
    			// plus 1 for margin. For example, not overall with weight and margin gives 8+2+2+1
    			// = 13 entries.
    			int[] width = (int[])null;
    			// With no pane, only the 8 base columns exist.
    			if (null == quoteSettingPane) {
				width = new int[]{8,15,7,40,12,14,14,14};
    			} else if (quoteSettingPane.txtOverall.getValue() && !quoteSettingPane.txtPrintWeight.getValue()) {
    				if (!quoteSettingPane.txtPrintMargin.getValue()) {
    					width = new int[]{8,15,7,40,12,14,14,14};
    				} else {
    					width = new int[]{8,15,7,40,12,14,14,14, 14};
    				}
    			} else if (!quoteSettingPane.txtOverall.getValue() && !quoteSettingPane.txtPrintWeight.getValue()) {
				if (!quoteSettingPane.txtPrintMargin.getValue()) {
					width = new int[]{8,15,7,40,12,14,14,10,14,14};
				} else {
					width = new int[]{8,15,7,40,12,14,14,14, 14, 14, 14};
				}
    			} else if (quoteSettingPane.txtOverall.getValue() && quoteSettingPane.txtPrintWeight.getValue()) {
				if (!quoteSettingPane.txtPrintMargin.getValue()) {
					width = new int[]{8,15,7,38,12,12,12,14,14,14};
				} else {
					width = new int[]{8,15,7,40,12,14,14,14, 14, 14, 14};
				}
    			} else {
				if (!quoteSettingPane.txtPrintMargin.getValue()) {
					width = new int[]{8,15,7,35,12,12,14,14,14,10,14,14};
				} else {
					width = new int[]{8,15,7,35,12,12,14,14,14,10,14,14, 14};
				}
    			}
			itemsTable.setWidths(width);
			document.add(itemsTable);
			// With margin printing, the totals block gains a third column that shows the quote
			// margin and margin percent on the subtotal row only.
			if (null != quoteSettingPane && quoteSettingPane.txtPrintMargin.getValue()) {
		    		PdfPTable totalTable = new PdfPTable(3);
		    		totalTable.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
		    		totalTable.setWidthPercentage(30f);
		    		// The same three cells are reused for every row. Each addCell takes the cell
		    		// as it is at that call, so later border or text changes affect only later
		    		// rows.
		    		PdfPCell cell = new PdfPCell();
		    		PdfPCell cell2 = new PdfPCell();
		    		PdfPCell cell3 = new PdfPCell();
		    		cell.setBorderWidth(0);
		    		// A top border only on the first row draws one rule above the subtotal. It is
		    		// cleared after that row is added.
		    		cell.setBorderWidthTop(1);
		    		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		    		cell2.setBorderWidth(0);
		    		cell2.setBorderWidthTop(1);
		    		cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		    		cell3.setBorderWidth(0);
		    		cell3.setBorderWidthTop(1);
		    		cell3.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		    		
		    		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.SubTotal") + " ",PrintConstant.VALUE_FONT_8));
		    		cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubTotal()), PrintConstant.VALUE_FONT_8));
		    		cell3.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getMargin()) + "\n" + ClientUtil.getNumberStringWithTwoDigits(vo.getMarginPercent()) + "%", PrintConstant.VALUE_FONT_8));
		    		
		    		totalTable.addCell(cell);
		    		totalTable.addCell(cell2);
		    		totalTable.addCell(cell3);
		    		
		    		cell.setBorderWidthTop(0);
		    		cell2.setBorderWidthTop(0);
		    		cell3.setBorderWidthTop(0);
		    		// After the subtotal row the margin column is blanked, so the tax, freight and
		    		// grand total rows leave it empty.
		    		cell3.setPhrase(getPhraseFromText("", PrintConstant.VALUE_FONT));
		    		
		    		// The tax row is shown only for a non-zero tax; compareTo ignores scale, so
		    		// 0.00 counts as zero.
		    		if (BigDecimal.ZERO.compareTo(vo.getTotalTax()) != 0) {
		    			cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.Tax") + " ",PrintConstant.VALUE_FONT_8));
			    		cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalTax()) + "\n", PrintConstant.VALUE_FONT_8));
			    		
			    		totalTable.addCell(cell);
			    		totalTable.addCell(cell2);
			    		totalTable.addCell(cell3);
		    		}
		    		
		    		// The freight row is shown when freight is non-zero and the totals were not
		    		// recomputed by init. Recomputed totals leave freight out, so the row would
		    		// not add up to the grand total.
		    		if (BigDecimal.ZERO.compareTo(vo.getTotalFreight()) != 0 && (null == quoteSettingPane || quoteSettingPane.txtPrintCompletedItems.getValue())) {
		    			cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.Freight") + " ",PrintConstant.VALUE_FONT_8));
			    		cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalFreight()) + "\n", PrintConstant.VALUE_FONT_8));
			    		
		    			totalTable.addCell(cell);
			    		totalTable.addCell(cell2);
		    			totalTable.addCell(cell3);
		    		}
		    		
		    		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.GrantTotal",vo.getCurrency()),PrintConstant.VALUE_FONT));
		    		cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getGrantTotal()) + "\n", PrintConstant.VALUE_FONT));
		    		
		    		totalTable.addCell(cell);
		    		totalTable.addCell(cell2);
		    		totalTable.addCell(cell3);
		    		
		    		totalTable.setWidths(new int[]{60,50,50});
		    		document.add(totalTable);				
			} else {
		    		// The same layout as above with two columns and no margin column.
		    		PdfPTable totalTable = new PdfPTable(2);
		    		totalTable.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
		    		totalTable.setWidthPercentage(30f);
		    		PdfPCell cell = new PdfPCell();
		    		PdfPCell cell2 = new PdfPCell();
		    		cell.setBorderWidth(0);
		    		cell.setBorderWidthTop(1);
		    		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		    		cell2.setBorderWidth(0);
		    		cell2.setBorderWidthTop(1);
		    		cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		    		
		    		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.SubTotal") + " ",PrintConstant.VALUE_FONT_8));
		    		cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubTotal()), PrintConstant.VALUE_FONT_8));
		    		
		    		totalTable.addCell(cell);
		    		totalTable.addCell(cell2);
		    		
		    		cell.setBorderWidthTop(0);
		    		cell2.setBorderWidthTop(0);
		    		if (BigDecimal.ZERO.compareTo(vo.getTotalTax()) != 0) {
		    			cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.Tax") + " ",PrintConstant.VALUE_FONT_8));
			    		cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalTax()) + "\n", PrintConstant.VALUE_FONT_8));
			    		
			    		totalTable.addCell(cell);
			    		totalTable.addCell(cell2);
		    		}
		    		
		    		if (BigDecimal.ZERO.compareTo(vo.getTotalFreight()) != 0 && (null == quoteSettingPane || quoteSettingPane.txtPrintCompletedItems.getValue())) {
		    			cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.Freight") + " ",PrintConstant.VALUE_FONT_8));
			    		cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalFreight()) + "\n", PrintConstant.VALUE_FONT_8));
			    		
			    		totalTable.addCell(cell);
			    		totalTable.addCell(cell2);
		    		}
		    		
		    		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.GrantTotal",vo.getCurrency()),PrintConstant.VALUE_FONT));
		    		cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getGrantTotal()) + "\n", PrintConstant.VALUE_FONT));
		    		
		    		totalTable.addCell(cell);
		    		totalTable.addCell(cell2);
		    		
		    		totalTable.setWidths(new int[]{60,50});
		    		document.add(totalTable);
			}
		}
	}
	
	
	/**
	 * The page header title: the quote number, then the change order label and value formatted by
	 * StringUtil.
	 */
	protected String getHeadTableTitle() {
		return SalesUtil.getString("QuoteUIGeneralPane.Quote")+"   "+vo.getQuoteNumber() + "    " + PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder") + "  " + StringUtil.getChangeOrder(vo.getChangeOrder());
	}
	
	protected boolean isPrintCO() {
		return true;
	}
	
	/**
	 * Returns a flat list of alternating label and value, eight pairs in all. A missing bill-to
	 * address gives an empty customer name, not a null.
	 */
	protected ArrayList<String> getHeardTableData() {
		ArrayList<String> result = new ArrayList<String>();
		result.add(SalesUtil.getString("QuoteUIGeneralPane.QuoteDate"));
		result.add(ClientUtil.getDateLocalString(vo.getQuoteDate()));
		
		result.add(SalesUtil.getString("QuoteUIGeneralPane.CustomerName"));
		if (ClientUtil.isNullObject(vo.getBillToAddressInfo())) {
			result.add("");
		} else {
			result.add(vo.getBillToAddressInfo().getName());
		}
		
		result.add(SalesUtil.getString("QuoteUIGeneralPane.ValidThru"));
		result.add(ClientUtil.getDateLocalString(vo.getValidThru()));
		
		result.add(SalesUtil.getString("QuoteUIGeneralPane.Currency"));
		result.add(vo.getCurrency());
		
		result.add(SalesUtil.getString("QuoteUIGeneralPane.Salesman"));
		result.add(vo.getSalesman());
		
		result.add(SalesUtil.getString("QuoteUIGeneralPane.CustomerRef"));
		result.add(vo.getCustomerRefNumber());
		
		result.add(SalesUtil.getString("QuoteUIGeneralPane.Contact"));
		result.add(vo.getContact());
		
		result.add(SalesUtil.getString("QuoteUIGeneralPane.Terms"));
		result.add(vo.getTerms());
		
		return result;
	}
	
	
	/**
	 * The list holds customer label, customer id, ship-to label and ship-to id, followed by the
	 * customer address object and then the ship-to address object.
	 */
	protected ArrayList<Object> getAddressTableData() {
		ArrayList<Object> result = new ArrayList<Object>();
		result.add(SalesUtil.getString("SalesOrderPrintGenerator.CustomerTitle"));
		result.add(vo.getCustomerId());
		result.add(SalesUtil.getString("SalesOrderPrintGenerator.ShipToTitle"));
		result.add(vo.getShipToId());
		// With no settings pane there is no language to look up, so the quote's own addresses
		// are used.
		CustomerVendorAddressInfoVO info = null == quoteSettingPane ? null : CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getCustomerId(), quoteSettingPane.txtLanguage.getSelectedItem().toString());
		if (null != info) {
			result.add(info);
		} else
			result.add(vo.getCustomerAddressInfo());
		
		// When this comparison holds, the ship-to entry reuses the customer's looked-up address,
		// or falls back to the quote's ship-to info. Otherwise the ship-to id gets its own lookup
		// in the selected language.
		if (vo.getCustomerAddressInfo().equals(vo.getShipToId())) {
			if (null != info) {
				result.add(info);
			} else
				result.add(vo.getShipToAddressInfo());
		} else {
			info = null == quoteSettingPane ? null : CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getShipToId(), quoteSettingPane.txtLanguage.getSelectedItem().toString());
			if (null != info) {
				result.add(info);
			} else
				result.add(vo.getShipToAddressInfo());
		}
		return result;
	}
	
	/**
	 * Alternating label and value pairs for incoterm, place or port, and carrier.
	 */
	protected ArrayList<String> getIncotermInfo() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(SalesUtil.getString("QuoteUIGeneralPane.Incoterm"));
		list.add(vo.getIncoterm());
		
		list.add(SalesUtil.getString("QuoteUIGeneralPane.IncotermPlacePort"));
		list.add(vo.getIncotermPlacePort());
		
		list.add(SalesUtil.getString("QuoteUIGeneralPane.Carrier"));
		list.add(vo.getCarrier());
		return list;
	}
	
	/**
	 * The incoterm description prints only when a pane exists and its box is checked.
	 */
	protected PrintIncotermDescOption getIncotermDescOption() {
		return new PrintIncotermDescOption((null != quoteSettingPane) && quoteSettingPane.txtPrintIncotermDescription.getValue(),vo.getIncoterm());
	}
	
	/**
	 * Adds the closing sections in this order: quote comments, private notes, boilerplate, change
	 * order comments, the signature row, then an optional company-use banner. Each text section
	 * also needs non-empty content.
	 */
	protected void addDescription(Document document) throws Exception {
		if (null != quoteSettingPane && quoteSettingPane.txtPrintComments.getValue()) {
			if (!ClientUtil.isNullObject(vo.getQuoteComments())) {
				Paragraph p = new Paragraph();
				p.add(getPhraseFromText(SalesUtil.getString("QuotePrintGenerator.QuoteComments"), PrintConstant.COLUMN_FONT));
				p.add("\n");
				p.add(getPhraseFromText(vo.getQuoteComments(), PrintConstant.VALUE_FONT));
				document.add(p);
			}
		}
		
		if (null != quoteSettingPane && quoteSettingPane.txtPrintPrivateNotes.getValue()) {
			if (!ClientUtil.isNullObject(vo.getQuotePrivateNotes())) {
				Paragraph p = new Paragraph(getLabelAndText(SalesUtil.getString("QuotePrintGenerator.QuotePrivateNotes"), vo.getQuotePrivateNotes()));
				document.add(p);
			}
		}
		
		addBp(document,  null != quoteSettingPane && quoteSettingPane.txtPrintBoilerplate.getValue(), vo.getBoilerplates());
		
		if (null != quoteSettingPane && quoteSettingPane.txtPrintCO.getValue()) {
			if (!ClientUtil.isNullObject(vo.getCoComments())) {
				Paragraph p = new Paragraph(getLabelAndText(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder"), vo.getCoComments()));
				document.add(p);
			}
		}
		
		// One six-cell row with no borders. When a section is off, empty cells fill its positions,
		// so the signature block keeps the same place whichever options are on.
		PdfPTable table = new PdfPTable(6);
		table.setSpacingBefore(5f);
		table.setWidthPercentage(100f);
		table.getDefaultCell().setBorderWidth(0);
		if (null != quoteSettingPane && quoteSettingPane.txtAcknowledgmentRequired.getValue()) {
			addTableValue(table, SalesUtil.getString("QuotePrintGenerator.Acknowledgement"), "");
			addTableValue(table, SalesUtil.getString("QuotePrintGenerator.Date"), "");
		} else {
			table.addCell("");
			table.addCell("");
			table.addCell("");
			table.addCell("");
		}
		if (null != quoteSettingPane && quoteSettingPane.txtCertificateRequired.getValue()) {
			addTableValue(table, SalesUtil.getString("QuotePrintGenerator.AuthorizedSignature"), "");
		} else {
			table.addCell("");
			table.addCell("");
		}
		document.add(table);
		// This paragraph holds a blank line. With margin printing it is added a second time, now
		// also holding the company-use title, so the banner follows a blank line.
		Paragraph p = new Paragraph();
		p.add("\n");
		document.add(p);
		if (null != quoteSettingPane && quoteSettingPane.txtPrintMargin.getValue()) {
			p.add(getPhraseFromText(AccountingUtil.getString("ARInvoicePrintGenerator.FORCOMPANYUSEONLY"),PrintConstant.TITLE_FONT_20));
			document.add(p);
		}
	}
	
	/**
	 * Adds the template's custom info, and optionally appends the company's quote terms document
	 * ("QT") after it. With the option off, or no terms document stored, this only delegates to
	 * the template.
	 */
	protected void addCustomInfo(PdfWriter writer,Document document) throws Exception {
		if (null != quoteSettingPane && quoteSettingPane.txtPrintTerms.getValue()) {
			try {
				TermsConditionVO termVo = CompanySettingServerActionManager.getInstance().getTermsConditionsByOrderType("QT");
				if (null == termVo || null == termVo.getDocument()) {
					super.addCustomInfo(writer, document);
				} else {
					// render the custom info separately, then append the terms document pages after it
					Document allDoc = new Document();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					PdfCopy copy = new PdfCopy(allDoc, out);
					allDoc.setPageSize(this.getPageSize().rotate());
					allDoc.open();
					// The custom info is rendered into its own PDF, using the same rotated page
					// size, margins and header events as a normal page, so the imported pages look
					// like the rest.
					Document tempDoc = new Document();
					ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
					PdfWriter tempWriter = PdfWriter.getInstance(tempDoc, tempOut);
					tempWriter.setPdfVersion('5');
					tempWriter.setPageEvent(new PrintPageEvents(this.getHeadTableTitle(), this.isPrintCO(), this.shouldRotate(), true, true, getPrintBarCodeOption()));
					tempDoc.setPageSize(this.getPageSize().rotate());
					tempDoc.setMargins(30, 30, this.getMarinTop(), 30);
					tempDoc.open();
					super.addCustomInfo(tempWriter, tempDoc);
					tempDoc.close();
					PdfReader reader = new PdfReader(tempOut.toByteArray());
					// PDF page numbers start at 1, so the counter is raised before each import.
					// With 3 pages the loop imports pages 1, 2 and 3.
					for (int i = 0; i < reader.getNumberOfPages();) {
						++i;
						PdfImportedPage page = copy.getImportedPage(reader, i);
						copy.addPage(page);
					}
					// The terms pages are appended after the rendered pages, in their stored
					// order.
					PdfReader termsReader = new PdfReader(termVo.getDocument());
					for (int i = 0; i < termsReader.getNumberOfPages();) {
						++i;
						PdfImportedPage page = copy.getImportedPage(termsReader, i);
						copy.addPage(page);
					}

					allDoc.close();
					// Closing allDoc must come first, so the stream holds a complete PDF before it
					// becomes the generator's output.
					setOutPutStream(out);
				}
			} catch (IOException e) {
				// An unreadable terms document raises IOException here. The user gets a warning,
				// and the output stream is not replaced.
				CommonUI.showWarning(quoteUI, SalesUtil.getString("QuotePrintGenerator.TermsIsDamanged"));
			}
		} else {
			super.addCustomInfo(writer, document);
		}
	}
	
	/**
	 * Recomputes one item's extended price and tax from quantity, unit price, discount percent and
	 * tax rate percent, rounding half-up to cents at each step. For example, quantity 3, price
	 * 10.00, discount 10 and tax rate 5 give sub 30.00, discount 3.00, net 27.00 and tax 1.35. All
	 * four inputs are expected to be set.
	 */
	private void countQuoteItemVO(QuoteItemVO item) {
    		// quantity
    		BigDecimal arQuantity = item.getQuoteQuantity();
    		
    		// price
    		BigDecimal arPrice = item.getPricePerUnit();
    		
    		// discount
    		BigDecimal arDiscount = item.getDiscount().movePointLeft(2);
    
    		BigDecimal arTaxRate = item.getTaxRate().movePointLeft(2);
    		
    		// Rounding the gross amount before the discount is taken keeps each line's figures in
    		// whole cents, so the sums in countQuoteVO stay in cents.
    		BigDecimal sub = arQuantity.multiply(arPrice).setScale(2,BigDecimal.ROUND_HALF_UP);
    		BigDecimal disc = sub.multiply(arDiscount).setScale(2,BigDecimal.ROUND_HALF_UP);
    		BigDecimal net = sub.subtract(disc);
    		BigDecimal tax = net.multiply(arTaxRate).setScale(2,BigDecimal.ROUND_HALF_UP);
    		
    		item.setAccountReceivableTax(tax);
    		item.setExtendPrice(net);
	}
	
    	/**
    	 * Sums the recomputed items into subtotal, tax and grand total, where grand total is net
    	 * plus tax and freight is not included. With no items all three become zero.
    	 */
    	private void countQuoteVO(QuoteVO vo) {
    		BigDecimal net = BigDecimal.ZERO;
    		BigDecimal tax = BigDecimal.ZERO;
    		BigDecimal total = BigDecimal.ZERO;
    		if (vo.getQuoteItems() != null && vo.getQuoteItems().size() > 0) {
    			Iterator iter = vo.getQuoteItems().iterator();
    			while (iter.hasNext()) {
    				QuoteItemVO item = (QuoteItemVO) iter.next();
    				countQuoteItemVO(item);
    				net = net.add(item.getExtendPrice());
    				tax = tax.add(item.getAccountReceivableTax());
    			}
    		}
    		total = net.add(tax);
    		vo.setTotalTax(tax);
    		vo.setGrantTotal(total);
    		vo.setSubTotal(net);
    	}
	
	/**
	 * The company-use flag follows the margin option. Without a pane it is false.
	 */
	protected boolean isCompanyUseOnly() {
		if (null != quoteSettingPane) {
			return quoteSettingPane.txtPrintMargin.getValue();
		}
		return false;
	}
	
	/**
	 * Writes the quote to one sheet named after the quote number. The layout is: logo, a
	 * company-use banner or company address, bill-to and ship-to blocks from row 7, a header
	 * block, an incoterm row at 16, item titles at 17, item rows, then totals in columns 8 to 10.
	 */
	public void addXLSData(WritableWorkbook workbook) throws Exception {
    		WritableSheet sheet = workbook.createSheet(vo.getQuoteNumber(), 0);
    		int[] width = {5,11,5,20,20,10,10,10,6,10,10,10,10}; 
    		for (int i = 0; i < width.length; i++) {
    			sheet.setColumnView(i, width[i]);
    		}
    		addXLSLogo(sheet, 0, 0, 2, 8);
    		Label cell = null;
    		if (null != quoteSettingPane && quoteSettingPane.txtPrintMargin.getValue()) {
    			// The banner spans columns 0 to 11 of row 0, which is why the header block below
    			// moves down one row and right one column when margin printing is on.
    			sheet.mergeCells(0, 0, 11, 0);
    			cell = new Label(0, 0, AccountingUtil.getString("ARInvoicePrintGenerator.FORCOMPANYUSEONLY"), getFontBoldCenter14());
        		sheet.addCell(cell);
    		} else if (null != PrintPageEvents.getCustomerVendorAddressInfoVO()){
    			// The company address comes from a static value on PrintPageEvents, and is printed
    			// only when it is set.
    			printAddressInfo(sheet, 0, 0, PrintPageEvents.getCustomerVendorAddressInfoVO());
    		}
    		
    		addXLSCell(sheet, 0, 7, WareHouseUtil.getString("ShipperUIAddressPane.TO") + "  " + vo.getBillToId(), getFontBoldBlack10());
    		sheet.mergeCells(0, 7, 3, 7);
    		addXLSCell(sheet, 4, 7, WareHouseUtil.getString("ShipperUIAddressPane.TitleShip") + "  " + vo.getShipToId(), getFontBoldBlack10());
    		sheet.mergeCells(4, 7, 7, 7);
    		if (null != vo.getBillToAddressInfo()) {
    			printAddressInfo(sheet, 0, 8, vo.getBillToAddressInfo());
    		}
    		if (null != vo.getShipToAddressInfo()) {
    			printAddressInfo(sheet, 4, 8, vo.getShipToAddressInfo());
    		}
    		// The header block starts at column 7, row 0, or at column 8, row 1 under the banner.
    		// Each value merges across the three columns to the right of its label.
    		int headRow = 0;
    		int headColumn = 0;
    		if (null != quoteSettingPane && quoteSettingPane.txtPrintMargin.getValue()) {
    			headRow = 1;
    			headColumn = 8;
    		} else {
    			headRow = 0;
    			headColumn = 7;
    		}
        	cell = new Label(headColumn, headRow, SalesUtil.getString("QuoteUIGeneralPane.QuoteDate"), getFontBorder8());
        	sheet.addCell(cell);
        	cell = new Label(headColumn + 1, headRow, ClientUtil.getDateLocalString(this.vo.getQuoteDate()), getFontBoldBorderCenter8());
        	sheet.mergeCells(headColumn + 1, headRow, headColumn + 3, headRow);
        	sheet.addCell(cell);
        	headRow++;
    		
    		cell = new Label(headColumn, headRow, SalesUtil.getString("QuoteUIGeneralPane.Quote"), getFontBorder8());
        	sheet.addCell(cell);
        	cell = new Label(headColumn + 1, headRow, vo.getQuoteNumber(), getFontBoldBorderCenter8());
        	sheet.mergeCells(headColumn + 1, headRow, headColumn + 3, headRow);
        	sheet.addCell(cell);
        	headRow++;
        	
        	cell = new Label(headColumn, headRow, SalesUtil.getString("QuoteUIGeneralPane.Validthru"), getFontBorder8());
        	sheet.addCell(cell);
        	cell = new Label(headColumn + 1, headRow, ClientUtil.getDateLocalString(vo.getValidThru()), getFontBoldBorderCenter8());
        	sheet.mergeCells(headColumn + 1, headRow, headColumn + 3, headRow);
        	sheet.addCell(cell);
        	headRow++;
        	
        	cell = new Label(headColumn, headRow, SalesUtil.getString("QuoteUIGeneralPane.Currency"), getFontBorder8());
        	sheet.addCell(cell);
        	cell = new Label(headColumn + 1, headRow, vo.getCurrency(), getFontBoldBorderCenter8());
        	sheet.mergeCells(headColumn + 1, headRow, headColumn + 3, headRow);
        	sheet.addCell(cell);
        	headRow++;
        	
        	cell = new Label(headColumn, headRow, SalesUtil.getString("QuoteUIGeneralPane.Terms"), getFontBorder8());
        	sheet.addCell(cell);
        	cell = new Label(headColumn + 1, headRow, vo.getTerms(), getFontBoldBorderCenter8());
        	sheet.mergeCells(headColumn + 1, headRow, headColumn + 3, headRow);
        	sheet.addCell(cell);
 
    //incoterm information
		sheet.setRowView(15, 60);
		cell = new Label(0, 16, SalesUtil.getString("QuoteUIGeneralPane.Incoterm") + " " + vo.getIncoterm(), getFontCourierBorder10());
		sheet.mergeCells(0, 16, 2, 16);
		sheet.addCell(cell);

		cell = new Label(3, 16,  SalesUtil.getString("QuoteUIGeneralPane.IncotermPlacePort") + "  " + vo.getIncotermPlacePort(), getFontCourierBorder10());
		sheet.mergeCells(3, 16, 4, 16);
		sheet.addCell(cell);

		cell = new Label(5, 16,  SalesUtil.getString("QuoteUIGeneralPane.Carrier") + "  " + vo.getCarrier(), getFontCourierBorder10());
		sheet.mergeCells(5, 16, 7, 16);
		sheet.addCell(cell);
    		
        		int row = 17;
        		// The description spans columns 3 and 4 on every item row, starting with the title
        		// row.
        		sheet.mergeCells(3, row, 4, row);
    		String[] titles = new String[]{SalesUtil.getString("SalesOrderPrintGenerator.Item"), SalesUtil.getString("SalesOrderPrintGenerator.Part"), SalesUtil.getString("SalesOrderPrintGenerator.Rev"),SalesUtil.getString("SalesOrderPrintGenerator.Description"), SalesUtil.getString("SalesOrderPrintGenerator.ShipDate"), SalesUtil.getString("SalesOrderPrintGenerator.QtyOrdered"), SalesUtil.getString("QuotePrintGenerator.ListPrice"), SalesUtil.getString("SalesOrderPrintGenerator.Disc"),SalesUtil.getString("QuotePrintGenerator.NetPrice"),SalesUtil.getString("SalesOrderPrintGenerator.EXTENDED")};
        	for (int i = 0; i < titles.length; i++) {
        		// Titles after description are shifted one column right to skip the merged column
        		// 4. Ten titles fill columns 0 to 10, so ship date lands in 5 and extended price
        		// in 10.
        		addXLSCell(sheet, i > 3 ? i + 1 : i, row, titles[i], getFontBoldBorderCenterWrap10());
        	}
        	if (null != quoteSettingPane && quoteSettingPane.txtPrintMargin.getValue()) {
        		// The margin pair goes to columns 11 and 12, right after extended price.
        		addXLSCell(sheet, titles.length + 1, row, SalesUtil.getString("QuotePrintGenerator.Margin"), getFontBoldBorderCenterWrap10());
        		addXLSCell(sheet, titles.length + 2, row, SalesUtil.getString("QuotePrintGenerator.MarginPercent"), getFontBoldBorderCenterWrap10());
        	}
        	if (null != quoteSettingPane && quoteSettingPane.txtPrintWeight.getValue()) {
        		// Weight and volume go to columns 11 and 12, or to 13 and 14 when margin takes 11
        		// and 12. printItem uses the same columns.
        		int weightColumn = 11;
        		if (null != quoteSettingPane && quoteSettingPane.txtPrintMargin.getValue()) {
        			weightColumn = titles.length + 3;
        		}
        		addXLSCell(sheet, weightColumn, row, SalesUtil.getString("QuotePrintGenerator.WEIGHT"), getFontBoldBorderCenterWrap10());
        		addXLSCell(sheet, weightColumn + 1, row, SalesUtil.getString("QuotePrintGenerator.VOLUME"), getFontBoldBorderCenterWrap10());
        	}
        	row++;
    		if (vo.getQuoteItems() == null || vo.getQuoteItems().isEmpty()) {
    		} else {
    			Iterator it = vo.getQuoteItems().iterator();
    			while (it.hasNext()) {
    				QuoteItemVO item = (QuoteItemVO)it.next();
    				// printItem returns the last row it wrote, including any comment or
    				// manufacturer lines, so the increment moves to the next free row.
    				row = printItem(sheet, item, row);
    				row++;
    			}
    		}
		
		// Leaves one blank row between the items and the totals.
		row++;
		
		// Totals use a merged label in columns 8 and 9 and the amount in column 10, under the
		// extended price column.
		addXLSCell(sheet, 8, row, WareHouseUtil.getString("ReceiverPrintGenerator.SUBTOTAL"), getFontBoldRight10());
		sheet.mergeCells(8, row, 9, row);
		addXLSCell(sheet, 10, row, vo.getSubTotal(), fontCurrency10);
		row++;
		
		if (BigDecimal.ZERO.compareTo(vo.getTotalTax()) != 0) {
			addXLSCell(sheet, 8, row, WareHouseUtil.getString("ReceiverPrintGenerator.TAX"), getFontBoldRight10());
			sheet.mergeCells(8, row, 9, row);
			addXLSCell(sheet, 10, row, vo.getTotalTax(), fontCurrency10);
			row++;
		}
		
		// Unlike the PDF, the sheet shows freight whenever it is non-zero, even if init recomputed
		// the totals.
		if (BigDecimal.ZERO.compareTo(vo.getTotalFreight()) != 0) {
			addXLSCell(sheet, 8, row, WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT"), getFontBoldRight10());
			sheet.mergeCells(8, row, 9, row);
			addXLSCell(sheet, 10, row, vo.getTotalFreight(), fontCurrency10);
			row++;
		}
		
		addXLSCell(sheet, 8, row, WareHouseUtil.getString("ReceiverPrintGenerator.GRANDTOTAL") + "(" + vo.getCurrency() + "): ", getFontBoldRight10());
		sheet.mergeCells(8, row, 9, row);
		addXLSCell(sheet, 10, row, vo.getGrantTotal(), fontCurrency10);
	}
	
	/**
	 * The bar code encodes the quote number.
	 */
	protected PrintBarCodeOption getPrintBarCodeOption() {
		return new PrintBarCodeOption(vo.getQuoteNumber());
	}
	
	/**
	 * Currency cell formats for the quote's currency, set in init: size 8 for item prices and size
	 * 10 for totals.
	 */
	private WritableCellFormat fontCurrency;
	private WritableCellFormat fontCurrency10;
	
	/**
	 * Writes one item's main row, then any comment, private note and manufacturer lines below it.
	 * Each extra line merges from column 0 to commentsColumn, so it spans the columns in use.
	 * Returns the last row written.
	 */
	private int printItem(WritableSheet sheet, QuoteItemVO item, int row) throws Exception {
		sheet.mergeCells(3, row, 4, row);
		addXLSCell(sheet, 0, row,item.getPk().getQuoteItemNumber(), getFontBoldBorder8());
		addXLSCell(sheet, 1, row,item.getPartNumber(), getFontBoldBorderCenter8());
		addXLSCell(sheet, 2, row,item.getRevision(), getFontBoldBorderCenter8());
		addXLSCell(sheet, 3, row,item.getDescription(), getFontBoldBorderWrap8());
		BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
		addXLSCell(sheet, 5, row,item.getDelivery(), getFontBoldBorderCenter8());
		addXLSCell(sheet, 6, row,ClientUtil.getNumberStringWithTwoDigits(item.getQuoteQuantity()) + " " + item.getUnit(), getFontBoldBorderRight8());
		addXLSCell(sheet, 7, row,item.getPricePerUnit(), fontCurrency);
		addXLSCell(sheet, 8,row,ClientUtil.getNumberStringWithTwoDigits(item.getDiscount()), getFontBoldBorderRight8());
		RealPrice realPrice = new RealPrice(item.getPricePerUnit(), item.getDiscount());
		addXLSCell(sheet, 9,row,realPrice.getValue(), fontCurrency);
		addXLSCell(sheet, 10,row,item.getExtendPrice(), fontCurrency);
		// The merge width starts at extended price (10) and widens to 12 for margin, or to 12 or
		// 14 when weight columns are printed, matching the header layout.
		int commentsColumn = 10;
		if (null != quoteSettingPane && quoteSettingPane.txtPrintMargin.getValue()) {
			// These cells print the quote-level margin and margin percent on each item row.
			addXLSCell(sheet, 11,row,vo.getMargin(), fontCurrency);
			addXLSCell(sheet, 12,row,ClientUtil.getNumberStringWithTwoDigits(vo.getMarginPercent()) + "%", getFontBoldBorderRight8());
			commentsColumn = 12;
		}
		if (null != quoteSettingPane && quoteSettingPane.txtPrintWeight.getValue()) {
			BB2WeightInfoResult result = weights.get(part);
			// Missing weight or volume prints as 0, and the unit is left blank when the part had
			// no lookup result.
			BigDecimal weight = BigDecimal.ZERO;
			BigDecimal volume = BigDecimal.ZERO;
			if (null != result) {
				weight = null == result.getWeight() ? weight : result.getWeight();
				volume = null == result.getVolume() ? volume : result.getVolume();
			}
			
			int weightColumn = 11;
			commentsColumn = 12;
			if (null != quoteSettingPane && quoteSettingPane.txtPrintMargin.getValue()) {
				weightColumn = 13;
				commentsColumn = 14;
			}
			addXLSCell(sheet, weightColumn,row,weight + " " + (null == result ? "" : result.getWeightUnit()), getFontBoldBorderRight8());
			addXLSCell(sheet, weightColumn + 1,row,volume + " " + (null == result ? "" : result.getVolumeUnit()), getFontBoldBorderRight8());
		}   
		if (null != quoteSettingPane && quoteSettingPane.txtPrintComments.getValue() && !ClientUtil.isNullObject(item.getQuoteItemComments())) {
			row++;
			addXLSCell(sheet, 0, row, "(" + SalesUtil.getString("QuotePrintGenerator.ItemComments", item.getQuoteItemComments()) + ")", getFontCourierBorderWrap8());
			sheet.mergeCells(0, row, commentsColumn, row);
		}
		if (null != quoteSettingPane && quoteSettingPane.txtPrintPrivateNotes.getValue() && !ClientUtil.isNullObject(item.getQuoteItemPrivateNotes())) {
			row++;
			addXLSCell(sheet, 0, row, "("+PurchasingUtil.getString("RfqPrintGenerator.ItemPrivateNotes") + "  " + item.getQuoteItemPrivateNotes()+")", getFontCourierBorderWrap8());
			sheet.mergeCells(0, row, commentsColumn, row);
		}
		if (null != quoteSettingPane && quoteSettingPane.txtPrintMFG.getValue()) {
			Set<QuoteItemManufacturerVO> set = item.getQuoteItemManufacturer();
			// Each manufacturer gets its own line, followed by its part number line when MPN is
			// selected. The earlier return gives the same row as the final return.
			if (null != set && !set.isEmpty()) {
				Iterator<QuoteItemManufacturerVO> it = set.iterator();
				while (it.hasNext()) {
					QuoteItemManufacturerVO itemMfg = it.next();
					row++;
					addXLSCell(sheet, 0, row, "(" + EngineeringUtil.getString("PartManufacturerEditUI.MfrName")+ "  " + itemMfg.getManufacturerName()+ ")", getFontCourierBorderWrap8());
					sheet.mergeCells(0, row, commentsColumn, row);
					if (quoteSettingPane.txtPrintMPN.isSelected()) {
						row++;
						addXLSCell(sheet, 0, row, "(" + EngineeringUtil.getString("PartManufacturerEditUI.MfrPart")+ "  " + itemMfg.getManufacturerPartNumber()+ ")", getFontCourierBorderWrap8());
						sheet.mergeCells(0, row, commentsColumn, row);
					}
				}
				return row;
			}
		}
		return row;
	}


}
