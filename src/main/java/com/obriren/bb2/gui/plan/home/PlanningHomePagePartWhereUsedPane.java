/*
 * Shows where a part is used, for the planning home page. The search first checks on the server
 * that the part exists, then fetches its where-used result and returns it in a PartWhereUsedUI. An
 * unknown part shows a message and returns null.
 */
package com.obriren.bb2.gui.plan.home;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common.PartWhereUsedResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartHomePageBaseSearchPane;
import com.obriren.bb2.gui.eng.part.PartWhereUsedUI;
import com.obriren.bb2.gui.server.EngServerActionManager;

/**
 * <p>Title: HomePage PartWhereUsed</p>
*/

class PlanningHomePagePartWhereUsedPane extends PartHomePageBaseSearchPane {
     PlanningHomePagePartWhereUsedPane() {
        super(EngineeringUtil.getString("PartHomePageWhereUsedSearchPane.SearchButton"),
                false);
    }

    protected ClientUI getSearchResultUI(PartPK pk) throws ServerActionException {
        // The existence check comes first, so an unknown part number never reaches the where-used
        // query and gets a clear not-found message instead.
        PartVO part = EngServerActionManager.getInstance().findPart(pk);
        if(part == null){
            EngineeringUtil.showPartNotExist(this,pk);
            return null;
        }
        // The server result is passed to the UI unchanged, and the UI handles the display.
        PartWhereUsedResult result = EngServerActionManager.getInstance().findPartWhereIsUsed(pk);
        PartWhereUsedUI ui = new PartWhereUsedUI();
        ui.setVO(result);
        return ui;
    }
}
