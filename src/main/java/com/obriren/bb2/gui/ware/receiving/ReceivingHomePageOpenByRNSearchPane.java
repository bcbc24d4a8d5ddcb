/*
 * Opens a paged list of open receivers whose receiver number matches the entered text. The
 * returned list UI is an anonymous subclass that supplies both the page query and the total count
 * from the server.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

public class ReceivingHomePageOpenByRNSearchPane extends HomePageSingleTextFieldSearchPane {


    public ReceivingHomePageOpenByRNSearchPane() {
        super(WareHouseUtil.getString("ReceivingHomePageOpenByRNSearchPane.2SearchOpenReceiver"), true);
        // The field starts with the year-based "R" prefix, the same one the single-receiver lookup
        // uses.
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("R"));
    }

    protected ClientUI getSearchResultUI(final String searchString) throws ServerActionException {
        // No server call runs in this method itself; the captured searchString is queried inside
        // the two overrides, whenever the view asks for a page or the count.
        ReceiverOpenListUI view = new ReceiverOpenListUI(){
            public Collection queryFromServer(int startIndex,int pageSize) throws ServerActionException{
                // startIndex and pageSize come from the view, so paging is driven entirely by the
                // list UI.
                return WarehouseServerActionManager.getInstance().findOpenReceiversByRn(searchString, startIndex, pageSize);
            }

            public int getTotalCount() throws ServerActionException{
                // Uses the same search string as the page query, so the total lines up with the
                // pages returned.
                return WarehouseServerActionManager.getInstance().getOpenReceiversCountByRn(searchString);
            }
        };
        // Window title and header share one localized key.
        view.setTitle(WareHouseUtil.getString("ReceivingHomePageOpenByRNSearchPane.ReceivedReceiverswithoutPayable"));
        view.setHeaderTitle(WareHouseUtil.getString("ReceivingHomePageOpenByRNSearchPane.ReceivedReceiverswithoutPayable"));
        return view;
    }
}
