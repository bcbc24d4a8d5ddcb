/*
 * Builds the iText PDF printout of a ship list owner for the TemplateGenerator print framework.
 * addCustomInfo is the entry point. If the owner is loaded, it writes the shared head, address and
 * incoterm sections, then a centred block with the owner name and description, then the attribute
 * table. That table is produced by filling a fresh ShipOwnerAttributeTable and converting it
 * through ItextTableBuilder. The owner record is read from ShipOwnerUI.vo when the generator is
 * created.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.ShipListOwnerVO;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

public class ShipOwnerPrintGenerator extends TemplateGenerator
{
  private ShipOwnerUI ui = null;
  ShipListOwnerVO vo = null;
  
  protected ShipOwnerPrintGenerator(ShipOwnerUI ui)
  {
    this.ui = ui;
    // vo is captured once here. addOwner and addProposedActionTable print this record, while
    // addCustomInfo reads ui.vo again only to decide whether to print at all.
    vo = ui.vo;
  }
  protected String getHeadTableTitle()
  {
    return PlanningUtil.getString("ShipOwnerUI.BaseTitle");
  }
 
  protected void addOwner(Document document) throws Exception
  {
    Paragraph paragraph = new Paragraph();
    paragraph.setAlignment(Element.ALIGN_CENTER);

    Font font = PrintConstant.TITLE_FONT;
    // This sets the size on the PrintConstant.TITLE_FONT object itself, not on a copy. Later uses
    // of that font, such as the attribute title, therefore also print at 14 points.
    font.setSize(14f);
    paragraph.add(getPhraseFromText(PlanningUtil
        .getString("ShipOwnerUI.ShipListOwnerGeneralInformation"), font));
    paragraph.add("\n");
    paragraph.setSpacingAfter(5);
    document.add(paragraph);
    
    PdfPTable ownerTable = new PdfPTable(4);
    ownerTable.setWidthPercentage(100);
    // Four relative widths summing to 95 give the label, value, label and value columns about 11%,
    // 21%, 21% and 47% of the page width. For example, 45/95 is about 47%.
    ownerTable.setWidths(new int[]
    {
        10, 20, 20, 45
    });
    // One cell object serves both labels. iText's addCell copies the cell, so setting a new phrase
    // afterwards changes only the second label.
    PdfPCell labelCell = new PdfPCell();
    labelCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
    labelCell.setPhrase(getPhraseFromText(PlanningUtil
            .getString("ShipOwnerUI.Owner"), PrintConstant.COLUMN_FONT));
    ownerTable.addCell(labelCell);
    ownerTable.addCell(getPhraseFromText(vo.getOwnerName(), PrintConstant.VALUE_FONT));
    labelCell.setPhrase(getPhraseFromText(PlanningUtil
            .getString("ShipOwnerUI.Description"), PrintConstant.COLUMN_FONT));
    ownerTable.addCell(labelCell);
    ownerTable.addCell(getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT));
    ownerTable.setSpacingAfter(7);
    document.add(ownerTable);
  }
  
  protected void addProposedActionTable(Document document) throws Exception
  {
    // An owner with a null or empty attribute list prints no attribute title and no table.
    if (vo == null || vo.getShipListOwnerAttributes() == null || vo.getShipListOwnerAttributes().isEmpty())
    {
      return;
    }
    ShipOwnerAttributeTable table = new ShipOwnerAttributeTable(false);
    table.installTableData(vo.getShipListOwnerAttributes());
    ItextTableBuilder builder = new ItextTableBuilder(document,table);
    PdfPTable itemsTable = builder.getItextTable();
    itemsTable.setWidthPercentage(100);
    Paragraph title = new Paragraph(getPhraseFromText(
        PlanningUtil.getString("ShipOwnerUI.Attributes"), PrintConstant.TITLE_FONT));
    title.setAlignment(Element.ALIGN_BASELINE);
    title.setSpacingAfter(3);
    document.add(title);
    document.add(itemsTable);
  }

  protected void addCustomInfo(PdfWriter writer,
                               Document document) throws Exception
  {
    // This local shadows the field and is read from the UI again only to skip the whole printout
    // when nothing is loaded.
    ShipListOwnerVO vo = ui.vo;
    if (vo == null)
    {
      return;
    }
    
    addHeadTable(writer,document);
    addAddressTable(document);
    addIncotermInfo(document);
    addOwner(document);
    addProposedActionTable(document);
  }
  
}
