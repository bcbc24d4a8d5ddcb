/*
 * Looks up a part's on-order position from the planning home page. The search is handed to
 * MrpActionCenter, which shows the result, and the base pane gets no result UI back.
 */
package com.obriren.bb2.gui.plan.home;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartHomePageBaseSearchPane;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.pur.mrp.MrpActionCenter;

   class PlanningHomePageLookupPartOnorderPane extends PartHomePageBaseSearchPane {
      PlanningHomePageLookupPartOnorderPane() {
        super(PlanningUtil.getString("PlanningHomeLookUpOnDemand.LookUpPartMaster"), false);
    }

    /**
     * Returns null because MrpActionCenter.showOnOrderUI already handled showing the result for
     * this key.
     */
    protected ClientUI getSearchResultUI(PartPK pk) throws ServerActionException {
        MrpActionCenter.showOnOrderUI(pk, this);
        return null;
    }
}
