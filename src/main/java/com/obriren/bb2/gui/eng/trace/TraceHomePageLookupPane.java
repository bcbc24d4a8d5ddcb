/*
 * Lookup pane that checks a part key and shows the part's traceable information in place, or shows
 * a message when the part is missing or has none.
 */
package com.obriren.bb2.gui.eng.trace;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartHomePageBaseSearchPane;

public class TraceHomePageLookupPane extends PartHomePageBaseSearchPane {
    public TraceHomePageLookupPane() {
        super(EngineeringUtil.getString("TraceHomePageLookupPane.Super"),false);
    }

    protected ClientUI getSearchResultUI(PartPK pk) throws ServerActionException {
        if (PartActionManager.isPartExistent(pk)) {
            String trace = PartActionManager.getPartBasicInfo(pk).getTraceable();
            // A null, empty or blank value such as "  " counts as no traceable information.
            if (trace == null || trace.trim().equals("")) {
                CommonUI.showMessage(this,EngineeringUtil.getString("TraceHomePageLookupPane.Thispartdoesnothastraceableinformation"));
            } else {
                PartActionManager.showPartTraceable(this, pk);
            }
        } else {

            CommonUI.showMessage(this,EngineeringUtil.getString("TraceHomePageLookupPane.Partdoesnotexist"));
    }
    // Every path returns null, so the user sees results only through the messages or the traceable
    // view opened above.
    return null;
}

}
