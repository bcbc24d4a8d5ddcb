/*
 * Builds the PDF and Excel output of a cycle count worksheet with average cost, for either one
 * page or a range of pages of one worksheet. The constructor reads the choices made in the setting
 * pane, prepares one table and fixes the column widths. Both addItemTable and addXLSData then
 * refill that shared table once per page, from the pane's data or from a server lookup, and render
 * it. The nested page event draws two centred heading lines on every PDF page. The pane must have
 * run checkInputAndGetData before this class is constructed, because its data decides which path
 * is taken.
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

public class CycleCountWorkSheetByCostUIPrintGenerator extends TemplateGenerator {

	CycleCountWorkSheetByCostUIPrintSettingPane settingPane;
	/**
	 * In range mode this holds the {workSheetNumber, from, to} array that checkInputAndGetData
	 * builds, and the constructor unpacks it into the three fields below; otherwise it is passed
	 * as is to installTableData.
	 */
	Object vo; // single page
	int pageFrom; // range from
	int pageTo; // range to
	int workSheetNumber; // for range print
	int width[];
	HyperElementTable table;

	public CycleCountWorkSheetByCostUIPrintGenerator(CycleCountWorkSheetByCostUIPrintSettingPane settingPane) {
		this.settingPane = settingPane;
		this.vo = settingPane.getData();
		if (settingPane.cbPagesRange.isSelected()) {
			int[] data = (int[]) vo;
			this.workSheetNumber = data[0];
			this.pageFrom = data[1];
			this.pageTo = data[2];
		}
		// The two yes/no choices decide which columns the table shows, and the width arrays below
		// must follow the same choices.
		table = CycleCountActionManager.initCycleCountWorkSheetTable(false, settingPane.txtShowPhysicalCount.getValue(), true, settingPane.txtShowOnhand.getValue());
		table.getColumnByName("pk.pageNumber").setVisible(false);
		// Copies the sort order of the screen table so printed rows come out in the same order as
		// on screen.
		table.copyOrderBy(settingPane.parent.table);
		// Each array needs one entry per visible column for its flag pair, which gives 15, 13, 14
		// and 12 entries; setWidths treats the entries as relative widths.
		if (settingPane.txtShowOnhand.getValue() && settingPane.txtShowPhysicalCount.getValue()) {
			width = new int[] { 4, 4, 5, 7, 10, 18, 3, 7, 7, 7, 7, 7, 6, 7, 4 };
		} else if (settingPane.txtShowOnhand.getValue() && !settingPane.txtShowPhysicalCount.getValue()) {
			width = new int[] { 4, 4, 5, 7, 11, 25, 3, 9, 7, 7, 7, 7, 4 };
		} else if (!settingPane.txtShowOnhand.getValue() && settingPane.txtShowPhysicalCount.getValue()) {
			width = new int[] { 4, 3, 5, 7, 10, 20, 3, 7, 7, 6, 7, 7, 7, 4 };
		} else {
			width = new int[] { 4, 4, 5, 7, 11, 30, 4, 9, 7, 7, 7, 4 };
		}
	}


	/**
	 * add a table to print
	 */
	protected void addItemTable(Document document) throws Exception {
		// One builder serves every page, because getItextTable is called again after each
		// installTableData and builds a new table from the current data.
		ItextTableBuilder builder = new ItextTableBuilder(document, table) {
			public Font getValueFont() {
				return PrintConstant.VALUE_FONT_8;
			}

			public Font getColumnFont() {
				return PrintConstant.TITLE_FONT_8;
			}

		};
		builder.setPrintBorder(true);
		if (settingPane.cbPagesRange.isSelected()) {
			for (int i = pageFrom; i <= pageTo; i++) {
				// Each page of the range is fetched from the server with the same arguments the
				// Excel export uses.
				table.installTableData(WarehouseServerActionManager.getInstance().findPhysicalInventoryListResultsWithAvgCost(workSheetNumber, i, 0,  Integer.MAX_VALUE));
				PdfPTable itemsTable = builder.getItextTable();
				itemsTable.setWidths(width);
				itemsTable.setSpacingBefore(10);
				document.add(itemsTable);
				// A break only goes between pages, so no blank page follows the last one; pages 2
				// to 4 give breaks after page 2 and page 3.
				if (i < pageTo) {
					document.newPage();
				}
			}
		} else {
			table.installTableData(vo);
			PdfPTable itemsTable = builder.getItextTable();
			itemsTable.setWidths(width);
			itemsTable.setSpacingBefore(10);
			document.add(itemsTable);
		}
	}

	// marginTop
	public int getMarinTop() {
		// The heading lines in onEndPage sit 105 and 120 below the page top, so changing this
		// value and those offsets separately can make the headings overlap the table.
		return 132;
	}

	// PrintPageEvents
	protected PdfPageEventHelper getPageEvent() {
		return new PhysicalInventoryWorkSheetByCostUIPageEvent();
	}

	// excel export
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		WritableSheet sheet = workbook.createSheet("inventory_audit_work_sheet", 0);
		for (int i = 0; i < width.length; i++) {
			// Excel widths come from the PDF weights times 1.5, truncated: 18 becomes 27 and 7
			// becomes 10.
			sheet.setColumnView(i, (int) (width[i] * 1.5));
		}

		Label lbDate = new Label(5, 0, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintGenerator.PrintDate") + " " + ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()), getFont8());
		sheet.addCell(lbDate);
		sheet.mergeCells(5, 0, 6, 0);
		String title = WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintGenerator.PhysicalInventoryCountWithAvgCost");
		if (settingPane.cbPagesRange.isSelected()) {
			title += WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintGenerator.WorkSheetpagesrangeto", new String[] { settingPane.getWorkSheetNumber() + "", pageFrom + "", pageTo + "" });
		} else {
			title += WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintGenerator.WorkSheetcurrentpage", new String[] { settingPane.getWorkSheetNumber() + "", settingPane.getCurrentPageNumber() + "" });
		}
		Label lbTitle = new Label(1, 1, title, getFont8());
		sheet.addCell(lbTitle);
		sheet.mergeCells(1, 1, 6, 1);

		// Row 0 holds the print date and row 1 holds the title, so the table starts at row 3.
		int row = 3;
		if (settingPane.cbPagesRange.isSelected()) {
			for (int i = pageFrom; i <= pageTo; i++) {
				table.installTableData(WarehouseServerActionManager.getInstance().findPhysicalInventoryListResultsWithAvgCost(workSheetNumber, i, 0, Integer.MAX_VALUE));
				// Only the first page goes through the short overload; each later page uses the
				// longer overload with a false flag and continues at the row the previous call
				// returned.
				if (i == pageFrom) {
					row = XlsPrintUtil.addTableToSheet(sheet, row, table, this);
				} else {
					row = XlsPrintUtil.addTableToSheet(sheet, 0, row, table, false, this);
				}
			}
		} else {
			table.installTableData(vo);
			// The returned row is not needed here, because nothing follows the single table.
			XlsPrintUtil.addTableToSheet(sheet, row, table, this);
		}

	}

	/**
	 * PageEvents
	 */
	class PhysicalInventoryWorkSheetByCostUIPageEvent extends PrintPageEvents {
		/**
		 * construction
		 */
		public PhysicalInventoryWorkSheetByCostUIPageEvent() {
			super(false, false, true);
		}

		public void onEndPage(PdfWriter writer, Document document) {
			super.onEndPage(writer, document);
			PdfContentByte cb = writer.getDirectContent();
			// title
			String text = WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintGenerator.PhysicalInventoryCountWithAvgCost");
			// The template is exactly as wide as the text at size 10, so an x of (pageWidth -
			// length) / 2 centres it; with a width of 612 and text of 200 that gives 206.
			float length = getWidthPoint(text, 10);
			PdfTemplate head = cb.createTemplate(length, 15);
			cb.addTemplate(head, (document.getPageSize().width() - length) / 2, document.getPageSize().height() - 105);
			head.beginText();
			// This raises the baseline 4 units inside the 15 unit high template.
			head.setTextMatrix(0, 4);
			showText(head, text, 10);
			head.endText();
			String text1;
			// The second line matches the Excel title: the worksheet and current page, or the
			// worksheet and the from and to pages.
			if (!settingPane.cbPagesRange.isSelected()) {
				text1 = WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintGenerator.WorkSheetcurrentpage", new String[] { settingPane.getWorkSheetNumber() + "", settingPane.getCurrentPageNumber() + "" });
			} else {
				text1 = WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintGenerator.WorkSheetpagesrangeto", new String[] { settingPane.getWorkSheetNumber() + "", pageFrom + "", pageTo + "" });
			}
			float length1 = getWidthPoint(text1, 10);
			PdfTemplate head1 = cb.createTemplate(length1, 15);
			cb.addTemplate(head1, (document.getPageSize().width() - length1) / 2, document.getPageSize().height() - 120);
			head1.beginText();
			head1.setTextMatrix(0, 4);
			showText(head1, text1, 10);
			head1.endText();
		}
	}
}
