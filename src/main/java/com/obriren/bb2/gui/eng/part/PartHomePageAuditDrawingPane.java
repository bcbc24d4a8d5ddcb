/*
 * Audits part picture flags for the text typed into the search field. The server query runs in a
 * DetailThread that feeds an AuditPartPictureFlagUI, and the method returns null.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class PartHomePageAuditDrawingPane extends HomePageSingleTextFieldSearchPane
{

    public PartHomePageAuditDrawingPane()
    {
        super(EngineeringUtil.getString("PartHomePageAuditDrawingPane.AuditPartPictureFlag"), true); //$NON-NLS-1$
    }

    @Override
    protected ClientUI getSearchResultUI(String input) throws ServerActionException
    {
        // input is captured by the anonymous DetailThread, so it must stay effectively final.
        new DetailThread(this, new AuditPartPictureFlagUI())
        {
            @Override
            public Object queryFromServer() throws ServerActionException
            {
                Collection c = EngServerActionManager.getInstance().getPartToAuditFlagResultsForPicture(
                        input);
                // An empty or null collection yields null. Otherwise the array holds the results
                // at index 0 and the original input at index 1, for example {results, "A1"}.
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
        // The result reaches the user only through the AuditPartPictureFlagUI given to
        // DetailThread, never through this return value.
        return null;
    }

}// End Class:PartHomePageAuditDrawingPane
