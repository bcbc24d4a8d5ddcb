/*
 * Renders one operation log record into a PDF with iText as a print template. addCustomInfo
 * delegates to addGeneralTable, which writes a centered title naming the log id. It then adds a
 * single-column, full-width table with one labelled cell per field of the stored OperationLogVO.
 * The page event and top margin are provided for the TemplateGenerator base.
 */
package com.obriren.bb2.gui.log.oper;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.OperationLogVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.security.UserType;

public class LogPrintGenerator extends TemplateGenerator {

    /**
     * Set by the constructor; a null record makes addGeneralTable fail with a NullPointerException
     * on its first vo.getId() call.
     */
    OperationLogVO vo = null;
    public LogPrintGenerator(OperationLogVO vo) {
        this.vo = vo;
    }

    protected void addGeneralTable(Document document) throws Exception {
        Paragraph p = new Paragraph();
        // The id follows the localized label inside single quotes, e.g. id 42 prints as the label
        // followed by '42'.
        p.add(this.getPhraseFromText(LogUtil.getString("LogDetailUI.Log") + "'" + vo.getId() + "'", PrintConstant.TITLE_FONT));
        p.setAlignment(Paragraph.ALIGN_CENTER);
        document.add(p);

        PdfPTable table = new PdfPTable(1);
        table.setSpacingBefore(10f);
        table.setWidthPercentage(100f);
        // vo.getId().toString() throws if the id is null, so every printed record needs an id.
        table.addCell(this.getParagraphCell(LogUtil.getString("LogDetailUI.ID"), vo.getId().toString()));
        table.addCell(this.getParagraphCell(LogUtil.getString("LogDetailUI.UserName"), vo.getUserName()));
        table.addCell(this.getParagraphCell(LogUtil.getString("LogDetailUI.EmployeeID"), vo.getEmployeeID()));
        table.addCell(this.getParagraphCell(LogUtil.getString("LogDetailUI.TrueName"), vo.getTrueName()));

        // The raw type value is wrapped with Byte.valueOf and handed to UserType, whose toString
        // supplies the printed text.
        table.addCell(this.getParagraphCell(LogUtil.getString("LogDetailUI.Type"), new UserType(Byte.valueOf(vo.getType())).toString()));
        table.addCell(this.getParagraphCell(LogUtil.getString("LogDetailUI.Action"), vo.getAction()));
        table.addCell(this.getParagraphCell(LogUtil.getString("LogDetailUI.Target"), vo.getTarget()));
        table.addCell(this.getParagraphCell(LogUtil.getString("LogDetailUI.WanIP"), vo.getWanIp()));
        table.addCell(this.getParagraphCell(LogUtil.getString("LogDetailUI.LanIP"), vo.getLanIp()));
        table.addCell(this.getParagraphCell(LogUtil.getString("LogDetailUI.MacAddress"), vo.getMacAddress()));
        table.addCell(this.getParagraphCell(LogUtil.getString("LogDetailUI.Time"), ClientUtil.getTimeLocalString(vo.getActionTime())));
        table.addCell(this.getParagraphCell(LogUtil.getString("LogDetailUI.Comment"), vo.getComment()));
        document.add(table);

    }

    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        this.addGeneralTable(document);
    }

    protected PdfPageEventHelper getPageEvent() {
        return new PrintPageEvents(shouldRotate(), false);
    }

    /**
     * Returns a fixed top margin value of 90 for this template.
     */
    public int getMarinTop() {
        return 90;
    }
}
