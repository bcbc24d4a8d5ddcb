/*
 * Copies one work instruction to another part key and opens the copy for editing. The constructor
 * lays out ten inputs: a label, set ID, part number, part type and part source for the old key,
 * then the same for the new key. getSearchResultUI reads both keys and stops at the first empty
 * set ID or part number. It then checks that each part exists for its source and that the old work
 * instruction exists, and asks before overwriting an existing target. Only then does it call
 * copyWorkInstruction. Every stop returns null instead of a UI; success returns an
 * UpdateWorkInstructionUI loaded from the server.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Search panel for copying a work instruction to another part
 */
public class WorkInstructionHomePage2CopyWISearchPane extends HomePageMultiRowSearchPane{
    
    
    
	public WorkInstructionHomePage2CopyWISearchPane(){
        // Input indices used below: 0 and 5 are labels, 1 to 4 are the old set ID, part, type and
        // source, and 6 to 9 the same for the new key. Both set IDs start as "01".
        super(new String[]{ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.Old"),
                           ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.SetID"),
                           ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.Part"),
                           ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.Type"),
                           ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.PartFrom"),
                           ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.New"),
                           ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.SetID"),
                           ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.Part"),
                           ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.Type"),
                           ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.PartFrom")
                           }, 
                new JComponent[]{new JLabel(ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.OldWorkInstruction")),
                                 new JTextField("01"),
                                 new PartNumberBrowsePane(),
                                 new PartTypeComboBox(),
                                 new PartFromComboBox(),
                                 new JLabel(ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.NewWorkInstruction")),
                                 new JTextField("01"),
                                 new PartNumberBrowsePane(),
                                 new PartTypeComboBox(),
                                 new PartFromComboBox()},
                ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.2CopyWI"));
        //-- make the partfrom combos non-editable
       ((JComboBox)getInputComponent(4)).setEditable(false);
       ((JComboBox)getInputComponent(9)).setEditable(false);
    }

    
  
    /**
     * Copy the work instruction on the server and open the UI of the copy
     */
    public ClientUI getSearchResultUI() throws ServerActionException{
        // Both keys are read and their PKs built before any validation; each combo is expected to
        // have a selection, since getSelectedItem() is dereferenced.
        String idOld =((JTextField)getInputComponent(1)).getText().trim();        
        String partNumberOld = ((PartNumberBrowsePane)getInputComponent(2)).getText().trim();
        String partTypeOld = ((PartTypeComboBox)getInputComponent(3)).getSelectedItem().toString();
        String partFromOld = ((JComboBox)getInputComponent(4)).getSelectedItem().toString();   
        
        String idNew =((JTextField)getInputComponent(6)).getText().trim();        
        String partNumberNew = ((PartNumberBrowsePane)getInputComponent(7)).getText().trim();
        String partTypeNew = ((PartTypeComboBox)getInputComponent(8)).getSelectedItem().toString();
        String partFromNew = ((JComboBox)getInputComponent(9)).getSelectedItem().toString();   
        WorkInstructionPK oldPk = new WorkInstructionPK(partNumberOld,partTypeOld,partFromOld,idOld);
        WorkInstructionPK newPk = new WorkInstructionPK(partNumberNew,partTypeNew,partFromNew,idNew);
        // Empty checks run in a fixed order: old set ID, new set ID, old part, new part. The first
        // field that ClientUtil.isNullString reports as empty ends the action with null.
        if (ClientUtil.isNullString(ManufacturingUtil.getString("WorkInstructionHomePage2CopyWISearchPane.OldSetID"),((JTextField)getInputComponent(1)),this)){
            return null;
        }
        if (ClientUtil.isNullString(ManufacturingUtil.getString("WorkInstructionHomePage2CopyWISearchPane.NewSetID"),((JTextField)getInputComponent(6)),this)){
            return null;
        }
        if (ClientUtil.isNullString(  ManufacturingUtil.getString("WorkInstructionHomePage2CopyWISearchPane.OldPart"),  ((PartNumberBrowsePane)getInputComponent(2)).getTextField(),this)){
            return null;
        }
        if (ClientUtil.isNullString(  ManufacturingUtil.getString("WorkInstructionHomePage2CopyWISearchPane.NewPart"),  ((PartNumberBrowsePane)getInputComponent(7)).getTextField(),this)){
            return null;
        }
        //-- check the existence of the old part
        if (partFromOld.equals("INVENTORY")){
            if (!PartActionManager.isPartExistent(new PartPK(partNumberOld,partTypeOld))){
            	//-- show error
            	EngineeringUtil.showPartNotExist(this,new PartPK(partNumberOld,partTypeOld));
            	((PartNumberBrowsePane)getInputComponent(2)).requestFocus();
            	((PartNumberBrowsePane)getInputComponent(2)).getTextField().selectAll();
                return null;
            }
        }else if (partFromOld.equals("TOOL ROOM")){
        	if (!ToolActionManager.isToolExistent(new PartPK(partNumberOld,partTypeOld))){
        		//-- show error
        		EngineeringUtil.showPartNotExist(this,new PartPK(partNumberOld,partTypeOld));
        		((PartNumberBrowsePane)getInputComponent(2)).requestFocus();
            	((PartNumberBrowsePane)getInputComponent(2)).getTextField().selectAll();
                return null;
            }
        }
        //-- check the existence of the new part
        if (partFromNew.equals("INVENTORY")){
            if (!PartActionManager.isPartExistent(new PartPK(partNumberNew,partTypeNew))){
            	//-- show error
            	EngineeringUtil.showPartNotExist(this,new PartPK(partNumberNew,partTypeNew));
            	((PartNumberBrowsePane)getInputComponent(7)).requestFocus();
            	((PartNumberBrowsePane)getInputComponent(7)).getTextField().selectAll();
                return null;
            }
        }else if (partFromNew.equals("TOOL ROOM")){
        	if (!ToolActionManager.isToolExistent(new PartPK(partNumberNew,partTypeNew))){
        		//-- show error
        		EngineeringUtil.showPartNotExist(this,new PartPK(partNumberNew,partTypeNew));
        		((PartNumberBrowsePane)getInputComponent(7)).requestFocus();
            	((PartNumberBrowsePane)getInputComponent(7)).getTextField().selectAll();
                return null;
            }
        }
        // The source work instruction must exist on the server; the message names the old part
        // number.
        if (!ManServerActionManager.getInstance().isWorkInstructionExist(oldPk)){  
        	CommonUI.showMessage(this,ManufacturingUtil.getString("WorkInstructionHomePage2CopyWISearchPane.OldWorkInstructiondoesnotexist",partNumberOld));
            return null;
        }
        // An existing target is replaced only after the user confirms; a free target key is copied
        // to without a prompt.
        if(ManServerActionManager.getInstance().isWorkInstructionExist(newPk)){
        	int result = CommonUI.showWarningConfirm(this,ManufacturingUtil.getString("WorkInstructionHomePage2CopyWISearchPane.DoYouWishToOverWriteThisWorkInstruction")+
        			partNumberNew+"\"",JOptionPane.OK_CANCEL_OPTION);   
        	// Only an explicit OK goes on to copy over the existing target; any other dialog result
        	// stops the overwrite.
        	if (result != JOptionPane.OK_OPTION){
        		return null;
        	}
        }
        // A non-null result means the copy went through; the editor is filled by fetching the work
        // instruction again by the returned key rather than from the returned object.
        WorkInstructionVO vo = ManServerActionManager.getInstance().copyWorkInstruction(oldPk,newPk);
        if (vo != null){   	
        	UpdateWorkInstructionUI ui = new UpdateWorkInstructionUI();        
            ui.setUIData(ManServerActionManager.getInstance().getWorkInstructionByPk(vo.getPk()));
            return ui;
        }else {
        	// A null copy result reuses the lookup pane's not-found message with the old part
        	// number.
        	CommonUI.showMessage(this,ManufacturingUtil.getString("WorkInstructionHomePageLookupSearchPane.NoWorkInstructionwithid0found",partNumberOld));
            return null;
        }
        
    }
}
