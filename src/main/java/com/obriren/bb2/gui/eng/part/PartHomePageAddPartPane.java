/*
 * Provides the home page entry that opens the add part form, with its window title and a button
 * label shown in blue.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class PartHomePageAddPartPane extends HomePageAddPane
{

    public PartHomePageAddPartPane()
    {
        super();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.swing.homepage.HomePageAddPane#getAddActionPane()
     */
    @Override
    public AddActionPane getAddActionPane()
    {
        // If AddPartPane cannot be built, the exception is shown to the user and null is returned,
        // so callers must handle a null pane.
        try
        {
            return new AddPartPane();
        } catch (Exception e)
        {
            ClientUtil.showException(e);
            return null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.swing.homepage.HomePageAddPane#getAddUiTitle()
     */
    @Override
    public String getAddUiTitle()
    {
        return EngineeringUtil.getString("PartHomePage.AddNewPart");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.swing.homepage.HomePageAddPane#getButtonText()
     */
    @Override
    public String getButtonText()
    {
        // The html wrapper makes Swing draw the button label as blue text.
        return "<html><font color=blue>" + EngineeringUtil.getString("PartHomePage.AddPart") + "</font>" + "</html>";
    }

}// End Class:PartHomePageAddPartPane
