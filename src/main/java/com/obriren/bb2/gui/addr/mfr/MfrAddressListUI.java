/*
 * Lists manufacturer address info rows and pairs them with a MfrAddressActionManager. It makes the
 * first column a link to the detail action. Its quick search asks the address server for matches
 * and a count by the typed text. Subclasses supply the remaining list behaviour.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.common.ManufacturerAddressInfoVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;

import twaver.table.TTable;

/**
 * <p>Description: Display list of manufacturer pages</p>
 */
public abstract class MfrAddressListUI extends AbstractListUI {
    /**
     * Filled in by the constructor, but the hyperlink handler reads the manager through
     * getActionManager instead.
     */
    MfrAddressActionManager actionManager;

    public MfrAddressListUI() {
        super();
        actionManager = new MfrAddressActionManager(this);
    }

    protected AbstractActionManager createActionManager() {
        // Returns a fresh manager on each call, bound to this list.
        return new MfrAddressActionManager(this);
    }

    public String getHeaderTitle() {
        return AddressUtil.getString("MfrInfoListUI.ReturnText");
    }

    protected Class getVOClass() {
        return ManufacturerAddressInfoVO.class;
    }

    public TTable createTable() {
        BaseListTable table = (BaseListTable)super.createTable();
        // Row, column and value are not passed on; the detail action is called with a null event.
        table.setHyperAction(0, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
                MfrAddressActionManager actionManager = (MfrAddressActionManager)getActionManager();
                actionManager.getDetailAction().actionPerformed(null);
            }
        });
        return table;
    }

    public Collection getDataOnQuickSearch(String searchText, int firstIndex,
                                           int length) throws ServerActionException {
        return AddressServerActionManager.getInstance().
               findManufacturerAddressesById(searchText, firstIndex, length);
    }

    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        return AddressServerActionManager.getInstance().
               getManufacturerAddressesCountById(searchText);
    }

    public String getQuickSearchTitle(String searchText) {
        // Search text "AB" gives the resource text, a space, "AB" and a final period.
        return new StringBuilder(String.valueOf(AddressUtil.getString(
                "MfrInfoListUI.ManufacturerAddressofaddressIDstart"))).append(" ").
                append(searchText).append(".").toString();
    }



}
