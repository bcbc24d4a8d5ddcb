/*
 * Home page entry that opens an add dialog for assigning a user to an engineering group, with
 * AddPartOrganizationUserPane as its content. The button text is the localized label wrapped in
 * HTML so that Swing draws it in blue.
 */
package com.obriren.bb2.gui.eng.multicom.organization;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class PartOrganizationHomePageAddUserPane extends HomePageAddPane {

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.swing.homepage.HomePageAddPane#getAddActionPane()
     */
    @Override
    public AddActionPane getAddActionPane() {
        // Each call returns a new pane.
        return new AddPartOrganizationUserPane();
    }

    @Override
    public String getAddUiTitle() {

        return EngineeringUtil
            .getString("PartOrganizationHomePageAddUserPane.AddEngGroupUser");
    }

    @Override
    public String getButtonText() {
        return new StringBuilder("<html><font color=blue>").append(
            EngineeringUtil
                .getString("PartOrganizationHomePageAddUserPane.AddEngGroupUser"))
            .append("</font></html>").toString();
    }

}
