/*
 * Looks up one debit memo by the number typed into a single text field and shows it in a
 * DMDetailUI. The field is pre-filled with "DM", and the fetch by that number runs through a
 * DetailThread.
 */
package com.obriren.bb2.gui.acc.dm;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/** 
 * Home page pane that looks up a single debit memo by its number
 */
public class DMHomePageLookUpPane extends HomePageSingleTextFieldSearchPane
{
    /**
     * Default constructor
     */
    public DMHomePageLookUpPane()
    {
        // The second argument, false, is passed to the superclass constructor as given.
        super(AccountingUtil.getString("DMHomePageLookUpPane.2LookUpDM"), false); 
        
        // pre-fill the DM document prefix
        getTextField().setText("DM");
    }
    
    /**
     * input must be final so the anonymous DetailThread can read it. The thread is handed this
     * pane and a new DMDetailUI, and it loads the memo with findDMByPk. The method always returns
     * null, not a result UI.
     */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException 
    {
        new DetailThread(this, new DMDetailUI())
        {
            public Object queryFromServer() throws ServerActionException
            {
                return AccountingServerActionManager.getInstance().findDMByPk(input);
            }
        }.execute();
        
        return null;
    }
}
