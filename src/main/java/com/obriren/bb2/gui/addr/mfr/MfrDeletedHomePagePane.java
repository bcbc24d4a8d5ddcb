/*
 * Search pane for inactive manufacturer addresses, filtered by an ID and a name typed into two
 * text fields. getSearchResultUI returns a MfrAddressListUI whose paged query and total count both
 * call the deleted-address server methods with the same two values. Its pages and count therefore
 * share one filter.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class MfrDeletedHomePagePane extends HomePageMultiRowSearchPane
{

	public MfrDeletedHomePagePane()
	{
		super(new String[] { AddressUtil.getString("MfrDeletedHomePagePane.ID"),
                AddressUtil.getString("MfrDeletedHomePagePane.Name") },
				new JComponent[] { new JTextField(),
				                   new JTextField() },
                   AddressUtil.getString("MfrDeletedHomePagePane.inactiveMfr"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException
	{
		// getId and getName return getValue at positions 0 and 1, the order in which the ID and
		// name fields were given to the super constructor. They are read again on every page or
		// count fetch.
		MfrAddressListUI ui = new MfrAddressListUI() {
            public String getId()
			{
				return (String) getValue(0);
			}
            @Override
            public String getName()
			{
				return (String) getValue(1);
			}

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
			{
				return AddressServerActionManager.getInstance().findDeletedManufacturerAddresses(
						getId(), getName(), firstIndex, length);
			}
            @Override
            public int getTotalCount() throws ServerActionException
			{
				return AddressServerActionManager.getInstance().getDeletedManufacturerAddressesCount(
						getId(), getName());
			}
		};

		// Title and header reuse the all-manufacturers search keys.
		ui.setTitle(AddressUtil.getString("MfrInfoHomePageAllSearchPane.Title"));
		ui.setHeaderTitle(AddressUtil.getString("MfrInfoHomePageAllSearchPane.HeaderTitle"));
		return ui;
	}
}
