/*
 * Builds the PDF body for printing a work center group: a centered title with the group id, a
 * two-column table with id and description, then the group's items. The items are laid out by
 * filling a WorkCenterGroupItemsTable and converting it into an iText table. The group comes from
 * the print setting pane when the generator is constructed.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.WorkCenterGroupVO;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

public class WorkCenterGroupPrintGenerator extends TemplateGenerator {

  WorkCenterGroupVO vo=null;
  WorkCenterGroupPrintSettingPane parent=null;

  WorkCenterGroupPrintGenerator(WorkCenterGroupPrintSettingPane parent) {
    super();
    this.parent=parent;
    // The group is read once, here, from the pane's data, which the pane's checkInputAndGetData
    // sets; that check must run before this generator is built.
    vo = (WorkCenterGroupVO)parent.getData();
  }

protected void addGeneralTable(Document document)
		throws Exception
    {
      Paragraph p1 = new Paragraph();
      Font fontTitle = new Font(PrintConstant.TITLE_FONT_15);
      // Starts from the 15-point title font and raises the size to 16.
      fontTitle.setSize(16f);
      p1.add(getPhraseFromText(ManufacturingUtil.getString("WorkCenterGroupPrintGenerator.WorkCenterGroupwithid") + vo.getWorkCenterGroupId(), fontTitle));
      p1.setAlignment(Paragraph.ALIGN_CENTER);
      p1.setSpacingAfter(10);
      document.add(p1);

      PdfPTable table1 = new PdfPTable(2);
      table1.setWidthPercentage(100);
      // Relative widths of 10 and 50, so the description column gets five sixths of the page
      // width.
      table1.setWidths(new int[]{10,50});

      // One cell object is refilled for all four cells. A two-column table fills row by row, so
      // the first two cells form the header row and the next two hold the values.
      PdfPCell cell1 = new PdfPCell();
      cell1.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell1.setPhrase(getPhraseFromText(ManufacturingUtil.getString("WorkCenterGroupPrintGenerator.WorkCenterGroup"), PrintConstant.COLUMN_FONT));
      table1.addCell(cell1);
      cell1.setPhrase(getPhraseFromText(ManufacturingUtil.getString("WorkCenterGroupPrintGenerator.Description"), PrintConstant.COLUMN_FONT));
      table1.addCell(cell1);

      cell1.setPhrase(getPhraseFromText(vo.getWorkCenterGroupId(), PrintConstant.VALUE_FONT));
      table1.addCell(cell1);
      cell1.setPhrase(getPhraseFromText(vo.getGroupDescription(), PrintConstant.VALUE_FONT));
      table1.addCell(cell1);

      table1.setSpacingAfter(10);
      document.add(table1);
    }

  @Override
protected void addItemTable(Document document) throws Exception{
    // The item table always comes after the general table.
    addGeneralTable(document);
    // A new table, never shown on screen, supplies the column layout and rows for the PDF.
    WorkCenterGroupItemsTable table=new WorkCenterGroupItemsTable();
    table.installTableData(vo.getWorkCenterGroupItem());
    ItextTableBuilder builder = new ItextTableBuilder(document,table);
    PdfPTable itemTable = builder.getItextTable();
    itemTable.setWidthPercentage(100);
    // Seven relative widths, one for each column defined in WorkCenterGroupItemsTable; iText
    // rejects a width array whose length differs from the column count. The description gets 60 of
    // the 145 parts.
    itemTable.setWidths(new int[]{10,15,60,15,15,15,15});
    itemTable.setSpacingAfter(10);
    document.add(itemTable);
  }

}
