/*
 * Renders one ECR as a PDF through TemplateGenerator's hooks. The constructor takes the request
 * from the setting pane and looks up basic info for its part. addCustomInfo then writes, in order:
 * a title with a four-column header table, a part-info section, description and disposition
 * paragraphs, and a close-out section with a six-column table. One PdfPCell is reused for the
 * spanning cells, with its alignment and colspan set again before each add.
 */
package com.obriren.bb2.gui.eng.ecr;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.EngineeringChangeRequestVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.StatusTextField;

public class EcrPrintGenerator extends TemplateGenerator {
   EngineeringChangeRequestVO vo;
   /**
    * Filled in by the constructor and may be null. In that case the printed revision and part
    * description are empty.
    */
   PartBasicInfo part;

   public EcrPrintGenerator(EcrPrintSettingPane parent) {
      this.vo = (EngineeringChangeRequestVO) parent.getData();
      // The part is identified by number, type and source taken from the request.
      part = PartActionManager.getPartBasicInfo(new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()));
   }

   protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
      //title
      Paragraph title = new Paragraph();
      title.setAlignment(Element.ALIGN_CENTER);
      // The label and the ECR number are joined with no separator, so any space between them has
      // to come from the localized string.
      title.add(getPhraseFromText(EngineeringUtil.getString("EcrUI.EngineeringChangeRequest") + vo.getEngineeringChangeRequestNumber(), PrintConstant.TITLE_FONT));

      // Four columns hold two label/value pairs per row. The four calls below fill two rows: ECR
      // date with due date, and originator with status.
      PdfPTable table1 = new PdfPTable(4);
      table1.setWidthPercentage(100);
      table1.setSpacingBefore(10);
      table1.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
      addTableValueEcn(table1, EngineeringUtil.getString("EcrUI.EcrDate"), ClientUtil.getDateLocalString(vo.getEcrDate()));
      addTableValueEcn(table1, EngineeringUtil.getString("EcrUI.DueDate"), ClientUtil.getDateLocalString(vo.getDueDate()));
      addTableValueEcn(table1, EngineeringUtil.getString("EcrUI.Originator"), vo.getOriginator());
      addTableValueEcn(table1, EngineeringUtil.getString("EcrUI.Status"), StatusTextField.getShowingText(vo.getStatus()));

      // The order of the document.add calls sets the order on the page; each title comes before
      // its table.
      document.add(title);
      document.add(table1);

      //part info
      Paragraph titlePartInfo = new Paragraph();
      titlePartInfo.setAlignment(Element.ALIGN_CENTER);
      titlePartInfo.add(getPhraseFromText(EngineeringUtil.getString("EcrUI.PartInfo"), PrintConstant.TITLE_FONT));

      PdfPTable tablePartInfo = new PdfPTable(4);
      tablePartInfo.setWidthPercentage(100);
      tablePartInfo.setSpacingBefore(10);
      tablePartInfo.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
      addTableValueEcn(tablePartInfo, EngineeringUtil.getString("EcnUIGeneralPane.Part"), vo.getPartNumber());
      addTableValueEcn(tablePartInfo, EngineeringUtil.getString("EcrPrintGenerator.Rev"), part == null ? "" : part.getRevision());
      // Part and revision fill one row (2+2 cells). The description label (1 cell) plus its value
      // spanning 3 fills the next row.
      PdfPCell cell = new PdfPCell();
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell.setPhrase(getPhraseFromText(EngineeringUtil.getString("EcnUIGeneralPane.PartDescription"), PrintConstant.TITLE_FONT_8));
      tablePartInfo.addCell(cell);
      // Alignment and colspan are changed on the same cell object right after its previous add,
      // before the next add.
      cell.setHorizontalAlignment(Element.ALIGN_LEFT);
      cell.setColspan(3);
      cell.setPhrase(getPhraseFromText(part == null ? "" : part.getDescription(), PrintConstant.VALUE_FONT_8));
      tablePartInfo.addCell(cell);

      document.add(titlePartInfo);
      document.add(tablePartInfo);

      //description
      Paragraph des = new Paragraph();
      des.add(getPhraseFromText(EngineeringUtil.getString("EcrUI.DescriptionofChangeRequest"), PrintConstant.TITLE_FONT_8));
      des.add(getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT_8));

      document.add(des);

      //disposition
      Paragraph dis = new Paragraph();
      dis.add(getPhraseFromText(EngineeringUtil.getString("EcrUI.Disposition"), PrintConstant.TITLE_FONT_8));
      dis.add(getPhraseFromText(vo.getDispositionOfChange(), PrintConstant.VALUE_FONT_8));

      document.add(dis);

      //closeout
      Paragraph titleCloseOut = new Paragraph();
      titleCloseOut.setAlignment(Element.ALIGN_CENTER);
      titleCloseOut.add(getPhraseFromText(EngineeringUtil.getString("EcrUI.CloseOut"), PrintConstant.TITLE_FONT));

      // Six columns: the three label/value pairs fill the first row, and the notes label (1) plus
      // the notes value spanning 5 fill the second.
      PdfPTable tableCloseOut = new PdfPTable(6);
      tableCloseOut.setWidthPercentage(100);
      tableCloseOut.setSpacingBefore(10);
      tableCloseOut.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
      addTableValueEcn(tableCloseOut, EngineeringUtil.getString("EcrUI.Approved"), vo.getApproved());
      addTableValueEcn(tableCloseOut, EngineeringUtil.getString("EcrUI.ECREngineer"), vo.getChangedByEngineer());
      addTableValueEcn(tableCloseOut, EngineeringUtil.getString("EcrUI.Date"), ClientUtil.getDateLocalString(vo.getClosedOutDate()));

      // Colspan is set back to 1 because the part-info description left it at 3, and alignment is
      // reset to centered for the label.
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell.setColspan(1);
      cell.setPhrase(getPhraseFromText(EngineeringUtil.getString("EcrUI.Notes"), PrintConstant.TITLE_FONT_8));
      tableCloseOut.addCell(cell);
      cell.setHorizontalAlignment(Element.ALIGN_LEFT);
      cell.setColspan(5);
      cell.setPhrase(getPhraseFromText(vo.getClosedOutPrivateNotes(), PrintConstant.VALUE_FONT_8));
      tableCloseOut.addCell(cell);

      document.add(titleCloseOut);
      document.add(tableCloseOut);
   }

   /**
    * Each call adds two cells, a label in the title font and a value in the value font, using the
    * table's default cell. For example, two calls fill one row of a four-column table.
    */
   private void addTableValueEcn(PdfPTable table, String label, String value) {
      table.addCell(getPhraseFromText(label, PrintConstant.TITLE_FONT_8));
      table.addCell(getPhraseFromText(value, PrintConstant.VALUE_FONT_8));
   }

   protected PdfPageEventHelper getPageEvent() {
      return new PrintPageEvents(false, false);
   }
}
