/*
 * Builds a twelve-month cash flow projection as an Excel sheet on a background thread and opens
 * the resulting .xls file. run shows the waiting window and writes a print-date line, a title and
 * a header row of period columns. It then writes the fixed and per-account money rows, and hides
 * the waiting window afterwards. The field row is the shared write cursor: each helper writes at
 * row and then advances it. addColumn must run before any data row, because it fills columnKey,
 * which fixes the column each value lands in.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.TwelveMonthCashFlowReportResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.swing.WaitingUI;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.SwingUtilities;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class TwelveMonCashFlowGenerator extends Thread {

    private TwelveMonthCashFlowReportResult result;
    private WaitingUI waitUI = null;

    public TwelveMonCashFlowGenerator(TwelveMonthCashFlowReportResult _result) {
        result = _result;
        waitUI = WaitingUI.getInstance();
    }

    /**
     * Next sheet row to write: rows 0 and 1 hold the print date and the title, the header goes in
     * row 2, and data starts at row 3.
     */
    private int row = 0;
    /**
     * Period names in header order; index i holds the name written in sheet column i + 1.
     */
    private String[] columnKey;

    @Override
    public void run() {
        // Showing and disposing the waiting window are posted through invokeLater, so these Swing
        // calls run on the event thread rather than this worker thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                waitUI.setVisible(true);
            }
        });

        ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
        WritableWorkbook workbook = null;
        try {
            // The workbook is written into memory and only handed on as a file once it is
            // complete.
            workbook = Workbook.createWorkbook(byteOutStream);
            WritableSheet sheet = workbook.createSheet(ManagementUtil.
                  getString("TwelveMonCashFlowGenerator.dglTwelveMonthcashflow"),
                                                       0);
            Label date = new Label(0, row,
                                ManagementUtil.getString("TwelveMonCashFlowGenerator.PrintDate")+" "+ClientUtil.getDateLocalString(BB2TimeFactory.
                    getBB2Time()));
            sheet.addCell(date);
            row++;


            // The title goes in column 3 of row 1.
            Label title = new Label(3, row, ManagementUtil.getString("TwelveMonCashFlowGenerator.CashFlowProjection"));
            sheet.addCell(title);
            row++;

            addColumn(sheet);

            addRows(sheet);

            // write() puts the workbook's data into the stream and close() finishes it; only then
            // are the bytes taken.
            workbook.write();
            workbook.close();
            // The file name is suffixed with the current time in milliseconds.
            ClientUtil.createAndOpenFile(MainUI.getInstance(),
                                         "Cash_Flow" +
                                         BB2TimeFactory.getBB2Time().getTime(),
                                         ".xls", byteOutStream.toByteArray());
            byteOutStream.close();
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                waitUI.dispose();
            }
        });
    }

    /**
     * Column 0, 32 characters wide, holds the row names; each period from getColumns goes in the
     * next column, 16 characters wide. With periods A and B, columnKey becomes [A, B], and they
     * land in columns 1 and 2.
     */
    private void addColumn(WritableSheet sheet) throws Exception {
        Set columns = result.getColumns();
        Label col = new Label(0, row, ManagementUtil.getString("TwelveMonCashFlowGenerator.period"));
        sheet.setColumnView(0, 32);
        sheet.addCell(col);
        this.columnKey = new String[columns.size()];
        Iterator it = columns.iterator();
        int colNum = 1;
        while (it.hasNext()) {
            String name = (String) it.next();
            columnKey[colNum - 1] = name;
            sheet.setColumnView(colNum, 16);
            col = new Label(colNum, row, name);
            sheet.addCell(col);
            colNum++;
        }
        row++;
    }

    /**
     * Receipts come first, then a blank row, then payments. The fixed rows read bean properties by
     * name, and the account rows fall between them in sorted key order.
     */
    private void addRows(WritableSheet sheet) throws Exception {
        TreeMap rAccount = this.result.getRAccounts();
        TreeMap eAccount = this.result.getEAccounts();

        addSingleRow(sheet, "Cash Position (start of period)", "cashPosition");
        addSingleRow(sheet, "AR", "ar");
        addSingleRow(sheet, "Open SO's", "openSo");
        addDynamicRow(sheet, rAccount);
        addSingleRow(sheet, "TOTAL RECEIPTS", "totalReceipts");
        addSingleRow(sheet, "Total Cash Available (before cash out)","totalCashAvailiable");
        row++;
        addSingleRow(sheet, "AP", "ap");
        addSingleRow(sheet, "Open PO's", "openPos");
        addDynamicRow(sheet, eAccount);
        addSingleRow(sheet, "TOTAL CASH PAID OUT", "totalPayOut");
        addSingleRow(sheet, "Cash Position (end of period)", "cashEndPosition");
    }

    /**
     * key is a bean property of the result, read by reflection, that must hold a TreeMap from
     * period name to BigDecimal.
     */
    private void addSingleRow(WritableSheet sheet, String firstColName,
                              String key) throws Exception {
        TreeMap item = (TreeMap) ReflectUtil.getObjectBeanValue
                       (this.result,key);
        addSingleRow(sheet,firstColName,item);
    }

   /**
    * Shared cell format for money values: Arial at 8 points with the pattern #,##0.00, which shows
    * two decimals with thousands separators.
    */
   WritableFont arial12pt = new
           WritableFont(WritableFont.ARIAL, 8);

       //Define the cell format
     NumberFormat fourdps = new NumberFormat("#,##0.00");
    WritableCellFormat fourdpsFormat = new WritableCellFormat
           (arial12pt, fourdps);
    /**
     * Writes the name in column 0, then one cell per period from columnKey: a BigDecimal becomes a
     * numeric cell in the money format, and a missing value becomes a text cell from the
     * null-string formatter. With columnKey [A, B] and item {A=5}, column 1 gets the number 5.00
     * and column 2 a text cell.
     */
    private void addSingleRow(WritableSheet sheet, String firstColName,
                           TreeMap item) throws WriteException, RowsExceededException {
        Label col = new Label(0, row, firstColName);
         sheet.addCell(col);
         for (int i = 1; i <= this.columnKey.length; i++) {
             BigDecimal obj = (BigDecimal) item.get(this.columnKey[i - 1]);
             WritableCell numCell;
             if (obj == null) {
                 numCell = new Label(i, row,ClientUtil.getNumberStringWithTwoDigitsWithNullStr(obj));
             }else{
                 numCell = new jxl.write.Number(i, row, obj.doubleValue(), fourdpsFormat);
             }
             sheet.addCell(numCell);
         }
         row++;
    }

    /**
     * Writes one row per account, in the TreeMap's key order; each value is that account's
     * period-to-amount map.
     */
    private void addDynamicRow(WritableSheet sheet, TreeMap accountMap) throws
            RowsExceededException, WriteException {
        Iterator it = accountMap.keySet().iterator();
        while (it.hasNext()) {
            String rowName = (String) it.next();
            addSingleRow(sheet,rowName,(TreeMap)accountMap.get(rowName));
        }
    }

}
