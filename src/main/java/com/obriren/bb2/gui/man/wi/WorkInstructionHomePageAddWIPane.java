package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * This is the action pane  of the home page for adding work instruction.
 */
public class WorkInstructionHomePageAddWIPane extends HomePageAddPane{

  /**
   * Adds nothing to the base constructor.
   */
  public  WorkInstructionHomePageAddWIPane(){
        super();
    }

  
    /**
     * Returns the pane used to add a work instruction.
     */
    public AddActionPane getAddActionPane(){
        return new WorkInstructionAddPane();
    }  
   
    public String getAddUiTitle(){
        return ManufacturingUtil.getString("WorkCenterHomePage.AddWorknstruction");
    }
    public String getButtonText(){
    	return ManufacturingUtil.getString("WorkCenterHomePage.2AddWorkInstruction");
    }
}
