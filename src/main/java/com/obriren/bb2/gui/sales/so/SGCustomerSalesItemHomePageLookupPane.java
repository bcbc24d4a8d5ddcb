/*
 * Opens one customer sales item by its numeric ID. The typed text must parse as an integer before
 * anything else happens. The fetch then runs inside a DetailThread bound to a new
 * SGCustomerSalesItemDetailUI.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SGSaleItemVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class SGCustomerSalesItemHomePageLookupPane extends HomePageSingleTextFieldSearchPane {
	public SGCustomerSalesItemHomePageLookupPane(){
		super(SalesUtil.getString("SGCustomerSalesItemHomePageLookupPane.LookupbyID"), false);
	}

	@Override
	public ClientUI getSearchResultUI(final String input) throws ServerActionException {
		// Parsing here is only a check: for input such as "12a" the NumberFormatException is
		// caught and null is returned, so no server call starts.
		try{
			new Integer(input);
		} catch (NumberFormatException ne){
			return null;
		}
		
		// The thread's queryFromServer parses the same input again and asks the server for the
		// item. What happens with the returned VO is left to DetailThread and the detail UI given
		// to it.
		new DetailThread(this, new SGCustomerSalesItemDetailUI()){
			@Override
			public Object queryFromServer() throws ServerActionException {
				SGSaleItemVO vo = SalesServerActionManager.getInstance().getSGSaleItem(new Integer(input));
				
				return vo;
			}
			
		}.execute();

		// Both paths return null. When input is valid, the result is delivered through the thread
		// started above, not through this return value.
		return null;
	}

}
