/*
 * Writes one quality group record into a PDF by way of the TemplateGenerator base. The constructor
 * takes the record from the print setting pane's data. addCustomInfo writes the head table, a
 * centered title and a four-column table of the record's fields, then the address, incoterm and
 * description sections. The setting pane must have loaded its data before this generator is built,
 * or vo is null.
 */
package com.obriren.bb2.gui.quality.qg;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.QualityGroupPK;
import com.obriren.bb2.common.QualityGroupVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.quality.QualityUtil;

public class QgUserPrintGenerator
    extends TemplateGenerator {
    QualityGroupVO vo = null;
    QualityGroupPK pk = null;

    public QgUserPrintGenerator(QgUserPrintSettingPane parPane) {
        // The pane's data is cast to QualityGroupVO. checkInputAndGetData fills it, either from
        // the open record or from a server lookup.
        vo = (QualityGroupVO)parPane.getData();
    }
            
    protected void addMainTitles(Document document) throws Exception {
        Paragraph pgQGUser = new Paragraph();
        pgQGUser.setAlignment(Paragraph.ALIGN_CENTER);
        pgQGUser.add(getPhraseFromText(QualityUtil.getString("QgUserPrintGenerator.QGUserInformation"),
                                       PrintConstant.TITLE_FONT_15));
        // Two newlines after the title leave blank space before the table.
        pgQGUser.add("\n\n");
        document.add(pgQGUser);
    }

    protected void addMainTable(Document document) throws Exception {
      // Four columns hold two label and value pairs per row. The widths 10, 20, 10 and 20 are
      // relative: out of a total of 60, each label gets 10/60 = 1/6 of the page width and each
      // value 20/60 = 1/3.
      PdfPTable table = new PdfPTable(4);
      table.setWidthPercentage(100);
      int w[] = {
          10, 20, 10, 20};
      table.setWidths(w);
      // One right-aligned cell serves all four labels. Its phrase is set again before each
      // addCell.
      PdfPCell  ppcQGUserinfo = new PdfPCell();
      ppcQGUserinfo.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);

      //Quality group user information
      ppcQGUserinfo.setPhrase(getPhraseFromText(QualityUtil.getString("UWQgUserGeneralPane.QGUserID"),
                                                PrintConstant.COLUMN_FONT));
      table.addCell(ppcQGUserinfo);

      // Cells fill left to right. Row one holds the ID label and value, then the name label and
      // value; row two holds the create time and the email.
      table.addCell(new PdfPCell(getPhraseFromText(vo.getPk().getAddId(),
                                                   PrintConstant.VALUE_FONT)));

      ppcQGUserinfo.setPhrase(getPhraseFromText(QualityUtil.getString("UWQgUserGeneralPane.Name"),
                                                PrintConstant.COLUMN_FONT));
      table.addCell(ppcQGUserinfo);

      table.addCell(new PdfPCell(getPhraseFromText(vo.getPk().getUserName(),
                                                   PrintConstant.VALUE_FONT)));

      ppcQGUserinfo.setPhrase(getPhraseFromText(QualityUtil.getString("UWQgUserGeneralPane.CreateTime"),
                                                PrintConstant.COLUMN_FONT));
      table.addCell(ppcQGUserinfo);

      // The creation time is printed as a localized date string from ClientUtil.
      table.addCell(new PdfPCell(getPhraseFromText(
              ClientUtil.getDateLocalString(vo.getCreateTime()),
              PrintConstant.VALUE_FONT)));

      ppcQGUserinfo.setPhrase(getPhraseFromText(QualityUtil.getString("UWQgUserGeneralPane.Email"),
                                                PrintConstant.COLUMN_FONT));
      table.addCell(ppcQGUserinfo);

      table.addCell(new PdfPCell(getPhraseFromText(vo.getEmail(),
                                                   PrintConstant.VALUE_FONT)));

      // Leaves 10 points of space after the table, before the following sections.
      table.setSpacingAfter(10f);
      document.add(table);
  }

    protected void addCustomInfo(PdfWriter writer, Document document) throws
            Exception {
        // The order of these calls is the order of the sections in the document.
        addHeadTable(writer, document);
        addMainTitles(document);
        addMainTable(document);
        addAddressTable(document);
        addIncotermInfo(document);
        addDescription(document);
    }
}
