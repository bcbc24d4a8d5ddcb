/*
 * Looks up a single part from the PartPK that PartHomePageBaseSearchPane passes to
 * getSearchResultUI, and opens it directly. Every branch returns null, so this pane never hands
 * back a result UI of its own.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;

public class PartHomePageLookupPane extends PartHomePageBaseSearchPane {

    public PartHomePageLookupPane() {
        super(EngineeringUtil.getString("PartHomePageLookupSearchPane.SearchButton"), false); //$NON-NLS-1$
    }

    @Override
    protected ClientUI getSearchResultUI(PartPK pk) throws ServerActionException {
        // The part number NA is refused in any letter case, with a message, before any existence
        // check is made.
        if ("NA".equalsIgnoreCase(pk.getPartNumber())) { //$NON-NLS-1$
            CommonUI.showMessage(this, EngineeringUtil.getString("PartHomePageLookupSearchPane.NAhasnoinformation")); //$NON-NLS-1$
            return null;
        } else if (!PartActionManager.isPartExistent(pk)) {
            EngineeringUtil.showPartNotExist(this, pk);
            return null;
        } else {
            // Opens the part itself, then moves focus back to the first input of the form.
            PartActionManager.showPart(this, pk);
            getComponentOne().requestFocus();
            return null;
        }
    }
}
