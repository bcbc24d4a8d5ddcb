/*
 * Produces a PDF of shipping labels, with one 302 by 150 point page per label and qty pages in
 * all. Each page draws a dividing rule and fills a full-page template with the sender's address,
 * the recipient's address and an optional customer PO line. When the logo stored as "Detail" is a
 * PDF, its first page is scaled into the top right. The output file is named after the recipient
 * address id.
 */
package com.obriren.bb2.gui.ware.label;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.PrintLogoVO;
import com.obriren.bb2.gui.company.printlogo.PrintLogoActionManager;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.io.ByteArrayInputStream;

public class MakeShippingLabelsPrintGenarator extends TemplateGenerator {
	CustomerVendorAddressInfoVO cvAddress;
	boolean printCustomerPO;
	String customerPO;
	int qty;
	public MakeShippingLabelsPrintGenarator(CustomerVendorAddressInfoVO cvAddress, boolean printCustomerPO, String customerPO, int qty){
		this.cvAddress = cvAddress;
		this.printCustomerPO = printCustomerPO;
		this.customerPO = customerPO;
		this.qty = qty;
	}
	
	private void addPage(PdfWriter writer, Document document) throws Exception{
		PdfContentByte cb = writer.getDirectContent();
		// The rule sits at y 92, between the lowest sender line at y 100 (150-50) and the "To"
		// line at y 75.
		cb.setLineWidth(2);
		cb.moveTo(20, 92);
		cb.lineTo(282, 92);
		cb.stroke();
		
		// The template covers the whole page and is placed at the origin, so its coordinates equal
		// page coordinates. An iText template can still be filled after it has been placed, as
		// happens here.
		PdfTemplate header = cb.createTemplate(302,150);
	    cb.addTemplate(header, 0, 0);
	    header.beginText();
	    //the y bias is method's count from bottom and text's count from top.
	    header.setTextMatrix(17, 150-10);
	    showText(header, WareHouseUtil.getString("MakeShippingLabelsPrintGenarator.From"), 8);
	    header.setTextMatrix(17, 150-75);
	    showText(header, WareHouseUtil.getString("MakeShippingLabelsPrintGenarator.To"), 8);
	    
	    // When no sender address is available, the "From" caption is printed with no address lines
	    // under it.
	    CustomerVendorAddressInfoVO ourAddress = PrintPageEvents.getCustomerVendorAddressInfoVO();
	    if(ourAddress != null){
		    header.setTextMatrix(50, 150-10);
		    showText(header, ourAddress.getName(), 8);
		    header.setTextMatrix(50, 150-20);
		    showText(header, ourAddress.getAddress(), 8);
		    header.setTextMatrix(50, 150-30);
		    showText(header, ourAddress.getAddress2(), 8);
		    header.setTextMatrix(50, 150-40);
		    showText(header, ourAddress.getCity() + " " + ourAddress.getState() + " " + ourAddress.getZip(), 8);
		    header.setTextMatrix(50, 150-50);
		    showText(header, ourAddress.getCountry(), 8);
	    }
	    header.setTextMatrix(50, 150-75);
	    showText(header, cvAddress.getName(), 8);
	    header.setTextMatrix(50, 150-85);
	    showText(header, cvAddress.getAddress(), 8);
	    header.setTextMatrix(50, 150-95);
	    showText(header, cvAddress.getAddress2(), 8);
	    header.setTextMatrix(50, 150-105);
	    showText(header, cvAddress.getCity() + " " + cvAddress.getState() + " " + cvAddress.getZip(), 8);
	    header.setTextMatrix(50, 150-115);
	    showText(header, cvAddress.getCountry(), 8);
	    
	    // The PO line goes at y 20, below the last recipient line at y 35.
	    if(printCustomerPO){
		    header.setTextMatrix(50, 150-130);
		    showText(header, WareHouseUtil.getString("MakeShippingLabelsPrintGenarator.PO") + " " + customerPO, 8);	    	
	    }
	    header.endText();
	    
	    // Logos in any other format than PDF are skipped. Only the first page of a PDF logo is
	    // used.
	    PrintLogoVO logoVO = PrintLogoActionManager.getPrintLogoVOfromName("Detail");
		if(logoVO != null){
			if(logoVO.getExtension().equalsIgnoreCase("pdf")){
				PdfReader reader = new PdfReader(new ByteArrayInputStream(logoVO.getLogo()));
				PdfImportedPage page1 = writer.getImportedPage(reader, 1);
				//x,y here are based on left bottom; the scaled logo ends 10 from the right edge and 5 below the top
				cb.addTemplate(page1, 0.4f, 0, 0, 0.3f, 292-page1.getWidth()*0.4F, 150-page1.getHeight()*0.3F - 5);
			}
		}
	}
	
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document)
			throws Exception {
		
		// A qty of 0 or less adds no label pages. newPage is called only between labels, so no
		// blank page follows the last one.
		for(int i = 0; i < qty; i++){
			addPage(writer, document);
			if(i < qty - 1){
				document.newPage();				
			}
		}
	}
	
	@Override
	protected Rectangle getPageSize(){
		// This matches the 302 by 150 template filled on each page.
		return new Rectangle(302F, 150F);
	}
	
	@Override
	protected PdfPageEventHelper getPageEvent(){
		return new PdfPageEventHelper();
	}
	
	@Override
	protected String getFileName(){
		// The file name comes from the recipient's address id, so labels for different addresses
		// get different names.
		return this.cvAddress.getId();
	}
}
