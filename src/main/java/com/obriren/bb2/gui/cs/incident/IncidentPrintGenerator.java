/*
 * Builds a PDF print-out of one customer service incident with iText as four stacked blocks: a row
 * of incident number, dates, priority and status; a customer and part grid; the detail
 * description; and a table of incident items. The incident comes from the print setting pane's
 * data, read once in the constructor, and every block reads that same vo field. addItemTable adds
 * the blocks in page order. Each block builds a PdfPTable whose cells fill rows left to right, so
 * the order of addCell calls decides which column a value lands in. addCellRandom and addTwoCell
 * are the shared cell helpers.
 */
package com.obriren.bb2.gui.cs.incident;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.CustomerServiceIncidentItemVO;
import com.obriren.bb2.common.CustomerServiceIncidentVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.StatusTextField;

import java.util.Iterator;
import java.util.Set;

public class IncidentPrintGenerator extends TemplateGenerator {
    /**
     * Incident being printed; set once by the constructor and read by all four block builders, so
     * it must be non-null before addItemTable runs.
     */
    CustomerServiceIncidentVO vo;

    /**
     * settingPane.getData() holds what IncidentPrintSettingPane.checkInputAndGetData looked up
     * from the typed incident number, so that lookup must have run first for the cast to succeed.
     * The printed incident is the one found from the pane's text field, which can differ from the
     * one shown in the detail window.
     */
    protected IncidentPrintGenerator(IncidentPrintSettingPane settingPane) {
        vo = (CustomerServiceIncidentVO) settingPane.getData();
    }

    /**
     * Adds the blocks top to bottom: incident header, customer info, detail description, then
     * items; reordering these calls reorders the page, and any exception from a block propagates
     * to the caller.
     */
    protected void addItemTable(Document document) throws Exception {
        addFirstTable(document);
        addSecondTable(document);
        addThirdTable(document);
        addFourthTable(document);
    }

    /**
     * Prints a centered title, then a six-column item table: one header row from addCellRandom,
     * followed by one row of six cells per item in the set's iteration order. An empty item set
     * yields a table with only the header row.
     */
    private void addFourthTable(Document document) throws DocumentException {

        //the header of this table
        Paragraph title = new Paragraph();
        title.add(getPhraseFromText(CustomerServiceUtil
                .getString("IncidentPrintGenerator.IncidentItems"),
                PrintConstant.TITLE_FONT_12));
        title.setAlignment(Element.ALIGN_CENTER);
        title.setSpacingAfter(10);
        document.add(title);

        PdfPTable totalTable = new PdfPTable(6);
        totalTable.setHorizontalAlignment(Element.ALIGN_LEFT);
        totalTable.setWidthPercentage(100);
        // Six captions in a six-column table make exactly one header row; the caption count has to
        // stay equal to the column count or the captions would run into the first item row.
        addCellRandom(totalTable, new String[] {
                CustomerServiceUtil.getString("IncidentPrintGenerator.Item"),
                CustomerServiceUtil.getString("IncidentPrintGenerator.Question"),
                CustomerServiceUtil.getString("IncidentPrintGenerator.Analysis"),
                CustomerServiceUtil.getString("IncidentPrintGenerator.Results"),
                CustomerServiceUtil.getString("IncidentPrintGenerator.Description"),
                CustomerServiceUtil.getString("IncidentPrintGenerator.Status") });

        Set set = vo.getIncidentItems();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            CustomerServiceIncidentItemVO item = (CustomerServiceIncidentItemVO) it
                    .next();

            // One cell object is set up and added six times per row, once per column, each time
            // with a new phrase; the order of the six blocks must match the header captions Item,
            // Question, Analysis, Results, Description, Status.
            PdfPCell cell = new PdfPCell();
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            // getIi() is printed through toString, so it must not be null; the other columns pass
            // item strings straight to getPhraseFromText.
            cell.setPhrase(getPhraseFromText(item.getIi().toString(),
                    PrintConstant.VALUE_FONT_8));
            totalTable.addCell(cell);

            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPhrase(getPhraseFromText(item.getQuestion(),
                    PrintConstant.VALUE_FONT_8));
            totalTable.addCell(cell);

            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPhrase(getPhraseFromText(item.getAnalysis(),
                    PrintConstant.VALUE_FONT_8));
            totalTable.addCell(cell);

            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPhrase(getPhraseFromText(item.getResults(),
                    PrintConstant.VALUE_FONT_8));
            totalTable.addCell(cell);

            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPhrase(getPhraseFromText(item.getDescription(),
                    PrintConstant.VALUE_FONT_8));
            totalTable.addCell(cell);

            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            // Item status is printed as stored, whereas the header block passes the incident
            // status through StatusTextField.getShowingText.
            cell.setPhrase(getPhraseFromText(item.getStatus(),
                    PrintConstant.VALUE_FONT_8));
            totalTable.addCell(cell);
        }

        // Relative widths summing to 46: Item and Status each get 3/46, about 6.5% of the page
        // width, and the four text columns 10/46, about 21.7% each.
        totalTable.setWidths(new int[] { 3, 10, 10, 10, 10, 3 });
        document.add(totalTable);
    }

    /**
     * Adds each text as a center-aligned cell in TITLE_FONT_8, one cell per array entry, so a
     * table with as many columns as texts gets exactly one full row. An empty array adds nothing.
     */
    public void addCellRandom(PdfPTable table, String[] texts) {
        PdfPCell cell = new PdfPCell();
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        for (int i = 0; i < texts.length; i++) {
            cell.setPhrase(getPhraseFromText(texts[i],
                    PrintConstant.TITLE_FONT_8));
            table.addCell(cell);
        }
    }

    /**
     * Prints a centered title and a single full-width cell with the detail description trimmed of
     * surrounding whitespace, left-aligned and in the title font rather than the value font.
     */
    private void addThirdTable(Document document) throws DocumentException {

        //the header of this table
        Paragraph title = new Paragraph();
        title.add(getPhraseFromText(CustomerServiceUtil
                .getString("IncidentPrintGenerator.DetailDescription"),
                PrintConstant.TITLE_FONT_12));
        title.setAlignment(Element.ALIGN_CENTER);
        title.setSpacingAfter(10);
        document.add(title);

        PdfPTable totalTable = new PdfPTable(1);
        totalTable.setHorizontalAlignment(Element.ALIGN_LEFT);
        totalTable.setWidthPercentage(100);

        PdfPCell cell = new PdfPCell();

        cell.setPhrase(getPhraseFromText(vo.getDetailDescription().trim(),
                PrintConstant.TITLE_FONT_8));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        totalTable.addCell(cell);

        // Spacing after the table separates it from the item title that follows.
        totalTable.setSpacingAfter(10);
        document.add(totalTable);
    }

    /**
     * Prints a centered title and a four-column caption/value grid. Each addTwoCell call fills two
     * columns, so two calls make one row: the left pair holds customer-side fields, the right pair
     * part and original-order fields. The 14 calls give 28 cells, seven full rows; the short
     * description then fills the eighth row as one caption cell plus a value cell spanning the
     * remaining three columns.
     */
    private void addSecondTable(Document document) throws DocumentException {

        //the header of this table
        Paragraph title = new Paragraph();
        title.add(getPhraseFromText(CustomerServiceUtil
                .getString("IncidentPrintGenerator.CustomerInfo"),
                PrintConstant.TITLE_FONT_12));
        title.setAlignment(Element.ALIGN_CENTER);
        title.setSpacingAfter(10);
        document.add(title);

        PdfPTable totalTable = new PdfPTable(4);
        totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
        totalTable.setWidthPercentage(100);

        this.addTwoCell(totalTable, CustomerServiceUtil
                .getString("IncidentPrintGenerator.CustomerID"), vo
                .getCustomerId());
        this.addTwoCell(totalTable, CustomerServiceUtil
                .getString("IncidentUICustomerPane.PartNumber"), vo
                .getPartNumber());

        this.addTwoCell(totalTable, CustomerServiceUtil
                .getString("IncidentPrintGenerator.LocationID"), vo
                .getLocation());
        // The part is rebuilt from the incident's number, type and origin so PartActionManager can
        // look up its description, in the client language code from ClientContext.
        BB2Part part = new BB2Part(vo.getPartNumber(), vo.getPartType(), vo
                .getPartFrom());
        this.addTwoCell(totalTable, CustomerServiceUtil
                .getString("IncidentUICustomerPane.PartDescription"),
                PartActionManager.getPartDescription(part, ClientContext
                        .getLanguageCode()));

        this.addTwoCell(totalTable, CustomerServiceUtil
                .getString("IncidentPrintGenerator.ReportBy"), vo
                .getReportBy());
        this.addTwoCell(totalTable, CustomerServiceUtil
                .getString("IncidentPrintGenerator.Rev"), vo.getRevision());

        this.addTwoCell(totalTable, CustomerServiceUtil
                .getString("IncidentPrintGenerator.CustomerEmail"), vo
                .getCustomerEmail());
        this.addTwoCell(totalTable, CustomerServiceUtil
                .getString("IncidentPrintGenerator.OriginalInvoice"), vo
                .getOriginalInvoice());

        // Empty caption/value pairs keep the left half blank in these rows so the original sales
        // order, work order and serial number stay in the right-hand columns; removing one would
        // shift every later field by two columns.
        this.addTwoCell(totalTable, "", "");
        this.addTwoCell(totalTable, CustomerServiceUtil
                .getString("IncidentUICustomerPane.OriginalSO"), vo
                .getOriginalSalesOrderNumber());
        this.addTwoCell(totalTable, "", "");
        this.addTwoCell(totalTable, CustomerServiceUtil
                .getString("IncidentUICustomerPane.OriginalWO"), vo
                .getOriginalWorkOrderNumber());
        this.addTwoCell(totalTable, "", "");
        this.addTwoCell(totalTable, CustomerServiceUtil
                .getString("IncidentPrintGenerator.OriginalSerial"), vo
                .getSerialNumber());

        PdfPCell cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(CustomerServiceUtil
                .getString("IncidentPrintGenerator.ShortDescription"),
                PrintConstant.TITLE_FONT_8));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        totalTable.addCell(cell);

        // A fresh cell so the colspan set next applies only to the value: caption (1) plus value
        // (3) fill all four columns of the last row.
        cell = new PdfPCell();
        cell.setColspan(3);
        cell.setPhrase(getPhraseFromText(vo.getDescription(),
                PrintConstant.VALUE_FONT_8));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        totalTable.addCell(cell);

        // Relative widths 5, 10, 5, 10 out of 30 give each caption column 1/6 of the width and
        // each value column 1/3.
        totalTable.setWidths(new int[] { 5, 10, 5, 10 });
        totalTable.setSpacingAfter(10);
        document.add(totalTable);
    }

    /**
     * Appends a caption cell (title font, right-aligned) and a value cell (value font,
     * left-aligned) with one cell object; alignment is reset before the second add so the value is
     * left-aligned. Every call adds exactly two cells, which keeps the four-column grid in
     * addSecondTable aligned.
     */
    public void addTwoCell(PdfPTable table, String caption, String value) {
        PdfPCell cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(caption, PrintConstant.TITLE_FONT_8));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.addCell(cell);

        cell.setPhrase(getPhraseFromText(value, PrintConstant.VALUE_FONT_8));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(cell);
    }

    /**
     * the first block for the page
     * 
     * @param document
     * @throws DocumentException
     */
    private void addFirstTable(Document document) throws DocumentException {
        // Six columns: the six caption cells form the first row and the six values the second, so
        // each value sits under its caption only while both lists keep the same order and length.
        // The one cell keeps its center alignment for all twelve adds.
        PdfPTable totalTable = new PdfPTable(6);
        totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
        totalTable.setWidthPercentage(100);

        PdfPCell cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(CustomerServiceUtil
                .getString("IncidentPrintGenerator.Incident"),
                PrintConstant.TITLE_FONT_8));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        totalTable.addCell(cell);
        cell.setPhrase(getPhraseFromText(CustomerServiceUtil
                .getString("IncidentPrintGenerator.OpenDate"),
                PrintConstant.TITLE_FONT_8));
        totalTable.addCell(cell);
        cell.setPhrase(getPhraseFromText(CustomerServiceUtil
                .getString("IncidentPrintGenerator.DueDate"),
                PrintConstant.TITLE_FONT_8));
        totalTable.addCell(cell);
        cell.setPhrase(getPhraseFromText(CustomerServiceUtil
                .getString("IncidentPrintGenerator.CloseDate"),
                PrintConstant.TITLE_FONT_8));
        totalTable.addCell(cell);
        cell.setPhrase(getPhraseFromText(CustomerServiceUtil
                .getString("IncidentPrintGenerator.Priority"),
                PrintConstant.TITLE_FONT_8));
        totalTable.addCell(cell);
        cell.setPhrase(getPhraseFromText(CustomerServiceUtil
                .getString("IncidentPrintGenerator.Status"),
                PrintConstant.TITLE_FONT_8));
        totalTable.addCell(cell);

        //under each header name, attach the real field 
        cell.setPhrase(getPhraseFromText(vo.getIncidentNumber(),
                PrintConstant.VALUE_FONT_8));
        totalTable.addCell(cell);
        // Dates are formatted with ClientUtil.getDateLocalString, as IncidentUI.setVO does for the
        // on-screen fields.
        cell.setPhrase(getPhraseFromText(ClientUtil.getDateLocalString(vo
                .getOpenDate()), PrintConstant.VALUE_FONT_8));
        totalTable.addCell(cell);
        cell.setPhrase(getPhraseFromText(ClientUtil.getDateLocalString(vo
                .getDueDate()), PrintConstant.VALUE_FONT_8));
        totalTable.addCell(cell);
        cell.setPhrase(getPhraseFromText(ClientUtil.getDateLocalString(vo
                .getClosedDate()), PrintConstant.VALUE_FONT_8));
        totalTable.addCell(cell);
        cell.setPhrase(getPhraseFromText(StatusTextField.getShowingText(vo
                .getPriority()), PrintConstant.VALUE_FONT_8));
        totalTable.addCell(cell);
        cell.setPhrase(getPhraseFromText(StatusTextField.getShowingText(vo
                .getStatus()), PrintConstant.VALUE_FONT_8));
        totalTable.addCell(cell);

        totalTable.setSpacingAfter(10);
        document.add(totalTable);
    }
}
