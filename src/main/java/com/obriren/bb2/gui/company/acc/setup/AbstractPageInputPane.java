/*
 * Builds a setup page that edits one text value of the company's accounting settings through a
 * display field and a pick button that opens an input dialog. The constructor lays out the
 * components, then loads the settings, fills the field and only afterwards starts listening to it,
 * so loading does not save. Accepted input changes the field, which saves the settings on the
 * server and reruns the error check. Subclasses supply how the value is read from and written to
 * the settings, which input is accepted and which business errors are reported.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.AlarmSeverity;

abstract public class AbstractPageInputPane extends SetupPane {
	private JPanel inputPane = new JPanel(new BorderLayout());
	private DisplayTextField txtInput = new DisplayTextField();
	private BrowserButton btnPick = new BrowserButton(IconStore.PICK_PN_ICON);
	private String title = null;
	/**
	 * When false, a blank value is refused in the dialog and also raises a critical alarm in the
	 * error check.
	 */
	private boolean allowNull = true;
	private JLabel lbSpaceFiller = new JLabel();
	private JLabel txtSpaceFiller = new JLabel();

	public AbstractPageInputPane(SetupUI setupUI, String title, boolean allowNull) {
		super(setupUI);
		this.title = title;
		this.allowNull = allowNull;
		initComponent();
		initData();
	}

	private void initData() {
		try {
			AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
			// The text is filled in before the listener is attached, so showing the stored value
			// does not write it back to the server.
			txtInput.setText(getValueFromVO(vo));
			txtInput.getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					updateValue();
				}
				// Deletions are not saved here, as a new text first removes the old one; the pick
				// action saves a cleared field itself.
				public void removeUpdate(DocumentEvent e) {
				}
				public void changedUpdate(DocumentEvent e) {
					updateValue();
				}
			});
			checkError(vo);
		} catch (ServerActionException ex) {
			// A failure while loading shows up as a critical alarm on the page rather than as a
			// dialog.
			ExceptionWorker worker = new ExceptionWorker(ex);
			addAlarm(worker.getMessage(), AlarmSeverity.CRITICAL);
		}
	}

	/**
	 * Reloads the settings, replaces only this page's value, saves and rechecks; server errors
	 * show up as a dialog over this page.
	 */
	private void updateValue() {
		try {
			AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
			setValueToVO(vo, txtInput.getText());
			CompanySettingServerActionManager.getInstance().updateAccoutingSettings(vo);
			checkError(vo);
		} catch (ServerActionException ex) {
			ClientUtil.showException(this, ex);
		}
	}

	/**
	 * Rebuilds the alarm list from scratch, first the blank-value alarm, then the subclass errors.
	 * Only when neither added an alarm does it add the OK message, with no severity.
	 */
	private void checkError(AccountingSettingsVO vo) throws ServerActionException {
		clearAlarm();
		String value = getValueFromVO(vo);
		boolean empty = (value == null || value.trim().length() == 0);
		if (!allowNull && empty) {
			addAlarm(getTitle() + " " + CompanySettingsUtil.getString("AbstractPageInputPane.cannotemptyPleasefix"), AlarmSeverity.CRITICAL);
		}
		checkBusinessError(vo);
		if (!hasAlarm()) {
			addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.Oknoerrorfound"), null);
		}
	}

	abstract public String getValueFromVO(AccountingSettingsVO vo);
	abstract public void setValueToVO(AccountingSettingsVO vo, String value);

	abstract public void checkBusinessError(AccountingSettingsVO vo);

	/**
	 * An optional hint that goes in parentheses after the dialog title; null leaves just the input
	 * prefix and the page title.
	 */
	protected String getInputExtraDescription() {
		return null;
	}

	private void initComponent() {
		this.centerPane.add(new JLabel(title + ":"));
		inputPane.add(txtInput, BorderLayout.CENTER);
		inputPane.add(btnPick, BorderLayout.EAST);
		btnPick.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String inputTitle = CompanySettingsUtil.getString("AbstractPageInputPane.Input") + " " + title;
				if (getInputExtraDescription() != null) {
					inputTitle += (" (" + getInputExtraDescription() + ")");
				}
				String input = CommonUI.getInputText(inputPane, inputTitle, txtInput.getText());
				// A null result from the dialog changes nothing.
				if (input != null) {
					boolean empty = (input == null || input.trim().length() == 0);
					if (!allowNull && empty) {
						CommonUI.showMessage(inputPane, getTitle() + " " + CompanySettingsUtil.getString("AbstractPageInputPane.cannotempty"));
					} else {
						// The text changes only when the subclass accepts the input, and that
						// change in turn triggers a save; an empty text fires only a removal, so it
						// is saved here.
						boolean checkOK = checkInput(input);
						if (checkOK) {
							txtInput.setText(input);
							if (input.length() == 0) {
								updateValue();
							}
						}
					}
				}
			}
		});
		this.centerPane.add(inputPane);

		this.centerPane.add(new JLabel());
		this.centerPane.add(new JLabel());
	}

	/**
	 * Removes and re-adds the two filler labels, which moves them to the end of centerPane, after
	 * any components added through addInputComponent.
	 */
	protected void setSpaceFiller() {
		this.centerPane.remove(lbSpaceFiller);
		this.centerPane.remove(txtSpaceFiller);

		this.centerPane.add(lbSpaceFiller);
		this.centerPane.add(txtSpaceFiller);
	}

	/**
	 * Returning false rejects the input, so the field keeps its old text and nothing is saved.
	 */
	abstract public boolean checkInput(String input);

	protected void addInputComponent(JComponent component) {
		this.centerPane.add(component);
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return CompanySettingsUtil.getString("AbstractPageInputPane.SetupforCompany", title);
	}

	/**
	 * Each accepted change is saved as it happens, so there is nothing left to write here.
	 */
	public boolean commit() throws Exception {
		return true;
	}
}
