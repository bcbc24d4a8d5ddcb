/*
 * Renders one design control as a PDF with iText, writing a title, a general-info table, the
 * project description and up to five document sections (input, output, review, verification,
 * validation) into the template generator's custom section. The constructor reads the value object
 * from the settings pane's data and looks up basic part info, so that data must already hold a
 * DesignControlVO, as checkInputAndGetData sets it. The pane's check boxes decide which sections
 * print. Each printed section writes its description and, when the control has documents, a
 * document table built with that section's label. Pages get a page event created with both flags
 * false.
 */
package com.obriren.bb2.gui.eng.dc;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.DesignControlVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;

public class DesignControlPrintGenerator extends TemplateGenerator {
  /**
   * Kept so that the section check boxes can be read while the document is written.
   */
  private DesignControlPrintSettingPane parent = null;
  DesignControlVO vo;
  /**
   * Part details for the description cell; this may be null, and addGeneralInfo then prints an
   * empty description.
   */
  PartBasicInfo part;

  public DesignControlPrintGenerator(DesignControlPrintSettingPane parent) {
    this.parent = parent;
    vo = (DesignControlVO) parent.getData();
    // The part key is built from the control's part number and part type plus the fixed
    // "INVENTORY" argument.
    part = PartActionManager.getPartBasicInfo(new BB2Part(vo.getPartNumber(), vo.getPartType(), "INVENTORY"));
  }

  protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
    // The call order sets the page order: title and info table first, then the project
    // description, then the five sections in input, output, review, verification, validation
    // order.
    addGeneralInfo(document);
    addParagraph(document, StringUtil.removeLastColon(EngineeringUtil.getString("DesignControlUIDescriptionPane.ProjectDescription")),
                 vo.getProjectDescription());
    // Each call passes the section's description text, its documentation heading, the label used
    // to build the document table, and the state of the matching check box.
    addItemTable(document, EngineeringUtil.getString("DesignControlUIGeneralPane.DesignAndDevelopmentInputDescription"),
                 vo.getDesignInputDescription(), EngineeringUtil.getString("DesignControlUIGeneralPane.DesignAndDevelopmentInputDocumentation"),
                 EngineeringUtil.getString("DesignControlDocumentTable.InputString"), parent.cbInput.isSelected());
    addItemTable(document, EngineeringUtil.getString("DesignControlUIGeneralPane.DesignAndDevelopmentOutputDescription"),
                 vo.getDesignOutputDescription(), EngineeringUtil.getString("DesignControlUIGeneralPane.DesignAndDevelopmentOutputDocumentation"),
                 EngineeringUtil.getString("DesignControlDocumentTable.OutputString"), parent.cbOutput.isSelected());
    addItemTable(document, EngineeringUtil.getString("DesignControlUIGeneralPane.DesignAndDevelopmentReviewDescription"),
                 vo.getDesignReviewDescription(), EngineeringUtil.getString("DesignControlUIGeneralPane.DesignAndDevelopmentReviewDocumentation"),
                 EngineeringUtil.getString("DesignControlDocumentTable.ReviewString"), parent.cbReview.isSelected());
    addItemTable(document, EngineeringUtil.getString("DesignControlUIGeneralPane.DesignAndDevelopmentVerificationDescription"),
                 vo.getDesignVerificationDescription(), EngineeringUtil.getString("DesignControlUIGeneralPane.DesignAndDevelopmentVerificationDocumentation"),
                 EngineeringUtil.getString("DesignControlDocumentTable.VerificationString"), parent.cbVerification.isSelected());
    addItemTable(document, EngineeringUtil.getString("DesignControlUIGeneralPane.DesignAndDevelopmentValidationDescription"),
                 vo.getDesignValidationDescription(), EngineeringUtil.getString("DesignControlUIGeneralPane.DesignAndDevelopmentValidationDocumentation"),
                 EngineeringUtil.getString("DesignControlDocumentTable.ValidationString"), parent.cbValidation.isSelected());
  }

  private void addGeneralInfo(Document document) throws Exception {
    Paragraph infoTitle = new Paragraph();
    infoTitle.setAlignment(Paragraph.ALIGN_CENTER);
    // The title is the control label followed by the number, two spaces, the status label, one
    // space and the status value.
    infoTitle.add(getPhraseFromText(EngineeringUtil.getString("DesignControlUIGeneralPane.EngineeringDesignControl") +
                                    vo.getDesignControlNumber() + "  " +
                                    EngineeringUtil.getString("DesignControlUIGeneralPane.Status") + " " + vo.getStatus(),
                                    PrintConstant.TITLE_FONT));
    document.add(infoTitle);

    // The five relative widths sum to 70, so the part description column gets 30/70 of the full
    // width, about 43%, and each other column gets about 14%.
    int[] widths = {10, 30, 10, 10, 10};
    PdfPTable infoTable = new PdfPTable(5);
    infoTable.setWidths(widths);
    infoTable.setWidthPercentage(100f);
    infoTable.setSpacingBefore(10f);
    infoTable.setSpacingAfter(10f);
    infoTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);

    // Cells fill the five columns left to right, so this array of five headings makes up exactly
    // one row.
    addParagraphCell(infoTable, new String[]{
                     StringUtil.removeLastColon(EngineeringUtil.getString("DesignControlUIGeneralPane.PartNumber")),
                     StringUtil.removeLastColon(EngineeringUtil.getString("DesignControlUIDescriptionPane.PartDescription")),
                     StringUtil.removeLastColon(EngineeringUtil.getString("DesignControlUIGeneralPane.OpenDate")),
                     StringUtil.removeLastColon(EngineeringUtil.getString("DesignControlUIGeneralPane.DueDate")),
                     StringUtil.removeLastColon(EngineeringUtil.getString("DesignControlUIGeneralPane.CloseDate"))
                     }, PrintConstant.TITLE_FONT_8);
    // The next three statements add one, one and three cells, which together make the five-cell
    // value row under the headings.
    addParagraphCell(infoTable, new String[]{vo.getPartNumber()}, PrintConstant.VALUE_FONT_8);
    // addCell with a phrase takes the table's default cell settings rather than the centered
    // helper cells, and a missing part prints an empty string.
    infoTable.addCell(getPhraseFromText(part == null ? "" : part.getDescription(), PrintConstant.VALUE_FONT_8));
    addParagraphCell(infoTable, new String[]{
                     ClientUtil.getDateLocalString(vo.getOpenDate()),
                     ClientUtil.getDateLocalString(vo.getDueDate()),
                     ClientUtil.getDateLocalString(vo.getCloseDate())
                     }, PrintConstant.VALUE_FONT_8);

    // Third row: five more headings, with their five values in the row after.
    addParagraphCell(infoTable, new String[]{
                     StringUtil.removeLastColon(EngineeringUtil.getString("DesignControlUIGeneralPane.ProjectEngineer")),
                     StringUtil.removeLastColon(EngineeringUtil.getString("DesignControlUIGeneralPane.Department")),
                     StringUtil.removeLastColon(EngineeringUtil.getString("DesignControlUIGeneralPane.ECN")),
                     StringUtil.removeLastColon(EngineeringUtil.getString("DesignControlUIGeneralPane.WO")),
                     StringUtil.removeLastColon(EngineeringUtil.getString("DesignControlUIGeneralPane.SO"))
                     }, PrintConstant.TITLE_FONT_8);
    addParagraphCell(infoTable, new String[]{
                     vo.getProjectEngineer(), vo.getDepartment(), vo.getEc(),
                     vo.getWorkOrderNumber(), vo.getSalesOrderNumber()}, PrintConstant.VALUE_FONT_8);

    Paragraph projectTeam = new Paragraph();
    PdfPCell cell = new PdfPCell(projectTeam);
    // The team cell spans four columns and the class cell takes the last one, so this row also
    // totals five.
    cell.setColspan(4);
    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    projectTeam.add(getPhraseFromText(EngineeringUtil.getString("DesignControlUIGeneralPane.ProjectTeam"),
                                      PrintConstant.TITLE_FONT_8));
    // The leading space separates the heading from its value inside the same paragraph.
    projectTeam.add(getPhraseFromText(" " + vo.getProjectTeam(), PrintConstant.VALUE_FONT_8));
    infoTable.addCell(cell);

    Paragraph projectClass = new Paragraph();
    cell = new PdfPCell(projectClass);
    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    projectClass.add(getPhraseFromText(EngineeringUtil.getString("DesignControlUIGeneralPane.ProjectClass"),
                                       PrintConstant.TITLE_FONT_8));
    projectClass.add(getPhraseFromText(" " + vo.getProjectClass(), PrintConstant.VALUE_FONT_8));
    infoTable.addCell(cell);
    document.add(infoTable);
  }

  /**
   * Each string becomes its own cell, centered both ways, so the array length decides how many
   * columns are filled.
   */
  private void addParagraphCell(PdfPTable table, String[] text, Font font) {
    for (String str : text) {
      PdfPCell cell = new PdfPCell();
      cell.setPhrase(getPhraseFromText(str, font));
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
      table.addCell(cell);
    }
  }

  private void addParagraph(Document document, String title, String value) throws Exception {
    // When isNullObject reports the value as missing, neither the heading nor the text is written,
    // so no bare title appears.
    if (!ClientUtil.isNullObject(value)) {
      Paragraph infoTitle = new Paragraph();
      infoTitle.setAlignment(Paragraph.ALIGN_CENTER);
      infoTitle.add(getPhraseFromText(title, PrintConstant.TITLE_FONT));
      document.add(infoTitle);
      document.add(new Paragraph(getPhraseFromText(value, PrintConstant.VALUE_FONT_8)));
    }
  }

  private void addItemTable(Document document, String title, String value, String tableTitle, String sequence, boolean isPrint) throws Exception {
    // sections not selected in the print settings are skipped
    if (!isPrint) {
      return;
    }
    // The description comes first, then the document table if there is one.
    addParagraph(document, title, value);
    // Every section receives the control's full document collection; only the label passed to the
    // table differs from section to section.
    if (vo.getEdcDocuments() != null && !vo.getEdcDocuments().isEmpty()) {
      Paragraph infoTitle = new Paragraph();
      infoTitle.add(getPhraseFromText(tableTitle, PrintConstant.TITLE_FONT));
      document.add(infoTitle);

      DesignControlDocumentTable table = new DesignControlDocumentTable(sequence, true);
      table.installTableData(vo.getEdcDocuments());
      // Overrides the value font so that table values use VALUE_FONT_8, like the info table.
      ItextTableBuilder builder = new ItextTableBuilder(document, table) {
        public Font getValueFont() {
          return PrintConstant.VALUE_FONT_8;
        }
      };
      builder.setPrintBorder(true);
      PdfPTable pdfTable = builder.getItextTable();
      // setWidths throws a DocumentException unless the count of widths equals the table's column
      // count, so these eight values must match the columns the builder makes. They sum to 109,
      // which gives each of the last two columns about 23% of the width.
      int[] widths = {8, 12, 15, 6, 8, 10, 25, 25};
      pdfTable.setWidths(widths);
      document.add(pdfTable);
    }
  }

  protected PdfPageEventHelper getPageEvent() {
    return (new PrintPageEvents(false, false));
  }
}
