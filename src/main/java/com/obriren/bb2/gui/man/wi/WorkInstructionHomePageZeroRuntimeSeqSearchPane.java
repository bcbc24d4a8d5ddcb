/*
 * Builds a home-page pane with no inputs that lists work instruction sequences whose estimated
 * hours are zero. getSearchResultUI returns a WorkInstructionSeqListUI whose count and paging
 * calls go to ManServerActionManager with no criteria, plus fixed localized titles.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class WorkInstructionHomePageZeroRuntimeSeqSearchPane extends HomePageBaseSearchPane
{
    public WorkInstructionHomePageZeroRuntimeSeqSearchPane()
    {
        super(ManufacturingUtil.getString("WorkInstructionHomePageZeroRuntimeSeqSearchPane.Super"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException 
    {
        // The count and page query are the zero-estimated-hours pair, so the total agrees with the
        // rows paged by firstIndex and length.
        WorkInstructionSeqListUI ui = new WorkInstructionSeqListUI()
        {
            public int getTotalCount() throws ServerActionException
            {
                return ManServerActionManager.getInstance().getWorkInstructionSeqWithZeroEstHoursCount();
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findWorkInstructionSeqWithZeroEstHours(firstIndex, length);
            }
        };
        ui.setTitle(ManufacturingUtil.getString("WorkInstructionHomePageZeroRuntimeSeqSearchPane.Title"));
        ui.setHeaderTitle(ManufacturingUtil.getString("WorkInstructionHomePageZeroRuntimeSeqSearchPane.HeaderTitle"));
        return ui;
    }
}
