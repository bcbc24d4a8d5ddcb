/*
 * Builds the printed body for one roll-up worksheet: a title carrying the worksheet id, a
 * two-column table of label and value pairs, and a full-width log cell at the bottom. Every value
 * comes from the worksheet that the parent UI holds when the generator is constructed.
 * TemplateGenerator calls addCustomInfo to write this content into the open PDF document.
 */
package com.obriren.bb2.gui.ware.inventory.rollupcost;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.RollUpBomStdCostWorkSheetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class RollUpBomStdCostPrintGenerator extends TemplateGenerator {

    /**
     * Worksheet read once in the constructor; addCustomInfo formats every printed value from this
     * object.
     */
    private RollUpBomStdCostWorkSheetVO vo = null;

    /**
     * Takes the parent's current worksheet, so setVO must have run on the parent first, or
     * addCustomInfo fails at vo.getIi().
     */
    public RollUpBomStdCostPrintGenerator(RollUpBomStdCostUI parent) {
        this.vo = parent.getVO();
    }

    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {

        document.add(getTitle(WareHouseUtil.getString("RollUpBomStdCostPrintGenerator.Title",vo.getIi() + ""), PrintConstant.TITLE_FONT));

        // With two columns, cells fill left then right, row by row: the thirteen label cells below
        // plus the blank cell make fourteen, which is seven full rows.
        PdfPTable pdfTable = new PdfPTable(2);
        // With split-late off, a row that does not fit at the bottom of a page is split there
        // instead of being moved whole to the next page.
        pdfTable.setSplitLate(false);
        pdfTable.setWidthPercentage(100);

        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.WorkSheetNumber"), vo.getIi() + "")));
        // Created and committed values are formatted as dates only, while start and end below go
        // through getTimeLocalString.
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.CreatedDate"), ClientUtil.getDateLocalString(vo.getCreatedDate()))));
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.CreatedBy"), vo.getCreatedBy())));
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.Status"), vo.getStatus())));
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.StartDate"), ClientUtil.getTimeLocalString(vo.getStartDate(), false))));
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.EndDate"), ClientUtil.getTimeLocalString(vo.getEndDate(), false))));
        // The three counts and the variance amount go through ClientUtil.getNumberString for
        // locale formatting.
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.BomCount"), ClientUtil.getNumberString(vo.getBomCount()))));
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.RollUpCount"), ClientUtil.getNumberString(vo.getRollUpCount()))));
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.VarianceCount"), ClientUtil.getNumberString(vo.getVarianceCount()))));
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.VarianceAmount"), ClientUtil.getNumberString(vo.getVarianceAmount()))));
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.CommittedDate"), ClientUtil.getDateLocalString(vo.getCommittedDate()))));
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.CommittedBy"), vo.getCommittedBy())));
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.GLNumber"), vo.getTransactionNumber())));
        // Pads the seventh row so the cell count stays even and the two-column log cell below
        // starts at the left edge of a new row.
        pdfTable.addCell("");

        PdfPCell cellLog = new PdfPCell();
        cellLog.setColspan(2);
        // The label ends with " :\n" so the log text begins on the line below it, and the log then
        // spans the full table width.
        cellLog.setPhrase(getLabelAndText(WareHouseUtil.getString("RollUpBomStdCostUI.Log")+" :\n", vo.getLog()));
        pdfTable.addCell(cellLog);
        document.add(pdfTable);
    }
}
