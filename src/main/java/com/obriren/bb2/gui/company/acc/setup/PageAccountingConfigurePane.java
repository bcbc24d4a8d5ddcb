/*
 * A setup-wizard page for the company's accounting configuration: a local-settings preset, the GL
 * style and seven feature checkboxes. Changes go to the server as soon as a control fires, not on
 * commit. initData loads the configuration into the controls. Every control's listener then calls
 * updateConfigurate, which re-reads the configuration and, when asked to, refuses the change if
 * the current fiscal year is unset or already used. If allowed, it copies all control values into
 * the shared vo field and sends it back. Picking USA or CHINA fills the checkboxes with that
 * preset and locks them, CUSTOMIZATION unlocks them, and any accepted preset change ends in a
 * logout.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingConfigurationVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.LocalSettingsComboBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import twaver.swing.LabelValueLayout;

public class PageAccountingConfigurePane extends SetupPane {

	JLabel lbLocalSettings = new JLabel(CompanySettingsUtil
			.getString("PageAccountingConfigurePane.LocalSettings")); //$NON-NLS-1$

	/**
	 * initData and the combo listener compare against these three items as literal strings, so
	 * renaming one here must be matched there.
	 */
	LocalSettingsComboBox cbLocalSettings = new LocalSettingsComboBox(
			new String[] { "USA", "CHINA", "CUSTOMIZATION" }); //$NON-NLS-1$

	/**
	 * The group makes the two style radios exclusive; updateConfigurate only asks whether
	 * rbCNStyle is selected and stores EN style otherwise.
	 */
	ButtonGroup groupGLStyle = new ButtonGroup();

	JRadioButton rbENStyle = new JRadioButton(
			CompanySettingsUtil.getString("PageAccountingConfigurePane.USStyle")); //$NON-NLS-1$

	JRadioButton rbCNStyle = new JRadioButton(
			CompanySettingsUtil.getString("PageAccountingConfigurePane.CNStyle")); //$NON-NLS-1$

	JLabel lbJournalAcct = new JLabel(CompanySettingsUtil
			.getString("PageAccountingConfigurePane.JournalAcct")); //$NON-NLS-1$

	JCheckBox cbJournalAcct = new JCheckBox();

	JLabel lbApprovalGl = new JLabel(CompanySettingsUtil
			.getString("PageAccountingConfigurePane.ApprovalGl")); //$NON-NLS-1$

	JCheckBox cbApprovalGl = new JCheckBox();
	JLabel lbAutoApprovalGl = new JLabel(CompanySettingsUtil
			.getString("PageAccountingConfigurePane.AutoApprovalGl")); //$NON-NLS-1$

	JCheckBox cbAutoApprovalGl = new JCheckBox();

	JLabel lbPostGl = new JLabel(CompanySettingsUtil
			.getString("PageAccountingConfigurePane.PostGl")); //$NON-NLS-1$

	JCheckBox cbPostGl = new JCheckBox();

	JLabel lbCarryOverPL = new JLabel(CompanySettingsUtil
			.getString("PageAccountingConfigurePane.CarryOverPL")); //$NON-NLS-1$

	JCheckBox cbCarryOverPL = new JCheckBox();

	JLabel lbCloseEntry = new JLabel(CompanySettingsUtil
			.getString("PageAccountingConfigurePane.CloseEntry")); //$NON-NLS-1$

	JCheckBox cbCloseEntry = new JCheckBox();

	JLabel lbTaxReport = new JLabel(CompanySettingsUtil
			.getString("PageAccountingConfigurePane.TaxReport")); //$NON-NLS-1$

	JCheckBox cbTaxReport = new JCheckBox();

	/**
	 * Holds the configuration last read from the server; each updateConfigurate replaces it, edits
	 * it in place and sends it back. It stays null if the read in initData fails.
	 */
	AccountingConfigurationVO vo = null;

	public PageAccountingConfigurePane(SetupUI setupUI) {
		super(setupUI);
		// Components are laid out before initData fills them and attaches the combo listener.
		initComponent();
		initData();
		setSplitLocation(350);

	}

	public void initComponent() {

		centerPane.setLayout(new LabelValueLayout(10, 10, false));
		centerPane.add(lbLocalSettings, null);
		centerPane.add(cbLocalSettings, null);
		groupGLStyle.add(rbCNStyle);
		groupGLStyle.add(rbENStyle);
		centerPane.add(rbCNStyle);
		centerPane.add(rbENStyle);

		centerPane.add(lbJournalAcct, null);
		centerPane.add(cbJournalAcct, null);
		centerPane.add(lbApprovalGl, null);
		centerPane.add(cbApprovalGl, null);
		centerPane.add(lbAutoApprovalGl, null);
		centerPane.add(cbAutoApprovalGl, null);
		centerPane.add(lbPostGl, null);
		centerPane.add(cbPostGl, null);
		centerPane.add(lbCarryOverPL, null);
		centerPane.add(cbCarryOverPL, null);
		centerPane.add(lbCloseEntry, null);
		centerPane.add(cbCloseEntry, null);
		centerPane.add(lbTaxReport, null);
		centerPane.add(cbTaxReport, null);

		// Each checkbox saves on its own click; only auto-approval passes false and so skips the
		// fiscal-year check, while the other six are not saved when that check fails.
		cbJournalAcct.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateConfigurate(true);
			}
		});
		cbApprovalGl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateConfigurate(true);
			}
		});
		cbAutoApprovalGl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateConfigurate(false);
			}
		});
		cbPostGl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateConfigurate(true);
			}
		});
		cbCarryOverPL.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateConfigurate(true);
			}
		});
		cbCloseEntry.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateConfigurate(true);
			}
		});
		cbTaxReport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateConfigurate(true);

			}
		});

		// Starts the page with the OK message unless an alarm is already present.
		if (!hasAlarm()) {
			addAlarm(CompanySettingsUtil
					.getString("PageCurrencyPane.Oknoerrorfound"), null); //$NON-NLS-1$
		}
	}

	public void initData() {
		try {
			vo = CompanySettingServerActionManager.getInstance()
					.getAccountingConfiguration();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}

		// On a failed read the controls keep their defaults and are not locked.
		if (vo != null) {
			cbLocalSettings.setSelectedItem(vo.getLocalSettings());
			cbJournalAcct.setSelected(vo.isUseJournalAccount());
			cbApprovalGl.setSelected(vo.isUseApprovalGl());
			cbAutoApprovalGl.setSelected(vo.isUseAutoApprovalGl());
			cbPostGl.setSelected(vo.isUsePostGl());
			cbCloseEntry.setSelected(vo.isUseCloseEntry());
			cbCarryOverPL.setSelected(vo.isUseCarryOverPL());
			cbTaxReport.setSelected(vo.isUseTaxReport());

			// Any stored style other than CNSTYLE, compared trimmed and case-insensitively,
			// selects the EN radio.
			if (vo.getGlStyle().trim().equalsIgnoreCase(Constant.GLStyle.CNSTYLE)) {
				rbCNStyle.setSelected(true);
			} else {
				rbENStyle.setSelected(true);
			}
			// True for the two presets, so setInfoEnable(false) locks the controls: "USA" gives
			// editable true and locked controls, "CUSTOMIZATION" gives false and editable
			// controls.
			boolean editable = (vo.getLocalSettings().equals("USA") || vo.getLocalSettings()
					.equals("CHINA")) ? true : false;
			setInfoEnable(!editable);
		}

		// Attached only after setSelectedItem above, because a JComboBox selection fires action
		// events and would otherwise save and log out while loading.
		cbLocalSettings.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// This first call runs the fiscal-year check and saves the new preset name with
				// the checkbox values still unchanged.
				if (updateConfigurate(true)) {
					// USA clears every feature, forces auto-approval off and disabled, and picks
					// EN style.
					if (cbLocalSettings.getSelectedItem().equals("USA")) {
						cbJournalAcct.setSelected(false);
						cbApprovalGl.setSelected(false);
						lbAutoApprovalGl.setEnabled(false);
						cbAutoApprovalGl.setEnabled(false);
						cbAutoApprovalGl.setSelected(false);
						cbPostGl.setSelected(false);
						cbCarryOverPL.setSelected(false);
						cbCloseEntry.setSelected(false);
						cbTaxReport.setSelected(false);
						rbENStyle.setSelected(true);
						setInfoEnable(false);
					}
					// CHINA turns on every feature except auto-approval, which is only enabled and
					// keeps its current value.
					if (cbLocalSettings.getSelectedItem().equals("CHINA")) {
						cbJournalAcct.setSelected(true);
						cbApprovalGl.setSelected(true);
						lbAutoApprovalGl.setEnabled(true);
						cbAutoApprovalGl.setEnabled(true);
						cbPostGl.setSelected(true);
						cbCarryOverPL.setSelected(true);
						cbCloseEntry.setSelected(true);
						cbTaxReport.setSelected(true);
						rbCNStyle.setSelected(true);
						setInfoEnable(false);
					}
					// Customization keeps the current checkbox values and just unlocks them.
					if (cbLocalSettings.getSelectedItem().equals("CUSTOMIZATION")) {
						setInfoEnable(true);
					}
					// setSelected on the checkboxes fires no action events, so their own listeners
					// did not save; this call stores the preset values, running the check again.
					updateConfigurate(true);
					ClientUtil
							.showMessage(
									null,
									CompanySettingsUtil
											.getString("PageAccountingConfigurePane.pleaselogout")); //$NON-NLS-1$
					MainUIActionManager.logout();
				} else {
					// vo was re-read at the start of the refused call before the check returned
					// false, so it still holds the server's preset and the combo is put back to
					// it.
					cbLocalSettings.setSelectedItem(vo.getLocalSettings());
				}

			}
		});
	}

	/**
	 * Nothing to save here, since each control already wrote its change to the server.
	 */
	public boolean commit() throws Exception {
		return true;
	}

	public String getDescription() {
		return CompanySettingsUtil
				.getString("PageAccountingConfigurePane.SetupAccountingConfigurationForTheCompany"); //$NON-NLS-1$
	}

	public String getTitle() {

		return StringUtil.removeLastColon(CompanySettingsUtil
				.getString("PageAccountingConfigurePane.accountingConfiguration")); //$NON-NLS-1$
	}

	/**
	 * Returns false only when check is true and the fiscal year is missing or already used. Server
	 * errors are shown in a dialog, and the method still returns true.
	 */
	public boolean updateConfigurate(boolean check) {

		CompanySettingServerActionManager.clearAcctConfigCash();
		try {
			vo = CompanySettingServerActionManager.getInstance()
					.getAccountingConfiguration();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}

		try {
			if (check) {
				FiscalYearSettingsVO fyVO = AccountingServerActionManager.getInstance()
						.getCurrentFiscalYearSettings();
				if (fyVO == null) {
					ClientUtil.showMessage(this,
							CompanySettingsUtil
									.getString("PageAccountingConfigurePane.TheCurrentFYdidnotSet")); //$NON-NLS-1$
					return false;
				}
				boolean fyHasGL = AccountingServerActionManager.getInstance()
						.isFiscalYearUsed(fyVO.getFy());
				if (fyHasGL) {
					ClientUtil.showMessage(this,
							CompanySettingsUtil
									.getString("PageAccountingConfigurePane.TheCurrentFYUSED")); //$NON-NLS-1$
					return false;
				}
			}

			// configurationVO refers to the same object as vo, so the setters below change what is
			// sent.
			AccountingConfigurationVO configurationVO = vo;
			vo.setLocalSettings((String) cbLocalSettings.getSelectedItem());
			vo.setUseApprovalGl(cbApprovalGl.isSelected());
			vo.setUseAutoApprovalGl(cbAutoApprovalGl.isSelected());
			vo.setUseCarryOverPL(cbCarryOverPL.isSelected());
			vo.setUseJournalAccount(cbJournalAcct.isSelected());
			vo.setUseCloseEntry(cbCloseEntry.isSelected());
			vo.setUsePostGl(cbPostGl.isSelected());
			vo.setUseTaxReport(cbTaxReport.isSelected());
			if (rbCNStyle.isSelected()) {
				vo.setGlStyle(Constant.GLStyle.CNSTYLE);
			} else {
				vo.setGlStyle(Constant.GLStyle.ENSTYLE);
			}
			CompanySettingServerActionManager.clearAcctConfigCash();
			CompanySettingServerActionManager.getInstance().updateAccountingConfiguration(
					configurationVO);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return true;
	}

	/**
	 * Only when approval is unchecked: blanks the six approver fields of the last read vo, saves
	 * it and resets the alarm list to the OK message.
	 */
	public void clearApprovedBy() {
		try {
			if (!cbApprovalGl.isSelected()) {
				AccountingConfigurationVO configurationVO = vo;
				vo.setNcrScrapApprovedBy("");
				vo.setApOrdmApprovedBy("");
				vo.setArOrcmApprovedBy("");
				vo.setAssetApprovedBy("");
				vo.setRecWoApprovedBy("");
				vo.setStdCostApprovedBy("");
				CompanySettingServerActionManager.clearAcctConfigCash();
				CompanySettingServerActionManager.getInstance().updateAccountingConfiguration(
						configurationVO);

				clearAlarm();
				if (!hasAlarm()) {
					addAlarm(CompanySettingsUtil
							.getString("PageCurrencyPane.Oknoerrorfound"), null); //$NON-NLS-1$
				}

			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}

	}

	/**
	 * Turns labels, checkboxes and style radios on or off together. The auto-approval pair instead
	 * follows whether approval is selected, so the CHINA preset leaves it usable while the rest is
	 * locked.
	 */
	public void setInfoEnable(boolean enabled) {
		lbJournalAcct.setEnabled(enabled);
		lbCarryOverPL.setEnabled(enabled);
		lbJournalAcct.setEnabled(enabled);
		lbPostGl.setEnabled(enabled);
		lbTaxReport.setEnabled(enabled);
		lbCloseEntry.setEnabled(enabled);

		cbJournalAcct.setEnabled(enabled);
		cbApprovalGl.setEnabled(enabled);
		cbPostGl.setEnabled(enabled);
		cbCloseEntry.setEnabled(enabled);
		cbCarryOverPL.setEnabled(enabled);
		cbTaxReport.setEnabled(enabled);
		rbENStyle.setEnabled(enabled);
		rbCNStyle.setEnabled(enabled);

		lbApprovalGl.setEnabled(enabled);
		if (cbApprovalGl.isSelected()) {
			lbAutoApprovalGl.setEnabled(true);
			cbAutoApprovalGl.setEnabled(true);
		} else {
			lbAutoApprovalGl.setEnabled(false);
			cbAutoApprovalGl.setEnabled(false);
		}
	}

}
