/*
 * Audits part drawing flags for the text typed into the search field. The server call runs in a
 * DetailThread whose results go to an AuditDrawingUI, and the method returns null.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class PartHomePageAuditDwgPane extends HomePageSingleTextFieldSearchPane
{

    public PartHomePageAuditDwgPane()
    {
        super(EngineeringUtil.getString("PartHomePageAuditDwgPane.AuditPartDrawingFlag"), true); //$NON-NLS-1$
    }

    @Override
    protected ClientUI getSearchResultUI(String input) throws ServerActionException
    {
        // The anonymous class captures input, so the parameter must not be reassigned anywhere in
        // this method.
        new DetailThread(this, new AuditDrawingUI())
        {
            @Override
            public Object queryFromServer() throws ServerActionException
            {
                Collection c = EngServerActionManager.getInstance().getPartToAuditFlagResultsForDrawing(
                        input);
                // A null or empty result gives null. Any other result is packed as {collection,
                // input}, so that the input "P-7" travels with its results.
                if (c == null || c.isEmpty())
                {
                    return null;
                } else
                {
                    Object[] obj = new Object[2];
                    obj[0] = c;
                    obj[1] = input;
                    return obj;
                }
            }

        }.execute();
        // The method always returns null; the AuditDrawingUI handed to DetailThread is the UI that
        // gets the results.
        return null;
    }

}// End Class:PartHomePageAuditDwgPane
