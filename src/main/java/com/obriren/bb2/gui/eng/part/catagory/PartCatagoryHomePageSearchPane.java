/*
 * Home-page search entry for part categories. It starts a DetailThread that fetches every category
 * for a new PartCatagoryUI, then returns null at once, so the caller gets no UI back from this
 * method.
 */
package com.obriren.bb2.gui.eng.part.catagory;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class PartCatagoryHomePageSearchPane extends HomePageBaseSearchPane {

    public PartCatagoryHomePageSearchPane() {
        super(EngineeringUtil.getString("PartCatagoryHomePageSearchPane.PartCatagory"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        new DetailThread(this, new PartCatagoryUI()) {
            @Override
            public Object queryFromServer() throws ServerActionException {
                // No search criteria are applied; the full category list is requested.
                return EngServerActionManager.getInstance().findAllPartCatagorys();
            }
        }.execute();
        return null;
    }

}
