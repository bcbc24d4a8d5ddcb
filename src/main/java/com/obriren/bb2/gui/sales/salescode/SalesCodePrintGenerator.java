/*
 * Renders one sales code into a PDF. The record is taken from the detail UI held by the print
 * setting pane at construction. addCustomInfo writes the inherited head table first, then an
 * underlined, centred, upper-case title and a two-column table of labels and values. Each label is
 * looked up under the "SalesCodePrintGenerator." key prefix.
 */
package com.obriren.bb2.gui.sales.salescode;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.SalesCodeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.sales.SalesUtil;

/**
 * SalesCodePrintGenerator that defines how to print SalesCode.
 */
public class SalesCodePrintGenerator extends TemplateGenerator {
	private SalesCodeVO vo = null;

	protected SalesCodePrintGenerator(SalesCodePrintSettingPane printPane) {
		// The VO is read once, here.
		vo = printPane.getSalesCodeUI().getVO();
	}

	protected void addGeneralTable(Document document) throws Exception {
		Paragraph pTitle = new Paragraph();
		pTitle.setAlignment(Element.ALIGN_CENTER);
		String title = SalesUtil.getString("SalesCodePrintGenerator.SalesCode");
		title += " " + vo.getSalesCodeId();
		title += "\n\n";
		title = title.toUpperCase();
		pTitle.add(getPhraseFromTextUnderline(title, PrintConstant.TITLE_FONT));
		document.add(pTitle);
		PdfPTable table = new PdfPTable(2);
		table.setWidthPercentage(100.0f);
		// Relative column widths of 25 to 70 across the full table width.
		table.setWidths(new int[] { 25, 70 });
		printRow(table, "ID", vo.getSalesCodeId() + "");
		printRow(table, "Name", vo.getSalesCodeName());
		// Id and name are joined with ", " into one cell.
		printRow(table, "Address", vo.getAddressId() + ", " + vo.getAddressName());
		printRow(table, "EmployeeID", vo.getEmployeeId());
		printRow(table, "Commission", ClientUtil.getNumberString(vo.getCommissionRate(), 2) + "%");
		String value = null;
		if (vo.isContainTax()) {
			value = GeneralUtil.getString("BooleanTextField.YES");
		} else {
			value = GeneralUtil.getString("BooleanTextField.NO");
		}
		printRow(table, "ContainTax", value);
		printRow(table, "Comments", vo.getComments());
		document.add(table);
	}

	/**
	 * The key is appended to the prefix; for example "Name" becomes
	 * "SalesCodePrintGenerator.Name".
	 */
	private void printRow(PdfPTable table, String i18nKey, String value) {
		table.addCell(TemplateGenerator.getPhraseFromText(SalesUtil.getString("SalesCodePrintGenerator." + i18nKey),
				PrintConstant.VALUE_FONT));
		table.addCell(value);
	}

	/**
	 * The head table is added before the general table, which fixes their order in the document.
	 */
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		addHeadTable(writer, document);
		addGeneralTable(document);
	}
}
