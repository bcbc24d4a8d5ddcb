/*
 * Writes the PDF body for one drawing record: a centred title with the part number, then a
 * two-column table of label and value rows. The record is read once from the setting pane's
 * getData when the generator is constructed.
 */
package com.obriren.bb2.gui.eng.drawing;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.PartDwfWithPartInfoResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;

public class DwfUIPrintGenerator extends TemplateGenerator {
  DwfUIPrintSettingPane parent;
  PartDwfWithPartInfoResult vo;
 
  DwfUIPrintGenerator(DwfUIPrintSettingPane parent) {
    this.parent = parent;
    // getData must return a PartDwfWithPartInfoResult. Because the record is captured here, later
    // changes to the pane's data do not reach this generator.
    vo=(PartDwfWithPartInfoResult)parent.getData();
  }

  protected void addCustomInfo(PdfWriter writer,Document document)
      throws Exception {
    Paragraph title = new Paragraph();
    title.setAlignment(Paragraph.ALIGN_CENTER);
    title.add(getPhraseFromText(
        EngineeringUtil.getString("DwfUIPrintGenerator.DwfforPart")
        +vo.getPartNumber(),PrintConstant.TITLE_FONT));
    document.add(title);
    // With widths 10 and 60, the label column takes 10/70, about 14 percent, of the full page
    // width.
    PdfPTable table1 = new PdfPTable(2);
    table1.setWidthPercentage(100);
    table1.setSpacingBefore(10f);
    table1.setWidths(new int[] {10, 60});
    // Most labels reuse the screen's DwfUI keys passed through StringUtil.removeLastColon.
    // PartType, PartRev and Length use print-specific keys instead.
    addTableValueMaterial(table1,
                          StringUtil.removeLastColon(EngineeringUtil.
        getString("DwfUI.PartNumber")), vo.getPartNumber());
    addTableValueMaterial(table1,
                          EngineeringUtil.getString("DwfUIPrintGenerator.PartType"),
                          vo.getPartType());
    addTableValueMaterial(table1,
        EngineeringUtil.getString("DwfUIPrintGenerator.PartRev"),
        vo.getPartRevision());
    addTableValueMaterial(table1,
        StringUtil.removeLastColon(EngineeringUtil.getString("DwfUI.Language")),
        vo.getLanguage());
    addTableValueMaterial(table1,
        StringUtil.removeLastColon(EngineeringUtil.getString("DwfUI.Revision")),
        vo.getRevision());
    addTableValueMaterial(table1,
        StringUtil.removeLastColon(EngineeringUtil.getString("DwfUI.LastUser")),
        vo.getLastChangeUser());
    // The date is printed with getDateLocalString, while the screen uses getTimeLocalString.
    addTableValueMaterial(table1,
        StringUtil.removeLastColon(EngineeringUtil.getString("DwfUI.LastChangeDate")),
        ClientUtil.getDateLocalString(vo.getLastChangeDate()));
    addTableValueMaterial(table1,
        StringUtil.removeLastColon(EngineeringUtil.getString("DwfUI.Extension")),
        vo.getDwfExtension());
    // The length is turned into a String by concatenation, because addTableValueMaterial takes
    // String values.
    addTableValueMaterial(table1,
        EngineeringUtil.getString("DwfUIPrintGenerator.Length"),
        vo.getDwfLength() + "");
    addTableValueMaterial(table1,
        StringUtil.removeLastColon(EngineeringUtil.getString(
        "DwfUI.PartDescription")),
        vo.getPartDescription());
    document.add(table1);
  }

  /**
   * Adds two cells, which fill exactly one row of the two-column table, so every call produces one
   * label and value row in call order.
   */
  private void addTableValueMaterial(PdfPTable table,String label,String value){
    table.addCell(getPhraseFromText(label,PrintConstant.TITLE_FONT_8));
    table.addCell(getPhraseFromText(value,PrintConstant.VALUE_FONT_8));
  }
  protected PdfPageEventHelper getPageEvent() {
    return new PrintPageEvents(false, false);
  }
}
