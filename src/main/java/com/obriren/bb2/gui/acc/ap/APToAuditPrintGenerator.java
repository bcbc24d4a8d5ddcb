/*
 * Produces the printed form of the AP-to-audit list as both PDF and XLS. The constructor takes the
 * table from the parent UI, copies the parent's sort order onto it and makes its columns
 * auto-resize. The PDF path adds a title and then a bordered table with 6-point values; the XLS
 * path writes a merged title row and then the table on the sheet.
 */
package com.obriren.bb2.gui.acc.ap;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * APToAuditPrintGenerator
 */
public class APToAuditPrintGenerator extends TemplateGenerator{

	private HyperElementTable table;
	
	/**
	 * @param parent
	 */
	public APToAuditPrintGenerator(APToAuditUI parent) {
		this.table = parent.getTable();
		// Copies the order-by from the parent's table field, so the printed rows follow the same
		// sort as that table.
		table.copyOrderBy(parent.table);
		table.setColumnAutoResizable(true);
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.print.TemplateGenerator#addCustomInfo(com.lowagie.text.pdf.PdfWriter, com.lowagie.text.Document)
	 */
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		
		document.add(getTitle(AccountingUtil.getString("APAuditListUI.APtoAudit"), PrintConstant.TITLE_FONT));
		
		//the table
		ItextTableBuilder builder = new ItextTableBuilder(document,table) {
			@Override
			public Font getValueFont() {
				return PrintConstant.VALUE_FONT_6;
			}
		};
		builder.setPrintBorder(true);
		PdfPTable auditListTable = builder.getItextTable();
		// Sets no spacing above the table, so it sits directly under the title.
		auditListTable.setSpacingBefore(0);
		document.add(auditListTable);
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.print.TemplateGenerator#addXLSData(jxl.write.WritableWorkbook)
	 */
	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		String title = AccountingUtil.getString("APAuditListUI.APtoAudit");
		WritableSheet sheet = workbook.createSheet(title, 0);

		Label cell = new Label(0, 0, title, getFontBorderCenter12());
		// jxl row heights are given in twentieths of a point, so 20 * 20 makes the title row 20
		// points high.
		sheet.setRowView(0, 20 * 20);
		sheet.addCell(cell);
		// Merges columns 0 through 14 of row 0 (15 cells) so the title spans across them.
		sheet.mergeCells(0, 0, 14, 0);

		XlsPrintUtil.addTableToSheet(sheet, 2, table, this);
	}

}
