/*
 * Setup page that loads the material valuation storage variance account from the server's
 * accounting settings into a read-only account picker and saves each change at once. The
 * constructor builds the layout first, then loads the stored value and attaches a document
 * listener. Every document event fetches the settings again, writes the field's text into them,
 * sends them to the server and reruns the status check. The check leaves a critical alarm when the
 * account is unset and an OK message otherwise. Because edits are saved as they happen, commit has
 * nothing left to do and returns true.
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

public class PageMaterialValuationStorageVarianceAccountPane extends SetupPane {
	/**
	 * Picker shared by the layout and data code; its text field is where the saved value is read
	 * from.
	 */
	private AccountPickPane txtAccount = new AccountPickPane();
	
	public PageMaterialValuationStorageVarianceAccountPane (SetupUI setupUI) {
		super(setupUI);
		
		initComponent();
		
		initData();
	}
	
	private void initData() {
		AccountingSettingsVO vo; 
		try {
			vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
			// The stored value is set before the listener is attached, so the initial load does
			// not trigger a save back to the server.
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
			AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
			String value = txtAccount.getTextField().getText();
			// An empty field is saved as null. For example, clearing the account sends null, and
			// checkError then raises the not-set alarm.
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
		// Old alarms are cleared first so only the new status remains. An account of only spaces
		// counts as unset because of the trim.
		clearAlarm();
		String acct = getAccount(vo);
		if (acct == null || acct.trim().length() == 0) {
			addAlarm(CompanySettingsUtil.getString("PageMaterialValuationStorageVarianceAccountPane.didnotnotset"), AlarmSeverity.CRITICAL); //$NON-NLS-1$
		} else {
			addAlarm(CompanySettingsUtil.getString("PageMaterialValuationStorageVarianceAccountPane.Oknoerrorfound"), null); //$NON-NLS-1$
		}
		
	}
	
	private void initComponent() {
		centerPane.add(new JLabel(CompanySettingsUtil.getString("PageMaterialValuationStorageVarianceAccountPane.ValuationStorageMaterialVarianceAccount"))); //$NON-NLS-1$
		centerPane.add(txtAccount);
		txtAccount.setShowDescription(true);
		txtAccount.getTextField().setEditable(false);
		
		centerPane.add(new JLabel());
		centerPane.add(new JLabel());
	}
	
	public String getTitle() {
		return CompanySettingsUtil.getString("PageMaterialValuationStorageVarianceAccountPane.Title"); //$NON-NLS-1$
	}
	

	public String getDescription() {
		return CompanySettingsUtil.getString("PageMaterialValuationStorageVarianceAccountPane.Title"); //$NON-NLS-1$
	}

	public String getExtraDescription() {
		return null;
	}
	
	public boolean commit() throws Exception {
		
		return true;
	}

	
	public String getAccount(AccountingSettingsVO vo) {
		return vo.getMaterialValuationStorageVarianceAccount();
	}
	
	
	public void setAccount(AccountingSettingsVO vo, String newValue) {
		vo.setMaterialValuationStorageVarianceAccount(newValue);
	}
}
