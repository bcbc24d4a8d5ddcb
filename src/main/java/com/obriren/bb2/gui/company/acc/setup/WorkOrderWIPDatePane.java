/*
 * A setup pane for the work-order WIP start date. On construction it lays out a label and a date
 * picker, then loads the accounting settings from the server to fill the picker. Each later change
 * in the picker fetches the settings again, sets the new start WIP date and writes them back at
 * once, so commit has nothing left to save. If loading fails, the pane shows a critical alarm and
 * does not throw.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ExceptionWorker;
import com.obriren.bb2.gui.swing.JDatePicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

import twaver.AlarmSeverity;

public class WorkOrderWIPDatePane extends SetupPane {
	private JDatePicker txtDate = new JDatePicker();

	public WorkOrderWIPDatePane(SetupUI setupUI)  {
		// Layout must exist before initData puts the loaded date into the picker.
		super(setupUI);
		init();
		initData();
	}

	private void init() {
		centerPane.add(new JLabel(CompanySettingsUtil.getString("WorkOrderWIPDatePane.WIPDate")));
		centerPane.add(txtDate);
		centerPane.add(new JLabel(""));
		centerPane.add(new JLabel(""));
		
	}

	private void initData()  {
		try {
			AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
			txtDate.setSelectedDate(vo.getStartWipDate());
			// The listener is added only after the loaded date is set and only when loading
			// worked; if the server call fails, edits in the picker are never sent.
			txtDate.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						updateStartWipDate();
					}catch(ServerActionException ex) {
						ClientUtil.showException(ex);
					}
				}
			});
		}catch(ServerActionException ex) {
			ExceptionWorker worker = new ExceptionWorker(ex);
			this.addAlarm(worker.getMessage(), AlarmSeverity.CRITICAL);
		}
	}
	
	private void updateStartWipDate() throws ServerActionException {
		// Settings are fetched fresh before each write, so the other fields sent back match what
		// the server holds now and only the start WIP date changes.
		AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
		vo.setStartWipDate(txtDate.getSelectedDate());
		CompanySettingServerActionManager.getInstance().updateAccoutingSettings(vo);
	}
	
	/**
	 * Always succeeds because every date change was already saved by the picker's listener.
	 */
	public boolean commit() throws Exception {
		return true;
	}

	public String getDescription() {
		return StringUtil.removeLastColon(CompanySettingsUtil.getString("WorkOrderWIPDatePane.WIPDate"));
	}

	public String getTitle() {
		return StringUtil.removeLastColon(CompanySettingsUtil.getString("WorkOrderWIPDatePane.WIPDate"));
	}

}
