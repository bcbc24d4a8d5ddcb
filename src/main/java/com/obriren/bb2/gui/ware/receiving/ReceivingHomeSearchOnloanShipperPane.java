/*
 * Opens a paged list of open on-loan shippers that are available for receiving and match the
 * entered text. The anonymous list UI fetches pages and the total count from the warehouse server
 * on demand.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class ReceivingHomeSearchOnloanShipperPane extends HomePageSingleTextFieldSearchPane {

    public ReceivingHomeSearchOnloanShipperPane() {
        super(WareHouseUtil.getString("ReceivingHomeSearchOnloanShipperPane.2SearchOnloanShipper"), true);
        // Here the "LNSH" prefix includes the year part, unlike the literal seed in the on-loan
        // receive pane.
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("LNSH"));
    }

    protected ClientUI getSearchResultUI(final String searchString) throws ServerActionException {
        OnloanReceivingListUI view = new OnloanReceivingListUI(){
            public Collection queryFromServer(int startIndex,int pageSize) throws ServerActionException{
                // The captured searchString is used for each page request, with the paging
                // arguments supplied by the view.
                return WarehouseServerActionManager.getInstance().findOpenOnloanShipperForReceiver(searchString,startIndex, pageSize);
            }

            public int getTotalCount() throws ServerActionException{
                // The count uses the same search string, so it matches the paged query.
                return WarehouseServerActionManager.getInstance().getOpenOnloanShipperForReceiverCount(searchString);
            }
        };
        view.setTitle(WareHouseUtil.getString("ReceivingHomeSearchOnloanShipperPane.OnloanShipperForReceive"));
        view.setHeaderTitle(WareHouseUtil.getString("ReceivingHomeSearchOnloanShipperPane.OnloanShipperForReceive"));
        return view;
    }
}
