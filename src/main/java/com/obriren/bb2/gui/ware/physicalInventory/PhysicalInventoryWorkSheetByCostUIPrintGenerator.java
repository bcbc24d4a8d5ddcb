/*
 * Turns the physical inventory worksheet rows with average cost into a PDF table and an Excel
 * sheet, following the choices in PhysicalInventoryWorkSheetByCostUIPrintSettingPane. The
 * constructor reads the pane's validated data once, builds one HyperElementTable whose columns
 * follow the on-hand and physical-count choices, and picks matching widths. addItemTable and
 * addXLSData then fill that same table, either with the pane's rows for a single page or, in
 * page-range mode, page by page from the server. The inner page event draws a centred title and a
 * worksheet/page line on every PDF page.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class PhysicalInventoryWorkSheetByCostUIPrintGenerator extends TemplateGenerator {
	PhysicalInventoryWorkSheetByCostUIPrintSettingPane settingPane;
	/**
	 * The pane's data: in page-range mode an int[] of worksheet, first page and last page;
	 * otherwise the single page's rows, handed straight to installTableData.
	 */
	Object vo;
	int pageFrom;
	int pageTo;
	int workSheetNumber;

	int[] width;
	HyperElementTable table;

	public PhysicalInventoryWorkSheetByCostUIPrintGenerator(PhysicalInventoryWorkSheetByCostUIPrintSettingPane settingPane) {
		this.settingPane = settingPane;
		vo = settingPane.getData();

		// Only in page-range mode is vo an int[], so only then is it unpacked; in single-page mode
		// the three fields stay 0.
		if (settingPane.cbPagesRange.isSelected()) {
			int[] data = (int[]) vo;
			workSheetNumber = data[0];
			pageFrom = data[1];
			pageTo = data[2];
		}

		table = PhysicalInventoryActionManager.initPhysicalInventoryWorkSheetTable(false, settingPane.txtShowPhysicalCount.getValue(), true, settingPane.txtShowOnhand.getValue());
		// Each page prints as its own table under a heading that already names the page or range,
		// so the page number column is hidden.
		table.getColumnByName("pk.pageNumber").setVisible(false);
		table.copyOrderBy(settingPane.parent.table);

		// There is one width array for each combination of the two yes/no choices, with 17, 15, 14
		// or 12 entries. PdfPTable.setWidths rejects an array whose length differs from the column
		// count, so a change to the columns built above needs a matching change here.
		if (settingPane.txtShowOnhand.getValue() && settingPane.txtShowPhysicalCount.getValue())
			width = new int[] { 4, 4, 7, 10, 18, 3, 4, 7, 7, 7, 7, 7, 7, 7, 6, 7, 4 };
		else if (settingPane.txtShowOnhand.getValue() && !settingPane.txtShowPhysicalCount.getValue())
			width = new int[] { 4, 4, 7, 11, 20, 3, 4, 7, 7, 7, 6, 6, 7, 7, 4 };
		else if (!settingPane.txtShowOnhand.getValue() && settingPane.txtShowPhysicalCount.getValue())
			width = new int[] { 4, 3, 7, 10, 20, 3, 4, 7, 7, 6, 7, 4, 7, 4 };
		else
			width = new int[] { 4, 4, 7, 11, 30, 4, 4, 9, 7, 7, 7, 4 };
	}

	@Override
	protected void addItemTable(Document document) throws Exception {
		// The builder is built once around table. Each getItextTable call below follows an
		// installTableData, so each page's rows become a fresh PDF table.
		ItextTableBuilder builder = new ItextTableBuilder(document, table) {
			@Override
			public Font getValueFont() {
				return PrintConstant.VALUE_FONT_8;
			}

			@Override
			public Font getColumnFont() {
				return PrintConstant.TITLE_FONT_8;
			}
		};
		builder.setPrintBorder(true);

		if (settingPane.cbPagesRange.isSelected()) {
			// Adds one page's rows at a time. For pages 2 to 4 this adds three tables with two
			// page breaks between them, and none after the last page, so no blank page follows.
			for (int i = pageFrom; i <= pageTo; i++) {
				table.installTableData(WarehouseServerActionManager.getInstance().findPhysicalInventoryListResultsWithAvgCost(workSheetNumber, i, 0, Integer.MAX_VALUE));
				PdfPTable itemsTable = builder.getItextTable();
				itemsTable.setWidths(width);
				itemsTable.setSpacingBefore(10);
				document.add(itemsTable);

				if (i < pageTo)
					document.newPage();
			}
		} else {
			table.installTableData(vo);
			PdfPTable itemsTable = builder.getItextTable();
			itemsTable.setWidths(width);
			itemsTable.setSpacingBefore(10);
			document.add(itemsTable);
		}
	}

	@Override
	public int getMarinTop() {
		// Leaves room above the table for the two headings that onEndPage draws 105 and 120 below
		// the top edge.
		return 132;
	}

	@Override
	protected PdfPageEventHelper getPageEvent() {
		return new PhysicalInventoryWorkSheetByCostUIPageEvent();
	}

	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		WritableSheet sheet = workbook.createSheet("inventory_audit_work_sheet", 0);

		// Excel widths are the PDF widths times 1.5, truncated: 7 becomes 10 and 4 becomes 6.
		for (int i = 0; i < width.length; i++)
			sheet.setColumnView(i, (int) (width[i] * 1.5));

		// Row 0 holds the print date in column 5, merged with column 6. Row 1 holds the title,
		// merged across columns 1 to 6. The table starts at row 3, so row 2 stays blank.
		Label lbDate = new Label(5, 0, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintGenerator.PrintDate") + " " + ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()), getFont8());
		sheet.addCell(lbDate);
		sheet.mergeCells(5, 0, 6, 0);

		String title = WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintGenerator.PhysicalInventoryCountWithAvgCost");
		if (settingPane.cbPagesRange.isSelected())
			title += WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintGenerator.WorkSheetpagesrangeto", new String[] { settingPane.getWorkSheetNumber() + "", pageFrom + "",
					pageTo + "" });
		else
			title += WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintGenerator.WorkSheetcurrentpage", new String[] { settingPane.getWorkSheetNumber() + "",
					settingPane.getCurrentPageNumber() + "" });

		Label lbTitle = new Label(1, 1, title, getFont8());
		sheet.addCell(lbTitle);
		sheet.mergeCells(1, 1, 6, 1);

		int row = 3;
		if (settingPane.cbPagesRange.isSelected()) { //for summary print, only need add header for the first table
			// Each call returns the next free row, so the pages are stacked one below another on
			// the same sheet.
			for (int i = pageFrom; i <= pageTo; i++) {
				table.installTableData(WarehouseServerActionManager.getInstance().findPhysicalInventoryListResultsWithAvgCost(workSheetNumber, i, 0, Integer.MAX_VALUE));
				if (i == pageFrom)
					row = XlsPrintUtil.addTableToSheet(sheet, row, table, this);
				else
					row = XlsPrintUtil.addTableToSheet(sheet, 0, row, table, false, this);
			}
		} else {
			table.installTableData(vo);
			XlsPrintUtil.addTableToSheet(sheet, row, table, this);
		}
	}

	class PhysicalInventoryWorkSheetByCostUIPageEvent extends PrintPageEvents {
		public PhysicalInventoryWorkSheetByCostUIPageEvent() {
			super(false, false, true);
		}

		@Override
		public void onEndPage(PdfWriter writer, Document document) {
			super.onEndPage(writer, document);

			PdfContentByte cb = writer.getDirectContent();
			String text = WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintGenerator.PhysicalInventoryCountWithAvgCost");
			// The template is exactly as wide as the text at size 10, so placing it at (page width
			// - length) / 2 centres it: for a page 600 wide and text 200 wide, x is 200.
			float length = getWidthPoint(text, 10);
			PdfTemplate head = cb.createTemplate(length, 15);
			cb.addTemplate(head, (document.getPageSize().width() - length) / 2, document.getPageSize().height() - 105f);
			head.beginText();
			// Raises the baseline 4 units inside the 15-high template.
			head.setTextMatrix(0, 4);
			showText(head, text, 10);
			head.endText();

			String text1;

			if (!settingPane.cbPagesRange.isSelected())
				text1 = WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintGenerator.WorkSheetcurrentpage", new String[] { settingPane.getWorkSheetNumber() + "",
						settingPane.getCurrentPageNumber() + "" });
			else
				text1 = WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintGenerator.WorkSheetpagesrangeto",
						new String[] { settingPane.getWorkSheetNumber() + "", pageFrom + "", pageTo + "" });
			float length1 = getWidthPoint(text1, 10);
			PdfTemplate head1 = cb.createTemplate(length1, 15);
			// Placed 15 below the title, which is the template height, so the two lines do not
			// overlap.
			cb.addTemplate(head1, (document.getPageSize().width() - length1) / 2, document.getPageSize().height() - 120f);
			head1.beginText();
			head1.setTextMatrix(0, 4);
			showText(head1, text1, 10);
			head1.endText();
		}

	}

}
