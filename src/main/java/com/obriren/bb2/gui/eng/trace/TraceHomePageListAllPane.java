/*
 * Home-page pane whose search always opens a new list-all window of traceable categories and
 * quality specifications; it takes no part key, and its caption comes from the resource strings.
 */
package com.obriren.bb2.gui.eng.trace;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class TraceHomePageListAllPane extends HomePageBaseSearchPane {

    TraceHomePageListAllPane() {
        super(EngineeringUtil.getString("TraceHomePageListAllPane.Super"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        return new TraceListAllUI();
    }
}
