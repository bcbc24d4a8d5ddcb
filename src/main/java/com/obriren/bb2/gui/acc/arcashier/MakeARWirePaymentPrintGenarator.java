/*
 * Builds a PDF of wire-transfer slips for one payment run. The constructor fetches every AR
 * payment in the run. addCustomInfo then passes each payment to addPayment. addPayment fetches
 * that payment's run items, draws a fixed-position header through a direct-content template, and
 * adds an item table and a total row. isAR switches the labels between wire transfer and
 * prepayment wire transfer. addPayment also stores the payment in the vo field, which getFileName
 * reads.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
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

public class MakeARWirePaymentPrintGenarator extends TemplateGenerator{
	/**
	 * Payments of the run in the order the server returns them; that order is the page order in
	 * addCustomInfo.
	 */
	ArrayList<AccountReceivablePaymentVO> list;
	/**
	 * True selects the wire-transfer labels and false the prepayment labels, both in the first
	 * header line and in the second table column title.
	 */
	boolean isAR;
	
	public MakeARWirePaymentPrintGenarator(MakeARWirePaymentPrintUI checkUI, boolean isAR) {
		this.isAR=isAR;
		try {
			// An offset of 0 and a limit of Integer.MAX_VALUE request all payments of the run. The
			// run number is read from the dialog here, so it must be set on the dialog before the
			// generator is built.
			list =(ArrayList<AccountReceivablePaymentVO>) AccountingServerActionManager.getInstance().findARPaymentsByPaymentRunNumber(checkUI.getPaymentRunNum(), 0, Integer.MAX_VALUE);
		} catch (ServerActionException e) {
			// On a server error only the stack trace is printed and list keeps its default null.
			e.printStackTrace();
		}
	}
	/**
	 * Last payment passed to addPayment; getFileName reads its run number.
	 */
	AccountReceivablePaymentVO vo;
	private void addPayment(PdfWriter writer, Document document,AccountReceivablePaymentVO vo) throws Exception {
		this.vo=vo;
		// Items of this payment within its run and customer; data.get(0) below needs at least one
		// item to fill the header's transaction number.
		ArrayList<ARPaymentRunItemVO> data=(ArrayList<ARPaymentRunItemVO>) AccountingServerActionManager.getInstance().findPaymentRunItemByPaymentNo(vo.getPaymentRunNumber(), vo.getPaymentNumber(),vo.getCustomerId());
		PdfContentByte cb = writer.getDirectContent();
		// The template is as wide as the page and 150 pt tall, and its bottom edge sits 150 pt
		// below the page top. All y values below count up from that edge, so y=96 lands 54 pt
		// below the top of the page.
		PdfTemplate header = cb.createTemplate(document.getPageSize().width(), 150);
		cb.addTemplate(header, 0, document.getPageSize().height() - 150);
		// The label key depends on isAR, followed by two spaces and the payment number.
		String line11=isAR?AccountingUtil.getString("MakeARWirePaymentPrintGenarator.ARWireTransfer")+"  "+vo.getPaymentNumber():AccountingUtil.getString("MakeARWirePaymentPrintGenarator.ARPrepaymentWireTransfer")+"  "+vo.getPaymentNumber();
		String line12=ClientUtil.getDateLocalSystemString(vo.getDatePaid());
		String line13=data.get(0).getTransactionNo()+"";
		// Commas are stripped, so a formatted 1,234.50 prints as 1234.50; the total row further
		// down keeps the commas.
		String line14=ClientUtil.getNumberStringWithTwoDigits(vo.getPaid()).replaceAll(",", "");
		String line21=vo.getPaymentRunNumber();
		String line22="EXACTLY "+StringUtil.convertMoney(vo.getPaid()).toUpperCase();
		String line24=vo.getName().toUpperCase();
		String line25=vo.getAddr1();
		String line26=vo.getCity();
		String line27=vo.getState();
		String line28=vo.getCurrency();
		header.beginText();
		// The first row at y=96 holds the label at x=82.8, the date at 342, the transaction number
		// at 435.6 and the amount at 516.
		header.setTextMatrix(82.8f, 96);
		showText(header, line11, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		header.setTextMatrix(342f, 96);
		showText(header, line12, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		header.setTextMatrix(435.6f, 96);
		showText(header, line13, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		header.setTextMatrix(516f, 96);
		showText(header, line14, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		header.setTextMatrix(82.8f, 84);
		showText(header, line21, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		// The 70-character threshold counts the 8-character "EXACTLY " prefix too.
		header.setTextMatrix(97.2f,72);
		// long amount-in-words lines are printed in a smaller font
		if(line22.length()>=70) showText(header, line22, false, 8, PrintConstant.BASE_FONT_COURIER_EN);
		else  showText(header, line22, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		// The name and address block steps down 12 pt per line from y=48 to y=12; city and state
		// share y=24, with state at x=190.8.
		header.setTextMatrix(82.8f, 48);
		showText(header, line24, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		header.setTextMatrix(82.8f, 36);
		showText(header, line25, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		header.setTextMatrix(82.8f, 24);
		showText(header, line26, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		header.setTextMatrix(190.8f, 24);
		showText(header, line27, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		header.setTextMatrix(82.8f, 12);
		showText(header, line28, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
		header.endText();
		// The item table has four columns bound to the item properties transaction number, AR
		// number, customer PO and paid amount.
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.transactionNo", AccountingUtil.getString("MakeARWireCheckRunPrintGenarator.TRANS"), false));
		if (isAR)attributes.add(HyperElementTable.createClientProperty("bb2.pk.arNumber", AccountingUtil.getString("MakeARWireCheckRunPrintGenarator.OURINV"), false));
		else attributes.add(HyperElementTable.createClientProperty("bb2.pk.arNumber", AccountingUtil.getString("MakeARWireCheckRunPrintGenarator.ARPrepay"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.poNumber", AccountingUtil.getString("MakeARWireCheckRunPrintGenarator.CUSTOMERPO"), false));
		// The paid column is formatted by NumberwithTwoRenderer.
		attributes.add(HyperElementTable.createClientProperty("bb2.paid", AccountingUtil.getString("MakeARWireCheckRunPrintGenarator.CHECKAMOUNT"), false,new NumberwithTwoRenderer()));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.installTableData(data);
		// Both column titles and values use 12-pt Courier, matching the header text.
		ItextTableBuilder builder = new ItextTableBuilder(document, table) {

			@Override
			public Font getValueFont() {
				return PrintConstant.VALUE_FONT_COURIER_EN_12;
			}

			@Override
			public Font getColumnFont() {
				return PrintConstant.VALUE_FONT_COURIER_EN_12;
			}

		};
		builder.setTitleAlingmentSameAsValue(true);
		builder.setPrintLine(false);
		builder.setTopPadding(0f);
		PdfPTable table1;
		table1=builder.getItextTable();
		// The 102 pt of spacing pushes the table below the header band. The widths are
		// proportions, so the PO column gets 68 of 118 parts.
		table1.setSpacingBefore(102f);
		table1.setWidths(new int[]{15,15,68,20});
		table1.setSpacingAfter(0f);
			
		// The total row splits 83:17, with the right-aligned TOTAL label beside the paid amount.
		PdfPTable table2=new PdfPTable(2);
		table2.setWidthPercentage(100);
		table2.setWidths(new int[]{83,17});
		
		PdfPCell cell2 = new PdfPCell();
		cell2.setBorderWidth( 0f);
		cell2.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
		cell2.setPhrase(getPhraseFromText("TOTAL", PrintConstant.VALUE_FONT_COURIER_EN_12));
		table2.addCell(cell2);
		cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getPaid()), PrintConstant.VALUE_FONT_COURIER_EN_12));
		table2.addCell(cell2);

		Paragraph p=new Paragraph();
		p.add(getPhraseFromText(" ", PrintConstant.VALUE_FONT_COURIER_EN_12));
		// The negative spacing pulls the following table 4 pt up toward this blank line.
		p.setSpacingAfter(-4f);
		
		document.add(p);
		document.add(table1);
		document.add(table2);
	}

	

	@Override
	protected void addCustomInfo(PdfWriter writer, Document document)
			throws Exception {
		// Each payment gets its own page. newPage runs only between payments, so three payments
		// give two page breaks and no trailing blank page; an empty list draws nothing.
		for(int i=0; i<list.size();i++){
			AccountReceivablePaymentVO vo=list.get(i);
			addPayment(writer, document, vo);
			if(i<list.size()-1){
				document.newPage();
			}
		}
	}

	@Override
	protected PdfPageEventHelper getPageEvent() {
		// A plain helper adds no page decoration beyond what addPayment draws.
		return new PdfPageEventHelper();
	}

	/**
	 * Margins are in points: 54 bottom, 18 left and right, 42 top.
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
	@Override
	protected String getFileName() {
		// Every payment was fetched by the same run number, so the last one drawn gives the run's
		// number as the file name.
		return vo.getPaymentRunNumber();
	}

}
