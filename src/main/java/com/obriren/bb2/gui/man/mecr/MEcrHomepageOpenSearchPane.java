/*
 * Lists all open MECRs with no user input, paging through the server's open-request query with the
 * client language code. One resource string serves as the button label, the window title and the
 * header.
 */
package com.obriren.bb2.gui.man.mecr;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.ecr.EcrListUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class MEcrHomepageOpenSearchPane extends HomePageBaseSearchPane {

	public MEcrHomepageOpenSearchPane(){
		super(EngineeringUtil.getString("MEcrHomePage.AllOpenMECR"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		EcrListUI ui = new EcrListUI(true) {
			{
				// Removing the quick-search pane during construction leaves only the fixed
				// open-request listing, so only the count and paged query hooks are supplied.
				getOperationPane().deleteQuickSearchPane();
			}

			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance().getOpenManufacturerECRequestsCount();
			}

			public Collection queryFromServer(int firstIndex,
								  int length) throws ServerActionException {
				return ManServerActionManager.getInstance().findOpenManufacturerECRequest(ClientContext
						.getLanguageCode(), firstIndex, length);
			}

		};
		ui.setTitle(EngineeringUtil.getString("MEcrHomePage.AllOpenMECR"));
		ui.setHeaderTitle(EngineeringUtil.getString("MEcrHomePage.AllOpenMECR"));
		return ui;
	}
}
