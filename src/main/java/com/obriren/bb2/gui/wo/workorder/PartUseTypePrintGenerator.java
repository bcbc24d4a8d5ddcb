/*
 * Renders one part-use-type record in two print formats: a PDF page and a spreadsheet sheet. The
 * PDF path adds the base class's head table, then a centred, underlined title made of the use-type
 * label and value, then a four-column table of label/value cells. The XLS path writes a bold
 * heading merged across five columns and skips one row. It then lays out the same four label/value
 * pairs, two pairs per row. Both paths read only the VO given to the constructor, so that VO must
 * be non-null before either runs.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.PartUseTypeVO;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class PartUseTypePrintGenerator extends TemplateGenerator {
    private PartUseTypePrintSettingPane parent = null;
    private PartUseTypeVO vo = null;

    public PartUseTypePrintGenerator(PartUseTypePrintSettingPane pane, PartUseTypeVO thisVo) {
        parent = pane;
        vo = thisVo;
    }

    /**
     * The head table is added to the document first. The title paragraph is added next and the
     * general table last, even though the table is built before the title.
     */
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        addHeadTable(writer, document);
        // Four columns take the four cells added below in a single row, each built by
        // getParagraphCell from a label and a value.
        PdfPTable generalTable = new PdfPTable(4);
        generalTable.setWidthPercentage(100);
        generalTable.addCell(getParagraphCell(WorkOrderUtil.getString("PartUseTypeAddPane.PartUseType"), vo.getUseType()));
        generalTable.addCell(getParagraphCell(EngineeringUtil.getString("AddPartUI.PartNumber"), vo.getPartNumber()));
        generalTable.addCell(getParagraphCell(EngineeringUtil.getString("AddPartUI.PartType"), vo.getPartType()));
        generalTable.addCell(getParagraphCell(QualityUtil.getString("NcrAddPane.PartFrom"), vo.getPartFrom()));
        Paragraph head = new Paragraph();
        head.setAlignment(Paragraph.ALIGN_CENTER);
        // The title concatenates the label and the value with no separator. For a label "Use
        // Type:" and a value "SPARE", the title reads "Use Type:SPARE".
        head.add(getPhraseFromTextUnderline(WorkOrderUtil.getString("PartUseTypeAddPane.PartUseType") + vo.getUseType(), PrintConstant.TITLE_FONT));
        head.setSpacingAfter(8);
        generalTable.setSpacingAfter(10);
        document.add(head);
        document.add(generalTable);
    }

    /**
     * The sheet is named after the use type and inserted at index 0, so it becomes the workbook's
     * first sheet.
     */
    public void addXLSData(WritableWorkbook wb) throws Exception {
        WritableSheet sheet = wb.createSheet(vo.getUseType(), 0);
        int row = 0;
        Label label = new Label(0, row, WorkOrderUtil.getString("WorkOrderHomePage.PartUseType"),
                getFontBold12());
        sheet.addCell(label);
        // The heading in cell (0,0) is merged across columns 0 to 4 of row 0.
        sheet.mergeCells(0, row, 4, row);

        // Row jumps from 0 to 2, leaving row 1 empty between the heading and the data.
        row++;row++;
        int col = 0;
        label = new Label(col++, row, WorkOrderUtil.getString("PartUseTypeAddPane.PartUseType"));
        sheet.addCell(label);
        label = new Label(col++, row, vo.getUseType());
        sheet.addCell(label);

        label = new Label(col++, row, EngineeringUtil.getString("AddPartUI.PartNumber"));
        sheet.addCell(label);
        label = new Label(col++, row, vo.getPartNumber());
        sheet.addCell(label);

        // col restarts at 0 for the second data row. Row 2 holds use type and part number in
        // columns 0 to 3, and row 3 holds part type and part source in the same columns.
        row++;col = 0;
        label = new Label(col++, row, EngineeringUtil.getString("AddPartUI.PartType"));
        sheet.addCell(label);
        label = new Label(col++, row, vo.getPartType());
        sheet.addCell(label);
        label = new Label(col++, row, QualityUtil.getString("NcrAddPane.PartFrom"));
        sheet.addCell(label);
        label = new Label(col++, row, vo.getPartFrom());
        sheet.addCell(label);
    }

    /**
     * Returns a fixed top margin of 90 for this layout.
     */
    public int getMarinTop() {
        return 90;
    }
}
