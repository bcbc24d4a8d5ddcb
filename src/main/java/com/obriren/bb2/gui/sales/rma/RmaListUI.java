package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.RMAListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

/**
 * RMA list screen whose rows are RMAListResult objects, with actions handled by a
 * RmaActionManager.
 */
public abstract class RmaListUI extends AbstractListUI {

    /**
     * Actions of this list go through a RmaActionManager bound to this screen.
     */
    protected AbstractActionManager createActionManager() {
        return new RmaActionManager(this);
    }

    protected Class getVOClass() {
        return RMAListResult.class;
    }

}
