/*
 * Searches MECRs by request number and pre-fills the field with the MECR prefix. The entered text
 * is captured by an anonymous EcrListUI, whose total count and paged query use that text. Its
 * quick-search hooks run the same two server calls on whatever quick-search text they are given.
 * Both paths pass the client language code together with the first index and the page length.
 */
package com.obriren.bb2.gui.man.mecr;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.ecr.EcrListUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class MEcrHomePageByEcrSearchPane extends HomePageSingleTextFieldSearchPane{

    public MEcrHomePageByEcrSearchPane() {
       super(EngineeringUtil.getString(
                 "MEcrHomePageByMEcrSearchPane.SearchButton"), true);
         // The field starts with the prefix, so only the rest of the number needs typing.
         getTextField().setText("MECR");
     }
	@Override
	protected ClientUI getSearchResultUI(String input)
	throws ServerActionException {
		EcrListUI ui = new EcrListUI(true) {
			@Override
			public int getCountOnQuickSearch(String searchText)
			throws ServerActionException {
				return ManServerActionManager.getInstance()
				.getManufacturerECRequestCountByEcrNumberLike(searchText);
			}

			@Override
			public Collection getDataOnQuickSearch(String searchText, int firstIndex,
					int length) throws ServerActionException {
				return ManServerActionManager.getInstance().findManufacturerECRequestByEcrNumberLike(searchText, ClientContext
						.getLanguageCode(), firstIndex, length);
			}

			@Override
			public String getQuickSearchTitle(String searchText) {
				return EngineeringUtil.getString(
                        "MEcrHomePageByMEcrSearchPane.AllMECRsstartwith") + searchText;
			}

			// input is the home page text captured when this list is built, so later quick
			// searches do not change what this count and queryFromServer return.
			@Override
			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance()
				.getManufacturerECRequestCountByEcrNumberLike(input);
			}

			@Override
			public Collection queryFromServer(int firstIndex,
					int length) throws ServerActionException {
				return ManServerActionManager.getInstance().findManufacturerECRequestByEcrNumberLike(input, ClientContext
						.getLanguageCode(), firstIndex, length);
			}
		};
		// The title and the header both repeat the same prefix label followed by the searched
		// text.
		ui.setSearchText(input);
		ui.setTitle(EngineeringUtil.getString(
                "MEcrHomePageByMEcrSearchPane.AllMECRsstartwith") + input);
		ui.setHeaderTitle(EngineeringUtil.getString(
				"MEcrHomePageByMEcrSearchPane.AllMECRsstartwith")+ input);
		return ui;
	}
}
