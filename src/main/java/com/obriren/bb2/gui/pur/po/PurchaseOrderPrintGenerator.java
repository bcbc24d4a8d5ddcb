/*
 * Builds the printed purchase order as a landscape PDF and as an Excel sheet, using one order
 * value object and the print options read from the settings pane. The constructor picks the order
 * and loads the PO terms and conditions once. The overridden TemplateGenerator hooks then supply
 * the title, header pairs, addresses, incoterm data, item and totals tables, closing text, page
 * events and terms pages. addItemTable changes the shared order: it replaces the item set with the
 * filtered items and, when completed items are hidden, rewrites quantities and totals. The totals
 * table and addXLSData then read these changed values.
 */
package com.obriren.bb2.gui.pur.po;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.PartTraceableInfoResult;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.TermsConditionVO;
import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.trace.PartTraceablePrintGenerator;
import com.obriren.bb2.gui.print.CancelldOrderTableEvent;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintBarCodeOption;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintIncotermDescOption;
import com.obriren.bb2.gui.print.PrintItemOption;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusTextField;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

public class PurchaseOrderPrintGenerator extends TemplateGenerator {
	/**
	 * Settings pane whose check boxes and combo boxes decide every optional column, row and
	 * section printed here.
	 */
	private PurchaseOrderPrintSettingPane parent = null;
	/**
	 * Order being printed. addItemTable replaces its item set and may overwrite its totals, so
	 * addXLSData sees the filtered items only if addItemTable ran first.
	 */
	private PurchaseOrderVO vo = null;
	/**
	 * PO terms loaded in the constructor. It stays null when the server call throws, and then no
	 * summary or appended terms are printed.
	 */
	private TermsConditionVO termVo = null;
	/**
	 * Set only when printTermSummary is true, and handed to the page events so each page can carry
	 * the summary.
	 */
	private String termSummary = null;
	/**
	 * True only when the pane selects SUMMARY and the loaded terms have a non-empty summary. It
	 * also switches getMarinBottom to its larger margin.
	 */
	private boolean printTermSummary;
	
	/**
	 * Passes a null order so the other constructor takes the order from the pane's data.
	 */
	public PurchaseOrderPrintGenerator(PurchaseOrderPrintSettingPane parent) {
		this(null, parent);
	}
	
	/**
	 * With a null purchaseOrder the pane's data is cast to the order. A server failure while
	 * loading terms is shown to the user, and printing continues without terms.
	 */
	public PurchaseOrderPrintGenerator(PurchaseOrderVO purchaseOrder, PurchaseOrderPrintSettingPane parent) {
		this.parent = parent;
		if (purchaseOrder == null) {
			vo = (PurchaseOrderVO) parent.getData();
		} else {
			vo = purchaseOrder;
		}
		try {
			termVo = CompanySettingServerActionManager.getInstance().getTermsConditionsByOrderType("PO");
			// All three conditions must hold; a SUMMARY choice with no stored summary prints like
			// no terms at all.
			printTermSummary = "SUMMARY".equals(parent.txtPrintTerms.getSelectedItem()) && termVo != null && !ClientUtil.isNullObject(termVo.getSummary());
			if (printTermSummary) {
				termSummary = termVo.getSummary();
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	@Override
	protected void addItemTable(Document document) throws Exception {
		if (vo.getPurchaseOrderItem() != null && vo.getPurchaseOrderItem().size() > 0) {
			
			// A LinkedHashSet keeps the original item order while dropping any item equal to one
			// already added.
			LinkedHashSet<PurchaseOrderItemVO> items = new LinkedHashSet<PurchaseOrderItemVO>();
			Iterator it = vo.getPurchaseOrderItem().iterator();
			while (it.hasNext()) {
				PurchaseOrderItemVO item = (PurchaseOrderItemVO) it.next();
				// Closed items are printed only when the completed-items option is on; every other
				// status is always kept.
				if ("CLOSED".equalsIgnoreCase(item.getStatus())) {
					if(parent.txtPrintCompletedItems.getValue()){
						items.add(item);
					}
				} else {
					items.add(item);
				}
			}
			// Writing the filtered set back matters, because the strike-list walk and the totals
			// below read vo, not the local set.
			vo.setPurchaseOrderItem(items);
			if(!parent.txtPrintCompletedItems.getValue()){
				// With completed items hidden, each quantity becomes the open remainder and the
				// order totals are recomputed from those remainders.
				countPurchaseOrderVO(vo);
			}
			// Width share of the date column: 18 normally, 22 for the transit-time column, whose
			// cell combines the required date with the delay days.
			int deliveryDateWith = 0;
			HyperElementTable table = new HyperElementTable();
			ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
			attributes.add(HyperElementTable.createClientProperty("bb2.pk.PurchaseOrderItemNumber", PurchasingUtil.getString("PurchaseOrderPrintGenerator.Item"), false,
					new CenteredRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.partNumber", PurchasingUtil.getString("PurchaseOrderPrintGenerator.Part"), false,
					new CenteredRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.Revision", PurchasingUtil.getString("PurchaseOrderPrintGenerator.Rev"), false, new CenteredRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.Description", PurchasingUtil.getString("PurchaseOrderPrintGenerator.Description"), false));
			deliveryDateWith = 18;
			// The arrival date choice wins over the transit-time option; the transit time is used
			// only when the date type is not ARRIVAL DATE.
			if ("ARRIVAL DATE".equals(parent.txtPrintDateType.getSelectedItem())) {
				attributes.add(HyperElementTable.createClientProperty("bb2.ArriveDate", PurchasingUtil.getString("PurchaseOrderPrintGenerator.ArrivalDate"), false,
						new CenteredRenderer()));
			} else if(parent.txtPrintTransitTime.getValue()){
				deliveryDateWith = 22;
				attributes.add(HyperElementTable.createClientProperty(
						"bb2.Object:com.obriren.bb2.gui.base.DeliveryDate(java.util.Date,java.lang.Integer):DateRequired+DelayDays",
						PurchasingUtil.getString("PurchaseOrderPrintGenerator.ShipDate"), false, new CenteredRenderer()));
			} else {
				attributes.add(HyperElementTable.createClientProperty("bb2.dateRequired",
						PurchasingUtil.getString("PurchaseOrderPrintGenerator.ShipDate"), false, new CenteredRenderer()));
			}
			// Both branches read the same quantity-and-unit value; only the header changes, to net
			// quantity when remainders were computed above.
			if(!parent.txtPrintCompletedItems.getValue()){
				attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):QuantityOrdered+unit",
						SalesUtil.getString("SalesOrderPrintGenerator.NetQty"), false, new RightRenderer()));
			}else{
				attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):QuantityOrdered+unit", 
						PurchasingUtil.getString("PurchaseOrderPrintGenerator.QtyOrdered"), false, new RightRenderer()));
			}
			if (parent.cbPrintPurchaseUnitAndQty.getValue()) {
				attributes.add(HyperElementTable.createClientProperty("bb2.poUnit", 
				        PurchasingUtil.getString("PurchaseOrderItemsTable.PurchaseUnit"), false, new PurchaseUnitAndQtyRenderer()));
			}
			// The overall layout drops the list price and discount columns, leaving the real price
			// and line total as the only price columns.
			if (!parent.txtOverall.getValue()) {
				attributes.add(HyperElementTable.createClientProperty("bb2.CostPerUnit", PurchasingUtil.getString("PurchaseOrderPrintGenerator.ListPrice"), false,
						new ControlledDecimalRenderer()));
				attributes.add(HyperElementTable.createClientProperty("bb2.Discount", PurchasingUtil.getString("PurchaseOrderPrintGenerator.Disc"), false, new NumberRenderer()));
			}
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.Object:com.obriren.bb2.gui.base.RealPrice(java.math.BigDecimal,java.math.BigDecimal):CostPerUnit+Discount",
					PurchasingUtil.getString("PurchaseOrderPrintGenerator.RealPrice"), false, new RightRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.ApNet",
					PurchasingUtil.getString("PurchaseOrderPrintGenerator.SumPrice"), false));
			attributes.add(HyperElementTable.createClientProperty("bb2.PurchaseOrderItemManufacturer", "PurchaseOrderItemManufacturer", false));
			attributes.add(HyperElementTable.createClientProperty("bb2.ItemComments", PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemComments"), false));
			attributes.add(HyperElementTable.createClientProperty("bb2.ItemPrivateNotes", PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemPrivateNotes"), false));
			// Comments, private notes and manufacturers are registered but hidden, so they print
			// as no columns of their own; the print options below refer to the same keys.
			table.registerElementClassAttributes(BB2Node.class, attributes);
			table.setElementClass(BB2Node.class);
			table.getColumnByName("bb2.ItemComments").setVisible(false);
			table.getColumnByName("bb2.ItemPrivateNotes").setVisible(false);
			table.getColumnByName("bb2.PurchaseOrderItemManufacturer").setVisible(false);
			table.installTableData(items);
			// For the purchase-unit column the cell text comes from running the column's renderer
			// and reading the label, so the PDF shows what the renderer formats rather than the
			// raw value. All other cells use the builder's default.
			ItextTableBuilder builder = new ItextTableBuilder(document, table){
				@Override
				protected Object getValueAt(JTable table, int row, int column) {
					TableCellRenderer r = table.getCellRenderer(row, column);
					if (r instanceof PurchaseUnitAndQtyRenderer) {
					    PurchaseUnitAndQtyRenderer poUnitRenderer = (PurchaseUnitAndQtyRenderer) r;
			            JLabel l = (JLabel) poUnitRenderer.getTableCellRendererComponent(table, 
		                        table.getValueAt(row, column), false, false, row, column);
			            return l.getText();
			        } else {
			            return super.getValueAt(table, row, column);
			        }
				}
			};
			// Ship via is always enabled. Manufacturer rows follow the MFG option, with part
			// numbers added when MPN is selected. Comments and private notes follow their own
			// options.
			LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
			option.add(new PrintItemOption(true, PurchasingUtil.getString("PurchaseOrderPrintGenerator.shipVia"), "bb2.shipVia", false));
			option.add(new PrintItemOption(parent.txtPrintMFG.getValue(), parent.txtPrintMPN.isSelected(), "bb2.PurchaseOrderItemManufacturer", "manufacturerName", "ManufacturerPartNumber"));
			option.add(new PrintItemOption(parent.txtPrintComments.getValue(), PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemComments"), "bb2.ItemComments"));
			option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemPrivateNotes"), "bb2.ItemPrivateNotes"));
			builder.setPrintOption(option);
			PdfPTable itemsTable = builder.getItextTable();
			// The strike list gives the PDF row numbers of cancelled items. The walk must count
			// the same extra rows that the builder emits per item, or the lines land on the wrong
			// rows.
			itemsTable.setTableEvent(new CancelldOrderTableEvent(){
				@Override
				public ArrayList<Integer> getStrikeList() {
					ArrayList<Integer> strikeList = new ArrayList<Integer>();
					// walk the rendered rows; each item may span extra rows for ship via, comments, notes and manufacturers
					int rowNumber = 2;
					Iterator it = vo.getPurchaseOrderItem().iterator();
					PurchaseOrderItemVO itemVO = null;
					while (it.hasNext()) {
						itemVO = (PurchaseOrderItemVO) it.next();
						// Example: the first item is cancelled and has a ship via and a printed
						// comment, so row 2 is struck and the next item starts at 2+1+1+1 = 5.
						if (itemVO.getStatus().equals("CANCELLED")) {
							strikeList.add(new Integer(rowNumber));
						}
						rowNumber = rowNumber + 1;
						if (itemVO.getShipVia() != null && !"".equals(itemVO.getShipVia())) {
							rowNumber = rowNumber + 1;
						}
						if (itemVO.getItemComments() != null && !"".equals(itemVO.getItemComments()) && parent.txtPrintComments.getValue()) {
							rowNumber = rowNumber + 1;
						}
						if (itemVO.getItemPrivateNotes() != null && !"".equals(itemVO.getItemPrivateNotes()) && parent.txtPrintPrivateNotes.getValue()) {
							rowNumber = rowNumber + 1;
						}
						// Each manufacturer takes one row, and a second when MPN is selected; two
						// manufacturers with MPN add 4 rows.
						if(itemVO.getPurchaseOrderItemManufacturer() != null && !itemVO.getPurchaseOrderItemManufacturer().isEmpty() && parent.txtPrintMFG.getValue()){
							rowNumber = rowNumber + itemVO.getPurchaseOrderItemManufacturer().size();
							if (parent.txtPrintMPN.isSelected()) {
								rowNumber += itemVO.getPurchaseOrderItemManufacturer().size();
							}
						}
					}
					return strikeList;
				}
			});
			itemsTable.setSpacingBefore(10);
			// The number of width values must equal the number of visible columns: 8 for the
			// overall layout, plus 1 for the purchase unit, plus 2 for list price and discount
			// when not overall. That gives 8, 9, 10 or 11.
			if (parent.txtOverall.getValue()) {
				if (!parent.cbPrintPurchaseUnitAndQty.getValue()) {
					itemsTable.setWidths(new int[] { 8, 20, 7, 55, deliveryDateWith, 13, 15, 15 });
				} else {
					itemsTable.setWidths(new int[] { 8, 20, 7, 55, deliveryDateWith, 13, 15, 15, 15 });
				}
				
			} else {
				if (!parent.cbPrintPurchaseUnitAndQty.getValue()) {
					itemsTable.setWidths(new int[] { 8, 20, 7, 50, deliveryDateWith, 13, 15, 10, 15, 15 });
				} else {
					itemsTable.setWidths(new int[] { 8, 20, 7, 50, deliveryDateWith, 13, 15, 15, 10, 15, 15 });
				}
			}
			itemsTable.setSpacingBefore(10);
			document.add(itemsTable);
		}
		
		// Two columns at 30% of the page width, aligned right, with labels on the left and amounts
		// on the right.
		PdfPTable totalTable = new PdfPTable(2);
		totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
		totalTable.setWidthPercentage(30);
		// The same two cells are reused for every row, with their phrase changed before each
		// addCell. Only the first row keeps the top border that rules off the subtotal.
		PdfPCell cell = new PdfPCell();
		PdfPCell cell2 = new PdfPCell();
		cell.setBorderWidth(0);
		cell.setBorderWidthTop(1);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell2.setBorderWidth(0);
		cell2.setBorderWidthTop(1);
		cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderPrintGenerator.SubTotal")+" "
				, PrintConstant.VALUE_FONT_8));
		cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubTotal()), PrintConstant.VALUE_FONT_8));
		totalTable.addCell(cell);
		totalTable.addCell(cell2);
		cell.setBorderWidthTop(0);
		cell2.setBorderWidthTop(0);
		// A tax row appears only when the total tax is non-zero.
		if (BigDecimal.ZERO.compareTo(vo.getTotalTax()) != 0) {
			cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderPrintGenerator.Tax") +" ", PrintConstant.VALUE_FONT_8));
			cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalTax())+"\n", PrintConstant.VALUE_FONT_8));
			totalTable.addCell(cell);
			totalTable.addCell(cell2);
		}
		// Freight is shown only when completed items are printed, because the totals recomputed
		// for open remainders are net plus tax and leave freight out.
		if(parent.txtPrintCompletedItems.getValue() && BigDecimal.ZERO.compareTo(vo.getTotalFreight()) != 0 ){
			cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderPrintGenerator.Freight") +" ", PrintConstant.VALUE_FONT_8));
			cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalFreight())+"\n", PrintConstant.VALUE_FONT_8));
			totalTable.addCell(cell);
			totalTable.addCell(cell2);
		}
		// The grand total label takes the currency as a parameter and uses the larger value font.
		cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderPrintGenerator.GrantTotal", vo.getCurrency()), PrintConstant.VALUE_FONT));
		cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getGrantTotal())+"\n", PrintConstant.VALUE_FONT));
		totalTable.addCell(cell);
		totalTable.addCell(cell2);

		
		// 60:50 relative widths for label and amount.
		totalTable.setWidths(new int[] { 60, 50 });
		document.add(totalTable);
	}
	
	@Override
	protected boolean shouldRotate() {
		return true;
	}

	@Override
	protected String getHeadTableTitle() {
		// English inserts spaces between the label and the value parts; other locales join them
		// directly. Layout: PO label, number, optional status in parentheses, change order label,
		// change order number.
		boolean en = ClientContext.getLocale() == ClientConst.ENGLISH;
		// Only a NOT APPROVED order carries its status in the title; every other status leaves it
		// out.
		if (vo.getStatus().equals("NOT APPROVED")) {
			return PurchasingUtil.getString("PurchaseOrderUIGeneralPane.PO")
					+ (en ? " " : "") + vo.getPurchaseOrderNumber()
					+ (en ? "  " : "") + "(" + StatusTextField.getShowingText(vo.getStatus()) + ") " 
					+ PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder")
					+ (en ? " " : "") + StringUtil.getChangeOrder(vo.getChangeOrder());
		}
		else {
			return PurchasingUtil.getString("PurchaseOrderUIGeneralPane.PO")
					+ (en ? " " : "") + vo.getPurchaseOrderNumber() + (en ? "  " : "")
					+ PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder")
					+ (en ? " " : "") + StringUtil.getChangeOrder(vo.getChangeOrder());
		}
	}
	
	@Override
	protected PrintBarCodeOption getPrintBarCodeOption() {
		// The barcode encodes the purchase order number.
		return new PrintBarCodeOption(vo.getPurchaseOrderNumber());
	}

	@Override
	protected boolean isPrintCO() {
		return true;
	}

	@Override
	protected ArrayList<String> getHeardTableData() {
		ArrayList<String> result = new ArrayList<String>();
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.PODate"));
		result.add(ClientUtil.getDateLocalString(vo.getPoDate()));
		result.add(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.VendorID"));
		result.add(vo.getVendorId());
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Buyer"));
		result.add(vo.getBuyer());
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Currency"));
		result.add(vo.getCurrency());
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Requester"));
		result.add(vo.getRequester());
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Terms"));
		result.add(vo.getTerms());
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Contact"));
		result.add(vo.getContact());
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Project"));
		result.add(vo.getProjectName());
		return result;
	}
	
	@Override
	protected ArrayList<Object> getAddressTableData() {
		ArrayList<Object> result = new ArrayList<Object>();
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleVendor"));
		result.add(vo.getVendorId());
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleShipTo"));
		result.add(vo.getShipToId());
		CustomerVendorAddressInfoVO info = CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getVendorId(),
				parent.txtLanguage.getSelectedItem().toString());
		if (info != null) {
			result.add(info);
		} else {
			result.add(vo.getVendorAddressInfo());
		}
		// When the vendor is also the ship-to party, the vendor lookup is reused instead of
		// querying again.
		if(vo.getVendorId().equals(vo.getShipToId())){
			if (info != null) {
				result.add(info);
			} else {
				result.add(vo.getShipToAddressInfo());
			}
		}else{
			info = CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getShipToId(), parent.txtLanguage.getSelectedItem().toString());
			if (info != null) {
				result.add(info);
			} else {
				result.add(vo.getShipToAddressInfo());
			}
		}
		return result;
	}

	@Override
	protected ArrayList<String> getIncotermInfo(){
		ArrayList<String> list = new ArrayList<String>();
		list.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Incoterm"));
		list.add(vo.getIncoterm());
		list.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.IncotermPlacePort"));
		list.add(vo.getIncotermPlacePort());
		list.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Carrier"));
		list.add(vo.getCarrier());
		// The debit account pair is added only when the option is on and the order has an account.
		// It prints as company unit id and account joined by a dot, for example 10.4000.
		if (parent.txtDebitAccount.getValue() && vo.getDebitAccount() != null) {
			list.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.DebitAccount"));
			list.add(vo.getCompanyUnitId() + "." + vo.getDebitAccount());
		}
		return list;
	}

	@Override
	protected PrintIncotermDescOption getIncotermDescOption() {
		// Carries the description option together with the incoterm it describes.
		return new PrintIncotermDescOption(parent.txtPrintIncotermDescription.getValue(), vo.getIncoterm());
	}

	@Override
	public int getMarinBottom() {
		if (printTermSummary) {
			return 80;
		}
		return super.getMarinBottom();
	}
	
	@Override
	protected void addDescription(Document document) throws Exception {
		if(!ClientUtil.isNullObject(vo.getApprovedBy())){
			Paragraph approve = new Paragraph();
			approve.add(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderPrintGenerator.Electronicallyapprovedby")+" ", PrintConstant.VALUE_FONT));
			approve.add(getPhraseFromTextUnderline(vo.getApprovedBy(), PrintConstant.VALUE_FONT));
			approve.add(getPhraseFromText(" "+PurchasingUtil.getString("PurchaseOrderPrintGenerator.on")+" ", PrintConstant.VALUE_FONT));
			approve.add(getPhraseFromTextUnderline(ClientUtil.getTimeLocalString(vo.getApprovedDate(), false), PrintConstant.VALUE_FONT));
			document.add(approve);
		}
		if (parent.txtPrintTraceable.getValue()) {
			// Traceable records are fetched by the purchase order number. Only records whose part
			// info has a traceable value are printed, but the heading is added whenever any record
			// comes back.
			Collection result = PurchasingServerActionManager.getInstance().findAllPartTraceableByPN(vo.getPurchaseOrderNumber());
			if (result.size() != 0) {
				Paragraph p = new Paragraph();
				p.add(PurchasingUtil.getString("PurchaseOrderPrintGenerator.PartTraceableInfo"));
				p.add("\n");
				document.add(p);
				Iterator it = result.iterator();
				while (it.hasNext()) {
					PartTraceableInfoResult item = (PartTraceableInfoResult) it.next();
					if (item.getPartBasicInfo().getTraceable() != null) {
						PartTraceablePrintGenerator tracePrint = new PartTraceablePrintGenerator(item);
						tracePrint.partTraceablePrint(document);
					}
				}
			}
		}
		// Comments are printed only when the option is on and they are not the empty string.
		if (parent.txtPrintComments.getValue() && !"".equalsIgnoreCase(vo.getPurchaseOrderComments())) {

			Paragraph p = new Paragraph();
			p.add(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderPrintGenerator.POComments"), PrintConstant.COLUMN_FONT));
			p.add("\n");
			p.add(getPhraseFromText(vo.getPurchaseOrderComments(), PrintConstant.VALUE_FONT));
			document.add(p);
		}
		if (parent.txtPrintPrivateNotes.getValue() && !"".equalsIgnoreCase(vo.getPurchaseOrderPrivateNotes())) {
			Paragraph p = new Paragraph();
			p.add(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderPrintGenerator.POPrivateNotes"), PrintConstant.COLUMN_FONT));
			p.add("\n");
			p.add(getPhraseFromText(vo.getPurchaseOrderPrivateNotes(), PrintConstant.VALUE_FONT));
			document.add(p);
		}
		addBp(document, parent.txtPrintBoilerplate.getValue(), vo.getBoilerplates());
		if (parent.txtPrintCO.getValue() && !ClientUtil.isNullObject(vo.getCoComments())) {
			document.add(new Paragraph(getLabelAndText(PurchasingUtil
					.getString("PurchaseOrderUIGeneralPane.ChangeOrder"), vo.getCoComments())));
		}
		Paragraph p = new Paragraph();
		p.add("\n");
		// The runs of spaces are underlined blanks that are filled in by hand on paper.
		if (parent.txtAcknowledgmentRequired.getValue()) {
			p.add(getLabelAndTextUnderline(PurchasingUtil.getString("PurchaseOrderPrintGenerator.Acknowledgement"), "                                  "));
			p.add(getLabelAndTextUnderline(PurchasingUtil.getString("PurchaseOrderPrintGenerator.AcknowledgementDate"), "                                 "));
		}
		if (parent.txtCertificateRequired.getValue()) {
			p.add(getLabelAndTextUnderline("                                       "+PurchasingUtil.getString("PurchaseOrderPrintGenerator.AuthorizedSignature"), "                                "));
		}
		// Added even when no option is on, leaving a blank line at the end.
		document.add(p);
		
	}
	
	@Override
	protected PdfPageEventHelper getPageEvent() {
		return new PrintPageEvents(getHeadTableTitle(), isPrintCO(), shouldRotate(), true, true, termSummary, getPrintBarCodeOption()){
			@Override
			public void onEndPage(PdfWriter writer, Document document) {
				super.onEndPage(writer, document);
				PdfContentByte cb = writer.getDirectContent();
				if (vo.getStatus().equals("CANCELLED")) {
					// The stroke is 50 points long and anchored to the top right corner. It starts
					// 180 points left of the right margin, or 220 for the en language, at 38
					// points below the top edge; on a page 612 high that is y = 574.
					float x = document.right() - 180f, y = document.getPageSize().height() - 46f;
					if (parent.txtLanguage.getSelectedItem().toString().equals("en")) {
						x -= 40f;
					}
					cb.moveTo(x, y + 8f);
					cb.setColorStroke(Color.red);
					cb.lineTo(x + 50f, y + 8f);
					cb.stroke();
				}
			}
		};
	}
	
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		if ("ALL".equals(parent.txtPrintTerms.getSelectedItem())) {
			if (termVo != null && termVo.getDocument() != null) {
				Document allDoc = new Document();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				PdfCopy copy = new PdfCopy(allDoc, out);
				allDoc.open();
				
				Document tempDoc = new Document();
				ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
				// The temporary document copies the main layout: landscape page size, 30-point
				// side and bottom margins, the template top margin and the header page events. It
				// is given no term summary.
				PdfWriter tempWriter = PdfWriter.getInstance(tempDoc, tempOut);
				tempWriter.setPdfVersion(PdfWriter.VERSION_1_5);
				tempWriter.setPageEvent(new PrintPageEvents(getHeadTableTitle(), isPrintCO(), shouldRotate(), true, true, getPrintBarCodeOption()));
				tempDoc.setPageSize(getPageSize().rotate());
				tempDoc.setMargins(30.0f, 30.0f, getMarinTop(), 30.0f);
				tempDoc.open();
				super.addCustomInfo(tempWriter, tempDoc);				
				tempDoc.close();
				
				PdfReader reader = new PdfReader(tempOut.toByteArray());
				// PdfReader numbers pages from 1, so the counter is raised before each import and
				// runs from 1 to the page count.
				int i = 0;
				while (i < reader.getNumberOfPages()) {
					i++;
					PdfImportedPage page = copy.getImportedPage(reader, i);
					copy.addPage(page);
				}
				
				PdfReader termsReader = new PdfReader(termVo.getDocument());
				int termsIndex = 0;
				while (termsIndex < termsReader.getNumberOfPages()) {
					termsIndex++;
					PdfImportedPage page = copy.getImportedPage(termsReader, termsIndex);
					copy.addPage(page);
				}
				// Closing allDoc finishes the merged PDF in out before the stream is handed over.
				allDoc.close();
				
				setOutPutStream(out);
			} else {
				super.addCustomInfo(writer, document);
			}
		} else {
			super.addCustomInfo(writer, document);
		}
	}


	/**
	 * Turns an item into its open remainder: ordered minus received. It then recomputes the net
	 * and tax at two decimals with half-up rounding, using the discount and tax rate as
	 * percentages. Example: 10 ordered, 4 received, price 2.50, discount 10, tax 8. The quantity
	 * becomes 6, the subtotal 15.00, the discount 1.50, the net 13.50 and the tax 1.08.
	 */
	private void countPurchaseOrderItemVO(PurchaseOrderItemVO item) {
		item.setQuantityOrdered(item.getQuantityOrdered().subtract(item.getQuantityReceived()));
		BigDecimal qtyOrdered = item.getQuantityOrdered();
		BigDecimal pricePerUnit = item.getCostPerUnit();
		BigDecimal discount = item.getDiscount().movePointLeft(2);
		BigDecimal taxRate = item.getTaxRate().movePointLeft(2);
		// Each step is rounded on its own, so the net is the rounded subtotal minus the rounded
		// discount, not one rounding of the exact net.
		BigDecimal arSub = qtyOrdered.multiply(pricePerUnit).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal arDiscount = arSub.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal arNet = arSub.subtract(arDiscount);
		BigDecimal arTax = arNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
		item.setItemTotalTax(arTax);
		item.setApNet(arNet);
	}

	/**
	 * Recomputes every item, then sums the item nets and taxes into subtotal, total tax and grand
	 * total, where the grand total is net plus tax without freight. With no items all three become
	 * zero. Example: nets 13.50 and 20.00 with taxes 1.08 and 1.60 give 33.50, 2.68 and 36.18.
	 */
	private void countPurchaseOrderVO(PurchaseOrderVO vo) {
		BigDecimal arNet = BigDecimal.ZERO;
		BigDecimal arTax = BigDecimal.ZERO;
		BigDecimal arTotal = BigDecimal.ZERO;
		if (vo.getPurchaseOrderItem() != null && vo.getPurchaseOrderItem().size() > 0) {
			Iterator iter = vo.getPurchaseOrderItem().iterator();
			while (iter.hasNext()) {
				PurchaseOrderItemVO item = (PurchaseOrderItemVO) iter.next();
				countPurchaseOrderItemVO(item);
				arNet = arNet.add(item.getApNet());
				arTax = arTax.add(item.getItemTotalTax());
			}
		}
		arTotal = arNet.add(arTax);
		vo.setTotalTax(arTax);
		vo.setGrantTotal(arTotal);
		vo.setSubTotal(arNet);
	}

	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		WritableSheet sheet = workbook.createSheet(vo.getPurchaseOrderNumber(), 0);
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.PurchaseOrderItemNumber", PurchasingUtil.getString("PurchaseOrderPrintGenerator.Item"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partNumber", PurchasingUtil.getString("PurchaseOrderPrintGenerator.Part"), false,
				new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.Revision", PurchasingUtil.getString("PurchaseOrderPrintGenerator.Rev"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.Unit", PurchasingUtil.getString("PurchaseOrderPrintGenerator.Unit"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.Description", PurchasingUtil.getString("PurchaseOrderPrintGenerator.Description"), false));
		if(parent.txtPrintTransitTime.getValue()){
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.Object:com.obriren.bb2.gui.base.DeliveryDate(java.util.Date,java.lang.Integer):DateRequired+DelayDays",
					PurchasingUtil.getString("PurchaseOrderPrintGenerator.ShipDate"), false, new CenteredRenderer()));
		}else{
			attributes.add(HyperElementTable.createClientProperty("bb2.ArriveDate", PurchasingUtil.getString("PurchaseOrderPrintGenerator.ShipDate"), false,
					new CenteredRenderer()));
		}
		if(!parent.txtPrintCompletedItems.getValue()){
			attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):QuantityOrdered+unit",
					SalesUtil.getString("SalesOrderPrintGenerator.NetQty"), false, new RightRenderer()));
		}else{
			attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):QuantityOrdered+unit", 
					PurchasingUtil.getString("PurchaseOrderPrintGenerator.QtyOrdered"), false, new RightRenderer()));
		}
		if (parent.cbPrintPurchaseUnitAndQty.getValue()) {
			attributes.add(HyperElementTable.createClientProperty("bb2.poUnit", 
			        PurchasingUtil.getString("PurchaseOrderItemsTable.PurchaseUnit"), false, new PurchaseUnitAndQtyRenderer()));
		}
		if (!parent.txtOverall.getValue()) {
			attributes.add(HyperElementTable.createClientProperty("bb2.CostPerUnit", PurchasingUtil.getString("PurchaseOrderPrintGenerator.ListPrice"), false,
					new ControlledDecimalRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.Discount", PurchasingUtil.getString("PurchaseOrderPrintGenerator.Disc"), false, new NumberRenderer()));
		}
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:com.obriren.bb2.gui.base.RealPrice(java.math.BigDecimal,java.math.BigDecimal):CostPerUnit+Discount",
				PurchasingUtil.getString("PurchaseOrderPrintGenerator.RealPrice"), false, new NumberRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.ApNet",
				PurchasingUtil.getString("PurchaseOrderPrintGenerator.SumPrice"), false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.ShipVia", PurchasingUtil.getString("PurchaseOrderPrintGenerator.ShipVia"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.PurchaseOrderItemManufacturer", "PurchaseOrderItemManufacturer", false));
		attributes.add(HyperElementTable.createClientProperty("bb2.ItemComments", PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemComments"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.ItemPrivateNotes", PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemPrivateNotes"), false));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.setElementClass(BB2Node.class);
		table.getColumnByName("bb2.ItemComments").setVisible(false);
		table.getColumnByName("bb2.ItemPrivateNotes").setVisible(false);
		table.getColumnByName("bb2.ShipVia").setVisible(false);
		table.getColumnByName("bb2.PurchaseOrderItemManufacturer").setVisible(false);
		// Uses whatever item set vo holds at this point, without the closed-item filtering done
		// here.
		table.installTableData(vo.getPurchaseOrderItem());

		// The last column index is passed to the layout helpers so that header and total rows span
		// the table width.
		int maxColumn = table.getColumnCount()-1;
		// Eleven fixed widths are applied to the first eleven sheet columns, whatever the number
		// of visible columns.
		int[] width = new int[]{5, 11, 5, 20, 20, 10, 10, 10, 6, 7, 10};
		for (int i = 0; i < width.length; i++) {
			sheet.setColumnView(i, width[i]);
		}
		int row = printBasicXlsData(sheet, maxColumn);
		row = printIncoterm(sheet, row, maxColumn, vo.getIncoterm(), vo.getIncotermPlacePort(), vo.getCarrier(), vo.getShipVia());
		row++;
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		option.add(new PrintItemOption(true, PurchasingUtil.getString("PurchaseOrderPrintGenerator.shipVia"), "bb2.shipVia", false));
		option.add(new PrintItemOption(parent.txtPrintMFG.getValue(), parent.txtPrintMPN.isSelected(), "bb2.PurchaseOrderItemManufacturer", "manufacturerName", "ManufacturerPartNumber"));
		option.add(new PrintItemOption(parent.txtPrintComments.getValue(), PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemComments"), "bb2.ItemComments"));
		option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), PurchasingUtil.getString("PurchaseOrderPrintGenerator.ItemPrivateNotes"), "bb2.ItemPrivateNotes"));
		// The helper returns the next free row, which is threaded through each call so the blocks
		// stack without overlapping.
		row = XlsPrintUtil.addTableToSheet(sheet, 0, row, table, true, this, option);
		row++;
		row = printTotal(sheet, row, maxColumn, vo.getSubTotal(), vo.getTotalTax(), vo.getTotalFreight(), vo.getGrantTotal(), vo.getCurrency());
	}
}
