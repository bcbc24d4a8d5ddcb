/*
 * Builds the PDF and the XLS form of one return-to-vendor record, taking the record and every
 * print choice from the settings pane given to the constructor. It overrides template generator
 * hooks, one each for the title, head table, address blocks, incoterm data, item table and
 * description, and fills each with values from the record. createTable defines the item columns;
 * which columns appear depends on the transit time, purchase unit and overall options. Both the
 * PDF item table and the XLS sheet are built from that table, and the PDF width arrays must have
 * as many entries as it has columns.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.ReturnToVendorItemVO;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintIncotermDescOption;
import com.obriren.bb2.gui.print.PrintItemOption;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseUnitAndQtyRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

public class RtvPrintGenerator extends TemplateGenerator {
	/**
	 * Settings pane supplying the record and every check box and the language choice read while
	 * printing.
	 */
	private RTVPrintSettingPane parent = null; 
	/**
	 * Read once from the pane's data in the constructor; later calls use this reference.
	 */
	ReturnToVendorVO vo;
	
	public RtvPrintGenerator(RTVPrintSettingPane parent) {
		super();
		this.parent = parent;
		vo = (ReturnToVendorVO)parent.getData();
	}
	
	/**
	 * Adds the item table if the record has items, then the totals table. With no items at all,
	 * only totals are printed. If every item is closed and completed items are hidden, the method
	 * returns early and no totals are printed.
	 */
	protected void addItemTable(Document document) throws Exception {
		if(vo.getRtvItems()!=null && vo.getRtvItems().size()>0){
			
			Collection items = vo.getRtvItems();	
			
			// When completed items are hidden, items whose status equals CLOSED (ignoring case)
			// are gathered first and removed in a second pass, so the collection is never changed
			// while it is being iterated.
			if(!parent.txtPrintCompletedItems.getValue()){
				Iterator it = items.iterator();
				Vector<ReturnToVendorItemVO> closeItem = new Vector<ReturnToVendorItemVO>();
				while(it.hasNext()){
					ReturnToVendorItemVO item = (ReturnToVendorItemVO)it.next();
					if("CLOSED".equalsIgnoreCase(item.getStatus())){
						closeItem.add(item);
					}
				}
				it = closeItem.iterator();
				while(it.hasNext()){
					items.remove(it.next());
				}
				if(items.size()==0){
					return;
				}
			}
			
			
			// Width weight for the date column: 22 when the ship date column replaces the plain
			// delivery date, otherwise 18.
			int deliveryDateWith = 0;
			if(parent.txtPrintTransitTime.getValue()) {
				deliveryDateWith = 22;
			}else {
				deliveryDateWith = 18;
			}
				
			
			// The table is built with the same pane options as the width arrays below and filled
			// with the items that remain.
			HyperElementTable table = createTable();		
			table.installTableData(items);
	
			// For purchase unit cells, the builder prints the text the renderer would display
			// rather than the raw cell value; every other cell uses the default value.
			ItextTableBuilder builder = new ItextTableBuilder(document, table) {
				protected Object getValueAt(final JTable table, final int row, final int column) {
					TableCellRenderer renderer = table.getCellRenderer(row, column);
					if(renderer instanceof PurchaseUnitAndQtyRenderer){
						PurchaseUnitAndQtyRenderer poUnitRenderer = (PurchaseUnitAndQtyRenderer)renderer;
						JLabel label = (JLabel)poUnitRenderer.getTableCellRendererComponent(table, table.getValueAt(row, column), false, false, row, column);
						return label.getText();
					}
					return super.getValueAt(table, row, column);
				}
				
			};
			// The ship via option is always on. Manufacturer is printed per its check box, with
			// the part number when MPN is selected. Item comments and private notes follow their
			// own check boxes.
			LinkedHashSet<PrintItemOption>  option = new LinkedHashSet<PrintItemOption> ();
			option.add(new PrintItemOption(true, PurchasingUtil.getString("PurchaseOrderPrintGenerator.shipVia"), "bb2.shipVia", false));
			option.add(new PrintItemOption(parent.txtPrintMFG.getValue(), parent.txtPrintMPN.isSelected(), "bb2.returnToVendorItemManufacturer", "manufacturerName", "ManufacturerPartNumber"));
			option.add(new PrintItemOption(parent.txtPrintComments.getValue(), PurchasingUtil.getString("RTVPrintGenerator.ItemComments"), "bb2.ItemComments"));
			option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), PurchasingUtil.getString("RTVPrintGenerator.ItemPrivateNotes"), "bb2.ItemPrivateNotes"));
			builder.setPrintOption(option);
			PdfPTable  itemsTable = builder.getItextTable();
	
			// Each width array must match the column count from createTable. The base columns are
			// item, part, rev, description, date, quantity, real price and sum, which gives 8. The
			// purchase unit adds 1 for 9. Turning off overall adds list price and discount, giving
			// 10, or 11 with the unit. Description narrows from 58 to 53 when the price columns
			// are present.
			itemsTable.setSpacingBefore(10f);
			if(parent.txtOverall.getValue()){
				if(!parent.cbPrintPurchaseUnitAndQty.getValue()){
					itemsTable.setWidths(new int[]{8, 20, 7, 58, deliveryDateWith, 10, 15, 15}); 
				}else{
					itemsTable.setWidths(new int[]{8, 20, 7, 58, deliveryDateWith, 10, 15, 15, 15}); 
				}
			}else{
				if(!parent.cbPrintPurchaseUnitAndQty.getValue()){
					itemsTable.setWidths(new int[]{8, 20, 7, 53, deliveryDateWith, 10, 15, 10, 15, 15}); 
				}else{
					itemsTable.setWidths(new int[]{8, 20, 7, 53, deliveryDateWith, 10, 15, 10, 15, 15, 15}); 
				}
			}
			itemsTable.setSpacingBefore(10f);
			document.add(itemsTable);		
		}

		
		// Totals are a two-column table aligned right at 30% of the page width. Labels sit in the
		// left column, and the 60:50 weights are set at the end.
		PdfPTable totalTable = new PdfPTable(2);
		totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
		totalTable.setWidthPercentage(30f);

		// The same two cells are reused for every totals row; only their phrase and top border
		// change between rows.
		PdfPCell cell = new PdfPCell();
		PdfPCell cell2 = new PdfPCell();
		// On the first row (the subtotal), only a 1-point top border is drawn, which puts a rule
		// above the totals.
		cell.setBorderWidth(0f);
		cell.setBorderWidthTop(1f);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		
		cell2.setBorderWidth(0f);
		cell2.setBorderWidthTop(1f);
		cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
		
		
		
//		付款信息
		cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("RTVPrintGenerator.SubTotal") + " ", PrintConstant.VALUE_FONT_8));
		// The subtotal printed is the record's AP net, formatted with two decimal digits.
		cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getApNet()), PrintConstant.VALUE_FONT_8));
		totalTable.addCell(cell);
		totalTable.addCell(cell2);
		
		// Rows after the subtotal drop the top border, so the rule appears only once.
		cell.setBorderWidthTop(0f);
		cell2.setBorderWidthTop(0f);
		
		// A tax row is printed only when total tax is greater than zero; a zero or negative value
		// is left out.
		if(BigDecimal.ZERO.compareTo(vo.getTotalTax())<0){
			cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("RTVPrintGenerator.Tax") + " ", PrintConstant.VALUE_FONT_8));
			cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalTax()) + "\n", PrintConstant.VALUE_FONT_8));
			totalTable.addCell(cell);
			totalTable.addCell(cell2);
		}
		
		// A freight row is printed only when freight is non-null and greater than zero.
		if(vo.getTotalFreight()!=null && BigDecimal.ZERO.compareTo(vo.getTotalFreight())<0){
			cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("RTVPrintGenerator.Freight") + " ", PrintConstant.VALUE_FONT_8));
			cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalFreight()) + "\n", PrintConstant.VALUE_FONT_8));
			totalTable.addCell(cell);
			totalTable.addCell(cell2);
		}
		
		// The grand total is always the last row; its label takes the currency as an argument and
		// uses VALUE_FONT instead of VALUE_FONT_8.
		cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("RTVPrintGenerator.GrantTotal", vo.getCurrency()) , PrintConstant.VALUE_FONT));
		cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getGrantTotal()) + "\n", PrintConstant.VALUE_FONT));
		totalTable.addCell(cell);
		totalTable.addCell(cell2);
		
		totalTable.setWidths(new int[]{60, 50});

		document.add(totalTable);
	}

	protected boolean shouldRotate() {
		return true;
	}
	
	/**
	 * Title is the RTV label and number, then the change order label and the change order text
	 * from StringUtil, separated by fixed runs of spaces.
	 */
	protected String getHeadTableTitle() {
		return PurchasingUtil.getString("RTVPrintGenerator.RTV") + "  " + vo.getReturnToVendorNumber() + "    " + PurchasingUtil.getString("RTVPrintGenerator.ChangeOrder")  + "    " +  StringUtil.getChangeOrder(vo.getChangeOrder());
	}

	protected boolean isPrintCO() {  
		return true;
	}

	/**
	 * Returns alternating label and value entries, eight pairs, starting with the RTV date;
	 * several labels reuse purchase order resource keys.
	 */
	protected ArrayList<String> getHeardTableData() {
		ArrayList<String> result = new ArrayList<String>();
		result.add(PurchasingUtil.getString("RTVPrintGenerator.RTVDate"));
		result.add(ClientUtil.getDateLocalString(vo.getDateRequired()));				
		result.add(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.VendorID"));
		result.add(vo.getVendorId());				
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Buyer"));
		result.add(vo.getBuyer());	
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Currency"));
		result.add(vo.getCurrency());			
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Requester"));
		result.add(vo.getRequestor());
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Terms"));
		result.add(vo.getTerms());
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Contact"));
		result.add(vo.getContact());
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Project"));
		result.add(vo.getProject());
		return result;
	}
	
	/**
	 * Returns the vendor and ship-to labels with their ids, then the vendor address, then the
	 * ship-to address. For each address, the address book entry for the selected print language is
	 * preferred, and the address stored on the record is used when no entry is found.
	 */
	protected ArrayList<Object> getAddressTableData() {
		ArrayList<Object> result = new ArrayList<Object>();
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleVendor"));
		result.add(vo.getVendorId());				
		result.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleShipTo"));
		result.add(vo.getShipTo());	
		CustomerVendorAddressInfoVO info = CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getVendorId(), parent.txtLanguage.getSelectedItem().toString());
		if(info != null){
			result.add(info);
		}else{
			result.add(vo.getVendorAddressInfo());
		}
		// equals is called on the vendor id, so it must not be null. When ship-to is the vendor
		// itself, the vendor lookup result is reused instead of a second lookup; if that lookup
		// found nothing, the record's ship-to address is used.
		if(vo.getVendorId().equals(vo.getShipTo())){
			if(info != null){
				result.add(info);
			}else{
				result.add(vo.getShipToAddressInfo());
			}
		}else{
			info = CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getShipTo(), parent.txtLanguage.getSelectedItem().toString());
			if(info != null){
				result.add(info);
			}else{
				result.add(vo.getShipToAddressInfo());
			}
		}
		return result;
	}
	
	/**
	 * Three label and value pairs: incoterm, incoterm place or port, and carrier.
	 */
	protected ArrayList<String> getIncotermInfo(){
		ArrayList<String> list = new ArrayList<String>();
		list.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Incoterm"));
		list.add(vo.getIncoterm());
		list.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.IncotermPlacePort"));
		list.add(vo.getIncotermPlacePort());
		list.add(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.Carrier"));
		list.add(vo.getCarrier());
		return list;
	}
	
	/**
	 * Carries the description check box together with the record's incoterm code.
	 */
	protected PrintIncotermDescOption getIncotermDescOption() {
		return new PrintIncotermDescOption(parent.txtPrintIncotermDescription.getValue(), vo.getIncoterm());
	}
	
	/**
	 * Comments, private notes and boilerplate are each added as a labelled paragraph when their
	 * check box is on and the text is not the empty string; only the empty string is excluded by
	 * that test, and a null value passes it.
	 */
	protected void addDescription(Document document) throws Exception {

		if (parent.txtPrintComments.getValue() && !"".equalsIgnoreCase(vo.getRtvComments())) {
			document.add(new Paragraph(getLabelAndText(PurchasingUtil.getString("RtvPrintGenerator.RTVComments"), vo.getRtvComments())));
		} 

		if (parent.txtPrintPrivateNotes.getValue() && !"".equalsIgnoreCase(vo.getRtvPrivateNotes())) {
			document.add(new Paragraph(getLabelAndText(PurchasingUtil.getString("RtvPrintGenerator.RTVPrivateNotes"), vo.getRtvPrivateNotes())));
		} 
		
		if (parent.txtPrintBoilerplate.getValue() && !"".equalsIgnoreCase(vo.getBp())) {
			document.add(new Paragraph(getLabelAndText(PurchasingUtil.getString("RtvPrintGenerator.RTVBoilerPlate"), vo.getBp())));
		} 
		
		// The closing paragraph starts with a newline and holds underlined blank fields made of
		// spaces: acknowledgement and its date when acknowledgement is required, and an authorized
		// signature when a certificate is required. It is added even when neither applies, which
		// leaves just a blank line.
		Paragraph p = new Paragraph();
		p.add("\n");
		if(parent.txtAcknowledgmentRequired.getValue()){
			p.add(getLabelAndTextUnderline(PurchasingUtil.getString("PurchaseOrderPrintGenerator.Acknowledgement"), "                                  "));
			p.add(getLabelAndTextUnderline(PurchasingUtil.getString("PurchaseOrderPrintGenerator.AcknowledgementDate"), "                                 "));
		}
		if(parent.txtCertificateRequired.getValue()){
			p.add(getLabelAndTextUnderline("                                       " + PurchasingUtil.getString("PurchaseOrderPrintGenerator.AuthorizedSignature"), "                                "));
		}
		document.add(p);
	}
	
	/**
	 * Writes one sheet, named after the RTV number, at index 0. maxColumn is the last column index
	 * of the item table and sets how wide the basic data, incoterm and totals sections are. Each
	 * print step returns the next free row, and row++ leaves an empty row between sections. All
	 * items from getRtvItems are installed here, with no closed-item filter in this path.
	 */
	public void addXLSData(jxl.write.WritableWorkbook workbook) throws Exception {
		WritableSheet sheet = workbook.createSheet(vo.getReturnToVendorNumber(), 0);
		
		HyperElementTable table = createTable();
		int maxColumn = table.getColumnCount() - 1;
		
		int row = printBasicXlsData(sheet, maxColumn);
		row = printIncoterm(sheet, row, maxColumn, vo.getIncoterm(),  vo.getIncotermPlacePort(), vo.getCarrier(), vo.getShipVia());
		row++;
		
		table.installTableData(vo.getRtvItems());
		
		LinkedHashSet<PrintItemOption>  option = new LinkedHashSet<PrintItemOption> ();
		option.add(new PrintItemOption(true, PurchasingUtil.getString("PurchaseOrderPrintGenerator.shipVia"), "bb2.shipVia", false));
		
		option.add(new PrintItemOption(parent.txtPrintMFG.getValue(), parent.txtPrintMPN.isSelected(), "bb2.returnToVendorItemManufacturer", "manufacturerName", "ManufacturerPartNumber"));
		option.add(new PrintItemOption(parent.txtPrintComments.getValue(), PurchasingUtil.getString("RTVPrintGenerator.ItemComments"), "bb2.ItemComments"));
		option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), PurchasingUtil.getString("RTVPrintGenerator.ItemPrivateNotes"), "bb2.ItemPrivateNotes"));
		row = XlsPrintUtil.addTableToSheet(sheet, row, table, this, option);
		row++;
		
		row = printTotal(sheet, row, maxColumn, vo.getSubTotal(), vo.getTotalTax(), vo.getTotalFreight(), vo.getGrantTotal(), vo.getCurrency());
	}
	
	/**
	 * Column order here is the order the PDF width arrays follow: item number, part, revision,
	 * description, date, quantity, optional purchase unit, optional list price and discount, real
	 * price computed from cost and discount, then AP net as the sum.
	 */
	private HyperElementTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.ReturnToVendorItemNumber", PurchasingUtil.getString("RTVPrintGenerator.Item"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partNumber", PurchasingUtil.getString("RTVPrintGenerator.Part"), false, new BB2PartRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.Revision", PurchasingUtil.getString("RTVPrintGenerator.Rev"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.Description", PurchasingUtil.getString("RTVPrintGenerator.Description"), false));
		
		if(parent.txtPrintTransitTime.getValue()) {
			// With transit time printed, the date column uses the composite DeliveryDate key over
			// Delivery and Delay instead of the plain Delivery value.
			attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.DeliveryDate(java.util.Date,java.lang.Integer):Delivery+Delay", PurchasingUtil.getString("PurchaseOrderPrintGenerator.ShipDate"), false, new CenteredRenderer()));
		}else {
			attributes.add(HyperElementTable.createClientProperty("bb2.Delivery", PurchasingUtil.getString("RTVPrintGenerator.Date"), false, new CenteredRenderer()));
		}
		attributes.add(HyperElementTable.createClientProperty("bb2.Quantity", PurchasingUtil.getString("RTVPrintGenerator.QtyOrdered"), false));
		if(parent.cbPrintPurchaseUnitAndQty.getValue()){
			attributes.add(HyperElementTable.createClientProperty("bb2.poUnit", PurchasingUtil.getString("RTVItemTable.ReturnUnit"), false, new PurchaseUnitAndQtyRenderer()));
		}
		// List price and discount are shown only when the overall option is off.
		if(!parent.txtOverall.getValue()){
			attributes.add(HyperElementTable.createClientProperty("bb2.CostPerUnit", PurchasingUtil.getString("RTVPrintGenerator.ListPrice"), false, new ControlledDecimalRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.Discount", PurchasingUtil.getString("RTVPrintGenerator.Disc"), false));
		}
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.RealPrice(java.math.BigDecimal,java.math.BigDecimal):CostPerUnit+Discount", PurchasingUtil.getString("RTVPrintGenerator.RealPrice"), false,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.ApNet", PurchasingUtil.getString("RTVPrintGenerator.SumPrice"), false));
		// The attributes are registered for BB2Node, and that class is set as the table's element
		// class.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.setElementClass(BB2Node.class);
		return table;
	}	
}
