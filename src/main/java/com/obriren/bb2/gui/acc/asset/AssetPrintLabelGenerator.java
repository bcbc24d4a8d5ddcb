/*
 * Draws asset labels directly onto PDF pages at fixed coordinates, one label per page.
 * addCustomInfo repeats addPage as many times as the setting pane requests, starting a new page
 * after each. addPage writes the asset number in large text, the description in a borderless table
 * cell of fixed height, and a line with purchase date and location. Every y position has two
 * values, chosen by whether the selected page type is LABEL_106_38.
 */
package com.obriren.bb2.gui.acc.asset;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.AssetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageType;
import com.obriren.bb2.gui.print.TemplateGenerator;

public class AssetPrintLabelGenerator extends TemplateGenerator {
  AssetVO vo = null;

  int printTimes = 0;

  boolean wider = true;

  AssetPrintLabelSettingPane settingPane = null;

  public AssetPrintLabelGenerator(AssetPrintLabelSettingPane settingPane) {
    this.settingPane = settingPane;
    this.vo = (AssetVO) settingPane.getData();
  }

  private void addPage(PdfWriter writer, Document doc) throws Exception {
    // This is recomputed on every page from the setting pane's current page type.
    wider = settingPane.getPrintPageType().equals(PrintPageType.LABEL_106_38);

    Rectangle pageSize = super.getPageSize();
    PdfContentByte cb = writer.getDirectContent();
    PdfTemplate template = cb.createTemplate(pageSize.width(), pageSize
        .height());
    cb.addTemplate(template, 0, 0);

    template.beginText();
    // The asset number is drawn at x 19, with a y of 91 or 65 depending on the page type.
    template.setTextMatrix(19, wider ? 91 : 65);
    showText(template, vo.getAssetNumber(), 22);

    PdfPTable table = new PdfPTable(1);
    table.setTotalWidth(199);
    PdfPCell cell = new PdfPCell(getPhraseFromText(vo.getDescription(),
        PrintConstant.TITLE_FONT));
    cell.setBorderWidth(0);
    cell.setPadding(0);
    // The fixed 30-point height keeps a long description from pushing the table past its area.
    cell.setFixedHeight(30);
    table.addCell(cell);
    // Rows 0 to -1 means all rows. The table is written to the page content at x 19, with its top
    // at y 92 or 66.
    table.writeSelectedRows(0, -1, 19, wider ? 92 : 66, cb);

    String date = AccountingUtil.getString("AssetUI.PurchaseDate") + " "
        + ClientUtil.getDateLocalString(vo.getAcquisitionDate());
    String loc = AccountingUtil.getString("AssetUI.Location") + " "
        + vo.getLocation();
    template.setTextMatrix(19, wider ? 37 : 22);
    showText(template, date + "   " + loc, 10);
    template.endText();
  }

  protected void addCustomInfo(PdfWriter writer, Document doc) throws Exception {
    // An empty or zero field gives 0, which is raised to 1 so at least one label is printed.
    printTimes = settingPane.txtPrintTimes.getTextNumberZero().intValue();
    if (printTimes == 0) {
      printTimes = 1;
    }
    for (int i = 0; i < printTimes; i++) {
      addPage(writer, doc);
      doc.newPage();
    }
  }

  /**
   * A bare helper adds no page events, so no header or footer is drawn on labels.
   */
  protected PdfPageEventHelper getPageEvent() {
    return new PdfPageEventHelper();
  }

}
