/*
 * Add form for a new engineering change. It collects a part number, or a tool number in MECN mode,
 * plus a part type, checks them against the server and then creates the change. add() does the
 * checks and the creation and stores the result in ecn. getFollowingUI reads that field to open
 * the update wizard for the new number, so it only returns a screen after add() has succeeded. The
 * isMecn flag is set at construction and picks the visible picker, the existence check, the create
 * call and the help key.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.common.EngineeringChangeVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.ToolPickPane;

import javax.swing.JLabel;

public class EcnAddPane extends AddActionPane implements HelpTarget {
    TableLayout layout = new TableLayout(5, 5);
    JLabel jLabel1 = new JLabel();
    PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
    ToolPickPane txtToolNumber = new ToolPickPane();
    JLabel jLabel2 = new JLabel();
    PartTypeComboBox txtPartType = new PartTypeComboBox();
    /**
     * Set only by a successful add() and read by getFollowingUI; stays null when a check fails.
     */
    EngineeringChangeVO ecn = null;
    
    boolean isMecn = false;
    public static final String ADD_TITLE = "ECN";

    public EcnAddPane() {
    	this(false);
        init();
    }
    
    /**
     * isMecn must be assigned before init(), because init reads it to choose which picker to lay
     * out.
     */
    public EcnAddPane(boolean isMecn) {
    	this.isMecn = isMecn;
    	init();
    }

    private void init() {
        jLabel1.setText(EngineeringUtil.getString("EcnAddPane.PartNumber"));
        this.setLayout(layout);

        txtPartNumber.getTextField().setSelectionStart(11);
        txtPartNumber.setText("");

        jLabel2.setText(EngineeringUtil.getString("EcnAddPane.PartType"));

        add(jLabel1, null);
        // Only one of the two pickers is placed in the layout, but add() reads the part number
        // field in both modes.
        if ( isMecn ) {
        	add(txtToolNumber, null);
        } else {
        	add(txtPartNumber, null);
        }
        add(jLabel2, null);
        add(txtPartType, null);
        
        ClientUtil.setRequisiteLabel(jLabel1);
        ClientUtil.setRequisiteLabel(jLabel2);
    }
    
    /**
	 * getHelpKey
	 * 
	 * @return String
	 */
	public String getHelpKey() {
		if ( isMecn ) {
			return "MecnAddPane";
		}
		return "EcnAddPane";
	}

    /**
     * add
     * 
     * @return boolean
     * @throws Exception
     */
    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // pn first takes the part number and is then replaced by the tool number in MECN mode, so
        // it holds the value of the picker the user sees.
        String pn = txtPartNumber.getText().trim();
        if ( isMecn ) {
        	pn = txtToolNumber.getText().trim();
        }
        String pa = txtPartType.getSelectedItem().toString();
        PartPK pk = new PartPK(pn, pa);
        // An empty number stops here before any server call, and focus goes to the part number
        // field in both modes.
        if (pn.equals("")) {
            EngineeringUtil.showMissPartNumber(this);
            txtPartNumber.requestFocus();
            return false;
        }
        EngineeringChangeVO vo = new EngineeringChangeVO();
        vo.setPartNumber(pn);
        vo.setPartType(pa);
        if ( isMecn ) {
        	// MECN mode checks only that the tool exists and then creates the change through the
        	// manufacturing server manager.
        	if ( !ToolActionManager.isToolExistent(pk) ) {
        		ManufacturingUtil.showToolNotExist(this, pk);
        		return false;
        	}
        	
        	ecn = ManServerActionManager.getInstance().addManufacturerEngineeringChange(vo);
        } else {
        
			if (!PartActionManager.isPartExistent(pk)) {
				EngineeringUtil.showPartNotExist(this, pk);
				return false;
			}        	
        	
        	//check whether allow create ecn for the part
            PartBasicInfo info = EngServerActionManager.getInstance().getPartBasicInfo(pk);
            // A null basic-info result is treated the same as a part that does not exist.
            if ( info == null ) {
            	//part not exist
            	EngineeringUtil.showPartNotExist(this, pk);
            	return false;
            }
            String engGroup = info.getEngGroup();
            String companyId = CompanySettingServerActionManager.getInstance().getCompanyId();
            // A non-empty engineering group that is not configured is still accepted when it
            // equals the company id, ignoring case. For example, group "g1" with company id "G1"
            // proceeds, but with company id "X" the reason message is shown and false is returned.
            if ( engGroup != null && !"".equals(engGroup) && 
            	 !EngServerActionManager.getInstance().isEngGroupExistent(engGroup) ) {
            	//eng group not exist in company setting
            	
            	//if not match company id
            	if ( !engGroup.equalsIgnoreCase(companyId) ) {
            		CommonUI.showMessage(this, EngineeringUtil.getString("EcnAddPane.Reason"));
            		return false;
            	}
            }			
            
			// true is returned only after the create call returns; exceptions from the server
			// calls propagate out of add().
			ecn = EngServerActionManager.getInstance().addEngineeringChange(vo);
        }
        return true;
    }

    /**
     * getFollowingUI
     * 
     * @return ClientUI
     * @throws Exception
     */
    public ClientUI getFollowingUI() throws Exception {
        // A null ecn means nothing was created, so there is no follow-up screen.
        if (ecn != null) {
            return EcnActionManager.createUpdateUI(this, ecn.getEngineeringChangeNumber());
        }
        return null;
    }
}
