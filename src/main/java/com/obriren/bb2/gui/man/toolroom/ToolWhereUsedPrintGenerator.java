/*
 * Renders a tool's where-used report into a PDF document with iText. The constructor takes the
 * result from the settings pane's getData, and that pane sets its data in checkInputAndGetData.
 * addCustomInfo fixes the page order: heading table, a centred title with the tool number, a
 * two-column table of tool number and description, the address and incoterm sections, the item
 * table, and the description.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.ToolWhereUsedItemResult;
import com.obriren.bb2.common.ToolWhereUsedResult;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

public class ToolWhereUsedPrintGenerator extends TemplateGenerator {
	ToolWhereUsedPrintSettingPane parent = null;
	ToolWhereUsedResult vo = null;

	public ToolWhereUsedPrintGenerator(ToolWhereUsedPrintSettingPane parent) {
		this.parent = parent;
		vo = (ToolWhereUsedResult) parent.getData();
	}

	@Override
	protected void addItemTable(Document document) throws Exception {
		// With no result, the item section is skipped entirely.
		if (vo == null) {
			return;
		}
		ToolWhereUsedItemResult item = new ToolWhereUsedItemResult();
		item.getBill();
		item.getDescription();
		item.getDrawing();
		item.getHold();
		item.getPartQuantity();
		// The rows are loaded into the same table component the screen uses, and ItextTableBuilder
		// turns it into a PdfPTable.
		ToolWhereUsedUITable table = new ToolWhereUsedUITable();
		table.installTableData(vo.getToolWhereUsedItemResult());

		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		PdfPTable itemsTable = builder.getItextTable();
		itemsTable.setWidthPercentage(100); // 表格宽度占页面的100%
		// The three columns get relative widths of 25:10:60, so the first takes about 26% of the
		// page; iText requires exactly one width per table column.
		itemsTable.setWidths(new int[] { 25, 10, 60 });
		Paragraph title = new Paragraph(getPhraseFromText(ManufacturingUtil.getString("ToolWhereUsedPrintGenerator.Items"), PrintConstant.TITLE_FONT));
		title.setAlignment(Paragraph.ALIGN_CENTER); // 居中显示
		document.add(title);
		document.add(itemsTable);

	}

	protected void addMainTitle(Document document) throws Exception {
		Paragraph p1 = new Paragraph();
		p1.setAlignment(Paragraph.ALIGN_CENTER); // 居中显示
		// Unlike addItemTable, this assumes vo is not null.
		p1.add(getPhraseFromText(ManufacturingUtil.getString("ToolWhereUsedPrintGenerator.WhereUsedwithTool") + " " + vo.getToolBasicInfo().getPartPk().getPartNumber(), PrintConstant.TITLE_FONT_15));
		p1.setSpacingAfter(10f);
		document.add(p1);
	}

	protected void addGeneralTable(Document document) throws Exception {
		// The two columns are sized 10:45, so labels take about 18% of the width; each row pairs a
		// localized label with the tool's part number or its description.
		PdfPTable table1 = new PdfPTable(2);
		table1.setWidthPercentage(100); // 表格宽度占页面的100%
		table1.setWidths(new int[] { 10, 45 }); // 设置列比例
		table1.addCell(new PdfPCell(getPhraseFromText(ManufacturingUtil.getString("ToolWhereUsedPrintGenerator.Tool"), PrintConstant.COLUMN_FONT)));
		table1.addCell(new PdfPCell(getPhraseFromText(vo.getToolBasicInfo().getPartPk().getPartNumber(), PrintConstant.VALUE_FONT)));
		table1.addCell(new PdfPCell(getPhraseFromText(ManufacturingUtil.getString("ToolWhereUsedPrintGenerator.Description"), PrintConstant.COLUMN_FONT)));
		table1.addCell(new PdfPCell(getPhraseFromText(vo.getToolBasicInfo().getDescription(), PrintConstant.VALUE_FONT)));
		table1.setSpacingAfter(5f);
		document.add(table1);
	}

	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		addHeadTable(writer, document);
		addMainTitle(document);
		addGeneralTable(document);
		addAddressTable(document);
		addIncotermInfo(document);
		addItemTable(document);
		addDescription(document);
	}

}
