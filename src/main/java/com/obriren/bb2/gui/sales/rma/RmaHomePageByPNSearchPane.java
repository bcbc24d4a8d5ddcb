/*
 * Builds the home-page search that lists RMA items for one part, chosen by part number and part
 * type. The constructor puts a part-number browse field in the first row and a part-type combo box
 * in the second. getSearchResultUI reads both into a PartPK and returns an RmaItemListUI that
 * sends its page queries and row count to the server with that key.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

public class RmaHomePageByPNSearchPane extends HomePageDoubleRowSearchPane
{
	public RmaHomePageByPNSearchPane()
	{
		super(SalesUtil.getString("RmaHomePageByPNSearchPane.Part"),
		      SalesUtil.getString("RmaHomePageByPNSearchPane.PartType"), new PartNumberBrowsePane(),
		      new PartTypeWithAllComboBox(), SalesUtil.getString("RmaHomePageByPNSearchPane.2SearchbyPN"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException
	{
		//1. Get search criteria.
		PartPK pk = new PartPK(((PartNumberBrowsePane) getComponentOne()).getText().trim(),
		                       ((PartTypeWithAllComboBox) getComponentTwo()).getSelectedItem().toString());

		//2. Create list UI that queries server for search criteria.
		final PartPK pkFinal = pk;
		final RmaItemListUI ui = new RmaItemListUI()
		{
			@Override
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
			{
				return SalesServerActionManager.getInstance().findRmaItemByPartPk(pkFinal, firstIndex, maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException
			{
				return SalesServerActionManager.getInstance().getRmaItemByPartPkCount(pkFinal);
			}

			@Override
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException
			{
				// Quick search builds a new key from the typed text and the fixed type "P/A", not
				// from the type picked in the pane.
				return SalesServerActionManager.getInstance().findRmaItemByPartPk(new PartPK(searchText, "P/A"),
																				  firstIndex, length);
			}

	        @Override
        	public int getCountOnQuickSearch(String searchText) throws ServerActionException
	        {
	        	    return SalesServerActionManager.getInstance().getRmaItemByPartPkCount(new PartPK(searchText, "P/A"));
				}

			@Override
	        public String getQuickSearchTitle(String searchText)
	        {
	            return SalesUtil.getString("RmaHomePageByPNSearchPane.HeaderTitle", new String[]{searchText, "P/A"});
	        }
		};

		ui.setTitle(SalesUtil.getString("RmaHomePageByPNSearchPane.Title"));
		// The header shows the part number and type that were searched, passed as the two
		// arguments of the resource pattern.
		ui.setHeaderTitle(SalesUtil.getString("RmaHomePageByPNSearchPane.HeaderTitle", new String[]{pk.getPartNumber(),
		                                                                                            pk.getPartType()}));
		return ui;
	}
}
