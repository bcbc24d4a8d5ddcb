/*
 * Writes the body of a part traceability PDF with iText. It adds a centred title giving the part
 * number and tracing level, then a criticality category table and a quality specification table.
 * Each table is filled through a HyperElementTable configured by an XML resource and converted by
 * ItextTableBuilder. addItemTable is the template hook that calls partTraceablePrint, and the
 * result object comes either directly or from the settings pane's checked data.
 */
package com.obriren.bb2.gui.eng.trace;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.PartTraceableInfoResult;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.HyperElementTable;

public class PartTraceablePrintGenerator extends TemplateGenerator {

	PartTraceableInfoResult vo = null;

	Document document;

	/**
	 * Reads the pane's data at construction, so checkInputAndGetData must have succeeded first;
	 * otherwise vo is null and printing fails.
	 */
	PartTraceablePrintGenerator(PartTraceablePrintSettingPane parent) {
		vo = (PartTraceableInfoResult) parent.getData();
	}

	public PartTraceablePrintGenerator(PartTraceableInfoResult result) {
		vo = result;
	}

	protected void addItemTable(Document document) throws DocumentException {
		partTraceablePrint(document);

	}

	public void partTraceablePrint(Document document) throws DocumentException {

		Font fontTitle = new Font(PrintConstant.TITLE_FONT);
		// The main title uses size 16, while the section titles below use the plain title font.
		fontTitle.setSize(16);

		Paragraph title = new Paragraph(getPhraseFromText(
				EngineeringUtil.getString("PartTraceablePrintGenerator.TraceableForPart")
						+ vo.getPartBasicInfo().getPartPk().getPartNumber()
						+ "  "
						+ EngineeringUtil.getString("PartTraceablePrintGenerator.TracingLevel")
						+ vo.getTraceableLevel(), fontTitle));
		title.setAlignment(Paragraph.ALIGN_CENTER);
		title.setSpacingAfter(10.0F);
		document.add(title);

		HyperElementTable category = new HyperElementTable(
				"/com/obriren/bb2/gui/conf/resource/PartTraceableCategoryVO.xml");
		HyperElementTable specification = new HyperElementTable(
				"/com/obriren/bb2/gui/conf/resource/PartTraceableSpecVO.xml");

		category.installTableData(vo.getCategory());
		specification.installTableData(vo.getSpec());

		ItextTableBuilder itextTableBuilder1 = new ItextTableBuilder(document,
				category);

		PdfPTable p1 = itextTableBuilder1.getItextTable();
		// These are relative widths: 5:70 gives the first column 5/75, about 6.7% of the full page
		// width set next. The pair assumes the XML configuration gives two columns.
		p1.setWidths(new int[] { 5, 70 });
		p1.setWidthPercentage(100);

		Paragraph title1 = new Paragraph(
				getPhraseFromText(EngineeringUtil.getString("PartTraceablePrintGenerator.CritiaclityCategories"),
						PrintConstant.TITLE_FONT));
		title1.setAlignment(Paragraph.ALIGN_CENTER);
		title1.setSpacingAfter(3.0F);
		document.add(title1);
		document.add(p1);

		ItextTableBuilder itextTableBuilder2 = new ItextTableBuilder(document,
				specification);

		PdfPTable p2 = itextTableBuilder2.getItextTable();
		p2.setWidths(new int[] { 5, 70 });
		p2.setWidthPercentage(100);

		Paragraph title2 = new Paragraph(
				getPhraseFromText(EngineeringUtil.getString("PartTraceablePrintGenerator.QualitySpecifications"),
						PrintConstant.TITLE_FONT));
		title2.setAlignment(Paragraph.ALIGN_CENTER);
		title2.setSpacingAfter(3.0F);
		document.add(title2);
		document.add(p2);

	}

}
