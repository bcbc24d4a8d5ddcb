/*
 * Builds the PDF body for printing one operating-instructions record. The constructor takes the
 * record from the setting pane's owner. addCustomInfo writes a centered title with the number and
 * status, then three five-column tables (general data, work content, inspection results) separated
 * by blank paragraphs. Every row pairs a label cell with a value cell through
 * addTableValueColspan, which reuses one PdfPCell across all three tables. List-valued fields are
 * flattened into one string before printing, and a nested two-column table fills the last three
 * columns of the manuals row.
 */
package com.obriren.bb2.gui.man.oi;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.OperatingInstructionsInspectMethodItemVO;
import com.obriren.bb2.common.OperatingInstructionsInspectResultItemVO;
import com.obriren.bb2.common.OperatingInstructionsInspectStandardItemVO;
import com.obriren.bb2.common.OperatingInstructionsManualItemVO;
import com.obriren.bb2.common.OperatingInstructionsVO;
import com.obriren.bb2.common.OperatingOutputFileItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.util.Iterator;

/**
* OperatingInstructionsПечат
*
*/
public class OperatingInstructionsPrintGenerator extends TemplateGenerator {

    /**
     * Record printed by every table; set once in the constructor and only read afterwards.
     */
    private OperatingInstructionsVO vo = null;

    /**
     * Reads the VO through the pane's owner (parent.parent.vo), so the reference is fixed at
     * construction; if it is null, addCustomInfo throws a NullPointerException on its first getter
     * call.
     */
    OperatingInstructionsPrintGenerator(OperatingInstructionsPrintSettingPane parent) {
        vo = parent.parent.vo;
    }

    protected void addCustomInfo(PdfWriter PdfWriter, Document Document) throws Exception {
        Paragraph title = new Paragraph();
        title.setAlignment(Paragraph.ALIGN_CENTER);
        title.add(getPhraseFromText(ManufacturingUtil.getString("OperatingInstructionsListUI.Title") + ": " + vo.getOperatingInstructionsNumber(), PrintConstant.TITLE_FONT_15));
        // The status key is built by stripping spaces and slashes from the status text, e.g. a
        // status printing as "On Hold/Open" gives "GeneralStatusComboBox.OnHoldOpen"; the status
        // must not be null. The leading spaces separate it from the number.
        title.add(getPhraseFromText("         " +  ManufacturingUtil.getString("OperatingInstructionsGeneralPane.Status")+ BB2Translator.getString("GeneralStatusComboBox." + vo.getStatus().toString().replaceAll(" ", "").replaceAll("/", "")), PrintConstant.TITLE_FONT_12));
        // Three line breaks leave space between the title and the first table.
        title.add("\n\n\n");
        Document.add(title);

        // Five equal columns; each row below is a label (1 column) plus its value colspan, adding
        // up to 5, e.g. Project 1+1 with WorkOrder 1+2, or one label with colspan 4.
        PdfPTable generalTable = new PdfPTable(5);
        generalTable.setWidthPercentage((float) 100.0f);
        generalTable.setWidths(new int[]{10, 10, 10, 10, 10});

        // This single cell object is reused for every value in all three tables;
        // addTableValueColspan resets its colspan and phrase before each add.
        PdfPCell cell = new PdfPCell();
        addTableValueColspan(generalTable, cell, ManufacturingUtil.getString("OperatingInstructionsGeneralPane.Project"), vo.getProject(), 1);
        addTableValueColspan(generalTable, cell, ManufacturingUtil.getString("OperatingInstructionsGeneralPane.WorkOrder"), vo.getWorkOrderAndItemNumber(), 2);
        addTableValueColspan(generalTable, cell, ManufacturingUtil.getString("OperatingInstructionsGeneralPane.Serial"), vo.getSerial(), 2);
        // Resolve and ResponsibilityBy are given empty values, so only their labels show beside a
        // blank value cell.
        addTableValueColspan(generalTable, cell, ManufacturingUtil.getString("OperatingInstructionsPrintGenerator.Resolve"), "", 1);
        addTableValueColspan(generalTable, cell, ManufacturingUtil.getString("OperatingInstructionsGeneralPane.Responsibility"), vo.getResponsibility(), 2);
        addTableValueColspan(generalTable, cell, ManufacturingUtil.getString("OperatingInstructionsGeneralPane.ResponsibilityBy"), "", 1);
        // Type and quantity are dereferenced without a null check, so both must be set.
        addTableValueColspan(generalTable, cell, ManufacturingUtil.getString("OperatingInstructionsGeneralPane.OperatingInstructionType"), vo.getOperatingInstructionsType().getDescription(), 4);
        addTableValueColspan(generalTable, cell, ManufacturingUtil.getString("OperatingInstructionsListUI.OperatingInstructionsDescription"), vo.getOperatingInstructionsDescription(), 4);
        addTableValueColspan(generalTable, cell, ManufacturingUtil.getString("OperatingInstructionsGeneralPane.Quantity"), vo.getQuantity().toString(), 1);
        addTableValueColspan(generalTable, cell, ManufacturingUtil.getString("OperatingInstructionsGeneralPane.PickListOrderNumber"), vo.getPickListOrderNumber(), 2);

        String result = "";
        // A null manual list prints an empty value; otherwise descriptions are joined with ";\n"
        // and no trailing separator, e.g. manuals A and B give "A;\nB".
        if(vo.getOperatingInstructionsManuals() != null){
            Iterator<OperatingInstructionsManualItemVO> it =vo.getOperatingInstructionsManuals().iterator();
            while(it.hasNext()){
                result += it.next().getOperatingInstructionsManual().getDescription();
                if(it.hasNext())
                    result += ";\n";
            }
        }
        // Colspan 1 here leaves three columns of this row for the cell holding the nested table.
        addTableValueColspan(generalTable, cell, ManufacturingUtil.getString("OperatingInstructionsGeneralPane.OperatingInstructionsManual"), result, 1);

        // Nested table with a 1:2 width ratio holding the drawing number and operating environment
        // as label/value pairs.
        PdfPTable gentable = new PdfPTable(2);
        gentable.setWidthPercentage((float) 100.0f);
        gentable.setWidths(new int[]{10, 20});
        // Colspan 3 completes the manuals row: label 1 + value 1 + this cell 3 = 5 columns.
        cell.setColspan(3);

        PdfPCell genCell = new PdfPCell();
        PdfPCell genCell2 = new PdfPCell();

        addCellBottomBorder(gentable, genCell, genCell2, ManufacturingUtil.getString("OperatingInstructionsGeneralPane.DrawingNumber"), vo.getDrawingNumber());
        // The environment text comes from a key ending in the boolean's string form, e.g.
        // "OperatingEnvironmentComboBox.true".
        addCellTopBorder(gentable, genCell, genCell2, ManufacturingUtil.getString("OperatingInstructionsGeneralPane.OperatingEnvironment"), ManufacturingUtil.getString("OperatingEnvironmentComboBox." + vo.isOperatingEnvironment()));

        cell.addElement(gentable);
        generalTable.addCell(cell);
        
        addTableValueColspan(generalTable, cell, ManufacturingUtil.getString("OperatingInstructionsGeneralPane.OperatingInstructionNotes"), vo.getOperatingInstructionsNotes(), 4);
        
        Document.add(generalTable);

        // Spacer paragraph between tables; the same instance is added again after the content
        // table.
        Paragraph blank = new Paragraph();
        blank.add("\n");
        Document.add(blank);

        PdfPTable contentTable = new PdfPTable(5);
        contentTable.setWidthPercentage((float) 100.0f);
        contentTable.setWidths(new int[]{10, 10, 10, 10, 10});
        
        // Staff takes a whole row: label 1 + value 4.
        addTableValueColspan(contentTable, cell, ManufacturingUtil.getString("OperatingInstructionContentPane.Staff"), vo.getStaff(), 4);
        String startDate = "";
        String endDate = "";
        // Missing dates print as empty strings; present ones use the date's toString form.
        if(!ClientUtil.isNullObject(vo.getStartDate()))
            startDate = vo.getStartDate().toString();
        if(!ClientUtil.isNullObject(vo.getEndDate()))
            endDate = vo.getEndDate().toString();
        // Start (1+1) and end (1+2) dates share one five-column row.
        addTableValueColspan(contentTable, cell, ManufacturingUtil.getString("OperatingInstructionContentPane.StartDate"), startDate, 1);
        addTableValueColspan(contentTable, cell, ManufacturingUtil.getString("OperatingInstructionContentPane.EndDate"), endDate, 2);
        addTableValueColspan(contentTable, cell, ManufacturingUtil.getString("OperatingInstructionContentPane.OperatingProcessRecord"), vo.getOperatingProcessRecord(), 4);

        result = "";
        // Each output file prints as "type description:\trecord number", and entries are joined by
        // ";\n" with none after the last.
        if(vo.getOperatingOutputFiles() != null){
            Iterator<OperatingOutputFileItemVO> it =vo.getOperatingOutputFiles().iterator();
            while(it.hasNext()){
                OperatingOutputFileItemVO item = it.next();
                result += item.getOperatingOutputFileType().getDescription() + ":\t"+ item.getRecordNumber() ;
                if(it.hasNext())
                    result +=";\n";
            }
        }
        addTableValueColspan(contentTable, cell, ManufacturingUtil.getString("OperatingInstructionContentPane.OperatingOutputFiles"), result, 4);
        // StaffSign (1+1) and RelatedInspectorSign (1+2) fill one row.
        addTableValueColspan(contentTable, cell, ManufacturingUtil.getString("OperatingInstructionContentPane.StaffSign"), vo.getStaffSign(), 1);
        addTableValueColspan(contentTable, cell, ManufacturingUtil.getString("OperatingInstructionContentPane.RelatedInspectorSign"), vo.getRelatedInspectorSign(), 2);
        addTableValueColspan(contentTable, cell, ManufacturingUtil.getString("OperatingInstructionContentPane.OperatingProcessNotes"), vo.getOperatingProcessNotes(), 4);

        Document.add(contentTable);

        Document.add(blank);

        PdfPTable resultTable = new PdfPTable(5);
        resultTable.setWidthPercentage((float) 100.0f);
        resultTable.setWidths(new int[]{10, 10, 10, 10, 10});
        
        addTableValueColspan(resultTable, cell, ManufacturingUtil.getString("OperatingInstructionsResultPane.InspectionContent"), vo.getInspectionContent(), 4);

        result = "";
        // Same null-tolerant ";\n" join as the manuals list, over inspection standard
        // descriptions.
        if(vo.getOperatingInstructionsInspectStandardItems() != null){
            Iterator<OperatingInstructionsInspectStandardItemVO> it = vo.getOperatingInstructionsInspectStandardItems().iterator();
            while(it.hasNext()){
                result += it.next().getOperatingInstructionsInspectStandard().getDescription();
                if(it.hasNext())
                    result += ";\n";
            }
        }
        addTableValueColspan(resultTable, cell, ManufacturingUtil.getString("OperatingInstructionsResultPane.InspectStandard"), result, 4);

        result = "";
        // Same join over inspection method descriptions.
        if(vo.getOperatingInstructionsInspectMethodItems() != null){
            Iterator<OperatingInstructionsInspectMethodItemVO> it = vo.getOperatingInstructionsInspectMethodItems().iterator();
            while(it.hasNext()){
                result += it.next().getOperatingInstructionsInspectMethod().getDescription();
                if(it.hasNext())
                    result += ";\n";
            }
        }
        addTableValueColspan(resultTable, cell, ManufacturingUtil.getString("OperatingInstructionsResultPane.InspectMethod"), result, 4);

        addCellBottomBorder(gentable, genCell, genCell2, ManufacturingUtil.getString("OperatingInstructionsGeneralPane.DrawingNumber"), vo.getDrawingNumber());

        result = "";
        // Results are numbered from 1. Each entry lists report number, result, signer and date,
        // every field ending in ";\t", and only a newline separates entries, e.g. two results give
        // "1.\t...;\t\n2.\t...;\t".
        if(vo.getOperatingInstructionsInspectResultItems() != null){
            Iterator<OperatingInstructionsInspectResultItemVO> it = vo.getOperatingInstructionsInspectResultItems().iterator();
            int i = 1;
            while(it.hasNext()){
                OperatingInstructionsInspectResultItemVO resultVO = it.next();
                result += i +".\t"+ ManufacturingUtil.getString("OperatingInstructionsResultTable.InspectionId") + ":\t" + resultVO.getInspectionReportNumber() + ";\t"
                        + ManufacturingUtil.getString("OperatingInstructionsResultTable.InspectionResult") + ":\t" + resultVO.getInspectionResult() + ";\t"
                        + ManufacturingUtil.getString("OperatingInstructionsResultTable.InspectionUser") + ":\t" + resultVO.getInspectionResultSign() + ";\t"
                        + ManufacturingUtil.getString("OperatingInstructionsResultTable.InspectionDate") + ":\t" + resultVO.getInspectionDate() + ";\t";
                i = i +1;
                if(it.hasNext())
                    result += "\n";
            }
        }
        addTableValueColspan(resultTable, cell, ManufacturingUtil.getString("OperatingInstructionsResultPane.InspectionResult"), result, 4);
        // Resolve result and its sign each take a full row (1+4).
        addTableValueColspan(resultTable, cell, ManufacturingUtil.getString("OperatingInstructionsResultPane.ResolveResult"), vo.getResolveResult(), 4);
        addTableValueColspan(resultTable, cell, ManufacturingUtil.getString("OperatingInstructionsResultPane.InspectionResultSign"), vo.getResolveResultSign(), 4);

        // The value key ends in the boolean, e.g.
        // "OperatingInstructionsResultPane.InspectionOutputFiletrue"; together with the number row
        // part this row is 1+1+1+2.
        addTableValueColspan(resultTable, cell, ManufacturingUtil.getString("OperatingInstructionsResultPane.InspectionOutputFile"), ManufacturingUtil.getString("OperatingInstructionsResultPane.InspectionOutputFile" + vo.isInspectionOutputFile()), 1);
        addTableValueColspan(resultTable, cell, ManufacturingUtil.getString("OperatingInstructionsResultPane.InspectionOutputFileNumber"), vo.getInspectionOutputFileNumber(), 2);

        Document.add(resultTable);
    }

    /**
     * Adds one label/value pair: first the label as a plain one-column cell in COLUMN_FONT, then
     * the shared cell with the given colspan and the value in VALUE_FONT. Callers must pick
     * colspans so that each row sums to the table's column count, or later cells carry over into
     * the next row.
     */
    private void addTableValueColspan(PdfPTable table, PdfPCell cell, String label, String value, int colspan) {
        table.addCell(getPhraseFromText(label, PrintConstant.COLUMN_FONT));
        Phrase phrase = new Phrase();
        cell.setColspan(colspan);
        phrase.add(getPhraseFromText(value, PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        table.addCell(cell);
    }

    /**
     * Zeroes the label cell's left, right and top border widths and the value cell's right and
     * top, then adds label and value in COLUMN_FONT and VALUE_FONT; the cells passed in are
     * modified, not copied here.
     */
    private void addCellBottomBorder(PdfPTable table, PdfPCell cell, PdfPCell cell2, String label, String value) {
        cell.setBorderWidthLeft(0);
        cell.setBorderWidthRight(0);
        cell.setBorderWidthTop(0);

        Phrase phrase = new Phrase();
        Phrase lebphrase = new Phrase();

        lebphrase.add(getPhraseFromText(label, PrintConstant.COLUMN_FONT));
        phrase.add(getPhraseFromText(value, PrintConstant.VALUE_FONT));

        cell.setPhrase(lebphrase);
        table.addCell(cell);
        cell2.setBorderWidthRight(0);
        cell2.setBorderWidthTop(0);
        cell2.setPhrase(phrase);
        table.addCell(cell2);
    }

    /**
     * Mirror of addCellBottomBorder: zeroes the label cell's bottom, left and right widths and the
     * value cell's bottom and right before adding the pair.
     */
    private void addCellTopBorder(PdfPTable table, PdfPCell cell, PdfPCell cell2, String label, String value) {
        cell.setBorderWidthBottom(0);
        cell.setBorderWidthLeft(0);
        cell.setBorderWidthRight(0);

        Phrase phrase = new Phrase();
        Phrase lebphrase = new Phrase();

        lebphrase.add(getPhraseFromText(label, PrintConstant.COLUMN_FONT));
        phrase.add(getPhraseFromText(value, PrintConstant.VALUE_FONT));

        cell.setPhrase(lebphrase);
        table.addCell(cell);
        cell2.setBorderWidthBottom(0);
        cell2.setBorderWidthRight(0);
        cell2.setPhrase(phrase);
        table.addCell(cell2);
    }
}
