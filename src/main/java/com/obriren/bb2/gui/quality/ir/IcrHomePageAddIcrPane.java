/*
 * Home-page entry for adding an ICR. Each call returns a new IcrAddPane, and the button shows that
 * pane's title in blue HTML text.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;


public class IcrHomePageAddIcrPane extends HomePageAddPane {
    public IcrHomePageAddIcrPane() {
        super();
    }

    public AddActionPane getAddActionPane() {
        return new IcrAddPane();
    }

    public String getAddUiTitle() {
        return IcrAddPane.getTitle();
    }

    public String getButtonText() {
        return "<html><font color=blue>" + IcrAddPane.getTitle() + "</font></html>";
    }
}
