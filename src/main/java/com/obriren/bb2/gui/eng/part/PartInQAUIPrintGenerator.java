/*
 * Writes the PDF body for the QA window: a title with the part number, a three-column table of
 * part, description and total, then the detail rows. The values come from the parent's info,
 * copied in the constructor. The row table is rebuilt from those details and sorted like the table
 * on screen, so the printout follows the order the user sees.
 */
package com.obriren.bb2.gui.eng.part;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2PartTotalInQADetailResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

public class PartInQAUIPrintGenerator extends TemplateGenerator{

	PartInQAUI parent;
	BB2PartTotalInQADetailResult vo;
	
	public PartInQAUIPrintGenerator(PartInQAUI parent){
		this.parent = parent;
		this.vo = parent.info;
	}
	
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		document.add(getTitle(EngineeringUtil.getString("PartInQAUI.Title", vo.getPart().getPartPk().getPartNumber()),PrintConstant.TITLE_FONT));
				
		// Three columns, filled first with one header row and then with one row of values, in the
		// same order.
		PdfPTable infoTable = new PdfPTable(3);
		infoTable.setWidthPercentage(100);
		
		addParagraphCell(infoTable,new String[]{
			StringUtil.removeLastColon(EngineeringUtil.getString("PartOnDemandUI.Part")),
			StringUtil.removeLastColon(EngineeringUtil.getString("PartOnDemandUI.Description")),			
			StringUtil.removeLastColon(EngineeringUtil.getString("PartOnDemandUI.Total")),				
		},PrintConstant.TITLE_FONT_8,Element.ALIGN_CENTER);
				
		// The part cell joins number and type with a comma, such as "A100, X" for number A100 and
		// type X.
		addValueCell(infoTable,vo.getPart().getPartNumber() + ", "+vo.getPart().getPartType(), Element.ALIGN_CENTER,PrintConstant.VALUE_FONT_8);
		addValueCell(infoTable,vo.getDescription(), Element.ALIGN_LEFT, PrintConstant.VALUE_FONT_8);
		addValueCell(infoTable,ClientUtil.getNumberString(vo.getTotalInQA()), Element.ALIGN_RIGHT, PrintConstant.VALUE_FONT_8);

		
		// Relative widths: of 70 units, the description gets 45, about 64% of the page, and the
		// total gets 10.
		infoTable.setWidths(new int[]{15,45,10});
		infoTable.setSpacingAfter(20f);
		
		document.add(infoTable);
							
		// A separate table is filled from vo, takes the window table's sort order and has its
		// columns packed before it is turned into a PDF table.
		PartInQATable table = new PartInQATable();
		table.installTableData(vo.getDetails());
		table.copyOrderBy(parent.inQADetailTable);
		table.packAllColumns(true);
		ItextTableBuilder builder = new ItextTableBuilder(document,table){

			// Row values use the same font as the value cells of the info table.
			@Override
			public Font getValueFont() {
				return PrintConstant.VALUE_FONT_8;
			}						
		};
		builder.setPrintBorder(true);			
		PdfPTable itemsTable = builder.getItextTable();
		itemsTable.setSpacingBefore(0f);		
		document.add(itemsTable);
	}

}
