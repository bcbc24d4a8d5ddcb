/*
 * Opens a single work instruction request for change by the key typed into the search field,
 * showing its detail screen or a message when no such record exists.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.WorkInstructionRequestForChangeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class WorkInstructionRfcHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

    /**
     * Creates a new search pane.
     */
    public WorkInstructionRfcHomePageLookupSearchPane() {
        super(ManufacturingUtil.getString("WorkInstructionRfcHomePageLookupSearchPane.Super"), false);
    }

    /** {@inheritDoc} */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        try {
            WorkInstructionRequestForChangeVO vo = ManServerActionManager.getInstance().findRFCByPk(input);
            // A missing record shows a message containing the input and returns null, so no screen
            // opens.
            if (vo == null) {
                CommonUI.showMessage(this, ManufacturingUtil.getString("WorkInstructionRfcHomePageLookupSearchPane.NoRFC0found", input));
                return null;
            }

            WorkInstructionRfcUI ui = new WorkInstructionRfcUI();
            ui.setVO(vo);
            return ui;
        } catch (ServerActionException re) {
            ClientUtil.showException(re);
        }
        return null;
    }
}
