/*
 * Builds a PDF report and an Excel workbook of where-used results, for either one part or several
 * parts at once. The constructors take the data from the setting pane: single mode reads one
 * BillWhereUsedResult, and multi mode reads a multi-part result whose list holds one
 * BillWhereUsedResult per part. For each part, addCustomInfo writes a heading line and then one
 * PDF table per element of that part's items. In multi mode it ends with a summary table built
 * from the whole list. addXLSData follows the same path, with one sheet per part plus a summary
 * sheet in multi mode.
 */
package com.obriren.bb2.gui.eng.bom;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BillWhereUsedResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.Iterator;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class BOMWhereUsedPrintGenerator extends TemplateGenerator {

	/**
	 * Only one of vo and result is filled, and isMulti decides which one every method reads.
	 */
	BillWhereUsedResult vo = null;
	BomMultiPartWhereUsedUI.BomMulitiPartVO result = null;
	boolean isMulti = false;

	/**
	 * Leaves isMulti false, so the pane's parent1 must be set and carry a result.
	 */
	public BOMWhereUsedPrintGenerator(BOMWhereUsedPrintSettingPane usedUI) {
		vo = usedUI.parent1.result;
	}

	/**
	 * Reads parent in multi mode and parent1 otherwise, so the pane must have been built from the
	 * matching screen.
	 */
	public BOMWhereUsedPrintGenerator(BOMWhereUsedPrintSettingPane usedUI,boolean isMulti) {
		this.isMulti = isMulti;
		if (isMulti) {
			result = usedUI.parent.vo;
		} else {
			vo = usedUI.parent1.result;
		}
	}

	protected boolean shouldRotate() {
		return false;
	}

	/**
	 * Writes an empty centered paragraph, then one line with the localized label in title font,
	 * followed by the part number, two spaces and the description in value font.
	 */
	protected void addPartDescriptionTable(Document document ,BillWhereUsedResult vo) throws DocumentException {

        Paragraph p1 = new Paragraph();
        p1.setAlignment(Paragraph.ALIGN_CENTER);
        document.add(p1);

        Paragraph title = new Paragraph();
        title.add(getPhraseFromText(EngineeringUtil.getString("BOMWhereUsedPrintGenerator.PartDescription"),PrintConstant.TITLE_FONT));
        title.add(getPhraseFromText(vo.getPartPk().getPartNumber() + "  " + vo.getDescription(),PrintConstant.VALUE_FONT));
        document.add(title);

	}

	/**
	 * A null result adds nothing. Each items element gets a fresh HyperElementTable, so the bill
	 * column is hidden again every time.
	 */
	protected void addWhereUsedTable(Document document ,BillWhereUsedResult vo) throws DocumentException {

		if (vo == null) return;
        Iterator it = vo.getItems().iterator();
        PdfPTable whereUsedTable;
        while(it.hasNext()) {
        	HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/BillWhereUsedItemResult.xml");
        	table.getColumnByName("bb2.bill").setVisible(false);
        	table.installTableData(it.next());
        	ItextTableBuilder builder = new ItextTableBuilder(document,table);
        	whereUsedTable = builder.getItextTable();
        	// Five relative widths: iText's setWidths throws DocumentException if this count
        	// differs from the table's column count.
        	int[] width = {30,20,170,20,20};
        	whereUsedTable.setWidths(width);
        	if (isMulti) {
        		// No further element means this is the part's last table, so in multi mode the
        		// 20-point gap separates it from the next part's heading.
        		if (!it.hasNext()) {
        			whereUsedTable.setSpacingAfter(20);
        		}
        	}
            document.add(whereUsedTable);
        }
	}

	@SuppressWarnings("unchecked")
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {

		// Parts are written in list order, each heading followed by its tables, before the single
		// summary block.
		if(isMulti) {
			Iterator it = result.getResult().iterator();
			 while (it.hasNext()) {
				 BillWhereUsedResult vo = (BillWhereUsedResult)it.next();
				 addPartDescriptionTable(document ,vo);
				 addWhereUsedTable(document ,vo);
			 }

			HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/BillMultiPartWhereUsedItemResult.xml");
			// The whole result list goes into the summary table rather than a single part.
			table.installTableData(result.getResult());
        	ItextTableBuilder builder = new ItextTableBuilder(document,table);
        	Paragraph p1 = new Paragraph();
        	p1.setAlignment(Paragraph.ALIGN_CENTER);
        	p1.add(getPhraseFromText(EngineeringUtil.getString("BOMWhereUsedPrintGenerator.TotalInfomation"),PrintConstant.TITLE_FONT));
        	document.add(p1);
        	PdfPTable totalTable = builder.getItextTable();
        	// The 20 points before set the summary table apart from the centered title above it.
        	// No space follows because it is the last block.
        	totalTable.setSpacingBefore(20);
        	totalTable.setSpacingAfter(0);
            document.add(totalTable);
     	} else {
     		addPartDescriptionTable(document ,vo);
     		addWhereUsedTable(document ,vo);
     	}


	}

	/**
	 * Example: part number A100 with type P gives the localized label, then "A100,P(", the
	 * description passed through ClientUtil.getSubString with 10, and ")". Multi mode uses only
	 * the first part and returns "" for an empty list.
	 */
	protected String getFileName() {
		if(!isMulti) {
			return EngineeringUtil.getString("BOMWhereUsedPrintGenerator.Part") + vo.getPartPk().getPartNumber()
				+ "," + vo.getPartPk().getPartType() + "(" + ClientUtil.getSubString(vo.getDescription(), 10) + ")";
		}
		else {
			Iterator it = result.getResult().iterator();
			String titleString = "";
			if(it.hasNext()) {
				BillWhereUsedResult vo = (BillWhereUsedResult)it.next();
				titleString = EngineeringUtil.getString("BOMWhereUsedPrintGenerator.Part") + vo.getPartPk().getPartNumber()
						+ "," + vo.getPartPk().getPartType() + "(" + ClientUtil.getSubString(vo.getDescription(), 10) + ")";
			}
			return titleString;
		}
	}

	@Override
	protected PdfPageEventHelper getPageEvent() {

		return new PrintPageEvents(false,true){
		    public void addOption(PdfWriter writer,Document document,float hight) throws Exception {
				String titleStr = "";
				// The title text is empty, so the template is only 10 points wide plus the width
				// of empty text, and never wider than the page's content area.
				float len = TemplateGenerator.getWidthPoint(titleStr, true, 12,PrintConstant. BLOD_BASE_FONT_EN) + 10;

				float pageWidth = document.right() - document.left();
		        len = Math.min(len, pageWidth);
		        PdfTemplate title = writer.getDirectContent().createTemplate(len, 15);
		        // Growing hight by the template's 15-point height places it below the space
		        // already used, centered horizontally. The text baseline sits 3 points above the
		        // template's bottom.
		        hight += title.getHeight();
				writer.getDirectContent().addTemplate(title, (document.getPageSize().width() - title.getWidth()) /2, document.getPageSize().height() - hight);
				title.beginText();
				title.setTextMatrix(0, 3);
				TemplateGenerator.showText(title,titleStr,12);
				title.endText();
		    }
		};
	}

	/**
	 * jxl's createSheet(name, 0) inserts each new sheet at the front. In multi mode the summary
	 * sheet therefore ends up first and the part sheets appear in reverse order.
	 */
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		if(!isMulti) {
			WritableSheet sheet = workbook.createSheet(vo.getPartPk().getPartNumber(), 0);
			// jxl Label takes column then row: the date, part number and description go in column
			// 2, on rows 0, 2 and 4.
			Label date = new Label(2, 0, EngineeringUtil.getString("BOMWhereUsedPrintGenerator.PrintDate") + " " + ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()));
			sheet.addCell(date);
			String pn = vo.getPartPk().getPartNumber();
			Label lb = new Label(2, 2, EngineeringUtil.getString("BOMWhereUsedPrintGenerator.PartNumber") + " " + pn);
			sheet.addCell(lb);

			String desc = vo.getDescription();
			Label lbDesc = new Label(2, 4, EngineeringUtil.getString("BomOEMPrintGenerator.Description") + " " + desc);
			sheet.addCell(lbDesc);

			HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/BillWhereUsedItemResult.xml");
			Iterator it = vo.getItems().iterator();

			// jxl column widths are counted in characters, one per table column.
			int width[] = {20,15,120,20,10};
			for (int j=0;j<width.length;j++) {
	        	sheet.setColumnView(j,width[j]);
	        }

			// The first table starts at row 6. Each later table starts one row after the row
			// returned for the previous one, leaving a blank row between tables.
			int rows = 5;
			while(it.hasNext()) {
				table.getColumnByName("bb2.bill").setVisible(false);
				table.installTableData(it.next());
				rows = XlsPrintUtil.addTableToSheet(sheet, rows+1, table,this);
			}
		} else {
			Iterator it1 = result.getResult().iterator();
			while (it1.hasNext()) {
				BillWhereUsedResult vo = (BillWhereUsedResult)it1.next();
				// Each part gets its own sheet named by its part number, laid out like the
				// single-part sheet.
				WritableSheet sheet = workbook.createSheet(vo.getPartPk().getPartNumber(), 0);
				Label date = new Label(2, 0, EngineeringUtil.getString("BOMWhereUsedPrintGenerator.PrintDate") + " " + ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()));
				sheet.addCell(date);
				String pn = vo.getPartPk().getPartNumber();
				Label lb = new Label(2, 2, EngineeringUtil.getString("BOMWhereUsedPrintGenerator.PartNumber") + " " + pn);
				sheet.addCell(lb);

				String desc = vo.getDescription();
				Label lbDesc = new Label(2, 4, EngineeringUtil.getString("BomOEMPrintGenerator.Description") + " " + desc);
				sheet.addCell(lbDesc);

				HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/BillWhereUsedItemResult.xml");
				Iterator it = vo.getItems().iterator();

				int width[] = {20,15,120,20,10};
				for (int j=0;j<width.length;j++) {
		        	sheet.setColumnView(j,width[j]);
		        }

				int rows = 5;
				while(it.hasNext()) {
					table.getColumnByName("bb2.bill").setVisible(false);
					table.installTableData(it.next());
					rows = XlsPrintUtil.addTableToSheet(sheet, rows+1, table,this);
				}
			}
			// Total information sheet over all parts
			HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/BillMultiPartWhereUsedItemResult.xml");
			table.installTableData(result.getResult());
			WritableSheet sheet = workbook.createSheet(EngineeringUtil.getString("BOMWhereUsedPrintGenerator.TotalInfomation"), 0);

			// Seven widths for the summary table's columns.
			int width[] = {22,60,15,15,15,15,15};
			for (int j=0;j<width.length;j++) {
	        	sheet.setColumnView(j,width[j]);
	        }

			int rows = 5;
			rows = XlsPrintUtil.addTableToSheet(sheet, rows+1, table,this);
		}
	}

	public int getMarinTop() {
		return super.getMarinTop();
	}

}
