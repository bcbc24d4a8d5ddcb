/*
 * Lays out a printable report for one customer feedback record using iText: a centered title, a
 * six-column grid of label and value pairs, then a table of question answers. The record comes
 * from the settings pane's getData, so the pane's checkInputAndGetData must have filled it before
 * printing. addCustomInfo runs the two sections in order, header block first.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.StatusTextField;

public class FeedbackPrintGenerator extends TemplateGenerator
{
	/**
	 * Source of the record to print; set once by the constructor.
	 */
	private FeedbackPrintSettingPane ui = null;
	CustomerFeedbackVO vo = null;

	protected FeedbackPrintGenerator(FeedbackPrintSettingPane ui)
	{
		super();
		this.ui = ui;
	}

	/**
	 * Always true, so the base template's rotation option is on for every feedback print.
	 */
	protected boolean shouldRotate()
	{
		return true;
	}

	protected void addItemTable(Document document) throws Exception
	{

		CustomerFeedbackVO vo = (CustomerFeedbackVO) ui.getData();
		// The answer table is built the same way as on screen. initFeedbackQuestionTable loads the
		// saved answers and adds a blank row for each cached question that has none.
		// ItextTableBuilder then copies that table into a PdfPTable.
		FeedbackTable itemTable = new FeedbackTable(true);
		FeedbackQuestionActionManager.initFeedbackQuestionTable(vo, itemTable);
		ItextTableBuilder builder = new ItextTableBuilder(document, itemTable);
		PdfPTable itemsTable = builder.getItextTable();

		document.add(itemsTable);

	}

	protected void addGeneral(Document document) throws Exception
	{
		Paragraph p1 = new Paragraph();
		CustomerFeedbackVO vo = (CustomerFeedbackVO) ui.getData();
		p1.setAlignment(com.lowagie.text.Element.ALIGN_CENTER);
		p1.add(getPhraseFromTextUnderline(CustomerServiceUtil.getString("FeedbackPrintGenerator.Feedbacks"), PrintConstant.TITLE_FONT));

		// Six columns form three label/value pairs per row. The relative widths 20,20,25,25,20,20
		// sum to 130, so the first pair gets 40/130 of the page width and the middle pair 50/130.
		PdfPTable table1 = new PdfPTable(6);
		table1.setWidthPercentage(100);
		table1.setWidths(new int[]{20, 20, 25, 25, 20, 20});
		// One cell object is reused for every label, and addCell copies its settings, so each
		// label gets the 20-point fixed height. Values are added as phrases and use the table's
		// default cell instead.
		PdfPCell cell1 = new PdfPCell();
		cell1.setFixedHeight(20f);

		cell1.setPhrase(getPhraseFromText(CustomerServiceUtil.getString("FeedbackPrintGenerator.Feedbacknumber"), PrintConstant.COLUMN_FONT));
		table1.addCell(cell1);

		table1.addCell(getPhraseFromText(vo.getFeedbackNumber(), PrintConstant.VALUE_FONT));

		cell1.setPhrase(getPhraseFromText(CustomerServiceUtil.getString("FeedbackPrintGenerator.CustomerID"), PrintConstant.COLUMN_FONT));
		table1.addCell(cell1);

		table1.addCell(getPhraseFromText(vo.getCustomerId(), PrintConstant.VALUE_FONT));

		cell1.setPhrase(getPhraseFromText(CustomerServiceUtil.getString("FeedbackPrintGenerator.Invoice"), PrintConstant.COLUMN_FONT));
		table1.addCell(cell1);

		table1.addCell(getPhraseFromText(vo.getOriginalInvoiceNumber(), PrintConstant.VALUE_FONT));

		cell1.setPhrase(getPhraseFromText(CustomerServiceUtil.getString("FeedbackPrintGenerator.Date"), PrintConstant.COLUMN_FONT));
		table1.addCell(cell1);

		table1.addCell(getPhraseFromText(ClientUtil.getDateLocalString(vo.getContactDate()), PrintConstant.VALUE_FONT));

		cell1.setPhrase(getPhraseFromText(CustomerServiceUtil.getString("FeedbackPrintGenerator.ShipTo"), PrintConstant.COLUMN_FONT));
		table1.addCell(cell1);

		table1.addCell(getPhraseFromText(vo.getShipToId(), PrintConstant.VALUE_FONT));

		cell1.setPhrase(getPhraseFromText(CustomerServiceUtil.getString("FeedbackPrintGenerator.SO"), PrintConstant.COLUMN_FONT));
		table1.addCell(cell1);

		table1.addCell(getPhraseFromText(vo.getOriginalSalesOrderNumber(), PrintConstant.VALUE_FONT));

		cell1.setPhrase(getPhraseFromText(CustomerServiceUtil.getString("FeedbackPrintGenerator.InvoiceDate"), PrintConstant.COLUMN_FONT));
		table1.addCell(cell1);

		table1.addCell(getPhraseFromText(ClientUtil.getDateLocalString(vo.getInvoiceDate()), PrintConstant.VALUE_FONT));

		cell1.setPhrase(getPhraseFromText(CustomerServiceUtil.getString("FeedbackPrintGenerator.ReportedBy"), PrintConstant.COLUMN_FONT));
		table1.addCell(cell1);

		table1.addCell(getPhraseFromText(vo.getReportedBy(), PrintConstant.VALUE_FONT));

		cell1.setPhrase(getPhraseFromText(CustomerServiceUtil.getString("FeedbackPrintGenerator.WO"), PrintConstant.COLUMN_FONT));
		table1.addCell(cell1);

		table1.addCell(getPhraseFromText(vo.getOriginalWorkOrderNumber(), PrintConstant.VALUE_FONT));

		cell1.setPhrase(getPhraseFromText(CustomerServiceUtil.getString("FeedbackPrintGenerator.Status"), PrintConstant.COLUMN_FONT));
		table1.addCell(cell1);

		table1.addCell(getPhraseFromText(StatusTextField.getShowingText(vo.getStatus()), PrintConstant.VALUE_FONT));

		cell1.setPhrase(getPhraseFromText(CustomerServiceUtil.getString("FeedbackPrintGenerator.CustomerEmail"), PrintConstant.COLUMN_FONT));
		table1.addCell(cell1);

		table1.addCell(getPhraseFromText(vo.getEmail(), PrintConstant.VALUE_FONT));

		cell1.setPhrase(getPhraseFromText(CustomerServiceUtil.getString("FeedbackPrintGenerator.CSI"), PrintConstant.COLUMN_FONT));
		table1.addCell(cell1);

		table1.addCell(getPhraseFromText(vo.getCustomerServiceIncidentNumber(), PrintConstant.VALUE_FONT));
		
		//Part Number information

		cell1.setPhrase(getPhraseFromText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Part"), PrintConstant.COLUMN_FONT));
		table1.addCell(cell1);

		table1.addCell(getPhraseFromText(vo.getPartNumber(), PrintConstant.VALUE_FONT));

		cell1.setPhrase(getPhraseFromText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Description"), PrintConstant.COLUMN_FONT));
		table1.addCell(cell1);

		// The shared cell now carries a value rather than a label, so this value also keeps the
		// fixed 20-point height and spans three columns.
		cell1.setPhrase(getPhraseFromText(vo.getPartDescription(), PrintConstant.VALUE_FONT));
		cell1.setColspan(3);
		table1.addCell(cell1);
		
		// The colspan is reset to six before the comment label so the label takes a full row of
		// its own.
		cell1.setColspan(6);
		
		cell1.setPhrase(getPhraseFromText(CustomerServiceUtil.getString("FeedbackPrintGenerator.Comment"), PrintConstant.COLUMN_FONT));
		table1.addCell(cell1);

		// The comment value uses the table's default cell widened to six columns, so it fills the
		// next row.
		table1.getDefaultCell().setColspan(6);
		table1.addCell(getPhraseFromText(vo.getComments(), PrintConstant.VALUE_FONT));

		// Spacing after the title and after the grid separates the sections. Both are added here,
		// and the answer table follows from addItemTable.
		p1.setSpacingAfter(8f);
		table1.setSpacingAfter(10f);
		document.add(p1);
		document.add(table1);

	}

	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception
	{
		addGeneral(document);
		addItemTable(document);

	}

}
