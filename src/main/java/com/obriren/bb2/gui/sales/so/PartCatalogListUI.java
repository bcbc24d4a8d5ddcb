/*
 * List view typed to SGPartCatalogResult rows and drawn in the catalog table that
 * SGCustomerCatalogListUI.createTableforCatalog builds with its flag set to true.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SGPartCatalogResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;

import java.util.Collection;

import twaver.table.TTable;

public class PartCatalogListUI extends AbstractListUI {

    public int getTotalCount() throws ServerActionException {
        return 0;
    }

    protected Class getVOClass() {
        return SGPartCatalogResult.class;
    }

    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return null;
    }

    protected TTable createTable() {
        return SGCustomerCatalogListUI.createTableforCatalog(true);
    }
}
