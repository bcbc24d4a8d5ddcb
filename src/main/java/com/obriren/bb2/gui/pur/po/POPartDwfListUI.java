/*
 * A list view of part drawing records shown in a POPartDwfTable, with all operation buttons
 * removed. Its count and query methods return zero and null, so it does not load pages from the
 * server itself.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.PartDwfAgent;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;

import java.util.Collection;

import twaver.table.TTable;

public class POPartDwfListUI extends AbstractListUI {

    public POPartDwfListUI(){
        this.getOperationPane().removeAllButton();
    }

    @Override
    protected TTable createTable() {
        POPartDwfTable dwfTable = new POPartDwfTable();
        return dwfTable;
    }

    @Override
    protected Class getVOClass() {
        return PartDwfAgent.class;
    }

    @Override
    public int getTotalCount() throws ServerActionException {
        return 0;  
    }

    @Override
    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return null;
    }
}
