/*
 * Home-page pane that finds where a given part is used. It first checks with the server that the
 * part exists, then fetches the where-used result and wraps it in a new result screen.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartWhereUsedResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;

public class PartHomePageWhereUsedPane extends PartHomePageBaseSearchPane {

    public PartHomePageWhereUsedPane() {
        super(EngineeringUtil.getString("PartHomePageWhereUsedSearchPane.SearchButton"), false);
    }

    protected ClientUI getSearchResultUI(PartPK pk) throws ServerActionException {
        if (!EngServerActionManager.getInstance().isPartExistent(pk)) {
            EngineeringUtil.showPartNotExist(this, pk);
            // Focus goes back to the first input so the key can be corrected. Returning null opens
            // no result screen.
            getComponentOne().requestFocus();
            return null;
        }
        PartWhereUsedResult result = EngServerActionManager.getInstance().findPartWhereIsUsed(pk);

        PartWhereUsedUI resultUI = new PartWhereUsedUI();
        resultUI.setVO(result);
        return resultUI;
    }
}
