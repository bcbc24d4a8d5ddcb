/*
 * Produces the PDF body for the print template from the print pane's data. addCustomInfo writes
 * the general section first and then the item table, so the header block appears above the items.
 * Both steps read ui.getData() and cast it to CustomerFeedbackVO, so the pane must hold such a
 * value by then. The general section is a centered underlined title, followed by a six-column grid
 * of label/value pairs and a full-width comment. The item table is a FeedbackTable filled from the
 * same value and converted with ItextTableBuilder.
 */
package com.obriren.bb2.gui.man.workcenter.worktask;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.cs.feedback.FeedbackQuestionActionManager;
import com.obriren.bb2.gui.cs.feedback.FeedbackTable;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

public class WorkTaskPrintGenerator
    extends TemplateGenerator {
  
  /**
   * Source of the data to print; it is set only by the constructor.
   */
  private WorkTaskPrintPane ui = null;
  
  public WorkTaskPrintGenerator(WorkTaskPrintPane ui) {
    this.ui = ui;
  }
  
  protected void addItemTable(com.lowagie.text.Document document) throws
      Exception {
    // If the pane's data is of another type, the cast throws ClassCastException, which propagates
    // through the declared Exception.
    CustomerFeedbackVO vo = (CustomerFeedbackVO) ui.getData();
    FeedbackTable itemTable = new FeedbackTable();
    // The manager fills the table from the value; the builder then converts that table's content
    // into an iText table.
    FeedbackQuestionActionManager.initFeedbackQuestionTable(vo, itemTable);
    vo.getFeedbackItems();
    
    ItextTableBuilder builder = new ItextTableBuilder(document, itemTable);
    
    PdfPTable itemsTable = builder.getItextTable();
    document.add(itemsTable);
    
  }
  
  protected void addGeneral(com.lowagie.text.Document document) throws
      Exception {
    Paragraph p1 = new Paragraph();
    CustomerFeedbackVO vo = (CustomerFeedbackVO) ui.getData();
    p1.setAlignment(Paragraph.ALIGN_CENTER);
    p1.add(getPhraseFromTextUnderline(CustomerServiceUtil.getString(
        "FeedbackPrintGenerator.Feedbacks"), PrintConstant.TITLE_FONT));
    
    // Widths are relative, 130 units in all, so the two middle columns each get about 19% of the
    // page width and the other four about 15%.
    PdfPTable table1 = new PdfPTable(6);
    table1.setWidthPercentage(100);
    table1.setWidths(new int[] { 20, 20, 25, 25, 20, 20 });
    // One cell object serves every label, so all labels share the fixed height of 20; the value
    // cells are added as plain phrases and use the table's default cell.
    PdfPCell cell1 = new PdfPCell();
    cell1.setFixedHeight(20);
    cell1.setPhrase(getPhraseFromText(
        CustomerServiceUtil.getString("FeedbackPrintGenerator.Feedbacknumber"),
        PrintConstant.COLUMN_FONT));
    // Twelve label/value pairs follow, 24 cells, which fill exactly four rows of six, so the
    // comment label starts on a fresh row.
    table1.addCell(cell1);
    table1.addCell(getPhraseFromText(vo.getFeedbackNumber(),
        PrintConstant.VALUE_FONT));
    
    cell1.setPhrase(getPhraseFromText(
        CustomerServiceUtil.getString("FeedbackPrintGenerator.CustomerID"),
        PrintConstant.COLUMN_FONT));
    table1.addCell(cell1);
    table1.addCell(getPhraseFromText(vo.getCustomerId(),
        PrintConstant.VALUE_FONT));
    
    cell1.setPhrase(getPhraseFromText(
        CustomerServiceUtil.getString("FeedbackPrintGenerator.Invoice"),
        PrintConstant.COLUMN_FONT));
    table1.addCell(cell1);
    table1.addCell(getPhraseFromText(vo.getOriginalInvoiceNumber(),
        PrintConstant.VALUE_FONT));
    
    cell1.setPhrase(getPhraseFromText(
        CustomerServiceUtil.getString("FeedbackPrintGenerator.Date"),
        PrintConstant.COLUMN_FONT));
    table1.addCell(cell1);
    table1.addCell(getPhraseFromText(
        ClientUtil.getDateLocalString(vo.getContactDate()),
        PrintConstant.VALUE_FONT));
    
    cell1.setPhrase(getPhraseFromText(
        CustomerServiceUtil.getString("FeedbackPrintGenerator.ShipTo"),
        PrintConstant.COLUMN_FONT));
    table1.addCell(cell1);
    table1.addCell(getPhraseFromText(vo.getShipToId(),
        PrintConstant.VALUE_FONT));
    
    cell1.setPhrase(getPhraseFromText(
        CustomerServiceUtil.getString("FeedbackPrintGenerator.SO"),
        PrintConstant.COLUMN_FONT));
    table1.addCell(cell1);
    table1.addCell(getPhraseFromText(vo.getOriginalSalesOrderNumber(),
        PrintConstant.VALUE_FONT));
    
    cell1.setPhrase(getPhraseFromText(
        CustomerServiceUtil.getString("FeedbackPrintGenerator.InvoiceDate"),
        PrintConstant.COLUMN_FONT));
    table1.addCell(cell1);
    table1.addCell(getPhraseFromText(
        ClientUtil.getDateLocalString(vo.getInvoiceDate()),
        PrintConstant.VALUE_FONT));
    
    cell1.setPhrase(getPhraseFromText(
        CustomerServiceUtil.getString("FeedbackPrintGenerator.ReportedBy"),
        PrintConstant.COLUMN_FONT));
    table1.addCell(cell1);
    table1.addCell(getPhraseFromText(vo.getReportedBy(),
        PrintConstant.VALUE_FONT));
    
    cell1.setPhrase(getPhraseFromText(
        CustomerServiceUtil.getString("FeedbackPrintGenerator.WO"),
        PrintConstant.COLUMN_FONT));
    table1.addCell(cell1);
    table1.addCell(getPhraseFromText(vo.getOriginalWorkOrderNumber(),
        PrintConstant.VALUE_FONT));
    
    cell1.setPhrase(getPhraseFromText(
        CustomerServiceUtil.getString("FeedbackPrintGenerator.Status"),
        PrintConstant.COLUMN_FONT));
    table1.addCell(cell1);
    table1.addCell(getPhraseFromText(vo.getStatus(),
        PrintConstant.VALUE_FONT));
    
    cell1.setPhrase(getPhraseFromText(
        CustomerServiceUtil.getString("FeedbackPrintGenerator.CustomerEmail"),
        PrintConstant.COLUMN_FONT));
    table1.addCell(cell1);
    table1.addCell(getPhraseFromText(vo.getEmail(), PrintConstant.VALUE_FONT));
    
    cell1.setPhrase(getPhraseFromText(
        CustomerServiceUtil.getString("FeedbackPrintGenerator.CSI"),
        PrintConstant.COLUMN_FONT));
    table1.addCell(cell1);
    table1.addCell(getPhraseFromText(vo.getCustomerServiceIncidentNumber(),
        PrintConstant.VALUE_FONT));
    
    // Setting the span on the shared cell makes the comment label fill a whole row; the comment
    // value that follows then fills the next row in its own cell spanning all six columns.
    cell1.setColspan(6);
    cell1.setPhrase(getPhraseFromText(
        CustomerServiceUtil.getString("FeedbackPrintGenerator.Comment"),
        PrintConstant.COLUMN_FONT));
    table1.addCell(cell1);
    PdfPCell commentCell = new PdfPCell(getPhraseFromText(vo.getComments(),
        PrintConstant.VALUE_FONT));
    commentCell.setColspan(6);
    table1.addCell(commentCell);
    
    p1.setSpacingAfter(8);
    table1.setSpacingAfter(10);
    
    // Only DocumentException is caught; it is printed and the method returns normally, so
    // addCustomInfo still goes on to the item table.
    try {
      document.add(p1);
      document.add(table1);
    } catch (DocumentException e) {
      e.printStackTrace();
    }
    
  }
  
  /**
   * The general section must be added before the item table for it to appear above the table in
   * the document.
   */
  protected void addCustomInfo(PdfWriter writer,
      com.lowagie.text.Document document) throws Exception {
    addGeneral(document);
    addItemTable(document);
  }
}
