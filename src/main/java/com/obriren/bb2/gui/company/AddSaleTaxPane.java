/*
 * Form for one tax rate and its account, used for sales or purchase tax depending on the
 * constructor's type argument. The type chooses both the rate label and which rate add fills. add
 * sends a TaxAccountVO to the server and appends the returned object to the table passed in. That
 * lets the caller's list show the new entry without reloading.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.TaxAccountVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.math.BigDecimal;

import javax.swing.JLabel;

public class AddSaleTaxPane  extends AddActionPane{
	private AccountPickPane txtAccount;
	private NumberTextField txtRate;
	// 0 = sales tax, otherwise purchase tax
	private int Type = 1;
	private HyperElementTable table;


	public AddSaleTaxPane(HyperElementTable table,int taxType) {
		super();
		this.Type = taxType;
		this.table = table;
		TableLayout tablelayout = new TableLayout();
		this.setLayout(tablelayout);

		JLabel saleTaxRateLabel = new JLabel();
		if (taxType == 0) {
			saleTaxRateLabel.setText(CompanySettingsUtil.getString("AddSaleTaxPane.SaleTaxRate")); //$NON-NLS-1$
		} else {
			saleTaxRateLabel.setText(CompanySettingsUtil.getString("AddSaleTaxPane.PurchaseTaxRate")); //$NON-NLS-1$
		}
		this.add(saleTaxRateLabel);
		txtRate = new NumberTextField();
		this.add(txtRate);

		JLabel accountLabel = new JLabel();
		accountLabel.setText(CompanySettingsUtil.getString("AddSaleTaxPane.Account")); //$NON-NLS-1$
		this.add(accountLabel);
		txtAccount = new AccountPickPane();
		this.add(txtAccount);
		ClientUtil.setRequisiteLabel(saleTaxRateLabel);
		ClientUtil.setRequisiteLabel(accountLabel);
	}

	/**
	 * Both branches set the account number and call addTaxAccount. Only the rate setter differs:
	 * type 0 fills salesTaxRate, and any other type fills purchaseTaxRate. The server's returned
	 * VO, not the local one, goes into the table. When the condition fails, a message is shown and
	 * false is returned.
	 */
	public boolean add() throws Exception {
		if (txtAccount.getText() != null
				&& txtRate.getTextNumberZero() != BigDecimal.ZERO) {
			TaxAccountVO tax =new TaxAccountVO();
			tax.setAccountNumber(txtAccount.getText());
			if (Type == 0){
				tax.setSalesTaxRate(txtRate.getTextNumberZero());
				tax =CompanySettingServerActionManager.getInstance().addTaxAccount(tax);
			}else{
				tax.setAccountNumber(txtAccount.getText());
				tax.setPurchaseTaxRate(txtRate.getTextNumberZero());
				tax =CompanySettingServerActionManager.getInstance().addTaxAccount(tax);

			}
			table.addElement(tax);
			return true;
		} else {
			CommonUI.showMessage(this, CompanySettingsUtil.getString("AddSaleTaxPane.Requiredfieldsincomplete")); //$NON-NLS-1$
			return false;
		}
	}
	/**
	 * No follow-up screen; the row appended to the table in add is the visible result.
	 */
	public ClientUI getFollowingUI() throws Exception {
			return null;
	}

	}
