/*
 * Searches work instruction requests for change by the RFC text typed into a single field and
 * shows the matches in a paged list. The returned list is an anonymous WorkInstructionRfcListUI
 * whose paging methods both capture the typed input, so every page and the total count come from
 * the same query.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class WorkInstructionRfcHomePageByRfcSearchPane extends HomePageSingleTextFieldSearchPane {

    /**
     * Creates a new search pane.
     */
    public WorkInstructionRfcHomePageByRfcSearchPane() {
        super(ManufacturingUtil.getString("WorkInstructionRfcHomePageByRfcSearchPane.Super"), true);
    }

    /** {@inheritDoc} */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        final WorkInstructionRfcListUI ui = new WorkInstructionRfcListUI() {
            // The list asks for one page at a time, passing the start index and page length
            // straight to the server.
            public Collection queryFromServer(final int firstIndex, final int length) throws ServerActionException {
                return ManServerActionManager.getInstance().findRFCsByRFC(input, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getRFCCountByRFC(input);
            }
        };

        // The list's search text is set to the query, and the header appends the input to its
        // caption.
        ui.setSearchText(input);
        ui.setTitle(ManufacturingUtil.getString("WorkInstructionRfcHomePageByRfcSearchPane.WorkInstructionRequestforChange"));
        ui.setHeaderTitle(ManufacturingUtil.getString("WorkInstructionRfcHomePageByRfcSearchPane.AllWorkInstructionRequestforChangeRFC") + input);
        return ui;
    }
}
