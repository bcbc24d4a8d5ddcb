/*
 * Audits part BOM flags for the text typed into the search field. It runs the server query in a
 * DetailThread that feeds an AuditPartBillFlagUI and returns null itself.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class PartHomePageAuditBomPane extends HomePageSingleTextFieldSearchPane
{

    public PartHomePageAuditBomPane()
    {
        super(EngineeringUtil.getString("PartHomePageAuditBomPane.AuditPartBOMFlag"), true); //$NON-NLS-1$
    }

    @Override
    protected ClientUI getSearchResultUI(String input) throws ServerActionException
    {
        // input is used inside the anonymous class, so it must stay effectively final and must not
        // be reassigned in this method.
        new DetailThread(this, new AuditPartBillFlagUI())
        {
            @Override
            public Object queryFromServer() throws ServerActionException
            {
                Collection c = EngServerActionManager.getInstance().getPartToAuditFlagResultsForBOM(input);
                // No results or a null collection gives null. For input "A1" with three results,
                // the query returns the array {collection of three, "A1"}, so the UI also gets the
                // search text.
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
        // The UI handed to DetailThread is the only result UI made here; this method itself always
        // returns null.
        return null;
    }

}
