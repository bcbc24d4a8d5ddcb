/*
 * Builds a home-page pane with no inputs that lists every work instruction sequence on hold.
 * getSearchResultUI builds a WorkInstructionSeqListUI whose count and paging calls take no
 * criteria, so each search gives the server's current on-hold set. Quick search is removed, and
 * fixed localized titles are set.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class WorkInstructionHomePageWISeqOnHoldSearchPane extends HomePageBaseSearchPane
{
    public WorkInstructionHomePageWISeqOnHoldSearchPane()
    {
        super(ManufacturingUtil.getString("WorkInstructionHomePageWISeqOnHoldSearchPane.2SearchWISeqonhold"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException 
    {
        WorkInstructionSeqListUI ui = new WorkInstructionSeqListUI()
        {
            { //hide quick search
                // Quick search is removed because this list overrides no quick-search methods.
                getOperationPane().deleteQuickSearchPane(); 
            }
            
            public int getTotalCount() throws ServerActionException
            {
                // The total and each page of firstIndex/length rows come from the matching pair of
                // on-hold server calls.
                return ManServerActionManager.getInstance().getWorkInstructionSeqCountOnHold();
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findWorkInstructionSeqOnHold(firstIndex, length);
            }
        };
        ui.setTitle(ManufacturingUtil.getString("WorkInstructionHomePageWISeqOnHoldSearchPane.SearchWISeqOnHold"));
        ui.setHeaderTitle(ManufacturingUtil.getString("WorkInstructionHomePageWISeqOnHoldSearchPane.AllWorkInstructionSeqOnHold"));
        return ui;
    }
}
