/*
 * Renders a preventive action request as a PDF by filling the section hooks of the
 * TemplateGenerator base with iText content. The constructor takes the request value object from
 * the print settings pane once, and every table method reads its fields from that stored object.
 * The heading text is the exception: it reads the PAR number from the pane's text field.
 * addCustomInfo fixes the page order: the inherited head, address and incoterm sections come
 * first. Then come the title, the information table, and the condition, proposed action and
 * close-out sections, with the inherited description last. Each step appends straight to the open
 * Document, so call order is print order.
 */
package com.obriren.bb2.gui.quality.par;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.PreventiveActionRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.quality.QualityUtil;

public class ParPrintGenerator extends TemplateGenerator
{
    /**
     * Settings pane that supplies both the request data and the PAR number heading text; it must
     * not be null, because the constructor calls getData on it.
     */
    private PARPrintSettingPane parent = null;
    PreventiveActionRequestVO vo = null;
    
    public ParPrintGenerator(PARPrintSettingPane parent)
    {
        this.parent = parent;
        // The pane's data must be a PreventiveActionRequestVO or this cast throws
        // ClassCastException; if the pane later returns a different object, this generator keeps
        // the one taken here.
        vo = (PreventiveActionRequestVO)parent.getData();
    }

    @Override
    protected String getHeadTableTitle()
    {
        // Built from the localized PAR label, a space and whatever the pane's PAR number field
        // holds at print time, not from the number stored in vo.
        return QualityUtil.getString("ParPrintGenerator.PAR") + " " + parent.txtPARNO.getText();
    }
    
    protected void addMainTitle(Document document) throws Exception
    {
        Paragraph mainDetailTitle = new Paragraph();
        mainDetailTitle.setAlignment(Paragraph.ALIGN_CENTER);
        // This is the PrintConstant.TITLE_FONT object itself, not a copy, so the 18 pt size set
        // here stays on it for later users; each section method below resets it to 14 pt before
        // use.
        Font title = PrintConstant.TITLE_FONT;
        title.setSize(18f);
        
        mainDetailTitle.add(getPhraseFromText(QualityUtil.getString("ParPrintGenerator.PreventiveActionRequest"), title));
        mainDetailTitle.add("\n");
        
        // A separate copy of the title font, so shrinking it to 12 pt for the PAR number line
        // leaves the 18 pt title size alone.
        Font lightTitleFont = new Font(title);
        lightTitleFont.setSize(12f);
        
        mainDetailTitle.add(getPhraseFromText(this.getHeadTableTitle(), lightTitleFont));
        mainDetailTitle.setSpacingAfter(7f);
        
        document.add(mainDetailTitle);
    }
    
    protected void addInfomationTable(Document document) throws Exception
    {
        // Four columns hold two label/value pairs per row; the relative widths 10, 20, 10, 20 sum
        // to 60, so each label column gets 10/60 = one sixth of the page width and each value
        // column gets 20/60 = one third.
        PdfPTable itemTable = new PdfPTable(4);
        itemTable.setWidthPercentage(100f);
        itemTable.setWidths(new int[]
                { 10, 20, 10, 20 });
                
        // One right-aligned cell object serves as the template for every label, and only its
        // phrase is replaced before each add; value cells are new PdfPCell objects with default
        // alignment.
        PdfPCell cell = new PdfPCell();
        cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("ParDetailPrintUI.par"), PrintConstant.COLUMN_FONT));
        itemTable.addCell(cell);
        // Cells fill left to right, so the eight pairs make four rows: PAR and status, part and
        // entered by, description and entered date, then department id and due date.
        itemTable.addCell(new PdfPCell(getPhraseFromText(vo.getParNumber(), PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("ParDetailPrintUI.status"), PrintConstant.COLUMN_FONT));
        itemTable.addCell(cell);
        itemTable.addCell(new PdfPCell(getPhraseFromText(vo.getStatus(), PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("ParDetailPrintUI.part"), PrintConstant.COLUMN_FONT));
        itemTable.addCell(cell);
        itemTable.addCell(new PdfPCell(getPhraseFromText(vo.getPartNumber(), PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("ParDetailPrintUI.enteredBy"), PrintConstant.COLUMN_FONT));
        itemTable.addCell(cell);
        itemTable.addCell(new PdfPCell(getPhraseFromText(vo.getEnteredBy(), PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("ParDetailPrintUI.description"), PrintConstant.COLUMN_FONT));
        itemTable.addCell(cell);
        itemTable.addCell(new PdfPCell(getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("ParDetailPrintUI.enteredDate"), PrintConstant.COLUMN_FONT));
        itemTable.addCell(cell);
        // Dates become display text through ClientUtil.getDateLocalString, the same conversion
        // ParUI uses for its date fields.
        itemTable.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getDateLocalString(vo.getDateEntered()), PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("ParDetailPrintUI.id"), PrintConstant.COLUMN_FONT));
        itemTable.addCell(cell);
        itemTable.addCell(new PdfPCell(getPhraseFromText(vo.getDepartmentId(), PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("ParDetailPrintUI.dueDate"), PrintConstant.COLUMN_FONT));
        itemTable.addCell(cell);
        itemTable.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getDateLocalString(vo.getDueDate()), PrintConstant.VALUE_FONT)));        
        
        itemTable.setSpacingAfter(7);
        
        document.add(itemTable);   
    }
    
    protected void addConditionTable(Document document) throws Exception
    {
        Paragraph mainDetailTitle = new Paragraph();
        mainDetailTitle.setAlignment(Paragraph.ALIGN_CENTER);
        // Resets the shared title font, which addMainTitle left at 18 pt, to 14 pt for this
        // section heading.
        Font title = PrintConstant.TITLE_FONT;
        title.setSize(14f);
        
        mainDetailTitle.add(getPhraseFromText(QualityUtil.getString("ParPrintGenerator.Condition"), title));
        mainDetailTitle.add("\n");
        mainDetailTitle.setSpacingAfter(5);
        document.add(mainDetailTitle);
        
        PdfPTable itemTable = new PdfPTable(4);
        itemTable.setWidthPercentage(100f);
        itemTable.setWidths(new int[]
                { 10, 20, 10, 20 });
        
        PdfPCell cell = new PdfPCell();
        cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("ParDetailPrintUI.notedBy"), PrintConstant.COLUMN_FONT));
        itemTable.addCell(cell);
        itemTable.addCell(new PdfPCell(getPhraseFromText(vo.getNotedBy(), PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("ParDetailPrintUI.acknowledgedBy"), PrintConstant.COLUMN_FONT));
        itemTable.addCell(cell);
        itemTable.addCell(new PdfPCell(getPhraseFromText(vo.getAcknowledgedBy(), PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("ParDetailPrintUI.condition"), PrintConstant.COLUMN_FONT));
        itemTable.addCell(cell);
        
        // The template cell is refilled, left-aligned and given a span of three only after the
        // label has been added; the label and the value then fill all four columns (1 + 3 = 4),
        // completing the last row.
        cell.setPhrase(getPhraseFromText(vo.getConditionDescription(), PrintConstant.VALUE_FONT));
        cell.setHorizontalAlignment(Cell.ALIGN_LEFT);
        cell.setColspan(3);
        itemTable.addCell(cell);      
        
        itemTable.setSpacingAfter(7);
        document.add(itemTable); 
    }
    
    protected void addProposedActionTable(Document document) throws Exception
    {
        Paragraph mainDetailTitle = new Paragraph();
        mainDetailTitle.setAlignment(Paragraph.ALIGN_CENTER);
        Font title = PrintConstant.TITLE_FONT;
        title.setSize(14f);
        
        // The heading and the row label further down use the same resource key, so both print the
        // same text.
        mainDetailTitle.add(getPhraseFromText(QualityUtil.getString("ParDetailPrintUI.proposedAction"), title));
        mainDetailTitle.add("\n");
        mainDetailTitle.setSpacingAfter(5);
        document.add(mainDetailTitle);
        
        PdfPTable itemTable = new PdfPTable(4);
        itemTable.setWidthPercentage(100f);
        itemTable.setWidths(new int[]
                { 10, 20, 10, 20 });
                
        PdfPCell cell = new PdfPCell();
        cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("ParDetailPrintUI.proposedBy"), PrintConstant.COLUMN_FONT));
        itemTable.addCell(cell);
        itemTable.addCell(new PdfPCell(getPhraseFromText(vo.getProposedBy(), PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("ParDetailPrintUI.approvedBy"), PrintConstant.COLUMN_FONT));
        itemTable.addCell(cell);
        itemTable.addCell(new PdfPCell(getPhraseFromText(vo.getApprovedBy(), PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("ParDetailPrintUI.proposedAction"), PrintConstant.COLUMN_FONT));
        itemTable.addCell(cell);
        
        cell.setPhrase(getPhraseFromText(vo.getProposedAction(), PrintConstant.VALUE_FONT));
        cell.setHorizontalAlignment(Cell.ALIGN_LEFT);
        cell.setColspan(3);
        itemTable.addCell(cell);       
        
        itemTable.setSpacingAfter(7);
        
        document.add(itemTable);   
    }
    
    /**
     * The close-out section prints the approver and the date on one row, then the comments across
     * a full row; it does not print the private notes that ParUICloseOutPane displays.
     */
    protected void addCloseOutTable(Document document) throws Exception
    {
        Paragraph mainDetailTitle = new Paragraph();
        mainDetailTitle.setAlignment(Paragraph.ALIGN_CENTER);
        Font title = PrintConstant.TITLE_FONT;
        title.setSize(14f);
        
        mainDetailTitle.add(getPhraseFromText(QualityUtil.getString("ParDetailPrintUI.CloseOut"), title));
        mainDetailTitle.add("\n");
        mainDetailTitle.setSpacingAfter(5);
        document.add(mainDetailTitle);
        
        PdfPTable itemTable = new PdfPTable(4);
        itemTable.setWidthPercentage(100f);
        itemTable.setWidths(new int[]
                { 10, 20, 10, 20 });
                
        PdfPCell cell = new PdfPCell();
        cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("ParDetailPrintUI.closeOutBy"), PrintConstant.COLUMN_FONT));
        itemTable.addCell(cell);
        itemTable.addCell(new PdfPCell(getPhraseFromText(vo.getClosedOutApproval(), PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("ParDetailPrintUI.closeOutDate"), PrintConstant.COLUMN_FONT));
        itemTable.addCell(cell);
        itemTable.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getDateLocalString(vo.getClosedOutDate()), PrintConstant.VALUE_FONT)));
        
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("ParDetailPrintUI.comments"), PrintConstant.COLUMN_FONT));
        itemTable.addCell(cell);
        
        cell.setPhrase(getPhraseFromText(vo.getClosedOutComments(), PrintConstant.VALUE_FONT));
        cell.setHorizontalAlignment(Cell.ALIGN_LEFT);
        cell.setColspan(3);
        itemTable.addCell(cell);      
        
        itemTable.setSpacingAfter(7);
        
        document.add(itemTable);   
    }

    /**
     * Empty override, so no item list is printed; addCustomInfo does not call it either.
     */
    @Override
    protected void addItemTable(Document document) throws Exception
    {
    }
     
    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception
    {
        // Only the head table needs the PdfWriter; the other inherited and local steps write to
        // the document alone, in this top-to-bottom order.
        addHeadTable(writer, document);
        addAddressTable(document);
        addIncotermInfo(document);
        addMainTitle(document);
        addInfomationTable(document);
        addConditionTable(document);
        addProposedActionTable(document);
        addCloseOutTable(document);
        addDescription(document);
    }

}
