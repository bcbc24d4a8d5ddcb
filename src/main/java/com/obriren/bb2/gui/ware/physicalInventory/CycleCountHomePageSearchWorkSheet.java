/*
 * Offers a home-page search with no inputs of its own, and its result is a paged list of every
 * cycle count work sheet. The returned list view gets its total from one server call and each page
 * from another, using the starting index and page length it is given.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class CycleCountHomePageSearchWorkSheet extends HomePageBaseSearchPane
{
    public CycleCountHomePageSearchWorkSheet()
    {
        super(WareHouseUtil.getString("CycleCountHomePageSearchWorkSheet.2SearchCycleCountWorkSheet"));
    }
    
    public ClientUI getSearchResultUI() throws ServerActionException
    {
        CycleCountWorkSheetListUI ui = new CycleCountWorkSheetListUI()
        {
            // No filter is applied here, and only the page window is passed to the server.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                return WarehouseServerActionManager.getInstance().findCycleWorkSheetListResults(firstIndex, length);
            }
            
            public int getTotalCount() throws ServerActionException
            {
                return WarehouseServerActionManager.getInstance().getCycleWorkSheetListResultsCount();
            }
            
            public String getHeaderTitle()
            {
                return WareHouseUtil.getString("CycleCountHomePageSearchWorkSheet.CycleCountWorkSheet");
            }
        };
        return ui;
    }
}
