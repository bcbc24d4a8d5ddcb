/*
 * Audits work instruction flags for the text typed into the search field. It queries the server
 * inside a DetailThread whose results go to an AuditPartWIFlagUI, and it returns null itself.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class PartHomePageAuditWiPane extends HomePageSingleTextFieldSearchPane
{

    public PartHomePageAuditWiPane()
    {
        super(EngineeringUtil.getString("PartHomePageAuditWiPane.AuditPartWIFlag"), true); //$NON-NLS-1$
    }

    @Override
    protected ClientUI getSearchResultUI(String input) throws ServerActionException
    {
        // input is read inside the anonymous class, which requires it to stay effectively final.
        new DetailThread(this, new AuditPartWIFlagUI())
        {
            @Override
            public Object queryFromServer() throws ServerActionException
            {
                Collection c = EngServerActionManager.getInstance().getPartToAuditFlagResultsForWI(input);
                // Null or empty results give null. A non-empty result becomes a two-element array
                // holding the collection and the typed input, in that order.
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
        // This method always returns null; the AuditPartWIFlagUI given to DetailThread is the only
        // result UI created here.
        return null;
    }

}// End Class:PartHomePageAuditWiPane
