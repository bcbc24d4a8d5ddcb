/*
 * Writes the header block of a printed work sheet into a PDF: a title carrying the sheet id, then
 * a three-column table of labelled fields and a full-width comments row. The work sheet is
 * captured from the detail screen when the generator is built. A later setVO on that screen
 * replaces the screen's reference, not this one, so an existing generator keeps printing the sheet
 * it was built with.
 */
package com.obriren.bb2.gui.ware.inventory.changestdcost;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.ChangeStdCostWorkSheetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class ChangeStdCostPrintGenerator extends TemplateGenerator {
    private ChangeStdCostWorkSheetVO vo = null;

    public ChangeStdCostPrintGenerator(ChangeStdCostUI parent) {
        // Reads parent.getVO() once. If the screen has no VO yet, this is null and addCustomInfo
        // throws at its first vo call.
        vo = parent.getVO();
    }

    protected void addCustomInfo(PdfWriter writer, Document pdfDocument) throws Exception {
        // Appending "" turns the id into text, so a null id prints as "null".
        pdfDocument.add(getTitle(WareHouseUtil.getString("ChangeStdCostPrintGenerator.Title",
                vo.getIi() + ""), PrintConstant.TITLE_FONT));

        // Three columns: the nine labelled cells below fill exactly three rows, so the comments
        // cell that follows starts a fresh row.
        PdfPTable pdfTable = new PdfPTable(3);

        // With setSplitLate(false), a row that does not fit the rest of the page is split there
        // rather than moved whole to the next page, which matters when the comments are long.
        pdfTable.setSplitLate(false);
        pdfTable.setWidthPercentage(100);
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString(
                "ChangeStdCostGeneralPane.WorkSheetNumber"), vo.getIi() + "")));
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString(
                "ChangeStdCostGeneralPane.CreatedDate"), ClientUtil.getDateLocalString(vo.getCreatedDate()))));
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString(
                "ChangeStdCostGeneralPane.CreatedBy"), vo.getCreatedBy())));
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString(
                "ChangeStdCostGeneralPane.ItemCount"), ClientUtil.getNumberString(vo.getItemCount()))));
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString(
                "ChangeStdCostGeneralPane.VarianceAmount"), ClientUtil.getNumberString(vo.getVarianceAmount()))));
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString(
                "ChangeStdCostGeneralPane.Status"), vo.getStatus())));
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString(
                "ChangeStdCostGeneralPane.CommittedDate"), ClientUtil.getDateLocalString(vo.getCommittedDate()))));
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString(
                "ChangeStdCostGeneralPane.CommittedBy"), vo.getCommittedBy())));
        pdfTable.addCell(new PdfPCell(getLabelAndText(WareHouseUtil.getString(
                "ChangeStdCostGeneralPane.GLNumber"), vo.getTransactionNumber())));

        // The comments cell is built separately because it needs a column span that the plain
        // constructor calls above do not set.
        PdfPCell cellLog = new PdfPCell();
        // Spanning all 3 columns gives the comments the full table width on its own row.
        cellLog.setColspan(3);
        cellLog.setPhrase(getLabelAndText(WareHouseUtil.getString(
                "ChangeStdCostUI.Comments") + " :\n", vo.getComments()));
        pdfTable.addCell(cellLog);
        pdfDocument.add(pdfTable);
    }
}
