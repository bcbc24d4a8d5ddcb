/*
 * Builds the printed PDF page for one part's work-in-progress view, using only the detail result
 * held by the PartInWipUI it was created for. addCustomInfo is the TemplateGenerator hook, and it
 * writes three things in order: a title, a three-column summary of part, description and total in
 * WIP, and then a bordered table with one row per work order. The work-order rows go through
 * PartInWipWorkOrderTable and ItextTableBuilder, and they are printed in the same sort order as
 * the on-screen table.
 */
package com.obriren.bb2.gui.eng.part;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2PartTotalInWipDetailResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

public class PartInWipUIPrintGenerator extends TemplateGenerator
{
    PartInWipUI parent;
    BB2PartTotalInWipDetailResult vo;
    
    public PartInWipUIPrintGenerator(PartInWipUI parent)
    {
        this.parent = parent;
        // The result is captured once, at construction, so if parent.info is later replaced with a
        // new object, this printout still uses the old one.
        this.vo = parent.info;
    }
    
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception
    {
        document.add(getTitle(EngineeringUtil.getString("PartInWipUI.PartInWIPfor",vo.getPart().getPartPk().getPartNumber()), PrintConstant.TITLE_FONT));
        
        PdfPTable infoTable = new PdfPTable(3);
        infoTable.setWidthPercentage(100);
        
        // The first row holds the three headers, with any trailing colon removed from the shared
        // labels. Because the table has three columns, the three value cells that follow form the
        // second row.
        addParagraphCell(infoTable, new String[] { 
            StringUtil.removeLastColon(EngineeringUtil.getString("PartOnDemandUI.Part")),
            StringUtil.removeLastColon(EngineeringUtil.getString("PartOnDemandUI.Description")),
            StringUtil.removeLastColon(EngineeringUtil.getString("PartOnDemandUI.Total")) 
            } , PrintConstant.TITLE_FONT_8, Element.ALIGN_CENTER);
        addValueCell(infoTable, vo.getPart().getPartNumber() + ", " + vo.getPart().getPartType(), Element.ALIGN_CENTER, PrintConstant.VALUE_FONT_8);
        addValueCell(infoTable, vo.getDescription(), Element.ALIGN_LEFT, PrintConstant.VALUE_FONT_8); 
        addValueCell(infoTable, ClientUtil.getNumberString(vo.getTotalInWip()), Element.ALIGN_RIGHT, PrintConstant.VALUE_FONT_8);    
        // The relative widths 15:45:10 give the description about 64% of the page width. The array
        // length must match the three columns.
        infoTable.setWidths(new int[] {15,45,10});
        infoTable.setSpacingAfter(20);
        document.add(infoTable);
        
        
        PartInWipWorkOrderTable table = new PartInWipWorkOrderTable();
        // The printed rows come from the same detail result as the summary, and their sort order
        // is taken from the parent's on-screen table before the PDF table is built.
        table.installTableData(vo.getDetails());
        
        // Need to add order by here
        table.copyOrderBy(parent.table);
        
        // The anonymous subclass changes only the value font, so item cells use VALUE_FONT.
        ItextTableBuilder builder = new ItextTableBuilder(document,table) {
            public Font getValueFont()
            {
                return PrintConstant.VALUE_FONT;
            }
        };
        builder.setPrintBorder(true);
        PdfPTable itemsTable = builder.getItextTable();
        // There are ten relative widths, one for each column that PartInWipWorkOrderTable
        // registers, in the same order. For example, the part number column gets 13 of 76 parts,
        // which is about 17% of the width.
        itemsTable.setWidths(new float[] {8,5,13,7,7,9,7,7,7,6});
        itemsTable.setSpacingBefore(0);
        
        document.add(itemsTable);
    }
}
