/*
 * Builds the PDF for an account category report on top of the shared template. addCustomInfo first
 * writes a title and a borderless header grid, then copies the parent screen's table into a
 * bordered PDF table at 90 percent of the available width. The report type, taken from the
 * category value, picks the header layout and, through shouldRotate, whether the page is rotated.
 * The company name comes from settings fetched once in the constructor, and the header date comes
 * from the value's month. The template reads the fixed margins and the plain page event.
 */
package com.obriren.bb2.gui.acc.gl.category;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.AccountsChartAdvanceCategoryVO;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.YearMonthManager;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.manage.ManagementUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import jxl.write.WritableWorkbook;

/**
 * A template for generating account category reports
 *
 */
public class AccountCategoryReportGenerator extends TemplateGenerator {

    /**
     * Report type code. "BS" lays out a single balance sheet header; "PL" and every other code lay
     * out the two-part tax payable and profit and loss header. It stays "BS" when no value is
     * given.
     */
    String type = "BS";
    /**
     * Screen whose table is copied into the PDF body and whose column count picks the body widths.
     */
    AccountCategoryReportAdvanceUI parent = null;
    /**
     * Category value supplying the type and the month shown in the header.
     */
    AccountsChartAdvanceCategoryVO vo = null;
    /**
     * Company settings, read once when the generator is built; stays null if the server call
     * fails.
     */
    CompanyVO co = null;

    /**
     * Leaves vo null and type at its "BS" default.
     */
    public AccountCategoryReportGenerator(AccountCategoryReportAdvanceUI up) {
        this(up, null);

    }

    public AccountCategoryReportGenerator(AccountCategoryReportAdvanceUI up, AccountsChartAdvanceCategoryVO value) {
        parent = up;
        vo = value;
        if (vo != null) {
            type = vo.getType();
        }
        // A failed settings call is shown to the user against the parent screen, and construction
        // still completes.
        try {
            co = CompanySettingServerActionManager.getInstance().getCompanySettings();
        } catch (ServerActionException e) {
            ClientUtil.showException(up, e);
        }
    }

    /**
     * Writes the header for the current type, then the table body; the header reads the company
     * name from co and the month from vo, so both must be set before a PDF is generated.
     */
    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        String title = "";
        if (type.equalsIgnoreCase("BS")) // Balance Sheet
        {
            title = ManagementUtil.getString("BalanceSheetByCategoryUI.Title");
            Paragraph p = new Paragraph();
            p.setAlignment(Paragraph.ALIGN_CENTER);
            Phrase phrase = getPhraseFromText(title, PrintConstant.TITLE_FONT_12);
            p.add(phrase);
            document.add(p);
            p.setSpacingAfter(10);

            // Three columns filled row by row. Two empty borderless cells plus the right-aligned
            // first header text make row one; the company name (left), month-end date (center) and
            // unit (right) make row two.
            PdfPTable ptable = new PdfPTable(3);           
            ptable.setWidthPercentage(90);
            //invisible placehold cell for left column
            for (int i = 0; i < 2; i++) {
                PdfPCell cell = new PdfPCell();
                cell.setBorder(PdfPCell.NO_BORDER);
                ptable.addCell(cell);
            }
            phrase = getPhraseFromText(AccountingUtil.getString("AccountCategoryReportGenerator.BalanceSheetHeader1"), PrintConstant.VALUE_FONT_6);

            PdfPCell cell = new PdfPCell(phrase);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell.setBorder(PdfPCell.NO_BORDER);
            ptable.addCell(cell);

            cell = new PdfPCell();
            phrase = getPhraseFromText(AccountingUtil.getString("AccountCategoryReportGenerator.Company") + co.getCompanyName(), PrintConstant.VALUE_FONT_6);
            cell.setPhrase(phrase);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            cell.setBorder(PdfPCell.NO_BORDER);

            ptable.addCell(cell);
            cell = new PdfPCell();
            // The date is the last day of the value's month, formatted without the day.
            phrase = getPhraseFromText(ClientUtil.getChineseFormatDateStringWithoutDay(YearMonthManager.getMonthEndDate(vo.getMonthYear())), PrintConstant.VALUE_FONT_6);
            cell.setPhrase(phrase);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setBorder(PdfPCell.NO_BORDER);
            ptable.addCell(cell);
            cell = new PdfPCell();
            phrase = getPhraseFromText(AccountingUtil.getString("AccountCategoryReportGenerator.Unit"), PrintConstant.VALUE_FONT_6);
            cell.setPhrase(phrase);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell.setBorder(PdfPCell.NO_BORDER);
            ptable.addCell(cell);

            document.add(ptable);
            ptable.setSpacingAfter(0);
        }  else if (type.equalsIgnoreCase("PL")){
            PdfPTable titleTable = new PdfPTable(2);
            titleTable.setWidthPercentage(90);
            PdfPCell cell = new PdfPCell(getPhraseFromText(ManagementUtil.getString("BalanceSheetByCategoryUI.TaxPayable"), PrintConstant.TITLE_FONT_12));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setBorder(PdfPCell.NO_BORDER);
            titleTable.addCell(cell);
            cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("BalanceSheetByCategoryUI.ProfitLoss"), PrintConstant.TITLE_FONT_12));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setBorder(PdfPCell.NO_BORDER);
            titleTable.addCell(cell);
            
            document.add(titleTable);

            // Twelve cells fill two rows of six. Row one is two blanks, the tax payable header,
            // two blanks and the income statement header. Row two is company, date and unit for
            // the left half, then a blank in the company's place and the date and unit again for
            // the right half.
            PdfPTable ptable = new PdfPTable(6);
            ptable.setWidthPercentage(90);
            //invisible placehold cell for left column
            for (int i = 0; i < 2; i++) {
                cell = new PdfPCell();
                cell.setBorder(PdfPCell.NO_BORDER);
                ptable.addCell(cell);
            }
            addTableCell(ptable, AccountingUtil.getString("AccountCategoryReportGenerator.TaxPayableHeader1"),PdfPCell.ALIGN_RIGHT,PdfPCell.NO_BORDER);
            for (int i = 0; i < 2; i++) {
                cell = new PdfPCell();
                cell.setBorder(PdfPCell.NO_BORDER);
                ptable.addCell(cell);
            }
            addTableCell(ptable, AccountingUtil.getString("AccountCategoryReportGenerator.IncomeStatementHeader1"),PdfPCell.ALIGN_RIGHT,PdfPCell.NO_BORDER);
            addTableCell(ptable, AccountingUtil.getString("AccountCategoryReportGenerator.Company") + co.getCompanyName(),PdfPCell.ALIGN_LEFT,PdfPCell.NO_BORDER);
            addTableCell(ptable, ClientUtil.getChineseFormatDateStringWithoutDay(YearMonthManager.getMonthEndDate(vo.getMonthYear())),PdfPCell.ALIGN_RIGHT,PdfPCell.NO_BORDER);
            addTableCell(ptable, AccountingUtil.getString("AccountCategoryReportGenerator.Unit"),PdfPCell.ALIGN_RIGHT,PdfPCell.NO_BORDER);

            addTableCell(ptable, "",PdfPCell.ALIGN_RIGHT,PdfPCell.NO_BORDER);

            addTableCell(ptable, ClientUtil.getChineseFormatDateStringWithoutDay(YearMonthManager.getMonthEndDate(vo.getMonthYear())),PdfPCell.ALIGN_RIGHT,PdfPCell.NO_BORDER);
            addTableCell(ptable, AccountingUtil.getString("AccountCategoryReportGenerator.Unit"),PdfPCell.ALIGN_RIGHT,PdfPCell.NO_BORDER);
            
            document.add(ptable);                           
        }else {
            PdfPTable titleTable = new PdfPTable(2);
            titleTable.setWidthPercentage(90);
            PdfPCell cell = new PdfPCell(getPhraseFromText(ManagementUtil.getString("BalanceSheetByCategoryUI.TaxPayable"), PrintConstant.TITLE_FONT_12));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setBorder(PdfPCell.NO_BORDER);
            titleTable.addCell(cell);
            cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("BalanceSheetByCategoryUI.ProfitLoss"), PrintConstant.TITLE_FONT_12));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setBorder(PdfPCell.NO_BORDER);
            titleTable.addCell(cell);

            document.add(titleTable);

            PdfPTable ptable = new PdfPTable(6);
            ptable.setWidthPercentage(90);
            //invisible placehold cell for left column
            for (int i = 0; i < 2; i++) {
                cell = new PdfPCell();
                cell.setBorder(PdfPCell.NO_BORDER);
                ptable.addCell(cell);
            }
            addTableCell(ptable, AccountingUtil.getString("AccountCategoryReportGenerator.TaxPayableHeader1"),PdfPCell.ALIGN_RIGHT,PdfPCell.NO_BORDER);
            for (int i = 0; i < 2; i++) {
                cell = new PdfPCell();
                cell.setBorder(PdfPCell.NO_BORDER);
                ptable.addCell(cell);
            }
            addTableCell(ptable, AccountingUtil.getString("AccountCategoryReportGenerator.IncomeStatementHeader1"),PdfPCell.ALIGN_RIGHT,PdfPCell.NO_BORDER);
            addTableCell(ptable, AccountingUtil.getString("AccountCategoryReportGenerator.Company") + co.getCompanyName(),PdfPCell.ALIGN_LEFT,PdfPCell.NO_BORDER);
            addTableCell(ptable, ClientUtil.getChineseFormatDateStringWithoutDay(YearMonthManager.getMonthEndDate(vo.getMonthYear())),PdfPCell.ALIGN_RIGHT,PdfPCell.NO_BORDER);
            addTableCell(ptable, AccountingUtil.getString("AccountCategoryReportGenerator.Unit"),PdfPCell.ALIGN_RIGHT,PdfPCell.NO_BORDER);

            addTableCell(ptable, "",PdfPCell.ALIGN_RIGHT,PdfPCell.NO_BORDER);

            addTableCell(ptable, ClientUtil.getChineseFormatDateStringWithoutDay(YearMonthManager.getMonthEndDate(vo.getMonthYear())),PdfPCell.ALIGN_RIGHT,PdfPCell.NO_BORDER);
            addTableCell(ptable, AccountingUtil.getString("AccountCategoryReportGenerator.Unit"),PdfPCell.ALIGN_RIGHT,PdfPCell.NO_BORDER);
            
            document.add(ptable);                
        }


        // The body is built from the parent's table with borders on; the header tables above stay
        // borderless.
        ItextTableBuilder builder = new ItextTableBuilder(document, parent.getTable(), 12f);
        builder.setPrintBorder(true);
        PdfPTable table = builder.getItextTable(false);
        // setWidths takes relative widths and needs one entry per column, so only the two known
        // counts get custom widths; any other count keeps the builder's widths. With eight columns
        // the row splits into two blocks of 32, 6, 14 and 14 (66 each, 132 in all), so each
        // block's first column gets 32/132 of the width. The nine-column form adds a one-unit
        // spacer between the blocks.
        if(parent.getTable().getColumnCount() == 8){
            table.setWidths(new int[] { 32, 6, 14, 14, 32, 6, 14, 14 });
        }else if(parent.getTable().getColumnCount() == 9){
            table.setWidths(new int[] { 32, 6, 14, 14, 1,32, 6, 14, 14 });
        }

        table.setWidthPercentage(90);
        document.add(table);
    }

    /**
     * Value cell in the small value font with the default alignment and border.
     */
    private  static void addTableCell(PdfPTable table,String value){
        PdfPCell cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(value, PrintConstant.VALUE_FONT_6));
        table.addCell(cell);
    }

    /**
     * Same cell with caller-chosen alignment and border; the header passes NO_BORDER so its grid
     * stays invisible.
     */
    private  static void addTableCell(PdfPTable table,String value, int aligment, int border){
        PdfPCell cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(value, PrintConstant.VALUE_FONT_6));        
        cell.setHorizontalAlignment(aligment);
        cell.setBorder(border);
        table.addCell(cell);
    }

    /**
     * Every type but BS asks the template to rotate the page. The comparison ignores case, so "bs"
     * also counts as a balance sheet.
     */
    @Override
    protected boolean shouldRotate() {
        return !type.equalsIgnoreCase("BS");
    }

    /**
     * PdfPageEventHelper's callbacks do nothing, so no per-page content is added through page
     * events.
     */
    @Override
    protected PdfPageEventHelper getPageEvent() {
        return new PdfPageEventHelper();
    }

    /**
     * Only the top margin is non-zero; the template reads these four values when laying out the
     * page.
     */
    @Override
    public int getMarinBottom() {
        return 0;
    }

    @Override
    public int getMarinLeft() {
        return 0;
    }

    @Override
    public int getMarinRight() {
        return 0;
    }

    @Override
    public int getMarinTop() {
        return 30;
    }

    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception {
        if (type.equalsIgnoreCase("BS")) // Balance Sheet
        {

        } else {

        }
    }
}
