/*
 * Exports the schedule as one flat table, either as a PDF through addItemTable or as a spreadsheet
 * through addXLSData. Both write a header row from COLUMNS and then the body from getRows. The
 * position of each cell in a row must therefore match the column order in COLUMNS.
 */
package com.obriren.bb2.gui.man.mps;

import com.obriren.bb2.common.WorkOrderItemSeqWCLoadResult;
import com.obriren.bb2.common.WorkOrderItemWCLoadResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.util.ArrayList;
import java.util.List;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

/**
 * The schedule as a list: one row per sequence, with its work order item, work center, planned
 * dates and hours.
 */
public class ScheduleExportExcel extends TemplateGenerator {

	/**
	 * Each name is the suffix of the resource key for its header, and each name matches one cell
	 * built in getRows. Adding a column means changing both places.
	 */
	private static final String[] COLUMNS = { "WorkOrder", "Item", "Part", "Description", "Qty", "Delivery", "Seq",
			"WorkCenter", "StartDate", "EndDate", "Hours", "CompletePercent" };

	private List<WorkOrderItemWCLoadResult> data;

	public ScheduleExportExcel(List<WorkOrderItemWCLoadResult> data) {
		// A null list becomes an empty one, so the export then holds only the header row.
		this.data = data == null ? new ArrayList<WorkOrderItemWCLoadResult>() : data;
	}

	protected String getHeadTableTitle() {
		return ManufacturingUtil.getString("WorkCenterScheduleUI.Schedule");
	}

	protected boolean shouldRotate() {
		return true;
	}

	/**
	 * The cells of the rows, one row per sequence.
	 */
	private List<String[]> getRows() {
		List<String[]> rows = new ArrayList<String[]>();
		for (WorkOrderItemWCLoadResult item : data) {
			// An item without sequences produces no row at all.
			if (item.getItems() == null)
				continue;
			for (WorkOrderItemSeqWCLoadResult seq : item.getItems()) {
				// The item's columns repeat on each of its sequence rows: an item with three
				// sequences gives three rows that share the same work order, part and quantity.
				rows.add(new String[] { item.getPk().getWorkOrderNumber(), item.getPk().getWorkOrderItemNumber(),
						item.getPart() == null ? "" : item.getPart().getPartNumber(), item.getDescription(),
						ClientUtil.getNumberString(item.getQty()), ClientUtil.getDateLocalString(item.getDelivery()),
						seq.getSeqNumber(), seq.getWorkCenter(), ClientUtil.getTimeLocalString(seq.getStartDate()),
						ClientUtil.getTimeLocalString(seq.getEndDate()), ClientUtil.getNumberString(seq.getHours()),
						ClientUtil.getNumberString(new Double(seq.getCompletePercent())) });
			}
		}
		return rows;
	}

	private String getColumnName(int column) {
		// Column 8, for example, is looked up as "ScheduleExportExcel.StartDate".
		return ManufacturingUtil.getString("ScheduleExportExcel." + COLUMNS[column]);
	}

	protected void addItemTable(Document document) throws Exception {
		Paragraph title = new Paragraph(getPhraseFromText(getHeadTableTitle(), PrintConstant.TITLE_FONT_15));
		title.setSpacingAfter(10f);
		document.add(title);
		PdfPTable table = new PdfPTable(COLUMNS.length);
		table.setWidthPercentage(100);
		// The first row is marked as the header, so the PDF table repeats it on each page.
		table.setHeaderRows(1);
		for (int i = 0; i < COLUMNS.length; i++) {
			addHeadCell(table, getColumnName(i));
		}
		for (String[] row : getRows()) {
			for (int i = 0; i < row.length; i++) {
				// Each row has as many cells as the table has columns, so each row fills exactly
				// one table row.
				addValueCell(table, row[i] == null ? "" : row[i], PdfPCell.ALIGN_LEFT);
			}
		}
		document.add(table);
	}

	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// The sheet is named after the current company and placed first in the workbook.
		WritableSheet sheet = workbook.createSheet(ClientContext.getCompany(), 0);
		for (int i = 0; i < COLUMNS.length; i++) {
			sheet.addCell(new Label(i, 0, getColumnName(i), getFontBold8()));
		}
		// Body rows start at 1 because row 0 holds the headers; Label takes the column, then the
		// row.
		int r = 1;
		for (String[] row : getRows()) {
			for (int i = 0; i < row.length; i++) {
				sheet.addCell(new Label(i, r, row[i] == null ? "" : row[i], getFont8()));
			}
			r++;
		}
	}
}
