/*
 * Home-page search pane that queries sales orders by sales-order number and shows them in a
 * ContractPriceListUI. It uses the sales-order resource keys for its label, title and header. The
 * data and count both come from the SO-number server calls using the same input.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Calendar;
import java.util.Collection;

public class ContractPriceHomePageSearchContractPane  extends HomePageSingleTextFieldSearchPane{
	
	/**
	 * Created with the client's locale and read once, in the constructor, to build the pre-filled
	 * prefix.
	 */
	Calendar cal = Calendar.getInstance(ClientContext.getLocale());
	
	public ContractPriceHomePageSearchContractPane() {
		super(SalesUtil.getString("SalesOrderHomePageBySOSearchPane.Super"),
                                true);
		// Pre-fills "S" plus the last two digits of the current year; a four-digit year string
		// loses its first two characters through substring(2).
		getTextField().setText("S" + String.valueOf(cal.get(Calendar.YEAR)).substring(2));

	}

	protected ClientUI getSearchResultUI(final String input) throws ServerActionException
    {
       ContractPriceListUI ui= new ContractPriceListUI()
        {
					public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
						// Paging and the total count both use the captured input, so they always
						// describe the same result set.
						return SalesServerActionManager.getInstance().findSalesOrdersBySoNumber(input, firstIndex, length);
					}

					public int getTotalCount() throws ServerActionException {
						return SalesServerActionManager.getInstance().getSalesOrdersBySoNumberCount(input);
					}
        };
        ui.setTitle(SalesUtil.getString("SalesOrderHomePageBySOSearchPane.Title"));
		// The input is passed as an argument to the header resource string instead of being
		// concatenated.
		ui.setHeaderTitle(SalesUtil.getString("SalesOrderHomePageBySOSearchPane.HeaderTitle", input));
		return ui;
    }

}
