/*
 * Writes the receivables-to-audit list to a PDF. The constructor takes the list's table, copies
 * the list's sort order onto it and turns on column auto-resizing. addCustomInfo then adds a
 * localised title followed by that table, rendered by an iText builder with borders and a 6-point
 * value font.
 */
package com.obriren.bb2.gui.acc.ar;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.HyperElementTable;

public class ARToAuditPrintGenerator extends TemplateGenerator{
	private HyperElementTable table;

	public ARToAuditPrintGenerator(ARToAuditUI listUI) {
		table = listUI.getTable();
		table.copyOrderBy(listUI.table);

		table.setColumnAutoResizable(true);
	}

	@Override
	protected void addCustomInfo(PdfWriter writer, Document document)
			throws Exception {
		// The title is added first, so it prints above the table.
		document.add(getTitle(AccountingUtil.getString("ARAuditListUI.ARtoAudit"),PrintConstant.TITLE_FONT));
		
		// The anonymous builder overrides only the value font, giving smaller table cells than the
		// 8-point font used on the sales tax list.
		ItextTableBuilder itextTableBuilder = new ItextTableBuilder(document, table) {
			@Override
			public Font getValueFont()
			{
				return PrintConstant.VALUE_FONT_6;
			}
		};
		itextTableBuilder.setPrintBorder(true);
		PdfPTable auditListTable = itextTableBuilder.getItextTable();
		// Zero spacing places the table directly under the title.
		auditListTable.setSpacingBefore(0);

		// add "AR to Audit" table
		document.add(auditListTable);
	
	}

}
