/*
 * Writes the PDF body for the SIP window: a title with the part number, a three-column table of
 * part, description and total, then the pending item rows. The values come from the parent's vo,
 * copied in the constructor. The rows go into a new table built from the same XML resource as the
 * window's table, which takes the window table's sort order before it is rendered.
 */
package com.obriren.bb2.gui.eng.part;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2PartTotalInSipDetailResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.HyperElementTable;

public class PartInSIPUIPrintGenerator extends TemplateGenerator{

	PartInSIPUI parent;
	BB2PartTotalInSipDetailResult vo;
	
	public PartInSIPUIPrintGenerator(PartInSIPUI parent){
		this.parent = parent;
		this.vo = parent.vo;
	}
	
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		document.add(getTitle(EngineeringUtil.getString("PartInSIPUI.PartsinSIPfor",vo.getPart().getPartPk().getPartNumber()),PrintConstant.TITLE_FONT));
				
		// Three columns: one header row of labels with any trailing colon removed, then one row of
		// values.
		PdfPTable infoTable = new PdfPTable(3);
		infoTable.setWidthPercentage(100);
		
		addParagraphCell(infoTable,new String[]{
			StringUtil.removeLastColon(EngineeringUtil.getString("PartOnDemandUI.Part")),
			StringUtil.removeLastColon(EngineeringUtil.getString("PartOnDemandUI.Description")),			
			StringUtil.removeLastColon(EngineeringUtil.getString("PartOnDemandUI.Total")),				
		},PrintConstant.TITLE_FONT_8,Element.ALIGN_CENTER);
				
		addValueCell(infoTable,vo.getPart().getPartNumber() + ", "+vo.getPart().getPartType(), Element.ALIGN_CENTER,PrintConstant.VALUE_FONT_8);
		addValueCell(infoTable,vo.getDescription(), Element.ALIGN_LEFT, PrintConstant.VALUE_FONT_8);
		addValueCell(infoTable,ClientUtil.getNumberString(vo.getTotalInSip()), Element.ALIGN_RIGHT, PrintConstant.VALUE_FONT_8);

		
		// Relative widths of 15, 45 and 10 give the description 45 of 70 units, about 64% of the
		// page width.
		infoTable.setWidths(new int[]{15,45,10});
		infoTable.setSpacingAfter(20f);
		
		document.add(infoTable);
						
		// Uses the same resource path as PartInSIPUI.creadTable, so the columns line up for
		// copyOrderBy; unlike the QA printout, no packAllColumns call is made.
		HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/BB2PartInSipItemResult.xml");
		table.installTableData(vo.getDetails());
		table.copyOrderBy(parent.table);
		ItextTableBuilder builder = new ItextTableBuilder(document,table){

			@Override
			public Font getValueFont() {
				// Item rows use PrintConstant.VALUE_FONT, not the VALUE_FONT_8 of the info table.
				return PrintConstant.VALUE_FONT;
			}						
		};
		builder.setPrintBorder(true);			
		PdfPTable itemsTable = builder.getItextTable();
		itemsTable.setSpacingBefore(0f);		
		document.add(itemsTable);
	}

}
