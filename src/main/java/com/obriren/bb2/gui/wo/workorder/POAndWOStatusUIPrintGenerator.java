/*
 * Builds PDF and Excel output for the status screen from its purchase-order and work-order lists.
 * The constructor makes fresh copies of both tables, takes the screen's sort order and fills them,
 * so expanding the tree for output leaves the on-screen tree as it is. addCustomInfo writes a
 * title, then each table under its heading. addXLSData puts both tables on one sheet.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.PurchaseOrderItemListResult;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.print.ExpandTreeTableUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.wo.PurchaseOrderStatusTable;

import java.util.Collection;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class POAndWOStatusUIPrintGenerator extends TemplateGenerator {
	POAndWOStatusUI parent;
	Collection<PurchaseOrderItemListResult> poList;
	Collection<WorkOrderItemListResult> woList;
	PurchaseOrderStatusTable poTable;
	WorkOrderCostTreeTable woTable;

	public POAndWOStatusUIPrintGenerator(POAndWOStatusUI would,
			Collection<PurchaseOrderItemListResult> poList,
			Collection<WorkOrderItemListResult> woList) {
		super();
		this.parent = would;
		this.poList = poList;
		this.woList = woList;
		poTable = new PurchaseOrderStatusTable();
		// Takes the screen table's sort order so the printed rows follow what the user sees.
		poTable.copyOrderBy(would.poTable);
		poTable.installTableData(poList);
		woTable = new WorkOrderCostTreeTable();
		woTable.copyOrderBy(would.woTable);
		// A null or empty work-order list leaves the tree empty; otherwise each work order is
		// passed to setRoot, as on screen.
		if (woList == null || woList.isEmpty()) {
			;
		} else {
			for (WorkOrderItemListResult result : woList) {
				woTable.setRoot(result);
			}
		}
	}

	protected void addCustomInfo(PdfWriter writer, Document document)
			throws Exception {

		// The project in the title comes from the result stored on the screen.
		document.add(getTitle(PurchasingUtil.getString("POAndWOStatusUI.Title", parent.result.getProject()), PrintConstant.TITLE_FONT));
		// The heading is left out for a null or empty list, but the purchase-order table itself is
		// still added below.
		if (poList == null || poList.isEmpty()) {
		} else {
			document.add(getTitle(PurchasingUtil.getString("POAndWOStatusUI.PO"), PrintConstant.TITLE_FONT));
		}
		ItextTableBuilder builder = new ItextTableBuilder(document, poTable) {
			public Font getValueFont() {
				return PrintConstant.VALUE_FONT;
			}
		};
		builder.setPrintBorder(true);
		PdfPTable poItemsTable = builder.getItextTable();
		poItemsTable.setSpacingBefore(0);
		document.add(poItemsTable);

		if (woList == null || woList.isEmpty()) {
		} else {
			document.add(getTitle(PurchasingUtil.getString("POAndWOStatusUI.WO"), PrintConstant.TITLE_FONT));
		}
		// Expands every root's children first, so the builder emits the nested rows and not just
		// the collapsed top level.
		for (Object o : woTable.getDataBox().getRootElements()) {
			BB2Node node = (BB2Node) o;
			ExpandTreeTableUtil.expandChild(woTable, node);
		}
		builder = new ItextTableBuilder(document, woTable) {
			public Font getValueFont() {
				return PrintConstant.VALUE_FONT;
			}
		};
		PdfPTable woItemsTable = builder.getItextTable();
		woItemsTable.setSpacingBefore(0);
		document.add(woItemsTable);
	}

	public void addXLSData(WritableWorkbook workbook) throws Exception {
		for (Object o : woTable.getDataBox().getRootElements()) {
			BB2Node node = (BB2Node) o;
			ExpandTreeTableUtil.expandChild(woTable, node);
		}
		WritableSheet sheet = workbook.createSheet("WorkOrderCost", 0);
		XlsPrintUtil.addTableToSheet(sheet, 0, poTable, this);
		// The tree starts two rows past the purchase-order row count; with 3 such rows it begins
		// at row 5.
		XlsPrintUtil.addTreeTableToSheetWithRender(sheet, poTable.getRowCount() + 2, woTable);
	}
}
