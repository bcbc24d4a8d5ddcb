/*
 * Prints a where-used result as a centered title followed by a bordered table. A new
 * HyperElementTable built from the window's XML resource holds the items, and copyOrderBy is
 * called with the window's table before columns are packed. ItextTableBuilder then turns it into a
 * PDF table, with PrintConstant.VALUE_FONT_8 for values.
 */
package com.obriren.bb2.gui.eng.material;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartMaterialWhereUsedResult;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.HyperElementTable;

public class MaterialWhereUsedUIPrintGenerator extends TemplateGenerator {
    MaterialWhereUsedUI parent;
    PartMaterialWhereUsedResult vo;
    PartBasicInfo partInfo;
    
    /**
     * Reads the result that the window's print setting pane has checked and fetched.
     */
    public MaterialWhereUsedUIPrintGenerator(MaterialWhereUsedUI parent){
        this.parent=parent;
        // The data must be a PartMaterialWhereUsedResult, and the window's settingPane must
        // already be set.
        this.vo=(PartMaterialWhereUsedResult)parent.settingPane.getData();
        this.partInfo=PartActionManager.getPartBasicInfo(vo.getPartPk());
    }
    
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        Paragraph para=new Paragraph();
        para.setAlignment( Element.ALIGN_CENTER );
        para.add(getPhraseFromText(EngineeringUtil.getString("MaterialWhereUsedUI.WhereUsedWithMaterialInfoofPart",vo.getPartPk().getPartNumber()),PrintConstant.TITLE_FONT));
        document.add(para);
        
      
      
      //打印表格
        HyperElementTable table=new HyperElementTable("/com/obriren/bb2/gui/conf/resource/PartMaterialWhereUsedItemResult.xml");
        table.installTableData(vo.getItems());
        table.copyOrderBy(parent.table);
        table.packAllColumns(true);
        table.getColumnByIndex(0).setWidth(10);
        
        ItextTableBuilder builder=new ItextTableBuilder(document,table){
            public Font getValueFont() {
                return PrintConstant.VALUE_FONT_8;
            }            
        };
        builder.setPrintBorder(true);
        PdfPTable itemsTable=builder.getItextTable();
        itemsTable.setSpacingBefore(15);
        // setWidths needs one weight per column, so these ten weights require the XML resource to
        // give ten columns. They sum to 128, so the first column gets 18/128 of the table width.
        itemsTable.setWidths(new int[]{18,5,30,10,12,10,7,12,12,12});
        document.add(itemsTable);
    }

    
    
}
