/*
 * Writes one task's fields into an iText PDF document as the task-specific part of
 * TemplateGenerator. addItemTable adds a three-column grid of the name and scheduling fields, and
 * addDescription adds the description and the comments as labelled paragraphs. Both methods read
 * the task given to the constructor.
 */
package com.obriren.bb2.gui.company;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.TaskVO;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

/**
 * The <code>TemplateGenerator</code> for tasks.
 * 
 * @see TemplateGenerator
 */
public class TaskConcretGenerator extends TemplateGenerator {
    /**
     * Task whose values fill the printout; set once in the constructor and read by both add
     * methods.
     */
    private TaskVO vo;
    
    /**
     * Construct a <code>TaskConcretGenerator</code> with the given <code>TaskVO</code>.
     * 
     * @param vo TaskVO for this generator
     */
    TaskConcretGenerator(TaskVO vo) {
        this.vo = vo; 
    }

    protected void addItemTable(Document document) throws Exception {
        // Six cells in three columns give two full rows: name, date and month on the first, then
        // day, hours and minutes on the second.
        PdfPTable itemTable = new PdfPTable(3);
        itemTable.setWidthPercentage(100);

        itemTable.addCell(getParagraphCell(CompanySettingsUtil.getString("TaskConcretGenerator.Name"), vo.getName()));
        itemTable.addCell(getParagraphCell(CompanySettingsUtil.getString("TaskConcretGenerator.Date"), vo.getTdate()));
        itemTable.addCell(getParagraphCell(CompanySettingsUtil.getString("TaskConcretGenerator.Month"), vo.getTmonth()));
        itemTable.addCell(getParagraphCell(CompanySettingsUtil.getString("TaskConcretGenerator.Day"), vo.getTday()));
        itemTable.addCell(getParagraphCell(CompanySettingsUtil.getString("TaskConcretGenerator.Hrs"), vo.getThrs()));
        itemTable.addCell(getParagraphCell(CompanySettingsUtil.getString("TaskConcretGenerator.Min"), vo.getTmin()));

        // Leaves 10 points of space after the grid before whatever the document adds next.
        itemTable.setSpacingAfter(10);
        document.add(itemTable);
    }
    
    /**
     * Add the description and the comments as <code>Paragraph</code>s to the given <code>Document</code>. 
     * 
     * @param document The <code>Document</code> for this generator
     */
    protected void addDescription(Document document) throws Exception
    {
        Paragraph flushLeftParagraph = new Paragraph();
        
        // Each paragraph places a label in the column font directly before its value in the value
        // font.
        flushLeftParagraph.add(getPhraseFromText(CompanySettingsUtil.getString("TaskConcretGenerator.Description"), PrintConstant.COLUMN_FONT));
        flushLeftParagraph.add(getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT));

        document.add(flushLeftParagraph);
        
        // A new Paragraph makes the comments start on their own line instead of continuing the
        // description.
        flushLeftParagraph = new Paragraph();
        
        flushLeftParagraph.add(getPhraseFromText(CompanySettingsUtil.getString("TaskConcretGenerator.Comments"), PrintConstant.COLUMN_FONT));
        flushLeftParagraph.add(getPhraseFromText(vo.getComments(), PrintConstant.VALUE_FONT));

        document.add(flushLeftParagraph);
    }
    
}
