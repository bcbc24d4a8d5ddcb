/*
 * Runs a sales order item search by date, with an on-hold check box and fifteen other filters, and
 * shows the results with per-currency totals. The constructor pairs seventeen captions with
 * seventeen input components by position. getSearchResultUI builds an anonymous
 * SalesOrderItemListUI whose private accessors read those inputs by index, so the index in each
 * accessor must match the position in the constructor arrays. The page query, the total count and
 * the totals info pane all pass the same filter arguments in the same order, so the rows, the
 * paging count and the totals describe the same set. PDF printing draws a totals table in each
 * page's top margin, and getTopMargin enlarges that margin to fit it; spreadsheet export writes
 * the same totals below the rows.
 */
package com.obriren.bb2.gui.sales.so;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.base.ProjectComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.AbstractListUIInfoPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

public class SalesOrderHomePageByDateAndHoldSearchPane extends HomePageMultiRowSearchPane {

    /**
     * Captions and components are matched by array position, so the accessor indices in
     * getSearchResultUI depend on this order: date type 0, from 1, to 2, part number 3, part type
     * 4, include 5, exclude 6, state 7, salesman 8, project 9, status 10, currency 11, product
     * code 12, commodity code 13, sales code 14, account 15, hold 16. Inserting a field here
     * shifts every later index. The last argument is the pane's caption.
     */
    public SalesOrderHomePageByDateAndHoldSearchPane() {
        super(new String[]{
                        SalesUtil.getString("SalesOrderHomePageByDateSearchPane.DateType"),
                        GeneralUtil.getString("General.FromDateSemicolon"),
                        GeneralUtil.getString("General.ToDateSemicolon"),
                        SalesUtil.getString("SalesOrderHomePageByDateSearchPane.PartNumber"),
                        SalesUtil.getString("SalesOrderHomePageByDateSearchPane.PartType"),
                        SalesUtil.getString("SalesOrderHomePageByDateSearchPane.IncludeID"),
                        SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ExcludeID"),
                        SalesUtil.getString("SalesOrderHomePageByDateSearchPane.State"),
                        SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Salesman"),
                        SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ProjectName"),
                        SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Status"),
                        SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Currency"),
                        SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ProductCode"),
                        SalesUtil.getString("SalesOrderHomePageByDateSearchPane.CommodityCode"),
                        SalesUtil.getString("SalesOrderHomePageByDateSearchPane.SalesCode"),
                        SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ACCT"),
                        SalesUtil.getString("SalesOrderHomePageByDateSearchPane.hold")
                },
                new JComponent[]{
                        new DateTypeComboBox(new String[]{"SHIP DATE", "SO DATE", "ARRIVAL DATE"}),
                        new JDatePicker(ClientUtil.getMonthFirstDay()),
                        new JDatePicker(),
                        new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(),
                        new AddressBrowserPickPane(true),
                        new AddressBrowserPickPane(true),
                        new JTextField(),
                        new JTextField(),
                        new ProjectComboBox(),
                        new GeneralStatusComboBox(new String[]{"OPEN", "NOT REVIEWED", "CLOSED", "CANCELLED", "ALL"}),
                        new CurrencyComboBox(),
                        new JTextField(),
                        new JTextField(),
                        new JTextField(),
                        new CompanyUnitAccountPickPane(),
                        new JCheckBox()
                }, SalesUtil.getString("SalesOrderHomePageByDateSearchPane.2SearchSObyDate"));
    }

    /**
     * Each call builds a new list UI. Its accessors call getValue every time they are used, so
     * they do not keep a copy of the filters from when the UI was built.
     */
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        SalesOrderItemListUI ui = new SalesOrderItemListUI(false) {
            private String getDateType() {
                return (String) getValue(0);
            }

            private Date getFromDate() {
                return (Date) getValue(1);
            }

            private Date getToDate() {
                return (Date) getValue(2);
            }

            private String getPartNumber() {
                return (String) getValue(3);
            }

            private String getPartType() {
                return (String) getValue(4);
            }

            // Joins the ids from field 5 with commas and no spaces; ["A","B","C"] becomes "A,B,C".
            // A null or empty selection gives "".
            private String getIncludeID() {
                String[] ids = (String[]) getValue(5);
                if (ids == null || ids.length == 0) {
                    return "";
                }
                String includeIds = "";
                for (int i = 0; i < ids.length; i++) {
                    includeIds += ids[i];
                    // The comma goes only between items, so the string never ends with a
                    // separator; with one id, ["A"] gives "A".
                    if (i < ids.length - 1) {
                        includeIds += ",";
                    }
                }
                return includeIds;
            }

            // Builds the same comma-joined string as getIncludeID, but from field 6. A null or
            // empty selection gives "".
            private String getExcludeID() {
                String[] ids = (String[]) getValue(6);
                if (ids == null || ids.length == 0) {
                    return "";
                }
                String includeIds = "";
                for (int i = 0; i < ids.length; i++) {
                    includeIds += ids[i];
                    if (i < ids.length - 1) {
                        includeIds += ",";
                    }
                }
                return includeIds;
            }

            private String getState() {
                return (String) getValue(7);
            }

            private String getSalesman() {
                return (String) getValue(8);
            }

            private String getProject() {
                return (String) getValue(9);
            }

            private String getStatus() {
                return (String) getValue(10);
            }

            private String getCurrency() {
                return (String) getValue(11);
            }

            private String getProductCode() {
                return (String) getValue(12);
            }

            private String getCommodityCode() {
                return (String) getValue(13);
            }

            private String getSalesCode() {
                return (String) getValue(14);
            }

            // Field 15 holds a two-element array: index 0 is the company unit and index 1 is the
            // account number. When nothing is picked, both this method and getCompanyUnit return
            // "".
            private String getAccountNumber() {
                return getValue(15) == null ? "" : ((String[]) getValue(15))[1];
            }

            private String getCompanyUnit() {
                return getValue(15) == null ? "" : ((String[]) getValue(15))[0];
            }

            // Expects field 16 to hold a Boolean from the check box; unboxing a null value here
            // would throw a NullPointerException.
            private boolean getHold() {
                return ((Boolean) getValue(16)).booleanValue();
            }

            @Override
            public ListUIInfoPane getInfoPane() {
                // The five captions and the five property names are paired by position, so
                // "SubTotal" fills the subtotal caption and "grandTotal" the grand total. The last
                // argument names the currency property that goes with each set of values.
                return new AbstractListUIInfoPane(new String[]{
                        PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal"),
                        SalesUtil.getString("SalesOrderByDateInfoPane.TotalShipped"),
                        PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalOpen"),
                        PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax"),
                        PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")
                }, new String[]{
                        "SubTotal", "totalRecOrShip", "totalOpen", "totalTax", "grandTotal"
                }, "currency");
            }

            @Override
            public Object getInfoPaneData() throws ServerActionException {
                // Builds the totals shown in the info pane. The arguments match queryFromServer
                // and getTotalCount in order, including the fixed "" in third position and state
                // last after hold, so the totals cover the same rows as the list. Changing one
                // call without the others would make the totals disagree with the rows.
                return SalesServerActionManager.getInstance().findSoTotalByDateResults(
                        getPartNumber(),
                        getPartType(),
                        "", getIncludeID(), getExcludeID(), getSalesman(), getStatus(),
                        getProductCode(), getCommodityCode(), getProject(),
                        getDateType(), getFromDate(), getToDate(), getCurrency(), getSalesCode(), getAccountNumber(), getCompanyUnit(), getHold(), getState());
            }

            @Override
            protected boolean hasInfoPane() {
                return true;
            }

            @Override
            protected String getConfFileName() {
                return "SalesOrderByDate.xml";
            }

            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // Returns one page of items. firstIndex and maxLength are passed through after the
                // same filter arguments that getTotalCount uses, so paging follows the count.
                return SalesServerActionManager.getInstance().findSalesOrderItemsByDate(
                        getPartNumber(),
                        getPartType(),
                        "", getIncludeID(), getExcludeID(), getSalesman(), getStatus(),
                        getProductCode(), getCommodityCode(), getProject(),
                        getDateType(), getFromDate(), getToDate(), getCurrency(), getSalesCode(), getAccountNumber(), getCompanyUnit(), getHold(), getState(), firstIndex, maxLength);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                // Gives the number of matching items for paging; its filter list has to stay
                // identical to the one in queryFromServer.
                return SalesServerActionManager.getInstance().getSalesOrderItemsCountByDate(
                        getPartNumber(),
                        getPartType(),
                        "", getIncludeID(), getExcludeID(), getSalesman(), getStatus(),
                        getProductCode(), getCommodityCode(), getProject(),
                        getDateType(), getFromDate(), getToDate(), getCurrency(), getSalesCode(), getAccountNumber(), getCompanyUnit(), getHold(), getState());
            }

            @Override
            public PrintPageEvents getPageEvent() throws Exception {
                // After the base page decoration runs, each page gets a five-column table with one
                // caption row, then one row per TotalByDateResult from getPrintTotalData.
                return new PrintPageEvents(getHeaderTitle(), true) {
                    @Override
                    public void onEndPage(PdfWriter writer, Document document) {
                        super.onEndPage(writer, document);
                        Collection<TotalByDateResult> result = (Collection<TotalByDateResult>) getPrintTotalData();
                        PdfPTable table = new PdfPTable(5);
                        // The table spans the full width between the document's left and right
                        // margins.
                        table.setTotalWidth(document.right() - document.left());
                        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal")), PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(SalesUtil.getString("SalesOrderByDateInfoPane.TotalShipped")), PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalOpen")), PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax")), PrintConstant.TITLE_FONT_8));
                        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")), PrintConstant.TITLE_FONT_8));
                        // The caption row is centred; switching the default cell to right
                        // alignment here affects only the value rows added after this line.
                        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
                        for (TotalByDateResult total : result) {
                            table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getSubTotal()), PrintConstant.VALUE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalRecOrShip()), PrintConstant.VALUE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalOpen()), PrintConstant.VALUE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax()), PrintConstant.VALUE_FONT_8));
                            // The grand total cell puts the currency code before the amount, for
                            // example "USD 1,234.50", so rows in different currencies can be told
                            // apart.
                            table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()), PrintConstant.VALUE_FONT_8));
                        }
                        // writeSelectedRows(0, -1, ...) writes every row. PDF y coordinates grow
                        // upward and the given point is the table's top-left corner, so a top of
                        // document.top() + height + 4 places the table's bottom 4 points above the
                        // body area, inside the top margin that getTopMargin reserves.
                        table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 4, writer.getDirectContent());
                    }
                };
            }

            @Override
            public int getTopMargin() {
                // Reserves 12 points for the caption row and 12 for each totals row, plus the
                // 4-point gap used in onEndPage. With two currencies the margin grows by 12 * (2 +
                // 1) + 4 = 40 points. With no totals, only the 4 points are added.
                Collection<TotalByDateResult> result = (Collection<TotalByDateResult>) getPrintTotalData();
                int row = result.size();
                int move = 0;
                if (row != 0) {
                    move += 12 * (row + 1);
                }
                return super.getTopMargin() + move + 4;
            }

            @Override
            public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception {
                // Writes a caption row and then one row per total, starting at column 2. Column 3
                // is left empty, so the layout is: subtotal in 2, shipped in 4, open in 5, tax in
                // 6, and grand total in 7, merged across 7 and 8. Returns the next free row;
                // starting at row 10 with two totals, it writes rows 10 to 12 and returns 13.
                Collection<TotalByDateResult> result = (Collection<TotalByDateResult>) data;
                int i = 2;
                worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal")), currentRow, i++, sheet);
                // This extra increment skips column 3; the same skip in the loop keeps the values
                // under their captions.
                i++;
                worker.addXLSCell(StringUtil.removeLastColon(SalesUtil.getString("SalesOrderByDateInfoPane.TotalShipped")), currentRow, i++, sheet);
                worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalOpen")), currentRow, i++, sheet);
                worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax")), currentRow, i++, sheet);
                // i is 7 at this point, so cells 7 and 8 are merged before the grand total caption
                // is written into 7.
                sheet.mergeCells(i, currentRow, i + 1, currentRow);
                worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")), currentRow, i++, sheet);
                currentRow++;
                for (Iterator it = result.iterator(); it.hasNext();) {
                    TotalByDateResult total = (TotalByDateResult) it.next();
                    // i is reset to 2 for each total so that every row uses the same column layout
                    // as the caption row.
                    i = 2;
                    // The first four totals go to addXLSCell as raw values rather than formatted
                    // text. Only the grand total is written as text, with the currency code in
                    // front.
                    worker.addXLSCell(total.getSubTotal(), currentRow, i++, sheet);
                    i++;
                    worker.addXLSCell(total.getTotalRecOrShip(), currentRow, i++, sheet);
                    worker.addXLSCell(total.getTotalOpen(), currentRow, i++, sheet);
                    worker.addXLSCell(total.getTotalTax(), currentRow, i++, sheet);
                    sheet.mergeCells(i, currentRow, i + 1, currentRow);
                    worker.addXLSCell(total.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()), currentRow, i++, sheet);
                    currentRow++;
                }
                return currentRow;
            }

            @Override
            public String getHeaderTitle() {
                // Starts from the title caption and appends a caption and value for each filter
                // that ClientUtil.isNullObject does not reject. State, commodity code and hold are
                // never added. Date type and status are turned into display strings through their
                // combo box classes before they are appended.
                String title = SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Title");
                //date type
                if (!ClientUtil.isNullObject(getDateType())) {
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.DateType") + DateTypeComboBox.getI18nString(getDateType());
                }
                //from
                if (!ClientUtil.isNullObject(getFromDate())) {
                    title += " " + GeneralUtil.getString("General.FromDateSemicolon") + ClientUtil.getDateLocalString(getFromDate());
                }
                //to
                if (!ClientUtil.isNullObject(getToDate())) {
                    title += " " + GeneralUtil.getString("General.ToDateSemicolon") + ClientUtil.getDateLocalString(getToDate());
                }
                //pn
                if (!ClientUtil.isNullObject(getPartNumber())) {
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.PartNumber") + getPartNumber();
                }
                //pt
                if (!ClientUtil.isNullObject(getPartType())) {
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.PartType") + getPartType();
                }
                //include id
                if (!ClientUtil.isNullObject(getIncludeID())) {
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.IncludeID") + getIncludeID();
                }
                //exclude id
                if (!ClientUtil.isNullObject(getExcludeID())) {
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ExcludeID") + getExcludeID();
                }
                //salesman
                if (!ClientUtil.isNullObject(getSalesman())) {
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Salesman") + getSalesman();
                }
                //project
                if (!ClientUtil.isNullObject(getProject())) {
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ProjectName") + getProject();
                }
                //status
                if (!ClientUtil.isNullObject(getStatus())) {
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Status") + GeneralStatusComboBox.getLabelString(getStatus());
                }
                //currency
                if (!ClientUtil.isNullObject(getCurrency())) {
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Currency") + getCurrency();
                }
                //productCode
                if (!ClientUtil.isNullObject(getProductCode())) {
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ProductCode") + getProductCode();
                }
                //salesCode
                if (!ClientUtil.isNullObject(getSalesCode())) {
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.SalesCode") + getSalesCode();
                }
                //account
                if (!ClientUtil.isNullObject(getAccountNumber())) {
                    // The account appears as company unit, a dot, then account number; unit "U1"
                    // with account "4000" gives "U1.4000" after the caption.
                    title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.ACCT") + getCompanyUnit() + "." + getAccountNumber();
                }
                return title;
            }

        };
        return ui;
    }

}
