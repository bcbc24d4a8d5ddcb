/*
 * Narrows the inherited account picker to one company unit, chosen in a combo box. The unit id is
 * read from the combo on every query, so getObjects and getObjectsCount use the current selection.
 * Changing the combo resets paging and reloads the pane. Whether a sub-type array was given
 * decides the whole path: with one, both queries go to the sub-type lookups and the input pane
 * shows the sub-type field; without one, they go to the account-type lookups.
 */
package com.obriren.bb2.gui.swing.picker;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

public class CompanyUnitAccountTarget extends AccountTarget {
	private CompanyUnitComboBox cbCompanyUnit = new CompanyUnitComboBox();
	/**
	 * Kept here to choose the query branch and the input layout; null means account-type mode.
	 */
	private String[] accountSubType = null;

	/**
	 * Constructor
	 * 
	 * @param accountType String
	 */
	public CompanyUnitAccountTarget(String companyUnitID,
			String excludedAccount,
			String accountType,
			boolean enableAccountType) {
		// Passes a null sub-type array, so this target stays in account-type mode.
		this(companyUnitID, excludedAccount, accountType, null, enableAccountType);
	}

	/**
	 * Constructor
	 * 
	 * @param accountType String
	 */
	public CompanyUnitAccountTarget(String companyUnitID,
			String excludedAccount,
			String accountType,
			String[] accountSubType,
			boolean enableAccountType) {
		super(excludedAccount, accountType, accountSubType, enableAccountType, "");
		cbCompanyUnit.setCompanyUnitID(companyUnitID);
		this.accountSubType = accountSubType;
	}

	public void setupComponent(final PickerUI ui) {
		super.setupComponent(ui);
		((TargetPane)ui.getMap().get(CompanyUnitAccountTarget.this)).getInputPane().add(cbCompanyUnit, BorderLayout.WEST);
		// In sub-type mode the inherited account-type field is taken out of the input pane and the
		// sub-type field is put on the east side instead.
		if( accountSubType != null ) {
		 ((TargetPane)ui.getMap().get(CompanyUnitAccountTarget.this)).getInputPane().remove(txtAccountType);
		 ((TargetPane)ui.getMap().get(CompanyUnitAccountTarget.this)).getInputPane().add(txtSubType, BorderLayout.EAST);
		}
		// A new unit makes the loaded pages stale, so the page count is reset before the data is
		// reloaded.
		cbCompanyUnit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				((TargetPane)ui.getMap().get(CompanyUnitAccountTarget.this)).resetPageCount();
				((TargetPane)ui.getMap().get(CompanyUnitAccountTarget.this)).updateData();
			}
		});
	}

	public Collection getObjects(String inputName, int pageCount) throws Exception {
		if( accountSubType != null ) {
			// Pages are fetched by offset: with pageCount 2 and SIZE 10, the request starts at row
			// 20 and asks for 10 rows.
			return AccountingServerActionManager.getInstance().findAccountsChartsBySubType(
					inputName, ClientContext.getLanguageCode(), cbCompanyUnit.getCompanyUnitVO().getId(),
					getSubType(),
					pageCount * SIZE, SIZE);
		}

		return AccountingServerActionManager.getInstance().findAccountsChartsByCompanyUnit(
				inputName, ClientContext.getLanguageCode(), getAccountType(),
				cbCompanyUnit.getCompanyUnitVO().getId(),
				pageCount * SIZE, SIZE);
	}

	/**
	 * Branches and filters the same way as getObjects, so the count matches the rows being paged
	 * through.
	 */
	public int getObjectsCount(String inputName) throws Exception {
		if( accountSubType != null ) {
			return AccountingServerActionManager.getInstance().getAccountsChartsBySubTypeCount(
					inputName, ClientContext.getLanguageCode(),
					cbCompanyUnit.getCompanyUnitVO().getId(), getSubType());
		}
		return AccountingServerActionManager.getInstance().getAccountsChartsCountByCompanyUnit(
				inputName, ClientContext.getLanguageCode(), getAccountType(),
				cbCompanyUnit.getCompanyUnitVO().getId());
	}

	/**
	 * getCompanyUnitComboBox
	 * 
	 * @return CompanyUnitComboBox
	 */
	public CompanyUnitComboBox getCompanyUnitComboBox() {
		return cbCompanyUnit;
	}

}
