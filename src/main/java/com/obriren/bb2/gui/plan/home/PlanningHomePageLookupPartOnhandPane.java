/*
 * Looks up a part's on-hand stock from the planning home page. The search wraps the part key in a
 * BB2Part tagged "INVENTORY" and passes it to MrpActionCenter, which shows the result, so the base
 * pane gets no result UI back.
 */
package com.obriren.bb2.gui.plan.home;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartHomePageBaseSearchPane;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.pur.mrp.MrpActionCenter;

/**
 * <p>Title: HomePage LookUp On Hand ~</p>
*/

  class PlanningHomePageLookupPartOnhandPane extends PartHomePageBaseSearchPane {
     PlanningHomePageLookupPartOnhandPane() {
        super(PlanningUtil.getString("PlanningHomePageLookupPartOnhandPane.2LookUpOnhandbyPN"), false);
    }


    /**
     * The key is wrapped together with the string "INVENTORY" because showOnHandUI takes a BB2Part
     * rather than a bare PartPK.
     */
    protected ClientUI getSearchResultUI(PartPK pk) throws ServerActionException {
        MrpActionCenter.showOnHandUI(new BB2Part(pk,
                "INVENTORY"), this);
        return null;
    }
}
