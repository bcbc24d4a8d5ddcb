/*
 * Builds a search pane that finds accounts-receivable invoice items by date and opens them in a
 * paged list with on-screen, PDF and spreadsheet totals. The constructor fills parallel label and
 * input arrays, and each getter in the list UI reads one of those inputs by its fixed index, so
 * the indices must stay in step with the arrays. getSearchResultUI validates the two margin fields
 * with checkMagin, then returns an anonymous ARInvoiceItemListUI whose count, page and totals
 * calls pass the same filter values to AccountingServerActionManager. The two match-mode flags
 * live on the pane and are read by the list UI on every query. The optional bill-and-hold checkbox
 * exists only for China accounts, and every read of it is guarded by that same setting.
 */
package com.obriren.bb2.gui.acc.ar;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.AccountingTotalMoneyResult;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.YesNoComboBox;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

/**
 * Search pane whose getSearchResultUI produces a read-only invoice item list filtered by the
 * inputs shown here.
 */
public class ARHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

    /**
     * Passed to each server query as the match mode for the customer ID; it stays true only when
     * neither IncludeCM nor showMergin was given to the constructor.
     */
    private boolean customerLike = true;//like by default
    /**
     * Passed to each server query as the match mode for the part number; the full constructor
     * overwrites it with its own argument.
     */
    private boolean partNumberlike = true;//like by default

    /**
     * Leaves every input at its default, keeps the customer match flag true and sets the
     * part-number match flag to true.
     */
    public ARHomePageByDateSearchPane() {
        this(null, null, null, null, null, null, null, true);
    }

    /**
     * Presets status ALL with credit memos and margin shown; because those two Booleans are
     * non-null, customerLike ends up false.
     */
    public ARHomePageByDateSearchPane(Date fromDate, Date toDate, BB2Part part, boolean partNumberLike) {
        this(null, fromDate, toDate, "ALL", Boolean.TRUE, Boolean.TRUE, part, partNumberLike);
    }

    /**
     * Value-taking constructor; null arguments leave the matching inputs at their defaults, except
     * the dates, which are set even when null.
     */
    public ARHomePageByDateSearchPane(String customerID, Date fromDate, Date toDate, String status, Boolean IncludeCM, Boolean showMergin, BB2Part part, boolean partNumberLike) {
        // Labels and components are parallel arrays, so index n of each pairs one label with one
        // input: 0 date type, 1 from, 2 to, 3 part number, 4 part type, 5 part from, 6 customer, 7
        // show margin, 8 include credit memos, 9 status, 10 and 11 margin bounds, 12 account, 13
        // bill and hold (China accounts only). The from-date picker starts on the first day of the
        // current month.
        super(CompanySettingsUtil.isChinaAccount() ? new String[]{AccountingUtil.getString("ARHomePageByDateSearchPane.DateType"), GeneralUtil.getString("General.FromDateSemicolon"), GeneralUtil.getString("General.ToDateSemicolon"), AccountingUtil.getString("ARHomePageByDateSearchPane.PartNumber"), AccountingUtil.getString("ARHomePageByDateSearchPane.PartType"), AccountingUtil.getString("ARHomePageARItemByPartAndDateSearchPane.PartFrom"),
            AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID"), AccountingUtil.getString("ARHomePageByDateSearchPane.ShowMargin"), AccountingUtil.getString("ARHomePageByDateSearchPane.IncludeCM"), AccountingUtil.getString("ARHomePageByDateSearchPane.Status"), AccountingUtil.getString("ARHomePageByDateSearchPane.MarginLessThan"), AccountingUtil.getString("ARHomePageByDateSearchPane.MarginHigherThan"), AccountingUtil.getString("APHomePageByDateSearchPane.ACCT"), AccountingUtil.getString("ARHomePageByDateSearchPane.BillAndHold")}
                : new String[]{AccountingUtil.getString("ARHomePageByDateSearchPane.DateType"), GeneralUtil.getString("General.FromDateSemicolon"), GeneralUtil.getString("General.ToDateSemicolon"), AccountingUtil.getString("ARHomePageByDateSearchPane.PartNumber"), AccountingUtil.getString("ARHomePageByDateSearchPane.PartType"), AccountingUtil.getString("ARHomePageARItemByPartAndDateSearchPane.PartFrom"),
            AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID"), AccountingUtil.getString("ARHomePageByDateSearchPane.ShowMargin"), AccountingUtil.getString("ARHomePageByDateSearchPane.IncludeCM"), AccountingUtil.getString("ARHomePageByDateSearchPane.Status"), AccountingUtil.getString("ARHomePageByDateSearchPane.MarginLessThan"), AccountingUtil.getString("ARHomePageByDateSearchPane.MarginHigherThan"), AccountingUtil.getString("APHomePageByDateSearchPane.ACCT")},
                CompanySettingsUtil.isChinaAccount() ?
            new JComponent[]{new InvoiceDateTypeComboBox(), new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new PartFromComboBox(),
                    new AddressBrowserPickPane(), new YesNoComboBox(), new YesNoComboBox(),
                    new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED", "ALL"}), new JTextField(), new JTextField(), new CompanyUnitAccountPickPane(), new JCheckBox()}
                : new JComponent[]{new InvoiceDateTypeComboBox(), new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new PartFromComboBox(),
                    new AddressBrowserPickPane(), new YesNoComboBox(), new YesNoComboBox(),
                    new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED", "ALL"}), new JTextField(), new JTextField(), new CompanyUnitAccountPickPane()}, AccountingUtil.getString("ARHomePageByDateSearchPane.2SearchbyDate"));
        // A customer ID is written only when one is given, so the default constructor leaves the
        // customer picker empty.
        if(customerID!=null)
             ((AddressBrowserPickPane) getInputComponent(6)).setText(customerID);
        ((JDatePicker) getInputComponent(1)).setSelectedDate(fromDate);
        ((JDatePicker) getInputComponent(2)).setSelectedDate(toDate);
        if(status!=null)
            ((GeneralStatusComboBox) getInputComponent(9)).setSelectedItem(status);
        // A non-null IncludeCM also switches the customer match mode off, as does a non-null
        // showMergin below.
        if(IncludeCM!=null)
        {
            ((YesNoComboBox) getInputComponent(8)).setValue(IncludeCM);
            customerLike=false;
        }
        if(showMergin!=null)
        {
             ((YesNoComboBox) getInputComponent(7)).setValue(showMergin);
             customerLike=false;
        }
        // A preset part fills number, type and part-from together, so the three inputs describe
        // the same part.
        if(part!=null)
        {
            ((PartNumberBrowsePane) getInputComponent(3)).setValue(part.getPartNumber());
            ((PartTypeWithAllComboBox) getInputComponent(4)).setSelectedItem(part.getPartType());
            ((PartFromComboBox)getInputComponent(5)).setSelectedItem(part.getPartFrom());

        }
        // Set last, after all inputs are filled; the list UI reads this field on each query rather
        // than copying it once.
        this.partNumberlike = partNumberLike;
    }

    /**
     * Returns null without building a list when either margin field holds something that is not a
     * number, so callers must handle a null result.
     */
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        boolean isOK=checkMagin((JTextField) getInputComponent(10), (JTextField) getInputComponent(11),this);
        if(!isOK)
               return null;
        // Anonymous list whose getters read the search inputs by the same indices used in the
        // constructor.
        final ARInvoiceItemListUI result = new ARInvoiceItemListUI() {

            {
                // Instance initializer; it runs when the list is built and removes the list's own
                // quick search, since the filters come from this pane.
                getOperationPane().deleteQuickSearchPane();
            }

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

            private String getPartFrom() {
                return (String) getValue(5);
            }

            private String getCustomerID() {
                return (String) getValue(6);
            }

            // An unset include-credit-memo value is treated as false rather than unboxed, which
            // would fail on null.
            private boolean getIncludeCm() {
                Boolean result = (Boolean) getValue(8);
                return result == null ? false : result;
            }

            private String getStatus() {
                return (String) getValue(9);
            }

            // Blank or whitespace-only text means no lower bound and yields null; other text goes
            // through ClientUtil.getStringNumber before parsing, so input such as "12.5" becomes
            // 12.5.
            private BigDecimal getMarginLessThan() throws ServerActionException {
                String value = (String) getValue(10);
                if(value==null || "".equals(value.trim()))
                    return null;
                else  return new BigDecimal(ClientUtil.getStringNumber(value));
            }

            // Same rule as getMarginLessThan, applied to the upper margin field at index 11.
            private BigDecimal getMarginHigherThan() throws ServerActionException {
                String value = (String) getValue(11);
                 if(value==null||"".equals(value.trim()))
                    return null;
                else  return new BigDecimal(ClientUtil.getStringNumber(value));
            }

            // The account picker's value is a two-element array: element 0 is the company unit and
            // element 1 the account number.
            private String getAccountNumber() {
                return ((String[]) getValue(12))[1];
            }

            private String getCompanyUnit() {
                return ((String[]) getValue(12))[0];
            }

            // Unboxes directly; it is called only when the China account setting is on, because
            // only then does index 13 exist.
            private boolean getBillandHold(){
                return (Boolean) getValue(13);
            }
            // Repeats the margin check against the cached components, so re-running the search is
            // validated like the first search was.
            @Override
            public boolean checkInput() throws ServerActionException
            {
                 super.checkInput();
                 JTextField txtMarginLessThan = (JTextField) getCacheComponent(10);
                 JTextField txtMarginHigherThan = (JTextField) getCacheComponent(11);
                  return checkMagin(txtMarginLessThan, txtMarginHigherThan,this);
            }
            // Takes the same filter arguments in the same order as queryFromServer, so the total
            // count matches the rows the pages return.
            @Override
            public int getTotalCount() throws ServerActionException {
                return AccountingServerActionManager.getInstance().getInvoiceByDateCount(getPartNumber(), partNumberlike, getPartType(), getPartFrom(), getCustomerID(), customerLike, "", getStatus(), getDateType(), getAccountNumber(), getCompanyUnit(), getIncludeCm(), getFromDate(), getToDate(), getMarginLessThan(), getMarginHigherThan(), CompanySettingsUtil.isChinaAccount() ? getBillandHold() :false);
            }

            // Loads one page, starting at firstIndex and holding up to length rows; outside China
            // accounts false replaces the bill-and-hold value, so index 13 is never read.
            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {

                return AccountingServerActionManager.getInstance().findInvoiceByDate(getPartNumber(), partNumberlike, getPartType(), getPartFrom(), getCustomerID(), customerLike, "", getStatus(), getDateType(), getAccountNumber(), getCompanyUnit(), getIncludeCm(), getFromDate(), getToDate(), getMarginLessThan(), getMarginHigherThan(), CompanySettingsUtil.isChinaAccount() ? getBillandHold() : false, firstIndex, length);
            }

            // Fetches the money totals for the info pane; this call starts with an extra empty
            // string and does not pass the part-from value used by the count and page queries.
            @Override
            public Object getInfoPaneData() throws ServerActionException {
                return AccountingServerActionManager.getInstance().findARTotalMoneyByDate("", getPartNumber(), partNumberlike, getPartType(), getCustomerID(), customerLike, "", getStatus(), getDateType(), getAccountNumber(), getCompanyUnit(), getIncludeCm(), getFromDate(), getToDate(), getMarginLessThan(), getMarginHigherThan(), CompanySettingsUtil.isChinaAccount() ? getBillandHold() : false);
            }

            // Takes the show-margin value from this list's inputs and, when that is null, falls
            // back to the combo box on the enclosing pane.
            @Override
            public boolean isShowMar() {
                Boolean result = (Boolean) getValue(7);
                if (result == null) {
                    return ((YesNoComboBox) ARHomePageByDateSearchPane.this.getInputComponent(7)).getValue();
                }
                return result;
            }

            // A top margin of 150 points leaves room for the two title lines drawn 75 and 90
            // points below the page top and for the totals table placed above document.top().
            @Override
            public int getTopMargin() {
                return 150;
            }

            @Override
            public PrintPageEvents getPageEvent() throws Exception {
                // Page event that draws a title, a filter line and a totals table at the end of
                // every printed page.
                PrintPageEvents event = new PrintPageEvents(null, true) {

                    @Override
                    public void onEndPage(PdfWriter writer, Document document) {
                        super.onEndPage(writer, document);
                        Font columnFont = PrintConstant.TITLE_FONT_EN_12;
                        String idStr = "";
                        // The customer phrase is added only when a customer ID was entered, so the
                        // filter line otherwise shows just dates and status.
                        if (!ClientUtil.stringIsEmpty((String) getValue(6))) {
                            idStr = " " + AccountingUtil.getString("ARHomePageByDateSearchPane.ForCustomer") + " " + (String) getValue(6);
                        }

                        try {
                            PdfContentByte cb = writer.getDirectContent();
                            String headerStr = AccountingUtil.getString("ARHomePageByDateSearchPane.ARSearchByDate");

                            String head = AccountingUtil.getString("ARHomePageByDateSearchPane.dateduringandstatus", new String[]{ClientUtil.getDateLocalString((Date) getValue(1)), ClientUtil.getDateLocalString((Date) getValue(2)), idStr, ((String) getValue(9))});
                            float dateLen = TemplateGenerator.getWidthPoint(headerStr, 12);
                            float dateLen2 = TemplateGenerator.getWidthPoint(head, 12);
                            // Each template is as wide as its text measured at 12 points and 12
                            // points high, while the text is drawn at 11 points, which gives a
                            // small margin.
                            PdfTemplate header = cb.createTemplate(dateLen, 12);
                            PdfTemplate header2 = cb.createTemplate(dateLen2, 12);
                            // Centres each line horizontally: with right() at 560 and a text width
                            // of 200, x is (560 - 200) / 2 = 180. The templates are placed before
                            // they are filled, which works because iText writes template content
                            // out later.
                            cb.addTemplate(header, (document.right() - dateLen) / 2, document.getPageSize().height() - 75);
                            cb.addTemplate(header2, (document.right() - dateLen2) / 2, document.getPageSize().height() - 90);
                            header.beginText();
                            header.setTextMatrix(0, 4);
                            TemplateGenerator.showText(header, headerStr, 11);
                            header.endText();
                            header2.beginText();
                            header2.setTextMatrix(0, 4);
                            TemplateGenerator.showText(header2, head, 11);
                            header2.endText();

                            // Six-column table with a header row of centred labels followed by one
                            // right-aligned row for each listed total.
                            PdfPTable table = new PdfPTable(6);
                            table.setTotalWidth(document.right() - document.left());
                            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                            table.addCell(TemplateGenerator.getPhraseFromText(com.obriren.bb2.gui.StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalNet")), PrintConstant.TITLE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(com.obriren.bb2.gui.StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.UnitTotal")), PrintConstant.TITLE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(com.obriren.bb2.gui.StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalDiscount")), PrintConstant.TITLE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(com.obriren.bb2.gui.StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalTax")), PrintConstant.TITLE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(com.obriren.bb2.gui.StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalFreight")), PrintConstant.TITLE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(com.obriren.bb2.gui.StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.GrandTotal")), PrintConstant.TITLE_FONT_8));

                            Collection<AccountingTotalMoneyResult> result = (Collection<AccountingTotalMoneyResult>) getPrintTotalData();
                            if (result != null && result.size() > 0) {
                                table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
                                for (AccountingTotalMoneyResult total : result) {
                                    String currency = total.getCurrency();
                                    // Only RMB and USD totals get a row, compared without regard
                                    // to case; totals in any other currency are left off the
                                    // printed page.
                                    if ("rmb".equalsIgnoreCase(currency) || "usd".equalsIgnoreCase(currency)) {
                                        table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalNet()), PrintConstant.VALUE_FONT_8));
                                        table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getUnitTotal()), PrintConstant.VALUE_FONT_8));
                                        table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getDiscountTotal()), PrintConstant.VALUE_FONT_8));
                                        table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax()), PrintConstant.VALUE_FONT_8));
                                        table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getFreightTotal()), PrintConstant.VALUE_FONT_8));
                                        table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()), PrintConstant.VALUE_FONT_8));
                                    }
                                }
                            }
                            // Writes every row with its bottom 10 points above document.top(), so
                            // the table sits in the top margin and not over the list rows.
                            table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 10, writer.getDirectContent());

                        } catch (Exception e) {
                            // Errors are reported to the user and not rethrown, so a failure while
                            // drawing the header does not stop the print job.
                            ClientUtil.showException(e);
                        }
                    }
                };

                return event;
            }

            // Writes the totals block to the spreadsheet starting at column 2 and returns the next
            // free row. For example, with xlsRowIndex 10 and two totals, the labels go on row 11,
            // values on rows 12 and 13, and 14 is returned.
            @Override
            public int printTotalXLS(int xlsRowIndex, WritableSheet writableSheet, Object data, PrintJobSwingWorker swingWorker) throws Exception {
                Collection<AccountingTotalMoneyResult> result = (Collection<AccountingTotalMoneyResult>) data;
                int row = xlsRowIndex;
                int col = 2;

                // Leaves one empty row between the list body and the totals block.
                row +=1;
                // The column order here is currency, unit total, discount, net, tax, grand total,
                // which differs from the PDF table, so the labels and value writes below must
                // change together.
                swingWorker.addXLSCell(com.obriren.bb2.gui.StringUtil.removeLastColon(AccountingUtil.getString("ARAgingInvoiceByIdListUI.Currency")), row, col, writableSheet);

                col+=1;
                swingWorker.addXLSCell(com.obriren.bb2.gui.StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.UnitTotal")), row, col, writableSheet);

                col+=1;
                swingWorker.addXLSCell(com.obriren.bb2.gui.StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalDiscount")), row, col, writableSheet);

                col+=1;
                swingWorker.addXLSCell(com.obriren.bb2.gui.StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalNet")), row, col, writableSheet);

                col+=1;
                swingWorker.addXLSCell(com.obriren.bb2.gui.StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalTax")), row, col, writableSheet);

                col+=1;
                swingWorker.addXLSCell(com.obriren.bb2.gui.StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.GrandTotal")), row, col, writableSheet);

                row+=1;
                // Unlike the PDF table, every currency in the collection gets a row here.
                Iterator<AccountingTotalMoneyResult> it=result.iterator();
                while(it.hasNext()){
                    AccountingTotalMoneyResult total=it.next();
                    // Resets to column 2 so each total row lines up under the header labels.
                    col = 2 ;

                    swingWorker.addXLSCell(com.obriren.bb2.gui.StringUtil.removeLastColon(total.getCurrency()), row, col, writableSheet);

                    col+=1;
                    swingWorker.addXLSCell(total.getUnitTotal(), row, col, writableSheet);

                    col+=1;
                    swingWorker.addXLSCell(total.getDiscountTotal(), row, col, writableSheet);

                    col+=1;
                    swingWorker.addXLSCell(total.getTotalNet(), row, col, writableSheet);

                    col+=1;
                    swingWorker.addXLSCell(total.getTotalTax(), row, col, writableSheet);

                    col+=1;
                    // The grand total is written as text with two decimals, while the other
                    // amounts are passed to addXLSCell as they are.
                    swingWorker.addXLSCell(com.obriren.bb2.gui.StringUtil.removeLastColon(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal())), row, col, writableSheet);

                    col+=1;
                    row +=1;

                }

                return row;
            }

            // Builds the title from the base text plus each filter that is set. For example, a
            // from date and status OPEN add the From phrase with the date and the Status phrase
            // with StatusTextField's display text for OPEN.
            @Override
            public String getHeaderTitle() {
                String title = AccountingUtil.getString("ARHomePageByDateSearchPane.HeaderTitle");
                if (!ClientUtil.isNullObject(getFromDate())) {
                    title = title + " " + AccountingUtil.getString("ARHomePageByDateSearchPane.From") + " " + ClientUtil.getDateLocalString(getFromDate());
                }

                if (!ClientUtil.isNullObject(getToDate())) {
                    title = title + " " + AccountingUtil.getString("ARHomePageByDateSearchPane.To") + " " + ClientUtil.getDateLocalString(getToDate());
                }

                if (!ClientUtil.isNullObject(getPartNumber())) {
                    title = title + " " + AccountingUtil.getString("ARHomePageByDateSearchPane.PartNumber") + " " + getPartNumber();
                }

                if (!ClientUtil.isNullObject(getPartType())) {
                    title = title + " " + AccountingUtil.getString("ARHomePageByDateSearchPane.PartType") + " " + getPartType();
                }

                if (!ClientUtil.isNullObject(getCustomerID())) {
                    title = title + " " + AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID") + " " + getCustomerID();
                }

                if (!ClientUtil.isNullObject(getStatus())) {
                    title = title + " " + AccountingUtil.getString("ARHomePageByDateSearchPane.Status") + " " + StatusTextField.getShowingText(getStatus());
                }
                return title;
            }
        };
        // The result is view only, so its add and edit buttons are disabled.
        result.getOperationPane().getAddButton().setEnabled(false);
        result.getOperationPane().getEditButton().setEnabled(false);
        return result;
    }
    /**
     * Accepts a margin field when it is blank or ClientUtil.isDoubleDigit accepts it;
     * isDoubleDigit receives the field's label and the parent component. Both fields must pass,
     * and because of the && the upper bound is not checked once the lower one fails.
     */
    final boolean checkMagin(JTextField txtMarginLessThan,JTextField txtMarginHigherThan,Component parent)
    {
        return  ("".equals(txtMarginLessThan.getText().trim())   ||  ClientUtil.isDoubleDigit(AccountingUtil.getString("ARHomePageByDateSearchPane.MarginLessThan"), txtMarginLessThan,parent)) 
                &&("".equals(txtMarginHigherThan.getText().trim())|| ClientUtil.isDoubleDigit(AccountingUtil.getString("ARHomePageByDateSearchPane.MarginHigherThan"), txtMarginHigherThan,parent) );
              
    }
    
}
