/*
 * Home-page search pane that opens the company address book as an employee list. Its rows and its
 * total both come from the HR server's address-book queries, the list's quick-search box is
 * removed, and one localized string serves as both button caption and list header.
 */
package com.obriren.bb2.gui.hr.address;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeeListUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Lists the company address book: the employees listed in it.
 */
public class AddressHomePageSearchPane extends HomePageBaseSearchPane {

	public AddressHomePageSearchPane() {
		super(HumanResourceUtil.getString("AddressHomePageSearchPane.CompanyAddressBook"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		return new EmployeeListUI() {
			{
				// Runs as the anonymous list's initializer, after the EmployeeListUI constructor,
				// so the operation pane already exists when its quick-search pane is removed.
				getOperationPane().deleteQuickSearchPane();
			}

			public Collection queryFromServer(int start, int count) throws ServerActionException {
				return HRServerActionManager.getInstance().findCompanyAddressBook(start, count);
			}

			public int getTotalCount() throws ServerActionException {
				return HRServerActionManager.getInstance().getCompanyAddressBookCount();
			}

			public String getHeaderTitle() {
				return HumanResourceUtil.getString("AddressHomePageSearchPane.CompanyAddressBook");
			}
		};
	}
}
