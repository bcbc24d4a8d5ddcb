/*
 * Abstract list screen for AP check run results. Its rows are typed as ApCheckRunListResult and
 * its row actions come from an APCashierCheckRunActionManager bound to this list. Subclasses such
 * as the date search supply the server query and count.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.ApCheckRunListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class APCashierCheckRunListUI extends AbstractListUI {
    protected AbstractActionManager createActionManager() {
        return new APCashierCheckRunActionManager(this);
    }

    protected Class getVOClass() {
        return ApCheckRunListResult.class;
    }

    public String getHeaderTitle() {
        return "Search AP Check Run";
    }
}
