/*
 * Looks up a single manufacturer address by the ID typed into the home-page search row and returns
 * an edit UI holding it. getSearchResultUI upper-cases the pick-pane text, asks
 * AddressServerActionManager for the matching ManufacturerAddressVO, and wraps a found record in a
 * new MfrAddressUI. Every failure path (empty input, unknown ID, server error) shows its own
 * message and returns null.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;

public class MfrHomePageLookupPane extends HomePageSingleRowSearchPane
{

    public MfrHomePageLookupPane()
    {
        // The pick pane passed to the superclass is the component that getSearchResultUI later
        // casts back from getComponent to read the typed ID.
        super(new AddressBrowserPickPane(true, true),
              AddressUtil.getString("MfrInfoHomePageLookupSearchPane.2LookupMfr"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        // The ID is upper-cased before both the empty check and the server lookup, so "ab12" is
        // looked up as "AB12".
        String mfr = ((AddressBrowserPickPane) getComponent()).getText().toUpperCase();

        if (ClientUtil.isNullObject(mfr))
        {
            CommonUI.showInputRequied(this, AddressUtil.getString("MfrInfoHomePageLookupSearchPane.ID"));
            return null;
        }

        try
        {
            ManufacturerAddressVO _vo =
                AddressServerActionManager.getInstance().getManufacturerAddressById(mfr);

            if (_vo == null)
            {
                CommonUI.showMessage(this,
                                     AddressUtil.getString("MfrInfoHomePageLookupSearchPane.NotExist",
                                    mfr));
                return null;
            }

            MfrAddressUI ui = new MfrAddressUI();
            ui.setVO(_vo);

            return ui;
        }
        catch (ServerActionException ex)
        {
            // The error is reported here and control falls through to the final return, so callers
            // see null as they do for the other failure paths.
            ClientUtil.showException(ex);
        }

        return null;
    }
}
