/*
 * Supplies the home page add button for label templates: its text, the title of the add window,
 * and a new LabelTemplateAddPane for that window's content.
 */
package com.obriren.bb2.gui.ware.label;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.label.format.LabelTemplateAddPane;

public class LabelTemplateHomePageAddPane extends HomePageAddPane {

    /*
     * (non-Javadoc)
     *
     * @see com.obriren.bb2.gui.swing.homepage.HomePageAddPane#getAddActionPane()
     */
    public AddActionPane getAddActionPane() {
        // A new pane is created on each call, so every add starts with an empty form.
        return new LabelTemplateAddPane();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.obriren.bb2.gui.swing.homepage.HomePageAddPane#getAddUiTitle()
     */
    public String getAddUiTitle() {
        return WareHouseUtil.getString("LabelTemplateActionManager" +
                                       ".AddLabelTemplate");
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.obriren.bb2.gui.swing.homepage.HomePageAddPane#getButtonText()
     */
    public String getButtonText() {
        // The button shows the same text as the window title, wrapped in HTML so Swing renders it
        // in blue.
        return "<html><font color=blue>" +
               WareHouseUtil.
               getString("LabelTemplateActionManager.AddLabelTemplate") +
               "</font></html>";
    }
}
