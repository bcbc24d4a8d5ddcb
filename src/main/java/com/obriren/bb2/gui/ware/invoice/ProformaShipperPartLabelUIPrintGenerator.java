/*
 * Draws part labels into a PDF with the iText library, one page per label. The constructor takes
 * the setting pane's data as a Vector of PrintPartAgent. addCustomInfo walks each agent's times
 * and eachTime counts, calls addPage for every label and starts a new page between labels. addPage
 * draws the part number and description, optionally a "n OF total" count with the company name,
 * and an optional PO and SO line. Vertical positions depend on whether the page type is the wider
 * label.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageType;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.label.PrintPartAgent;

import java.util.Vector;

public class ProformaShipperPartLabelUIPrintGenerator extends TemplateGenerator
{
    ProformaShipperPartLabelUISettingPane settingPane;

    /**
     * Unchecked cast of the pane's data; each element must be a PrintPartAgent or the loop fails
     * when it reads it.
     */
    Vector<PrintPartAgent> result;

    @SuppressWarnings("unchecked")
    public ProformaShipperPartLabelUIPrintGenerator(ProformaShipperPartLabelUISettingPane _settingPane)
    {
        super();
        settingPane = _settingPane;
        result = ((Vector) settingPane.getData());
    }

    /**
     * Recomputed at the start of each addPage from the setting pane's page type.
     */
    boolean wider = true;

    private void addPage(PdfWriter writer, Document document, int startAt, PrintPartAgent printPartAgent)
        throws Exception
    {
        // With LABEL_106_38 every text block sits higher: the part number, description, count and
        // company lines are 26 points up (e.g. 91 instead of 65), and the PO and SO lines are 15
        // points up.
        wider = settingPane.getPrintPageType().equals(PrintPageType.LABEL_106_38);
        Rectangle rect = super.getPageSize();
        PdfContentByte cb = writer.getDirectContent();
        // The template is the size of the page and is placed at the origin, so its text
        // coordinates are page coordinates.
        PdfTemplate template = cb.createTemplate(rect.width(), rect.height());
        cb.addTemplate(template, 0, 0);
        template.beginText();
        // part number
        template.setTextMatrix(19, wider ? 91 : 65);
        showText(template, printPartAgent.getPart().getPartPk().getPartNumber(), 22);
        // desc
        PdfPTable deliverTable = new PdfPTable(1);
        // The description goes into a one-cell table 199 points wide with no border or padding and
        // a fixed height of 30. It is written straight to the content byte, with its top at y 92
        // or 66.
        deliverTable.setTotalWidth(199);
        PdfPCell deliverCell = new PdfPCell(getPhraseFromText(printPartAgent.getDescription(), PrintConstant.TITLE_FONT));
        deliverCell.setBorderWidth(0);
        deliverCell.setPadding(0);
        deliverCell.setFixedHeight(30);
        deliverTable.addCell(deliverCell);
        deliverTable.writeSelectedRows(0, -1, 19, wider ? 92 : 66, cb);
        if (printPartAgent.isPrintQty())
        {
            // Right-aligned at x 270 by subtracting the text width from 270. The same rule is used
            // for the "OF" word and the label quantity below.
            template.setTextMatrix(270 - getWidthPoint(startAt + "", 10), wider ? 91 : 65);
            showText(template, startAt + "", 10);

            template.setTextMatrix(220, wider ? 81 : 55);
            // The company name is drawn left-aligned at x 220, between the count and the "OF"
            // line.
            showText(template, ClientContext.getCompany().toUpperCase(), 10);
            template.setTextMatrix(270 - getWidthPoint(WareHouseUtil.getString("ProformaShipperPartLabelUIPrintGenerator.OF"), 10),
                                   wider ? 81 : 55);
            showText(template, WareHouseUtil.getString("ProformaShipperPartLabelUIPrintGenerator.OF"), 10);

            template.setTextMatrix(270 - getWidthPoint(printPartAgent.getLabelQty() + "", 10), wider ? 71 : 45);
            showText(template, printPartAgent.getLabelQty() + "", 10);
        }
        // print po
        if (printPartAgent.isPrintPo() && !ClientUtil.isNullObject(printPartAgent.getPo()))
        {
            template.setTextMatrix(19, wider ? 35 : 20);
            showText(template, WareHouseUtil.getString("ProformaShipperPartLabelUIPrintGenerator.PO") + "   "
                + printPartAgent.getPo(), 10);
        }
        // print so
        if (printPartAgent.isPrintSo() && !ClientUtil.isNullObject(printPartAgent.getSoItemPk()))
        {
            template.setTextMatrix(19, wider ? 25 : 10);
            showText(template,
                     WareHouseUtil.getString("ProformaShipperPartLabelUIPrintGenerator.SO") + "  "
                         + printPartAgent.getSoItemPk().getSalesOrderNumber() + " "
                         + WareHouseUtil.getString("ProformaShipperPartLabelUIPrintGenerator.ITEM") + " "
                         + printPartAgent.getSoItemPk().getSalesOrderItemNumber(), 10);
        }
        template.endText();
    }

    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception
    {
        // Position of the current agent in result, used only to spot the very last label.
        int partNumber = 0;
        // 外层循环part Agent
        for (PrintPartAgent printPartAgent : result)
        {
            int start = 0; // index start at 0
            // calculate according starat at
            if (printPartAgent.getStartAt() != 0)
            {
                // Turns the agent's startAt into a zero-based offset in steps of the multiple. For
                // startAt 25 and multiple 10 this gives 25/10 = 2, minus 1 = 1. For startAt 5 it
                // gives 0 - 1 = -1, which is clamped to 0.
                start = printPartAgent.getStartAt()
                    / printPartAgent.getMultiple();
                start--;
                if (start < 0)
                    start = 0;
            }
            // 循环每一个part
            for (int i = 0; i < printPartAgent.getTimes(); i++)
            // each part
            {
                // 循环每一个item
                for (int j = 0; j < printPartAgent.getEachTime(); j++)
                // each item
                {
                    int startAt; // index start at 1
                    // The first round prints the exact startAt, e.g. 25, even when it is not a
                    // multiple.
                    if (i == 0 && printPartAgent.getStartAt() != 0)
                    {
                        // the start at for the each part
                        startAt = printPartAgent.getStartAt();
                    }
                    else
                    {
                        // Later rounds use whole multiples. With start 1 and multiple 10, i = 1
                        // gives 30 and i = 2 gives 40. With startAt 0, i = 0 gives 10 and i = 1
                        // gives 20.
                        startAt = (i + 1 + start) * printPartAgent.getMultiple();
                    }
                    // Every label of the inner loop within one round gets the same startAt number.
                    addPage(writer, document, startAt, printPartAgent);
                    // A new page follows every label except the last label of the last agent, so
                    // the document does not end with a blank page.
                    if (partNumber != result.size() - 1 || i != printPartAgent.getTimes() - 1 || j != printPartAgent.getEachTime() - 1) // not the last page
                        document.newPage();
                }
            }
            partNumber++;
        }
    }

    @Override
    protected PdfPageEventHelper getPageEvent()
    {
        // A bare PdfPageEventHelper, whose callbacks do nothing, so no header or footer is added
        // per page.
        return new PdfPageEventHelper();
    }
}
