/*
 * Shows one ledger account's entries for a chosen month range in a window and prints them as a PDF
 * laid out at absolute centimetre positions. The constructor clones the home page search pane's
 * inputs into an index-keyed map. initTableData reads those clones back by fixed index and runs
 * one of two AccountingServerActionManager queries inside a DetailThread, and setVO keeps the
 * resulting GLInfoByPeriodResult and loads it into the table. print passes that stored result and
 * the last picked account number to the inner GLNotePrintGenerator, which walks the result month
 * by month and draws every text item through writeOnePage. As it draws, it counts rows per page
 * and writes headers, carry-forward lines and footers at each page limit, while the mode string
 * fixed at construction selects the query inputs, a table flag, the print layout and the page
 * size.
 */
package com.obriren.bb2.gui.acc.gl;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.GLInfoByPeriodResult;
import com.obriren.bb2.common.GlBalanceInfoResult;
import com.obriren.bb2.common.JounalEntryListResult;
import com.obriren.bb2.common.MultiLanguageAccountsChartVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.GLPrintGenerator.PrintPositionData;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.AddressAndEmployeeBrowserPickPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.WrapLayout;
import com.obriren.bb2.gui.swing.homepage.ColumnPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Window whose behaviour hangs on the mode string held in type. Every later branch compares type
 * against the CashEntyType strings: the table flag, the query and its input positions, the print
 * layout and the page size. A type matching none of them takes the generic paths, which are the
 * same query and input positions as the journal-entry mode, the detail print layout and the
 * shorter page.
 */
public class CashEntryListUI extends ClientUI {

    /**
     * Built in the constructor with a flag that is true only for the categories mode; setVO
     * refills it with each new result.
     */
    CashEntryTable table = null;
    /**
     * Top strip holding the search row on its north side and the Refresh/Print buttons on its east
     * side.
     */
    JPanel windowTopPane = new JPanel();
    JPanel leftTopPane = new JPanel();
    JPanel buttonPane = new JPanel();
    /**
     * Refresh and Print live in buttonPane; the Search button is created separately inside
     * getSearchPane and placed at the end of the search row.
     */
    BB2UIButton btnRefresh = new BB2UIButton();
    BB2UIButton btnPrint = new BB2UIButton();
    /**
     * Placeholder only: init replaces it with the pane that getSearchPane builds from the parent's
     * inputs.
     */
    JPanel searchPane = new JPanel();
    /**
     * Source of the search inputs that getSearchPane clones. It is also the first argument given
     * to every DetailThread and to the customer address lookup made while printing.
     */
    HomePageMultiRowSearchPane parent = null;
    /**
     * Cloned search inputs keyed by their index in the parent pane. init and initTableData read
     * them back by those indexes and cast them, so the parent's input order is a contract. Index 0
     * must be a CompanyUnitAccountPickPane, and the later indexes must match the casts for the
     * current mode, or a ClassCastException is thrown.
     */
    private Map<Integer, JComponent> componentMap = new HashMap<Integer, JComponent>();
    /**
     * Last result handed to setVO. print passes it to the generator as it is, so printing before
     * any result has arrived gives the generator a null result.
     */
    private GLInfoByPeriodResult vo = null;
    /**
     * Chart-of-account number read from the picker at index 0, first in init and again at the
     * start of every search; the print generator loads the account by this number.
     */
    private String accountNumber = "";
    /**
     * Mode string fixed by the constructor; compare it only with the CashEntyType values.
     */
    private String type = "";
    /**
     * Customer text, first seeded from any AddressAndEmployeeBrowserPickPane while the search row
     * is built and then overwritten on each account-stated search. The printed account line falls
     * back to this raw text when the address lookup returns nothing.
     */
    private String customerId = "";

    /**
     * Mode strings compared with equals throughout, and with equalsIgnoreCase in getPageSize.
     * Besides choosing branches, a value with its spaces removed forms the print title key, so
     * "Categories GL" becomes "GLNotePrintSettingPane.CategoriesGL".
     */
    public static class CashEntyType {
        public static String JounalEntry = "Jounal Entry";
        public static String Accountstated = "account stated";
        public static String CategoriesGL = "Categories GL";
    }

    /**
     * Defaults to the journal-entry mode.
     */
    public CashEntryListUI(HomePageMultiRowSearchPane parent) {
        this(parent, CashEntyType.JounalEntry);
    }

    /**
     * type is stored before the table is created because the table's flag is derived from it. init
     * then builds the layout, which needs the table, and setupWindow runs last, once every
     * component has been added.
     */
    public CashEntryListUI(HomePageMultiRowSearchPane parent, String type) {
        this.parent = parent;
        this.type = type;
        // The table flag is true only for an exact match with the categories string.
        table = new CashEntryTable(type.equals(CashEntyType.CategoriesGL));
        init();
        ClientUtil.setupWindow(this);
    }


    /**
     * Lays out the search row and buttons above the table and wires Refresh and Print. The final
     * lookup at index 0 works only because getSearchPane has already filled componentMap; moving
     * it before that call would return null and fail on getChartOfAccount.
     */
    private void init() {
        // getTitle returns null, so this passes null as the window title.
        this.setTitle(this.getTitle());
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        this.add(windowTopPane, BorderLayout.NORTH);
        windowTopPane.setLayout(new BorderLayout());
        windowTopPane.add(buttonPane, BorderLayout.EAST);
        // This call also populates componentMap with the cloned inputs that everything later
        // reads.
        searchPane = getSearchPane();
        windowTopPane.add(searchPane, BorderLayout.NORTH);
        // A left-aligned flow with zero gaps keeps the two buttons packed together at the east
        // edge of the top strip.
        buttonPane.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        buttonPane.add(Box.createGlue());
        buttonPane.add(btnRefresh);
        buttonPane.add(btnPrint);

        // Text and tooltip share one translated key per button. The mnemonics R and P give the
        // buttons keyboard shortcuts.
        btnRefresh.setToolTipText(BB2Translator.getString("RefreshButton.Refresh"));
        btnRefresh.setText(BB2Translator.getString("RefreshButton.Refresh"));
        btnRefresh.setIcon(IconStore.REFRESH_ICON);
        btnRefresh.setMnemonic('R');
        btnPrint.setToolTipText(BB2Translator.getString("PrintButton.Print"));
        btnPrint.setText(BB2Translator.getString("PrintButton.Print"));
        btnPrint.setIcon(IconStore.PRINT_ICON);
        btnPrint.setMnemonic('P');

        // Refresh re-runs the search with whatever the cloned inputs hold now; it keeps no copy of
        // the previous query's values.
        btnRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                initTableData();
            }
        });
        // Prints whatever setVO last stored, even if the inputs have been edited since that
        // search.
        btnPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                print();
            }
        });
        // The table fills the centre region below the search and button rows, inside a scroll pane
        // for long results.
        this.add(new JScrollPane(table), BorderLayout.CENTER);
        // Takes the initial account from the cloned picker, so print has an account number even if
        // no search has been run yet.
        CompanyUnitAccountPickPane companyUnitPicker =
            (CompanyUnitAccountPickPane)this.getCacheComponent(0);
        accountNumber = companyUnitPicker.getChartOfAccount();

    }

    /**
     * Builds a fresh generator on each click, so the company settings and account chart are
     * reloaded for the current account every time. An exception thrown while generating is
     * reported through ClientUtil.showException instead of propagating.
     */
    private void print() {
        try {
            CashEntryListUI.GLNotePrintGenerator generator =
                new CashEntryListUI.GLNotePrintGenerator(vo, accountNumber);
            generator.generate(this);
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * Rebuilds the parent's search row for this window. Each input is passed with a new label to
     * getCloneComponent, and the returned clone, not the parent's component, is both shown here
     * and stored under the same index. A Search button is appended after the inputs, and Enter
     * inside the pane is bound to it.
     */
    public JPanel getSearchPane() {
        JPanel searchPane = new JPanel();
        // length comes from the parent. The components array holds the parent's originals only
        // long enough to clone them; the map keeps the clones.
        int length = parent.getInputComponentCount();
        JComponent[] components = new JComponent[length];
        searchPane.setLayout(new WrapLayout(WrapLayout.LEFT, 0, 0));
        // Loop index i is both the parent's component index and the map key, which is what lets
        // initTableData address inputs by fixed position.
        for (int i = 0; i < length; i++) {
            ColumnPane columnPane = new ColumnPane();
            // Only the label text is copied; the new JLabel is handed to the clone method together
            // with the component.
            JLabel label = new JLabel(parent.getLabel(i).getText());
            components[i] = parent.getInputComponent(i);
            // Stored before it is read back on the next lines, so getCacheComponent(i) returns the
            // clone.
            setInputComponent(i, HomePageMultiRowSearchPane.getCloneComponent(components[i], label));
            columnPane.setLabel(label);
            columnPane.setComponent(getCacheComponent(i));
            // If several pick panes of this kind exist, customerId ends up with the text of the
            // last one.
            if (getCacheComponent(i) instanceof AddressAndEmployeeBrowserPickPane) {
                customerId =
                    ((AddressAndEmployeeBrowserPickPane)getCacheComponent(i)).getText();
            }
            // Each input sits in its own ColumnPane, so WrapLayout wraps whole label-plus-field
            // pairs onto new lines.
            searchPane.add(columnPane);
        }

        // Search and Refresh both call initTableData, so the two buttons run the same reload.
        BB2UIButton btnSearch =
            new BB2UIButton(BB2Translator.getString("ListOperationPane.Search"),
                            IconStore.SEARCH_ICON);
        btnSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                initTableData();
            }
        });

        // A single-space label gives the button column a label row like the input columns have.
        ColumnPane columnPane = new ColumnPane();
        columnPane.setLabel(new JLabel(" "));
        columnPane.setComponent(btnSearch);
        searchPane.add(columnPane);
        // Binds the Enter key inside the search pane to btnSearch, so pressing Enter in any field
        // starts a search.
        ClientUtil.setupEnterKey(searchPane, btnSearch);
        return searchPane;
    }

    /**
     * Reads the cloned inputs by position, copies them into final locals for the anonymous
     * DetailThread, and starts the server query for the current mode. Account-stated reads 0
     * account picker, 1 from month, 2 to month, 3 customer pick pane, 4 include-unposted box and 5
     * opposite-account box. The other modes read 0, 1, 2 and the unposted box at 3. This method
     * does not fill the table; setVO stores and shows a result.
     */
    public void initTableData() {
        CompanyUnitAccountPickPane companyUnitPicker =
            (CompanyUnitAccountPickPane)this.getCacheComponent(0);
        // Shows the required-input message naming the account field when the picker has no
        // account.
        if (companyUnitPicker.getChartOfAccount() == null) {
            CommonUI.showInputRequied(this,
                                      AccountingUtil.getString("GLHomePageSearchBalence.AccountName"));
        }
        // The same value goes to the final local captured by the query and to the field read by
        // print.
        final String accountNumber = companyUnitPicker.getChartOfAccount();
        // Updated before the query starts, so a later print uses the account of this search.
        this.accountNumber = accountNumber;
        // Company unit from the same picker; it is passed to both queries.
        final String companyUnit = companyUnitPicker.getCompanyUnitID();
        // Branches on the mode with equals against the CashEntyType strings.
        if (type.equals(CashEntyType.Accountstated)) {
            GLMonthComboBox cbFromDate = (GLMonthComboBox)this.getCacheComponent(1);
            GLMonthComboBox cbToDate = (GLMonthComboBox)this.getCacheComponent(2);
            // Months come from the combo boxes as their selected item, cast to String.
            final String fromDate = (String)cbFromDate.getSelectedItem();
            final String toDate = (String)cbToDate.getSelectedItem();
            final String customerId =
                ((AddressAndEmployeeBrowserPickPane)this.getCacheComponent(3)).getText();
            JCheckBox cbUnpost = (JCheckBox)this.getCacheComponent(4);
            // All inputs are read before the DetailThread is created, so editing the fields
            // afterwards does not change a query already started.
            final boolean includeUnPost = Boolean.valueOf(cbUnpost.isSelected());
            JCheckBox cbOppose = (JCheckBox)this.getCacheComponent(5);
            final boolean showOpposeAcct = Boolean.valueOf(cbOppose.isSelected());
            // Kept in the field so the print header can look the customer up later.
            this.customerId = customerId;
            // The opposite-account column is shown only when that box is checked, matching the
            // flag sent to the server.
            table.getColumnByName("bb2.relevantAccount").setVisible(showOpposeAcct);
            // DetailThread receives the parent pane and this window; queryFromServer returns the
            // period result it fetched, and execute starts it.
            new DetailThread(parent, this) {
                public Object queryFromServer() throws ServerActionException {
                    // The only query that takes the customer text and the opposite-account flag.
                    GLInfoByPeriodResult periodResult =
                        AccountingServerActionManager.getInstance().findAllDetailAccountTransaction(accountNumber,
                                                                                                    companyUnit,
                                                                                                    fromDate,
                                                                                                    toDate,
                                                                                                    includeUnPost,
                                                                                                    showOpposeAcct,
                                                                                                    customerId);
                    return periodResult;
                }
            }.execute();
        } else if (type.equals(CashEntyType.JounalEntry)) {
            // Journal-entry inputs: the same month positions as account-stated, but the unposted
            // box is at index 3 and there is no customer input.
            GLMonthComboBox cbFromDate = (GLMonthComboBox)this.getCacheComponent(1);
            GLMonthComboBox cbToDate = (GLMonthComboBox)this.getCacheComponent(2);
            final String fromDate = (String)cbFromDate.getSelectedItem();
            final String toDate = (String)cbToDate.getSelectedItem();
            JCheckBox cbUnpost = (JCheckBox)this.getCacheComponent(3);
            final boolean includeUnPost = Boolean.valueOf(cbUnpost.isSelected());
            new DetailThread(parent, this) {
                public Object queryFromServer() throws ServerActionException {
                    // Passes 0 and Integer.MAX_VALUE as the last two arguments, the widest int
                    // range starting at zero.
                    GLInfoByPeriodResult periodResult =
                        AccountingServerActionManager.getInstance().findAllBankOrCashGLByDate(accountNumber,
                                                                                              companyUnit,
                                                                                              fromDate,
                                                                                              toDate,
                                                                                              includeUnPost,
                                                                                              0,
                                                                                              Integer.MAX_VALUE);
                    return periodResult;
                }
            }.execute();
        } else {
            // Categories GL and any unrecognised type read the same positions and run the same
            // query as the journal-entry branch; only the table flag and the printing differ.
            GLMonthComboBox cbFromDate = (GLMonthComboBox)this.getCacheComponent(1);
            GLMonthComboBox cbToDate = (GLMonthComboBox)this.getCacheComponent(2);
            final String fromDate = (String)cbFromDate.getSelectedItem();
            final String toDate = (String)cbToDate.getSelectedItem();
            JCheckBox cbUnpost = (JCheckBox)this.getCacheComponent(3);
            final boolean includeUnPost = Boolean.valueOf(cbUnpost.isSelected());
            new DetailThread(parent, this) {
                public Object queryFromServer() throws ServerActionException {
                    GLInfoByPeriodResult periodResult =
                        AccountingServerActionManager.getInstance().findAllBankOrCashGLByDate(accountNumber,
                                                                                              companyUnit,
                                                                                              fromDate,
                                                                                              toDate,
                                                                                              includeUnPost,
                                                                                              0,
                                                                                              Integer.MAX_VALUE);
                    return periodResult;
                }
            }.execute();
        }
    }

    /**
     * Overwrites any component stored earlier under the same index.
     */
    public void setInputComponent(int index, JComponent component) {

        componentMap.put(index, component);
    }

    /**
     * Returns null for an index that was never stored. Callers in this class use the result at
     * once, so a missing index surfaces as a NullPointerException at the first method call on it.
     */
    public JComponent getCacheComponent(int index) {
        if (componentMap == null) {
            return null;
        } else {
            return componentMap.get(index);
        }
    }

    /**
     * Public entry for a fetched result: stores it for print and refreshes the table with it.
     */
    public void setVO(GLInfoByPeriodResult vo) {
        this.vo = vo;
        // The table receives the mode along with the data.
        table.initData(vo, type);
    }

    /**
     * Non-static inner class: it reads the outer window's type, customerId and parent while
     * printing, so it can only be created from a CashEntryListUI. Its own vo field is an
     * AccountsChartVO that hides the outer GLInfoByPeriodResult vo; the period data is in result.
     * Coordinates given to PrintPositionData here are centimetres measured from the left edge and
     * down from the top, converted to points in writeOnePage.
     */
    public class GLNotePrintGenerator extends TemplateGenerator {

        /**
         * Company settings loaded by the constructor.
         */
        CompanyVO co = null;
        /**
         * Period data to print, taken from the outer window's last setVO.
         */
        GLInfoByPeriodResult result = null;
        /**
         * Account loaded by number. Header lines dereference it, so an account that cannot be
         * found makes printing fail at the first header.
         */
        AccountsChartVO vo = null;
        /**
         * Up-level account, loaded only when vo names one. When present, its description replaces
         * the account's own in the detail-layout title.
         */
        AccountsChartVO parentVO = null;

        /**
         * Loads the company settings, then the account, then its up-level account. A failure is
         * reported against the outer window and swallowed, so the object is still built with
         * whichever fields were loaded before the exception.
         */
        public GLNotePrintGenerator(GLInfoByPeriodResult result, String accountNumber) {
            try {
                co =
                    CompanySettingServerActionManager.getInstance().getCompanySettings();
                this.result = result;
                vo =
                    AccountingServerActionManager.getInstance().getAccountsChartByPk(accountNumber);
                // An empty up-level string is treated like null, so no second lookup is made for
                // it.
                if (vo != null && vo.getUpLevelAccount() != null &&
                    !"".equals(vo.getUpLevelAccount())) {
                    parentVO =
                        AccountingServerActionManager.getInstance().getAccountsChartByPk(vo.getUpLevelAccount());
                }
            } catch (Exception e) {
                // The outer window is the owner of the error dialog, since the generator is not a
                // component itself.
                ClientUtil.showException(CashEntryListUI.this, e);
            }
        }

        /**
         * Prints the detailed ledger. For each month it writes every entry of every day and an
         * optional daily total row, then a month total row and a year total row. Rows go at y =
         * 6.4 + number * cellH cm, with number running from 0 to 27 on each page; at 28 the page
         * gets a footer and a new page is started. Each row is flushed with writeOnePage as soon
         * as it is built.
         */
        protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
            // The categories mode has its own layout and row limit, so it leaves before any
            // detail-layout setup.
            if (type.equals(CashEntryListUI.CashEntyType.CategoriesGL)) {
                printCategoriesGL(writer, document);
                return;
            }

            // Row pitch in centimetres. Row 27 starts at 6.4 + 27 * 0.65625 = 24.11875 cm, just
            // above the next-page footer at 25.2 cm.
            float cellH = 0.65625f;
            // Settings are fetched again here rather than taken from the co field.
            String companyId =
                CompanySettingServerActionManager.getInstance().getCompanySettings().getId();
            // The company's own address record, in the client language, supplies the name at the
            // start of the footer.
            CustomerVendorAddressInfoVO cvo =
                CVAddressActionManager.getCustomerVendorAddressInfoVO(companyId,
                                                                      ClientContext.getLanguageCode());
            // Footer text: company name, the operator's real name and the current time, each after
            // its localized label. It is used in the page-break footers and under the final year
            // total row.
            final String text =
                cvo.getName() + "  " + WareHouseUtil.getString("PartIssuedListUI.Operator") +
                ":  " +
                SecurityServerActionManager.getInstance().findTrueName(ClientContext.getUserName()) +
                "  " + AccountingUtil.getString("GLNotePrintGenerator.Time") +
                ClientUtil.getChineseFormatDateString(new Date());

            // Holds the opening balance and its debit/credit code only to feed the page-one carry
            // line.
            JounalEntryListResult startAmount = new JounalEntryListResult();
            startAmount.setBalance(result.getBeginBalance());
            startAmount.setDebitOrCredit(result.getDebitOrCredit());
            // Months are taken from the period-balance map and each is looked up in the daily map,
            // so every month key must be present in both; dailyInfo is dereferenced without a
            // check.
            Map<String, GlBalanceInfoResult> periodBalance = result.getPeriodBalance();
            Map<String, Map<JounalEntryListResult, Collection<JounalEntryListResult>>> dailyBalance =
                result.getDailyList();
            Set<String> months = periodBalance.keySet();
            Iterator monthIt = months.iterator();
            // number is the row index on the current page and pageNumber the printed page number.
            // Both carry across months, so a new month continues on the same page.
            int number = 0;
            int pageNumber = 1;
            // One Calendar is reused for every date in this method; a header's year comes from the
            // date set last.
            Calendar calendar = Calendar.getInstance();

            // Running sums of every detail debit and credit printed so far, not reset per month.
            // They appear on each next-page footer and previous-page carry line.
            BigDecimal periodDebitTotal = BigDecimal.ZERO;
            BigDecimal periodCreditTotal = BigDecimal.ZERO;
            // Local copy of the outer mode, hiding the outer field for the rest of this method.
            String type = CashEntryListUI.this.type;
            while (monthIt.hasNext()) {
                String month = (String)monthIt.next();
                // Print out Daily data
                Map<JounalEntryListResult, Collection<JounalEntryListResult>> dailyInfo =
                    dailyBalance.get(month);
                // Each key is one day's total row and maps to that day's detail entries.
                Set<JounalEntryListResult> dailyTotals = dailyInfo.keySet();
                Iterator dailyTot = dailyTotals.iterator();
                // Balance and debit/credit code of the last detail printed. They are reset at each
                // month and used by the carry lines that follow a daily total or month total.
                BigDecimal lastBalance = BigDecimal.ZERO;
                String lastDebitOrCredit = "";
                while (dailyTot.hasNext()) {
                    JounalEntryListResult dailyTotal =
                        (JounalEntryListResult)dailyTot.next();
                    // The key object itself is relabelled before it is used to fetch its detail
                    // list.
                    dailyTotal.setDescription(AccountingUtil.getString("CashEntryTable.dailytotal"));
                    Collection<JounalEntryListResult> dailyList =
                        dailyInfo.get(dailyTotal);

                    // dailyCount starts at 1 and is incremented after each detail, so it equals
                    // dailyList.size() + 1 right after the last one; for a day with 3 entries it
                    // is 4 after the third.
                    int dayCount = 0;
                    int dailyCount = 1;
                    for (JounalEntryListResult dailyDetail : dailyList) {
                        dayCount++;
                        // Setting the date before the header check lets a header show the year of
                        // the row about to be printed.
                        calendar.setTime(dailyDetail.getTransactionDate());
                        // number is 0 at the very start and right after a page break, so the page
                        // header is written before the detail row.
                        if (number == 0) {
                            ArrayList<PrintPositionData> datas =
                                new ArrayList<PrintPositionData>();
                            // Title at (12, 2.4) cm in size 18: the up-level account's description
                            // when one was loaded, otherwise the account's own, followed by the
                            // localized mode label.
                            datas.add(new PrintPositionData(12, 2.4F,
                                                            (parentVO != null ?
                                                             getAccountChartDescription(parentVO) :
                                                             getAccountChartDescription(vo)) +
                                                            AccountingUtil.getString("GLNotePrintSettingPane." +
                                                                                     type.toString().replaceAll(" ",
                                                                                                                "")),
                                                            18, true));
                            // Year of the current detail, centred under the title.
                            datas.add(new PrintPositionData(14.4f, 3, calendar.get(Calendar.YEAR) + "",
                                                            true));

                            // Account-stated pages also name the customer: the name from the
                            // address lookup, or the raw customerId when the lookup returns null.
                            if (type.equals(CashEntyType.Accountstated)) {
                                CustomerVendorAddressVO cv =
                                    CVAddressActionManager.getAddressVO(parent,
                                                                        Constant.CVAddressType.ALL,
                                                                        customerId);
                                datas.add(new PrintPositionData(3.3F, 3.8f,
                                                                AccountingUtil.getString("AmortizationExpenseAccountTable.Account") +
                                                                ":" +
                                                                vo.getAccountNumber() +
                                                                " " +
                                                                getAccountChartDescription(vo) +
                                                                "      " +
                                                                AccountingUtil.getString("GLNotePrintGenerator.Customer") +
                                                                (cv == null ?
                                                                 CashEntryListUI.this.customerId :
                                                                 cv.getName()),
                                                                true));
                            } else {
                                // Other modes print only the account number and its description in
                                // the client language.
                                datas.add(new PrintPositionData(3.3F, 3.8f,
                                                                AccountingUtil.getString("AmortizationExpenseAccountTable.Account") +
                                                                ":" +
                                                                vo.getAccountNumber() +
                                                                " " +
                                                                getAccountChartDescription(vo),
                                                                true));
                            }


                            // Page number at the right edge of the account line.
                            datas.add(new PrintPositionData(24.5F, 3.8f, pageNumber + "  ",
                                                            true));


                            // Carry line at 5.65 cm. Page one shows the opening balance and its
                            // direction from the result; later pages show the running debit and
                            // credit totals with the last printed balance.
                            if (pageNumber == 1) {
                                datas.add(new PrintPositionData(9.2F, 5.65f,
                                                                AccountingUtil.getString("AmountTypeComboBox.BeginPeriodBalance"),
                                                                true));

                                datas.add(new PrintPositionData(23f, 5.65f,
                                                                getCreditOrDebit(startAmount.getDebitOrCredit()),
                                                                true));
                                datas.add(new PrintPositionData(24.5F, 5.65f,
                                                                ClientUtil.getNumberString(startAmount.getBalance(),
                                                                                           2),
                                                                true));
                            } else {
                                datas.add(new PrintPositionData(9.2F, 5.65f,
                                                                AccountingUtil.getString("CashEntryListUI.PreviousPage"),
                                                                true));
                                datas.add(new PrintPositionData(17.9F, 5.65f,
                                                                ClientUtil.getNumberString(periodDebitTotal,
                                                                                           2),
                                                                true));
                                datas.add(new PrintPositionData(20.7F, 5.65f,
                                                                ClientUtil.getNumberString(periodCreditTotal,
                                                                                           2),
                                                                true));
                                datas.add(new PrintPositionData(23f, 5.65f,
                                                                getCreditOrDebit(lastDebitOrCredit),
                                                                true));
                                datas.add(new PrintPositionData(24.5F, 5.65f,
                                                                ClientUtil.getNumberString(lastBalance,
                                                                                           2),
                                                                true));
                            }
                            // Header entries are drawn at once, before the first row of the page.
                            writeOnePage(writer, document, datas);
                        }
                        if (number == 28) {
                            ArrayList<PrintPositionData> datas =
                                new ArrayList<PrintPositionData>();
                            datas = new ArrayList<PrintPositionData>();
                            datas.add(new PrintPositionData(9.2F, 25.2F,
                                                            AccountingUtil.getString("CashEntryListUI.NextPage"),
                                                            true));

                            datas.add(new PrintPositionData(17.9F, 25.2f,
                                                            ClientUtil.getNumberString(periodDebitTotal,
                                                                                       2),
                                                            true));
                            datas.add(new PrintPositionData(20.7F, 25.2f,
                                                            ClientUtil.getNumberString(periodCreditTotal,
                                                                                       2),
                                                            true));
                            datas.add(new PrintPositionData(23f, 25.2f,
                                                            getCreditOrDebit(dailyDetail.getDebitOrCredit()),
                                                            true));
                            datas.add(new PrintPositionData(24.5F, 25.2f,
                                                            ClientUtil.getNumberString(dailyDetail.getBalance(),
                                                                                       2),
                                                            true));
                            datas.add(new PrintPositionData(3.6F,
                                                            25f + cellH + 0.2F,
                                                            text, true));

                            writeOnePage(writer, document, datas);
                            number = 0;
                            pageNumber++;
                            document.newPage();
                        }

                        // Detail row: month and day at 3.5 and 4.1 cm, category id and sequence
                        // joined by a hyphen at 4.6, description at 6.2, then debit, credit,
                        // direction and balance at 17.9, 20.8, 23 and 24.5 cm. For number 3 the
                        // row sits at 6.4 + 3 * 0.65625 = 8.36875 cm.
                        ArrayList<PrintPositionData> datas =
                            new ArrayList<PrintPositionData>();
                        // Calendar.MONTH is zero-based, hence the + 1 before padding; January
                        // gives "01".
                        calendar.setTime(dailyDetail.getTransactionDate());
                        datas.add(new PrintPositionData(3.5f,
                                                        6.4F + number * cellH,
                                                        getZeroBeginString(calendar.get(Calendar.MONTH) +
                                                                           1),
                                                        true));
                        datas.add(new PrintPositionData(4.1f,
                                                        6.4F + number * cellH,
                                                        getZeroBeginString(calendar.get(Calendar.DATE)),
                                                        true));
                        datas.add(new PrintPositionData(4.6F,
                                                        6.4F + number * cellH,
                                                        dailyDetail.getCategoryId() +
                                                        "-" +
                                                        dailyDetail.getCategorySequence(),
                                                        true));
                        datas.add(new PrintPositionData(6.2F,
                                                        6.4F + number * cellH,
                                                        dailyDetail.getDescription(),
                                                        true));
                        // The relevant-account column is printed only in the journal-entry mode.
                        if (type.equals("Jounal Entry"))
                            datas.add(new PrintPositionData(13.4F,
                                                            6.4F +
                                                            number * 0.65f,
                                                            dailyDetail.getRelevantAccountDescription(),
                                                            true));
                        // A null debit or credit prints as a blank cell, while the running totals
                        // below count it as zero.
                        datas.add(new PrintPositionData(17.9F,
                                                        6.4F + number * cellH,
                                                        dailyDetail.getDebitAmount() ==
                                                        null ?
                                                        "" :
                                                        ClientUtil.getNumberString(dailyDetail.getDebitAmount(),
                                                                                   2),
                                                        true));
                        datas.add(new PrintPositionData(20.8F,
                                                        6.4F + number * cellH,
                                                        dailyDetail.getCreditAmount() ==
                                                        null ?
                                                        "" :
                                                        ClientUtil.getNumberString(dailyDetail.getCreditAmount(),
                                                                                   2),
                                                        true));

                        // Direction label from getCreditOrDebit, followed by the entry's running
                        // balance as delivered in the result.
                        datas.add(new PrintPositionData(23f,
                                                        6.4F + number * cellH,
                                                        getCreditOrDebit(dailyDetail.getDebitOrCredit()),
                                                        true));

                        datas.add(new PrintPositionData(24.5F,
                                                        6.4F + number * cellH,
                                                        ClientUtil.getNumberString(dailyDetail.getBalance(),
                                                                                   2),
                                                        true));
                        // Written before the totals are updated and the counter advanced; the
                        // position was already computed from the current number.
                        writeOnePage(writer, document, datas);
                        // Totals are updated right after the row is written, so a footer triggered
                        // by this row already includes its amounts.
                        periodDebitTotal =
                                periodDebitTotal.add(dailyDetail.getDebitAmount() ==
                                                     null ? BigDecimal.ZERO :
                                                     dailyDetail.getDebitAmount());
                        periodCreditTotal =
                                periodCreditTotal.add(dailyDetail.getCreditAmount() ==
                                                      null ?
                                                      BigDecimal.ZERO :
                                                      dailyDetail.getCreditAmount());

                        // Advancing number and checking for 28 at once closes a full page before
                        // anything else is drawn on it.
                        number++;
                        // Counts details seen for this day, so the last-detail test below can tell
                        // when the day's list has ended.
                        dailyCount++;
                        // Page-break footer at 25.2 cm: the next-page label, the running totals,
                        // and this detail's direction and balance. The footer text goes 25 +
                        // 0.65625 + 0.2 = 25.85625 cm down. After writing, number resets and
                        // pageNumber advances before newPage.
                        if (number == 28) {

                            datas = new ArrayList<PrintPositionData>();
                            datas = new ArrayList<PrintPositionData>();
                            datas.add(new PrintPositionData(9.2F, 25.2F,
                                                            AccountingUtil.getString("CashEntryListUI.NextPage"),
                                                            true));

                            datas.add(new PrintPositionData(17.9F, 25.2f,
                                                            ClientUtil.getNumberString(periodDebitTotal,
                                                                                       2),
                                                            true));
                            datas.add(new PrintPositionData(20.7F, 25.2f,
                                                            ClientUtil.getNumberString(periodCreditTotal,
                                                                                       2),
                                                            true));
                            datas.add(new PrintPositionData(23f, 25.2f,
                                                            getCreditOrDebit(dailyDetail.getDebitOrCredit()),
                                                            true));
                            datas.add(new PrintPositionData(24.5F, 25.2f,
                                                            ClientUtil.getNumberString(dailyDetail.getBalance(),
                                                                                       2),
                                                            true));
                            datas.add(new PrintPositionData(3.6F,
                                                            25f + cellH + 0.2f,
                                                            text, true));

                            // The footer is drawn on the old page, since newPage comes only after
                            // it.
                            writeOnePage(writer, document, datas);
                            number = 0;
                            pageNumber++;
                            document.newPage();
                            // When the break fell on the day's last detail, no further detail
                            // iteration will write the next page's header, so it is written here
                            // before the daily total row. Its lines sit at different heights from
                            // the usual header: title at 2, year at 2.6, and account and page
                            // number at 4.0 cm.
                            if (dailyCount == dailyList.size() + 1) {
                                datas =
                                        new ArrayList<PrintPositionData>();
                                datas.add(new PrintPositionData(12, 2F,
                                                                (parentVO != null ?
                                                                 getAccountChartDescription(parentVO) :
                                                                 getAccountChartDescription(vo)) +
                                                                AccountingUtil.getString("GLNotePrintSettingPane." +
                                                                                         type.toString().replaceAll(" ",
                                                                                                                    "")),
                                                                18, true));
                                datas.add(new PrintPositionData(14.4f, 2.6f,
                                                                calendar.get(Calendar.YEAR) +
                                                                "",
                                                                true));

                                // Same customer lookup and fallback as the header inside the
                                // detail loop.
                                if (type.equals(CashEntyType.Accountstated)) {
                                    CustomerVendorAddressVO cv =
                                        CVAddressActionManager.getAddressVO(parent,
                                                                            Constant.CVAddressType.ALL,
                                                                            customerId);
                                    datas.add(new PrintPositionData(3.3F,
                                                                    4.0f,
                                                                    AccountingUtil.getString("AmortizationExpenseAccountTable.Account") +
                                                                    ":" +
                                                                    vo.getAccountNumber() +
                                                                    " " +
                                                                    getAccountChartDescription(vo) +
                                                                    "      " +
                                                                    AccountingUtil.getString("GLNotePrintGenerator.Customer") +
                                                                    (cv ==
                                                                     null ?
                                                                     CashEntryListUI.this.customerId :
                                                                     cv.getName()),
                                                                    true));
                                } else {
                                    datas.add(new PrintPositionData(3.3F,
                                                                    4.0f,
                                                                    AccountingUtil.getString("AmortizationExpenseAccountTable.Account") +
                                                                    ":" +
                                                                    vo.getAccountNumber() +
                                                                    " " +
                                                                    getAccountChartDescription(vo),
                                                                    true));
                                }


                                // Page number at 4.0 cm, level with the account line of this
                                // header.
                                datas.add(new PrintPositionData(24.5F, 4.0f,
                                                                pageNumber +
                                                                "  ",
                                                                true));
                                if (pageNumber == 1) {
                                    datas.add(new PrintPositionData(9.2F,
                                                                    5.65f,
                                                                    AccountingUtil.getString("AmountTypeComboBox.BeginPeriodBalance"),
                                                                    true));

                                    datas.add(new PrintPositionData(23f,
                                                                    5.65f,
                                                                    getCreditOrDebit(startAmount.getDebitOrCredit()),
                                                                    true));
                                    datas.add(new PrintPositionData(24.5F,
                                                                    5.65f,
                                                                    ClientUtil.getNumberString(startAmount.getBalance(),
                                                                                               2),
                                                                    true));
                                } else {
                                    // Carry line for the new page: the totals so far and the
                                    // direction and balance of the detail that filled the previous
                                    // page.
                                    datas.add(new PrintPositionData(9.2F,
                                                                    5.65f,
                                                                    AccountingUtil.getString("CashEntryListUI.PreviousPage"),
                                                                    true));
                                    datas.add(new PrintPositionData(17.9F,
                                                                    5.65f,
                                                                    ClientUtil.getNumberString(periodDebitTotal,
                                                                                               2),
                                                                    true));
                                    datas.add(new PrintPositionData(20.7F,
                                                                    5.65f,
                                                                    ClientUtil.getNumberString(periodCreditTotal,
                                                                                               2),
                                                                    true));
                                    datas.add(new PrintPositionData(23f,
                                                                    5.65f,
                                                                    getCreditOrDebit(dailyDetail.getDebitOrCredit()),
                                                                    true));
                                    datas.add(new PrintPositionData(24.5F,
                                                                    5.65f,
                                                                    ClientUtil.getNumberString(dailyDetail.getBalance(),
                                                                                               2),
                                                                    true));
                                }
                                // Drawn on the new page, ahead of the daily total row that
                                // follows.
                                writeOnePage(writer, document, datas);
                            }
                        }
                        // Remembered for carry lines printed after this day's detail loop ends.
                        lastBalance = dailyDetail.getBalance();
                        lastDebitOrCredit = dailyDetail.getDebitOrCredit();
                    }

                    // A daily total row is printed only when its debit/credit code is non-empty; a
                    // null code would throw here.
                    if (!dailyTotal.getDebitOrCredit().isEmpty())
                    {
                        if (number == 28) {
                            ArrayList<PrintPositionData> datas =
                                new ArrayList<PrintPositionData>();
                            datas = new ArrayList<PrintPositionData>();
                            datas.add(new PrintPositionData(9.2F, 25.2F,
                                                            AccountingUtil.getString("CashEntryListUI.NextPage"),
                                                            true));
                            datas.add(new PrintPositionData(17.9F, 25.2f,
                                                            ClientUtil.getNumberString(periodDebitTotal,
                                                                                       2),
                                                            true));
                            datas.add(new PrintPositionData(20.7F, 25.2f,
                                                            ClientUtil.getNumberString(periodCreditTotal,
                                                                                       2),
                                                            true));
                            datas.add(new PrintPositionData(23f, 25.2f,
                                                            getCreditOrDebit(dailyTotal.getDebitOrCredit()),
                                                            true));
                            datas.add(new PrintPositionData(24.5F, 25.2f,
                                                            ClientUtil.getNumberString(lastBalance,
                                                                                       2),
                                                            true));
                            datas.add(new PrintPositionData(3.6F,
                                                            25f + cellH + 0.2f,
                                                            text, true));
                            writeOnePage(writer, document, datas);

                            number = 0;
                            pageNumber++;
                            document.newPage();
                        }
                        // Daily total row at the current number, with its label at 9.2 cm where
                        // detail rows have their description.
                        ArrayList<PrintPositionData> datas =
                            new ArrayList<PrintPositionData>();
                        datas.add(new PrintPositionData(9.2f,
                                                        6.4F + number * cellH,
                                                        AccountingUtil.getString("CashEntryTable.dailytotal"),
                                                        true));

                        // Debit and credit cells are left out entirely when null, rather than
                        // drawn as empty strings.
                        if (dailyTotal.getDebitAmount() != null) {
                            datas.add(new PrintPositionData(17.9F,
                                                            6.4F +
                                                            number * cellH,
                                                            ClientUtil.getNumberString(dailyTotal.getDebitAmount(),
                                                                                       2),
                                                            true));
                        }
                        if (dailyTotal.getCreditAmount() != null) {
                            datas.add(new PrintPositionData(20.8F,
                                                            6.4F +
                                                            number * cellH,
                                                            ClientUtil.getNumberString(dailyTotal.getCreditAmount(),
                                                                                       2),
                                                            true));
                        }
                        datas.add(new PrintPositionData(23f,
                                                        6.4F + number * cellH,
                                                        getCreditOrDebit(dailyTotal.getDebitOrCredit()),
                                                        true));
                        // The balance comes from the daily total object itself, not from the last
                        // detail.
                        datas.add(new PrintPositionData(24.5F,
                                                        6.4F + number * cellH,
                                                        ClientUtil.getNumberString(dailyTotal.getBalance(),
                                                                                   2),
                                                        true));
                        writeOnePage(writer, document, datas);
                        // Same advance-and-check as for detail rows; the footer here pairs the
                        // daily total's direction with the last detail balance.
                        number++;
                        if (number == 28) {
                            datas = new ArrayList<PrintPositionData>();
                            datas = new ArrayList<PrintPositionData>();
                            datas.add(new PrintPositionData(9.2F, 25.2F,
                                                            AccountingUtil.getString("CashEntryListUI.NextPage"),
                                                            true));
                            datas.add(new PrintPositionData(17.9F, 25.2f,
                                                            ClientUtil.getNumberString(periodDebitTotal,
                                                                                       2),
                                                            true));
                            datas.add(new PrintPositionData(20.7F, 25.2f,
                                                            ClientUtil.getNumberString(periodCreditTotal,
                                                                                       2),
                                                            true));
                            datas.add(new PrintPositionData(23f, 25.2f,
                                                            getCreditOrDebit(dailyTotal.getDebitOrCredit()),
                                                            true));
                            datas.add(new PrintPositionData(24.5F, 25.2f,
                                                            ClientUtil.getNumberString(lastBalance,
                                                                                       2),
                                                            true));
                            datas.add(new PrintPositionData(3.6F,
                                                            25f + cellH + 0.2f,
                                                            text, true));
                            writeOnePage(writer, document, datas);

                            number = 0;
                            pageNumber++;
                            document.newPage();
                        }
                        // Reached with number 0 only right after the page break just above, so the
                        // new page gets its header now. Unlike the header in the detail loop, this
                        // one always prints the plain account line without a customer name.
                        if (number == 0) {
                            datas = new ArrayList<PrintPositionData>();
                            datas.add(new PrintPositionData(12, 2.4f,
                                                            (parentVO != null ?
                                                             getAccountChartDescription(parentVO) :
                                                             getAccountChartDescription(vo)) +
                                                            AccountingUtil.getString("GLNotePrintSettingPane." +
                                                                                     type.toString().replaceAll(" ",
                                                                                                                "")),
                                                            18, true));
                            datas.add(new PrintPositionData(14.4f, 3, calendar.get(Calendar.YEAR) + "",
                                                            true));
                            datas.add(new PrintPositionData(3.3F, 3.8f,
                                                            AccountingUtil.getString("AmortizationExpenseAccountTable.Account") +
                                                            ":" +
                                                            vo.getAccountNumber() +
                                                            " " +
                                                            getAccountChartDescription(vo),
                                                            true));
                            datas.add(new PrintPositionData(24.5F, 3.8F,
                                                            pageNumber +
                                                            "  ", true));

                            if (pageNumber == 1) {
                                datas.add(new PrintPositionData(9.2F, 5.65f,
                                                                AccountingUtil.getString("AmountTypeComboBox.BeginPeriodBalance"),
                                                                true));

                                datas.add(new PrintPositionData(23f, 5.65f,
                                                                getCreditOrDebit(startAmount.getDebitOrCredit()),
                                                                true));
                                datas.add(new PrintPositionData(24.5F, 5.65f,
                                                                ClientUtil.getNumberString(startAmount.getBalance(),
                                                                                           2),
                                                                true));
                            } else {
                                datas.add(new PrintPositionData(9.2F, 5.65f,
                                                                AccountingUtil.getString("CashEntryListUI.PreviousPage"),
                                                                true));
                                datas.add(new PrintPositionData(17.9F, 5.65f,
                                                                ClientUtil.getNumberString(periodDebitTotal,
                                                                                           2),
                                                                true));
                                datas.add(new PrintPositionData(20.7F, 5.65f,
                                                                ClientUtil.getNumberString(periodCreditTotal,
                                                                                           2),
                                                                true));
                                // The carry line takes its direction from the daily total and its
                                // balance from the last detail.
                                datas.add(new PrintPositionData(23f, 5.65f,
                                                                getCreditOrDebit(dailyTotal.getDebitOrCredit()),
                                                                true));
                                datas.add(new PrintPositionData(24.5F, 5.65f,
                                                                ClientUtil.getNumberString(lastBalance,
                                                                                           2),
                                                                true));
                            }
                            writeOnePage(writer, document, datas);
                        }
                    }
                }
                if (number == 28) {
                    ArrayList<PrintPositionData> datas =
                        new ArrayList<PrintPositionData>();
                    datas.add(new PrintPositionData(9.2F, 25.2F,
                                                    AccountingUtil.getString("CashEntryListUI.NextPage"),
                                                    true));

                    datas.add(new PrintPositionData(17.9F, 25.2f,
                                                    ClientUtil.getNumberString(periodDebitTotal,
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(20.7F, 25.2f,
                                                    ClientUtil.getNumberString(periodCreditTotal,
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(23f, 25.2f,
                                                    getCreditOrDebit(result.getDebitOrCredit()),
                                                    true));
                    datas.add(new PrintPositionData(24.5F, 25.2f,
                                                    ClientUtil.getNumberString(lastBalance,
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(3.6F, 25f + cellH + 0.2f,
                                                    text, true));
                    number = 0;
                    pageNumber++;
                    document.newPage();
                }

                // Print out monthly total balancess
                GlBalanceInfoResult infoResult = periodBalance.get(month);

                // Month-level rows start here; infoResult holds this month's period and year
                // figures. A header is written when the month total will be the first row of a
                // page, for example when the first month had no daily entries and nothing has been
                // printed yet.
                if (number == 0) {
                    ArrayList<PrintPositionData> datas =
                        new ArrayList<PrintPositionData>();
                    datas.add(new PrintPositionData(12, 2.4F,
                                                    (parentVO != null ? getAccountChartDescription(parentVO) :
                                                     getAccountChartDescription(vo)) +
                                                    AccountingUtil.getString("GLNotePrintSettingPane." +
                                                                             type.toString().replaceAll(" ",
                                                                                                        "")),
                                                    18, true));
                    datas.add(new PrintPositionData(14.4f, 3, calendar.get(Calendar.YEAR) + "",
                                                    true));
                    datas.add(new PrintPositionData(3.3F, 3.8f,
                                                    AccountingUtil.getString("AmortizationExpenseAccountTable.Account") +
                                                    ":" +
                                                    vo.getAccountNumber() +
                                                    " " +
                                                    getAccountChartDescription(vo),
                                                    true));
                    datas.add(new PrintPositionData(24.5F, 3.8F,
                                                    pageNumber +
                                                    "  ", true));
                    if (pageNumber == 1) {
                        datas.add(new PrintPositionData(9.2F, 5.65f,
                                                        AccountingUtil.getString("AmountTypeComboBox.BeginPeriodBalance"),
                                                        true));

                        datas.add(new PrintPositionData(23f, 5.65f,
                                                        getCreditOrDebit(startAmount.getDebitOrCredit()),
                                                        true));
                        datas.add(new PrintPositionData(24.5F, 5.65f,
                                                        ClientUtil.getNumberString(startAmount.getBalance(),
                                                                                   2),
                                                        true));
                    } else {
                        datas.add(new PrintPositionData(9.2F, 5.65f,
                                                        AccountingUtil.getString("CashEntryListUI.PreviousPage"),
                                                        true));
                        datas.add(new PrintPositionData(17.9F, 5.65f,
                                                        ClientUtil.getNumberString(periodDebitTotal,
                                                                                   2),
                                                        true));
                        datas.add(new PrintPositionData(20.7F, 5.65f,
                                                        ClientUtil.getNumberString(periodCreditTotal,
                                                                                   2),
                                                        true));
                        // The later-page carry line before the month total takes its direction
                        // from this month's period code.
                        datas.add(new PrintPositionData(23f, 5.65f,
                                                        getCreditOrDebit(infoResult.getPeriodDC()),
                                                        true));
                        datas.add(new PrintPositionData(24.5F, 5.65f,
                                                        ClientUtil.getNumberString(lastBalance,
                                                                                   2),
                                                        true));
                    }
                    writeOnePage(writer, document, datas);
                }


                // Month total row at the current number, with its label in the same column as the
                // daily totals.
                ArrayList<PrintPositionData> datas =
                    new ArrayList<PrintPositionData>();
                datas.add(new PrintPositionData(9.2f,
                                                6.4F + number * cellH,
                                                AccountingUtil.getString("CashEntryTable.monthtotal"),
                                                true));
                // Period debit and credit print blank when null or zero, so a month with no
                // credits shows an empty credit cell rather than a zero amount.
                datas.add(new PrintPositionData(17.9F, 6.4F + number * cellH,
                                                infoResult.getPeriodDebitAmount() !=
                                                null &&
                                                infoResult.getPeriodDebitAmount().compareTo(BigDecimal.ZERO) !=
                                                0 ?
                                                ClientUtil.getNumberString(infoResult.getPeriodDebitAmount(),
                                                                           2) :
                                                "", true));
                datas.add(new PrintPositionData(20.8F, 6.4F + number * cellH,
                                                infoResult.getPeriodCreditAmount() !=
                                                null &&
                                                infoResult.getPeriodCreditAmount().compareTo(BigDecimal.ZERO) !=
                                                0 ?
                                                ClientUtil.getNumberString(infoResult.getPeriodCreditAmount(),
                                                                           2) :
                                                "", true));
                // The month's direction and period balance both come from infoResult, not from the
                // running totals.
                datas.add(new PrintPositionData(23.1F, 6.4F + number * cellH,
                                                getCreditOrDebit(infoResult.getPeriodDC()),
                                                true));
                datas.add(new PrintPositionData(24.5F, 6.4F + number * cellH,
                                                ClientUtil.getNumberString(infoResult.getPeriodBalance(),
                                                                           2),
                                                true));
                writeOnePage(writer, document, datas);
                // A month total that fills row 27 moves the counter to 28 and triggers the break
                // below before the year total row.
                number++;
                if (number == 28) {
                    datas = new ArrayList<PrintPositionData>();
                    datas.add(new PrintPositionData(9.2F, 25.2F,
                                                    AccountingUtil.getString("CashEntryListUI.NextPage"),
                                                    true));
                    datas.add(new PrintPositionData(17.9F, 25.2f,
                                                    ClientUtil.getNumberString(periodDebitTotal,
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(20.7F, 25.2f,
                                                    ClientUtil.getNumberString(periodCreditTotal,
                                                                               2),
                                                    true));
                    // Footers after month-level rows take their direction from the whole result
                    // and their balance from lastBalance.
                    datas.add(new PrintPositionData(23f, 25.2f,
                                                    getCreditOrDebit(result.getDebitOrCredit()),
                                                    true));
                    datas.add(new PrintPositionData(24.5F, 25.2f,
                                                    ClientUtil.getNumberString(lastBalance,
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(3.6F, 25f + cellH + 0.2f,
                                                    text, true));
                    writeOnePage(writer, document, datas);

                    number = 0;
                    pageNumber++;
                    document.newPage();
                }

                // Header again for the case where the break above has just started a new page
                // before the year total row.
                if (number == 0) {
                    datas = new ArrayList<PrintPositionData>();
                    datas.add(new PrintPositionData(12, 2.4F,
                                                    (parentVO != null ? getAccountChartDescription(parentVO) :
                                                     getAccountChartDescription(vo)) +
                                                    AccountingUtil.getString("GLNotePrintSettingPane." +
                                                                             type.toString().replaceAll(" ",
                                                                                                        "")),
                                                    18, true));
                    datas.add(new PrintPositionData(14.4f, 3, calendar.get(Calendar.YEAR) + "",
                                                    true));

                    datas.add(new PrintPositionData(3.3F, 3.8f,
                                                    AccountingUtil.getString("AmortizationExpenseAccountTable.Account") +
                                                    ":" +
                                                    vo.getAccountNumber() +
                                                    " " +
                                                    getAccountChartDescription(vo),
                                                    true));
                    datas.add(new PrintPositionData(24.5F, 3.8F,
                                                    pageNumber +
                                                    "  ", true));
                    if (pageNumber == 1) {
                        datas.add(new PrintPositionData(9.2F, 5.65f,
                                                        AccountingUtil.getString("AmountTypeComboBox.BeginPeriodBalance"),
                                                        true));

                        datas.add(new PrintPositionData(23f, 5.65f,
                                                        getCreditOrDebit(startAmount.getDebitOrCredit()),
                                                        true));
                        datas.add(new PrintPositionData(24.5F, 5.65f,
                                                        ClientUtil.getNumberString(startAmount.getBalance(),
                                                                                   2),
                                                        true));
                    } else {
                        datas.add(new PrintPositionData(9.2F, 5.65f,
                                                        AccountingUtil.getString("CashEntryListUI.PreviousPage"),
                                                        true));
                        datas.add(new PrintPositionData(17.9F, 5.65f,
                                                        ClientUtil.getNumberString(periodDebitTotal,
                                                                                   2),
                                                        true));
                        datas.add(new PrintPositionData(20.7F, 5.65f,
                                                        ClientUtil.getNumberString(periodCreditTotal,
                                                                                   2),
                                                        true));
                        datas.add(new PrintPositionData(23f, 5.65f,
                                                        getCreditOrDebit(infoResult.getPeriodDC()),
                                                        true));
                        datas.add(new PrintPositionData(24.5F, 5.65f,
                                                        ClientUtil.getNumberString(lastBalance,
                                                                                   2),
                                                        true));
                    }
                    writeOnePage(writer, document, datas);
                }

                // Year total row: cumulative year debit and credit, blanked like the month figures
                // when null or zero; no direction or balance is printed on it.
                datas = new ArrayList<PrintPositionData>();
                datas.add(new PrintPositionData(9.2f,
                                                6.4F + number * cellH,
                                                AccountingUtil.getString("CashEntryTable.yeartotal"),
                                                true));
                String yearDebit =
                    infoResult.getYearDebitAmount() != null &&
                    infoResult.getYearDebitAmount().compareTo(BigDecimal.ZERO) !=
                    0 ?
                    ClientUtil.getNumberString(infoResult.getYearDebitAmount(),
                                               2) : "";
                String yearCredit =
                    infoResult.getYearCreditAmount() != null &&
                    infoResult.getYearCreditAmount().compareTo(BigDecimal.ZERO) !=
                    0 ?
                    ClientUtil.getNumberString(infoResult.getYearCreditAmount(),
                                               2) : "";
                datas.add(new PrintPositionData(17.9F, 6.4F + number * cellH,
                                                yearDebit, true));
                datas.add(new PrintPositionData(20.8F, 6.4F + number * cellH,
                                                yearCredit, true));
                // After the last month the footer text goes on the current page at 25.65 cm, since
                // no page-break footer may follow.
                if (!monthIt.hasNext()) {
                    datas.add(new PrintPositionData(3.6F, 25.65F, text,
                                                    true));
                }
                // The year total row and, for the last month, the footer are drawn together.
                writeOnePage(writer, document, datas);
                number++;
                // A year total in row 27 still closes the page here, so the next month starts on a
                // fresh page with its own header.
                if (number == 28) {
                    datas = new ArrayList<PrintPositionData>();
                    datas.add(new PrintPositionData(9.2F, 25.2F,
                                                    AccountingUtil.getString("CashEntryListUI.NextPage"),
                                                    true));
                    datas.add(new PrintPositionData(17.9F, 25.2f,
                                                    ClientUtil.getNumberString(periodDebitTotal,
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(20.7F, 25.2f,
                                                    ClientUtil.getNumberString(periodCreditTotal,
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(23f, 25.2f,
                                                    getCreditOrDebit(result.getDebitOrCredit()),
                                                    true));
                    datas.add(new PrintPositionData(24.5F, 25.2f,
                                                    ClientUtil.getNumberString(lastBalance,
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(3.6F, 25f + cellH + 0.2f,
                                                    text, true));
                    writeOnePage(writer, document, datas);
                    number = 0;
                    pageNumber++;
                    document.newPage();
                }
            }

        }

        /**
         * Maps a direction code to its localized label, comparing case-insensitively with the
         * DEBIT and CREDIT constants. Any other value, including the empty string
         * lastDebitOrCredit starts each month with, gives the balance-equal label. A null code
         * throws.
         */
        private String getCreditOrDebit(String creditOrDebit) {
            if (creditOrDebit.equalsIgnoreCase(Constant.DebitOrCredit.DEBIT))
                return AccountingUtil.getString("AccountsChartNode.CurrentBalanceDebit");
            else if (creditOrDebit.equalsIgnoreCase(Constant.DebitOrCredit.CREDIT))
                return AccountingUtil.getString("AccountsChartNode.CurrentBalanceCredit");
            else
                return AccountingUtil.getString("AccountsChartNode.CurrentBalanceEqual");
        }

        /**
         * Summary layout: one row per month with the month-end date, category id and
         * lowest-to-highest sequence range, the month's summed debit and credit, and the period
         * balance, followed by month total and year total rows. Up to 29 rows fit per page (number
         * 0 to 28) at y = 6.5 + number * 0.65625 cm, and each row is checked against that limit
         * before it is drawn.
         */
        private void printCategoriesGL(PdfWriter writer,
                                       Document document) throws Exception {
            Calendar calendar = Calendar.getInstance();

            // datas is reused across the page; it is reassigned to a fresh list at the points
            // below.
            ArrayList<PrintPositionData> datas =
                new ArrayList<PrintPositionData>();
            int number = 0;
            int pageNumber = 1;
            // Fixed here whatever the outer type holds, since only the categories mode reaches
            // this method.
            String type = CashEntyType.CategoriesGL;
            String companyId =
                CompanySettingServerActionManager.getInstance().getCompanySettings().getId();
            CustomerVendorAddressInfoVO cvo =
                CVAddressActionManager.getCustomerVendorAddressInfoVO(companyId,
                                                                      ClientContext.getLanguageCode());
            // Same footer text as in the detail layout, rebuilt here.
            String text =
                cvo.getName() + "  " + WareHouseUtil.getString("PartIssuedListUI.Operator") +
                ":  " +
                SecurityServerActionManager.getInstance().findTrueName(ClientContext.getUserName()) +
                "  " + AccountingUtil.getString("GLNotePrintGenerator.Time") +
                ClientUtil.getChineseFormatDateString(new Date());
            Map<String, GlBalanceInfoResult> periodBalance = result.getPeriodBalance();
            Map<String, Map<JounalEntryListResult, Collection<JounalEntryListResult>>> dailyBalance =
                result.getDailyList();
            Set<String> months = periodBalance.keySet();
            Iterator monthIt = months.iterator();
            // Balance printed on the rows and carry lines; before anything prints it is set to the
            // month's period balance.
            BigDecimal accountAmount = BigDecimal.ZERO;
            float cellH = 0.65625f;
            while (monthIt.hasNext()) {
                String month = (String)monthIt.next();
                // Sum up the month's daily data
                Map<JounalEntryListResult, Collection<JounalEntryListResult>> dailyInfo =
                    dailyBalance.get(month);
                // Every day's details are folded into one summary row; the daily total keys are
                // only used to reach their lists.
                Set<JounalEntryListResult> dailyTotals = dailyInfo.keySet();
                Iterator dailyTot = dailyTotals.iterator();
                // Month sums of credits and debits; a null amount counts as zero.
                BigDecimal peroidCreditAmount = BigDecimal.ZERO;
                BigDecimal peroidDebitAmount = BigDecimal.ZERO;
                // Start at the int extremes so the first sequence seen becomes both bounds; for
                // sequences 5, 3 and 7 the range printed is 3-7.
                int minSeq = Integer.MAX_VALUE;
                int maxSeq = Integer.MIN_VALUE;
                String categoryId = "";
                Date date = null;
                String transactionId = "";
                while (dailyTot.hasNext()) {
                    JounalEntryListResult dailyTotal =
                        (JounalEntryListResult)dailyTot.next();
                    dailyTotal.setDescription(AccountingUtil.getString("CashEntryTable.dailytotal"));
                    Collection<JounalEntryListResult> dailyList =
                        dailyInfo.get(dailyTotal);
                    for (JounalEntryListResult dailyDetail : dailyList) {
                        // date and categoryId are overwritten per detail, so after the loops they
                        // belong to the last detail iterated.
                        date = dailyDetail.getTransactionDate();
                        transactionId =
                                dailyDetail.getTransactionNumber();
                        categoryId = dailyDetail.getCategoryId();
                        peroidCreditAmount =
                                peroidCreditAmount.add(dailyDetail.getCreditAmount() ==
                                                       null ?
                                                       BigDecimal.ZERO :
                                                       dailyDetail.getCreditAmount());
                        peroidDebitAmount =
                                peroidDebitAmount.add(dailyDetail.getDebitAmount() ==
                                                      null ?
                                                      BigDecimal.ZERO :
                                                      dailyDetail.getDebitAmount());
                        accountAmount = accountAmount.add(dailyDetail.getBalance());
                        minSeq =
                                minSeq > dailyDetail.getCategorySequence() ? dailyDetail.getCategorySequence() :
                                minSeq;
                        maxSeq =
                                maxSeq < dailyDetail.getCategorySequence() ? dailyDetail.getCategorySequence() :
                                maxSeq;
                    }
                }
                JounalEntryListResult totalResult =
                    new JounalEntryListResult();
                totalResult.setTransactionDate(date);
                totalResult.setCreditAmount(peroidCreditAmount);
                totalResult.setDebitAmount(peroidDebitAmount);
                // Print out monthly total balancess
                GlBalanceInfoResult infoResult = periodBalance.get(month);
                // Every balance printed for this month, on rows and carry lines, is the server's
                // period balance for the month.
                accountAmount = infoResult.getPeriodBalance();
                // Rows are dated at the month end of the last detail date, so the month and day
                // columns show the last day of that month.
                calendar.setTime(ClientUtil.getMonthEndDay(date));
                // On page one the header carries the title, year, account, page number and opening
                // balance. On later pages only the title and a previous-page line with this
                // month's year totals are written here.
                if (number == 0) {
                    datas = new ArrayList<PrintPositionData>();
                    // Title at (13.4, 2.5) cm in size 18; an empty prefix is used when the account
                    // was not loaded.
                    datas.add(new PrintPositionData(13.4f, 2.5f,
                                                    (vo != null ?
                                                     getAccountChartDescription(vo) :
                                                     "") +
                                                    AccountingUtil.getString("GLNotePrintSettingPane." +
                                                                             type.toString().replaceAll(" ",
                                                                                                        "")),
                                                    18, true));
                    if (pageNumber == 1) {
                        datas.add(new PrintPositionData(15.1f, 3.1f,
                                                        calendar.get(Calendar.YEAR) +
                                                        "", true));
                        // The account number and description are joined with a hyphen, where the
                        // detail layout uses a space.
                        datas.add(new PrintPositionData(3.6F, 3.9f,
                                                        AccountingUtil.getString("AmortizationExpenseAccountTable.Account") +
                                                        ":" +
                                                        vo.getAccountNumber() +
                                                        "-" +
                                                        getAccountChartDescription(vo),
                                                        true));
                        datas.add(new PrintPositionData(24.5F, 3.7F,
                                                        pageNumber +
                                                        "  ", true));
                        datas.add(new PrintPositionData(7.5F, 5.8f,
                                                        AccountingUtil.getString("AmountTypeComboBox.BeginPeriodBalance"),
                                                        true));
                        // Direction uses an exact match with "D": any other code, lowercase
                        // included, prints the credit label, and there is no balance-equal case as
                        // in getCreditOrDebit.
                        datas.add(new PrintPositionData(21.5F, 5.8f,
                                                        result.getDebitOrCredit().equals("D") ?
                                                        AccountingUtil.getString("AccountsChartNode.CurrentBalanceDebit") :
                                                        AccountingUtil.getString("AccountsChartNode.CurrentBalanceCredit"),
                                                        true));
                        // The opening balance from the result, right-hand column at 24 cm.
                        datas.add(new PrintPositionData(24F, 5.8f,
                                                        ClientUtil.getNumberString(result.getBeginBalance(),
                                                                                   2),
                                                        true));
                    } else {
                        datas.add(new PrintPositionData(9.2F, 5.65f,
                                                        AccountingUtil.getString("CashEntryListUI.PreviousPage"),
                                                        true));
                        // Carry amounts on later pages are this month's cumulative year figures,
                        // not sums kept while printing.
                        datas.add(new PrintPositionData(17.4F, 5.65f,
                                                        ClientUtil.getNumberString(infoResult.getYearDebitAmount(),
                                                                                   2),
                                                        true));
                        datas.add(new PrintPositionData(20.2F, 5.65f,
                                                        ClientUtil.getNumberString(infoResult.getYearCreditAmount(),
                                                                                   2),
                                                        true));
                        datas.add(new PrintPositionData(23f, 5.65f,
                                                        result.getDebitOrCredit().equals("D") ?
                                                        AccountingUtil.getString("AccountsChartNode.CurrentBalanceDebit") :
                                                        AccountingUtil.getString("AccountsChartNode.CurrentBalanceCredit"),
                                                        true));
                        datas.add(new PrintPositionData(24F, 5.65f,
                                                        ClientUtil.getNumberString(accountAmount,
                                                                                   2),
                                                        true));
                    }

                    writeOnePage(writer, document, datas);
                }
                datas = new ArrayList<PrintPositionData>();
                // Page break before the summary row when the page holds 29 rows: a footer at 25 cm
                // with the year totals, then a new page whose carry line and header are appended
                // to datas and drawn together with the summary row. number is left at 1
                // afterwards, so row 0 stays empty and the summary row prints one row lower.
                if (number == 29) {
                    datas = new ArrayList<PrintPositionData>();
                    datas.add(new PrintPositionData(9.2F, 25f,
                                                    AccountingUtil.getString("CashEntryListUI.NextPage"),
                                                    true));
                    datas.add(new PrintPositionData(17.4F, 25f,
                                                    ClientUtil.getNumberString(infoResult.getYearDebitAmount(),
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(20.2F, 25f,
                                                    ClientUtil.getNumberString(infoResult.getYearCreditAmount(),
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(23f, 25f,
                                                    result.getDebitOrCredit().equals("D") ?
                                                    AccountingUtil.getString("AccountsChartNode.CurrentBalanceDebit") :
                                                    AccountingUtil.getString("AccountsChartNode.CurrentBalanceCredit"),
                                                    true));
                    datas.add(new PrintPositionData(24F, 25f,
                                                    ClientUtil.getNumberString(accountAmount,
                                                                               2),
                                                    true));
                    // Footer text sits at 25.65 cm in this layout's page breaks.
                    datas.add(new PrintPositionData(3.6f, 25.65f, text, true));
                    writeOnePage(writer, document, datas);
                    number = 0;
                    pageNumber++;
                    document.newPage();
                    datas.add(new PrintPositionData(9.2F, 5.65f,
                                                    AccountingUtil.getString("CashEntryListUI.PreviousPage"),
                                                    true));
                    datas.add(new PrintPositionData(17.4F, 5.65f,
                                                    ClientUtil.getNumberString(infoResult.getYearDebitAmount(),
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(20.2F, 5.65f,
                                                    ClientUtil.getNumberString(infoResult.getYearCreditAmount(),
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(23f, 5.65f,
                                                    result.getDebitOrCredit().equals("D") ?
                                                    AccountingUtil.getString("AccountsChartNode.CurrentBalanceDebit") :
                                                    AccountingUtil.getString("AccountsChartNode.CurrentBalanceCredit"),
                                                    true));
                    datas.add(new PrintPositionData(24F, 5.65f,
                                                    ClientUtil.getNumberString(accountAmount,
                                                                               2),
                                                    true));
                    // Adds the title, year, account and page number to the same list, so they are
                    // drawn with the next row.
                    addCategoriesHeader(datas, calendar, pageNumber);
                    number++;
                }

                // Summary row: month and day from the month-end calendar, category and sequence
                // range at 4.7, debit at 14.5, credit at 18.7, direction at 21.5 and balance at 24
                // cm.
                datas.add(new PrintPositionData(3.6f,
                                                6.5F + number * cellH,
                                                getZeroBeginString(calendar.get(Calendar.MONTH) +
                                                                   1),
                                                true));
                datas.add(new PrintPositionData(4.1f,
                                                6.5F + number * cellH,
                                                getZeroBeginString(calendar.get(Calendar.DATE)),
                                                true));
                // Example: category "X" with sequences 3 to 7 prints "X 3-7".
                datas.add(new PrintPositionData(4.7f,
                                                6.5F + number * cellH,
                                                categoryId + " " + minSeq +
                                                "-" + maxSeq,
                                                true));
                datas.add(new PrintPositionData(14.5F,
                                                6.5F + number * cellH,
                                                ClientUtil.getNumberString(peroidDebitAmount,
                                                                           2),
                                                true));
                datas.add(new PrintPositionData(18.7F,
                                                6.5F + number * cellH,
                                                ClientUtil.getNumberString(peroidCreditAmount,
                                                                           2),
                                                true));

                // The row's direction is the month's period code, compared with "D" in the same
                // way as the header.
                datas.add(new PrintPositionData(21.5F,
                                                6.5F + number * cellH,
                                                infoResult.getPeriodDC().equals("D") ?
                                                AccountingUtil.getString("AccountsChartNode.CurrentBalanceDebit") :
                                                AccountingUtil.getString("AccountsChartNode.CurrentBalanceCredit"),
                                                true));

                datas.add(new PrintPositionData(24F,
                                                6.5F + number * cellH,
                                                ClientUtil.getNumberString(accountAmount,
                                                                           2),
                                                true));
                // Draws the summary row together with any carry line and header added by the break
                // above.
                writeOnePage(writer, document, datas);
                number++;

                datas = new ArrayList<PrintPositionData>();
                // Same break sequence, checked before the month total row.
                if (number == 29) {
                    datas = new ArrayList<PrintPositionData>();
                    datas.add(new PrintPositionData(9.2F, 25f,
                                                    AccountingUtil.getString("CashEntryListUI.NextPage"),
                                                    true));
                    datas.add(new PrintPositionData(17.4F, 25f,
                                                    ClientUtil.getNumberString(infoResult.getYearDebitAmount(),
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(20.2F, 25f,
                                                    ClientUtil.getNumberString(infoResult.getYearCreditAmount(),
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(23f, 25f,
                                                    result.getDebitOrCredit().equals("D") ?
                                                    AccountingUtil.getString("AccountsChartNode.CurrentBalanceDebit") :
                                                    AccountingUtil.getString("AccountsChartNode.CurrentBalanceCredit"),
                                                    true));
                    datas.add(new PrintPositionData(24F, 25f,
                                                    ClientUtil.getNumberString(accountAmount,
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(3.6f, 25.65f, text, true));
                    writeOnePage(writer, document, datas);
                    number = 0;
                    pageNumber++;
                    document.newPage();
                    datas.add(new PrintPositionData(9.2F, 5.65f,
                                                    AccountingUtil.getString("CashEntryListUI.PreviousPage"),
                                                    true));
                    datas.add(new PrintPositionData(17.4F, 5.65f,
                                                    ClientUtil.getNumberString(infoResult.getYearDebitAmount(),
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(20.2F, 5.65f,
                                                    ClientUtil.getNumberString(infoResult.getYearCreditAmount(),
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(23f, 5.65f,
                                                    result.getDebitOrCredit().equals("D") ?
                                                    AccountingUtil.getString("AccountsChartNode.CurrentBalanceDebit") :
                                                    AccountingUtil.getString("AccountsChartNode.CurrentBalanceCredit"),
                                                    true));
                    datas.add(new PrintPositionData(24F, 5.65f,
                                                    ClientUtil.getNumberString(accountAmount,
                                                                               2),
                                                    true));
                    addCategoriesHeader(datas, calendar, pageNumber);
                    number++;
                }

                // Month total row from infoResult. Here only null amounts are blanked; the detail
                // layout also blanks zeros.
                datas.add(new PrintPositionData(7.5f,
                                                6.5F + number * cellH,
                                                AccountingUtil.getString("CashEntryTable.monthtotal"),
                                                true));
                datas.add(new PrintPositionData(14.5F,
                                                6.5F + number * cellH,
                                                infoResult.getPeriodDebitAmount() ==
                                                null ?
                                                "" :
                                                ClientUtil.getNumberString(infoResult.getPeriodDebitAmount(),
                                                                           2),
                                                true));
                datas.add(new PrintPositionData(18.7F,
                                                6.5F + number * cellH,
                                                infoResult.getPeriodCreditAmount() ==
                                                null ?
                                                "" :
                                                ClientUtil.getNumberString(infoResult.getPeriodCreditAmount(),
                                                                           2),
                                                true));
                datas.add(new PrintPositionData(21.5F,
                                                6.5F + number * cellH,
                                                infoResult.getPeriodDC().equals("D") ?
                                                AccountingUtil.getString("AccountsChartNode.CurrentBalanceDebit") :
                                                AccountingUtil.getString("AccountsChartNode.CurrentBalanceCredit"),
                                                true));
                datas.add(new PrintPositionData(24F,
                                                6.5F + number * cellH,
                                                ClientUtil.getNumberString(accountAmount,
                                                                           2),
                                                true));
                // Month total drawn; number advances for the year total row.
                writeOnePage(writer, document, datas);
                number++;

                datas = new ArrayList<PrintPositionData>();
                // Same break sequence, checked before the year total row.
                if (number == 29) {
                    datas = new ArrayList<PrintPositionData>();
                    datas.add(new PrintPositionData(9.2F, 25f,
                                                    AccountingUtil.getString("CashEntryListUI.NextPage"),
                                                    true));
                    datas.add(new PrintPositionData(17.4F, 25f,
                                                    ClientUtil.getNumberString(infoResult.getYearDebitAmount(),
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(20.2F, 25f,
                                                    ClientUtil.getNumberString(infoResult.getYearCreditAmount(),
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(23f, 25f,
                                                    result.getDebitOrCredit().equals("D") ?
                                                    AccountingUtil.getString("AccountsChartNode.CurrentBalanceDebit") :
                                                    AccountingUtil.getString("AccountsChartNode.CurrentBalanceCredit"),
                                                    true));
                    datas.add(new PrintPositionData(24F, 25f,
                                                    ClientUtil.getNumberString(accountAmount,
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(3.6f, 25.65f, text, true));
                    writeOnePage(writer, document, datas);
                    number = 0;
                    pageNumber++;
                    document.newPage();
                    datas = new ArrayList<PrintPositionData>();
                    datas.add(new PrintPositionData(9.2F, 5.65f,
                                                    AccountingUtil.getString("CashEntryListUI.PreviousPage"),
                                                    true));
                    datas.add(new PrintPositionData(17.4F, 5.65f,
                                                    ClientUtil.getNumberString(infoResult.getYearDebitAmount(),
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(20.2F, 5.65f,
                                                    ClientUtil.getNumberString(infoResult.getYearCreditAmount(),
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(23f, 5.65f,
                                                    result.getDebitOrCredit().equals("D") ?
                                                    AccountingUtil.getString("AccountsChartNode.CurrentBalanceDebit") :
                                                    AccountingUtil.getString("AccountsChartNode.CurrentBalanceCredit"),
                                                    true));
                    datas.add(new PrintPositionData(24F, 5.65f,
                                                    ClientUtil.getNumberString(accountAmount,
                                                                               2),
                                                    true));
                    addCategoriesHeader(datas, calendar, pageNumber);
                    number++;
                }
                // Year total row; the year amounts are formatted without a null check.
                datas.add(new PrintPositionData(7.5f,
                                                6.5F + number * cellH,
                                                AccountingUtil.getString("CashEntryTable.yeartotal"),
                                                true));
                datas.add(new PrintPositionData(14.5F,
                                                6.5F +
                                                number * cellH,
                                                ClientUtil.getNumberString(infoResult.getYearDebitAmount(),
                                                                           2),
                                                true));
                datas.add(new PrintPositionData(18.7F,
                                                6.5F + number * cellH,
                                                ClientUtil.getNumberString(infoResult.getYearCreditAmount(),
                                                                           2),
                                                true));
                // Footer text for the last month at 26.8 cm, lower than the 25.65 cm used in this
                // layout's page-break footers.
                if (!monthIt.hasNext()) {
                    datas.add(new PrintPositionData(3.6F, 26.8f, text,
                                                    true));
                }

                writeOnePage(writer, document, datas);

                number++;
                // A year total that fills the page ends it, so the next month's header check finds
                // number 0.
                if (number == 29) {
                    datas = new ArrayList<PrintPositionData>();
                    datas.add(new PrintPositionData(9.2F, 25f,
                                                    AccountingUtil.getString("CashEntryListUI.NextPage"),
                                                    true));
                    datas.add(new PrintPositionData(17.4F, 25f,
                                                    ClientUtil.getNumberString(infoResult.getYearDebitAmount(),
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(20.2F, 25f,
                                                    ClientUtil.getNumberString(infoResult.getYearCreditAmount(),
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(23f, 25f,
                                                    result.getDebitOrCredit().equals("D") ?
                                                    AccountingUtil.getString("AccountsChartNode.CurrentBalanceDebit") :
                                                    AccountingUtil.getString("AccountsChartNode.CurrentBalanceCredit"),
                                                    true));
                    datas.add(new PrintPositionData(24F, 25f,
                                                    ClientUtil.getNumberString(accountAmount,
                                                                               2),
                                                    true));
                    datas.add(new PrintPositionData(3.6f, 25.65f, text, true));
                    writeOnePage(writer, document, datas);
                    number = 0;
                    pageNumber++;
                    document.newPage();
                }
            }
        }

        /**
         * Adds the title, year, account line and page number of the category layout's page header.
         */
        private void addCategoriesHeader(ArrayList<PrintPositionData> datas, Calendar calendar,
                                         int pageNumber) {
            // Same title key as the first-page header in printCategoriesGL, built from the
            // CategoriesGL constant with its space removed.
            datas.add(new PrintPositionData(13.4f, 2.5f,
                                            (vo != null ? getAccountChartDescription(vo) : "") +
                                            AccountingUtil.getString("GLNotePrintSettingPane." +
                                                                     CashEntyType.CategoriesGL.replaceAll(" ",
                                                                                                          "")),
                                            18, true));
            // Year, account line and page number use the page-one header positions.
            datas.add(new PrintPositionData(15.1f, 3.1f, calendar.get(Calendar.YEAR) + "", true));
            datas.add(new PrintPositionData(3.6F, 3.9f,
                                            AccountingUtil.getString("AmortizationExpenseAccountTable.Account") +
                                            ":" + vo.getAccountNumber() + "-" +
                                            getAccountChartDescription(vo), true));
            datas.add(new PrintPositionData(24.5F, 3.7F, pageNumber + "  ", true));
        }

        /**
         * Draws each entry as its own small PDF template on the writer's direct content, so
         * entries written by separate calls accumulate on the current page until document.newPage.
         * The shifts are applied to the entries in place, so an entry written twice moves again by
         * the shift.
         */
        private void writeOnePage(PdfWriter writer, Document document,
                                  ArrayList<PrintPositionData> datas) throws Exception {

            PdfContentByte cb = writer.getDirectContent();
            Iterator<PrintPositionData> it = datas.iterator();
            // Offsets in the entries' own units: 2.17 to the left and 0.2 down. Example: (24.5,
            // 3.8) cm becomes (22.33, 4.0) cm, which is 22.33 * 28.353 = 633.12 points from the
            // left and 4.0 * 28.353 = 113.41 points below document.top().
            float x_shift = 2.17F;
            float y_shift = 0.2F;
            while (it.hasNext()) {
                PrintPositionData data = it.next();
                // positions given in cm are converted to points
                float scale = data.useUnitCm ? 28.353F : 1.0F;
                // Entries not marked as centimetres are taken as points and get the same 2.17/0.2
                // shift without scaling.
                data.x = data.x - x_shift;
                data.y = data.y + y_shift;
                String str = data.getPrintData();
                // The text is measured at the font size truncated to an int, the same size used to
                // draw it.
                float dateLen =
                    TemplateGenerator.getWidthPoint(str, (int)data.size);
                // The template is twice the measured text width and at least 14 units high, so the
                // text has room even if the measurement falls short.
                PdfTemplate header =
                    cb.createTemplate(dateLen * 2, data.size > 14f ? data.size : 14f);
                // y is subtracted from the top edge, so larger y values move the text down the
                // page.
                cb.addTemplate(header, data.x * scale,
                               document.top() - data.y * scale);
                header.beginText();
                // Text starts at the template's left edge, 4 units above its bottom.
                header.setTextMatrix(0, 4);
                TemplateGenerator.showText(header, str, false, (int)data.size,
                                           PrintConstant.BASE_FONT);
                header.endText();

            }
        }

        /**
         * Each margin getter reports zero; placement is done with the absolute offsets in
         * writeOnePage.
         */
        public int getMarinBottom() {
            return 0;
        }

        public int getMarinRight() {
            return 0;
        }

        public int getMarinLeft() {
            return 0;
        }

        public int getMarinTop() {
            return 0;
        }

        /**
         * Sizes in points: 776.8722 = 27.4 * 28.353 wide. The detail layout is 785.3781 = 27.7 *
         * 28.353 high, and the categories layout 793.88403, about 28.0 * 28.353 high.
         */
        protected Rectangle getPageSize() {
            if (type.equalsIgnoreCase(CashEntryListUI.CashEntyType.CategoriesGL)) {
                return new Rectangle(776.8722F, 793.88403F);
            }

            Rectangle pageSize = new Rectangle(776.8722F, 785.3781F);

            return pageSize;

        }

        /**
         * A bare PdfPageEventHelper does nothing on page events; every header and footer is drawn
         * explicitly by the methods above.
         */
        protected PdfPageEventHelper getPageEvent() {
            return new PdfPageEventHelper();
        }


        /**
         * Returns the description whose language equals the client's language code, the first
         * match winning, or an empty string when none matches. The parameter hides the vo field,
         * and a null argument throws.
         */
        private String getAccountChartDescription(AccountsChartVO vo) {
            for (Iterator it =
                         vo.getMultiLanuageDescription().iterator(); it.hasNext(); ) {
                MultiLanguageAccountsChartVO mvo =
                    (MultiLanguageAccountsChartVO)it.next();
                if (mvo.getPk().getLanguage().equals(ClientContext.getLanguageCode()))
                    return mvo.getDescription();
            }
            return "";
        }
    }

    /**
     * Always null; init passes this value to setTitle.
     */
    public String getTitle() {
        return null;
    }

    /**
     * <br>
     * <p>Title: getZeroBeginString </p>
     * <p>Description: get zero begin month or date </p>
     * @param o, month or date
     * @return zero begin month or date
     */
    private String getZeroBeginString(Object o) {
        String text = "";
        if (o != null) {
            text = o.toString();
            // Only one-character text is padded: month 0 + 1 gives "1", printed as "01", while day
            // 15 stays "15". A null argument returns the empty string.
            if (text.length() == 1)
                return "0" + text;
        }
        return text;
    }
}
