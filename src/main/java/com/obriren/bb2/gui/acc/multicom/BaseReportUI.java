/*
 * Builds a Swing window for a consolidated report over a mother company and its subcompanies. Each
 * row is keyed by account number, each subcompany gets a column, and a mother company column and a
 * total column come last. The refresh button clears the table and the subcompany and currency
 * caches and starts a ReportWorkerThread; subclasses fill the table in setupData. The helpers
 * depend on their order. initColumns builds the columns and caches each subcompany's currency.
 * initRowHeaders makes rows sized to those columns. addUpSubCompanyBalance writes
 * ownership-weighted amounts fetched from each subcompany's own server. addRowsByCategory emits
 * titled, type-grouped rows with flagged total rows, and fillTotals sums into those total rows.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.common.AccountsChartMappingVO;
import com.obriren.bb2.common.AmountsStatementResult;
import com.obriren.bb2.common.AnotherServer;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.common.ServerAction;
import com.obriren.bb2.common.SubcompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.ServerActionUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.GroupableTableHeaderUI;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.WrapLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import twaver.table.TTable;
import twaver.table.TTableColumn;

/**
 * Base UI for multi-company reports.
 */
public abstract class BaseReportUI extends ClientUI implements PrintableDetailUI {

    /**
     * Column-0 values starting with these flags mark total rows. Both share the "bb2.total."
     * prefix that getI18nRowHeaderString turns into an indented label. fillTotals tells them
     * apart: it writes running sums into type rows and sums type rows into category rows.
     */
    protected static final String TOTAL_FLAG_CATEGORY = "bb2.total.category";
    protected static final String TOTAL_FLAG_TYPE = "bb2.total.type";

    /**
     * The spec string picks the help, print, refresh and close buttons; clicking refresh is how
     * every reload of the report starts.
     */
    protected ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
    /**
     * Stripes unselected rows: even-indexed rows (0, 2, 4 and so on) get light gray RGB 238 and
     * odd rows the table background, while selected rows keep the color set by
     * super.prepareRenderer.
     */
    protected TTable table = new TTable() {
        public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
            Component component = super.prepareRenderer(renderer, row, col);
            if (!isRowSelected(row)) {
                Color color = getBackground();
                if ((row % 2) == 0) {
                    color = new Color(238, 238, 238);
                }
                component.setBackground(color);
            }
            return component;
        }
    };
    /**
     * Leading-aligned wrapping flow with 10-pixel horizontal gaps, so the option controls move
     * onto extra lines when the window is narrow.
     */
    protected JPanel optionPane = new JPanel(new WrapLayout(FlowLayout.LEADING, 10, 0));
    /**
     * Renders column 0 through getI18nRowHeaderString and upper-cases the result, so total-flag
     * rows show a translated label instead of the raw flag.
     */
    protected DefaultTableCellRenderer rowHeaderRenderer = new DefaultTableCellRenderer() {

        public Component getTableCellRendererComponent(javax.swing.JTable table, java.lang.Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            setText(getI18nRowHeaderString(value).toUpperCase());
            return this;
        }
    };
    private JCheckBox cbShowGrid = new JCheckBox(AccountingUtil.getString("BalanceSheetReportUI.ShowGrid"));
    /**
     * These two radios share a ButtonGroup so exactly one is on; ID is the default and decides
     * whether headers show IDs or names.
     */
    private JRadioButton rbSubcompanyName = new JRadioButton(AccountingUtil.getString("BalanceSheetReportUI.UseSubcompanyName"), false);
    private JRadioButton rbSubcompanyID = new JRadioButton(AccountingUtil.getString("BalanceSheetReportUI.UseSubcompanyID"), true);
    /**
     * Only adds or removes the currency line in headers; amounts are untouched.
     */
    private JCheckBox cbCurrency = new JCheckBox(AccountingUtil.getString("BalanceSheetReportUI.ShowCurrency"), true);
    /**
     * addUpSubCompanyBalance converts subcompany amounts into the mother company currency only
     * while this is checked, so toggling it reloads the report.
     */
    private JCheckBox cbUseMotherCurrency = new JCheckBox(AccountingUtil.getString("BalanceSheetReportUI.UseMotherCompanyCurrency"), true);
    /**
     * Its selected item is sent to each subcompany server as the balance month, so changing it
     * reloads the report.
     */
    private GLMonthComboBox cbMonth = new GLMonthComboBox();

    //key subcompany column, value subcompany
    protected Hashtable<TTableColumn, SubcompanyVO> subCompanies = new Hashtable<TTableColumn, SubcompanyVO>();
    /**
     * Currency of each subcompany, filled by getColumnHeader and read by addUpSubCompanyBalance
     * for its exchange rate; refresh clears it together with subCompanies.
     */
    protected Hashtable<SubcompanyVO, CurrencyVO> currencies = new Hashtable<SubcompanyVO, CurrencyVO>();


    /**
     * Clicking refresh inside the constructor starts the first report load as soon as the
     * components exist, before setupWindow runs.
     */
    public BaseReportUI() {
        initComponents();
        this.buttonPane.getRefreshButton().doClick();
        ClientUtil.setupWindow(this);
    }

    private void initComponents() {

        this.table.setTableBodyPopupMenuFactory(null);
        this.table.setTableHeaderPopupMenuFactory(null);

        // Column widths are re-packed whenever the window is resized.
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                packTable();
            }
        });
        buttonPane.getRefreshButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Rows and columns are emptied so the report is rebuilt from scratch; clearing
                // both caches makes getColumnHeader look each currency up again.
                table.getTableModel().clearRawData();
                table.getTableModel().clearAllColumns();
                
                subCompanies.clear();
                currencies.clear();
                // The report is built by a separate ReportWorkerThread, which is handed this
                // frame.
                new ReportWorkerThread(BaseReportUI.this).start();
            }

        });

        JPanel centerPane = new JPanel(new BorderLayout());
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        centerPane.add(new javax.swing.JScrollPane(table), BorderLayout.CENTER);
        add(centerPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);

        this.optionPane.setBorder(ClientUtil.createTitleBorder("", new Insets(1, 0, 0, 0)));

        JPanel optionParentPane = new JPanel(new BorderLayout());
        optionParentPane.add(this.optionPane, BorderLayout.CENTER);
        optionParentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        //add option pane
        add(optionParentPane, BorderLayout.NORTH);

        //init show grid
        this.table.setShowGrid(cbShowGrid.isSelected());
        this.optionPane.add(this.cbShowGrid);
        // Grid visibility is applied to the table at once, without a reload.
        this.cbShowGrid.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                table.setShowGrid(cbShowGrid.isSelected());
            }
        });

        //init subcompany id
        ButtonGroup group = new ButtonGroup();
        group.add(this.rbSubcompanyName);
        group.add(this.rbSubcompanyID);
        this.optionPane.add(this.rbSubcompanyName);
        this.optionPane.add(this.rbSubcompanyID);

        //init show currency
        this.optionPane.add(this.cbCurrency);

        //init use mother company currency
        this.optionPane.add(this.cbUseMotherCurrency);

        //init month combobox
        this.optionPane.add(this.cbMonth);

        // Revalidating on resize lets the wrap layout recompute how many lines the options need.
        this.optionPane.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                optionPane.revalidate();
                optionPane.repaint();
            }
        });

        // Shared by the name/ID radios and the currency checkbox: they change only header text, so
        // headers are relabelled in place without reloading data, and lookup failures are shown to
        // the user.
        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    updateColumnHeaders();
                    table.getTableHeader().resizeAndRepaint();
                } catch (Exception ex) {
                    ClientUtil.showException(BaseReportUI.this, ex);
                }
            }
        };
        
        // Switching the currency basis changes the amounts themselves, so it needs a full reload
        // rather than a header update.
        this.cbUseMotherCurrency.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonPane.getRefreshButton().doClick();
            }
        });

        this.rbSubcompanyName.addActionListener(listener);
        this.rbSubcompanyID.addActionListener(listener);
        this.cbCurrency.addActionListener(listener);
        
        // A new month needs fresh balances from every server, hence a full reload.
        cbMonth.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonPane.getRefreshButton().doClick();
            }            
        });
    }

    public TTable getTable(){
        return table;
    }
    
    /**
     * Deferred with invokeLater so widths are measured after pending model and header updates have
     * been handled on the event thread.
     */
    public void packTable() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                table.packAllColumns(true);
            }
        });
    }
    
    /**
     * Total flags become an indented total label, null becomes empty text, and anything else uses
     * toString. Example: "bb2.total.type Current Assets" keeps the text after the first space,
     * "Current Assets", and passes it to the TotalOf message. A flag value needs a space before
     * its label, as the total rows built in addRowsByCategory have.
     */
    public String getI18nRowHeaderString(Object value) {
        String result = null;
        if (value instanceof String && ((String) value).startsWith("bb2.total.")) {
            String text = (String) value;
            text = text.substring(text.indexOf(" ")).trim();
            String accountType = AccountingUtil.getString("BalanceSheetReportUI.TotalOf", text);

            //need more indent for total
            String space = "            ";
            // Four copies of the twelve-space string give 48 spaces of indent.
            result = space + space + space + space + accountType;
        } else if (value == null) {
            result = "";
        } else {
            result = value.toString();
        }
        return result;
    }

    /**
     * Relabels existing columns from the current options; it relies on initColumns having added
     * the mother company column and then the total column as the last two.
     */
    private void updateColumnHeaders() throws Exception {
        Iterator it = this.subCompanies.keySet().iterator();
        while (it.hasNext()) {
            TTableColumn column = (TTableColumn) it.next();
            SubcompanyVO vo = (SubcompanyVO) this.subCompanies.get(column);
            column.setDisplayName(getColumnHeader(vo));
        }

        table.getColumnByIndex(table.getColumnCount() - 2).setDisplayName(getMotherCompanyColumnHeader());
        table.getColumnByIndex(table.getColumnCount() - 1).setDisplayName(getTotalColumnHeader());
        table.getTableModel().publishData();
        packTable();
    }

    /**
     * Builds a three-line HTML header: address ID or company name, then the ownership percent
     * formatted by ClientUtil with a percent sign, then the currency when cbCurrency is on.
     * Currency lookups go to the server and can throw.
     */
    protected String getColumnHeader(SubcompanyVO vo) throws Exception {
        String header = "<html><center>";
        if (this.rbSubcompanyID.isSelected()) {
            header += vo.getAddressID();
        } else {
            header += vo.getCompanyName();
        }

        //add percentage
        header += "<br>";
        header += ClientUtil.getNumberString(vo.getOwnershipPercent(), 2);
        header += "%";

        //add currency
        // The currency of each subcompany is looked up once, shown or not, and kept until refresh
        // clears the cache; addUpSubCompanyBalance reads it.
        if (!currencies.containsKey(vo)) {
            String currency = AddressServerActionManager.getInstance().getCustomerVendorAddressById(vo.getAddressID()).getCurrency();
            // a subcompany whose address names no currency keeps the mother company's
            if (currency == null || currency.equals("")) {
                currency = CompanySettingServerActionManager.getInstance().getCompanySettings().getCurrency();
            }
            CurrencyVO currencyVO = CompanySettingServerActionManager.getInstance().getCurrencyByPk(currency);
            currencies.put(vo, currencyVO);
        }
        if (cbCurrency.isSelected()) {
            // Read even when the mother company currency is shown.
            String subCompanyCurrency = currencies.get(vo).getCurrency();
            String motherCompanyCurrency = CompanySettingServerActionManager.getInstance().getCompanySettings().getCurrency();
            // When the mother currency option is on, this column's amounts are converted, so the
            // header names the mother company currency instead of the subcompany's own.
            if (cbUseMotherCurrency.isSelected()) {
                header += "<br>";
                header += motherCompanyCurrency;
            } else {
                header += "<br>";
                header += subCompanyCurrency;
            }
        }

        return header;
    }

    /**
     * Uses the same name/ID radio as the subcompany headers: ID mode shows the company id and name
     * mode its company name.
     */
    private String getMotherCompanyColumnHeader() throws Exception {
        String header = "<html>";
        CompanyVO companyVO = CompanySettingServerActionManager.getInstance().getCompanySettings();
        if (this.rbSubcompanyID.isSelected()) {
            header += companyVO.getId();
        } else {
            header += companyVO.getCompanyName();
        }

        if (cbCurrency.isSelected()) {
            header += "<br>";
            header += companyVO.getCurrency();
        }

        return header;
    }

    /**
     * The total column sums mother-currency amounts, so its optional currency line is always the
     * mother company currency.
     */
    private String getTotalColumnHeader() throws Exception {
        String header = "<html>"+AccountingUtil.getString("BalanceSheetReportUI.TotalColumn");
        CompanyVO companyVO = CompanySettingServerActionManager.getInstance().getCompanySettings();
        if (cbCurrency.isSelected()) {
            header += "<br>";
            header += companyVO.getCurrency();
        }

        return header;
    }

    /**
     * Text of the selected item; addUpSubCompanyBalance sends it as the month argument to each
     * subcompany server.
     */
    protected String getSelectedMonth(){
        return this.cbMonth.getSelectedItem().toString();
    }
    
    /**
     * Must come after all subcompany columns and before addTotalColumn, since updateColumnHeaders
     * finds it as the second-to-last column.
     */
    protected void addMotherCompanyColumn() throws Exception {
        String motherCompanyHeader = getMotherCompanyColumnHeader();
        TTableColumn motherCompanyColumn = new TTableColumn(motherCompanyHeader);
        motherCompanyColumn.setSortable(false);
        motherCompanyColumn.setExtraWidthAssignable(true);
        table.getTableModel().addColumn(motherCompanyColumn);
    }

    /**
     * Must stay the last column; updateColumnHeaders relabels the last column as the total.
     */
    protected void addTotalColumn() throws Exception {
        //add total column
        TTableColumn totalColumn = new TTableColumn(getTotalColumnHeader());
        totalColumn.setSortable(false);
        totalColumn.setExtraWidthAssignable(true);
        table.getTableModel().addColumn(totalColumn);
    }

    /**
     * Read by addUpSubCompanyBalance on every amount, so the checkbox state at load time decides
     * the conversion.
     */
    protected boolean isUseMotherCurrency(){
        return cbUseMotherCurrency.isSelected();
    }
    
    /**
     * Display text of the chosen month, distinct from the value getSelectedMonth sends to servers.
     */
    public String getSelectedMonthDisplayName(){
        return cbMonth.getSelectedDisplayName();
    }
    
    /**
     * Return all rows of the balance sheet.
     * @return sorted map and Key is account number, value is rowdata.
     */
    protected SortedMap<String, Vector> initRowHeaders(Collection<AmountsStatementResult> balances) {
        SortedMap<String, Vector> rows = Collections.synchronizedSortedMap(new TreeMap<String, Vector>());

        Iterator<AmountsStatementResult> it = balances.iterator();
        while (it.hasNext()) {
            AmountsStatementResult item = it.next();

            //account type
            String type = item.getAccountType().trim();

            // One slot per current column, so initColumns must run first or the row is too short
            // for the subcompany column index.
            Vector row = createEmptyRowData();

            // Example: type A1, description Cash and account 1000 give "A1 Cash 1000 A1";
            // addRowsByCategory later strips the leading type.
            Object value = type + " " + item.getDescription() + " " + item.getAccountNumber() + " " + item.getAccountType();

            row.setElementAt(value, 0);

            // A duplicate account number replaces the earlier row, and keys order as strings, so
            // "100" sorts before "20".
            rows.put(item.getAccountNumber(), row);
        }
        return rows;
    }

    /**
     * Sized from the model's current column count; a row made earlier does not grow when columns
     * are added later.
     */
    protected Vector createEmptyRowData() {
        Vector vector = new Vector();
        for (int i = 0; i < this.table.getTableModel().getColumnCount(); i++) {
            vector.addElement(null);
        }
        return vector;
    }

    /**
     * Fetches one subcompany's first-level balances for the selected month from its own server,
     * scales them by ownership, converts currency and maps them onto mother company accounts. The
     * displayed amount goes into that account's row at subCompanyColumnIndex, and the
     * mother-currency amount is added into balanceTotal. The fetched balances are returned
     * unscaled.
     */
    protected Collection<AmountsStatementResult> addUpSubCompanyBalance(SubcompanyVO vo, SortedMap<String, BigDecimal> balanceTotal, SortedMap<String, Vector> rows, int subCompanyColumnIndex) throws Exception {
        // Reads the currency that getColumnHeader cached for vo when the columns were built.
        CurrencyVO currency = currencies.get(vo);
        // A zero exchange rate makes the later divisions throw ArithmeticException.
        BigDecimal exchange = currency.getExchange();
        String subcompanyID = vo.getAddressID();

        //Get all the account mappings for the sub company.
        Collection<AccountsChartMappingVO> mappings = AccountingServerActionManager.getInstance().findAccountsChartMappingBySubcompanyId(subcompanyID, 0, Integer.MAX_VALUE);
        // Maps subcompany account number to mother company account number; if two mappings share a
        // sub account, the later one wins.
        Hashtable<String, String> accMapping = new Hashtable<String, String>();
        if (mappings != null && mappings.size() > 0) {
            for (AccountsChartMappingVO item : mappings) {
                accMapping.put(item.getPk().getSubAccountNumber(), item.getPk().getServerAccountNumber());
            }
        }

        //connect to the sub company's server
        AnotherServer info = new AnotherServer(vo.getIpAddress(), vo.getSystem(), vo.getAccessUserName(), vo.getAccessPassword());

        // The general ledger is closed on the subcompany server before its balances are read; the
        // result of this call is ignored.
        ServerAction action = new ServerAction("AccountingAccess", "closeGeneralLedger", new Object[]{}, new Class[]{});
        ServerActionUtil.invokeImpl(info, action);
        //get the first level balance from sub company
        action = new ServerAction("AccountingAccess", "getAllFirstLevelAccountBalanceByMonth", new Object[]{getSelectedMonth()}, new Class[]{String.class});                
        Collection<AmountsStatementResult> balances = (Collection<AmountsStatementResult>) ServerActionUtil.invokeImpl(info, action);
        
        Iterator<AmountsStatementResult> it = balances.iterator();
        while (it.hasNext()) {
            AmountsStatementResult item = it.next();

            BigDecimal total = item.getTotalAmount();
            if (total != null) {
                //get the percent of this company
                double percent = vo.getOwnershipPercent() / 100d;
                total = total.multiply(new BigDecimal(percent));
                total = total.setScale(2, BigDecimal.ROUND_HALF_UP);

                //use mother company's currency
                if (isUseMotherCurrency()) {
                    // divide with only a rounding mode keeps the dividend's scale of 2, so with
                    // exchange 1.2 the 600.00 becomes 500.00.
                    total = total.divide(exchange, BigDecimal.ROUND_HALF_UP);
                }

                //transfer sub company chart to mother company
                String subAcct = item.getAccountNumber();
                // A sub account with no mapping is skipped entirely and adds to neither a row nor
                // balanceTotal.
                String motherAccount = accMapping.get(subAcct);
                if (motherAccount != null) {
                    BigDecimal oldMotherTotal = balanceTotal.get(motherAccount);
                    BigDecimal totalNumber = null;
                    // balanceTotal always accumulates mother-currency amounts; only the displayed
                    // cell stays in the subcompany currency when the option is off.
                    if (isUseMotherCurrency()) {
                        totalNumber = total;
                    } else {
                        totalNumber = total.divide(exchange, BigDecimal.ROUND_HALF_UP);
                    }


                    if (oldMotherTotal == null) {
                        balanceTotal.put(motherAccount, totalNumber);
                    } else {
                        balanceTotal.put(motherAccount, oldMotherTotal.add(totalNumber));
                    }
                    // Several sub accounts mapped to one mother account all add into balanceTotal,
                    // but the cell keeps the amount of the last one processed. A mother account
                    // with no row only updates balanceTotal.
                    Vector row = rows.get(motherAccount);
                    if (row != null) {
                        row.setElementAt(total, subCompanyColumnIndex);
                    }
                }

            }
        }
        return balances;
    }

    /**
     * Appends one category block: a bold title row, then for each account type under the prefix a
     * spacer row, a type heading row, its account rows and a type total row. Prefixes A, L, E and
     * R pick the title; any other prefix adds nothing.
     */
    protected void addRowsByCategory(String typePrefix, SortedMap<String, Vector> rows) {
        String key = null;
        if (typePrefix.toUpperCase().equals("A")) {
            key = "Assets";
        }
        if (typePrefix.toUpperCase().equals("L")) {
            key = "LiabilitiesAndEquity";
        }
        if (typePrefix.toUpperCase().equals("E")) {
            key = "Expenses";
        }
        if (typePrefix.toUpperCase().equals("R")) {
            key = "Revenues";
        }

        if (key != null) {
            key = "BalanceSheetReportUI." + key;
            String title = AccountingUtil.getString(key);
            title = "<html><b>" + title + "</b></html>";

            //add category title row to table
            Vector categoryRow = createEmptyRowData();
            categoryRow.setElementAt(title, 0);

            this.table.getTableModel().addRow(categoryRow);

            //Sort by account type
            SortedMap<String, Vector> orderedmap = Collections.synchronizedSortedMap(new TreeMap<String, Vector>());

            Iterator<String> it = rows.keySet().iterator();
            while (it.hasNext()) {
                String rowKey = it.next();
                Vector row = rows.get(rowKey);

                //get account type
                String rowHeader = row.get(0).toString();
                // The type is the text before the first space of column 0, as written by
                // initRowHeaders.
                int splitIndex = rowHeader.indexOf(" ");
                if (splitIndex != -1) {
                    String accountType = rowHeader.substring(0, splitIndex).trim();

                    //sorted by account type
                    orderedmap.put(accountType + " " + rowKey, row);
                }
            }

            // add rows by account type
            it = orderedmap.keySet().iterator();
            String lastType = null;
            while (it.hasNext()) {
                Vector row = orderedmap.get(it.next());

                //get account type
                String rowHeader = row.get(0).toString();
                int splitIndex = rowHeader.indexOf(" ");
                if (splitIndex != -1) {
                    String accountType = rowHeader.substring(0, splitIndex).trim();

                    //rows of this category, Q types belong to liabilities
                    if (accountType.toUpperCase().startsWith(typePrefix) || (accountType.toUpperCase().startsWith("Q") && typePrefix.equalsIgnoreCase("L"))) {

                        //get account description
                        String description = rowHeader.substring(splitIndex).trim();

                        //first row of a new type: close the previous type and add a type header
                        if (lastType == null || !accountType.equalsIgnoreCase(lastType)) {

                            //add total row
                            if (lastType != null) {
                                Vector totalRow = createEmptyRowData();
                                // The flag, a space and the translated type name: fillTotals finds
                                // the row by the flag, and getI18nRowHeaderString shows only the
                                // text after the space.
                                totalRow.setElementAt(TOTAL_FLAG_TYPE + " " + AccountingUtil.getString("BalanceSheetReportUI." + lastType), 0);
                                this.table.getTableModel().addRow(totalRow);
                            }

                            //add blank row
                            Vector blankRow = createEmptyRowData();

                            String accountTypeDescription = AccountingUtil.getString("BalanceSheetReportUI." + accountType);
                            blankRow.setElementAt(accountTypeDescription, 0);

                            // The empty row goes in before blankRow, which carries the type
                            // heading, so it acts as a spacer between types.
                            this.table.getTableModel().addRow(createEmptyRowData());

                            this.table.getTableModel().addRow(blankRow);
                            
                        } else {
                            //fill the null value in this type, it should be -
                            for (int i = 1; i < row.size() - 1; i++) {
                                // Columns 1 up to but not including the last, total column get a
                                // dash; the first row of each type takes the other branch and
                                // keeps its nulls.
                                if (row.get(i) == null) {
                                    row.set(i, "-");
                                }
                            }

                        }

                        // Drops the type from column 0, so "A1 Cash 1000 A1" becomes "    Cash
                        // 1000 A1". The row map is shared, so a later call on the same map reads
                        // an empty type for this row and skips it.
                        row.setElementAt("    "+description, 0);
                        this.table.getTableModel().addRow(row);
                        lastType = accountType;
                    }
                }
            }

            //add total row of the last type
            if (lastType != null) {
                // Closes the final type; when no row matched, only the category title row was
                // added.
                Vector totalRow = createEmptyRowData();
                totalRow.setElementAt(TOTAL_FLAG_TYPE + " " + AccountingUtil.getString("BalanceSheetReportUI." + lastType), 0);
                this.table.getTableModel().addRow(totalRow);
            }

        }
    }

    /**
     * Must run after all rows are in place: the first pass writes type totals and the second reads
     * them to build category totals.
     */
    protected void fillTotals() {

        //first sum up the type total
        for (int column = 1; column < table.getColumnCount(); column++) {
            // Running sum for one column over BigDecimal cells; dashes, titles and nulls are
            // ignored. Example: 100, "-" and 50 above a type total row put 150 in it, and the sum
            // restarts at zero. Column 0 is never written, but the mother and total columns are
            // summed too.
            BigDecimal total = BigDecimal.ZERO;
            for (int row = 0; row < table.getRowCount(); row++) {

                Object header = table.getTableModel().getValueAt(row, 0);
                if (header != null && header.toString().trim().startsWith(TOTAL_FLAG_TYPE)) {
                    //found total
                    table.getTableModel().setValueAt(total, row, column);
                    total = BigDecimal.ZERO;
                } else {
                    Object value = table.getTableModel().getValueAt(row, column);
                    //value can be other string like -
                    if (value instanceof BigDecimal) {
                        BigDecimal number = (BigDecimal) value;
                        total = total.add(number);
                    }
                }
            }
        }

        //then sum up the category total from the type totals
        for (int column = 1; column < table.getColumnCount(); column++) {
            // Only type total rows feed this sum, so account rows are not counted twice; each
            // category total row gets the type totals since the previous category total row.
            BigDecimal total = BigDecimal.ZERO;
            for (int row = 0; row < table.getRowCount(); row++) {

                Object header = table.getTableModel().getValueAt(row, 0);
                if (header != null) {
                    if (header.toString().trim().startsWith(TOTAL_FLAG_CATEGORY)) {
                        //found total
                        table.getTableModel().setValueAt(total, row, column);
                        total = BigDecimal.ZERO;
                    } else if (header.toString().trim().startsWith(TOTAL_FLAG_TYPE)) {
                        Object value = table.getTableModel().getValueAt(row, column);
                        if (value instanceof BigDecimal) {
                            BigDecimal number = (BigDecimal) value;
                            total = total.add(number);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds every column in order: the account column, then subcompany columns (ungrouped first,
     * then named groups in sorted order, each under a header group), then the mother company and
     * total columns. Building each subcompany header also caches its currency, which
     * addUpSubCompanyBalance needs.
     */
    protected void initColumns(Collection<SubcompanyVO> subcompanies) throws Exception {
        // The current columns are copied into a GroupableTableColumnModel so header groups can be
        // registered on it.
        GroupableTableColumnModel newModel = new GroupableTableColumnModel();
        TableColumnModel oldModel = this.table.getColumnModel();
        for (int i = 0; i < oldModel.getColumnCount(); i++) {
            newModel.addColumn(oldModel.getColumn(i));
        }
        this.table.setColumnModel(newModel);

        table.getTableHeader().setUI(new GroupableTableHeaderUI());
        table.getTableHeader().setFont(FontStyle.getInstance().getNativeFont());
        table.getTableHeader().setReorderingAllowed(false);
        
        TTableColumn accountColumn = new TTableColumn("");
        accountColumn.setSortable(false);
        accountColumn.setRenderer(this.rowHeaderRenderer);
        accountColumn.setExtraWidthAssignable(false);
        table.getTableModel().addColumn(accountColumn);


        //keep groups in order
        TreeSet<String> groups = new TreeSet<String>();
        // The empty name stands for ungrouped subcompanies; it sorts first in the TreeSet, so
        // those columns come right after the account column.
        groups.add("");
        for (SubcompanyVO vo : subcompanies) {
            if (vo.getGroup() != null && !vo.getGroup().trim().equals("")) {
                groups.add(vo.getGroup());
            }
        }

        //Add all subcompanies
        for (String group : groups) {
            ColumnGroup groupColumn = new ColumnGroup(group);
            for (SubcompanyVO vo : subcompanies) {
                if (vo.getGroup() == null || vo.getGroup().trim().equals("")) {
                    // A null or blank group is set to the empty string on the VO itself, so the
                    // equals check below never sees null.
                    vo.setGroup("");
                }

                if (vo.getGroup().equals(group)) {
                    TTableColumn subColumn = new TTableColumn(getColumnHeader(vo));
                    subColumn.setSortable(false);
                    subColumn.setExtraWidthAssignable(true);
                    subColumn.setRenderer(new NumberwithTwoRenderer());
                    table.getTableModel().addColumn(subColumn);

                    //save vo and column reference
                    subCompanies.put(subColumn, vo);

                    // Ungrouped columns join no header group, and only named groups are registered
                    // on the model.
                    if (!group.equals("")) {
                        groupColumn.add(subColumn);
                    }
                }
            }

            if (!group.equals("")) {
                newModel.addColumnGroup(groupColumn);
            }
        }

        //add mother company and total columns
        addMotherCompanyColumn();
        addTotalColumn();
    }

    /**
     * Printing uses a settings pane bound to this report, created anew on each call.
     */
    @Override
    public PrintSettingPane getConcretSettingPane() {
        return new BaseReportPrintSettingPane(this);
    }

    @Override
    public TemplateGenerator getConcretGenerator() {
        return new BaseReportPrintGenerator(this);
    }

    /**
     * Subclass hook that fills the table; it takes a ReportWorkerThread, the thread class that the
     * refresh button starts.
     */
    public abstract void setupData(ReportWorkerThread worker) throws Exception;

    public abstract String getPrintFileName();
}
