package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * This class implements an add pane in the ECR Control group in the home page.
 * 
 */
public class ECRHomePageAddECRAprrovePane extends HomePageAddPane {

    /**
     * Returns the add pane that hosts the add GUI
     * @return add action pane
     */
    public AddActionPane getAddActionPane() {
        // A new pane is built on every call, so no entered text or created entry carries over
        // between dialogs.
        return new ECRApproveAddPane();
    }
    
    /**
     * Returns the title of the corresponding add dialog window
     * @return title string
     */
    public String getAddUiTitle() {
        return EngineeringUtil.getString("ECRHomePageAddECRAprrovePane.AddECRControlTitle");
    }

    /**
     * Returns the text on the add button
     * @return button text string
     */
    public String getButtonText() {
        // Button label, which is separate from the dialog title key.
        return EngineeringUtil.getString("ECRHomePageAddECRAprrovePane.2AddECRApproval");
    }
}
