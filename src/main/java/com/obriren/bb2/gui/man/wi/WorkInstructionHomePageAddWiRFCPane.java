/*
 * Home page entry that opens a WorkInstructionRfcAddPane for adding a work instruction request for
 * change, with localized title and button text.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class WorkInstructionHomePageAddWiRFCPane extends HomePageAddPane{
	 public  WorkInstructionHomePageAddWiRFCPane(){
	        super();
	    }

	  
	    /**
	     * Returns the pane used to add a work instruction request for change.
	     */
	    public AddActionPane getAddActionPane(){
	        return new WorkInstructionRfcAddPane();
	    }  
	   
	    /**
	     * Title string for the add UI, separate from the button label returned below.
	     */
	    public String getAddUiTitle(){
	        return ManufacturingUtil.getString("WorkCenterHomePage.AddWorkInstructionRFC"); 
	    }
	    public String getButtonText(){
	    	return ManufacturingUtil.getString("WorkCenterHomePage.2AddWorkInstructionRFC");
}
}
