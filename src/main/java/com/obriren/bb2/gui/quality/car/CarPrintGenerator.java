/*
 * Renders one CAR record into a PDF page as a TemplateGenerator subclass built on iText. The
 * constructor takes the record from the print setting pane. addCustomInfo then writes fixed
 * sections in order: the base head, address and incoterm blocks; a title and subtitle; an
 * information table; condition, proposed-action and close-out tables; and finally the description.
 * Each table has four columns of label and value pairs that fill left to right, two pairs per row.
 * Section titles draw on PrintConstant.TITLE_FONT, which each method resizes before use.
 */
package com.obriren.bb2.gui.quality.car;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.CorrectiveActionRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.quality.QualityUtil;

public class CarPrintGenerator extends TemplateGenerator {
  /**
   * The setting pane is kept because the subtitle reads the CAR number from its txtCARNO field
   * instead of from the record.
   */
  private CARPrintSettingPane parent = null;
  /**
   * Every table method reads from this single record, which is set once in the constructor.
   */
  CorrectiveActionRequestVO vo = null;

  public CarPrintGenerator(CARPrintSettingPane parent) {
    this.parent = parent;
    // The cast throws ClassCastException if the pane holds data that is not a
    // CorrectiveActionRequestVO.
    vo = (CorrectiveActionRequestVO) parent.getData();
  }

  protected String getHeadTableTitle() {
    // The result is the localized word, a space, then the number typed in the setting pane.
    return new StringBuilder(String.valueOf(QualityUtil.getString("CarPrintGenerator.Car"))).append(" ").append(parent.txtCARNO.getText()).toString();
  }

  protected void addMainTitle(Document document) throws Exception {
    Font mainTitleFont = PrintConstant.TITLE_FONT;
    // setSize changes the font object held by PrintConstant.TITLE_FONT itself, so that size stays
    // in effect until the next section sets its own.
    mainTitleFont.setSize(16);
    Paragraph mainTitle = new Paragraph(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.CorrectiveActionRequest"), mainTitleFont));
    mainTitle.setAlignment(Paragraph.ALIGN_CENTER);

    // The iText Font copy constructor gives the subtitle its own font object, so making it size 12
    // leaves the 16-point main title unchanged.
    Font subTitleFont = new Font(mainTitleFont);
    subTitleFont.setSize(12);
    Paragraph subTitle = new Paragraph(getPhraseFromText(getHeadTableTitle(), subTitleFont));
    subTitle.setAlignment(Paragraph.ALIGN_CENTER);
    // The spacing value is in points and leaves a gap before the information table.
    subTitle.setSpacingAfter(7);

    document.add(mainTitle);
    document.add(subTitle);
  }

  protected void addItemTable(Document document) throws Exception {

  }

  protected void addInfomationTable(Document document) throws Exception {
    PdfPTable informationTable = new PdfPTable(4);
    informationTable.setWidthPercentage(100);
    // Relative widths 10:20:10:20 sum to 60, so at full page width each label column takes one
    // sixth and each value column one third.
    informationTable.setWidths(new int[]{10, 20, 10, 20});

    // One right-aligned label cell is reused for every label; addCell copies it, so changing its
    // phrase afterwards does not alter cells already added. Values go into fresh cells with
    // default alignment.
    PdfPCell cell = new PdfPCell();
    cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);

    cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.car"), PrintConstant.COLUMN_FONT));
    informationTable.addCell(cell);
    // Each label and value pair takes two of the four columns, so the eight pairs here make four
    // rows: CAR and status, part and entered-by, description and entered date, id and due date.
    informationTable.addCell(new PdfPCell(getPhraseFromText(vo.getCarNumber(), PrintConstant.VALUE_FONT)));

    cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.status"), PrintConstant.COLUMN_FONT));
    informationTable.addCell(cell);
    informationTable.addCell(new PdfPCell(getPhraseFromText(vo.getStatus(), PrintConstant.VALUE_FONT)));

    cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.part"), PrintConstant.COLUMN_FONT));
    informationTable.addCell(cell);
    informationTable.addCell(new PdfPCell(getPhraseFromText(vo.getPartNumber(), PrintConstant.VALUE_FONT)));

    cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.enteredBy"), PrintConstant.COLUMN_FONT));
    informationTable.addCell(cell);
    informationTable.addCell(new PdfPCell(getPhraseFromText(vo.getEnteredBy(), PrintConstant.VALUE_FONT)));

    cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.description"), PrintConstant.COLUMN_FONT));
    informationTable.addCell(cell);
    informationTable.addCell(new PdfPCell(getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT)));

    cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.enteredDate"), PrintConstant.COLUMN_FONT));
    informationTable.addCell(cell);
    // Dates are turned into display text by ClientUtil.getDateLocalString before being placed in
    // the cell.
    informationTable.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getDateLocalString(vo.getDateEntered()), PrintConstant.VALUE_FONT)));

    cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.id"), PrintConstant.COLUMN_FONT));
    informationTable.addCell(cell);
    informationTable.addCell(new PdfPCell(getPhraseFromText(vo.getDepartmentId(), PrintConstant.VALUE_FONT)));

    cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.dueDate"), PrintConstant.COLUMN_FONT));
    informationTable.addCell(cell);
    informationTable.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getDateLocalString(vo.getDueDate()), PrintConstant.VALUE_FONT)));

    informationTable.setSpacingAfter(7);
    document.add(informationTable);
  }

  protected void addConditionTable(Document document) throws Exception {
    Font titleFont = PrintConstant.TITLE_FONT;
    // The same shared title font is set to 12 here, and the proposed-action and close-out sections
    // set it to 14.
    titleFont.setSize(12);
    Paragraph title = new Paragraph(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.condition"), titleFont));
    title.setAlignment(Paragraph.ALIGN_CENTER);
    title.setSpacingAfter(5);
    document.add(title);

    PdfPTable conditionTable = new PdfPTable(4);
    conditionTable.setWidthPercentage(100);
    conditionTable.setWidths(new int[]{10, 20, 10, 20});

    PdfPCell cell = new PdfPCell();
    cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);

    cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.notedBy"), PrintConstant.COLUMN_FONT));
    conditionTable.addCell(cell);
    conditionTable.addCell(new PdfPCell(getPhraseFromText(vo.getConditionNotedBy(), PrintConstant.VALUE_FONT)));

    cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.acknowledgedBy"), PrintConstant.COLUMN_FONT));
    conditionTable.addCell(cell);
    conditionTable.addCell(new PdfPCell(getPhraseFromText(vo.getConditionAcknowledgedBy(), PrintConstant.VALUE_FONT)));

    // The noted-by and acknowledged-by pairs fill the first row, and this label starts the second
    // row.
    cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.condition"), PrintConstant.COLUMN_FONT));
    conditionTable.addCell(cell);

    cell.setPhrase(getPhraseFromText(vo.getConditionDescription(), PrintConstant.VALUE_FONT));
    // The reused cell is switched to left alignment and given a span of three, so the condition
    // text fills the rest of row two: one label plus three spanned columns makes four. It is the
    // cell's last use in this table, so the changed settings do not reach any label.
    cell.setHorizontalAlignment(Cell.ALIGN_LEFT);
    cell.setColspan(3);
    conditionTable.addCell(cell);

    conditionTable.setSpacingAfter(7);
    document.add(conditionTable);
  }

  protected void addProposedActionTable(Document document) throws Exception {
    Font titleFont = PrintConstant.TITLE_FONT;
    titleFont.setSize(14);
    Paragraph title = new Paragraph(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.proposedAction"), titleFont));
    title.setAlignment(Paragraph.ALIGN_CENTER);
    title.setSpacingAfter(5);
    document.add(title);

    PdfPTable conditionTable = new PdfPTable(4);
    conditionTable.setWidthPercentage(100);
    conditionTable.setWidths(new int[]{10, 20, 10, 20});

    PdfPCell cell = new PdfPCell();
    cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);

    cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.proposedBy"), PrintConstant.COLUMN_FONT));
    conditionTable.addCell(cell);
    conditionTable.addCell(new PdfPCell(getPhraseFromText(vo.getProposedBy(), PrintConstant.VALUE_FONT)));

    cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.approvedBy"), PrintConstant.COLUMN_FONT));
    conditionTable.addCell(cell);
    conditionTable.addCell(new PdfPCell(getPhraseFromText(vo.getApprovedBy(), PrintConstant.VALUE_FONT)));

    cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.proposedAction"), PrintConstant.COLUMN_FONT));
    conditionTable.addCell(cell);

    // As in the condition table, the reused cell now spans three columns, so the proposed action
    // text completes the second row after its label.
    cell.setPhrase(getPhraseFromText(vo.getProposedAction(), PrintConstant.VALUE_FONT));
    cell.setHorizontalAlignment(Cell.ALIGN_LEFT);
    cell.setColspan(3);
    conditionTable.addCell(cell);

    conditionTable.setSpacingAfter(7);
    document.add(conditionTable);
  }

  protected void addCloseOutTable(Document document) throws Exception {
    Font titleFont = PrintConstant.TITLE_FONT;
    titleFont.setSize(14);
    Paragraph title = new Paragraph(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.CloseOut"), titleFont));
    title.setAlignment(Paragraph.ALIGN_CENTER);
    title.setSpacingAfter(5);
    document.add(title);

    PdfPTable conditionTable = new PdfPTable(4);
    conditionTable.setWidthPercentage(100);
    conditionTable.setWidths(new int[]{10, 20, 10, 20});

    PdfPCell cell = new PdfPCell();
    cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);

    cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.closeOutBy"), PrintConstant.COLUMN_FONT));
    conditionTable.addCell(cell);
    conditionTable.addCell(new PdfPCell(getPhraseFromText(vo.getClosedOutBy(), PrintConstant.VALUE_FONT)));

    cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.closeOutDate"), PrintConstant.COLUMN_FONT));
    conditionTable.addCell(cell);
    // An empty close-out date goes through the same ClientUtil conversion as the other dates.
    conditionTable.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getDateLocalString(vo.getClosedOutDate()), PrintConstant.VALUE_FONT)));

    cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.comments"), PrintConstant.COLUMN_FONT));
    conditionTable.addCell(cell);

    // The comments text spans the last three columns of the second row, in the same way as the
    // condition and proposed-action text.
    cell.setPhrase(getPhraseFromText(vo.getClosedOutComments(), PrintConstant.VALUE_FONT));
    cell.setHorizontalAlignment(Cell.ALIGN_LEFT);
    cell.setColspan(3);
    conditionTable.addCell(cell);

    conditionTable.setSpacingAfter(7);
    document.add(conditionTable);
  }

  /**
   * The call order sets the page order: the base header blocks come first, then the title, the
   * four record tables, and the description last.
   */
  protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
    this.addHeadTable(writer, document);
    this.addAddressTable(document);
    this.addIncotermInfo(document);
    this.addMainTitle(document);
    this.addInfomationTable(document);
    this.addConditionTable(document);
    this.addProposedActionTable(document);
    this.addCloseOutTable(document);
    this.addDescription(document);
  }
}
