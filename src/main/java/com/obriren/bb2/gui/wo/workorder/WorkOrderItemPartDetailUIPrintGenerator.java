/*
 * Builds the PDF and Excel prints of one work order item's part detail from the result that the
 * settings pane holds. The constructor reads that result once, so the pane must already have its
 * data. On the PDF path, addCustomInfo writes a centered header table with the work order, item,
 * reference documents and, if inventory cost may be viewed, cost lines. It then calls
 * addItemTable, which filters the items by the pane's part choice and renders them through
 * HyperElementTable and ItextTableBuilder. addXLSData writes the same header and costs to a sheet,
 * followed by the full item list.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.WorkOrderItemPartDetailItemResult;
import com.obriren.bb2.common.WorkOrderItemPartDetailResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.CostRenderer;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.VisibleFilter;

public class WorkOrderItemPartDetailUIPrintGenerator extends TemplateGenerator {
	
	/**
	 * Read again in addItemTable for the part-filter choice (txtPart), so the selection at print
	 * time decides which items appear.
	 */
	WorkOrderItemPartDetailUIPrintSettingPane parent = null;
	/**
	 * Captured once here; a later change to the pane's data does not reach this generator.
	 */
	WorkOrderItemPartDetailResult result = null;
	
    /**
     * When true, visibleFilter is attached to every item table built by this class, in both PDF
     * and XLS.
     */
    private boolean hasFilter;
	
	private VisibleFilter visibleFilter;
	
	public WorkOrderItemPartDetailUIPrintGenerator(WorkOrderItemPartDetailUIPrintSettingPane parent, boolean hasFilter, VisibleFilter visibleFilter) {
		this.parent = parent;
		// Precondition: the pane's data must be a WorkOrderItemPartDetailResult, which the pane's
		// checkInputAndGetData sets, or this cast fails.
		result = (WorkOrderItemPartDetailResult) parent.getData();
		this.hasFilter = hasFilter;
		this.visibleFilter = visibleFilter;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void addItemTable(Document document) throws Exception {
		// A null or empty item list adds no table at all, so the PDF ends after the header.
		if (result.getItems() != null && result.getItems().size() > 0) {
			Collection items = result.getItems();
			Vector shortItems = new Vector();
			// Short items are only scanned for choices 1 and 2. An item is short when issued is
			// below required: issued 3 of 5 is short, while 5 of 5 or 6 of 5 is not.
			if (parent.txtPart.getSelectedIndex() == 1 || parent.txtPart.getSelectedIndex() == 2) {
				Iterator it = items.iterator();
				while (it.hasNext()) {
					WorkOrderItemPartDetailItemResult item = (WorkOrderItemPartDetailItemResult) it.next();
					if (item.getQuantityIssued().compareTo(item.getQuantity()) < 0) {
						shortItems.addElement(item);
					}
				}
			}

			// Index 2 keeps only items that are not short by removing the short ones from a copy,
			// so the result's own collection stays whole for a later print. Index 0 leaves the
			// list whole.
			if (parent.txtPart.getSelectedIndex() == 1) {
				items = shortItems;
			} else if (parent.txtPart.getSelectedIndex() == 2) {
				items = new Vector(items);
				Iterator it = shortItems.iterator();
				while (it.hasNext()) {
					items.remove(it.next());
				}
			}

			// Column definitions come from the same XML resource that addXLSData uses, so both
			// outputs share one column set.
			HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/WorkOrderItemPartDetailItemResult.xml");
            if (hasFilter) {
                table.addVisibleFilter(visibleFilter);
            }
            
			// The Detail column is hidden for printing, and the width arrays below assume it is
			// gone.
			table.getColumnByName("bb2.I18n:workorder:WOPartDetail.Detail").setVisible(false);

			// Loads the filtered collection rather than result.getItems(), so choices 1 and 2
			// change what is printed.
			table.installTableData(items);

			ItextTableBuilder builder = new ItextTableBuilder(document, table);
			builder.setPrintLine(true);
			builder.setPrintBorder(true);
			PdfPTable itemsTable = builder.getItextTable();
			// iText needs exactly one width per table column, so the 18 entries with cost columns
			// and the 15 without must match what the builder produced for the current permission.
			if (CostRenderer.canViewInventoryCost()) {
				itemsTable.setWidths(new int[] { 3, 8, 12, 10, 10, 25, 7, 7, 8, 8, 8, 8, 8, 8, 5, 9, 10, 9 });
			} else {
				itemsTable.setWidths(new int[] { 3, 8, 12, 10, 10, 25, 7, 7, 8, 8, 8, 8, 8, 8, 5 });
			}
			// No gap, so the items table follows the header table directly.
			itemsTable.setSpacingBefore(0);
			document.add(itemsTable);
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		// One full-width column, so each header line is its own centered row.
		PdfPTable table = new PdfPTable(1);
		table.setWidthPercentage(100);

		// Each reference document adds "order.item" plus two spaces. Two references 100.1 and
		// 100.2 give "100.1  100.2  ". A null collection leaves the text empty.
		String refDocGar = "";
		Collection data = result.getRefDocTwoes();
		if (data != null) {
			Iterator it = data.iterator();
			while (it.hasNext()) {
				RefdocVO item = (RefdocVO) it.next();
				refDocGar += item.getTorderNumber() + "." + item.getTitemNumber() + "  ";
			}
		}

		String text;
		PdfPCell woCell;
		// Header reads label, work order and item joined by a dot, then the reference-document
		// label and list.
		text = WorkOrderUtil.getString("WorkOrderItemPartDetailUIPrintGenerator.PartsDetailFor") + "  " + result.getWoItemPk().getWorkOrderNumber() + "."
		        + result.getWoItemPk().getWorkOrderItemNumber() + "  " + WorkOrderUtil.getString("PickListForWOUI.RefDoc") + refDocGar;
		woCell = new PdfPCell(getPhraseFromText(text, PrintConstant.VALUE_FONT));
		woCell.setHorizontalAlignment(Element.ALIGN_CENTER);
		table.addCell(woCell);

		// Average-cost and standard-cost lines are added only for users allowed to see inventory
		// cost. Otherwise the header has a single row.
		if (CostRenderer.canViewInventoryCost()) {
			text = WorkOrderUtil.getString("WorkOrderUIGeneralPane.BOMAvgCost") + ClientUtil.getNumberStringControlledDecimal(result.getBomCost()) + "       " + WorkOrderUtil.getString("WorkOrderUIGeneralPane.IssuedAvgCost")
			        + "  " + ClientUtil.getNumberStringControlledDecimal(result.getIssuedCost()) + "       " + WorkOrderUtil.getString("WorkOrderUIGeneralPane.ShortageAvgCost") + "  "
			        + ClientUtil.getNumberStringControlledDecimal(result.getShortageCost());

			woCell = new PdfPCell(getPhraseFromText(text, PrintConstant.VALUE_FONT));
			woCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(woCell);
			
			text = WorkOrderUtil.getString("WorkOrderItemPartDetailUI.BOMStdCost") + ClientUtil.getNumberStringControlledDecimal(result.getBomStdCost()) + "       " + WorkOrderUtil.getString("WorkOrderUIGeneralPane.IssuedStdCost")
			        + "  " + ClientUtil.getNumberStringControlledDecimal(result.getIssuedStdCost()) + "       " + WorkOrderUtil.getString("WorkOrderUIGeneralPane.ShortageStdCost") + "  "
			        + ClientUtil.getNumberStringControlledDecimal(result.getShortageStdCost());

			woCell = new PdfPCell(getPhraseFromText(text, PrintConstant.VALUE_FONT));
			woCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(woCell);
		}

		document.add(table);
		
		// The items are added only after document.add(table), so they print under the header.
		addItemTable(document);
	}

	/**
	 * Sheet name is part number
	 * @throws Exception 
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// Index 0 places the new sheet first in the workbook.
		WritableSheet sheet = workbook.createSheet(result.getPartPk().getPartNumber(), 0);

		String refDocGar = "";
		Collection data = result.getRefDocTwoes();
		if (data != null) {
			Iterator it = data.iterator();
			while (it.hasNext()) {
				RefdocVO item = (RefdocVO) it.next();
				refDocGar += item.getTorderNumber() + "." + item.getTitemNumber() + "  ";
			}
		}
		Label lbPart;
		// row tracks the next free sheet row. The header sits in row 0, merged across columns 0 to
		// 3.
		int row = 0;
		lbPart = new Label(0, row, WorkOrderUtil.getString("WorkOrderItemPartDetailUIPrintGenerator.WO") + "  " + result.getWoItemPk().getWorkOrderNumber() + "  " + WorkOrderUtil.getString("PickListForWOUI.RefDoc") + refDocGar,
		        getFont8());
		sheet.addCell(lbPart);
		sheet.mergeCells(0, row, 3, row);

		if (CostRenderer.canViewInventoryCost()) {
			// Cost rows start at row 2, leaving row 1 blank. Labels sit in column 0 and merged
			// columns 2-3 and 5-6, with values in columns 1, 4 and 7.
			row += 2;
			sheet.addCell(new Label(0, row, WorkOrderUtil.getString("WorkOrderUIGeneralPane.BOMAvgCost"), getFont8()));
			sheet.addCell(new jxl.write.Number(1, row, result.getBomCost().doubleValue(), getMoneyCellFormat()));
			sheet.addCell(new Label(2, row, WorkOrderUtil.getString("WorkOrderUIGeneralPane.IssuedAvgCost"), getFont8()));
			sheet.mergeCells(2, row, 3, row);
			sheet.addCell(new jxl.write.Number(4, row, result.getIssuedCost().doubleValue(), getMoneyCellFormat()));
			sheet.addCell(new Label(5, row, WorkOrderUtil.getString("WorkOrderUIGeneralPane.ShortageAvgCost"), getFont8()));
			sheet.mergeCells(5, row, 6, row);
			sheet.addCell(new jxl.write.Number(7, row, result.getShortageCost().doubleValue(), getMoneyCellFormat()));

			row += 1;
			sheet.addCell(new Label(0, row, WorkOrderUtil.getString("WorkOrderItemPartDetailUI.BOMStdCost"), getFont8()));
			sheet.addCell(new jxl.write.Number(1, row, result.getBomStdCost().doubleValue(), getMoneyCellFormat()));
			sheet.addCell(new Label(2, row, WorkOrderUtil.getString("WorkOrderUIGeneralPane.IssuedStdCost"), getFont8()));
			sheet.mergeCells(2, row, 3, row);
			sheet.addCell(new jxl.write.Number(4, row, result.getIssuedStdCost().doubleValue(), getMoneyCellFormat()));
			sheet.addCell(new Label(5, row, WorkOrderUtil.getString("WorkOrderUIGeneralPane.ShortageStdCost"), getFont8()));
			sheet.mergeCells(5, row, 6, row);
			sheet.addCell(new jxl.write.Number(7, row, result.getShortageStdCost().doubleValue(), getMoneyCellFormat()));
		}
		HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/WorkOrderItemPartDetailItemResult.xml");
		if (hasFilter) {
            table.addVisibleFilter(visibleFilter);
        }
        
		table.getColumnByName("bb2.I18n:workorder:WOPartDetail.Detail").setVisible(false);
		// Here the items are installed exactly as result.getItems() returns them, with no pass
		// through the txtPart choice.
		table.installTableData(result.getItems());

		// Column widths in characters for jxl: 16 columns with cost visible, 13 without.
		int[] width = null;
		if (CostRenderer.canViewInventoryCost()) {
			width = new int[] { 8, 15, 10, 40, 12, 12, 12, 12, 12, 12, 12, 15, 12, 12, 15, 8 };
		} else {
			width = new int[] { 8, 15, 10, 40, 12, 12, 12, 12, 12, 12, 12, 15, 12 };
		}
		for (int i = 0; i < width.length; i++) {
			sheet.setColumnView(i, width[i]);
		}
		// The table starts two rows below the last written row: row 2 without costs (0+2), or row
		// 5 with them (3+2).
		row += 2;
		XlsPrintUtil.addTableToSheet(sheet, row, table, this);
	}

	/**
	 * Returning true asks the template to rotate the page, giving the wide item table more room.
	 */
	@Override
	protected boolean shouldRotate() {
		return true;
	}
}
