/*
 * Setup page for the valuation storage account. It loads that account from the server's accounting
 * settings into a read-only account picker and writes each change straight back. After the layout
 * is built, initData fills the field and then registers a document listener. Every event from that
 * listener fetches the settings again, stores the field's text, updates the server and refreshes
 * the status alarm. The alarm is critical while the account is blank or null and an OK message
 * otherwise, so commit simply returns true.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import javax.swing.JLabel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.AlarmSeverity;

public class PageValuationStorageAccountPane extends SetupPane {
	/**
	 * Holds the account value: initComponent places it, and initData and updateAccount read and
	 * write its text.
	 */
	private AccountPickPane txtAccount = new AccountPickPane();
	
	public PageValuationStorageAccountPane(SetupUI setupUI) {
		super(setupUI);
		
		initComponent();
		
		initData();
	}
	
	private void initData() {
		AccountingSettingsVO vo; 
		try {
			vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
			// Filling the text before adding the listener keeps the initial load from being
			// written back to the server.
			txtAccount.getTextField().setText(getAccount(vo));
			txtAccount.getTextField().getDocument().addDocumentListener(new DocumentListener() {

				public void insertUpdate(DocumentEvent e) {
					updateAccount();
				}

				public void removeUpdate(DocumentEvent e) {
					updateAccount();
				}

				public void changedUpdate(DocumentEvent e) {
					updateAccount();
				}});
			
			checkError(vo);
		} catch (ServerActionException ex) {
			ex.printStackTrace();
			ExceptionWorker worker = new ExceptionWorker(ex);
			addAlarm(worker.getMessage(), AlarmSeverity.CRITICAL);
		}
	}
	
	private void updateAccount() {
		try {
			// Settings are fetched again on every change, so the saved object differs from what
			// was just fetched only in this account.
			AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
			String value = txtAccount.getTextField().getText();
			// Blank text becomes null before saving, which checkError then reports as not set.
			if ("".equalsIgnoreCase(value)) {
				value= null;
			}
			setAccount(vo, value);
			CompanySettingServerActionManager.getInstance().updateAccoutingSettings(vo);
			
			checkError(vo);
			
		} catch (ServerActionException ex) {
			ClientUtil.showException(this, ex);
		}
	}
	
	private void checkError(AccountingSettingsVO vo) throws ServerActionException {
		// Clearing first leaves only the new status alarm. Whitespace such as two spaces is
		// treated as unset after the trim.
		clearAlarm();
		String acct = getAccount(vo);
		if (acct == null || acct.trim().length() == 0) {
			addAlarm(CompanySettingsUtil.getString("PageValuationStorageAccountPane.didnotnotset"), AlarmSeverity.CRITICAL); //$NON-NLS-1$
		} else {
			addAlarm(CompanySettingsUtil.getString("PageValuationStorageAccountPane.Oknoerrorfound"), null); //$NON-NLS-1$
		}
		
	}
	
	private void initComponent() {
		centerPane.add(new JLabel(CompanySettingsUtil.getString("PageValuationStorageAccountPane.ValuationStorageAccount"))); //$NON-NLS-1$
		centerPane.add(txtAccount);
		txtAccount.setShowDescription(true);
		txtAccount.getTextField().setEditable(false);
		
		centerPane.add(new JLabel());
		centerPane.add(new JLabel());
	}
	
	public String getTitle() {
		return CompanySettingsUtil.getString("PageValuationStorageAccountPane.Title"); //$NON-NLS-1$
	}
	

	public String getDescription() {
		return CompanySettingsUtil.getString("PageValuationStorageAccountPane.Title"); //$NON-NLS-1$
	}

	public String getExtraDescription() {
		return null;
	}
	
	public boolean commit() throws Exception {
		
		return true;
	}

	public String getAccount(AccountingSettingsVO vo) {
		return vo.getValuationStorageAccount();
	}
	
	
	public void setAccount(AccountingSettingsVO vo, String newValue) {
		vo.setValuationStorageAccount(newValue);
	}

}
