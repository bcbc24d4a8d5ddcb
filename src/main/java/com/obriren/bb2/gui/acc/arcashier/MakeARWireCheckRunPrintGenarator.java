/*
 * Produces a PDF with one page per payment in an AR payment or prepayment run, laid out as a
 * printed customer check followed by a remittance table. The constructor loads every payment of
 * the run from the server. addCustomInfo then walks that list and calls addPayment for each entry,
 * starting a new page between entries. addPayment fetches the run items for one payment and draws
 * the check fields at fixed coordinates into a 150-point template pinned to the page top. It then
 * adds the item table and a total row through the normal document flow. isAR switches the check
 * heading and one column title between the payment and prepayment wording.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.ARPaymentRunItemVO;
import com.obriren.bb2.common.AccountReceivablePaymentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class MakeARWireCheckRunPrintGenarator extends TemplateGenerator {
	/**
	 * This is null if the server lookup in the constructor failed.
	 */
	ArrayList<AccountReceivablePaymentVO> list;
	String paymentRunNumber;
	boolean isAR;
	/**
	 * It holds the payment most recently passed to addPayment and is overwritten on every call.
	 */
	AccountReceivablePaymentVO vo;
    
	public MakeARWireCheckRunPrintGenarator(String paymentRunNumber,boolean isAR){
		this.isAR=isAR;
		this.paymentRunNumber=paymentRunNumber;
		try {
			// The range 0 to Integer.MAX_VALUE asks for every payment in the run in one fetch.
			list=(ArrayList<AccountReceivablePaymentVO>)AccountingServerActionManager.getInstance().findARPaymentsByPaymentRunNumber(paymentRunNumber,0, Integer.MAX_VALUE);
		} catch (ServerActionException e) {
			// A failure is only printed. The list stays unset, and addCustomInfo checks it before
			// use.
			e.printStackTrace();
		}
	}
	
    private void addPayment(PdfWriter writer, Document document,AccountReceivablePaymentVO vo) throws Exception {
    	this.vo=vo;
    	// Items are looked up by run number, payment number and customer id, so each page lists
    	// only this customer's items for this payment.
    	ArrayList<ARPaymentRunItemVO> data=(ArrayList<ARPaymentRunItemVO>)AccountingServerActionManager.getInstance().findPaymentRunItemByPaymentNo(vo.getPaymentRunNumber(),vo.getPaymentNumber(),vo.getCustomerId());
    	PdfContentByte cb = writer.getDirectContent();
    	// The template is the full page width and 150 points high. Placing it at page height minus
    	// 150 makes it cover the top 150 points regardless of margins. Template y values count up
    	// from its bottom, so y 96 sits 54 points below the page top.
    	PdfTemplate pdfTemplate = cb.createTemplate(document.getPageSize().width(), 150);
        cb.addTemplate(pdfTemplate, 0, document.getPageSize().height()-150);
        String line11,line12,line13,line14,line15,line16,name,ress,ress2,City, TX,Zip,Country;
        if(isAR){
        	 line11=AccountingUtil.getString("MakeARWireCheckRunPrintGenarator.ARCUSTOMERCHECK") +" "+vo.getPaymentNumber();
           }else{
           	 line11=AccountingUtil.getString("MakeARWireCheckRunPrintGenarator.ARPrepayCUSTOMERCHECK") +" "+vo.getPaymentNumber();
           }
        line12=ClientUtil.getDateLocalSystemString(vo.getDatePaid());
        // The first item's transaction number is used. An empty item list makes get(0) throw, and
        // that exception propagates out of addPayment.
        line13=data.get(0).getTransactionNo()+"";
        // Commas are stripped from the formatted amount, so a string such as "1,234.50" prints as
        // "1234.50".
        line14=ClientUtil.getNumberStringWithTwoDigits(vo.getPaid()).replaceAll(",","");
        line15=vo.getPaymentRunNumber();
        // The amount in words is uppercased and prefixed with the EXACTLY label.
        line16=AccountingUtil.getString("MakeARWireCheckRunPrintGenarator.EXACTLY")+" "+StringUtil.convertMoney(vo.getPaid()).toUpperCase();
        name=vo.getName().toUpperCase();
        ress=vo.getAddr1();
        ress2=vo.getAddr2();
        City= vo.getCity();
        TX=vo.getState();
        Zip=vo.getZip();
        Country=vo.getCountry();
        pdfTemplate.beginText();
        // The first row at y 96 holds the heading, date, transaction number and amount, at x 82.8,
        // 342, 435.6 and 516.
        pdfTemplate.setTextMatrix(82.8f, 96); 
        showText(pdfTemplate, line11,false,12,PrintConstant.BASE_FONT_COURIER_EN);
        pdfTemplate.setTextMatrix(342f, 96); 
        showText(pdfTemplate, line12,false,12,PrintConstant.BASE_FONT_COURIER_EN);
        pdfTemplate.setTextMatrix(435.6f, 96); 
        showText(pdfTemplate, line13,false,12,PrintConstant.BASE_FONT_COURIER_EN);
        pdfTemplate.setTextMatrix(516f, 96); 
        showText(pdfTemplate, line14,false,12,PrintConstant.BASE_FONT_COURIER_EN);
        
        pdfTemplate.setTextMatrix(82.8f,84); 
        showText(pdfTemplate, line15,false,12,PrintConstant.BASE_FONT_COURIER_EN);
        pdfTemplate.setTextMatrix(97.2f,72); 
        // Amount-in-words lines of 70 or more characters drop to 8 point; shorter ones use 12.
        if(line16.length()>=70){
        	  showText(pdfTemplate, line16,false,8,PrintConstant.BASE_FONT_COURIER_EN);
        }else{
        	  showText(pdfTemplate, line16,false,12,PrintConstant.BASE_FONT_COURIER_EN);
        }
        pdfTemplate.setTextMatrix(82.8f,48); 
        showText(pdfTemplate, name,false,12,PrintConstant.BASE_FONT_COURIER_EN);
        pdfTemplate.setTextMatrix(82.8f,36); 
        showText(pdfTemplate, ress,false,12,PrintConstant.BASE_FONT_COURIER_EN);
        // A null or blank second address line moves city, state and zip up to y 24 and puts the
        // country alone at y 12. Otherwise the second line takes y 24, and city, state, zip and
        // country share y 12. Either way, the address block uses rows 48 down to 12 in steps of
        // 12.
        if(ress2==null ||ress2.trim().equalsIgnoreCase("")){
        	pdfTemplate.setTextMatrix(82.8f,24); 
        	showText(pdfTemplate, City+"   "+TX+"   "+Zip,false,12,PrintConstant.BASE_FONT_COURIER_EN);
            pdfTemplate.setTextMatrix(82.8f,12); 
            showText(pdfTemplate, Country,false,12,PrintConstant.BASE_FONT_COURIER_EN);
        }else{
        	pdfTemplate.setTextMatrix(82.8f,24); 
        	showText(pdfTemplate, ress2,false,12,PrintConstant.BASE_FONT_COURIER_EN);
        	pdfTemplate.setTextMatrix(82.8f,12); 
            showText(pdfTemplate, City+"   "+TX+"   "+Zip+"  "+Country,false,12,PrintConstant.BASE_FONT_COURIER_EN);
        }
        
        pdfTemplate.endText();
        // The remittance table is filled from the run items through registered column properties.
        // The second column's title depends on isAR.
        HyperElementTable  invoiceTable = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.transactionNo",
        		AccountingUtil.getString("MakeARWireCheckRunPrintGenarator.TRANS"), false));
        if(isAR)
        	attributes.add(HyperElementTable.createClientProperty("bb2.pk.arNumber", AccountingUtil.getString("MakeARWireCheckRunPrintGenarator.OURINV"), false));
        else
        	attributes.add(HyperElementTable.createClientProperty("bb2.pk.arNumber", AccountingUtil.getString("MakeARWireCheckRunPrintGenarator.ARPrepay"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.poNumber",  AccountingUtil.getString("MakeARWireCheckRunPrintGenarator.CUSTOMERPO"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.paid", AccountingUtil.getString("MakeARWireCheckRunPrintGenarator.CHECKAMOUNT"), false,new NumberwithTwoRenderer()));
        invoiceTable.registerElementClassAttributes(BB2Node.class, attributes);
        invoiceTable.installTableData(data);
        // Both the header font and the value font are overridden to 12-point Courier to match the
        // check text.
        ItextTableBuilder tBuilder = new ItextTableBuilder(document, invoiceTable) {
        	public Font getValueFont() {
        		return PrintConstant.VALUE_FONT_COURIER_EN_12;
        	}
        	public Font getColumnFont() {
        		return PrintConstant.VALUE_FONT_COURIER_EN_12;
        	}
        };
        tBuilder.setTitleAlingmentSameAsValue(true);
        tBuilder.setPrintLine(false);
        tBuilder.setTopPadding(0f);
        PdfPTable itemsTable = tBuilder.getItextTable();
        // This leaves 102 points (17 times 6) of flow space above the item table. Text drawn in
        // the template does not take part in the document flow, so the two are positioned
        // independently.
        itemsTable.setSpacingBefore(17*6); 
        // These relative widths (15:15:68:20) need exactly one entry per registered column, which
        // is four.
        itemsTable.setWidths(new int[]{15, 15, 68, 20});
        itemsTable.setSpacingAfter(0);
       
        // The total row has a wide right-aligned label cell and a narrow amount cell, in an 83:17
        // split. The same cell object is reused, so the border and alignment settings carry over
        // to the second cell.
        PdfPTable table = new PdfPTable(2);
        table.setWidthPercentage(100);
        table.setWidths(new int[]{83, 17});
        PdfPCell cell = new PdfPCell();
        cell.setBorderWidth(0);
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("MakeARWireCheckRunPrintGenarator.TOTAL"),
        		PrintConstant.VALUE_FONT_COURIER_EN_12));
        table.addCell(cell);
        // The total shown is the payment's paid amount, not a sum of the item rows.
        cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getPaid()),
        		PrintConstant.VALUE_FONT_COURIER_EN_12));
        table.addCell(cell);
      
        Paragraph p = new Paragraph();
        p.add(getPhraseFromText(" ",PrintConstant.VALUE_FONT_COURIER_EN_12));
        // Negative spacing after the blank paragraph pulls the item table up 4 points.
        p.setSpacingAfter(-4);
        document.add(p);
        document.add(itemsTable);
        document.add(table);
   
    }

    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
    	// When there are no payments, only the "no record" message is written and nothing is
    	// drawn.
    	if (ClientUtil.isNullObject(list)) {
            Paragraph p = new Paragraph(getPhraseFromText(AccountingUtil.getString("MakeARWireCheckRunPrintGenarator.SorryNoRecordAvailable"),PrintConstant.TITLE_FONT));
            document.add(p);
            return;
        } else {
            for (int i = 0; i < list.size(); i++) {
                AccountReceivablePaymentVO vo = list.get(i);
                addPayment(writer, document, vo);
                // A page break is added between payments but not after the last one, so no blank
                // trailing page is produced.
                if (i < list.size() - 1) {
                	document.newPage();
                }
            }
        }
    }

    /**
     * A bare PdfPageEventHelper adds no page header or footer.
     */
    protected PdfPageEventHelper getPageEvent() {
       return  new PdfPageEventHelper();
    }

	/**
	 * Margins are in points: 42 top, 54 bottom and 18 on each side. They affect only flow content,
	 * not the template.
	 */
	@Override
	public int getMarinBottom() {
		return 54;
	}

	@Override
	public int getMarinLeft() {
		return 18;
	}

	@Override
	public int getMarinRight() {
		return 18;
	}

	@Override
	public int getMarinTop() {
		return 42;
	}
	
    protected String getFileName() {
        // The PDF file name is just the payment run number.
        String fileName = paymentRunNumber;
        return fileName;
    }
}
