/*
 * Writes the material sheet into a PDF document: a centered title with the part number, then one
 * two-column table of label and value rows. The constructor takes the record from the setting
 * pane's data and fetches the part's basic info once. Revision and description come from that
 * basic info; the part key, material, type and dimensions come from the material record. Labels
 * reuse the window's resource strings after passing through StringUtil.removeLastColon.
 */
package com.obriren.bb2.gui.eng.material;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartMaterialVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

/*
Material打印时：
将零件基本信息与材料信息排放在同一张表里面。
*/
public class MaterialUIPrintGenerator extends TemplateGenerator {
    MaterialPrintSettingPane parent;
    PartMaterialVO vo;
    PartBasicInfo partInfo;
    
    /**
     * The pane's data must be a PartMaterialVO, or the cast fails before any printing starts.
     */
    MaterialUIPrintGenerator(MaterialPrintSettingPane parent){
        this.parent=parent;
        this.vo=(PartMaterialVO) parent.getData();
        this.partInfo=PartActionManager.getPartBasicInfo(vo.getPk());
    }
    
 
    /**
     * The title paragraph is added before the table, so the table follows it in the document.
     */
    protected void addCustomInfo(PdfWriter writer,Document document) throws Exception {
        Paragraph para=new Paragraph();
        para.setAlignment( Element.ALIGN_CENTER );
        para.add(getPhraseFromText(EngineeringUtil.getString("MaterialUI.MeterialforPart",vo.getPk().getPartNumber()),PrintConstant.TITLE_FONT));
        document.add(para);          
        

                  
        // Relative weights 10 and 60 give the label column 10/70, one seventh, of the full-width
        // table and the value column six sevenths.
        int[] formWidth={10,60};
        
        

		float[] columnWidth=new float[]{10, 60 };
        PdfPTable table=new PdfPTable( columnWidth.length );
        table.setWidthPercentage(100);
        table.setSpacingBefore(10);
        table.setWidths(formWidth);
        addTableValueMaterial(table,StringUtil.removeLastColon(EngineeringUtil.getString("MaterialUI.Part")),vo.getPk().getPartNumber());
        addTableValueMaterial(table,StringUtil.removeLastColon(EngineeringUtil.getString("MaterialUI.PartType")),vo.getPk().getPartType());
        addTableValueMaterial( table,StringUtil.removeLastColon(EngineeringUtil.getString("MaterialUI.Revision")),partInfo.getRevision() );
	    
        addTableValueMaterial( table,StringUtil.removeLastColon(EngineeringUtil.getString("MaterialUI.Material")),vo.getMaterial() );
	    addTableValueMaterial( table,StringUtil.removeLastColon(EngineeringUtil.getString("MaterialUI.Type")),vo.getType() );
	    addTableValueMaterial( table,StringUtil.removeLastColon(EngineeringUtil.getString("MaterialUI.OuterDiameter")),ClientUtil.getNumberString(vo.getOuterDiameter())+" "+vo.getOuterDiameterUnit());
	    addTableValueMaterial( table,StringUtil.removeLastColon(EngineeringUtil.getString("MaterialUI.InnerDiameter")),ClientUtil.getNumberString(vo.getInnerDiameter())+" "+vo.getInnerDiameterUnit());
	    addTableValueMaterial( table,StringUtil.removeLastColon(EngineeringUtil.getString("MaterialUI.Length")),ClientUtil.getNumberString(vo.getLength())+" "+vo.getLengthUnit());
	    
	    addTableValueMaterial( table,StringUtil.removeLastColon(EngineeringUtil.getString("MaterialUI.EngDescription")),partInfo.getDescription() ); 
	    document.add( table );  
    }
    /**
     * Each call adds one label cell and one value cell, which fills exactly one row of the
     * two-column table; the rows come out in the order the calls are made.
     */
    private void addTableValueMaterial(PdfPTable table,String key,String value){
        table.addCell(getPhraseFromText(key,PrintConstant.TITLE_FONT_8));
        table.addCell(getPhraseFromText(value,PrintConstant.VALUE_FONT_8));   
    }
}
