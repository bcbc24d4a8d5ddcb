package com.obriren.bb2.gui.eng.trace;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartHomePageBaseSearchPane;

/**
 * Pane that opens the update window for a part's traceable information, after checking that the
 * part exists.
 */
public class TraceHomePageSetPane extends PartHomePageBaseSearchPane {
    public TraceHomePageSetPane() {
        super(EngineeringUtil.getString("TraceHomePageSetPane.Super"), false);
    }

    /**
     * Returns null when the part does not exist, after showing a message with the part number
     * filled in.
     */
    protected ClientUI getSearchResultUI(PartPK pk) throws ServerActionException {
        if (PartActionManager.isPartExistent(pk)) {
            // isAdd false: the wizard edits the part's stored traceable settings, or starts from
            // the part's basic info when there are none.
            return TraceActionManager.createUpdateUI(this, pk, false);
        } else {
            CommonUI.showMessage(this,
                                     EngineeringUtil.getString("TraceHomePageSetPane.Part0notexist", pk.getPartNumber()));
        }
        return null;
    }
}
