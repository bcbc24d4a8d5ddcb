/*
 * Builds PDF part labels with the iText template base class, one label per PDF page. addCustomInfo
 * picks either every part in the agent's collection or the agent's single part, and hands each to
 * printOnePart. printOnePart refreshes the agent's on-hand, location and description, then loops
 * times × eachTime to choose a sequence number for each label. addPage draws one label from that
 * number, the agent and the setting pane. The agent is shared, mutable state: printOnePart writes
 * to it and addPage reads it, so the refresh must happen before the pages are drawn.
 */
package com.obriren.bb2.gui.ware.label;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartTotalOnhandDetailResult;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageType;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.text.NumberFormat;
import java.util.Collection;
import java.util.Iterator;

public class MakePartLabelsPrintGenarator extends TemplateGenerator {

	/**
	 * Source of label content (print type, quantities, order keys, description). printOnePart
	 * overwrites some of its fields for each part.
	 */
	PrintPartAgent agent;
	MakePartLabelsPrintSettingPane settingPane;
	/**
	 * Recomputed at the start of every addPage; true selects the y positions for the 106×38 label,
	 * false the lower ones for other sizes.
	 */
	boolean wider = true;

	public MakePartLabelsPrintGenarator(MakePartLabelsPrintSettingPane pane){
		settingPane = pane;
		agent = pane.agent;
	}

	/**
	 * Draws one label. Text goes into a page-sized template placed at the origin, while the
	 * description table and the barcode are written straight to the direct content. curr is the
	 * sequence number, used for the "n of total" counter and the WO serial.
	 */
	private void addPage(PdfWriter writer,Document document,int curr,String partnumber) throws Exception{
		wider = settingPane.getPrintPageType().equals(PrintPageType.LABEL_106_38);
		Rectangle rect = super.getPageSize();
		PdfContentByte cb = writer.getDirectContent();
		PdfTemplate tp = cb.createTemplate(rect.width(),rect.height());
		// Adding the template before its text is written is fine, because template content is
		// emitted when the page is finished.
		cb.addTemplate(tp, 0, 0);
		tp.beginText();
		//Part number
		tp.setTextMatrix(19, wider?91:65);
		showText(tp, partnumber,22);
		//Part description
		PdfPTable t = new PdfPTable(1);
		t.setTotalWidth(199);
		PdfPCell c = new PdfPCell(getPhraseFromText(agent.getDescription(),PrintConstant.TITLE_FONT));
		c.setBorderWidth(0);
		c.setPadding(0);
		c.setFixedHeight(30);
		t.addCell(c);
		t.writeSelectedRows(0, -1, 19, wider?92:66, cb);

		String serial="";
		// Only PART labels show the print date and the optional on-hand/location line. Every other
		// type goes to the counter and order-reference branch.
		if("PART".equals(agent.getPrintType())){
			tp.setTextMatrix(218.3f,wider?81:55);
			showText(tp, ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()),10);
			
			String text = null;
			// With both boxes ticked, one line holds both values; with only location ticked,
			// leading spaces indent it. With neither ticked, text stays null and nothing is drawn.
			if(settingPane.txtShowOnHand.getValue()
					&& settingPane.txtShowLocation.getValue()){
				text = WareHouseUtil.getString("MakePartLabelsPrintGenarator.OnHand")+" "
							+ClientUtil.getNumberString(agent.getOnHand()) + "    "
							+WareHouseUtil.getString("MakePartLabelsPrintGenarator.Location")+"  "
							+ agent.getLocation();
			}else if(settingPane.txtShowOnHand.getValue()){
				text = WareHouseUtil.getString("MakePartLabelsPrintGenarator.OnHand")+" "
						+ClientUtil.getNumberString(agent.getOnHand());
			}else if(settingPane.txtShowLocation.getValue()){
				text = "    "
					+WareHouseUtil.getString("MakePartLabelsPrintGenarator.Location")+"  "
					+ agent.getLocation();
			}
			if(text!=null){
				tp.setTextMatrix(19,wider?37:25);
				showText(tp, text,10);
			}
		}else{
			if(agent.isPrintQty()){
				// The counter never exceeds the label quantity. For example, curr 12 with labelQty
				// 10 prints "10 of 10".
				if(curr>agent.getLabelQty()){
					curr = agent.getLabelQty();
				}
				// Right-aligns at x=269 by subtracting the rendered width of the 10-point text.
				// The "of" word and the total below use the same rule.
				tp.setTextMatrix(269-this.getWidthPoint(String.valueOf(curr),10),wider?91:65);
				showText(tp,String.valueOf(curr),10);
				// OEM labels omit the upper-cased company name, which would share the row at x=220
				// with the "of" word.
				if(!"OEM".equals(agent.getPrintType())){
					tp.setTextMatrix(220,wider?81:55);
					showText(tp,ClientContext.getCompany().toUpperCase(),10);
				}
				tp.setTextMatrix(269-this.getWidthPoint(WareHouseUtil.getString("MakePartLabelsPrintGenarator.OF"),10),wider?81:55);
				showText(tp, WareHouseUtil.getString("MakePartLabelsPrintGenarator.OF"),10);
				tp.setTextMatrix(269-this.getWidthPoint(String.valueOf(agent.getLabelQty()),10),wider?71:45);
				showText(tp, String.valueOf(agent.getLabelQty()),10);
			}
			
			
			// For SO labels, each reference line (MPN, PO, SO/item) prints only when its flag is
			// on and its value is not null, each at its own y.
			if("SO".equals(agent.getPrintType())){
				if(agent.isPrintMpn() 
						&& !ClientUtil.isNullObject(agent.getMpn())){
					//MFG part
					tp.setTextMatrix(19,wider?50:28);
					showText(tp,WareHouseUtil.getString("MakePartLabelsPrintGenarator.MFGPART")+" "+agent.getMpn(),10);
				}
				
				if(agent.isPrintPo()
						&& !ClientUtil.isNullObject(agent.getPo())){
					//PO
					tp.setTextMatrix(19,wider?40:20);
					showText(tp,WareHouseUtil.getString("MakePartLabelsPrintGenarator.PO")+" "+agent.getPo(),10);
				}
				
				if(agent.isPrintSo()
						&& !ClientUtil.isNullObject(agent.getSoItemPk())){
					//SO
					tp.setTextMatrix(19,wider?30:12);
					showText(tp, WareHouseUtil.getString("MakePartLabelsPrintGenarator.SO")+"  "+agent.getSoItemPk().getSalesOrderNumber()+" "+
								WareHouseUtil.getString("MakePartLabelsPrintGenarator.ITEM")+"  "+agent.getSoItemPk().getSalesOrderItemNumber(),10);
				}
				
			}else if("WO".equals(agent.getPrintType())){//WO
				tp.setTextMatrix(19,wider?37:22);
				//For WO's serial number. Begin
				String prefix = settingPane.txtSerialPrefix.getText();
				// The length combos must hold numeric text, or Integer.valueOf throws. The lengths
				// pad or trim via getString.
				int itemLen = Integer.valueOf(settingPane.cbItemLength.getSelectedItem().toString());
				int posLen = Integer.valueOf(settingPane.cbSeqLength.getSelectedItem().toString());
				String itemno = getString(agent.getWoItemPk().getWorkOrderItemNumber(),itemLen);
				String posno = getString(curr+"",posLen);
				// Serial = prefix + WO number + padded item number + padded sequence. For example,
				// prefix "S", WO "W1", item "3" with length 2, and curr 7 with length 3 give
				// "SW103007".
				serial = prefix + agent.getWoItemPk().getWorkOrderNumber()
						+ itemno + posno;
				String serialText = WareHouseUtil.getString("MakePartLabelsPrintGenarator.SerialNumber") + " " + serial;
				showText(tp, serialText,10);
				//For WO's serial number. End
			}else if("OEM".equals(agent.getPrintType())){//OEM
				tp.setTextMatrix(19,wider?40:24);
				showText(tp,WareHouseUtil.getString("MakePartLabelsPrintGenarator.WO")+"  "
							+agent.getWoItemPk().getWorkOrderNumber()+" "
							+WareHouseUtil.getString("MakePartLabelsPrintGenarator.ITEM")+"  "
							+agent.getWoItemPk().getWorkOrderItemNumber(),10);
				
				if(!ClientUtil.isNullObject(agent.getPo())){
					tp.setTextMatrix(19,wider?30:12);
					showText(tp,WareHouseUtil.getString("MakePartLabelsPrintGenarator.PO")+" "+agent.getPo(),10);
				}
			}else{
				if(agent.isPrintVendorSO() 
						&& !ClientUtil.isNullObject(settingPane.txtVendorSo.getText())){
					//Vendor SO
					tp.setTextMatrix(19,wider?40:24);
					showText(tp,WareHouseUtil.getString("MakePartLabelsPrintGenarator.VendorSO") +" "+settingPane.txtVendorSo.getText(),10);
				}
				//PO
				tp.setTextMatrix(19,wider?30:12);
				showText(tp,WareHouseUtil.getString("MakePartLabelsPrintGenarator.PO")+"  "
						+agent.getPoItemPk().getPurchaseOrderNumber()+" "
						+WareHouseUtil.getString("MakePartLabelsPrintGenarator.ITEM")+"  "
						+agent.getPoItemPk().getPurchaseOrderItemNumber(),10);
			}
		}
		
		// Code 128 content is the serial only for WO labels whose WO print mode is Serial.
		// Otherwise it is the part number, and for non-WO types serial stays "".
		if(settingPane.txtShowBarCode.getValue()){
			com.lowagie.text.pdf.Barcode128 code128 = new com.lowagie.text.pdf.Barcode128();
			//For WO's serial number
			if("WO".equalsIgnoreCase(agent.getPrintType())){
				if(agent.getWoPrintType().equalsIgnoreCase(MakePartLabelsPrintSettingPane.Serial)){
					code128.setCode(serial);
				}else{
					code128.setCode(partnumber);
				}
			}else{
				code128.setCode(partnumber);
			}
			// A null font makes iText draw the bars without the human-readable text under them.
			code128.setFont(null);
			com.lowagie.text.Image code128Image = code128.createImageWithBarcode(cb, null, null);
			code128Image.scaleAbsoluteHeight(20);
			code128Image.scaleAbsoluteWidth(250);
			// The template is exactly the scaled image size (250×20), so the centring offsets work
			// out to 0 and the barcode sits at x=20.
			PdfTemplate temp = cb.createTemplate(code128Image.scaledWidth(), code128Image.scaledHeight());
			code128Image.setAlignment(com.lowagie.text.Image.MIDDLE);
			code128Image.setAbsolutePosition((temp.getWidth()-code128Image.scaledWidth())/2, (temp.getHeight()-code128Image.scaledHeight())/2);
			temp.addImage(code128Image);
			cb.addTemplate(temp, 20, wider?10:5);
		}
		
		// Comments are printed only when the barcode is hidden, since both use the bottom band of
		// the label.
		if(!(settingPane.txtShowBarCode.getValue())
				&& !("".equalsIgnoreCase(settingPane.txtComments.getText()))){
			PdfPTable t2 = new PdfPTable(1);
			t2.setTotalWidth(280);
			PdfPCell c2 = new PdfPCell(getPhraseFromText(WareHouseUtil.getString("MakePartLabelsPrintGenarator.Comments")+" "+settingPane.txtComments.getText(),PrintConstant.TITLE_FONT));
			c2.setBorderWidth(0);
			c2.setPadding(0);
			c2.setFixedHeight(wider?30:10);
			t2.addCell(c2);
			t2.writeSelectedRows(0, -1, 19, wider?32:12, cb);
		}
		tp.endText();
	}
	
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document)
			throws Exception {
		// Converts startAt into a zero-based block index for later pages. For example, startAt 25
		// with multiple 10 gives 25/10=2, then 1. With startAt 0 the index is 0, so pages count
		// 10, 20, 30…
		int multiple = 0;
		if(agent.getStartAt()==0){
			multiple = 0;
		}else{
			multiple = agent.getStartAt()/agent.getMultiple();
			multiple = --multiple<0?0:multiple;
		}
		// With a part collection, each part gets its own fresh on-hand lookup and a page break
		// after its labels. Otherwise the agent's current single part is printed as it is.
		if(agent.getParts()!=null){
			Collection parts = agent.getParts();
			for(Iterator it = parts.iterator();it.hasNext();){
				PartBasicInfo vo = (PartBasicInfo)it.next();
				
				printOnePart(writer,document,multiple,vo.getPartPk().getPartNumber(),vo);
				
				//go to new page
				document.newPage();
			}
		}else{
			// Passing null skips the refresh, so addPage uses whatever description, on-hand and
			// location the agent already holds.
			printOnePart(writer,document,multiple,agent.getPart().getPartNumber(),null);
		}
	}
	
	private void printOnePart(PdfWriter writer,Document document,int multiple,String partnumber,PartBasicInfo result) throws Exception{
		if(result!=null){
			if(settingPane.txtShowOnHand.getValue()
					|| settingPane.txtShowLocation.getValue()){
				// The "INVENTORY" total on-hand query is made only when one of the on-hand or
				// location boxes is ticked. Only the first detail row supplies the quantity and
				// location.
				BB2PartTotalOnhandDetailResult tempvo = WarehouseServerActionManager.getInstance().getTotalOnhandDetail(new BB2Part(result.getPartPk(),"INVENTORY"));
				if(tempvo==null 
				|| tempvo.getDetails()==null
				|| tempvo.getDetails().isEmpty()){
					// No detail rows clear the on-hand and location, so the previous part's values
					// do not leak onto this label.
					agent.setOnHand(null);
					agent.setLocation("");
				}else{
					PartOnhandVO vo = (PartOnhandVO)tempvo.getDetails().iterator().next();
					agent.setOnHand(vo.getOnHandQuantity());
					agent.setLocation(vo.getPk().getLocation());
				}
			}
			agent.setDescription(result.getDescription());
		}
		
		// On the first page with a non-zero startAt, every label shows startAt. Later pages use
		// (page+1+multiple)×multiple. For example, startAt 25 and multiple 10 give 25, then 30,
		// 40…
		for(int page=0;page<agent.getTimes();page++){
			int curr = 0;
			for(int i=0;i<agent.getEachTime();i++){
				if(page==0 && agent.getStartAt()!=0){
					curr = agent.getStartAt();
					addPage(writer,document,curr,partnumber);
				}else{
					curr = (page+1+multiple)*agent.getMultiple();
					addPage(writer,document,curr,partnumber);
				}
				
				// Starts a new page after every label except the last one for this part.
				if(page!=(agent.getTimes()-1) || i!=(agent.getEachTime()-1)){
					document.newPage();
				}
			}
		}
	}
	
	@Override
	protected PdfPageEventHelper getPageEvent() {
		// A plain helper adds no page headers or footers, since each page is a bare label.
		return new PdfPageEventHelper();
	}

	/**     
     * Change String to the setting bit     
     * @param s:String     
     * @param max: setting bit     
     * @return String (with max bit length)     
     */     
    private static String getString(String s, int max) {     
        // NumberFormat.getInstance() is locale dependent and groups digits by default, so grouping
        // is turned off below (e.g. "0012" for 12 with max 4); max cuts
        // from the left, so 12345 with max 3 becomes "345". Long.valueOf throws
        // NumberFormatException on non-numeric or null-like text.
        NumberFormat nf = NumberFormat.getInstance();     
        nf.setMinimumIntegerDigits(max);     
        nf.setMaximumIntegerDigits(max);     
        nf.setGroupingUsed(false);
        return nf.format(Long.valueOf(s));     
    }     

}
