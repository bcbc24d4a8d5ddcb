/*
 * Builds the printed and spreadsheet versions of a cycle count worksheet from the choices made in
 * CycleCountWorkSheetUIPrintSettingPane. The constructor reads the pane once: it takes the data
 * the pane prepared, sets up a fresh worksheet table that keeps the parent table's sort order, and
 * picks column widths for the chosen on-hand and physical-count columns. addItemTable and
 * addXLSData then fill that one table, either with the pane's single page or with each page of a
 * range fetched from the server in turn. An inner page event draws the signature lines and titles
 * at the top of every PDF page.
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

public class CycleCountWorkSheetUIPrintGenerator extends TemplateGenerator {

  CycleCountWorkSheetUIPrintSettingPane settingPane;
  /**
   * Holds whatever the setting pane prepared: an int array in page-range mode, otherwise the row
   * data for the single page.
   */
  Object vo;
  int pageFrom;
  int pageTo;
  int workSheetNumber;
  /**
   * Relative PDF column widths, also scaled for the spreadsheet column sizes.
   */
  float[] width;
  HyperElementTable table;

  public CycleCountWorkSheetUIPrintGenerator(CycleCountWorkSheetUIPrintSettingPane settingPane) {
    this.settingPane = settingPane;
    vo = settingPane.getData();
    if (settingPane.cbPagesRange.isSelected()) {
      // In range mode vo is cast to int[] and read as worksheet, first page, last page, the order
      // in which checkInputAndGetData fills its array.
      int[] data = (int[]) vo;
      pageFrom = data[1];
      pageTo = data[2];
      workSheetNumber = data[0];
    }

    table = CycleCountActionManager.initCycleCountWorkSheetTable(false, settingPane.txtShowPhysicalCount.getValue(), false, settingPane.txtShowOnhand.getValue());
    // Each printout covers known pages already, and its titles name them, so the page number
    // column is hidden.
    table.getColumnByName("pk.pageNumber").setVisible(false);
    // keep the sorting
    table.copyOrderBy(settingPane.parent.table);

    // PdfPTable.setWidths needs exactly one entry per column of the built table. The lengths
    // therefore follow the visible columns: 14 with both flags on, 12 with on-hand only, 13 with
    // physical count only and 11 with neither.
    if (settingPane.txtShowOnhand.getValue() && settingPane.txtShowPhysicalCount.getValue()) {
      width = new float[]{3.5f, 3, 5, 7, 10, 21, 3, 6, 6, 7, 7, 6, 4, 3};
    } else if (settingPane.txtShowOnhand.getValue() && !settingPane.txtShowPhysicalCount.getValue()) {
      width = new float[]{3.5f, 3.5f, 5, 7, 10, 24, 3, 7, 7, 7, 7, 4};
    } else if (!settingPane.txtShowOnhand.getValue() && settingPane.txtShowPhysicalCount.getValue()) {
      width = new float[]{3.5f, 3, 5, 7, 10, 23, 3, 6, 6, 7, 6.5f, 4, 3};
    } else {
      width = new float[]{4, 4, 5, 7, 11, 30, 4, 9, 9, 7, 4};
    }
  }

  /**
   * The builder is created once and bound to the shared table, so each getItextTable call turns
   * whatever data is installed at that moment into a new PDF table.
   */
  protected void addItemTable(Document document) throws Exception {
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
      // Fetches every row of each page in the range as a separate server call, so a range of 3 to
      // 5 makes three calls and adds three tables.
      for (int i = pageFrom; i <= pageTo; i++) {
        table.installTableData(WarehouseServerActionManager.getInstance().
          findPhysicalInventoryListResults(workSheetNumber, i, 0, Integer.MAX_VALUE));

        PdfPTable itemsTable = builder.getItextTable();
        itemsTable.setWidths(width);

        itemsTable.setSpacingBefore(10f);
        document.add(itemsTable);

        // Starts a new PDF page between worksheet pages but not after the last one, so no blank
        // trailing page is added.
        if (i < pageTo) {
          document.newPage();
        }
      }
    } else {
      // Single-page mode needs no server call here, because the pane has already loaded the rows.
      table.installTableData(vo);
      PdfPTable itemsTable = builder.getItextTable();
      itemsTable.setWidths(width);

      itemsTable.setSpacingBefore(10f);
      document.add(itemsTable);
    }
  }

  /**
   * Reserves 132 points at the top. The page event draws its lowest title template 120 points
   * below the page top, and that template is 15 points tall, so the table starts below the header.
   */
  public int getMarinTop() {
    return 132;
  }

  protected PdfPageEventHelper getPageEvent() {
    return new PhysicalInventoryWorkSheetUIPageEvent();
  }

  /**
   * Writes one sheet with a small header block in rows 0 to 3 and the item table from row 5 down.
   */
  @Override
  public void addXLSData(WritableWorkbook workbook)
    throws Exception {
    WritableSheet sheet = workbook.createSheet("inventory_audit_work_sheet", 0);
    for (int i = 0; i < width.length; i++) {
      // Scales each PDF width by 1.5 and truncates it, so 3.5 becomes 5 and 21 becomes 31.
      sheet.setColumnView(i, (int) (width[i] * 1.5));
    }

    Label lbSingedBy = new Label(0, 0, WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.Signedby"), getFont8());
    sheet.addCell(lbSingedBy);
    // The signed-by and date labels each span columns 0 and 1. The print date spans columns 5 and
    // 6, and the title spans columns 1 to 6.
    sheet.mergeCells(0, 0, 1, 0);

    Label lbSingedDate = new Label(0, 1, WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.Date"), getFont8());
    sheet.addCell(lbSingedDate);
    sheet.mergeCells(0, 1, 1, 1);

    Label lbDate = new Label(5, 2, WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.PrintDate") + ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()), getFont8());
    sheet.addCell(lbDate);
    sheet.mergeCells(5, 2, 6, 2);

    String title = WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.PhysicalInventoryCountWithAvgCost");
    if (settingPane.cbPagesRange.isSelected()) {
      title += WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.WorkSheet") + " " + settingPane.getWorkSheetNumber() + " " + WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.PagesRange") + " " + pageFrom + " " + WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.to") + " " + pageTo;
    } else {
      title += WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.WorkSheet") + " " + settingPane.getWorkSheetNumber() + " " + WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.CurrentPage") + " " + settingPane.getCurrentPageNumber();
    }
    Label lbTitle = new Label(1, 3, title, getFont8());
    sheet.addCell(lbTitle);
    sheet.mergeCells(1, 3, 6, 3);

    // The first table row sits one blank row below the title in row 3.
    int row = 5;

    if (settingPane.cbPagesRange.isSelected()) {
      for (int i = pageFrom; i <= pageTo; i++) {
        table.installTableData(WarehouseServerActionManager.getInstance().
          findPhysicalInventoryListResults(workSheetNumber, i, 0, Integer.MAX_VALUE));

        // Only the first page uses the shorter overload. Later pages call the overload that takes
        // false and resume at the row the previous call returned, so the blocks for a range stack
        // one after another.
        if (i == pageFrom) {
          row = XlsPrintUtil.addTableToSheet(sheet, row, table, this);
        } else {
          row = XlsPrintUtil.addTableToSheet(sheet, 0, row, table, false, this);
        }
      }
    } else {
      table.installTableData(vo);
      row = XlsPrintUtil.addTableToSheet(sheet, row, table, this);
    }

  }

  /**
   * Draws the same header on every PDF page when that page is finished.
   */
  class PhysicalInventoryWorkSheetUIPageEvent extends PrintPageEvents {

    public PhysicalInventoryWorkSheetUIPageEvent() {
      super(false, false, true);
    }

    /**
     * @see com.lowagie.text.pdf.PdfPageEventHelper#onEndPage(com.lowagie.text.pdf.PdfWriter, com.lowagie.text.Document)
     */
    public void onEndPage(PdfWriter writer, Document document) {
      super.onEndPage(writer, document);
      PdfContentByte cb = writer.getDirectContent();
      String signedBy = WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.SignedBy");
      String date = WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.Date");
      // Measures each label at 8 points so its template is exactly as wide as the text, and the
      // rule drawn after it can start where the text ends.
      float signedByLen = getWidthPoint(signedBy, 8);
      float dateLen = getWidthPoint(date, 8);
      PdfTemplate signedByHeader = cb.createTemplate(signedByLen, 12);
      PdfTemplate dateHeader = cb.createTemplate(dateLen, 12);
      // The signed-by label sits 30 points in from the left and 30 points below the top. The date
      // label sits 12 points lower.
      cb.addTemplate(signedByHeader, 30, document.getPageSize().height() - 30);
      cb.addTemplate(dateHeader, 30, document.getPageSize().height() - 42);
      signedByHeader.beginText();
      signedByHeader.setTextMatrix(0, 4);
      showText(signedByHeader, signedBy, 8);
      signedByHeader.endText();
      dateHeader.beginText();
      dateHeader.setTextMatrix(0, 4);
      showText(dateHeader, date, 8);
      dateHeader.endText();
      // Each rule is 40 points long and starts at the end of its label. Both paths are stroked
      // together by the single stroke call.
      cb.moveTo(30 + signedByLen, document.getPageSize().height() - 30);
      cb.lineTo(30 + signedByLen + 40, document.getPageSize().height() - 30);
      cb.moveTo(30 + dateLen, document.getPageSize().height() - 42);
      cb.lineTo(30 + dateLen + 40, document.getPageSize().height() - 42);
      cb.stroke();

      String text = WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.PhysicalInventoryCount");
      float length = getWidthPoint(text, 10);
      PdfTemplate head = cb.createTemplate(length, 15);
      // Centres the title by offsetting half of the leftover width. For example, a 612-point page
      // with a 100-point title puts it at x = 256.
      cb.addTemplate(head, (document.getPageSize().width() - length) / 2, document.getPageSize().height() - 105);
      head.beginText();
      head.setTextMatrix(0, 4);
      showText(head, text, 10);
      head.endText();

      String text1;
      // Builds the same subtitle as the spreadsheet title suffix, so PDF and XLS output name the
      // same worksheet and pages.
      if (!settingPane.cbPagesRange.isSelected()) {
        text1 = WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.WorkSheet") + " " + settingPane.getWorkSheetNumber() + " " + WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.CurrentPage") + " " + settingPane.getCurrentPageNumber();
      } else {
        text1 = WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.WorkSheet") + " " + settingPane.getWorkSheetNumber() + " " + WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.PagesRange") + " " + pageFrom + " " + WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintGenerator.to") + " " + pageTo;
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
