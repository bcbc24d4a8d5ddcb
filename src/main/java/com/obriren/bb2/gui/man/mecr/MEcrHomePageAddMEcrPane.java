/*
 * Supplies the home page's add button with its label, the title of the add dialog and a new
 * MEcrAddPane as the dialog content.
 */
package com.obriren.bb2.gui.man.mecr;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class MEcrHomePageAddMEcrPane extends HomePageAddPane{
    public MEcrHomePageAddMEcrPane() {

    }

    @Override
public AddActionPane getAddActionPane() {
    // A fresh pane on each call means no request stored by an earlier add is carried over.
    return new MEcrAddPane();
}

@Override
public String getAddUiTitle() {
    return EngineeringUtil.getString("MEcrHomePage.AddNewMECRTitle");
        }

@Override
public String getButtonText() {
    return EngineeringUtil.getString("MEcrHomePage.AddMECR");
        }
}
