/*
 * Shows a chart-of-accounts tree, leaving out accounts whose type starts with E or R, beside each
 * account's balance for a chosen month, and lets the user enter new opening balances that are sent
 * to the server as a balance general-ledger entry. The constructor runs initComponents, then
 * initData (accounts, current balances, company units), then fillZero, so the nodes fillZero fills
 * get per-company-unit value maps before any editing. An edit to a node's new debit or credit
 * property goes through the data box listener, which copies the value into that node's map,
 * re-sums every ancestor and refreshes the totals row. save gathers all node maps into an
 * AccountBalanceAgent keyed by company unit and account number, and refuses unless the new debit
 * and credit totals read the same; in init mode it calls deleteAllGeneralLedger before adding the
 * entry.
 */
package com.obriren.bb2.gui.company.acc.balance;

import com.obriren.bb2.common.AccountBalanceAgent;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.BB2DoubleCost;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.MonthBalanceResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.ChartOfAccountTreeTable;
import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.init.WizardUI;
import com.obriren.bb2.gui.conf.node.AccountsChartNode;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.GroupableTableHeaderUI;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.editor.TwoDigitBigDecimalEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;

import twaver.EditableFilter;
import twaver.Element;
import twaver.TWaverUtil;
import twaver.table.TTableColumn;

/**
 * The mode is fixed at construction by isInit: in init mode the original-currency toggle is not
 * added to the button pane and saving replaces the ledger without asking; otherwise the user
 * confirms first and the created entry is opened in a detail view.
 */
public class SetupBalanceUI extends ClientUI {
    /**
     * Client property keys on each AccountsChartNode, each holding one BigDecimal per account. The
     * current keys are filled from the selected month's balances; the new keys are what the user
     * edits. The org column visibility code looks columns up by these same strings, so a column
     * name and its key must stay equal.
     */
    public static final String KEY_NEW_BALANCE_CREDIT = "new.balance.credit";
    public static final String KEY_NEW_BALANCE_DEBIT = "new.balance.debit";
    public static final String KEY_NEW_BALANCE_ORGCREDIT = "new.balance.orgCredit";
    public static final String KEY_NEW_BALANCE_ORGDEBIT = "new.balance.orgDebit";
    public static final String KEY_CURRENT_BALANCE_CREDIT = "current.balance.credit";
    public static final String KEY_CURRENT_BALANCE_DEBIT = "current.balance.debit";
    public static final String KEY_CURRENT_BALANCE_ORGCREDIT = "current.balance.orgCredit";
    public static final String KEY_CURRENT_BALANCE_ORGDEBIT = "current.balance.orgDebit";
    /**
     * These keys hold, per node, a Map from company unit identifier to BigDecimal. The entry under
     * "0" is the one the data box listener and fillToCurrent write; save turns every entry of
     * every map into one CompanyUnitAccountPK of unit and account number.
     */
    public static final String KEY_NEW_BALANCE_CREDIT_MAP = "new.balance.credit.map";
    public static final String KEY_NEW_BALANCE_DEBIT_MAP = "new.balance.debit.map";
    public static final String KEY_NEW_BALANCE_ORGCREDIT_MAP = "new.balance.orgcredit.map";
    public static final String KEY_NEW_BALANCE_ORGDEBIT_MAP = "new.balance.orgdebit.map";
    private ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
    /**
     * The pane's OK button doubles as the save button; initData disables it and the data box
     * listener enables it after the first new-balance edit.
     */
    private JButton btnSave = buttonPane.getOkButton();
    private JScrollPane tableScrollPane = new JScrollPane();
    /**
     * Used for accounts that have no unit set, an empty set or exactly one company unit.
     */
    private TwoDigitBigDecimalEditor bigDecimalEditor = new TwoDigitBigDecimalEditor();
    /**
     * One shared instance; getCellEditor reconfigures it on each call with the units, node, debit
     * side and org flag of the cell about to be edited, so its state always belongs to the last
     * cell requested.
     */
    private BalanceEditor balanceEditor = new BalanceEditor();
    /**
     * Toggles the four original-currency columns. Its listener is installed in both modes, but the
     * button is only placed on the pane outside init mode.
     */
    private JRadioButton orgTotalButton = new JRadioButton();
    /**
     * Tree table of accounts with three overrides: setVO builds and links the nodes,
     * isCellEditable limits edits to the account's own side, and getCellEditor picks the per-unit
     * editor for accounts with several company units.
     */
    private ChartOfAccountTreeTable table = new ChartOfAccountTreeTable() {
        // Overrides the resource path with the balance-node XML on the classpath.
        @Override
        protected String getElementResourceFile() {
            return "/com/obriren/bb2/gui/conf/resource/AccountsChartBalanceNode.xml";
        }

        @Override
        public void setVO(ArrayList vo) {
            // Two passes are needed because every node must exist before the second pass can look
            // parents up by name. This first pass drops accounts whose type starts with E or R and
            // fills each kept account's description from AccountPickPane before wrapping it in a
            // node.
            getDataBox().clear();
            Iterator it = vo.iterator();
            while (it.hasNext()) {
                AccountsChartVO item = (AccountsChartVO) it.next();
                String accountType = item.getAccountType();
                if (!accountType.startsWith("E") && !accountType.startsWith("R")) {
                    item.setDescription(AccountPickPane.getDescriptionForAccount(item.getAccountNumber()));
                    this.getDataBox().addElement(new AccountsChartNode(item));
                }
            }

            // Second pass links each account to its up-level account when that parent node is
            // present in the data box; the child node is found by its account number, the same
            // name the parent lookup uses, and the parent is marked isLoaded.
            it = vo.iterator();

            while (it.hasNext()) {
                AccountsChartVO item = (AccountsChartVO) it.next();
                if (item.getUpLevelAccount() != null && !"".equals(item.getUpLevelAccount())) {
                    Element parent = this.getDataBox().getElementByName(item.getUpLevelAccount());
                    if (parent != null && this.getDataBox().contains(parent)) {
                        this.getDataBox().getElementByName(item.getAccountNumber()).setParent(parent);
                        parent.putClientProperty("isLoaded", Boolean.TRUE);
                    }
                }
            }

            // Runs only after linking, so column widths and root expansion reflect the full tree;
            // the root stays hidden.
            this.packColumns();
            this.getTree().expandRoot();
            this.getTree().setRootVisible(false);
        }

        // Narrows whatever the base table already allows: a debit account (D...) may edit only the
        // new debit and new original-currency debit columns, a credit account (C...) only the
        // credit pair. Example: an account marked Debit gets true for new.balance.debit, false for
        // new.balance.credit and false for every current.balance column. Columns without an
        // element attribute, and accounts marked neither D nor C, return false.
        @Override
        public boolean isCellEditable(int row, int column) {
            boolean superEditable = super.isCellEditable(row, column);
            if (superEditable) {
                Element element = this.getElementByRowIndex(row);
                AccountsChartVO vo = ((AccountsChartNode) element).getVO();
                TTableColumn columnObject = this.getColumnByIndex(column);
                if (columnObject.getElementAttribute() != null) {
                    String key = columnObject.getElementAttribute().getClientPropertyKey();
                    if (vo.getDebitOrCredit().toUpperCase().startsWith("D")) {
                        if (key.equals("new.balance.debit") || key.equals("new.balance.orgDebit")) {  // this is a debit column
                            return true;
                        }
                    }
                    else if (vo.getDebitOrCredit().toUpperCase().startsWith("C")) {
                        if (key.equals("new.balance.credit") || key.equals("new.balance.orgCredit")) {   // this is a credit column
                            return true;
                        }
                    }
                }
                return false;
            }
            else
                return superEditable;
        }

        // View columns 8 to 11 are taken as new debit, new org debit, new credit and new org
        // credit, the same order updateTotalNumbers reads when 12 columns are visible. Columns 9
        // and 11 set the org flag, columns 8 and 9 set the debit flag. Example: column 10 on an
        // account with three company units gives org false, debit false and returns the shared
        // BalanceEditor.
        @Override
        public TableCellEditor getCellEditor(int row, int column) {
            // new debit or new credit. IMPORTANT! magic numbers
            if (column == 9 || column == 8 || column == 10 || column == 11) {
                if (column == 9 || column == 11) {
                    balanceEditor.setOrg(true);
                }
                else {
                    balanceEditor.setOrg(false);
                }
                // When the unit map is not loaded yet, or the row has no node or VO, control falls
                // through to the base table's editor.
                if (allCompanyUnitForAccount != null) {
                    AccountsChartNode element = (AccountsChartNode) this.getElementByRowIndex(row);
                    if (element != null) {
                        AccountsChartVO vo = element.getVO();
                        if (vo != null) {
                            Set<BB2DoubleString> result = allCompanyUnitForAccount.get(vo.getAccountNumber());
                            if (result != null && !result.isEmpty() && result.size() != 1) { // we have multiple company units for this element
                                balanceEditor.setTreeTable(table);
                                balanceEditor.setCompanyUnits(result);
                                balanceEditor.setElement(element);
                                balanceEditor.setDebit(column == 8 || column == 9); // debit column
                                return balanceEditor;
                            }
                            else {
                                // An account with no unit set, an empty set or exactly one unit
                                // gets the plain two-digit decimal editor; its value reaches the
                                // node's map only through the data box listener.
                                return bigDecimalEditor;
                            }
                        }
                    }
                }
            }
            return super.getCellEditor(row, column);
        }
    };
    /**
     * Read-only fields for company, currency and the four totals; the totals are filled and
     * coloured by updateTotalNumbers.
     */
    private DisplayTextField txtCompanyName = new DisplayTextField();
    private DisplayTextField txtCurrency = new DisplayTextField();
    private GLMonthComboBox cbMonth = new GLMonthComboBox();
    private JLabel lbTotal = new JLabel(CompanySettingsUtil.getString("SetupBalanceUI.Totals"), JLabel.RIGHT);
    private DisplayTextField txtTotalCurrentDebit = new DisplayTextField(JLabel.RIGHT);
    private DisplayTextField txtTotalCurrentCredit = new DisplayTextField(JLabel.RIGHT);
    private DisplayTextField txtTotalNewDebit = new DisplayTextField(JLabel.RIGHT);
    private DisplayTextField txtTotalNewCredit = new DisplayTextField(JLabel.RIGHT);
    private JLabel lbScrollBar = new JLabel();
    /**
     * Chooses the save path and whether the original-currency toggle is shown; set once in the
     * constructor before initComponents reads it.
     */
    private boolean isInit = false;
    private JPanel totalPane = new JPanel();
    /**
     * Holds topPane to the north, the table scroll pane in the centre and the totals row to the
     * south.
     */
    JPanel centerPane = new JPanel(new BorderLayout(10, 10));
    // -2.0 is a preferred-size cell, -1.0 fills the remaining space
    double[] rows = {-2.0};
    /**
     * topPane cells: company label, company name (takes the spare width), currency label,
     * currency, month label, month combo and one more preferred-size cell.
     */
    double[] columns = {-2.0, -1.0, -2.0, -2.0, -2.0, -2.0, -2.0};
    JPanel topPane = new JPanel(new TableLayoutEx(columns, rows, 10, 10));
    /**
     * Account number to the company units it is booked under. It stays null until initData
     * finishes; while null, fillZero seeds no unit entries and getCellEditor uses the base editor.
     */
    private Map<String, Set<BB2DoubleString>> allCompanyUnitForAccount = null;
    /**
     * Re-entrancy guard. calculateParentBalance writes sums into parent properties, which fire the
     * data box listener again; while this flag is true the listener returns at once, so a parent's
     * computed sum is neither copied into the parent's map nor summed again.
     */
    private boolean calculateParentBalance = false;

    public SetupBalanceUI() {
        // Opens the window outside init mode.
        this(false);
    }

    /**
     * initData must run before fillZero because fillZero reads the company unit map that initData
     * loads last. On a server error the message is shown and disposal is queued on the event
     * thread, so setupWindow below still runs first.
     */
    public SetupBalanceUI(boolean init) {
        this.isInit = init;
        initComponents();
        try {
            initData();
            fillZero(false);
        }
        catch (ServerActionException ex) {
            ClientUtil.showException(this, ex);
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    dispose();
                }
            });
        }
        ClientUtil.setupWindow(this);
    }

    /**
     * Builds the layout, wires the buttons and listeners and picks the starting month. The month
     * item listener is added only after that starting index is set, so choosing it triggers no
     * reload; the constructor's initData loads balances for whichever month ends up selected.
     */
    private void initComponents() {
        this.setTitle(CompanySettingsUtil.getString("SetupBalanceUI.Title"));

        add(buttonPane, BorderLayout.SOUTH);
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        add(centerPane, BorderLayout.CENTER);
        centerPane.add(tableScrollPane, BorderLayout.CENTER);
        tableScrollPane.getViewport().add(table);
        table.getTree().setRootVisible(false);
        initColumns();
        table.setEditableFilter(new EditableFilter() {
                    @Override
                    public boolean isEditable(Element element) {
                        Collection children = element.getChildren();
                        if (children != null && !children.isEmpty()) // element has children, so it is not editable. NOTE only leaf elements are editable.
                        {
                            return false;
                        }
                        else {
                            return true;
                        }
                    }
                }

        );
        // Asks for confirmation, then resets the new balances through fillZero(true).
        BB2UIButton btnFillZero = new BB2UIButton(IconStore.RESET_ICON);
        btnFillZero.setText(CompanySettingsUtil.getString("SetupBalanceUI.Fillzeroforemptybalances"));
        buttonPane.getLeftButtonPane().add(btnFillZero);
        btnFillZero.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                fillZero(true);
            }
        });
        // After confirmation, copies each account's current balances into its new balances.
        BB2UIButton btnFillToCurrent = new BB2UIButton(IconStore.RESET_ICON);
        btnFillToCurrent.setText(CompanySettingsUtil.getString("SetupBalanceUI.FillToCurrent"));
        buttonPane.getLeftButtonPane().add(btnFillToCurrent);
        btnFillToCurrent.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                fillToCurrent();
            }
        });

        orgTotalButton.setText(CompanySettingsUtil.getString("SetupBalanceUI.ShowOriginalCurrencyBalance"));

        // In init mode the original-currency columns stay hidden because the toggle is never
        // placed on screen.
        if (!isInit) {
            buttonPane.getLeftButtonPane().add(orgTotalButton);
        }

        // Shows or hides all four original-currency columns together. Hiding them changes the
        // visible column count, which decides which column layout updateTotalNumbers reads.
        orgTotalButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                table.getTableModel().getColumnByName("new.balance.orgDebit").setVisible(orgTotalButton.isSelected());
                table.getTableModel().getColumnByName("new.balance.orgCredit").setVisible(orgTotalButton.isSelected());
                table.getTableModel().getColumnByName("current.balance.orgDebit").setVisible(orgTotalButton.isSelected());
                table.getTableModel().getColumnByName("current.balance.orgCredit").setVisible(orgTotalButton.isSelected());
            }

        });

        btnSave.setIcon(IconStore.SAVE_ICON);
        btnSave.setText(CompanySettingsUtil.getString("SetupBalanceUI.Save"));
        // Saves with dispose set, so the window closes when save succeeds.
        btnSave.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                save(true);
            }

        });

        txtCurrency.setColumns(10);
        txtCurrency.setHorizontalAlignment(SwingConstants.CENTER);

        topPane.add(new JLabel(CompanySettingsUtil.getString("SetupBalanceUI.Company")), "0,0");
        topPane.add(txtCompanyName, "1,0");
        topPane.add(new JLabel(CompanySettingsUtil.getString("SetupBalanceUI.Currency")), "2,0");
        topPane.add(txtCurrency, "3,0");
        topPane.add(new JLabel(CompanySettingsUtil.getString("SetupBalanceUI.Month")), "4,0");
        topPane.add(cbMonth, "5,0");
        centerPane.add(topPane, BorderLayout.NORTH);

        // Totals row: spacer, Totals label, then for each of the four totals a label and a text
        // field that takes spare width, with spacers between pairs; lbScrollBar fills the last
        // cell.
        final double[] totalrows = {-2.0};
        final double[] totalcolumns = {-2.0, -2.0, -2.0, -1.0, -2.0, -2.0, -1.0, -2.0, -2.0, -1.0, -2.0, -2.0, -1.0, -2.0};
        totalPane.setLayout(new TableLayoutEx(totalcolumns, totalrows, 2, 0));
        centerPane.add(totalPane, BorderLayout.SOUTH);
        totalPane.add(new JLabel("  "), "0,0");
        totalPane.add(lbTotal, "1,0");
        totalPane.add(new JLabel(CompanySettingsUtil.getString("SetupBalanceUI.TotalCurrentDebit")), "2,0");
        totalPane.add(txtTotalCurrentDebit, "3,0");
        totalPane.add(new JLabel("  "), "4,0");
        totalPane.add(new JLabel(CompanySettingsUtil.getString("SetupBalanceUI.TotalCurrentCredit")), "5,0");
        totalPane.add(txtTotalCurrentCredit, "6,0");
        totalPane.add(new JLabel("  "), "7,0");
        totalPane.add(new JLabel(CompanySettingsUtil.getString("SetupBalanceUI.TotalNewDebit")), "8,0");
        totalPane.add(txtTotalNewDebit, "9,0");
        totalPane.add(new JLabel("  "), "10,0");
        totalPane.add(new JLabel(CompanySettingsUtil.getString("SetupBalanceUI.TotalNewCredit")), "11,0");
        totalPane.add(txtTotalNewCredit, "12,0");
        totalPane.add(lbScrollBar, "13,0");

        table.getColumnModel().addColumnModelListener(new TableColumnModelListener() {

            @Override
            public void columnAdded(TableColumnModelEvent e) {

            }

            @Override
            public void columnRemoved(TableColumnModelEvent e) {

            }

            @Override
            public void columnMoved(TableColumnModelEvent e) {

            }

            @Override
            public void columnMarginChanged(ChangeEvent e) {

            }

            @Override
            public void columnSelectionChanged(ListSelectionEvent e) {

            }

        });

        // Every property change on any node in the data box arrives here; only new debit and
        // credit changes are acted on.
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                String propertyName = TWaverUtil.getPropertyName(evt);
                // Set while ancestors are being re-summed, so the sums written into parents do not
                // re-enter this code.
                if (calculateParentBalance) {
                    return;
                }
                // Original-currency edits do not pass this test; they change only the node's
                // property and its map is left as it was.
                if (propertyName.equalsIgnoreCase(KEY_NEW_BALANCE_CREDIT) || propertyName.equalsIgnoreCase(KEY_NEW_BALANCE_DEBIT)) {
                    AccountsChartNode element = (AccountsChartNode) evt.getSource();
                    calculateParentBalance = true;

                    // The edited value is stored under key "0" in the matching debit or credit
                    // map, which is the entry save sends for this account. fillZero and
                    // fillToCurrent install these maps on the nodes they fill.
                    String key = propertyName.equalsIgnoreCase(KEY_NEW_BALANCE_CREDIT) ? KEY_NEW_BALANCE_CREDIT_MAP : KEY_NEW_BALANCE_DEBIT_MAP;
                    Map<String, BigDecimal> valueMap = (Map<String, BigDecimal>) element.getClientProperty(key);
                    valueMap.put("0", (BigDecimal) evt.getNewValue());
                    element.putClientProperty(key, valueMap);

                    // Ancestors are re-summed with the guard set, then the totals row is refreshed
                    // and saving is allowed. Example: leaf 1001 set to 300 under parent 100 whose
                    // other child 1002 holds 200 makes parent 100 read 500, and the same sum is
                    // repeated upward to the top account.
                    calculateParentBalance(element, propertyName);
                    calculateParentBalance = false;
                    updateTotalNumbers();
                    btnSave.setEnabled(true);
                }
            }
        });

        // With more than one month listed, starts at the entry after the combo's current
        // selection. Otherwise it shows the NoLastMonth error, but only when the company's setup
        // wizard step is Finished or the company is named test.
        if (cbMonth.getItemCount() > 1) {
            int i = cbMonth.getSelectedIndex() + 1;
            cbMonth.setSelectedIndex(i);
        }
        else {
            try {
                CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
                boolean inited = (co.getInitStep() != null && WizardUI.Finished.equalsIgnoreCase(co.getInitStep()));
                boolean testCompany = ClientContext.getCompany().equalsIgnoreCase("test");
                if (inited || testCompany) {
                    CommonUI.showError(cbMonth, CompanySettingsUtil.getString("SetupBalanceUI.NoLastMonth"));
                }
            }
            catch (ServerActionException e1) {
                ClientUtil.showException(e1);
            }
        }

        // Reloads balances when the user picks a month; oldIndex and adjusting let a refused pick
        // be undone without reloading.
        cbMonth.addItemListener(new ItemListener() {

            private int oldIndex = 0;

            private boolean adjusting = false;

            @Override
            public void itemStateChanged(ItemEvent e) {
                // The DESELECTED event arrives before SELECTED, so this remembers the month to
                // return to if the user refuses.
                if (e.getStateChange() == ItemEvent.DESELECTED) {
                    DefaultComboBoxModel model = (DefaultComboBoxModel) cbMonth.getModel();
                    oldIndex = model.getIndexOf(e.getItem());
                }
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    boolean canContinue = true;
                    // Picking the first entry needs a Yes to the warning. On No the old index is
                    // restored with adjusting set, so the nested SELECTED event caused by the
                    // restore skips the reload, and this outer event skips it through canContinue.
                    if (cbMonth.getSelectedIndex() == 0) {
                        int answer = CommonUI.showWarningConfirm(cbMonth, CompanySettingsUtil.getString("SetupBalanceUI.CurrentMonthWarning")
                                        + CompanySettingsUtil.getString("SetupBalanceUI.LastMonthConfirm")
                                        + CompanySettingsUtil.getString("SetupBalanceUI.nnContinue"),
                                JOptionPane.YES_NO_OPTION);

                        if (answer == JOptionPane.YES_OPTION) {
                            canContinue = true;
                        }
                        else {
                            adjusting = true;
                            cbMonth.setSelectedIndex(oldIndex);
                            adjusting = false;
                            canContinue = false;
                        }
                    }
                    else {
                        canContinue = true;
                    }

                    // Reload resets the new balances through fillZero(false), without asking, then
                    // reads the chosen month's current balances, which also refreshes the totals.
                    if (canContinue && !adjusting) {
                        try {
                            fillZero(false);
                            initCurrentBalances();
                        }
                        catch (ServerActionException ex) {
                            ClientUtil.showException(cbMonth, ex);
                        }
                    }
                }
            }
        });

        txtTotalCurrentCredit.setFont(FontStyle.getInstance().getEnglishHighlightFont());
        txtTotalCurrentDebit.setFont(FontStyle.getInstance().getEnglishHighlightFont());
        txtTotalNewCredit.setFont(FontStyle.getInstance().getEnglishHighlightFont());
        txtTotalNewDebit.setFont(FontStyle.getInstance().getEnglishHighlightFont());
    }

    /**
     * Sums one property over all children of the element's parent, skipping values that are not
     * BigDecimal, writes the sum into the parent and repeats from the parent upward. It stops at a
     * null element or at a node with no parent. Example: children holding 120, 80 and no value
     * give the parent 200.
     */
    private void calculateParentBalance(AccountsChartNode element, String propertyName) {
        if (element == null) {
            return;
        }
        AccountsChartNode parent = (AccountsChartNode) element.getParent();
        if (parent == null) {
            return;
        }

        BigDecimal total = BigDecimal.ZERO;
        Iterator it = parent.children();
        while (it.hasNext()) {
            AccountsChartNode child = (AccountsChartNode) it.next();
            Object value = child.getClientProperty(propertyName);
            if (value instanceof BigDecimal) {
                total = total.add((BigDecimal) value);
            }
        }
        parent.putClientProperty(propertyName, total);
        calculateParentBalance(parent, propertyName);
    }

    /**
     * Fills the four total fields from top-level rows only. For new balances each parent already
     * holds its children's sums through calculateParentBalance, so adding every row would count
     * lower levels again. The column layout depends on whether the original-currency columns are
     * visible.
     */
    private void updateTotalNumbers() {
        // Twelve visible columns mean the org columns are shown: 4 current debit, 5 current org
        // debit, 6 current credit, 7 current org credit, 8 new debit, 9 new org debit, 10 new
        // credit, 11 new org credit.
        if (table.getColumnCount() == 12) {
            for (int column = 4; column <= 10; column++) {
                BigDecimal total = BigDecimal.ZERO;
                for (int row = 0; row < table.getRowCount(); row++) {
                    AccountsChartNode element = (AccountsChartNode) table.getElementByRowIndex(row);
                    AccountsChartVO vo = element.getVO();
                    String parentNumber = vo.getUpLevelAccount();
                    boolean topLevelAccount = (parentNumber == null || parentNumber.trim().isEmpty());

                    if (topLevelAccount) {
                        Object value = table.getValueAt(row, column);
                        // The loop visits columns 4 to 10 but only adds values in 4, 6, 8 and 10;
                        // totals for the odd columns stay zero and are not shown in any field.
                        if (value instanceof BigDecimal && (column == 10 || column == 8
                                || column == 6 || column == 4)) {
                            BigDecimal number = (BigDecimal) value;
                            total = total.add(number);
                        }
                    }
                }
                if (column == 10) {
                    txtTotalNewCredit.setText(ClientUtil.getNumberStringWithTwoDigits(total));
                }
                if (column == 8) {
                    txtTotalNewDebit.setText(ClientUtil.getNumberStringWithTwoDigits(total));
                }
                if (column == 6) {
                    txtTotalCurrentCredit.setText(ClientUtil.getNumberStringWithTwoDigits(total));
                }
                if (column == 4) {
                    txtTotalCurrentDebit.setText(ClientUtil.getNumberStringWithTwoDigits(total));
                }
            }
        }
        else {
            // With the org columns hidden the layout is 4 current debit, 5 current credit, 6 new
            // debit, 7 new credit, so every visited column is summed.
            for (int column = 4; column <= 7; column++) {
                BigDecimal total = BigDecimal.ZERO;
                for (int row = 0; row < table.getRowCount(); row++) {
                    AccountsChartNode element = (AccountsChartNode) table.getElementByRowIndex(row);
                    AccountsChartVO vo = element.getVO();
                    String parentNumber = vo.getUpLevelAccount();
                    boolean topLevelAccount = (parentNumber == null || parentNumber.trim().isEmpty());

                    if (topLevelAccount) {
                        Object value = table.getValueAt(row, column);
                        if (value instanceof BigDecimal) {
                            BigDecimal number = (BigDecimal) value;
                            total = total.add(number);
                        }
                    }
                }
                if (column == 7) {
                    txtTotalNewCredit.setText(ClientUtil.getNumberStringWithTwoDigits(total));
                }
                if (column == 6) {
                    txtTotalNewDebit.setText(ClientUtil.getNumberStringWithTwoDigits(total));
                }
                if (column == 5) {
                    txtTotalCurrentCredit.setText(ClientUtil.getNumberStringWithTwoDigits(total));
                }
                if (column == 4) {
                    txtTotalCurrentDebit.setText(ClientUtil.getNumberStringWithTwoDigits(total));
                }
            }
        }

        // Compares the displayed text, so the balance check is exactly as precise as the two-digit
        // formatting. Sides that differ are painted in the warning colour, equal sides in black.
        if (!txtTotalCurrentCredit.getText().equalsIgnoreCase(txtTotalCurrentDebit.getText())) {
            txtTotalCurrentCredit.setForeground(ColorStore.BACKGROUND_WARNING_FIELD);
            txtTotalCurrentDebit.setForeground(ColorStore.BACKGROUND_WARNING_FIELD);
        }
        else {
            txtTotalCurrentCredit.setForeground(Color.black);
            txtTotalCurrentDebit.setForeground(Color.black);
        }

        if (!txtTotalNewCredit.getText().equalsIgnoreCase(txtTotalNewDebit.getText())) {
            txtTotalNewCredit.setForeground(ColorStore.BACKGROUND_WARNING_FIELD);
            txtTotalNewDebit.setForeground(ColorStore.BACKGROUND_WARNING_FIELD);
        }
        else {
            txtTotalNewCredit.setForeground(Color.black);
            txtTotalNewDebit.setForeground(Color.black);
        }
    }

    /**
     * Hides model column 2 and copies the existing columns, in order, into a
     * GroupableTableColumnModel so the GroupableTableHeaderUI can draw group headers. Groups are
     * taken from the end of the model: the last four columns form New Balance and the four before
     * them Current Balance, which holds only while the eight balance columns come last.
     */
    private void initColumns() {
        table.getColumnByIndex(2).setVisible(false);
        table.setEditable(true);
        GroupableTableColumnModel newModel = new GroupableTableColumnModel();
        TableColumnModel oldModel = table.getColumnModel();
        for (int i = 0; i < oldModel.getColumnCount(); i++) {
            newModel.addColumn(oldModel.getColumn(i));
        }

        table.setColumnModel(newModel);
        table.getTableHeader().setUI(new GroupableTableHeaderUI());
        ColumnGroup groupNewBalance = new ColumnGroup(CompanySettingsUtil.getString("SetupBalanceUI.NewBalance"));
        groupNewBalance.add(newModel.getColumn(newModel.getColumnCount() - 1)); // new original currency credit balance column
        groupNewBalance.add(newModel.getColumn(newModel.getColumnCount() - 2)); // new credit balance column
        groupNewBalance.add(newModel.getColumn(newModel.getColumnCount() - 3)); // new original currency debit balance column
        groupNewBalance.add(newModel.getColumn(newModel.getColumnCount() - 4)); // new debit balance column

        newModel.addColumnGroup(groupNewBalance);

        ColumnGroup groupCurrentBalance = new ColumnGroup(CompanySettingsUtil.getString("SetupBalanceUI.CurrentBalance"));
        groupCurrentBalance.add(newModel.getColumn(newModel.getColumnCount() - 5)); // current original currency credit balance column
        groupCurrentBalance.add(newModel.getColumn(newModel.getColumnCount() - 6)); // current credit balance column

        groupCurrentBalance.add(newModel.getColumn(newModel.getColumnCount() - 7)); // current original currency debit balance column
        groupCurrentBalance.add(newModel.getColumn(newModel.getColumnCount() - 8)); // current debit balance column

        newModel.addColumnGroup(groupCurrentBalance);
        // The original-currency columns start hidden; only orgTotalButton shows them again.
        table.getTableModel().getColumnByName(KEY_NEW_BALANCE_ORGDEBIT).setVisible(false);
        table.getTableModel().getColumnByName(KEY_NEW_BALANCE_ORGCREDIT).setVisible(false);
        table.getTableModel().getColumnByName(KEY_CURRENT_BALANCE_ORGDEBIT).setVisible(false);
        table.getTableModel().getColumnByName(KEY_CURRENT_BALANCE_ORGCREDIT).setVisible(false);

    }

    /**
     * Loads the full account list for the client language, fills and fully expands the tree, then
     * reads the selected month's current balances, the company name and currency. Save is disabled
     * until an edit, and the company unit map is loaded last, which is why the constructor calls
     * fillZero only after this returns.
     */
    private void initData() throws ServerActionException {
        Collection data = AccountingServerActionManager.getInstance().findAccountsChartsByCompanyUnit("", ClientContext.getLanguageCode(), "", "0", 0, Integer.MAX_VALUE);
        table.getDataBox().clear();
        table.setVO(new ArrayList(data));
        table.getTree().expandAll();
        initCurrentBalances();


        CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
        txtCompanyName.setText(vo.getCompanyName());
        txtCurrency.setText(vo.getCurrency());
        btnSave.setEnabled(false);
        allCompanyUnitForAccount = CompanySettingServerActionManager.getInstance().getAllCompanyUnitsByAccountNumber();
    }

    private void initCurrentBalances() throws ServerActionException {
        // Returns without changes and without refreshing totals when no month is selected.
        if (cbMonth.getSelectedItem() == null) {
            return;
        }
        String month = cbMonth.getSelectedItem().toString();

        Collection<MonthBalanceResult> balances = AccountingServerActionManager.getInstance().getAllAccountsChartBalanceByMonth(month);

        // Indexes the month's results by account number; a later result for the same account
        // replaces an earlier one.
        Map<String, MonthBalanceResult> map = new HashMap<String, MonthBalanceResult>();
        if (balances != null && !balances.isEmpty()) {
            Iterator iter = balances.iterator();
            while (iter.hasNext()) {
                MonthBalanceResult element = (MonthBalanceResult) iter.next();

                map.put(element.getAccountsChartVO().getAccountNumber(), element);
            }
        }

        Iterator data = table.getDataBox().iterator();

        while (data.hasNext()) {
            AccountsChartNode vo = (AccountsChartNode) data.next();
            AccountsChartVO acc = vo.getVO();

            String ga = acc.getAccountNumber();
            MonthBalanceResult its = (MonthBalanceResult) map.get(ga);

            // A missing result or a null amount becomes zero. Example: an account absent from the
            // month's results gets 0 for all four current balances.
            BigDecimal debit = (its != null && its.getDebitBalance() != null) ? its.getDebitBalance() : BigDecimal.ZERO;
            BigDecimal credit = (its != null && its.getCreditBalance() != null) ? its.getCreditBalance() : BigDecimal.ZERO;
            BigDecimal orgdebit = (its != null && its.getOrgDebitBalance() != null) ? its.getOrgDebitBalance() : BigDecimal.ZERO;
            BigDecimal orgcredit = (its != null && its.getOrgCreditBalance() != null) ? its.getOrgCreditBalance() : BigDecimal.ZERO;

            // Plain balances are always stored; setCurrentBalance stores the org balances only for
            // nodes whose getItems() is empty.
            setCurrentBalance(vo, debit, true, false);

            setCurrentBalance(vo, credit, false, false);

            setCurrentBalance(vo, orgdebit, true, true);

            setCurrentBalance(vo, orgcredit, false, true);
        }

        updateTotalNumbers();
    }

    /**
     * Resets new balances to zero. With needConfirm false it runs without asking; with true it
     * runs only on Yes. Elements for which isEmpty() is false are skipped and keep their existing
     * maps and values.
     */
    private void fillZero(boolean needConfirm) {
        int answer = 0;
        if (needConfirm) {
            answer = CommonUI.showWarningConfirm(this, CompanySettingsUtil.getString("SetupBalanceUI.ZeroConfirm"), JOptionPane.YES_NO_OPTION);
        }
        if (!needConfirm || (needConfirm && answer == JOptionPane.YES_OPTION)) {
            Iterator<AccountsChartNode> it = (Iterator<AccountsChartNode>) table.getDataBox().iterator();
            while (it.hasNext()) {
                AccountsChartNode element = it.next();
                if (!element.isEmpty()) {
                    continue;
                }
                // Fresh maps replace the old ones, discarding any per-unit values typed earlier
                // for this account.
                Map<String, BigDecimal> debitMap = new HashMap<String, BigDecimal>();
                element.putClientProperty(KEY_NEW_BALANCE_DEBIT_MAP, debitMap);

                Map<String, BigDecimal> creditMap = new HashMap<String, BigDecimal>();
                element.putClientProperty(KEY_NEW_BALANCE_CREDIT_MAP, creditMap);

                Map<String, BigDecimal> orgdebitMap = new HashMap<String, BigDecimal>();
                element.putClientProperty(KEY_NEW_BALANCE_ORGDEBIT_MAP, orgdebitMap);

                Map<String, BigDecimal> orgcreditMap = new HashMap<String, BigDecimal>();
                element.putClientProperty(KEY_NEW_BALANCE_ORGCREDIT_MAP, orgcreditMap);

                // Seeds a zero for every company unit on the account's own side. Example: a debit
                // account booked under two units gets a debit map with both unit identifiers at 0
                // and an empty credit map.
                if (allCompanyUnitForAccount != null) {
                    Set<BB2DoubleString> companyUnits = allCompanyUnitForAccount.get(element.getVO().getAccountNumber());
                    if (companyUnits != null && !companyUnits.isEmpty()) {
                        for (BB2DoubleString companyUnit : companyUnits) {
                            if (element.getVO().getDebitOrCredit().toLowerCase().startsWith("d")) {
                                debitMap.put(companyUnit.getIdentifier(), BigDecimal.ZERO);
                                debitMap.put(companyUnit.getIdentifier(), BigDecimal.ZERO);
                            }
                            if (element.getVO().getDebitOrCredit().toLowerCase().startsWith("c")) {
                                creditMap.put(companyUnit.getIdentifier(), BigDecimal.ZERO);
                                creditMap.put(companyUnit.getIdentifier(), BigDecimal.ZERO);
                            }
                        }
                    }
                }

                // These writes can fire the data box listener, which adds the value under "0" to
                // the map installed above and re-sums the parents, so the maps have to be in place
                // first. Accounts marked neither D nor C keep their old new-balance values.
                if (element.getVO().getDebitOrCredit().toLowerCase().startsWith("d")) {
                    element.putClientProperty(KEY_NEW_BALANCE_DEBIT, BigDecimal.ZERO);
                    element.putClientProperty(KEY_NEW_BALANCE_ORGDEBIT, BigDecimal.ZERO);
                }
                if (element.getVO().getDebitOrCredit().toLowerCase().startsWith("c")) {
                    element.putClientProperty(KEY_NEW_BALANCE_CREDIT, BigDecimal.ZERO);
                    element.putClientProperty(KEY_NEW_BALANCE_ORGCREDIT, BigDecimal.ZERO);
                }

            }
        }
    }

    /**
     * After confirmation, sets each filled account's new balance and new org balance to its
     * current ones. Elements for which isEmpty() is false are skipped, as in fillZero.
     */
    private void fillToCurrent() {
        int answer = CommonUI.showWarningConfirm(this, CompanySettingsUtil.getString("SetupBalanceUI.FillToCurrentConfirm"), JOptionPane.YES_NO_OPTION);
        if (answer == JOptionPane.YES_OPTION) {
            Iterator<Element> it = table.getDataBox().iterator();
            while (it.hasNext()) {
                AccountsChartNode element = (AccountsChartNode) it.next();
                if (!element.isEmpty()) {
                    continue;
                }
                // Read before the maps are replaced; getCurrentBalance uses only the
                // current-balance properties, so the order does not affect it.
                BB2DoubleCost cost = getCurrentBalance(element);
                Map<String, BigDecimal> debitMap = new HashMap<String, BigDecimal>();
                element.putClientProperty(KEY_NEW_BALANCE_DEBIT_MAP, debitMap);

                Map<String, BigDecimal> creditMap = new HashMap<String, BigDecimal>();
                element.putClientProperty(KEY_NEW_BALANCE_CREDIT_MAP, creditMap);

                Map<String, BigDecimal> orgdebitMap = new HashMap<String, BigDecimal>();
                element.putClientProperty(KEY_NEW_BALANCE_ORGDEBIT_MAP, orgdebitMap);

                Map<String, BigDecimal> orgcreditMap = new HashMap<String, BigDecimal>();
                element.putClientProperty(KEY_NEW_BALANCE_ORGCREDIT_MAP, orgcreditMap);

                // Example: a debit account whose current debit is 150.00 and current org debit
                // 20.00 gets debit map {"0": 150.00}, new debit 150.00, org debit map {"0": 20.00}
                // and new org debit 20.00. A null current amount becomes zero.
                if (element.getVO().getDebitOrCredit().toLowerCase().startsWith("d")) {
                    BigDecimal current = (cost.getAvgAmount() == null) ? BigDecimal.ZERO : cost.getAvgAmount();
                    BigDecimal orgcurrent = (cost.getStdAmount() == null) ? BigDecimal.ZERO : cost.getStdAmount();
                    debitMap.put("0", current);
                    element.putClientProperty(KEY_NEW_BALANCE_DEBIT, current);
                    orgdebitMap.put("0", orgcurrent);
                    element.putClientProperty(KEY_NEW_BALANCE_ORGDEBIT, orgcurrent);
                }
                else if (element.getVO().getDebitOrCredit().toLowerCase().startsWith("c")) {
                    BigDecimal current = (cost.getAvgAmount() == null) ? BigDecimal.ZERO : cost.getAvgAmount();
                    BigDecimal orgcurrent = (cost.getStdAmount() == null) ? BigDecimal.ZERO : cost.getStdAmount();
                    creditMap.put("0", current);
                    element.putClientProperty(KEY_NEW_BALANCE_CREDIT, current);
                    orgcreditMap.put("0", orgcurrent);
                    element.putClientProperty(KEY_NEW_BALANCE_ORGCREDIT, orgcurrent);
                }
            }
        }
    }

    /**
     * Packs the current balance of the account's own side into a BB2DoubleCost: the plain amount
     * as avg, the original-currency amount as std. std is left unset when no org value is stored;
     * an account marked neither D nor C gets an empty cost.
     */
    private BB2DoubleCost getCurrentBalance(Element element) {
        AccountsChartNode node = (AccountsChartNode) element;
        AccountsChartVO vo = node.getVO();
        BB2DoubleCost cost = new BB2DoubleCost();
        if (vo.getDebitOrCredit().toLowerCase().startsWith("d")) {
            BigDecimal avg = (BigDecimal) node.getClientProperty(KEY_CURRENT_BALANCE_DEBIT);
            BigDecimal std = (BigDecimal) node.getClientProperty(KEY_CURRENT_BALANCE_ORGDEBIT);
            cost.setAvgAmount(avg);
            if (std != null) {
                cost.setStdAmount(std);
            }
        }
        if (vo.getDebitOrCredit().toLowerCase().startsWith("c")) {
            BigDecimal avg = (BigDecimal) node.getClientProperty(KEY_CURRENT_BALANCE_CREDIT);
            BigDecimal std = (BigDecimal) node.getClientProperty(KEY_CURRENT_BALANCE_ORGCREDIT);
            cost.setAvgAmount(avg);
            if (std != null) {
                cost.setStdAmount(std);
            }
        }
        return cost;
    }

    /**
     * Stores one current balance on the node under the key picked by the debit and isOrg flags.
     * Original-currency values are stored only when the node's getItems() is empty; otherwise the
     * old org value stays.
     */
    private void setCurrentBalance(Element element, BigDecimal balance, boolean debit, boolean isOrg) {
        AccountsChartNode node = (AccountsChartNode) element;

        if (debit) {
            if (isOrg) {
                if (node.getItems().equalsIgnoreCase("")) {
                    node.putClientProperty(KEY_CURRENT_BALANCE_ORGDEBIT, balance);
                }
            }
            else {
                node.putClientProperty(KEY_CURRENT_BALANCE_DEBIT, balance);
            }
        }
        else {
            if (isOrg) {
                if (node.getItems().equalsIgnoreCase("")) {
                    node.putClientProperty(KEY_CURRENT_BALANCE_ORGCREDIT, balance);
                }
            }
            else {
                node.putClientProperty(KEY_CURRENT_BALANCE_CREDIT, balance);
            }
        }
    }

    /**
     * Always shows the mismatch message when totals differ.
     */
    public boolean save(boolean dispose) {
        return save(dispose, true);
    }

    /**
     * Returns false when the new totals do not match or the server call fails; true otherwise,
     * including when the user declines the confirmation. display only controls whether the
     * mismatch message appears.
     */
    public boolean save(boolean dispose, boolean display) {
        if (!txtTotalNewCredit.getText().equals(txtTotalNewDebit.getText())) {
            if (display) {
                CommonUI.showMessage(this, CompanySettingsUtil.getString("SetupBalanceUI.NotMatch"));
            }
            return false;
        }
        // Init path: no confirmation, and the entry is sent only when both debit and credit maps
        // produced entries.
        if (this.isInit) {
            AccountBalanceAgent agent = new AccountBalanceAgent();
            agent.setMonthYear(cbMonth.getSelectedItem().toString());
            Map<CompanyUnitAccountPK, BigDecimal> debitAccountBalance = new Hashtable<CompanyUnitAccountPK, BigDecimal>();
            Map<CompanyUnitAccountPK, BigDecimal> creditAccountBalance = new Hashtable<CompanyUnitAccountPK, BigDecimal>();
            Map<CompanyUnitAccountPK, BigDecimal> orgdebitAccountBalance = new Hashtable<CompanyUnitAccountPK, BigDecimal>();
            Map<CompanyUnitAccountPK, BigDecimal> orgcreditAccountBalance = new Hashtable<CompanyUnitAccountPK, BigDecimal>();

            Iterator it = table.getDataBox().iterator();
            while (it.hasNext()) {
                Object o = it.next();
                if (o instanceof AccountsChartNode) {
                    AccountsChartNode node = (AccountsChartNode) o;
                    String accountNumber = node.getVO().getAccountNumber();
                    Map<String, BigDecimal> debitMap = (Map<String, BigDecimal>) node.getClientProperty(KEY_NEW_BALANCE_DEBIT_MAP);
                    Map<String, BigDecimal> creditMap = (Map<String, BigDecimal>) node.getClientProperty(KEY_NEW_BALANCE_CREDIT_MAP);
                    Map<String, BigDecimal> orgdebitMap = (Map<String, BigDecimal>) node.getClientProperty(KEY_NEW_BALANCE_ORGDEBIT_MAP);
                    Map<String, BigDecimal> orgcreditMap = (Map<String, BigDecimal>) node.getClientProperty(KEY_NEW_BALANCE_ORGCREDIT_MAP);

                    if (debitMap != null && !debitMap.isEmpty()) {
                        // Every unit key in the node's debit map, including "0", becomes one entry
                        // keyed by unit and account number.
                        for (String companyUnit : debitMap.keySet()) {
                            CompanyUnitAccountPK pk = new CompanyUnitAccountPK(companyUnit, accountNumber);
                            debitAccountBalance.put(pk, debitMap.get(companyUnit));
                            // The org amount is looked up under the same unit key and stored with
                            // the same composite key, so plain and org maps line up entry by
                            // entry.
                            if (orgdebitMap != null && !orgdebitMap.isEmpty()) {
                                orgdebitAccountBalance.put(pk, orgdebitMap.get(companyUnit));
                            }
                        }
                    }
                    if (creditMap != null && !creditMap.isEmpty()) {
                        for (String companyUnit : creditMap.keySet()) {
                            CompanyUnitAccountPK pk = new CompanyUnitAccountPK(companyUnit, accountNumber);
                            creditAccountBalance.put(pk, creditMap.get(companyUnit));
                            if (orgcreditMap != null && !orgcreditMap.isEmpty()) {
                                orgcreditAccountBalance.put(pk, orgcreditMap.get(companyUnit));
                            }
                        }
                    }
                }
            }

            agent.setDebitAccountBalance(debitAccountBalance);
            agent.setCreditAccountBalance(creditAccountBalance);
            agent.setOrgDebitAccountBalance(orgdebitAccountBalance);
            agent.setOrgCreditAccountBalance(orgcreditAccountBalance);

            try {
                // When either side has no entries nothing is sent, yet the window may still close
                // and true is returned.
                if (debitAccountBalance != null && debitAccountBalance.size() > 0
                        && creditAccountBalance != null && creditAccountBalance.size() > 0) {
                    // The summary prompt appears only when setChinaAccountSummary() returns true;
                    // a cancelled prompt sends an empty summary.
                    if (CompanySettingsUtil.setChinaAccountSummary()) {
                        String text = CommonUI.getInputText(this, AccountingUtil.getString("SetupBalanceUI.InputSummary"), CompanySettingsUtil.getString("SetupBalanceUI.Title"));
                        agent.setGlSummary(text == null ? "" : text);
                    }

                    // Existing general ledgers are deleted before the balance entry is added; if
                    // the add fails, the exception is shown and false returned after the deletion
                    // has already happened.
                    AccountingServerActionManager.getInstance().deleteAllGeneralLedger();
                    AccountingServerActionManager.getInstance().addAccountBalanceGL(agent);
                }

                if (dispose) {
                    dispose();
                }
                return true;
            }
            catch (ServerActionException ex) {
                ClientUtil.showException(this, ex);
                return false;
            }
        }
        else {
            // Normal path: the user confirms, the entry is sent even if one side is empty, and the
            // new entry is shown afterwards.
            int answer = CommonUI.showWarningConfirm(this, CompanySettingsUtil.getString("SetupBalanceUI.Confirm"), JOptionPane.YES_NO_OPTION);
            if (answer == JOptionPane.YES_OPTION) {
                AccountBalanceAgent agent = new AccountBalanceAgent();
                agent.setMonthYear(cbMonth.getSelectedItem().toString());
                Map<CompanyUnitAccountPK, BigDecimal> debitAccountBalance = new Hashtable<CompanyUnitAccountPK, BigDecimal>();
                Map<CompanyUnitAccountPK, BigDecimal> creditAccountBalance = new Hashtable<CompanyUnitAccountPK, BigDecimal>();
                Map<CompanyUnitAccountPK, BigDecimal> orgdebitAccountBalance = new Hashtable<CompanyUnitAccountPK, BigDecimal>();
                Map<CompanyUnitAccountPK, BigDecimal> orgcreditAccountBalance = new Hashtable<CompanyUnitAccountPK, BigDecimal>();

                Iterator it = table.getDataBox().iterator();
                while (it.hasNext()) {
                    Object o = it.next();
                    if (o instanceof AccountsChartNode) {
                        AccountsChartNode node = (AccountsChartNode) o;
                        String accountNumber = node.getVO().getAccountNumber();
                        Map<String, BigDecimal> debitMap = (Map<String, BigDecimal>) node.getClientProperty(KEY_NEW_BALANCE_DEBIT_MAP);
                        Map<String, BigDecimal> creditMap = (Map<String, BigDecimal>) node.getClientProperty(KEY_NEW_BALANCE_CREDIT_MAP);
                        Map<String, BigDecimal> orgdebitMap = (Map<String, BigDecimal>) node.getClientProperty(KEY_NEW_BALANCE_ORGDEBIT_MAP);
                        Map<String, BigDecimal> orgcreditMap = (Map<String, BigDecimal>) node.getClientProperty(KEY_NEW_BALANCE_ORGCREDIT_MAP);
                        if (debitMap != null && !debitMap.isEmpty()) {
                            for (String companyUnit : debitMap.keySet()) {
                                CompanyUnitAccountPK pk = new CompanyUnitAccountPK(companyUnit, accountNumber);
                                debitAccountBalance.put(pk, debitMap.get(companyUnit));
                                if (orgdebitMap != null && !orgdebitMap.isEmpty()) {
                                    orgdebitAccountBalance.put(pk, orgdebitMap.get(companyUnit));
                                }
                            }
                        }
                        if (creditMap != null && !creditMap.isEmpty()) {
                            for (String companyUnit : creditMap.keySet()) {
                                CompanyUnitAccountPK pk = new CompanyUnitAccountPK(companyUnit, accountNumber);
                                creditAccountBalance.put(pk, creditMap.get(companyUnit));
                                if (orgcreditMap != null && !orgcreditMap.isEmpty()) {
                                    orgcreditAccountBalance.put(pk, orgcreditMap.get(companyUnit));
                                }
                            }
                        }
                    }
                }

                agent.setDebitAccountBalance(debitAccountBalance);
                agent.setCreditAccountBalance(creditAccountBalance);
                agent.setOrgDebitAccountBalance(orgdebitAccountBalance);
                agent.setOrgCreditAccountBalance(orgcreditAccountBalance);

                if (CompanySettingsUtil.setChinaAccountSummary()) {
                    String text = CommonUI.getInputText(this, AccountingUtil.getString("SetupBalanceUI.InputSummary"), CompanySettingsUtil.getString("SetupBalanceUI.Title"));
                    agent.setGlSummary(text == null ? "" : text);
                }

                try {
                    // A non-null general-ledger number returned by the server is opened in the
                    // detail view before the window is optionally disposed.
                    String glNumber = AccountingServerActionManager.getInstance().addAccountBalanceGL(agent);
                    if (glNumber != null) {
                        GLActionManager.showGLDetailUI(this, glNumber);
                    }
                    if (dispose) {
                        dispose();
                    }
                    return true;
                }
                catch (ServerActionException ex) {
                    ClientUtil.showException(this, ex);
                    return false;
                }
            }
            else {
                // Declining counts as success, so callers get true without anything being sent.
                return true;
            }
        }
    }

    /**
     * Exposes the button pane so an embedding container can reach its buttons.
     */
    public ButtonPane getButtonPane() {
        return buttonPane;
    }

    /**
     * Reloads the month list, selects the current month and then the entry after it, and refreshes
     * the company name and currency. These selection changes pass through the month item listener,
     * so they can prompt for confirmation and reload the balances.
     */
    public void setMonth() {
        this.cbMonth.removeAllItems();
        this.cbMonth.refreshMonth();
        this.cbMonth.setSelectedItem(ClientUtil.getCurrentMonthYear());
        // Example: if the current month sits at index 3, index 4 is selected. When the current
        // month is not in the list, the selected index is -1 and index 0 is chosen.
        int i = cbMonth.getSelectedIndex() + 1;
        cbMonth.setSelectedIndex(i);
        if (cbMonth.getItemCount() > 0) {
            cbMonth.setPreferredSize(new Dimension(120, 10));
        }
        try {
            CompanyVO comVO = CompanySettingServerActionManager.getInstance().getCompanySettings();
            txtCompanyName.setText(comVO.getCompanyName());
            txtCurrency.setText(comVO.getCurrency());
        }
        catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * Same text comparison save uses, so true here means save will not stop on the mismatch check.
     */
    public boolean isBalance() {
        return txtTotalNewCredit.getText().equals(txtTotalNewDebit.getText());
    }

    /**
     * Removes the empty border set in initComponents from the centre pane.
     */
    public void setPaneBorder() {
        centerPane.setBorder(null);
    }

}
