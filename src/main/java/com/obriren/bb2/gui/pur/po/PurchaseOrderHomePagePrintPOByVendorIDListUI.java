/*
 * Defines the table-backed list used for batch printing purchase orders. Its columns come from an
 * XML resource, its rows are PurchaseOrderListResult values, and its refresh and print buttons are
 * hidden.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.PurchaseOrderListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.Collection;

import twaver.table.TTable;

public class
        PurchaseOrderHomePagePrintPOByVendorIDListUI
        extends AbstractListUI {

    public
            PurchaseOrderHomePagePrintPOByVendorIDListUI() {

        super();
        getOperationPane().getRefreshButton().setVisible(false);
        getOperationPane().getPrintButton().setVisible(false);
    }

    /**
     * By default this list has no rows, so callers subclass it and override getTotalCount and
     * queryFromServer, as the batch print search pane in this package does.
     */
    public int getTotalCount()
    throws ServerActionException {

        return 0;
    }

    public Collection queryFromServer(final int index, final int length)
    throws ServerActionException {

        return null;
    }

    protected TTable createTable() {

        return new HyperElementTable("/com/obriren/bb2/gui/conf/resource/PrintPOByID.xml"); //$NON-NLS-1$
    }

    protected Class getVOClass() {

        return PurchaseOrderListResult.class;
    }
}
