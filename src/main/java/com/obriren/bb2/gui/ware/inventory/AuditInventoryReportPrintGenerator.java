/*
 * Prints an audit inventory report to PDF from either an AuditInventoryReportUI or an
 * AuditPhysicalInventoryReportUI: the chosen constructor sets one source, and addItemTable writes
 * that source's title as a centred heading and copies its table through ItextTableBuilder.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.ware.physicalInventory.AuditPhysicalInventoryReportUI;

/**
 * Print Generator
 * 
 */
public class AuditInventoryReportPrintGenerator extends TemplateGenerator {

	/**
	 * Only one of these two fields is set, by whichever constructor was used; the other stays
	 * null.
	 */
	private AuditInventoryReportUI parent = null;

	private AuditPhysicalInventoryReportUI physicalParent = null;

	/** PDF font */
	private Font pdfFont = new Font(PrintConstant.BASE_FONT, 5F);

	/**
	 * Constructor
	 * 
	 * @param parent
	 */
	public AuditInventoryReportPrintGenerator(AuditInventoryReportUI parent) {
		this.parent = parent;
	}

	/**
	 * Constructor
	 * 
	 * @param physicalParent
	 */
	public AuditInventoryReportPrintGenerator(AuditPhysicalInventoryReportUI physicalParent) {
		this.physicalParent = physicalParent;
	}

	@Override
	protected boolean shouldRotate() {
		// 无论被打印报表的结果如何，都让它转90度
		return true;
	}

	/**
	 * Add items to the table.
	 * 
	 * @param document
	 *            Generated Document
	 */
	@Override
	protected void addItemTable(Document document) throws Exception {
		// A null parent selects the physical report as the source of both the title and the table.
		boolean physical = parent == null;
		Paragraph head = new Paragraph();
		head.add(getPhraseFromText(physical ? physicalParent.getTitle() : parent.getTitle(), pdfFont));
		head.add(getPhraseFromText("\n", pdfFont));
		head.setAlignment(Element.ALIGN_CENTER);
		document.add(head);

		// The anonymous builder overrides both font getters so headers and cell values share the
		// heading's 5-point font.
		ItextTableBuilder builder = new ItextTableBuilder(document, physical ? physicalParent.getTable()
				: parent.getTable()) {

			@Override
			public Font getValueFont() {
				return pdfFont;
			}

			@Override
			public Font getColumnFont() {
				return pdfFont;
			}
		};
		PdfPTable pdfTable = builder.getItextTable();
		// At 100 percent the table spans the full width between the page margins.
		pdfTable.setWidthPercentage(100f);
		document.add(pdfTable);
	}
}
