/*
 * Builds the PDF of a tool list with iText: a centred title, a header table of the tool's basic
 * details, then the tool list tree turned into a PDF table. The tool data is read once in the
 * constructor from the settings pane's getData, and the depth of tree printed comes from that
 * pane's level combo box. The TemplateGenerator base calls addCustomInfo, which adds the three
 * parts in that order, and shouldRotate asks for a rotated page.
 */
package com.obriren.bb2.gui.man.toollist;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.bom.BomTTreeTable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.util.Iterator;

public class ToolListPrintGenerator extends TemplateGenerator {
	ToolListPrintSettingPane parent;
	ToolBasicInfo vo;// 工具信息

	public ToolListPrintGenerator(ToolListPrintSettingPane parent) {
		this.parent = parent;
		this.vo = (ToolBasicInfo) parent.getData();
	}

	protected String getHeadTableTitle() {
		return ManufacturingUtil.getString("ToolListPrintGenerator.ToolListfor") + " " + vo.getPartPk().getPartNumber();
	}

	protected String getFileName() {
		return vo.getPartPk().getPartNumber();
	}

	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		addMainTitle(document);// 第一个表头标题
		addGeneral(document);// 第二个表头标题
		addTable(document);// 表格
	}

	private void addMainTitle(Document document) throws DocumentException {
		Paragraph p1 = new Paragraph();
		p1.setAlignment(Paragraph.ALIGN_CENTER);
		p1.add(getPhraseFromText(getHeadTableTitle(), PrintConstant.TITLE_FONT_15));
		p1.setSpacingAfter(12f);
		document.add(p1);
	}

	// 几行文字
	private void addGeneral(Document document) throws DocumentException {
		PdfPTable table1 = new PdfPTable(10);// 共10列
		table1.setWidthPercentage(100);
		// Ten columns hold five label and value pairs in one row; the widths add up to 142, so the
		// first label gets 13/142 of the table width.
		table1.setWidths(new int[] { 13, 20, 10, 20, 10, 15, 11, 15, 8, 20 });
		// This one cell is reused for every right-aligned label, with its phrase replaced before
		// each add.
		PdfPCell cell1 = new PdfPCell();
		cell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell1.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolListPrintGenerator.ToolList"), PrintConstant.COLUMN_FONT));
		table1.addCell(cell1);
		table1.addCell(getPhraseFromText(vo.getPartPk().getPartNumber(), PrintConstant.VALUE_FONT));
		cell1.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolListPrintGenerator.Revision"), PrintConstant.COLUMN_FONT));
		table1.addCell(cell1);
		table1.addCell(getPhraseFromText(vo.getRevision(), PrintConstant.VALUE_FONT));
		cell1.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolListPrintGenerator.HasHold"), PrintConstant.COLUMN_FONT));
		table1.addCell(cell1);
		// Hold and drawing print as yes or no, from whether their strings are non-empty.
		table1.addCell(getPhraseFromText(YesNoComboBox.getI18nString(vo.getHold().length() > 0), PrintConstant.VALUE_FONT));
		cell1.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolListPrintGenerator.HasDWG"), PrintConstant.COLUMN_FONT));
		table1.addCell(cell1);
		table1.addCell(getPhraseFromText(YesNoComboBox.getI18nString(vo.getDrawing().length() > 0), PrintConstant.VALUE_FONT));
		cell1.setPhrase(getPhraseFromText(ManufacturingUtil.getString("ToolListPrintGenerator.Unit"), PrintConstant.COLUMN_FONT));
		table1.addCell(cell1);
		table1.addCell(getPhraseFromText(vo.getPartUnit(), PrintConstant.VALUE_FONT));
		// Once the five pairs have filled the first row, the same cell is widened to all ten
		// columns and left-aligned, so the description label and text take a second row of their
		// own.
		cell1.setColspan(10);// 跨越10列
		cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
		Phrase phrase = getPhraseFromText(ManufacturingUtil.getString("ToolListPrintGenerator.Description"), PrintConstant.COLUMN_FONT);
		phrase.add(getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT));
		cell1.setPhrase(phrase);
		table1.addCell(cell1);
		table1.setSpacingAfter(10);
		document.add(table1);
	}

	/**
	 * 当前节点是ASSEMBLY,则根据对应Level的设置、展开当前节点下的所有子节点
	 * 
	 * @param table
	 * @param node
	 * @param level
	 */
	private void expandChild(ToolListTTreeTable table, BB2Node node, int level) {
		table.getTree().expand(node);

		for (Iterator it = node.children(); it.hasNext();) {
			BB2Node child = (BB2Node) it.next();
			// Only BOM children below the chosen depth are opened: with level 2, the root at depth
			// 0 and a BOM child at depth 1 are expanded, but a BOM grandchild at depth 2 stays
			// closed.
			if (BomTTreeTable.isBom(child) && getLevel(child) < level) {
				expandChild(table, child, level);
			}
		}
	}

	private int getLevel(BB2Node node) {
		// Depth is found by walking up through the parents: a node with no parent is 0, its child
		// is 1, and so on.
		int result = 0;
		BB2Node parent = (BB2Node) node.getParent();
		if (parent != null) {
			result += getLevel(parent) + 1;
		}
		return result;
	}

	private void addTable(Document document) throws Exception {
		ToolListTTreeTable table = new ToolListTTreeTable(vo);
		// The combo box model holds only the Integers 1 to 10, so this cast fits every item it
		// offers.
		int level = (Integer) parent.cbLevel.getSelectedItem();
		// Expansion starts from the first root element, which is the single node the table's
		// constructor adds for this tool.
		expandChild(table, (BB2Node) table.getDataBox().getRootElements().iterator().next(), level);
		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		PdfPTable pdfTable = builder.getItextTable();
		// iText rejects a widths array whose length differs from the table's column count, so
		// these ten values must match the columns the builder creates.
		pdfTable.setWidths(new int[] { 50, 10, 12, 13, 10, 10, 15, 10, 10, 100 });// 共10列
		document.add(pdfTable);
	}

	@Override
	protected boolean shouldRotate() {
		return true;
	}

}
