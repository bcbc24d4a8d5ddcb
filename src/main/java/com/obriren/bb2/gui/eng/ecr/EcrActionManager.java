package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.common.EngineeringChangeRequestListResult;
import com.obriren.bb2.common.EngineeringChangeRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.man.mecr.MEcrAddPane;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

/**
 * This class implements an action manager for an ECR list UI. It creates an
 * add ECR UI, a detail ECR UI and an update ECR UI.
 * 
 * 
 */
public class EcrActionManager extends AbstractActionManager {

    /**
     * Constructor
     * 
     * @param    ui - associated list UI
     */
    public EcrActionManager(EcrListUI ui) {
        super(ui);
        // Kept as the concrete EcrListUI so getAddUI can query isMecr().
        this.ui = ui;
    }

    private EcrListUI ui = null;
    
    /**
     * Gets the UI that is used to add a new ECR. 
     *            
     * @return    add ECR UI
     */
    protected ClientUI getAddUI() {
        // The pane and the title are both chosen by isMecr(), so MECR lists create MECR entries.
        return AddUI.createAddDialog(ui.isMecr() ? new MEcrAddPane() : new EcrAddPane(), ui.isMecr() 
                ? EngineeringUtil.getString("MEcrHomePage.AddNewMECRTitle") : EngineeringUtil.getString("EcrActionManager.AddNewECR"));
    }

    /**
     * Gets the UI that is used to display ECR details. 
     * 
     * @param    o      the list entry to be displayed in the details
     *            
     * @return    ECR details UI
     */    
    protected ClientUI getDetailUI(Object o) throws ServerActionException {
    	EngineeringChangeRequestListResult vo = (EngineeringChangeRequestListResult) o;
    	String ecrNumber = vo.getEcrNumber();
    	EngineeringChangeRequestVO ecr = null;
    	// The prefix check is case-sensitive. A number starting with neither "ECR" nor "MECR"
    	// leaves ecr null, and the null is passed straight to setVO.
    	if(ecrNumber.startsWith("ECR")){
    		ecr = EngServerActionManager.getInstance().getECRequest(ecrNumber);
    	}else if(ecrNumber.startsWith("MECR")){
    		ecr = ManServerActionManager.getInstance().getMECRequest(ecrNumber);
    	}
    	EcrUI ui = new EcrUI();
        ui.setVO(ecr);   
        return ui;
    }
    
    /**
     * Gets the UI that is used to edit ECR. 
     *            
     * @return    edit ECR UI
     */
    protected ClientUI getEditUI(Object vo) {
    	EngineeringChangeRequestListResult ecr = (EngineeringChangeRequestListResult) vo;
        return createUpdateUI(getListUI(), ecr.getEcrNumber());
    }
    
    /**
     * Does nothing; ECRs are not deleted here. 
     */    
    protected void deleteVO(Object o) throws ServerActionException {
        
        
    }

    /**
     * Displays an ECR immediately. If such ECR does not exist, display a "No data" message. 
     * 
     * @param     parent - parent window
     * @param     id - the ECR to be displayed.
     */         
    public static void showEcr(Component parent, String id) {
        EngineeringChangeRequestVO ecr = null;
        try {
        	// "MECR" does not start with "ECR", so at most one of these lookups runs. A number
        	// with neither prefix shows the no-data message.
        	if(id.startsWith("ECR")){
        		ecr = EngServerActionManager.getInstance().getECRequest(id);
        	}
            if(id.startsWith("MECR")){
            	ecr = ManServerActionManager.getInstance().getMECRequest(id);
            } 		
            if (ecr == null) {
                CommonUI.showNoData(parent);
            } else {
                EcrUI ui = new EcrUI();
                ui.setVO(ecr);
                MainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException ex) {
            ClientUtil.showException(parent, ex);
        } 
    }
    
    /**
     * Creates a update GUI that displays the given ECR
     * 
     * @param    c - parent window
     * @param     ecrNumber - the ECR number 
     * 
     * @return    ecr update UI
     */
    public static ClientUI createUpdateUI(Component c, String ecrNumber) {
        EngineeringChangeRequestVO ecr = null;
        try {
        	// The prefix is matched case-insensitively here and in submitToServer below, so
        	// "ecr-12" both loads and submits.
        	if (ecrNumber.toUpperCase().startsWith("ECR")) {
        		ecr = EngServerActionManager.getInstance().getECRequest(ecrNumber);
        	} else if (ecrNumber.toUpperCase().startsWith("MECR")) {
        		ecr = ManServerActionManager.getInstance().getMECRequest(ecrNumber);
        	}
        	
            // Final copy so the anonymous finish action can capture it.
            final EngineeringChangeRequestVO vo = ecr;
            
            // Step order sets the wizard page order: general, description, then close-out.
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.addElement(new UWEcrGeneralPane(vo));
            steps.addElement(new UWEcrDescriptionPane(vo));
            steps.addElement(new UWEcrCloseOutPane(vo));
            
            UpdateFinishAction finishAction = new AbstractFinishAction(vo,c) {
                public Object submitToServer() throws Exception {
                	if (ecrNumber.toUpperCase().startsWith("ECR")) {
                		return EngServerActionManager.getInstance().updateECRequest((EngineeringChangeRequestVO) this.vo);
                	} else if (ecrNumber.toUpperCase().startsWith("MECR")) {
                		return ManServerActionManager.getInstance().updateManufacturerECRequest((EngineeringChangeRequestVO) this.vo);
                	}
                	return null;
                }

                public ClientUI getDetailUI() throws Exception {
                    return new EcrUI();
                }
            };
            // The title is the localized prefix plus the number, for example "<UpdateECR> ECR-12".
            return UpdateUIFactory.createUpdateUI(EngineeringUtil.getString("EcrActionManager.UpdateECR") + " " + ecrNumber, steps, finishAction);
        } catch (ServerActionException ex) {
            ClientUtil.showException(c, ex);
            return null;
        } 
    }
}
