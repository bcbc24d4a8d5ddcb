package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * This class implements an add pane in the ECR group in the home page.
 * 
 */
public class EcrHomePageAddEcrPane extends HomePageAddPane {

    /**
     * Returns the add pane that hosts the add GUI
     * @return add action pane
     */
    public AddActionPane getAddActionPane() {
        return new EcrAddPane();
    }
    
    /**
     * Returns the title of the corresponding add dialog window
     * @return title string
     */
    public String getAddUiTitle() {
        // The dialog title and the button text use the same resource key.
        return EngineeringUtil.getString("EcrHomePage.AddECR");
    }

    /**
     * Returns the text on the add button
     * @return button text string
     */
    public String getButtonText() {
        return EngineeringUtil.getString("EcrHomePage.AddECR");
    }
}
