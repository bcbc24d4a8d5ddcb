/*
 * Shows the general header of one work instruction in a read-only six-column grid and offers two
 * actions on it. setVO stores the WorkInstructionVO, looks up the part's basic info and fills the
 * fields. The proofread button and the default-status button then act on that stored object.
 * Proofreading writes the current user into the object and sends it with updateWorkInstruction,
 * while the default-status button calls updateDefaultStatus. Both actions ask for confirmation
 * first and refresh the client UI after the server call succeeds, so setVO must run before either
 * button is used.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.StatusPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import twaver.swing.TableLayout;

/**
 * The GeneralPane to show the common information of a work instruction.
 *
 */
public class WorkInstructionGeneralPane extends JPanel{
	
	/**
	 * Package-visible, unlike most fields; shows the status text set in setVO.
	 */
	StatusPane txtWIStatus  = new StatusPane();
	/**
	 * Shows whether this is the default work instruction; its button asks to make it the default
	 * and is disabled once it already is.
	 */
	BrowserPane defaultStatusPane = new BrowserPane(IconStore.UPDATE_ICON);
	private PartPKPane txtPart = new PartPKPane();
	private DisplayTextField txtWI = new DisplayTextField();
	private DisplayTextField txtAuthor = new DisplayTextField();     
	private DisplayTextField txtPartRevision = new DisplayTextField();
	private DisplayTextField txtApproved = new DisplayTextField();
	private DisplayTextField txtWIRevision = new DisplayTextField();
	private DisplayTextField txtApprovedBy = new DisplayTextField();
	private DisplayTextField txtPartDescription  = new DisplayTextField();
	private DisplayTextField txtDescription = new DisplayTextField();
	private DisplayTextField txtEffectiveDate= new DisplayTextField();
	private DisplayTextField txtProofreader = new DisplayTextField();
	/**
	 * Proofread button placed at the right of the proofreader field; shown only while no
	 * proofreader is recorded.
	 */
	private BrowserButton btnSign = new BrowserButton(IconStore.APPROVE_ICON );
    /**
     * The work instruction last passed to setVO, shared with both button handlers.
     */
    private WorkInstructionVO vo;
	
	public WorkInstructionGeneralPane(){		
		init();
	}
	
	private void init(){
		defaultStatusPane.getButton().setToolTipText(ManufacturingUtil.getString("WorkInstructionGeneralPane.Clickthistochangedefaultstatus"));
	    // Columns alternate label and field: even columns take their preferred width and odd
	    // columns share the rest; five rows of preferred height with 5-pixel gaps. Cell strings
	    // below read "column,row".
	    setLayout(new TableLayout(new double[]{TableLayout.PREFERRED,TableLayout.FILL,TableLayout.PREFERRED,TableLayout.FILL,TableLayout.PREFERRED,TableLayout.FILL},new double[]{TableLayout.PREFERRED,TableLayout.PREFERRED,TableLayout.PREFERRED,TableLayout.PREFERRED,TableLayout.PREFERRED},5,5));
	    setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("WorkInstructionGeneralPane.GeneralInformation"), new Insets(3,10,10,10)));
	    add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.WI")),"0,0");
	    add(txtWI,"1,0");
	    add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Author")),"2,0");
	    add(txtAuthor,"3,0");
	    add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.WIStatus")),"4,0");
	    add(txtWIStatus,"5,0");
	    add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.WIRevision")),"0,1");
	    add(txtWIRevision,"1,1");
	    add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Proofreader")),"2,1");
	    JPanel proofreaderPane = new JPanel(new BorderLayout());
	    proofreaderPane.add(txtProofreader);
	    proofreaderPane.add(btnSign,"East");
	    btnSign.setToolTipText(ManufacturingUtil.getString("WorkInstructionGeneralPane.Proofread"));
        add(proofreaderPane,"3,1");
        add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.DefaultStatus")),"4,1");
	    add(defaultStatusPane,"5,1");
	    add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.PartRevision")),"0,2");
	    add(txtPartRevision,"1,2");
	    add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.EffectiveDate")),"2,2");
	    add(txtEffectiveDate,"3,2");
	    add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Approvedby")),"4,2");
	    add(txtApprovedBy,"5,2");
	    add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Part")),"0,3");
	    add(txtPart,"1,3");
	    add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.PartDescription")),"2,3");
	    add(txtPartDescription,"3,3");
	    add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Approved")),"4,3");
	    add(txtApproved,"5,3");
        add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Description")),"0,4");
        // "1,4,5,4" spans columns 1 to 5 of the last row, so the description takes the full width
        // right of its label.
        add(txtDescription,"1,4,5,4");
       
        btnSign.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				assign();
			}        	
        });
        defaultStatusPane.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				clickDefaultStatusButton();
			}        	
        });
	}
	private void clickDefaultStatusButton(){
		// The dialog offers OK and Cancel; JOptionPane.YES_OPTION has the same value as OK_OPTION,
		// so OK continues and any other result returns without a server call.
		if (CommonUI.showWarningConfirm(this, ManufacturingUtil.getString("WorkInstructionGeneralPane.changndefaultstatus"), JOptionPane.OK_CANCEL_OPTION) != JOptionPane.YES_OPTION){
			return;
		}
		try {
			// Any exception from the update or the refresh is shown to the user, and the refresh
			// is skipped when the update throws.
			ManServerActionManager.getInstance().updateDefaultStatus(vo);
			ClientUtil.refreshClientUI(this);
		} catch (Exception e) {
			ClientUtil.showException(e);
		} 
	}
	private void assign(){
		
		if (CommonUI.showWarningConfirm(this, ManufacturingUtil.getString("WorkInstructionGeneralPane.ProofreadWorkInstruction"), JOptionPane.OK_CANCEL_OPTION) != JOptionPane.YES_OPTION){
			return;
		}  
		try {
			// Prefers the user name from the logged-in user's employee card; when the HR server
			// returns none, falls back to the client session's user name.
			EmployeeCardVO emp = HRServerActionManager.getInstance().getEmployeeSelf();
			if(emp!=null){
				vo.setProofreader(emp.getUserName());
			}else{
				vo.setProofreader(ClientContext.getUserName());
			}
				// The whole stored object goes to the server with the proofreader now set; only
				// ServerActionException is caught here.
				ManServerActionManager.getInstance().updateWorkInstruction(vo);
				ClientUtil.refreshClientUI(this);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		} 
	}
	public void setVO(WorkInstructionVO vo ){
		this.vo = vo;
		// Only a default flag of exactly "Y" counts as default; null, "N" or "y" all read as not
		// default and leave the button enabled.
		defaultStatusPane.setValue("Y".equals(vo.getDefaultWi()));
		if ("Y".equals(vo.getDefaultWi())){
			defaultStatusPane.getButton().setEnabled(false);
		}else {
			defaultStatusPane.getButton().setEnabled(true);
		}
		
		
		BB2Part part = new BB2Part(vo.getPk().getPartNumber(),vo.getPk().getPartType(),vo.getPk().getPartFrom());
		PartBasicInfo info = PartActionManager.getPartBasicInfo(part);
		// Without basic info the part description and revision fields keep whatever text they
		// already held.
		if(info!=null){
			txtPartDescription.setText(info.getDescription());		
			txtPartRevision.setText(info.getRevision());	
			// A work instruction revision that differs from the part revision, ignoring case, is
			// drawn in red; for example "B" against part revision "C".
			if(!vo.getWorkInstructionRev().equalsIgnoreCase(info.getRevision())){
				txtWIRevision.setForeground(Color.RED);
			}
		}
	
		txtPart.setBB2Part(part);
		// Display id is "WI", the set ID, a dot and the part number: set ID "01" and part "P100"
		// give "WI01.P100".
		txtWI.setText("WI"+vo.getPk().getSetId()+"."+vo.getPk().getPartNumber());
		txtWIRevision.setText(vo.getWorkInstructionRev());	
		txtApproved.setText(ClientUtil.getTimeLocalString(vo.getApproved(),false));
		txtApprovedBy.setText(vo.getApprovedBy());
		txtAuthor.setText(vo.getAuthor());
		txtWIStatus.setText(vo.getStatus());
		txtEffectiveDate.setText(vo.getEffectiveDate());
		txtProofreader.setText(vo.getProofreader());
		// Hides the sign button once a proofreader is recorded, so proofreading from this pane
		// happens only while that field is empty.
		btnSign.setVisible(ClientUtil.isNullObject(vo.getProofreader()));
		
		txtDescription.setText(vo.getDescription());
		
	}
  
	
	
}
