/*
 * Search pane that turns a part key into a TraceListUI of that part's traceable results, with its
 * window and header titles taken from the resource strings.
 */
package com.obriren.bb2.gui.eng.trace;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartHomePageBaseSearchPane;

public class TraceHomePageSearchPane extends PartHomePageBaseSearchPane {
    TraceHomePageSearchPane() {
        super(EngineeringUtil.getString("TraceHomePageSearchPane.Super"), true);
    }

    protected ClientUI getSearchResultUI(PartPK pk) throws ServerActionException {
        // The list keeps the key and uses its number and type for both paging and the total count.
        TraceListUI ui = new TraceListUI(pk);
        ui.setTitle(EngineeringUtil.getString("TraceHomePageSearchPane.Title"));

        ui.setHeaderTitle(EngineeringUtil.getString("TraceHomePageSearchPane.HeaderTitle"));
        return ui;
    }
}
