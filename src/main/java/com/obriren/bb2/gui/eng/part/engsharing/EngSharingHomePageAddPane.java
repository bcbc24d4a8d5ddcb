/*
 * A home-page entry that opens the engineering-sharing add form, supplying a new EngSharingAddUI
 * for each call and the same title the list screen uses.
 */
package com.obriren.bb2.gui.eng.part.engsharing;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class EngSharingHomePageAddPane extends HomePageAddPane
{

    /**
     * @see com.obriren.bb2.gui.swing.homepage.HomePageAddPane#getAddActionPane()
     */
    public AddActionPane getAddActionPane()
    {
        return new EngSharingAddUI();
    }

    /**
     * @see com.obriren.bb2.gui.swing.homepage.HomePageAddPane#getAddUiTitle()
     */
    public String getAddUiTitle()
    {
        return EngineeringUtil.getString("EngSharingListUI.AddUiTitle");
    }

    /**
     * @see com.obriren.bb2.gui.swing.homepage.HomePageAddPane#getButtonText()
     */
    public String getButtonText()
    {
        // Swing renders text that starts with html tags as HTML, which is what makes this label
        // blue.
        return "<html><font color=blue>" + EngineeringUtil.getString("EngSharingListUI.AddUiTitle") + "</font></html>";
    }
}
