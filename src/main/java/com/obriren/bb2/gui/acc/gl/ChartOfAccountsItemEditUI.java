/*
 * Edits one chart-of-accounts record in a form. setVO copies an AccountsChartVO into the fields
 * and the multi-language description table, and add writes the fields back into that same object
 * and sends it to the server. Level and parent account are shown read-only. For accounts below
 * level 1, the type and subtype boxes are locked and the category is hidden. The
 * audit-foreign-currency box follows the foreign-currency box, and the description row in the
 * company system language cannot be deleted. setVO must run before add, because add writes into
 * the object setVO stored.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.MultiLanguageAccountsChartPK;
import com.obriren.bb2.common.MultiLanguageAccountsChartVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.category.AccountCategoryComboBox;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.ChartOfAccountSubTypeComboBox;
import com.obriren.bb2.gui.swing.ChartOfAccountTypeComboBox;
import com.obriren.bb2.gui.swing.DebitCreditComboBox;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;

/**
 * This object is GUI display for user when they want to edit a Account record,
 * the frame contain all the element and components for this action.
 */
public class ChartOfAccountsItemEditUI extends AddActionPane {

    /**
     * Starts at "1", so a form not yet filled by setVO reads as a top-level account.
     */
    private DisplayTextField txtLevel = new DisplayTextField("1");
    private DisplayTextField txtAccountNumber = new DisplayTextField();
    private DisplayTextField txtSubAccountOf = new DisplayTextField();
    private ChartOfAccountTypeComboBox cbAccountType = new ChartOfAccountTypeComboBox();
    private YesNoComboBox cbDeductible = new YesNoComboBox();
    private DebitCreditComboBox cbDebitCredit = new DebitCreditComboBox();
    private AccountCategoryComboBox txtCategory = new AccountCategoryComboBox();
    /**
     * The record being edited. setVO stores it and add changes it in place, so add relies on setVO
     * having run first.
     */
    private AccountsChartVO vo;
    private JLabel lbCategory = new JLabel(AccountingUtil.getString("ChartOfAccountsItemEditUI.Category"));
    private JLabel lbActive = new JLabel(AccountingUtil.getString("ChartOfAccountsItemEditUI.Active"));
    /**
     * Active starts checked, while both foreign-currency boxes below start unchecked.
     */
    private JCheckBox cbActive = new JCheckBox("", null, true);
    private ChartOfAccountSubTypeComboBox cbSubType = new ChartOfAccountSubTypeComboBox();

    private JLabel lbFrgCurrencyAcc = new JLabel(AccountingUtil.getString("AccountsChartNode.ForeignCurrencyAccEdit"));
    private JCheckBox cbFrgCurrencyAcc = new JCheckBox("", null, false);
    private JLabel lbAuditFrgCurrency = new JLabel(AccountingUtil.getString("AccountsChartNode.AuditForeignCurrencyEdit"));
    private JCheckBox cbAuditFrgCurrency = new JCheckBox("", null, false);

    private JPanel multiLanguagePane = new JPanel(new BorderLayout());
    private JPanel multiLanguageButtonPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    JScrollPane multiLanguageScrollPane = new JScrollPane();
    private AddButton btnAdd = new AddButton();
    private DeleteButton btnDelete = new DeleteButton();
    /**
     * Rows hold MultiLanguageAccountsChartVO objects, with columns defined by the XML resource.
     * add copies every row back into the record.
     */
    HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/MultiLanguageAccountsChart.xml");

    /**
     * Creates the edit pane and builds its components.
     */
    public ChartOfAccountsItemEditUI() {

        init();
    }

    /**
     * Init frame.
     */
    private void init() {
        this.setLayout(new BorderLayout());
        JPanel mainPane = new JPanel();
        mainPane.setLayout(new TableLayout(10, 5));
        JPanel centerPane = new JPanel();
        centerPane.setLayout(new BorderLayout());


        this.add(mainPane, BorderLayout.NORTH);

        mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ChartOfAccountsItemEditUI.Level"))), null);
        mainPane.add(txtLevel, null);
        mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ChartOfAccountsItemEditUI.Account"))), null);
        mainPane.add(txtAccountNumber, null);
        mainPane.add(new JLabel(AccountingUtil.getString("ChartOfAccountsItemEditUI.SubAccountof")), null);
        mainPane.add(txtSubAccountOf, null);
        txtSubAccountOf.setColumns(20);
        mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ChartOfAccountsItemEditUI.AccountType"))), null);
        mainPane.add(cbAccountType, null);
        mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ChartOfAccountsItemEditUI.AccountSubType"))), null);
        mainPane.add(cbSubType, null);
        mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ChartOfAccountsItemEditUI.Deductible"))), null);
        mainPane.add(cbDeductible, null);
        mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ChartOfAccountsItemEditUI.DebitCredit"))), null);
        mainPane.add(cbDebitCredit, null);

        // Default subtype for a form not yet filled; setVO overwrites it with the record's
        // subtype.
        cbSubType.setSelectedItem("OTHER");


        mainPane.add(lbCategory);
        mainPane.add(txtCategory);
        mainPane.add(lbActive);
        mainPane.add(cbActive);
        mainPane.add(lbFrgCurrencyAcc);
        mainPane.add(cbFrgCurrencyAcc);
        mainPane.add(lbAuditFrgCurrency);
        mainPane.add(cbAuditFrgCurrency);

        // Foreign currency starts unchecked, so the audit box starts disabled. The same rule is
        // applied again by the checkbox listener and by setVO.
        cbAuditFrgCurrency.setEnabled(cbFrgCurrencyAcc.isSelected());

        multiLanguagePane.setBorder(new TitledBorder(AccountingUtil.getString("ChartOfAccountsItemEditUI.MultiLanguage")));

        this.add(multiLanguagePane, BorderLayout.CENTER);
        multiLanguagePane.add(multiLanguageScrollPane, BorderLayout.CENTER);
        multiLanguageScrollPane.setPreferredSize(new Dimension(500, 100));
        multiLanguageScrollPane.getViewport().add(table, null);

        //add action button
        multiLanguagePane.add(multiLanguageButtonPane, BorderLayout.SOUTH);
        multiLanguageButtonPane.add(btnAdd);
        multiLanguageButtonPane.add(btnDelete);

        table.getDataBox().getSelectionModel().addDataBoxSelectionListener(
                new DataBoxSelectionListener() {

                    public void selectionChanged(DataBoxSelectionEvent dataBoxSelectionEvent) {
                        // Delete is enabled for zero or one selected row and disabled once two or
                        // more are selected. For example, a selection size of 1 gives false here
                        // and leaves the button enabled.
                        boolean haveOneSelect = table.getDataBox().getSelectionModel().size() > 1;
                        if (haveOneSelect) {
                            btnDelete.setEnabled(false);
                        } else {
                            btnDelete.setEnabled(true);
                        }
                    }
                });
        // Lets description text be typed directly into the rows.
        table.setEditable(true);

        //action
        cbFrgCurrencyAcc.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cbAuditFrgCurrency_actionPerformed(e);
            }
        });

        btnAdd.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnAdd_actionPerformed(e);
            }
        });

        btnDelete.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnRemove_actionPerformed(e);
            }
        });
        txtAccountNumber.setColumns(35);

    }

    void btnAdd_actionPerformed(ActionEvent e) {

        MultiLanguageAccountsChartVO vo = new MultiLanguageAccountsChartVO();
        // The key is built from whatever account number is typed at the moment of the click and
        // from the client's language code, so each click builds a key from the same two values.
        vo.setPk(new MultiLanguageAccountsChartPK(txtAccountNumber.getText(), ClientContext.getLanguageCode()));
        table.addElement(vo);
    }

    void btnRemove_actionPerformed(ActionEvent e) {

        // Returns without action when nothing is selected. Only the first selected element is
        // compared with the system language before the selection is removed.
        List selected = table.getDataBox().getSelectionModel().getAllSelectedElement();
        if (selected == null || selected.isEmpty()) {
            return;
        }
        Element element = (Element) selected.get(0);
        MultiLanguageAccountsChartVO multiACCCT = (MultiLanguageAccountsChartVO) element.getUserObject();
        // the description in the company's system language must not be removed
        String systemLanguage = CompanySettingServerActionManager.getInstance().getCompanySystemLanguage();
        // The comparison ignores case, so a system language "EN" also protects a row keyed "en".
        if (systemLanguage.equalsIgnoreCase(multiACCCT.getPk().getLanguage())) {
            ClientUtil.showMessage(this, AccountingUtil.getString("ChartOfAccountsItemEditUI.CanNotDeleteSystemLanguageDescription"));
        } else {
            table.getDataBox().removeSelectedElements();
        }
    }

    /*
     * cbAuditFrgCurrency whether can use.
     */
    void cbAuditFrgCurrency_actionPerformed(ActionEvent e) {
        // Unchecking foreign currency both disables and clears the audit box, so no audit flag
        // stays set without foreign currency. Checking it again only re-enables the box; it does
        // not select it.
        cbAuditFrgCurrency.setEnabled(cbFrgCurrencyAcc.isSelected());
        if (!cbFrgCurrencyAcc.isSelected()) {
            cbAuditFrgCurrency.setSelected(false);
        }
    }

    /**
     * set data the frame display
     *
     * @param vo
     */
    public void setVO(AccountsChartVO vo) {
        this.vo = vo;
        // Loads balance-sheet or profit-and-loss category choices to match the account type before
        // a category is selected further down; vo must not be null.
        txtCategory.initData(ChartOfAccountTypeComboBox.isBalanceSheet(vo.getAccountType()), true);
        txtAccountNumber.setText(vo.getAccountNumber());
        cbAccountType.setSelectedItem(vo.getAccountType());
        cbDebitCredit.setSelectedItem(vo.getDebitOrCredit());
        // A stored "Y" or "y" selects YES; any other value, including null, selects NO.
        cbDeductible.setSelectedItem("Y".equalsIgnoreCase(vo.getDeductable()) ? "YES" : "NO");
        txtLevel.setText(vo.getLevel());
        txtSubAccountOf.setText(vo.getUpLevelAccount());
        cbSubType.setSelectedItem(vo.getAccountSubType());
        if (vo.isActive()) {
            cbActive.setSelected(true);
        } else {
            cbActive.setSelected(false);
        }
        if (vo.isForeignCurrencyAcc()) {
            cbFrgCurrencyAcc.setSelected(true);
        } else {
            cbFrgCurrencyAcc.setSelected(false);
        }
        // Enablement is set from the foreign-currency flag before the audit flag is applied. A
        // record with audit set but foreign currency unset therefore shows a checked but disabled
        // audit box, and add then saves audit as false.
        cbAuditFrgCurrency.setEnabled(cbFrgCurrencyAcc.isSelected());

        if (vo.isAuditForeignCurrency()) {
            cbAuditFrgCurrency.setSelected(true);
        } else {
            cbAuditFrgCurrency.setSelected(false);

        }
        // Fills the table from the record's own description set.
        table.installTableData(vo.getMultiLanuageDescription());
        if (vo.getCategoryId() != null) {
            try {
                // The category id is resolved against the balance-sheet or profit-and-loss lookup,
                // using the same test that chose the choices for initData above.
                if (ChartOfAccountTypeComboBox.isBalanceSheet(vo.getAccountType())) {
                    AccountsChartCategoryVO categoryVO = AccountingServerActionManager.getInstance().getAccountsChartCategoryForBalanceSheetByPk(vo.getCategoryId());
                    txtCategory.setSelectedAccountsChartCategory(categoryVO);
                } else {
                    AccountsChartCategoryVO categoryVO = AccountingServerActionManager.getInstance().getAccountsChartCategoryForProfitLossByPk(vo.getCategoryId());
                    txtCategory.setSelectedAccountsChartCategory(categoryVO);
                }
            } catch (ServerActionException ex) {
                // On a server failure the error is shown and the category box keeps whatever state
                // initData left.
                ClientUtil.showException(this, ex);
            }
        } else {
            txtCategory.setSelectedAccountsChartCategory(null);
        }
        // The level must parse as an integer, or Integer.valueOf throws. Level "1" keeps type and
        // subtype editable and shows the category. Level "2" disables both boxes and hides the
        // category. Nothing in this class enables the boxes again, so a pane reused for a
        // lower-level record stays locked.
        boolean topLevel = Integer.valueOf(vo.getLevel()).intValue() == 1;
        if(!topLevel)
        {
            cbAccountType.setEnabled(false);
            cbSubType.setEnabled(false);
        }
        lbCategory.setVisible(topLevel);
        txtCategory.setVisible(topLevel);

    }

    /**
     * Validates the input and updates the account on the server.
     */
    @Override
    public boolean add() throws Exception {
        // Saving proceeds unless the subtype is BANK or CASH with an account type other than "AC".
        // Subtype OTHER saves with any type, and subtype BANK saves with type AC. Subtype CASH
        // with any other type shows a message and returns false without touching vo.
        if (!(cbSubType.getSelectedItem().equals("BANK") || cbSubType.getSelectedItem().equals("CASH"))
                || cbAccountType.getSelectedItem().equals("AC")) {

            vo.setAccountNumber(txtAccountNumber.getText());
            vo.setAccountType(cbAccountType.getSelectedType());
            vo.setDebitOrCredit(cbDebitCredit.getSelectedItem().toString());
            // Stores "Y" or "N", the reverse of the mapping setVO uses for display.
            vo.setDeductable(cbDeductible.getValue() ? "Y" : "N");
            vo.setLevel(txtLevel.getText());
            vo.setUpLevelAccount(txtSubAccountOf.getText());
            vo.setAccountSubType(cbSubType.getSelectedItem().toString());
            // The category box is read even when hidden for lower-level accounts, so the selection
            // setVO made is written back. No selection clears the stored id.
            AccountsChartCategoryVO selectedCategory = txtCategory.getSelectedAccountsChartCategory();
            if (selectedCategory != null) {
                vo.setCategoryId(selectedCategory.getIi());
            } else {
                vo.setCategoryId(null);
            }

            if (cbActive.isSelected()) {
                vo.setActive(true);
            } else {
                vo.setActive(false);
            }

            if (cbFrgCurrencyAcc.isSelected()) {
                vo.setForeignCurrencyAcc(true);
            } else {
                vo.setForeignCurrencyAcc(false);
            }

            // Audit is saved as true only when both boxes are checked, matching the rule that
            // enables the audit box.
            if (cbFrgCurrencyAcc.isSelected() && cbAuditFrgCurrency.isSelected()) {
                vo.setAuditForeignCurrency(true);
            } else {
                vo.setAuditForeignCurrency(false);
            }

            // The description set is cleared and refilled from every table row, so rows deleted in
            // the table drop out of the record. vo is changed before the server call, so a failed
            // update leaves vo holding the edited values.
            vo.getMultiLanuageDescription().clear();
            Set<MultiLanguageAccountsChartVO> s = table.getAllObject();
            vo.getMultiLanuageDescription().addAll(s);

            AccountingServerActionManager.getInstance().updateAccountsChart(vo);

            // Reached only after updateAccountsChart returns. If that call throws, the exception
            // leaves add and the cache is not cleared.
            AccountPickPane.clearCache();
            return true;
        } else {
            CommonUI.showMessage(this, AccountingUtil.getString("ChartOfAccountsItemAddUI.accountTypemustbeACifitisCashorBankAcct"));
            return false;
        }

    }

    /**
     * Get following UI.
     *
     * @throws Exception
     * @return return following UI if exist. if not no exist, and null.
     */
    @Override
    public ClientUI getFollowingUI() throws Exception {
        // No further pane follows an edit.
        return null;
    }
}
