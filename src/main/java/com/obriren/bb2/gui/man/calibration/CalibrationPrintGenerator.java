/*
 * Builds the printable calibration report for one tool part as an iText PDF. The constructor takes
 * the PartPK that the setting pane stored as its data, so that pane's checkInputAndGetData must
 * have run before this generator is built. addItemTable first writes a header through
 * addGeneralPane, then the calibration rows. The header is a centered title and a two-cell table
 * with part number and description, both fetched through ManServerActionManager. ItextTableBuilder
 * converts the rows from a ToolCalibrationTable.
 */
package com.obriren.bb2.gui.man.calibration;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintItemOption;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.ManServerActionManager;

import java.util.LinkedHashSet;

public class CalibrationPrintGenerator extends TemplateGenerator {
        
    /**
     * Part whose calibrations are printed; set once in the constructor and read by both
     * document-building methods.
     */
    PartPK pk = null;

    public CalibrationPrintGenerator(CalibrationPrintSettingPane parent) {
        pk = (PartPK)parent.getData();
    }
    
    protected boolean shouldRotate() {
        return true;
    }
           
    /**
     * A failed tool-info lookup is reported and the description stays empty, so the header is
     * still written.
     */
    protected void addGeneralPane(Document document) throws DocumentException {
        
        String description = "";
        try {
            ToolBasicInfo info = ManServerActionManager.getInstance().getToolBasicInfo(pk);
            if(info != null) {
                description = info.getDescription();
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        
        Paragraph p1 = new Paragraph();
        p1.setAlignment(Element.ALIGN_CENTER);
        Phrase ph = getPhraseFromText(
                ManufacturingUtil.getString("CalibrationPrintGenerator.Title",pk.getPartNumber()), PrintConstant.TITLE_FONT_15);
        p1.add(ph);
        p1.setSpacingAfter(10);
        document.add(p1);

        // Relative widths 10 and 50 give the part-number cell one sixth and the description cell
        // five sixths of the table width.
        PdfPTable table1 = new PdfPTable(2);
        table1.setWidthPercentage(100);
        table1.setWidths(new int[]{10, 50});
        PdfPCell cell1 = new PdfPCell();
        // Each cell holds a label in the column font followed by its value in the value font,
        // joined in one phrase.
        Phrase phrase = getPhraseFromText(ManufacturingUtil.getString("CalibrationUI.Tool"), PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(pk.getPartNumber(), PrintConstant.VALUE_FONT));
        cell1.setPhrase(phrase);
        table1.addCell(cell1);
       
        phrase = getPhraseFromText(ManufacturingUtil.getString("CalibrationUI.PartDescription"), PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(description, PrintConstant.VALUE_FONT));
        cell1.setPhrase(phrase);
        table1.addCell(cell1);       
        table1.setSpacingAfter(10);
        document.add(table1);
    }
    
    /**
     * The header is written first, so it is printed even when the calibration query fails; in that
     * case the error is reported and the document holds only the header.
     */
    protected void addItemTable(Document document) throws DocumentException {
        addGeneralPane(document);
        ToolCalibrationTable table = new ToolCalibrationTable(false);
        
        try {           
            table.installTableData(ManServerActionManager.getInstance().findCalibrationByPart(pk.getPartNumber(), pk.getPartType()));
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return ;
        }
       
        // With no calibration rows, no item table is added at all.
        if (table.getRowCount() > 0) {
            ItextTableBuilder builder = new ItextTableBuilder(document, table);
            LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
            // The option points at the bb2.comment column of ToolCalibrationTable and carries the
            // localized comment label plus a colon.
            option.add(new PrintItemOption(true, ManufacturingUtil.getString("CalibrationItemTable.Comment") + ":", "bb2.comment"));
            builder.setPrintOption(option);
            PdfPTable pdfTable = builder.getItextTable();
            pdfTable.setWidthPercentage(100);
            // Fourteen relative widths, the same count as the columns ToolCalibrationTable
            // registers; they sum to 133, so the first column takes 7/133, about 5.3 percent of
            // the page width.
            pdfTable.setWidths(new int[]{7, 10, 10, 12 ,11, 11, 8, 8,8,10,11,7,10,10});
            document.add(pdfTable);   
        }
    }
    
}
