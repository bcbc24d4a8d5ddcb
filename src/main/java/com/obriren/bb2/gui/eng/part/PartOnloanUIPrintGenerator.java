/*
 * Builds the PDF body for the on-loan window. It adds a heading with the part number, a
 * three-column summary of part, description and total, then an items heading and the item table.
 * The loaded result is taken from the window once, at construction. Item rows go into a fresh
 * PartOnloanTable that is sorted like the on-screen table, and ItextTableBuilder turns that table
 * into a PDF table.
 */
package com.obriren.bb2.gui.eng.part;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2PartTotalOnloanDetailResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

public class PartOnloanUIPrintGenerator extends TemplateGenerator {

	PartOnloanUI parent;
	BB2PartTotalOnloanDetailResult vo;

	public PartOnloanUIPrintGenerator(PartOnloanUI parent) {
		this.parent = parent;
		// Captured once, so a later reload in the window does not change what this generator
		// prints.
		this.vo = parent.info;
	}

	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {

		document.add(getTitle(EngineeringUtil.getString("PartOnDemandUI.PartOnloanTitle", vo.getPart().getPartPk().getPartNumber()), PrintConstant.TITLE_FONT));

		PdfPTable infoTable = new PdfPTable(3);
		infoTable.setWidthPercentage(100);
		// A header row of labels with their trailing colons removed, followed by one value cell
		// per column in the same order.
		addParagraphCell(infoTable, new String[] { StringUtil.removeLastColon(EngineeringUtil.getString("PartOnDemandUI.Part")), StringUtil.removeLastColon(EngineeringUtil.getString("PartOnDemandUI.Description")), StringUtil.removeLastColon(EngineeringUtil.getString("PartOnDemandUI.Total")) }, PrintConstant.TITLE_FONT_8, Element.ALIGN_CENTER);
		addValueCell(infoTable, vo.getPart().getPartNumber() + ", " + vo.getPart().getPartType(), Element.ALIGN_CENTER, PrintConstant.VALUE_FONT_8);
		addValueCell(infoTable, vo.getDescription(), Element.ALIGN_LEFT, PrintConstant.VALUE_FONT_8);
		addValueCell(infoTable, ClientUtil.getNumberString(vo.getTotalOnloan()), Element.ALIGN_RIGHT, PrintConstant.VALUE_FONT_8);
		// Relative widths 15:45:10 of the full page width. The description gets 45/70, about 64
		// percent.
		infoTable.setWidths(new int[] { 15, 45, 10 });
		document.add(infoTable);

		document.add(getTitle(EngineeringUtil.getString("PartOnloanUIPrintGenerator.Items"), PrintConstant.TITLE_FONT));

		PartOnloanTable partOnloanTable = new PartOnloanTable();
		// Copying the sort order before installing data makes the printed rows follow the
		// on-screen order.
		partOnloanTable.copyOrderBy(parent.onloanDetailTable);
		partOnloanTable.installTableData(vo.getDetails());
		// The builder is overridden only to set the font used for value cells.
		ItextTableBuilder builder = new ItextTableBuilder(document, partOnloanTable) {
			@Override
			public Font getValueFont() {
				return PrintConstant.VALUE_FONT;
			}
		};
		builder.setPrintBorder(true);
		PdfPTable itemsTable = builder.getItextTable();
		itemsTable.setSpacingBefore(0);
		document.add(itemsTable);
	}
}
