/*
 * Shows the header of a work-order work instruction in a five-row, ten-column grid of label and
 * value pairs. The part description and the instruction description span the full width. The
 * editable flag, fixed at construction, swaps the status and effective date displays for a combo
 * box and a date picker, and makes the revision field editable. setVO keeps a reference to the VO,
 * fills every field and looks up the part's basic info to show its description and revision. getVO
 * writes the revision, effective date and status back into that same VO, so it must only be called
 * after setVO.
 */
package com.obriren.bb2.gui.wo.workorder.wowi;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.WorkOrderWorkInstructionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.WOBrowserPane;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * General info panel for WO Work Instruction
 *
 */
public class WOWorkInstructionGeneralPane extends JPanel  {
    private StatusTextField txtWIStatus = new StatusTextField();
    private PartPKPane txtPart = new PartPKPane();
    private DisplayTextField txtAuthor = new DisplayTextField();
    private DisplayTextField txtPartRevision = new DisplayTextField();
    private DisplayTextField txtApproved = new DisplayTextField();
    private DisplayTextField txtWIRevision = new DisplayTextField();
    private DisplayTextField txtApprovedBy = new DisplayTextField();
    private DisplayTextField txtPartDescription = new DisplayTextField();
    private WOBrowserPane txtWO = new WOBrowserPane();
    private DisplayTextField txtWOStartTime = new DisplayTextField();
    private DisplayTextField txtWOEndTime = new DisplayTextField();
    private DisplayTextField txtWOItem = new DisplayTextField();
    private DisplayTextField txtWOIQty = new DisplayTextField();
    private DisplayTextField txtEffectiveDate = new DisplayTextField();
    private DisplayTextField txtProofreader = new DisplayTextField();
    private DisplayTextField txtWI = new DisplayTextField();
    /**
     * Only these four statuses can be chosen in editable mode; setVO selects the VO's status in
     * this box.
     */
    private GeneralStatusComboBox txtEditWIStatus = new GeneralStatusComboBox(new String[] {"NOT APPROVED", "APPROVED", "HOLD", "DO NOT USE"});
    private JDatePicker txtEditEffectiveDate = new JDatePicker();
    
    /**
     * Set by setVO and written by getVO. It is the caller's object, so edits land directly in it.
     */
    private WorkOrderWorkInstructionVO vo = null;
    
    private DisplayTextField txtDescription = new DisplayTextField();

    /**
     * Constructor
     * @param editable whether the status, effective date and WI revision can be edited
     */
    public WOWorkInstructionGeneralPane(boolean editable) {
        
        super();
        
        init(editable);
    }
    
    /**
     * initialization method
     * @param editable whether the status, effective date and WI revision can be edited
     */
    private void init(boolean editable) {
    	
    	// Only the revision field changes editability here; status and effective date are handled
    	// by choosing different controls in the layout below.
    	txtWIRevision.setEditable(editable);
    	
        this.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("WorkInstructionGeneralPane.GeneralInformation"), new Insets(3, 10, 5, 10)));
        // -2.0 = preferred size, -1.0 = fill
        this.setLayout(new TableLayoutEx(new double[] {-2.0,
	                 								   -1.0,
	                 								   -2.0,
	                 								   -1.0,
	                 								   -2.0,
	                 								   -1.0,
	                 								   -2.0,
	                 								   -1.0,
	                 								   -2.0,
	                 								   -1.0},
				                                  new double[] {-2.0, // WO
								                                -2.0, // Item
								                                -2.0, // Work Instruction
								                                -2.0, // Part Description
								                                -2.0}, // Description
                                                  5, 5));
        // Constraints are column,row. Labels sit in even columns and their values in the odd
        // column after them.
        this.add(new JLabel(ManufacturingUtil.getString("WOWorkInstructionGeneralPane.WO")), "0,0");
        this.add(txtWO, "1,0");
        this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Part")), "2,0");
        this.add(txtPart, "3,0");
        this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.WIStatus")), "4,0");
        this.add(editable?txtEditWIStatus : txtWIStatus, "5,0");
        this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Approved")), "6,0");
        this.add(txtApproved, "7,0");
        this.add(new JLabel(ManufacturingUtil.getString("WOWorkInstructionGeneralPane.WOStartTime")), "8,0");
        this.add(txtWOStartTime, "9,0");
        this.add(new JLabel(ManufacturingUtil.getString("WOWorkInstructionGeneralPane.Item")), "0,1");
        this.add(txtWOItem, "1,1");
        this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.PartRevision")), "2,1");
        this.add(txtPartRevision, "3,1");
        this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.WIRevision")), "4,1");
        this.add(txtWIRevision, "5,1");
        this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Approvedby")), "6,1");
        this.add(txtApprovedBy, "7,1");
        this.add(new JLabel(ManufacturingUtil.getString("WOWorkInstructionGeneralPane.WORequiredTime")), "8,1");
        this.add(txtWOEndTime, "9,1");
        this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.WI")), "0,2");
        this.add(txtWI, "1,2");
        this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Proofreader")), "2,2");
        this.add(txtProofreader, "3,2");
        this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.EffectiveDate")), "4,2");
        this.add(editable?txtEditEffectiveDate: txtEffectiveDate, "5,2");
        this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Author")), "6,2");
        this.add(txtAuthor, "7,2");
        this.add(new JLabel(ManufacturingUtil.getString("WOWorkInstructionGeneralPane.lbWOIQty")), "8,2");
        this.add(txtWOIQty, "9,2");
        this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.PartDescription")), "0,3");
        // The four-number form spans columns 1 through 9 of row 3, the whole width after the
        // label.
        this.add(txtPartDescription, "1,3,9,3");
        this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Description")), "0,4");
        this.add(txtDescription, "1,4,9,4");
    }
    
    public void setVO(WorkOrderWorkInstructionVO vo) {
    	this.vo  = vo;
    	// The part key is built from the VO's number, type and source, both to display it and to
    	// fetch its basic info.
    	BB2Part part = new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
    	txtPart.setBB2Part(part);
        PartBasicInfo info = PartActionManager.getPartBasicInfo(part);
        // When no basic info is found, the part description and revision fields are left unchanged
        // and the revision comparison is skipped.
        if (info != null) {
        	txtPartDescription.setText(info.getDescription());
        	txtPartRevision.setText(info.getRevision());
        	// The WI revision turns red when it differs from the part's current revision, ignoring
        	// case. B against C is flagged, but b against B is not.
        	if (!vo.getWorkInstructionRev().equalsIgnoreCase(info.getRevision())) {
        		txtWIRevision.setForeground(Color.RED);
        	}
        }
    	txtWIRevision.setText(vo.getWorkInstructionRev());
    	txtApproved.setText(ClientUtil.getTimeLocalString(vo.getApproved(), false));
    	txtApprovedBy.setText(vo.getApprovedBy());
    	txtAuthor.setText(vo.getAuthor());
    	txtWIStatus.setText(vo.getStatus());
    	txtWO.setText(vo.getPk().getWorkOrderNumber());
    	txtWOItem.setText(vo.getPk().getWordOrderItemNumber());
    	txtWOStartTime.setText(ClientUtil.getDateLocalString(vo.getWoStartDate()));
    	txtWOEndTime.setText(ClientUtil.getDateLocalString(vo.getWoRequireDate()));
    	txtWOIQty.setText(vo.getQty());
    	// For set id 12 and part P100 this shows WI12.P100.
    	txtWI.setText("WI" + vo.getSetId() + "." + vo.getPartNumber());
    	txtEffectiveDate.setText(vo.getEffectiveDate());
    	txtProofreader.setText(vo.getProofreader());
    	// Both the read-only and the editable controls are filled, whichever one the layout shows.
    	txtEditWIStatus.setSelectedItem(vo.getStatus());
    	txtEditEffectiveDate.setSelectedDate(vo.getEffectiveDate());
    	txtDescription.setText(vo.getDescription());
    }
    
    /**
     * Copies the edited values back into the VO set by setVO
     * @return always true
     */
    public boolean getVO() {
    	// Trimming first means surrounding spaces in the revision field are not saved.
    	ClientUtil.trimWindowTextFields(this);
    	vo.setWorkInstructionRev(txtWIRevision.getText());
    	// The edit controls are read even when editable was false; they then hold what setVO
    	// loaded into them.
    	vo.setEffectiveDate(txtEditEffectiveDate.getSelectedDate());
    	// String concatenation turns a null selection into the text null rather than a null
    	// status.
    	vo.setStatus(""+txtEditWIStatus.getSelectedItem());
    	return true;
    }
    
    
}
