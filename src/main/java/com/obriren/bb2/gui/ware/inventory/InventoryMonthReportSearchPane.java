/*
 * Builds the search pane for the monthly inventory report, with three inputs: a month, a part
 * number and a part type. On search it returns an anonymous list UI that reads those inputs by
 * index each time it queries, pages report rows from the warehouse server and shows eight totals
 * in an info pane. The same four filters go to the row query, the row count and the totals query,
 * so rows, paging and totals describe one selection. For printing, getTopMargin reserves vertical
 * space for the totals. onEndPage then draws them as a table in that space above each PDF page's
 * content. printTotalXLS writes the same totals as a header row plus value rows in the spreadsheet
 * export.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.InventoryMonthReport;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.MonthSpinner;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.AbstractListUIInfoPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JComponent;

import jxl.write.WritableSheet;

public class InventoryMonthReportSearchPane extends HomePageMultiRowSearchPane {

    /**
     * The label array and the component array are parallel, and their positions are what
     * getValue(0), getValue(1) and getValue(2) read below: 0 is the month spinner, 1 the
     * part-number browser and 2 the part-type combo. Reordering either array without the other, or
     * without the accessors, feeds the wrong value to a cast. The last argument is the search
     * button text.
     */
    public InventoryMonthReportSearchPane() {
        super(new String[]{WareHouseUtil.getString("InventoryMonthReport.Month"),
            WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane" + ".PartNumber"),
            WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane" + ".PartType")},
            new JComponent[]{new MonthSpinner(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox()},
            WareHouseUtil.getString("InventoryMonthReport.InventoryMonthReportButton"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // Every override reads the inputs when it is called rather than caching them, so the list,
        // count, totals and title all follow the inputs' values at the time of each call.
        InventoryMonthReportListUI ui = new InventoryMonthReportListUI() {

            // Index 0 holds the month spinner's value, cast to Date and moved to the first date of
            // its month; this is the lower bound for every server query here.
            private Date getStartDate() {
                return BB2Util.getMonthFirstDate((Date) getValue(0));
            }

            // The upper bound is the same month's last date at its latest time, so the range from
            // getStartDate covers the selected month through its final day.
            private Date getEndDate() {
                return BB2Util.getMonthLastDateMaxTime((Date) getValue(0));
            }

            private String getPartNumber() {
                return (String) getValue(1);
            }

            private String getPartType() {
                return (String) getValue(2);
            }

            // Each of the eight labels is paired by position with one property name, and the pane
            // shows that property of the object returned by getInfoPaneData; adding a total means
            // extending both arrays at the same position.
            @Override
            public ListUIInfoPane getInfoPane() {
                return new AbstractListUIInfoPane(new String[]{WareHouseUtil.getString("InventoryMonthReportSearchPane.StartAmount"),
                    WareHouseUtil.getString("InventoryMonthReportSearchPane.InAmount"),
                    WareHouseUtil.getString("InventoryMonthReportSearchPane.OutAmount"),
                    WareHouseUtil.getString("InventoryMonthReportSearchPane.EndAmount"),
                    WareHouseUtil.getString("InventoryMonthReportSearchPane.StartQaAmount"),
                    WareHouseUtil.getString("InventoryMonthReportSearchPane.EndQaAmount"),
                    WareHouseUtil.getString("InventoryMonthReportSearchPane.StartWipAmount"),
                    WareHouseUtil.getString("InventoryMonthReportSearchPane.EndWipAmount")},
                    new String[]{"startAmount", "inAmount", "outAmount", "endAmount", "startQaAmount","endQaAmount", "startWipAmount", "endWipAmount"}, null);
            }

            // Uses the same start, end, part number and part type as queryFromServer, so the
            // totals cover exactly the rows listed.
            @Override
            public Object getInfoPaneData() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findInventoryMonthReportTotal(getStartDate(), getEndDate(), getPartNumber(), getPartType());
            }

            @Override
            protected boolean hasInfoPane() {
                return true;
            }

            // firstIndex and length are passed straight to the server as the page window;
            // filtering happens on the server with the same four values as getTotalCount, which
            // paging relies on.
            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findInventoryMonthReport(getStartDate(),
                        getEndDate(),
                        getPartNumber(),
                        getPartType(),
                        firstIndex,
                        length);
            }

            @Override
            public synchronized int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getInventoryMonthReportCount(getStartDate(), getEndDate(), getPartNumber(), getPartType());
            }

            // The title is the localized report title followed by the year and month of the start
            // date; the PDF page event below reuses it as its header text.
            @Override
            public String getHeaderTitle() {
                return WareHouseUtil.getString("InventoryMonthReport.InventoryMonthReportTitle") + BB2Util.getYearMonthLocalString(getStartDate());
            }

            @Override
            public PrintPageEvents getPageEvent() throws Exception {
                return new PrintPageEvents(getHeaderTitle(), true) {

                    // Runs after the superclass has drawn its own page end content, then adds a
                    // totals table on every page.
                    @Override
                    public void onEndPage(PdfWriter writer, Document document) {
                        super.onEndPage(writer, document);

                        // Eight columns: one header cell per total and then eight value cells per
                        // total row, so each total record fills exactly one table row.
                        PdfPTable table = new PdfPTable(8);

                        // The width spans the page between its left and right margins, and the
                        // default cell is centered for the header labels added next.
                        table.setTotalWidth(document.right() - document.left());
                        table.getDefaultCell().setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                        //draw Header
                        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(WareHouseUtil.getString("InventoryMonthReportSearchPane.StartAmount")), PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(WareHouseUtil.getString("InventoryMonthReportSearchPane.InAmount")), PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(WareHouseUtil.getString("InventoryMonthReportSearchPane.OutAmount")), PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(WareHouseUtil.getString("InventoryMonthReportSearchPane.EndAmount")), PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(WareHouseUtil.getString("InventoryMonthReportSearchPane.StartQaAmount")), PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(WareHouseUtil.getString("InventoryMonthReportSearchPane.EndQaAmount")), PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(WareHouseUtil.getString("InventoryMonthReportSearchPane.StartWipAmount")), PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(WareHouseUtil.getString("InventoryMonthReportSearchPane.EndWipAmount")), PrintConstant.TITLE_FONT_8));
                        // A null or empty collection leaves the table with only its header row.
                        Collection<InventoryMonthReport> result = (Collection) getPrintTotalData();
                        if (result != null && result.size() > 0) {
                            // Changing the default alignment affects only cells added after this
                            // line, so the labels stay centered and the numbers become
                            // right-aligned.
                            table.getDefaultCell().setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                            for (InventoryMonthReport total : result) {
                                table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getStartAmount()), PrintConstant.VALUE_FONT_8));
                                table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getInAmount()), PrintConstant.VALUE_FONT_8));
                                table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getOutAmount()), PrintConstant.VALUE_FONT_8));
                                // The end amount alone carries the company currency, joined by a
                                // space, ahead of the two-decimal number; the currency is fetched
                                // again for each total row.
                                table.addCell(TemplateGenerator.getPhraseFromText(CompanySettingServerActionManager.getInstance().getCompanyCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(total.getEndAmount()), PrintConstant.VALUE_FONT_8));
                                table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getStartQaAmount()), PrintConstant.VALUE_FONT_8));
                                table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getEndQaAmount()), PrintConstant.VALUE_FONT_8));
                                table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getStartWipAmount()), PrintConstant.VALUE_FONT_8));
                                table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getEndWipAmount()), PrintConstant.VALUE_FONT_8));

                            }
                        }
                        // Writing rows 0 to -1 outputs every row. The y position is document.top()
                        // plus the table height plus 4, which puts the table's bottom 4 points
                        // above the content area, inside the space getTopMargin adds.
                        table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 4, writer.getDirectContent());
                    }
                };
            }

            // Reserves 12 points per table row, counting the header row, plus 4 points of gap. For
            // example, 2 total records give 12 * (2 + 1) = 36, so the margin is the superclass
            // margin + 40. With 0 records the margin is only the superclass margin + 4.
            @Override
            public int getTopMargin() {
                int row = ((Collection) getPrintTotalData()).size();
                int move = 0;
                if (row != 0)
                    move = move + (12 * (row + 1));
                return super.getTopMargin() + move + 4;
            }

            // Writes a header row of labels and then one row per total record, and returns the
            // first free row after them.
            @Override
            public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception {
                Collection result = (Collection) data;
                // With null or no totals nothing is written and currentRow comes back unchanged.
                if (result != null && result.size() > 0) {
                    // The labels land in columns 3, 6, 9, 12, 15, 17, 19 and 21. The first five
                    // are three columns apart and the last three are two apart, because the first
                    // four increments add 2 after i++ while the last three add only 1.
                    int i = 3;
                    worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("InventoryMonthReportSearchPane.StartAmount")), currentRow, i++, sheet);
                    i = i + 2;
                    worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("InventoryMonthReportSearchPane.InAmount")), currentRow, i++, sheet);
                    i = i + 2;
                    worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("InventoryMonthReportSearchPane.OutAmount")), currentRow, i++, sheet);
                    i = i + 2;
                    worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("InventoryMonthReportSearchPane.EndAmount")), currentRow, i++, sheet);
                    i = i + 2;
                    worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("InventoryMonthReportSearchPane.StartQaAmount")), currentRow, i++, sheet);
                    i++;
                    worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("InventoryMonthReportSearchPane.EndQaAmount")), currentRow, i++, sheet);
                    i++;
                    worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("InventoryMonthReportSearchPane.StartWipAmount")), currentRow, i++, sheet);
                    i++;
                    worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("InventoryMonthReportSearchPane.EndWipAmount")), currentRow, i++, sheet);
                    currentRow++;
                    // Values go to the same columns as their labels: from 3 in steps of 3 up to
                    // 15, then in steps of 2 to 21. The step sizes here must stay in line with the
                    // header increments above.
                    for (Iterator it = result.iterator(); it.hasNext();) {
                        InventoryMonthReport total = (InventoryMonthReport) it.next();
                        i = 3;
                        worker.addXLSCell(total.getStartAmount(), currentRow, i, sheet);
                        i = i + 3;
                        worker.addXLSCell(total.getInAmount(), currentRow, i, sheet);
                        i = i + 3;
                        worker.addXLSCell(total.getOutAmount(), currentRow, i, sheet);
                        i = i + 3;
                        // Like the PDF, the end amount is written as text with the currency
                        // prefix, while the other values are passed to addXLSCell as the getters
                        // return them.
                        worker.addXLSCell(CompanySettingServerActionManager.getInstance().getCompanyCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(total.getEndAmount()), currentRow, i, sheet);
                        i = i + 3;
                        worker.addXLSCell(total.getStartQaAmount(), currentRow, i, sheet);
                        i = i + 2;
                        worker.addXLSCell(total.getEndQaAmount(), currentRow, i, sheet);
                        i = i + 2;
                        worker.addXLSCell(total.getStartWipAmount(), currentRow, i, sheet);
                        i = i + 2;
                        worker.addXLSCell(total.getEndWipAmount(), currentRow, i, sheet);
                        currentRow++;
                    }
                }
                return currentRow;
            }
        };
        return ui;
    }
}
