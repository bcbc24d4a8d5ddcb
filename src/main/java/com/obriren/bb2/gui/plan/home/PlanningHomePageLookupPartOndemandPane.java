/*
 * Looks up a part's on-demand position from the planning home page. The search is handed to
 * MrpActionCenter, which shows the result, and the base pane gets no result UI back.
 */
package com.obriren.bb2.gui.plan.home;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartHomePageBaseSearchPane;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.pur.mrp.MrpActionCenter;

  class PlanningHomePageLookupPartOndemandPane  extends PartHomePageBaseSearchPane {
     PlanningHomePageLookupPartOndemandPane() {
        super(PlanningUtil.getString("PlanningHomeLookUpOnOrder.LookUpPartMaster"), false);
    }

    /**
     * Returns null because MrpActionCenter.showOnDemandUI already handled showing the result for
     * this key.
     */
    protected ClientUI getSearchResultUI(PartPK pk) throws ServerActionException {
        MrpActionCenter.showOnDemandUI(pk, this);
        return null;
    }
}
