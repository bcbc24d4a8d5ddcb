/*
 * Home-page pane that takes a part key from its base search pane and opens that part's update
 * screen as a new main-window tab if the server reports the part exists. Otherwise it shows a
 * not-found message.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;

class PartHomePageUpdatePane extends PartHomePageBaseSearchPane {

    PartHomePageUpdatePane() {
        super(EngineeringUtil.getString("PartHomePageUpdatePane.Super"), false);
        getSearchButton().setIcon(IconStore.UPDATE_ICON);
    }

    protected ClientUI getSearchResultUI(PartPK pk) throws ServerActionException {
        if (EngServerActionManager.getInstance().isPartExistent(pk)) {
            MainUI.getInstance().showTab(PartActionManager.createUpdateUI(this,pk));
        } else {
            EngineeringUtil.showPartNotExist(this, pk);
        }
        // The tab, if any, has already been opened here, so no result screen is handed back.
        return null;
    }
}
