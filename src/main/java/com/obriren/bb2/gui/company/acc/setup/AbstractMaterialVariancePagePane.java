/*
 * Shows one account of the company's accounting settings in a read-only account picker with a
 * delete button, and a concrete subclass chooses which account it reads and writes. Each change to
 * the picker's text reloads the settings from the server, stores the new account through the
 * subclass, saves the settings and has the owning inventory cost method page re-run its error
 * check. checkError reports its alarms on that page, and only when inventory valuation is
 * STANDARD.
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

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.AlarmSeverity;

abstract public class AbstractMaterialVariancePagePane extends JPanel {
	private AccountPickPane txtAccount = new AccountPickPane();
	private BrowserButton btnRemove = new BrowserButton(IconStore.DELETE_ICON);
	/**
	 * The owning page gets the alarms from checkError and is rechecked after each save, so it must
	 * be non-null before the text first changes.
	 */
	private PageInventoryCostMethodPane inventoryCostMethodPane = null;

	public AbstractMaterialVariancePagePane(PageInventoryCostMethodPane inventoryCostMethodPane) {
		this.inventoryCostMethodPane = inventoryCostMethodPane;
		init();
	}

	abstract public String getAccountLabelString();
	abstract public String getAccountNumber(AccountingSettingsVO vo);
	abstract public void setAccountNumber(AccountingSettingsVO vo, String acct);
	abstract public String getTitle();

	/**
	 * Setting the text fires the document listener that init installs, so loading a value also
	 * saves the settings and rechecks the owning page.
	 */
	public void initData(AccountingSettingsVO vo) {
		this.txtAccount.getTextField().setText(getAccountNumber(vo));
	}
	private void init() {
		this.txtAccount.setShowDescription(true);
		this.txtAccount.getTextField().setEditable(false);
		this.setLayout(new BorderLayout());
		this.add(txtAccount);
		this.add(btnRemove, BorderLayout.EAST);

		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int answer = CommonUI.showWarningConfirm(btnRemove,
						CompanySettingsUtil.getString("AccountStepPane.Suretodelete"),
						JOptionPane.YES_NO_OPTION);
				// Only a Yes answer clears the account; any other answer leaves it as it is.
				if (answer == JOptionPane.YES_OPTION) {
					txtAccount.setValue(null);
				}
			}
		});
		// Each kind of document change leads to a full save, so a text replacement that fires a
		// removal and then an insertion saves twice.
		txtAccount.getTextField().getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				updateAccount();
			}
			public void removeUpdate(DocumentEvent e) {
				updateAccount();
			}
			public void changedUpdate(DocumentEvent e) {
				updateAccount();
			}
		});
	}

	/**
	 * Reads a fresh copy of the settings instead of keeping one, changes only this pane's account
	 * and saves; on a server failure a dialog appears over this pane and the owning page is not
	 * rechecked.
	 */
	private void updateAccount() {
		try {
			AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
			String value = txtAccount.getTextField().getText();
			setAccountNumber(vo, value);
			CompanySettingServerActionManager.getInstance().updateAccoutingSettings(vo);
			inventoryCostMethodPane.checkError(vo);
		} catch (ServerActionException ex) {
			ClientUtil.showException(this, ex);
		}
	}

	/**
	 * Adds one alarm when the account is blank or unknown, and up to two when it exists but is the
	 * wrong kind, without clearing earlier alarms. For example, type ' ac1 ' with side 'Debit'
	 * passes, while type 'LI' with side 'Credit' raises both alarms.
	 */
	public void checkError(AccountingSettingsVO vo) throws ServerActionException {
		if ("STANDARD".equalsIgnoreCase(vo.getInventoryValuation())) {
			String account = getAccountNumber(vo);
			if (account == null || account.trim().length() == 0) {
				inventoryCostMethodPane.addAlarm(getTitle() + " " + CompanySettingsUtil.getString("AccountStepPane.didnotnotset"), AlarmSeverity.CRITICAL);
			} else {
				AccountsChartVO acctVO = AccountingServerActionManager.getInstance().getAccountsChartByPk(account);
				if (acctVO == null) {
					inventoryCostMethodPane.addAlarm(CompanySettingsUtil.getString("AccountStepPane.Accountdoesnotexist", account), AlarmSeverity.CRITICAL);
				} else {
					if (!acctVO.getAccountType().trim().toUpperCase().startsWith("AC")) {
						inventoryCostMethodPane.addAlarm(CompanySettingsUtil.getString("AccountStepPane.TheTypeofAccount", new String[]{account, acctVO.getAccountType(), "AC", getTitle()}), AlarmSeverity.CRITICAL);
					}
					if (!acctVO.getDebitOrCredit().toUpperCase().startsWith("D")) {
						inventoryCostMethodPane.addAlarm(getTitle() + " " + CompanySettingsUtil.getString("AccountStepPane.mustbeaccount", "debit"), AlarmSeverity.CRITICAL);
					}
				}
			}
		}
	}

	/**
	 * Every change is already saved as it happens, so there is nothing left to write here.
	 */
	public boolean commit() throws Exception {
		return true;
	}
}
