/*
 * Builds a setup page where a kind of tax can be switched on or off and mapped to ledger accounts,
 * with subclasses supplying the tax name, the rate and flag accessors, and the table. Tax accounts
 * live on the server as TaxAccountVO entries: a zero rate marks the single uniform account, and
 * non-zero rates are separate per-rate accounts. Every edit (the on/off combo, add, delete, radio
 * switch, uniform pick) first calls the server and then calls initData. initData reloads the
 * table, derives the radio state and runs checkError, which refreshes visibility and the alarm
 * list.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.TaxAccountVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.ExceptionWorker;
import com.obriren.bb2.gui.swing.UnderlineBorder;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.AlarmSeverity;
import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.swing.LabelValueLayout;

public abstract class AbstractTaxPagePane extends SetupPane {

    /**
     * Holds the on/off choice; its listener, added in initComponent, saves the choice through
     * updateTaxSetting.
     */
    private YesNoComboBox cbAccumulateTax = new YesNoComboBox();

    /**
     * In one ButtonGroup with rbUniform: separate means one table entry per non-zero rate, uniform
     * means one zero-rate entry.
     */
    private JRadioButton rbSeparate = new JRadioButton(CompanySettingsUtil.getString("AbstractTaxPagePane.AccumulateSeparately"));

    private JRadioButton rbUniform = new JRadioButton(CompanySettingsUtil.getString("AbstractTaxPagePane.AccumulateUniformly"));

    /**
     * Picking an account here stores it at once as the zero-rate entry through
     * updateUniformAccount; the text field itself is made read-only in initComponent.
     */
    private AccountPickPane txtUniformAccount = new AccountPickPane() {

        @Override
        protected void pickAccountFinished() {
            updateUniformAccount();
        }
    };

    /**
     * Holds the radios, the table and the uniform picker; checkError shows it only while
     * accumulation is on.
     */
    private JPanel inputPane = new JPanel(new LabelValueLayout(10, 10, false));

    /**
     * createTable runs during field initialization, before any subclass constructor body, so an
     * implementation must not read subclass instance fields.
     */
    private TaxAccountTable table = createTable();

    /**
     * getName is likewise called from field initializers, so it must return a usable value before
     * the subclass is fully constructed.
     */
    private JLabel lbDetail = new JLabel(getName() + " " + CompanySettingsUtil.getString("AbstractTaxPagePane.TaxAccounts"));

    private JLabel lbNote = new JLabel(CompanySettingsUtil.getString("AbstractTaxPagePane.ImportantNote"));

    /**
     * Shown in place of inputPane when accumulation is off.
     */
    private JLabel txtNote = new JLabel(CompanySettingsUtil.getString("AbstractTaxPagePane.DisableAccumulatingAccount", getNameLowerCase()));

    public AbstractTaxPagePane(SetupUI setupUI) {

        super(setupUI);
        // Components are assembled before data is loaded, so the visibility toggled by checkError
        // applies to panels already placed in centerPane.
        initComponent();
        initData();
    }

    private String getNameLowerCase() {

        return getName().toLowerCase();
    }

    /**
     * A failure here is reported as a critical alarm on the page rather than as a dialog, so the
     * page still opens.
     */
    private void initData() {

        try {
            AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
            cbAccumulateTax.setSelectedItem(getAccumulateTaxFlag(vo));
            table.initData();

            Collection<Element> elements = table.getDataBox().getAllElements();
            // Only the first zero-rate entry is used; for example, with entries at rates 0.05 and
            // 0 the second selects uniform and fills in its account number.
            for (Element element : elements) {
                TaxAccountVO vo_ = (TaxAccountVO) element.getUserObject();
                BigDecimal rate = getTaxRate(vo_);
                if (rate != null && BigDecimal.ZERO.compareTo(getTaxRate(vo_)) == 0) {
                    rbUniform.setSelected(true);
                    txtUniformAccount.getTextField().setText(vo_.getAccountNumber());
                    break;
                }
            }
            // setSelected does not fire an ActionEvent, so radioListener is not re-entered; a
            // radio chosen on an earlier pass stays chosen unless a zero-rate entry switches it to
            // uniform.
            if (!rbSeparate.isSelected() && !rbUniform.isSelected()) {
                rbSeparate.setSelected(true);
                txtUniformAccount.setText("");
            }

            // Table contents and selection may have changed, so layout and painting are refreshed
            // before the alarm check.
            this.revalidate();
            this.repaint();
            checkError(vo);
        } catch (ServerActionException ex) {
            ExceptionWorker worker = new ExceptionWorker(ex);
            addAlarm(worker.getMessage(), AlarmSeverity.CRITICAL);
        }
    }

    private void updateTaxSetting() {

        // hasOtherTax is true whenever any entry exists, including the zero-rate uniform entry.
        boolean useTax = cbAccumulateTax.getValue();
        boolean hasOtherTax = table.getDataBox().size() > 0;

        // Turning accumulation off while entries exist asks first; yes deletes every entry on the
        // server and in the table, no puts the combo back to on.
        if (!useTax && hasOtherTax) {
            int answer = CommonUI.showWarningConfirm(this, CompanySettingsUtil.getString("AbstractTaxPagePane.disanableTaxContinue", getNameLowerCase()), JOptionPane.YES_NO_OPTION);
            if (answer == JOptionPane.YES_OPTION) {
                try {
                    Collection<Element> elements = table.getDataBox().getAllElements();
                    for (Element element : elements) {
                        TaxAccountVO vo = (TaxAccountVO) element.getUserObject();
                        CompanySettingServerActionManager.getInstance().deleteTaxAccount(vo);
                        table.getDataBox().removeElement(element);
                    }
                } catch (ServerActionException e) {
                    ClientUtil.showException(this, e);
                    // A failed deletion stops here, so the flag is not saved while some entries
                    // may already be gone.
                    return;
                }
            } else {
                cbAccumulateTax.setValue(true);
            }
        }

        try {
            // Settings are fetched fresh so only the flag changes; the saved value is the text of
            // the combo's selected item.
            AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
            this.setAccumulateTaxFlag(vo, cbAccumulateTax.getSelectedItem().toString());
            CompanySettingServerActionManager.getInstance().updateAccoutingSettings(vo);
            checkError(vo);
        } catch (ServerActionException ex) {
            ClientUtil.showException(this, ex);
        }
    }

    private void checkError(AccountingSettingsVO vo) throws ServerActionException {

        // Alarms are rebuilt from scratch on each call, and visibility is set before validation so
        // the page matches the combo even if validation throws.
        clearAlarm();
        boolean enableAccumulateTax = cbAccumulateTax.getValue();

        lbDetail.setVisible(enableAccumulateTax);
        inputPane.setVisible(enableAccumulateTax);
        lbNote.setVisible(!enableAccumulateTax);
        txtNote.setVisible(!enableAccumulateTax);

        // The flag checked is the server's stored value, while the account rules below use the
        // combo's current value.
        String considerPoTax = getAccumulateTaxFlag(vo);
        if (considerPoTax == null || considerPoTax.trim().length() == 0) {
            addAlarm(getName() + " " + CompanySettingsUtil.getString("AbstractTaxPagePane.Taxdidnotset"), AlarmSeverity.CRITICAL);
        } else {
            // Only YES or NO in any letter case passes; any other non-blank value is reported as
            // an invalid setting and the account checks are skipped.
            if (!considerPoTax.equalsIgnoreCase("YES") && !considerPoTax.equalsIgnoreCase("NO")) {
                addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.InvalidSet", new String[]{
                            getNameLowerCase(),
                            considerPoTax
                        }), AlarmSeverity.CRITICAL);
            } else {
                boolean accumulate = cbAccumulateTax.getValue();
                int accountCount = table.getDataBox().size();
                // For example, accumulation on with zero entries gives a critical alarm, and off
                // with three entries gives a warning.
                if (accumulate && accountCount == 0) {
                    addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.setupTaxRate", getNameLowerCase()), AlarmSeverity.CRITICAL);
                }
                if (!accumulate && accountCount > 0) {
                    addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.deleteAllAccountItemshaveTax", getNameLowerCase()), AlarmSeverity.WARNING);
                }
                TaxAccountVO uniformVO = getUniformAccountVO();
                // A uniform entry alongside any other entry gives only a minor alarm.
                if (uniformVO != null && accountCount > 1) {
                    addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.usinguniformaccumulateaccountdeleteseparateaccounts"), AlarmSeverity.MINOR);
                }
                Collection<Element> elements = table.getDataBox().getAllElements();
                for (Element element : elements) {
                    TaxAccountVO vo_ = (TaxAccountVO) element.getUserObject();
                    if (vo_.getAccountNumber() == null) {
                        addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.oneaccountnotset"), AlarmSeverity.CRITICAL);
                    }
                    BigDecimal rate;
                    // A null rate raises both this alarm and the one at the later rate check, so
                    // such an entry is reported twice.
                    if (getTaxRate(vo_) == null) {
                        addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.AccountRatenotSet", vo_.getAccountNumber()), AlarmSeverity.CRITICAL);
                    }
                    // This is a server call per entry; if it throws, checkError stops with some
                    // alarms already added and the caller handles the exception.
                    if (!AccountingServerActionManager.getInstance().isAccountsExist(vo_.getAccountNumber())) {
                        addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.AccountnotExist", vo_.getAccountNumber()), AlarmSeverity.CRITICAL);
                    }
                    rate = getTaxRate(vo_);
                    if (rate == null) {
                        addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.AccountRateisEmpty", vo_.getAccountNumber()), AlarmSeverity.CRITICAL);
                    } else if (rate.doubleValue() < 0) {
                        addAlarm(CompanySettingsUtil.getString("AbstractTaxPagePane.AccountRateshouldBiggerThanZero",
								new String[]{vo_.getAccountNumber(), getTaxRate(vo_).doubleValue() + ""}),
								AlarmSeverity.CRITICAL);
                    }
                }
            }
        }
        // With no alarm raised, an informational message with no severity is shown instead.
        if (!this.hasAlarm()) {
            addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.Oknoerrorfound"), null);
        }
    }

    private void initComponent() {

        // centerPane is filled in order: label and combo, detail label, inputPane, the two note
        // labels, then two empty labels.
        centerPane.add(new JLabel(CompanySettingsUtil.getString("AbstractTaxPagePane.AccumulateTax", getName())));
        centerPane.add(cbAccumulateTax);
        centerPane.add(lbDetail);

        JScrollPane scroll = new JScrollPane(table) {

            @Override
            public Dimension getPreferredSize() {
                Dimension size = table.getPreferredSize();
                size.height += table.getTableHeader().getHeight();
                size.height += getBorder().getBorderInsets(this).top;
                size.height += getBorder().getBorderInsets(this).bottom;
                return size;
            }
        };

        JPanel tablePane = new JPanel(new BorderLayout());

        tablePane.add(scroll, BorderLayout.CENTER);

        JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

        AddButton btnAdd = new AddButton();
        btnAdd.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                addTax();
            }
        });
        buttonPane.add(btnAdd);
        final DeleteButton btnDelete = new DeleteButton();
        btnDelete.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                deleteTax();
            }
        });
        // Delete starts disabled and the selection listener enables it only while at least one row
        // is selected.
        btnDelete.setEnabled(false);
        table.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener() {

            @Override
            public void selectionChanged(DataBoxSelectionEvent dataBoxSelectionEvent) {
                btnDelete.setEnabled(!table.getDataBox().getSelectionModel().isEmpty());
            }
        });
        buttonPane.add(btnDelete);
        tablePane.add(buttonPane, BorderLayout.SOUTH);

        ButtonGroup group = new ButtonGroup();
        group.add(rbSeparate);
        group.add(rbUniform);

        inputPane.add(rbSeparate);
        inputPane.add(tablePane);

        inputPane.add(rbUniform);
        inputPane.add(txtUniformAccount);
        // The account number cannot be typed; it changes only through the picker, which triggers
        // pickAccountFinished.
        txtUniformAccount.getTextField().setEditable(false);
        txtUniformAccount.setShowDescription(true);
        // Runs on user clicks, including a click on a radio already selected.
        ActionListener radioListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The prompt appears whenever the table has any row, even when the only row is the
                // zero-rate entry; declining reselects separate and deletes nothing.
                if (e.getSource() == rbUniform && table.getRowCount() > 0) {
                    int answer = CommonUI.showWarningConfirm(rbUniform, CompanySettingsUtil.getString("AbstractTaxPagePane.ClearSeparateTaxTable", getNameLowerCase()), JOptionPane.YES_NO_OPTION);
                    if (answer != JOptionPane.YES_OPTION) {
                        rbSeparate.setSelected(true);
                        return;
                    }
                }
                // Switching to separate removes the zero-rate entry on the server and reloads,
                // then clears the picker text.
                if (rbSeparate.isSelected()) {
                    TaxAccountVO uniformVO = getUniformAccountVO();
                    if (uniformVO != null) {
                        try {
                            CompanySettingServerActionManager.getInstance().deleteTaxAccount(uniformVO);
                            initData();
                        } catch (ServerActionException ex) {
                            ClientUtil.showException(txtUniformAccount, ex);
                        }
                    }
                    txtUniformAccount.setText("");
                }
                // Switching to uniform deletes every non-zero entry on the server and reloads; the
                // zero-rate entry itself is created only when an account is later picked.
                if (rbUniform.isSelected()) {
                    try {
                        Collection<Element> elements = table.getDataBox().getAllElements();
                        for (Element element : elements) {
                            TaxAccountVO vo = (TaxAccountVO) element.getUserObject();
                            if (getTaxRate(vo).compareTo(BigDecimal.ZERO) != 0) {
                                CompanySettingServerActionManager.getInstance().deleteTaxAccount(vo);
                            }
                        }
                        initData();
                    } catch (ServerActionException ex) {
                        ClientUtil.showException(txtUniformAccount, ex);
                    }
                }
            }
        };
        rbSeparate.addActionListener(radioListener);
        rbUniform.addActionListener(radioListener);

        inputPane.setBorder(ClientUtil.createTitleBorder("", new Insets(10, 0, 0, 0)));

        cbAccumulateTax.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                updateTaxSetting();
            }
        });
        centerPane.add(inputPane);
        centerPane.add(lbNote);
        centerPane.add(txtNote);

        centerPane.add(new JLabel());
        centerPane.add(new JLabel());
    }

    private void deleteTax() {

        // Selected rows are deleted one by one on the server and removed locally; a failure stops
        // the loop, keeps the earlier deletions and skips the reload.
        int answer = CommonUI.showWarningConfirm(this, CompanySettingsUtil.getString("AbstractTaxPagePane.DeleteSelectedTax", getNameLowerCase()), JOptionPane.YES_NO_OPTION);
        if (answer == JOptionPane.YES_OPTION) {
            Collection<Element> elements = table.getDataBox().getSelectionModel().getAllSelectedElement();
            if (elements != null) {
                try {
                    for (Element element : elements) {
                        TaxAccountVO vo = (TaxAccountVO) element.getUserObject();
                        CompanySettingServerActionManager.getInstance().deleteTaxAccount(vo);
                        table.getDataBox().removeElement(element);
                    }
                    initData();
                } catch (ServerActionException ex) {
                    ClientUtil.showException(this, ex);
                }
            }
        }
    }

    private void addTax() {

        JTextField txtTaxRate = new JTextField();

        AccountPickPane txtAccount = new AccountPickPane();
        txtAccount.getTextField().setEditable(false);
        txtAccount.setShowDescription(true);
        txtAccount.getDescriptionTextField().setColumns(30);
        txtAccount.getTextField().setBorder(UnderlineBorder.INSTANCE);
        Object[] options = {
            getName() + CompanySettingsUtil.getString("AbstractTaxPagePane.TaxRate"),
            txtTaxRate,
            CompanySettingsUtil.getString("AbstractTaxPagePane.ChartofAccount"),
            txtAccount
        };
        // OK_OPTION and YES_OPTION are both 0, so pressing OK satisfies this check.
        int answer = JOptionPane.showConfirmDialog(this, options, CompanySettingsUtil.getString("AbstractTaxPagePane.Input"), JOptionPane.OK_CANCEL_OPTION);
        if (answer == JOptionPane.YES_OPTION) {
            String rate = txtTaxRate.getText();
            try {
                Double.valueOf(rate);
            } catch (NumberFormatException ex) {
                ClientUtil.showMessage(this, CompanySettingsUtil.getString("AbstractTaxPagePane.Invalidtaxrate"));
                return;
            }
            double taxRate = Double.valueOf(rate);

            // Zero is rejected because it is reserved for the uniform entry; negative rates are
            // rejected too.
            if (taxRate <= 0) {
                ClientUtil.showMessage(this, CompanySettingsUtil.getString("AbstractTaxPagePane.Invalidtaxrate"));
                return;
            }
            String account = txtAccount.getText();
            if (account == null || account.trim().length() <= 0) {
                CommonUI.showInputRequied(this, CompanySettingsUtil.getString("AbstractTaxPagePane.TaxAccount", getName()));
                return;
            }
            Iterator<Element> it = table.getDataBox().iterator();
            while (it.hasNext()) {
                Element element = it.next();
                TaxAccountVO vo = (TaxAccountVO) element.getUserObject();
                // compareTo ignores scale, so a new rate of 5 matches a stored 5.00 and is refused
                // as a duplicate.
                if (getTaxRate(vo).compareTo(new BigDecimal(taxRate + "")) == 0) {
                    CommonUI.showMessage(this, getName() + " " + CompanySettingsUtil.getString("AbstractTaxPagePane.TaxRateExist", taxRate + ""));
                    return;
                }
            }
            TaxAccountVO vo = new TaxAccountVO();
            vo.setAccountNumber(account);
            // Building from the double's string keeps the typed value; for example, 0.1 becomes
            // exactly 0.1 rather than the binary expansion of the double.
            BigDecimal b = new BigDecimal(taxRate + "");
            this.setTaxRate(vo, b);
            try {
                CompanySettingServerActionManager.getInstance().addTaxAccount(vo);
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
                return;
            }
            // The table is not updated locally; the reload shows the new entry and reruns the
            // checks.
            initData();
        }
    }

    @Override
    public String getTitle() {

        return getName() + " " + CompanySettingsUtil.getString("AbstractTaxPagePane.Tax");
    }

    @Override
    public String getDescription() {

        return CompanySettingsUtil.getString("AbstractTaxPagePane.SetupTaxForCompany", getName());
    }

    @Override
    public boolean commit() throws Exception {

        return true;
    }

    // the uniform account is the entry whose rate is zero
    private TaxAccountVO getUniformAccountVO() {

        // Returns the first entry whose rate compares equal to zero, skipping null rates, or null
        // when no such entry exists.
        Collection<Element> elements = table.getDataBox().getAllElements();
        for (Element element : elements) {
            TaxAccountVO vo = (TaxAccountVO) element.getUserObject();
            BigDecimal rate = getTaxRate(vo);
            if (rate != null && getTaxRate(vo).compareTo(BigDecimal.ZERO) == 0) {
                return vo;
            }
        }
        return null;
    }

    private void updateUniformAccount() {

        // An empty pick does nothing; otherwise a new zero-rate entry for the picked account is
        // added and the page reloaded.
        if (txtUniformAccount.getText().length() > 0) {
            TaxAccountVO vo = new TaxAccountVO();
            vo.setAccountNumber(txtUniformAccount.getText());
            this.setTaxRate(vo, BigDecimal.ZERO);

            try {
                CompanySettingServerActionManager.getInstance().addTaxAccount(vo);
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
                return;
            }
            initData();
        }
    }

    @Override
    public abstract String getName();

    /**
     * Reads the rate for this tax from an entry; zero marks the uniform account and null is
     * reported by checkError.
     */
    public abstract BigDecimal getTaxRate(TaxAccountVO taxAccount);

    public abstract void setTaxRate(TaxAccountVO taxAccount, BigDecimal rate);

    /**
     * Returns the stored flag, which checkError expects to be YES or NO in any letter case.
     */
    public abstract String getAccumulateTaxFlag(AccountingSettingsVO settings);

    public abstract void setAccumulateTaxFlag(AccountingSettingsVO settings, String flag);

    public abstract TaxAccountTable createTable();
}
