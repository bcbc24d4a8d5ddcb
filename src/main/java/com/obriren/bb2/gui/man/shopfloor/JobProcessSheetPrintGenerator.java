/*
 * Renders a job process sheet into a PDF through TemplateGenerator. addCustomInfo appends, in
 * order, a centered title, a six-column header table (work order, item, part, description,
 * quantity, due date, then work order and item comment rows), the sequence table and an optional
 * approval block. The sheet comes either from a print settings pane's data or straight from the
 * caller. Once generation is over, generateOver downloads the part drawing if the pane's drawing
 * box is ticked; without a pane it does nothing.
 */
package com.obriren.bb2.gui.man.shopfloor;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.JobProcessSheetItemResult;
import com.obriren.bb2.common.JobProcessSheetResult;
import com.obriren.bb2.common.PartDwfPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.drawing.DwfDrawingActionManager;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Set;

public class JobProcessSheetPrintGenerator extends TemplateGenerator {
	JobProcessSheetPrintSettingPane parent;
	JobProcessSheetResult vo;
	/**
	 * Only the two-argument sheet constructor can set this; the other constructors leave it false,
	 * so no approval block is printed.
	 */
	private boolean printApproval=false;

	public JobProcessSheetPrintGenerator(JobProcessSheetPrintSettingPane parent) {
		super();
		this.parent=parent;
		// The pane's data must already hold the sheet, which its checkInputAndGetData stores; any
		// other type makes this cast fail.
		this.vo=(JobProcessSheetResult) parent.getData();
	}

	public JobProcessSheetPrintGenerator(JobProcessSheetResult vo) {
		this(vo,false);
	}

	/**
	 *
	 * @param vo
	 * @param printApproval print signature or not
	 */
	public JobProcessSheetPrintGenerator(JobProcessSheetResult vo,boolean  printApproval) {
		super();
		this.vo=vo;
		this.printApproval=printApproval;
	}

	/**
	 * Sections are appended to the document in call order, so this order is the order on the page.
	 */
	protected void addCustomInfo(PdfWriter pw, Document document)
			throws Exception {
		addMainTitles(document);
		addGeneralInfo(document);
		addItemTable(document);
	}

	protected void addGeneralInfo(Document document) throws DocumentException {
		// Widths are relative: they total 207, so the description column gets 100/207, about 48%
		// of the width, and the work order column 20/207, about 10%.
		PdfPTable table = new PdfPTable(6);
		table.setWidthPercentage(100);
		int colCount = 6;
		int columnWidths[] = new int[colCount];
		columnWidths[0] = 20;
		columnWidths[1] = 13;
		columnWidths[2] = 24;
		columnWidths[3] = 100;
		columnWidths[4] = 25;
		columnWidths[5] = 25;
		table.setWidths(columnWidths);
		// A single cell object is reused; addCell copies it, so later changes to phrase, alignment
		// or colspan affect only cells added afterwards.
		PdfPCell cell = new PdfPCell();
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("JobProcessSheetPrintGenerator.WO"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("JobProcessSheetPrintGenerator.Item"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("JobProcessSheetPrintGenerator.Part"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("JobProcessSheetPrintGenerator.Description"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("JobProcessSheetPrintGenerator.Qty"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("JobProcessSheetPrintGenerator.DueDate"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);

		// The work order value gets a cell of its own with its own alignment, leaving the shared
		// cell centered for the item and part values.
		PdfPCell tempCell=new PdfPCell(getPhraseFromText(vo.getWoNumber(), PrintConstant.VALUE_FONT));

		tempCell.setHorizontalAlignment(4);
		table.addCell(tempCell);
		cell.setPhrase(getPhraseFromText(vo.getWoItemNumber(), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(vo.getPartPK().getPartNumber(), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		// Alignment is switched per value (left for description, right for quantity, centered for
		// the date) before each add.
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(vo.getQty()), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(ClientUtil.getDateLocalString(vo.getDueDate()), PrintConstant.VALUE_FONT));
		table.addCell(cell);

		// Colspan stays set on the shared cell, so it is reset before each label and each comment
		// text cell.
		cell.setColspan(2);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("JobProcessSheetPrintGenerator.WO_Comments"), PrintConstant.TITLE_FONT));
		table.addCell(cell);
		cell.setColspan(5);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getWoComments(), PrintConstant.TITLE_FONT));
		table.addCell(cell);

		cell.setColspan(2);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("JobProcessSheetPrintGenerator.Item_Comments"), PrintConstant.TITLE_FONT));
		table.addCell(cell);
		cell.setColspan(5);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getItemComments(), PrintConstant.TITLE_FONT));
		table.addCell(cell);

		document.add(table);
	}

	protected void addItemTable(Document document) throws DocumentException {
		// With null or empty sequences the method returns early, so neither the sequence table nor
		// the approval block is printed.
		if(vo.getSeqs()==null||vo.getSeqs().isEmpty())
			return;
		JobProcessSheetSequencesTable table = new JobProcessSheetSequencesTable();
        for (JobProcessSheetItemResult item : (Set<JobProcessSheetItemResult>) vo.getSeqs()) {
        	// Overwrites inspectedBy on the sheet's own item objects, not copies, with blank
        	// lines, so the printed column is empty and several lines tall; anything later reading
        	// the same sheet sees the blanked value.
        	item.setInspectedBy(" \n \n ");
		}
        // Data is installed after the overwrite so the blank values are what the table holds.
        table.installTableData(vo.getSeqs());

		ItextTableBuilder ib = new ItextTableBuilder(document, table) {
			@Override
			public Font getValueFont() {
				return PrintConstant.VALUE_FONT;
			}
		};
		ib.setPrintBorder(true);

		PdfPTable pdfTable = ib.getItextTable();
		pdfTable.setWidthPercentage(100);

		// The eight widths pair with the eight columns JobProcessSheetSequencesTable defines;
		// iText's setWidths throws a DocumentException if the counts differ. They total 262, so
		// the description column gets 75/262, about 29%.
		int colCount = 8;
		int columnWidths[] = new int[colCount];
		columnWidths[0] = 17;
		columnWidths[1] = 20;
		columnWidths[2] = 75;
		columnWidths[3] = 30;
		columnWidths[4] = 30;
		columnWidths[5] = 30;
		columnWidths[6] = 30;
		columnWidths[7] = 30;
		pdfTable.setWidths(columnWidths);

		document.add(pdfTable);

		// The leading line break separates the table from what follows, even when no approval
		// block is added.
		Paragraph p=new Paragraph();
		p.add("\n");

		// Adds right-aligned Approval and Date labels, each followed by an underlined run of
		// spaces.
		if(printApproval){
			p.setAlignment(Paragraph.ALIGN_RIGHT);
			p.add(getLabelAndTextUnderline(	WorkOrderUtil.getString("JobProcessSheetPrintGenerator.Approval"), "                    " ));
			p.add("\n");
			p.add(getLabelAndTextUnderline(WorkOrderUtil.getString("JobProcessSheetPrintGenerator.Date"), "                    " ));
		}
		document.add(p);
	}

	protected void addMainTitles(Document document)  throws DocumentException{
		Paragraph p=new Paragraph();
		p.setAlignment(Paragraph.ALIGN_CENTER);
		Phrase phrase = getPhraseFromText(WorkOrderUtil.getString("JobProcessSheetPrintGenerator.Title"), PrintConstant.TITLE_FONT_15);
		p.add( phrase);
		p.add("\n\n");
		document.add(p);
	}

	@Override
	protected PdfPageEventHelper getPageEvent() {
		return new PrintPageEvents(false,false);
	}

	public void generateOver()
	{
		// parent is null when the sheet was passed in directly, so a drawing is downloaded only
		// for prints started from the settings pane with its box ticked.
		if(parent!=null&&parent.cbDrawing.isSelected()){
			// The drawing key is built from the client's language and the sheet's part source,
			// type and number, the same way the settings pane checks for a drawing.
			PartDwfPK dwfPk=new PartDwfPK();
			dwfPk.setLanguage(ClientContext.getLanguageCode());
			dwfPk.setPartFrom(vo.getPartFrom());
			dwfPk.setPartType(vo.getPartPK().getPartType());
			dwfPk.setPartNumber(vo.getPartPK().getPartNumber());
			DwfDrawingActionManager.downLoadDwf(parent, dwfPk);
		}
	}


}
