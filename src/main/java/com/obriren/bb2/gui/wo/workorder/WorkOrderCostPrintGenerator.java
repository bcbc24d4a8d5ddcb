/*
 * Produces the printed work-order cost report as PDF or Excel from its own tree table. That table
 * is built from the cost screen's state: cost visibility, detail toggle, sort order and the issue
 * list. Before rendering, both outputs expand every root down to the depth chosen in the settings
 * pane.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.print.ExpandTreeTableUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.swing.ExpandFilter;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.Element;

public class WorkOrderCostPrintGenerator extends TemplateGenerator {

  WorkOrderCostPrintSettingPane ui;

  WorkOrderCostTreeTable table;
  
  int level = 0;
  
  public WorkOrderCostPrintGenerator(WorkOrderCostPrintSettingPane ui) {
    this.ui = ui;
    // The pane's level counts from 1, while expansion depth counts from 0: level 3 gives depth 2,
    // and anything below 1 is clamped to 0.
    level = ui.getLevel() - 1;
    level = level < 0 ? 0 : level;
    table = new WorkOrderCostTreeTable(ui.ui.table.isShowCost, ui.ui);
    table.showDetail(ui.ui.btnShowDetail.isSelected());
    table.copyOrderBy(ui.ui.table);
    // With no issues the table is left without roots.
    if (ui.ui.issueList == null || ui.ui.issueList.isEmpty()) {
      return;
    }
    for (WorkOrderItemListResult result : ui.ui.issueList) {
      // Each issue result is passed to setRoot in list order.
      table.setRoot(result);
    }
  }

  @Override
  protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
    for (Object o : table.getDataBox().getRootElements()) {
      BB2Node node = (BB2Node) o;
      // The filter accepts every element, so the chosen depth is the only limit on expansion.
      ExpandTreeTableUtil.expandChild(table, node, level, new ExpandFilter() {

        public boolean isExpandable(Element element) {
          return true;
        }

      });
    }
    // The builder renders the expanded table into an iText table that is added to the document.
    ItextTableBuilder builder = new ItextTableBuilder(document, table);
    PdfPTable pdfTable = builder.getItextTable();
    document.add(pdfTable);
  }

  public void addXLSData(WritableWorkbook workbook) throws Exception {
    for (Object o : table.getDataBox().getRootElements()) {
      BB2Node node = (BB2Node) o;
      ExpandTreeTableUtil.expandChild(table, node, level, new ExpandFilter() {

        public boolean isExpandable(Element element) {
          return true;
        }

      });
    }

    // The data goes on one sheet named WorkOrderCost at index 0.
    WritableSheet sheet = workbook.createSheet("WorkOrderCost", 0);
    XlsPrintUtil.addTreeTableToSheetWithRender(sheet, 0, table);
  }
}
