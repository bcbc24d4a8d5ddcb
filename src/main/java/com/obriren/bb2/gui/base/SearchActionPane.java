/*
 * Abstract panel for search input that also serves as a help target. Subclasses supply the result
 * view, which SearchDialog opens as a tab.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.help.HomePageHelpButton;

import javax.swing.JPanel;

public abstract class SearchActionPane extends JPanel implements HelpTarget {
    protected HomePageHelpButton helpButton = new HomePageHelpButton();

    /**
     * Returning null keeps SearchDialog open, and a thrown exception is shown to the user.
     */
    public abstract ClientUI getSearchResultUI() throws ServerActionException;
}
