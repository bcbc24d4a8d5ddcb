/*
 * Writes the print version of the demand window as a PDF: a title, a three-column table with part,
 * description and total, and then the sales-order and work-order demand tables, each under its own
 * title. The constructor captures the window's loaded result, and addCustomInfo builds every
 * section from it in page order. Each demand table is a new table filled with the same list and
 * sorted like the window's table, then turned into a PDF table by ItextTableBuilder.
 */
package com.obriren.bb2.gui.eng.part;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2PartTotalOndemandDetailResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

public class PartOnDemandUIPrintGenerator extends TemplateGenerator{
	PartOnDemandUI parent;

	BB2PartTotalOndemandDetailResult vo;
	public PartOnDemandUIPrintGenerator(PartOnDemandUI parent){
		this.parent = parent;
		// Captured once, so a reload of the window after construction does not reach this print.
		this.vo = parent.info;
	}
	protected void addCustomInfo(PdfWriter writer, Document document)
	throws Exception {
		document.add(getTitle(EngineeringUtil.getString("PartOnDemandUI.PartOnDemandTitle",vo.getPart().getPartPk().getPartNumber()),PrintConstant.TITLE_FONT));


		//part,desc,total
		PdfPTable infoTable = new PdfPTable(3);
		infoTable.setWidthPercentage(100);

		// The table has three columns, so these three labels form the header row and the next
		// three values form the row below it.
		addParagraphCell(infoTable,new String[]{StringUtil.removeLastColon(EngineeringUtil.getString("PartOnDemandUI.Part")),
				StringUtil.removeLastColon(EngineeringUtil.getString("PartOnDemandUI.Description")),
				StringUtil.removeLastColon(EngineeringUtil.getString("PartOnDemandUI.Total"))},PrintConstant.TITLE_FONT_8,PdfPCell.ALIGN_CENTER);

		// Joins number and type with a comma, for example "A100, X"; String.valueOf prints "null"
		// for a missing number.
		addValueCell(infoTable,new StringBuilder(String.valueOf(vo.getPart().getPartNumber()))
		.append(", ").append(vo.getPart().getPartType()).toString(),PdfPCell.ALIGN_CENTER,PrintConstant.VALUE_FONT_8);
		addValueCell(infoTable,vo.getDescription(),PdfPCell.ALIGN_LEFT,PrintConstant.VALUE_FONT_8);
		addValueCell(infoTable,ClientUtil.getNumberString(vo.getTotalOndemand()),PdfPCell.ALIGN_RIGHT,PrintConstant.VALUE_FONT_8);
		// Relative widths: out of 70 units the description gets 45, about 64 percent of the page
		// width.
		infoTable.setWidths(new int[]{15,45,10});

		document.add(infoTable);



		document.add(getTitle(EngineeringUtil.getString("PartOnDemandUI.SODemand"),PrintConstant.TITLE_FONT));
		// A separate table holds the printed rows, and copyOrderBy gives it the same sort order
		// the user set on the window's table.
		PartOnDemandSalesOrderTable soTable = new PartOnDemandSalesOrderTable();
		soTable.installTableData(vo.getSoDetails());
		soTable.copyOrderBy(parent.soTable);
		ItextTableBuilder builder = new ItextTableBuilder(document,soTable){
			public Font getValueFont(){
				return PrintConstant.VALUE_FONT;
			}
		};
		builder.setPrintBorder(true);
		PdfPTable soItemsTable = builder.getItextTable();
		// No spacing, so each table follows its title directly.
		soItemsTable.setSpacingBefore(0);
		document.add(soItemsTable);

		document.add(getTitle(EngineeringUtil.getString("PartOnDemandUI.WODemand"),PrintConstant.TITLE_FONT));
		PartOnDemandWorkOrderTable woTable = new PartOnDemandWorkOrderTable();
		woTable.installTableData(vo.getWoDetails());
		woTable.copyOrderBy(parent.woTable);
		builder = new ItextTableBuilder(document,woTable){
			public Font getValueFont(){
				return PrintConstant.VALUE_FONT;
			}
		};
		builder.setPrintBorder(true);
		PdfPTable woItemsTable = builder.getItextTable();
		woItemsTable.setSpacingBefore(0);
		document.add(woItemsTable);
	}
}
