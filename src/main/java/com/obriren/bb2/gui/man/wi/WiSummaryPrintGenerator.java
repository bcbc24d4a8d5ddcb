/*
 * Writes the body of the work-instruction summary PDF from the WorkInstructionSummaryResult held
 * by a WiSummaryPrintSettingPane. The constructor reads the pane's data, which
 * checkInputAndGetData in that pane stores, so the check must have run first. addCustomInfo sets
 * the section order: head table, title, general info, item table, then the inherited address,
 * incoterm and description sections.
 */
package com.obriren.bb2.gui.man.wi;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.WorkInstructionSummaryResult;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.HyperElementTable;

public class WiSummaryPrintGenerator extends TemplateGenerator {

	WorkInstructionSummaryResult vo = null;
	/**
	 * parent panel
	 */
	WiSummaryPrintSettingPane parent = null;
	
	public WiSummaryPrintGenerator(WiSummaryPrintSettingPane parent) {
		super();		
		this.parent = parent;
		// The cast expects the pane's data to be a WorkInstructionSummaryResult.
		vo = (WorkInstructionSummaryResult)parent.getData();
	}
	
	protected void addMainTitle(Document document) throws Exception{
		Paragraph p = new Paragraph();
		p.setAlignment(Element.ALIGN_CENTER);
		// Centered title followed by two line breaks as spacing.
		p.add(getPhraseFromText(ManufacturingUtil.getString("WiSummaryPrintSettingPane.WorkInstructionSummaryPrint"), PrintConstant.TITLE_FONT_15));
		p.add("\n\n");
		document.add(p);
	}
	
	protected void addGeneralInfo(Document document) throws Exception {
		// general
		PdfPTable table = new PdfPTable(4);
		table.setWidthPercentage(100f);
		table.setWidths(new int[]{30, 30, 15, 30});
		PdfPCell cell = new PdfPCell();
		// One cell object is reused for every label, right-aligned.
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);				
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("WiSummaryPrintGenerator.WorkInstructionforPart"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);		
		// The first row holds the part number and the revision.
		table.addCell(new PdfPCell(getPhraseFromText(vo.getPart().getPartPk().getPartNumber(), PrintConstant.VALUE_FONT)));	
		
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.Rev"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);		
		table.addCell(new PdfPCell(getPhraseFromText(vo.getRev(), PrintConstant.VALUE_FONT)));
		
		cell.setPhrase(getPhraseFromText(ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.Description"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);	
		// Colspan and left alignment are changed only after the description label has been added,
		// for the value cell, which fills the remaining three of the four columns so the second
		// row is complete.
		cell.setColspan(3);
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);	
		cell.setPhrase(getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		
		table.setSpacingAfter(10f);
		document.add(table);
	}
	
	@Override
	protected void addItemTable(Document document) throws Exception {
		// Columns are defined by the XML resource and rows come from the summary items; the
		// builder turns this table into an iText table.
		HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/WorkInstructionSummaryItemResult.xml");
		table.installTableData(vo.getItems());		
		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		PdfPTable pdfTable = builder.getItextTable();		
		pdfTable.setWidthPercentage(100f);
		// Nine relative widths; iText rejects an array whose length differs from the table's
		// column count, so this must match the XML definition.
		pdfTable.setWidths(new int[]{10, 20, 30, 50, 20, 20, 20, 20, 15});
		pdfTable.setSpacingAfter(10f);
		document.add(pdfTable);

	}
	
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document)
			throws Exception {
		// The order of these calls is the order of the sections in the document.
		addHeadTable(writer, document);
		addMainTitle(document);
		addGeneralInfo(document);			
		addItemTable(document);
		addAddressTable(document);
		addIncotermInfo(document);
		addDescription(document);		
	}

}
