/*
 * Collects a part number and part type for a new ECR. add first checks that the number is filled
 * in and that the part exists, and only then asks the server to create the ECR. The created ECR is
 * kept in ecr. getFollowingUI then opens the update wizard for that ECR's number, so it only gives
 * a UI after add has succeeded.
 */
package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.common.EngineeringChangeRequestVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * This class implements the add pane for an ECR.
 *  
 */
public class EcrAddPane extends AddActionPane { 
    
    JLabel jLabel1 = new JLabel();  
    TableLayout layout = new TableLayout(5, 5);
    PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
    JLabel jLabel2 = new JLabel();
    PartTypeComboBox txtPartType = new PartTypeComboBox();
    /**
     * Set only by a successful add, and read by getFollowingUI.
     */
    EngineeringChangeRequestVO ecr;

    /**
     * Default constructor
     * 
     */
    public EcrAddPane() {
        init();
    }

    /**
     * Initializes GUI components
     * 
     */
    private void init() {
		jLabel1.setText(EngineeringUtil.getString("EcrAddPane.PartNumber"));
                
        this.setLayout( layout );
        jLabel2.setText(EngineeringUtil.getString("EcrAddPane.PartType"));
        txtPartNumber.setText("");
        this.add(jLabel1, BorderLayout.NORTH);
        this.add(txtPartNumber, null);
        this.add(jLabel2, null);
        this.add(txtPartType, null);
        // Both labels are marked as required, matching the checks in add.
        ClientUtil.setRequisiteLabel(jLabel1);
        ClientUtil.setRequisiteLabel(jLabel2);
    }

    /**
     * Implements the add method of this super class. It adds an ECR by
     * calling EngServerActionManager.addECRequest()
     * 
     * @return boolean
     */
    public boolean add() throws Exception { 
    	// Trims every text field of the pane before any value is read.
    	ClientUtil.trimWindowTextFields(this);
    	String pn = txtPartNumber.getText().trim();
    	String pa = txtPartType.getSelectedItem().toString();
    	// The key is built from the trimmed number and the selected type together. It is only used
    	// after the empty check below.
    	PartPK pk = new PartPK(pn, pa);
    	// An empty number shows the missing-part message, moves focus to the field and returns
    	// false without any server call.
    	if (pn.equalsIgnoreCase("")) {
    		EngineeringUtil.showMissPartNumber(this);
    		txtPartNumber.requestFocus();
    		return false;
    	}
    	
    	// The existence check uses the number and type as one pair, so a number that exists only
    	// under another type is rejected.
    	if (!PartActionManager.isPartExistent(pk)) {
    		EngineeringUtil.showPartNotExist(this, pk);
    		return false;
    	}
    	EngineeringChangeRequestVO vo = new EngineeringChangeRequestVO();
    	vo.setPartNumber(pn);
    	vo.setPartType(pa);
    	// The server's result is kept in ecr for the follow-up wizard.
    	ecr = EngServerActionManager.getInstance().addECRequest(vo);
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
    	// ecr is still null if add failed or never ran, and then no follow-up UI is shown.
    	if (ecr != null) {
    		return EcrActionManager.createUpdateUI(this, ecr.getEngineeringChangeRequestNumber());
    	} else {
    		return null;
    	}
    }
    
    
    public static final String ADD_TITLE = "ECN";

}
