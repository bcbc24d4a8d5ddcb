/*
 * A setup page with one yes/no choice: whether labor is added to cost. initData reads the
 * accounting settings to show the stored flag and attaches a listener. Each later selection
 * re-reads the settings, changes only that flag and writes them back at once, so commit has
 * nothing left to do.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ExceptionWorker;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

import twaver.AlarmSeverity;

public class PageAddLaborCostPane extends SetupPane {
	
	private YesNoComboBox cbLabor = new YesNoComboBox();

	public PageAddLaborCostPane(SetupUI setupUI) {
		super(setupUI);
		initComponent();
		initData();
	}

	private void initData() {
		AccountingSettingsVO vo;
		try {
			vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
			cbLabor.setValue(vo.isLaborCost());
			// The listener is attached only after the stored value is set, so loading does not
			// reach updateLaborSetting; if the read fails no listener is added at all.
			cbLabor.addActionListener(new ActionListener() {				
				public void actionPerformed(ActionEvent e) {
					updateLaborSetting();
				}
			});
			checkError(vo);
		} catch (ServerActionException e) {
			// A read failure is shown as a critical alarm on the page rather than in a dialog.
			ExceptionWorker worker = new ExceptionWorker(e);
			addAlarm(worker.getMessage(), AlarmSeverity.CRITICAL);			
		}
	}

	private void updateLaborSetting() {
		try {
			// Fresh settings are fetched before the update so that only the labor flag changes and
			// the other fields keep the server's values.
			AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
			vo.setLaborCost(cbLabor.getValue());
			CompanySettingServerActionManager.getInstance().updateAccoutingSettings(vo);
			checkError(vo);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
		
	}

	private void checkError(AccountingSettingsVO vo) throws ServerActionException {
		// Resets the alarm list and shows the OK message once no alarm remains; the passed
		// settings are not inspected.
		clearAlarm();
		if (!hasAlarm()) {
			addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.Oknoerrorfound"), null); //$NON-NLS-1$
		}
	}
	


	private void initComponent() {
		centerPane.add(new JLabel(CompanySettingsUtil.getString("PageAddLaborPane.AddLabortoCost"))); //$NON-NLS-1$
		centerPane.add(cbLabor);
		// Two empty labels follow the label and combo box pair.
		centerPane.add(new JLabel());
		centerPane.add(new JLabel());		
	}

	/**
	 * The choice is saved on each selection, so there is nothing to commit.
	 */
	public boolean commit() throws Exception {
		return true;
	}

	public String getTitle() {
		return CompanySettingsUtil.getString("PageAddLaborPane.UseLaborTitle"); //$NON-NLS-1$		
	}

	public String getDescription() {
		return CompanySettingsUtil.getString("PageAddLaborPane.UseLaborDescription"); //$NON-NLS-1$		
	}

}
