/*
 * Builds a rotated PDF for a bill with OEM data. addCustomInfo first writes a full-width
 * general-information table of label/value pairs under a centred title, then the item table. Item
 * rows come from loading vo's items into a HyperElementTable configured from an XML resource and
 * converting it through ItextTableBuilder. The header title joins the localized BOM word and the
 * bill number. Every section reads the vo given to the constructor, so it must be non-null and
 * carry a bill key.
 */
package com.obriren.bb2.gui.eng.bom;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BomWithOEMResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.HyperElementTable;

public class BomOEMPrintGenerator extends TemplateGenerator {

    private BomWithOEMResult vo = null;
   
    public BomOEMPrintGenerator(BomWithOEMResult vo) {
        this.vo = vo;
    }
    
    @Override
    protected boolean shouldRotate() {
    	return true;
    }
    
    @Override
    protected void addItemTable(Document document) throws Exception{
        // The XML resource sets the columns, which must number thirteen to match the widths below.
        HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/BomItemWithOEMResult.xml");
        table.installTableData(vo.getItems());
        ItextTableBuilder builder = new ItextTableBuilder(document, table);
        PdfPTable itemsTable = builder.getItextTable();
        // Relative widths summing to 170: the twelfth column gets 40/170, about 24 percent, and
        // the third 20/170. iText rejects an array whose length differs from the table's column
        // count.
        int[] widths={10,10,20,10,10,10,10,10,10,10,10,40,10};
       
        itemsTable.setWidths(widths);
        Paragraph title =  new Paragraph(EngineeringUtil.getString("BomOEMPrintGenerator.ItemsDetail"), PrintConstant.TITLE_FONT);
        title.setAlignment(PdfPTable.ALIGN_CENTER);
        document.add(title);
        // Leaves 10 points below the table before any later content.
        itemsTable.setSpacingAfter(10);
        document.add(itemsTable);
    }
    
    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        // The order of these calls is the order on the page: general info first, items second.
        addGeneralInfo(document);
        addItemTable(document);
    }
    @Override
    protected String getHeadTableTitle() {
        return EngineeringUtil.getString("BomOEMPrintGenerator.Bom") + "  " + vo.getBillPk().getBillNumber();
    }
    @Override
    protected boolean isPrintCO() {
        return false;
    }
    
    protected void addGeneralInfo(Document document) throws Exception {
        // Two columns laid across 100 percent of the page width, holding the seven label/value
        // pairs below.
        PdfPTable table = new PdfPTable(2);
        table.setWidthPercentage(100);
        addTableValue(table, EngineeringUtil.getString("BomOEMPrintGenerator.Bom"), vo.getBillPk().getBillNumber());
        addTableValue(table, EngineeringUtil.getString("BomOEMPrintGenerator.OEM"), vo.getMpn());
        // The list price is formatted with ClientUtil.getNumberString rather than printed raw.
        addTableValue(table, EngineeringUtil.getString("BomOEMPrintGenerator.ListPrice"), ClientUtil.getNumberString(vo.getListPrice()));
        addTableValue(table, EngineeringUtil.getString("BomOEMPrintGenerator.Rev"), vo.getRev());
        addTableValue(table, EngineeringUtil.getString("BomOEMPrintGenerator.DWG"), vo.getDwg());
        addTableValue(table, EngineeringUtil.getString("BomOEMPrintGenerator.Unit"), vo.getUnit());
        addTableValue(table, EngineeringUtil.getString("BomOEMPrintGenerator.Description"), vo.getDescription());
        // 10 points of space above and below separate this table from the title and the item
        // section.
        table.setSpacingBefore(10);
        table.setSpacingAfter(10);
        Paragraph title =  new Paragraph(EngineeringUtil.getString("BomOEMPrintGenerator.GeneralInfomation"), PrintConstant.TITLE_FONT);
        title.setAlignment(PdfPTable.ALIGN_CENTER);
        document.add(title);
        document.add(table);
    }
    
   
}
