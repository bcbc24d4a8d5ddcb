/*
 * Collects fourteen invoice search criteria in a Swing pane and turns them into an
 * accounts-receivable invoice item list that queries the server with those criteria. The labels
 * and input components are passed to the superclass as parallel arrays. Each position, 0 to 13, is
 * the index that the constructor, the anonymous list UI's getters and the margin check use to
 * reach the same field, so the two arrays and every index must change together. The margin fields
 * are checked by checkMagin both before the list UI is built and again in the list's checkInput.
 * The list UI also supplies a PDF page header with a per-currency totals table, and a totals block
 * for XLS export.
 */
package com.obriren.bb2.gui.acc.ar;

import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.AccountingTotalMoneyResult;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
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
 * Pane for getting search information for searching invoices by date
 *
 */
public class ARHomePageByDateAndHoldSearchPane extends HomePageMultiRowSearchPane {

    /**
     * Passed to every server call as the flag right after the customer ID. It starts true, and the
     * full constructor sets it to false when either the credit memo or the show margin preset is
     * non-null.
     */
    boolean customerLike = true;
    /**
     * Passed to every server call as the flag right after the part number. The full constructor
     * always overwrites it with its equals argument.
     */
    boolean partNumberlike = true;

    /**
     * Default constructor.
     */
    public ARHomePageByDateAndHoldSearchPane() {
        // With every preset null, no field is prefilled and customerLike stays true, while
        // partNumberlike becomes true.
        this(null, null, null, null, null, null, null, true);

    }

    public ARHomePageByDateAndHoldSearchPane(Date fromDate, Date toDate, BB2Part part, boolean equals) {
        // Prefills the dates and part, selects status ALL and sets both yes/no flags to true.
        // Because both Booleans are non-null, customerLike ends up false. No customer ID is set.
        this(null, fromDate, toDate, "ALL", Boolean.valueOf(true), Boolean.valueOf(true), part, equals);

    }

    /**
     * Each non-null argument presets one input component by index. The dates are set even when
     * null, which passes null to the pickers.
     */
    public ARHomePageByDateAndHoldSearchPane(String customerId, Date fromDate, Date toDate, String status, Boolean isIncludeCM, Boolean isShowMargin, BB2Part part,
            boolean equals) {
        // Position in this array is the field index used everywhere else: 0 date type, 1 from, 2
        // to, 3 part number, 4 part type, 5 part from, 6 customer, 7 show margin, 8 include credit
        // memos, 9 status, 10 and 11 margin bounds, 12 company unit and account, 13 bill and hold.
        // The from picker starts on the first day of the current month.
        super(new String[]{AccountingUtil.getString("ARHomePageByDateSearchPane.DateType"), // 'Date Type'
                    AccountingUtil.getString("ARHomePageByDateSearchPane.From"), // 'From'
                    AccountingUtil.getString("ARHomePageByDateSearchPane.To"), // 'To'
                    AccountingUtil.getString("ARHomePageByDateSearchPane.PartNumber"), // 'Part Number'
                    AccountingUtil.getString("ARHomePageByDateSearchPane.PartType"), // 'Part Type'
                    AccountingUtil.getString("ARHomePageARItemByPartAndDateSearchPane.PartFrom"),
                    AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID"), // 'Customer ID:'
                    AccountingUtil.getString("ARHomePageByDateSearchPane.ShowMargin"), // 'Show Margin:'
                    AccountingUtil.getString("ARHomePageByDateSearchPane.IncludeCM"), // 'Include Credit Memos:'
                    AccountingUtil.getString("ARHomePageByDateSearchPane.Status"), // 'Status'
                    AccountingUtil.getString("ARHomePageByDateSearchPane.MarginLessThan"),
                    AccountingUtil.getString("ARHomePageByDateSearchPane.MarginHigherThan"),
                    AccountingUtil.getString("APHomePageByDateSearchPane.ACCT"),
                    AccountingUtil.getString("APHomePageByDateSearchPane.BillAndHold"),}, new JComponent[]{
                    new InvoiceDateTypeComboBox(), new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new PartFromComboBox(), new AddressBrowserPickPane(), new YesNoComboBox(), new YesNoComboBox(), new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED", "ALL"}), new JTextField(), new JTextField(), new CompanyUnitAccountPickPane(), new JCheckBox()}, AccountingUtil.getString("ARHomePageByDateSearchPane.2SearchbyDate"));
        if (customerId != null) {
            // Index 6 is the customer address pick pane.
            AddressBrowserPickPane pane = (AddressBrowserPickPane) this.getInputComponent(6);
            pane.setText(customerId);
        }
        ((JDatePicker) this.getInputComponent(1)).setSelectedDate(fromDate);
        ((JDatePicker) this.getInputComponent(2)).setSelectedDate(toDate);
        // A null status leaves the combo box on its own default selection.
        if (status != null) {
            ((GeneralStatusComboBox) this.getInputComponent(9)).setSelectedItem(status);
        }
        if (isIncludeCM != null) {
            ((YesNoComboBox) this.getInputComponent(8)).setValue(isIncludeCM);
            // Either yes/no preset being supplied is what clears customerLike. The value of the
            // preset does not matter.
            customerLike = false;
        }
        if (isShowMargin != null) {
            ((YesNoComboBox) this.getInputComponent(7)).setValue(isShowMargin);
            customerLike = false;
        }
        // All three part fields are filled from the same part, at indices 3, 4 and 5.
        if (part != null) {
            ((PartNumberBrowsePane) this.getInputComponent(3)).setValue(part.getPartNumber());
            ((PartTypeWithAllComboBox) this.getInputComponent(4)).setSelectedItem(part.getPartType());
            ((PartFromComboBox) this.getInputComponent(5)).setSelectedItem(part.getPartFrom());
        }
        this.partNumberlike = equals;
    }

    /**
     * Returns the result ui for the search
     *
     * @return the showing ui
     * @throws ServerActionException if an error occurs
     */
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // The margin bounds are validated against the outer pane's live fields. When they are
        // invalid, the caller receives null instead of a list UI.
        if (!checkMagin((JTextField) this.getInputComponent(10), (JTextField) this.getInputComponent(11), this)) {
            return null;
        }
        // The anonymous list reads criteria by the same indices through getValue, so it works from
        // the values it holds rather than from the outer pane's components.
        ARInvoiceItemListUI out = new ARInvoiceItemListUI() {

            {
                // Runs when the anonymous instance is created, so the list opens without a quick
                // search pane.
                this.getOperationPane().deleteQuickSearchPane();
            }

            private String getDateType() {
                return (String) this.getValue(0);
            }

            private Date getFromDate() {
                return (Date) this.getValue(1);
            }

            private Date getToDate() {
                return (Date) this.getValue(2);
            }

            private String getPartNumber() {
                return (String) this.getValue(3);
            }

            private String getPartType() {
                return (String) this.getValue(4);
            }

            private String getPartFrom() {
                return (String) this.getValue(5);
            }

            private String getCustomerID() {
                return (String) this.getValue(6);
            }

            // A missing value counts as not including credit memos.
            private boolean getIncludeCm() {
                Boolean result = (Boolean) this.getValue(8);
                return result == null ? false : result.booleanValue();
            }

            private String getStatus() {
                return (String) this.getValue(9);
            }

            // A blank or empty field means no upper bound and yields null. Otherwise the text goes
            // through ClientUtil.getStringNumber and then the BigDecimal constructor, which throws
            // NumberFormatException if the result is not numeric.
            private BigDecimal getMarginLessThan() throws ServerActionException {
                String tmp = (String) this.getValue(10);
                if ((tmp == null) || ("".equals(tmp.trim()))) {
                    return null;
                }
                return new BigDecimal(ClientUtil.getStringNumber(tmp));
            }

            // Same rules as the upper bound, applied to field 11.
            private BigDecimal getMarginHigherThan() throws ServerActionException {
                String tmp = (String) this.getValue(11);
                if ((tmp == null) || ("".equals(tmp.trim()))) {
                    return null;
                }
                return new BigDecimal(ClientUtil.getStringNumber(tmp));
            }

            // Field 12 holds a String array, with the account number in element 1.
            private String getAccountNumber() {
                return ((String[]) this.getValue(12))[1];
            }

            // Element 0 of the same array is the company unit.
            private String getCompanyUnit() {
                return ((String[]) this.getValue(12))[0];
            }
            
            private boolean getBillandHold(){
                return (Boolean) this.getValue(13);
            }

            // Runs the inherited checks, then returns the margin check on cached fields 10 and 11.
            // The boolean from the inherited check does not affect the return value.
            @Override
            public boolean checkInput() throws ServerActionException {
                super.checkInput();
                JTextField txtMarginLessThan = (JTextField) this.getCacheComponent(10);
                JTextField txtMarginHigherThan = (JTextField) this.getCacheComponent(11);
                return checkMagin(txtMarginLessThan, txtMarginHigherThan, this);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                // The count, the page query and the totals share one argument order, which must
                // match the server methods. The literal empty string fills a slot that this pane
                // never sets.
                return AccountingServerActionManager.getInstance().getInvoiceByDateCount(getPartNumber(), partNumberlike, getPartType(), getPartFrom(), getCustomerID(), customerLike, "", getStatus(), getDateType(), getAccountNumber(), getCompanyUnit(), getIncludeCm(), getFromDate(), getToDate(), getMarginLessThan(), getMarginHigherThan(), getBillandHold());
            }

            @Override
            public Collection queryFromServer(int startRow, int section) throws ServerActionException {
                // Same criteria as getTotalCount, plus startRow and section for paging.
                return AccountingServerActionManager.getInstance().findInvoiceByDate(getPartNumber(), partNumberlike, getPartType(), getPartFrom(), getCustomerID(), customerLike, "", getStatus(), getDateType(), getAccountNumber(), getCompanyUnit(), getIncludeCm(), getFromDate(), getToDate(), getMarginLessThan(), getMarginHigherThan(), getBillandHold(), startRow, section);
            }

            @Override
            public Object getInfoPaneData() throws ServerActionException {
                // Unlike the other two calls, this one starts with an extra empty string and
                // leaves out part from. The match flags and the bill and hold value are still
                // passed.
                return AccountingServerActionManager.getInstance().findARTotalMoneyByDate("", getPartNumber(), partNumberlike, getPartType(), getCustomerID(), customerLike, "", getStatus(), getDateType(), getAccountNumber(), getCompanyUnit(), getIncludeCm(), getFromDate(), getToDate(), getMarginLessThan(), getMarginHigherThan(),getBillandHold());
            }

            // Falls back to the outer pane's live combo box at index 7 when the list has no value
            // for that field.
            @Override
            public boolean isShowMar() {
                Boolean result = (Boolean) this.getValue(7);
                if (result == null) {
                    return ((YesNoComboBox) ARHomePageByDateAndHoldSearchPane.this.getInputComponent(7)).getValue();
                }
                return result;
            }

            @Override
            public int getTopMargin() {
                // Leaves room at the top of each page for the two header lines, drawn 75 and 90
                // points below the page top, and for the totals table.
                return 150;
            }

            @Override
            public PrintPageEvents getPageEvent() throws Exception {
                // Captured so the nested page event can read the list's criteria and print totals.
                final ARInvoiceItemListUI listUI = this;
                PrintPageEvents out = new PrintPageEvents(null, true) {

                    @Override
                    public void onEndPage(PdfWriter writer, com.lowagie.text.Document document) {
                        // Called by iText at the end of every page, so the header and totals table
                        // repeat on each page.
                        super.onEndPage(writer, document);
                        com.lowagie.text.Font columnFont = PrintConstant.TITLE_FONT_EN_12;
                        String idStr = "";
                        // The customer suffix is added only when a customer ID is present.
                        // Otherwise the message gets an empty string for that slot.
                        if (!ClientUtil.stringIsEmpty((String) listUI.getValue(6))) {
                            idStr = new StringBuilder(" ").append(AccountingUtil.getString("ARHomePageByDateSearchPane.ForCustomer")).append(" ").append((String) listUI.getValue(6)).toString();
                        }
                        try {
                            PdfContentByte cb = writer.getDirectContent();
                            String headerStr = AccountingUtil.getString("ARHomePageByDateSearchPane.ARSearchByDate");
                            // The four message parameters are the from date, the to date, the
                            // customer suffix and the status.
                            String head = AccountingUtil.getString("ARHomePageByDateSearchPane.dateduringandstatus",
                                    new String[]{ClientUtil.getDateLocalString((Date) listUI.getValue(1)), // From date
                                        ClientUtil.getDateLocalString((Date) listUI.getValue(2)), // To date
                                        idStr, //' with Customer ID: XXXX '
                                        (String) listUI.getValue(9)});
                            // length of header.
                            float dateLen = TemplateGenerator.getWidthPoint(headerStr, 12);
                            // Each line is centred using its width at size 12. For example,
                            // document.right() 560 and a width of 200 give x = (560 - 200) / 2 =
                            // 180.
                            float dateLen2 = TemplateGenerator.getWidthPoint(head, 12);
                            // Each template is 12 points high and as wide as its text. iText
                            // allows a template to be filled after it has been placed, so the
                            // placement below can come before the text is drawn.
                            PdfTemplate header = cb.createTemplate(dateLen, 12);
                            PdfTemplate header2 = cb.createTemplate(dateLen2, 12);
                            // showing header
                            cb.addTemplate(header, (document.right() - dateLen) / 2, document.getPageSize().height() - 75);
                            cb.addTemplate(header2, (document.right() - dateLen2) / 2, document.getPageSize().height() - 90);
                            header.beginText();
                            // The baseline sits 4 points up inside the 12-point template, and the
                            // text is drawn at size 11.
                            header.setTextMatrix(0, 4);
                            TemplateGenerator.showText(header, headerStr, 11);
                            header.endText();
                            header2.beginText();
                            header2.setTextMatrix(0, 4);
                            TemplateGenerator.showText(header2, head, 11);
                            header2.endText();
                            // generating the total pane
                            // total label
                            PdfPTable table = new PdfPTable(6);
                            // The table spans the full width between the document margins.
                            table.setTotalWidth(document.right() - document.left());
                            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                            table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalNet")), PrintConstant.TITLE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.UnitTotal")), PrintConstant.TITLE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalDiscount")), PrintConstant.TITLE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalTax")), PrintConstant.TITLE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalFreight")), PrintConstant.TITLE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.GrandTotal")), PrintConstant.TITLE_FONT_8));
                            Collection<AccountingTotalMoneyResult> result = (Collection) listUI.getPrintTotalData();
                            if ((result != null) && (result.size() > 0)) {
                                // Amount cells are right aligned, while the label row above stays
                                // centred.
                                table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
                                for (AccountingTotalMoneyResult total : result) {
                                    String currency = total.getCurrency();
                                    // only RMB and USD totals are printed
                                    if (!("rmb".equalsIgnoreCase(currency)) && !("usd".equalsIgnoreCase(currency))) {
                                        continue;
                                    }
                                    // show total
                                    table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalNet()), PrintConstant.VALUE_FONT_8));
                                    table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getUnitTotal()), PrintConstant.VALUE_FONT_8));
                                    table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getDiscountTotal()), PrintConstant.VALUE_FONT_8));
                                    table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax()), PrintConstant.VALUE_FONT_8));
                                    table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getFreightTotal()), PrintConstant.VALUE_FONT_8));
                                    // The grand total cell is prefixed with the currency code, for
                                    // example "USD 1,234.50" if that is how the formatter renders
                                    // the amount.
                                    table.addCell(TemplateGenerator.getPhraseFromText(new StringBuilder(String.valueOf(total.getCurrency())).append(" ").append(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal())).toString(), PrintConstant.VALUE_FONT_8));
                                }
                            }
                            // Writes every row, from 0 to -1, with the table's top edge at
                            // document.top() plus its height plus 10. That puts the bottom of the
                            // table 10 points above the content area.
                            table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 10, writer.getDirectContent());
                        } catch (Exception e) {
                            // Any failure while drawing is shown to the user and does not stop the
                            // page from being finished.
                            ClientUtil.showException(e);
                        }
                    }
                };
                return out;
            }

            @Override
            public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception {
                Collection result = (Collection) data;
                // The totals block starts in column 2.
                int i = 2;
                // skip one row
                currentRow += 1;
                // add title;
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARAgingInvoiceByIdListUI.Currency")), (currentRow), (i), sheet);
                (i)++;
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.UnitTotal")), (currentRow), (i), sheet);
                (i)++;
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalDiscount")), (currentRow), (i), sheet);
                (i)++;
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalNet")), (currentRow), (i), sheet);
                (i)++;
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalTax")), (currentRow), (i), sheet);
                (i)++;
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.GrandTotal")), (currentRow), (i), sheet);
                (currentRow)++;
                // Writes one row per total with no currency filter. For example, currentRow 10
                // becomes 11 for the header, data starts at 12, and two totals return 14.
                for (Iterator it = result.iterator(); it.hasNext();) {
                    AccountingTotalMoneyResult total = (AccountingTotalMoneyResult) it.next();
                    // Add currency
                    i = 2;
                    worker.addXLSCell(StringUtil.removeLastColon(total.getCurrency()), (currentRow), (i), sheet);
                    i++;
                    worker.addXLSCell(total.getUnitTotal(), (currentRow), (i), sheet);
                    (i)++;
                    worker.addXLSCell(total.getDiscountTotal(), (currentRow), (i), sheet);
                    (i)++;
                    worker.addXLSCell(total.getTotalNet(), (currentRow), (i), sheet);
                    (i)++;
                    worker.addXLSCell(total.getTotalTax(), (currentRow), (i), sheet);
                    (i)++;
                    // The grand total is written as formatted text, while the other amounts are
                    // passed as raw values.
                    worker.addXLSCell(StringUtil.removeLastColon(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal())), (currentRow), (i), sheet);
                    (i)++;
                    (currentRow)++;
                }
                // Returns the first row after the block, so the caller can keep writing below it.
                return currentRow;
            }

            @Override
            public String getHeaderTitle() {
                // Appends one labelled segment for each criterion that is not null, in the order
                // from, to, part number, part type, customer and status.
                String title = AccountingUtil.getString("ARHomePageByDateSearchPane.HeaderTitle");
                if (!ClientUtil.isNullObject(getFromDate())) {
                    title = new StringBuilder(String.valueOf(title)).append(" ").append(AccountingUtil.getString("ARHomePageByDateSearchPane.From")).append(" ").append(ClientUtil.getDateLocalString(getFromDate())).toString(); // 'From'
                }
                if (!ClientUtil.isNullObject(getToDate())) {
                    title = new StringBuilder(String.valueOf(title)).append(" ").append(AccountingUtil.getString("ARHomePageByDateSearchPane.To")).append(" ").append(ClientUtil.getDateLocalString(getToDate())).toString(); // 'to'
                }
                if (!ClientUtil.isNullObject(getPartNumber())) {
                    title = new StringBuilder(String.valueOf(title)).append(" ").append(AccountingUtil.getString("ARHomePageByDateSearchPane.PartNumber")).append(" ").append(getPartNumber()).toString(); // 'Part number is'
                }
                if (!ClientUtil.isNullObject(getPartType())) {
                    title = new StringBuilder(String.valueOf(title)).append(" ").append(AccountingUtil.getString("ARHomePageByDateSearchPane.PartType")).append(" ").append(getPartType()).toString(); // 'Part type is'
                }
                if (!ClientUtil.isNullObject(getCustomerID())) {
                    title = new StringBuilder(String.valueOf(title)).append(" ").append(AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID")).append(" ").append(getCustomerID()).toString(); // 'Customer ID is'
                }
                if (!ClientUtil.isNullObject(getStatus())) {
                    // Status is shown through StatusTextField's display text rather than its raw
                    // code.
                    title = new StringBuilder(String.valueOf(title)).append(" ").append(AccountingUtil.getString("ARHomePageByDateSearchPane.Status")).append(" ").append(StatusTextField.getShowingText(getStatus())).toString(); // 'status is'
                }
                return title;
            }
        };
        // Adding and editing are disabled in this result list.
        out.getOperationPane().getAddButton().setEnabled(false);
        out.getOperationPane().getEditButton().setEnabled(false);
        return out;
    }

    /**
     * Each margin field passes when it is blank or when ClientUtil.isDoubleDigit accepts it, which
     * is given the field label and the parent component. The result is true only when both pass.
     * If the lower bound field fails, the upper bound field is not checked.
     */
    final boolean checkMagin(JTextField txtMarginLessThan, JTextField txtMarginHigherThan, Component pane) {
        if (("".equals(txtMarginLessThan.getText().trim())) || (ClientUtil.isDoubleDigit(AccountingUtil.getString("ARHomePageByDateSearchPane.MarginLessThan"), txtMarginLessThan, pane))) {
            if (("".equals(txtMarginHigherThan.getText().trim())) || (ClientUtil.isDoubleDigit(AccountingUtil.getString("ARHomePageByDateSearchPane.MarginHigherThan"), txtMarginHigherThan, pane))) {
                return true;
            }
        }
        return false;
    }
}
