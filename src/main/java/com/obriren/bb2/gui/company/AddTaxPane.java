/*
 * Form with a rate field labelled with the purchase tax rate key and a plain account text field.
 * Its add and getFollowingUI make no server call and save nothing.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class AddTaxPane extends AddActionPane {
	private JTextField txtAccount;

	private JTextField txtSaleTaxRate;

	public AddTaxPane() {
		super();
		this.setLayout(new TableLayout());

		JLabel saleTaxRateLabel = new JLabel();
		saleTaxRateLabel.setText(CompanySettingsUtil.getString("AddSaleTaxPane.PurchaseTaxRate")); //$NON-NLS-1$
		this.add(saleTaxRateLabel);
		txtSaleTaxRate = new JTextField();
		this.add(txtSaleTaxRate);

		JLabel accountLabel = new JLabel();
		accountLabel.setText(CompanySettingsUtil.getString("AddSaleTaxPane.Account")); //$NON-NLS-1$
		this.add(accountLabel);
		txtAccount = new JTextField();
		this.add(txtAccount);

	}

	public boolean add() throws Exception {
		return false;
	}

	public ClientUI getFollowingUI() throws Exception {
		return null;
	}

}
