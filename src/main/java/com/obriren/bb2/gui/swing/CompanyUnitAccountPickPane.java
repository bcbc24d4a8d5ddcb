package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.swing.picker.CompanyUnitAccountTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * An account of a company unit: the account number is typed or picked; the picker (accounts of a
 * company unit, optionally of some sub-types only) also sets the company unit, which the tooltip
 * shows.
 */
@SuppressWarnings("serial")
public class CompanyUnitAccountPickPane extends BrowserPane implements HomePageBrowsePane, CloneableComonent {

	private String companyUnitID = null;
	private String[] accountSubTypes = null;
	private boolean editable = true;
	private boolean companyUnitEditable = true;
	private boolean buttonEnabled = true;

	public CompanyUnitAccountPickPane() {
		this(true);
	}

	/** editable false: the account can only be picked, not typed. */
	public CompanyUnitAccountPickPane(boolean editable) {
		this(editable, null);
	}

	/** Only accounts of these sub-types (e.g. "CASH", "BANK") can be picked. */
	public CompanyUnitAccountPickPane(String[] accountSubTypes) {
		this(true, accountSubTypes);
	}

	private CompanyUnitAccountPickPane(boolean editable, String[] accountSubTypes) {
		super(new BrowserButton(IconStore.PICK_PN_ICON));
		this.editable = editable;
		this.accountSubTypes = accountSubTypes;
		setEnable(true);
		btnButton.setEnabled(true);
		btnButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pickAccount();
			}
		});
	}

	private void pickAccount() {
		// The picker starts at the current company unit.
		CompanyUnitAccountTarget target = new CompanyUnitAccountTarget(companyUnitID, null, null, accountSubTypes, true);
		target.getCompanyUnitComboBox().setEnabled(companyUnitEditable);
		PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this), target);
		ui.setVisible(true);
		String account = (String) ui.getSelectedObject();
		// A cancelled or empty pick changes neither the company unit nor the account.
		if (account != null && account.length() > 0) {
			CompanyUnitVO unit = target.getCompanyUnitComboBox().getSelectedCompanyUnitVO();
			// Keeps the previous ID when the picker's combo has no unit selected.
			setCompanyUnitID(unit == null ? companyUnitID : unit.getId());
			setText(account);
		}
	}

	/** Shows the account; an empty text empties the field too. */
	public void setText(String text) {
		txtTextField.setText(text == null ? "" : text);
		// The button always returns to the state of the last setEnable call.
		btnButton.setEnabled(buttonEnabled);
	}

	public void setChartOfAccount(String account) {
		setText(account);
	}

	public String getChartOfAccount() {
		return getText();
	}

	public String getCompanyUnitID() {
		return companyUnitID;
	}

	public void setCompanyUnitID(String companyUnitID) {
		this.companyUnitID = companyUnitID;
		setToolTipText(companyUnitID);
		txtTextField.setToolTipText(companyUnitID);
	}

	/** Whether the company unit can be changed in the picker. */
	public void setCompanyUnitEditable(boolean companyUnitEditable) {
		this.companyUnitEditable = companyUnitEditable;
	}

	public void setEnable(boolean enable) {
		// The text field is editable only when enabled and editable. The button follows enable
		// alone, so a pick-only pane can still pick.
		super.setEnable(enable && editable);
		buttonEnabled = enable;
		btnButton.setEnabled(enable);
	}

	public void requestFocus() {
		txtTextField.requestFocus();
	}

	/** The pair the search panes read: index 0 the company unit, index 1 the account number. */
	public Object getValue() {
		return new String[] { companyUnitID, getText() };
	}

	public void setValue(Object value) {
		// A String[] must hold at least two entries. Any other value keeps the current company
		// unit and sets only the account.
		String[] pair = value instanceof String[] ? (String[]) value : new String[] { companyUnitID, value == null ? null : value.toString() };
		setCompanyUnitID(pair[0]);
		setText(pair[1]);
	}

	public JComponent cloneComponent() throws Exception {
		// The clone copies the company unit and text, but not companyUnitEditable or the enable
		// state.
		CompanyUnitAccountPickPane pane = new CompanyUnitAccountPickPane(editable, accountSubTypes);
		pane.setCompanyUnitID(companyUnitID);
		pane.setText(getText());
		return pane;
	}
}
