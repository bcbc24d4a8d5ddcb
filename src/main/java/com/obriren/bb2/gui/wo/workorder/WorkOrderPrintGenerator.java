/*
 * Builds the PDF and spreadsheet printouts of one work order on top of TemplateGenerator. The
 * order comes from the settings pane's data, and the pane's yes/no combo boxes are read again each
 * time a section is built. The PDF path fills the header, address and incoterm rows from the
 * order. It lays out the items through a HyperElementTable turned into an iText table, with a
 * table event that strikes through cancelled rows and a page event that marks a cancelled order's
 * header. When on-hand columns are requested, installTableData first fetches inventory for each
 * distinct part into onhandMap, and a DataBox listener copies those figures onto each row element
 * as it is added.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartInventoryResult;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.CancelldOrderTableEvent;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintBarCodeOption;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintItemOption;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.renderer.OnDemandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnOrderRenderer;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Vector;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

public class WorkOrderPrintGenerator extends TemplateGenerator{
	private WorkOrderPrintSettingPane parent = null;
	private WorkOrderVO vo = null;
	/**
	 * Filled by the table's installTableData before rows are added and read by the elementAdded
	 * listener. Both the PDF table and the table built in addXLSData come from createTable on this
	 * generator, so they share this map, and each install clears it first.
	 */
	private HashMap<BB2Part, BB2PartInventoryResult> onhandMap = new HashMap<BB2Part, BB2PartInventoryResult>();
	private boolean showOnHand = false;
	private HyperElementTable table = null;
	
	/**
	 * The order is taken from the pane's data once, here. A later change to the pane's data does
	 * not reach this generator, so the pane must hold the resolved order before construction.
	 */
	public WorkOrderPrintGenerator(WorkOrderPrintSettingPane parent, boolean showOnHand){
		this.parent = parent;
		this.showOnHand = showOnHand;
		this.vo = (WorkOrderVO)parent.getData();
		// The PDF table is built once and reused by addItemTable. addXLSData builds its own table.
		table = createTable();
	}
	
	protected boolean shouldRotate() {
		return true;
	}

	protected String getHeadTableTitle() {
		// Spaces are inserted only for English, and other locales join the parts directly. For an
		// English order the result is the ID label, a space, the number, two spaces, the
		// change-order label, a space and the change-order text.
		boolean en = (ClientContext.getLocale() == ClientConst.ENGLISH);
		return WorkOrderUtil.getString("WorkOrderUIGeneralPane.WOID") + (en ? " " : "") + 
				vo.getWorkOrderNumber() + (en ? "  " : "") + PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder") + (en ? " " : "") + 
				StringUtil.getChangeOrder(vo.getChangeOrder());
	}
	
	protected PrintBarCodeOption getPrintBarCodeOption(){
		return new PrintBarCodeOption(vo.getWorkOrderNumber());
	}
	
	protected boolean isPrintCO(){
		return true;
	}

	/**
	 * Returns alternating label/value entries, eight pairs in fixed order, so each label is
	 * directly followed by its value.
	 */
	protected ArrayList<String> getHeardTableData() {
		ArrayList<String> result = new ArrayList<String>();
		
		result.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.WODate"));
		result.add(ClientUtil.getDateLocalString(vo.getEntered()));
		
		result.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.WOStatus"));
		result.add(StatusTextField.getShowingText(vo.getStatus()));
		
		result.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Contact"));
		result.add(vo.getContact());
		
		result.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Originator"));
		result.add(vo.getOriginator());
		
		result.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Requester"));
		result.add(vo.getRequestor());
		
		result.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Project"));
		result.add(vo.getProject());
		
		result.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Terms"));
		result.add(vo.getTerms());
		
		result.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Currency"));
		result.add(vo.getCurrency());
		
		return result;
	}

	protected void addItemTable(Document document) throws Exception {
		// With no items at all, no item table is added to the PDF.
		if (null == vo.getWorkOrderItem() || vo.getWorkOrderItem().isEmpty())
			return;
		Vector<WorkOrderItemVO> items = new Vector<WorkOrderItemVO>();
		Iterator it = vo.getWorkOrderItem().iterator();
		WorkOrderItemVO item = null;
		while(it.hasNext()){
			item = (WorkOrderItemVO)it.next();
			// Closed items are printed only when the print-completed option is set. Every other
			// status, cancelled included, is kept so that cancelled rows can be struck through.
			if ("CLOSED".equalsIgnoreCase(item.getStatus())){
				if (parent.txtPrintCompletedItems.getValue()){
					items.add(item);
				}
			}else{
				items.add(item);
			}
		}
		// If every item was closed and closed items are excluded, the table is skipped entirely.
		if (items.isEmpty())
			return;
		table.installTableData(items);
		ItextTableBuilder builder = new ItextTableBuilder(document,table);
		// Each option turns on an extra row under an item for the named client property when its
		// combo box says yes.
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		//Add comments and private notes optional
		option.add(new PrintItemOption(parent.txtPrintComments.getValue(),
				PurchasingUtil.getString("RTVPrintGenerator.ItemComments"), "bb2.workOrderItemComments"));
		option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(),
				PurchasingUtil.getString("RTVPrintGenerator.ItemPrivateNotes"), "bb2.workOrderItemPrivateNotes"));
		builder.setPrintOption(option);
		PdfPTable itemsTable = builder.getItextTable();
		//add strike through for cancelled item
		itemsTable.setTableEvent(new CancelldOrderTableEvent(){
			@Override
			public ArrayList<Integer> getStrikeList(){
				ArrayList<Integer> strikeList = new ArrayList<Integer>();
				// The row count must follow the builder's layout exactly: one row per printed
				// item, one more for a non-empty ship-via, and one each for non-empty comments or
				// private notes when those options are on. For example, if the first item has a
				// ship-via and a printed comment, it takes rows 2 to 4 and the next item starts at
				// 5.
				int rowNumber = 2;//1th row is title ,2th row is Column Name
				Iterator it = vo.getWorkOrderItem().iterator();
				WorkOrderItemVO itemVO = null;
				while (it.hasNext()) {
					itemVO = (WorkOrderItemVO) it.next();
					// closed items left out of the table take no rows
					if ("CLOSED".equalsIgnoreCase(itemVO.getStatus()) && !parent.txtPrintCompletedItems.getValue())
						continue;
					// Only an exact, case-sensitive CANCELLED status adds the current row to the
					// strike list.
					if (itemVO.getStatus().equals("CANCELLED"))
						strikeList.add(new Integer(rowNumber));
					rowNumber++;
					if ((null != itemVO.getShipVia()) && !"".equals(itemVO.getShipVia()) )
						rowNumber++;
					if ((null != itemVO.getWorkOrderItemComments()) && !"".equals(itemVO.getWorkOrderItemComments()) &&
							parent.txtPrintComments.getValue())
						rowNumber++;
					if ((null != itemVO.getWorkOrderItemPrivateNotes()) && !"".equals(itemVO.getWorkOrderItemPrivateNotes()) &&
							parent.txtPrintPrivateNotes.getValue())
						rowNumber++;
				}
				return strikeList;
			}
		});
		itemsTable.setSpacingBefore(10f);
		
		//create table width array
		if (this.showOnHand){
			itemsTable.setWidths(new int[] { 6, 12, 5, 29, 9, 9, 9, 10, 12, 6, 10, 10, 10});
		}else{
			itemsTable.setWidths(new int[] { 6, 12, 5, 35, 8, 8, 5,10, 10, 10});
		}
		
		
		document.add(itemsTable);
	}
	
	
	/**
	 * Returns the vendor title and ID, the ship-to title and ID, then the vendor address and the
	 * ship-to address, in that order.
	 */
	protected ArrayList<Object> getAddressTableData() {
		ArrayList<Object> result = new ArrayList<Object>();
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleVendor"));
		result.add(vo.getVendorId());
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleShipTo"));
		result.add(vo.getShipToId());
		
		// The address is looked up in the language chosen in the pane. When the lookup returns
		// null, the address stored on the order is used instead.
		CustomerVendorAddressInfoVO info = CVAddressActionManager.getCustomerVendorAddressInfoVO(
				vo.getVendorId(), parent.txtLanguage.getSelectedItem().toString());
		if (info != null) {
			result.add(info);
		} else {
			result.add(vo.getVendorAddressInfo());
		}
		
		// When the ship-to ID equals the vendor ID, the vendor lookup result is reused and no
		// second lookup is made.
		if (vo.getVendorId().equals(vo.getShipToId())) {
			if (info != null) {
				result.add(info);
			} else {
				result.add(vo.getShipToAddressInfo());
			}
		} else {
			info = CVAddressActionManager.getCustomerVendorAddressInfoVO(
					vo.getShipToId(), parent.txtLanguage.getSelectedItem().toString());
			if (info != null) {
				result.add(info);
			} else {
				result.add(vo.getShipToAddressInfo());
			}
		}
		return result;
	}

	@Override
	protected ArrayList<String> getIncotermInfo() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Incoterm"));
		list.add("");
		list.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.IncotermPlacePort"));
		list.add("");
		list.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.ShipVia"));
		list.add(vo.getShipVia());
		list.add(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Carrier"));
		list.add("");
		return list;
	}
	
	@Override
	protected void addDescription(Document document) throws Exception {
		Paragraph p1 = new Paragraph();
		// Order comments and private notes each get their own paragraph, only when their option is
		// on and the text is not empty.
		if (parent.txtPrintComments.getValue() && !vo.getWorkOrderComments().equalsIgnoreCase("")){
			p1.add(getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Comments")+
					vo.getWorkOrderComments(),PrintConstant.TITLE_FONT ));
			p1.setSpacingBefore(8f);
			document.add(p1);
		}
		if (parent.txtPrintPrivateNotes.getValue() && !vo.getWorkOrderPrivateNotes().equalsIgnoreCase("")){
			p1 = new Paragraph();
			p1.add(getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Notes")+
					vo.getWorkOrderPrivateNotes(),PrintConstant.TITLE_FONT ));
			p1.setSpacingBefore(8f);
			document.add(p1);
		}
		// The boilerplate flag is passed through, and addBp decides what to print. Change-order
		// comments come last, only when that option is on and the comments are present.
		addBp(document,parent.txtPrintBoilerplate.getValue(),vo.getBoilerplates());
		if (parent.txtPrintCO.getValue() && !ClientUtil.isNullObject(vo.getCoComments())){
			document.add(new Paragraph(getLabelAndText(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder"), vo.getCoComments())));
		}
	}

	@Override
	protected PdfPageEventHelper getPageEvent() {
		// The title, rotation, change-order and barcode settings come from this generator's
		// overrides, so the page header matches the head table.
		PrintPageEvents event = new PrintPageEvents(this.getHeadTableTitle(), this.shouldRotate(), this.isPrintCO(), true, true, this.getPrintBarCodeOption()){
			public void onEndPage(PdfWriter writer, Document document) {
				// The base page decoration is drawn first, and the red line is then drawn on top
				// of it.
				super.onEndPage(writer, document);
				PdfContentByte cb = writer.getDirectContent();
				// Draw a red line through the header of a cancelled order
                if (vo.getStatus().equals("CANCELLED")) {
                	// The line is placed at fixed offsets from the page's right edge and top, 15
                	// units further left for English. For example, with document.right() at 800 in
                	// English, x is 580 and the line runs from 580 to 635 at page height minus 38.
                	float x = document.right() - 205;
                	float y = (document.getPageSize().height()) - 46;
                	if (parent.txtLanguage.getSelectedItem().toString().equals("en")) {
                		x = x - 15;
                	}
					cb.moveTo(x, y + 8);
					cb.setColorStroke(Color.red);
					cb.lineTo(x + 55, y + 8);
					cb.stroke();
                }
			}			
		};
		return event;
	}

	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		int row = 0;
		WritableSheet sheet = workbook.createSheet(vo.getWorkOrderNumber(), 0);
		HyperElementTable table = createTable();
		table.installTableData(vo.getWorkOrderItem());
		int[] width = new int[] { 5, 11,20,20,20, 10, 10, 10, 10, 10};
		for (int i = 0; i < width.length; i++) {
			sheet.setColumnView(i, width[i]);
		}
		//column count = original column count -1
		int maxColumn = table.getColumnCount() - 1;
		// printBasicXlsData returns the next free row. The increments after it and after the item
		// table leave one blank row between sections.
		row = printBasicXlsData(sheet,maxColumn);
		row++;
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		//Add comments and private notes optional
		option.add(new PrintItemOption(parent.txtPrintComments.getValue(),
				PurchasingUtil.getString("RTVPrintGenerator.ItemComments"), "bb2.workOrderItemComments"));
		option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(),
				PurchasingUtil.getString("RTVPrintGenerator.ItemPrivateNotes"), "bb2.workOrderItemPrivateNotes"));
		row = XlsPrintUtil.addTableToSheet(sheet, 0, row, table, true,
				this, option);
		row++;
		// Totals are written below the items, with the same column span as the basic data.
		row = printTotal(sheet, row, maxColumn, vo.getSubTotal(), vo.getTotalTax(),
				vo.getTotalFreight(), vo.getGrantTotal(), vo.getCurrency());
		
	}
	
	/**
	 * Builds the item table, overriding installTableData so that, with on-hand columns shown,
	 * inventory is fetched before any rows exist.
	 */
	private HyperElementTable createTable(){
		HyperElementTable table = new HyperElementTable() {
			public void installTableData(Object data) {
				if (WorkOrderPrintGenerator.this.showOnHand){
					onhandMap.clear();
					if (!ClientUtil.isNullObject(data)) {
						// A set is used so that each distinct part, as BB2Part equality defines
						// it, is requested only once even when several items share it.
						HashSet<BB2Part> list = new HashSet<BB2Part>();
						for (Object o : (Vector<Object>)data) {
							WorkOrderItemVO item = (WorkOrderItemVO)o;
							BB2Part part = new BB2Part(item.getPartNumber(),
									item.getPartType(), item.getPartFrom());
							list.add(part);
						}
						try {
							Collection result = WarehouseServerActionManager.getInstance()
									.findBB2PartInventoryResults(list);
							if (!ClientUtil.isNullObject(result)) {
								for (Object o : result) {
									BB2PartInventoryResult item = (BB2PartInventoryResult)o;
									onhandMap.put(item.getPart(), item);
								}
							}
						} catch (ServerActionException e) {
							ClientUtil.showException(this, e);
						}
					}
				}
				// This call must come after onhandMap is filled, because adding rows fires
				// elementAdded, which reads the map.
				super.installTableData(data);
			}
		};
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.workOrderItemNumber",
				WorkOrderUtil.getString("WorkOrderUIGeneralPane.Items"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partNumber",
				WorkOrderUtil.getString("WorkOrderItemsTable.PartID"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.revision",
				WorkOrderUtil.getString("WorkOrderItemsTable.Rev"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.description",
				WorkOrderUtil.getString("WorkOrderItemsTable.Description"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.quantity",
				WorkOrderUtil.getString("WorkOrderItemsTable.Qty"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.quantityAsm",
				WorkOrderUtil.getString("WorkOrderItemsTable.QtyAsm"), false, new RightRenderer()));
		// The three on-hand columns sit between the quantity columns and unit. Their position must
		// match the width arrays in addItemTable.
		if (this.showOnHand){
			attributes.add(HyperElementTable.createClientProperty("onHand",
					BB2Translator.getString("OnHand"), false, new OnHandRenderer()));
			attributes.add(HyperElementTable.createClientProperty("onOrder",
					BB2Translator.getString("OnOrder"), false, new OnOrderRenderer()));
			attributes.add(HyperElementTable.createClientProperty("onDemand",
					BB2Translator.getString("OnDemand"), false, new OnDemandRenderer()));
			//add databox listener to set client property
			table.getDataBox().addDataBoxListener(new DataBoxAdapter(){
				public void elementAdded(DataBoxEvent event) {
					// Builds a fresh BB2Part from the item, so the lookup depends on it equalling
					// the part key returned by the server. Items without a result get no on-hand
					// properties and show empty cells.
					WorkOrderItemVO item = (WorkOrderItemVO)event.getElement().getUserObject();
					BB2Part part = new BB2Part(item.getPartNumber(),
							item.getPartType(), item.getPartFrom());
					BB2PartInventoryResult result = onhandMap.get(part);
					if (result != null) {
						event.getElement().putClientProperty("onHand", result.getOnhand());
						event.getElement().putClientProperty("onOrder", result.getOnOrderQty());
						event.getElement().putClientProperty("onDemand", result.getOnDemandQty());
					}
				}
			});
		}
		attributes.add(HyperElementTable.createClientProperty("bb2.unit",
				WorkOrderUtil.getString("WorkOrderItemsTable.Unit"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.startDate",
				WorkOrderUtil.getString("WorkOrderItemsTable.StartDate"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.dateRequired",
				WorkOrderUtil.getString("WorkOrderItemsTable.DateReq"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.status",
				WorkOrderUtil.getString("WorkOrderItemsTable.Status"), false, new StatusRenderer()));	
		// The order of the registered attributes is the column order for both the PDF and the
		// spreadsheet.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		return table;
	}
}
