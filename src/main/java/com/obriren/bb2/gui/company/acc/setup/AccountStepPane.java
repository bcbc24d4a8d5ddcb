/*
 * A setup-wizard step that lets the user pick one account and saves it into the company's
 * accounting settings on the server. Subclasses decide which settings field is read and written
 * through getAccount and setAccount. The constructor builds the widgets and then loads the current
 * value. After that, each document change in the text field fetches the settings again, writes the
 * new value back and revalidates. Each validation pass replaces the pane's alarms with whatever
 * problems it finds, or with a single OK notice.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.AlarmSeverity;

public abstract class AccountStepPane extends SetupPane {
    /**
     * Its text field is made non-editable in initComponent, and its document listener drives every
     * save.
     */
    private AccountPickPane txtAccount = new AccountPickPane();
    private BrowserButton btnRemove = new BrowserButton(IconStore.DELETE_ICON);
    private String title = null;
    /**
     * Case-insensitive prefix that the chosen account's type must start with; null skips the type
     * check.
     */
    private String accType = null;
    /**
     * Case-insensitive prefix matched against the account's debit/credit value, so "D" accepts
     * "Debit"; null skips the check.
     */
    private String direction = null;
    /**
     * When true, the label is not marked as required, a remove button is shown and an empty
     * account raises no alarm.
     */
    private boolean allowNull = false;

    public AccountStepPane(SetupUI setupUI, String title, String limitType, String direction, boolean allowNull) {
        super(setupUI);
        this.title = title;
        this.accType = limitType;
        this.direction = direction;
        this.allowNull = allowNull;
        this.initComponent();
        this.initData();
    }

    private void initData() {
        try {
            AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
            this.txtAccount.getTextField().setText(this.getAccount(vo));
            // The remove button is enabled only while a non-blank account is stored.
            this.btnRemove.setEnabled(this.getAccount(vo) != null && !this.getAccount(vo).trim().equals(""));
            // The listener is attached after the initial setText, so loading the value does not
            // save it straight back to the server.
            this.txtAccount.getTextField().getDocument().addDocumentListener(new DocumentListener(){

                @Override
                public void insertUpdate(DocumentEvent e) {
                    AccountStepPane.this.updateAccount();
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    AccountStepPane.this.updateAccount();
                }

                @Override
                public void changedUpdate(DocumentEvent e) {
                    AccountStepPane.this.updateAccount();
                }
            });
            this.checkError(vo);
        }
        catch (ServerActionException ex) {
            ex.printStackTrace();
            ExceptionWorker worker = new ExceptionWorker(ex);
            // A load failure appears as a critical alarm in the pane, whereas a failure while
            // saving is shown as an exception dialog.
            this.addAlarm(worker.getMessage(), AlarmSeverity.CRITICAL);
        }
    }

    private void updateAccount() {
        try {
            // The settings are fetched fresh for each change, so the save sends the server's
            // current copy with only this step's field replaced.
            AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
            String value = this.txtAccount.getTextField().getText();
            if ("".equalsIgnoreCase(value)) {
                // Empty text is stored as null. Whitespace-only text is stored unchanged, but
                // checkError still treats it as unset.
                value = null;
            }
            this.setAccount(vo, value);
            CompanySettingServerActionManager.getInstance().updateAccoutingSettings(vo);
            this.btnRemove.setEnabled(this.getAccount(vo) != null && !this.getAccount(vo).trim().equals(""));
            this.checkError(vo);
        }
        catch (ServerActionException ex) {
            ClientUtil.showException(this, ex);
        }
    }

    /**
     * Several checks can each add an alarm in one pass, so a wrong type and a wrong side are
     * reported together.
     */
    private void checkError(AccountingSettingsVO vo) throws ServerActionException {
        // Old alarms are cleared first, so hasAlarm at the end reflects only this pass.
        this.clearAlarm();
        String acct = this.getAccount(vo);
        if (acct == null || acct.trim().length() == 0) {
            if (!this.allowNull) {
                this.addAlarm(this.title + " " + CompanySettingsUtil.getString("AccountStepPane.didnotnotset"), AlarmSeverity.CRITICAL);
            }
        } else {
            AccountsChartVO acctVO = AccountingServerActionManager.getInstance().getAccountsChartByPk(acct);
            if (acctVO == null) {
                this.addAlarm(CompanySettingsUtil.getString("AccountStepPane.Accountdoesnotexist", acct), AlarmSeverity.CRITICAL);
            } else {
                // A parent account is one the server reports as having children; it adds an alarm
                // but the type and side checks still run.
                boolean isParent = AccountingServerActionManager.getInstance().isAccountNumberHasChild(acct, "0");
                if (isParent) {
                    this.addAlarm(CompanySettingsUtil.getString("AccountStepPane.AccountNumberCannotBeParent", acct), AlarmSeverity.CRITICAL);
                }
                // The account type is trimmed before matching but the debit/credit value is not.
                // For example, type " assets " against "Asset" compares "ASSETS" with "ASSET" and
                // passes.
                if (this.accType != null && !acctVO.getAccountType().trim().toUpperCase().startsWith(this.accType.toUpperCase())) {
                    this.addAlarm(CompanySettingsUtil.getString("AccountStepPane.TheTypeofAccount", new String[]{acct, acctVO.getAccountType(), this.accType, this.getTitle()}), AlarmSeverity.CRITICAL);
                }
                if (this.direction != null && !acctVO.getDebitOrCredit().toUpperCase().startsWith(this.direction.toUpperCase())) {
                    // Any direction not starting with "D" is described as credit in the message.
                    String directionName = this.direction.toUpperCase().startsWith("D") ? "debit" : "credit";
                    this.addAlarm(this.title + " " + CompanySettingsUtil.getString("AccountStepPane.mustbeaccount", directionName), AlarmSeverity.CRITICAL);
                }
            }
        }
        if (!this.hasAlarm()) {
            // The OK notice is added with null severity only when no other alarm was raised.
            this.addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.Oknoerrorfound"), null);
        }
    }

    private void initComponent() {
        if (!this.allowNull) {
            this.centerPane.add(new JLabel(ClientUtil.getRequisiteLabelString(this.title + ":")));
        } else {
            this.centerPane.add(new JLabel(this.title + ":"));
        }
        if (this.allowNull) {
            JPanel accountPane = new JPanel(new BorderLayout());
            accountPane.add(this.txtAccount, "Center");
            this.btnRemove.addActionListener(new ActionListener(){

                public void actionPerformed(ActionEvent e) {
                    int answer = CommonUI.showWarningConfirm(AccountStepPane.this.btnRemove, CompanySettingsUtil.getString("AccountStepPane.Suretodelete"), JOptionPane.YES_NO_OPTION);
                    if (answer == JOptionPane.YES_OPTION) {
                        // Clearing the pick pane's value is what leads to the account being stored
                        // as null once the text field changes.
                        AccountStepPane.this.txtAccount.setValue(null);
                    }
                }
            });
            accountPane.add(this.btnRemove, "East");
            this.centerPane.add(accountPane);
        } else {
            this.centerPane.add(this.txtAccount);
        }
        this.txtAccount.setShowDescription(true);
        this.txtAccount.getTextField().setEditable(false);
        this.centerPane.add(new JLabel());
        this.centerPane.add(new JLabel());
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getDescription() {
        String description = CompanySettingsUtil.getString("AccountStepPane.Setupforcompany", this.title);
        // Subclasses override getExtraDescription to append text after the standard description.
        if (this.getExtraDescription() != null) {
            description = description + " " + this.getExtraDescription();
        }
        return description;
    }

    public String getExtraDescription() {
        return null;
    }

    @Override
    public boolean commit() throws Exception {
        // Nothing remains to commit because each edit is saved to the server when it happens.
        return true;
    }

    /**
     * May return null or blank when the account is not set; both count as unset.
     */
    public abstract String getAccount(AccountingSettingsVO settings);

    public abstract void setAccount(AccountingSettingsVO settings, String account);

}
