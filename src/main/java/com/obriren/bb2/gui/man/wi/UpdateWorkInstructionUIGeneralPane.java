/*
 * Shows and edits a work instruction's header fields in a grid of label and field pairs. setUIData
 * fills the fields from a VO, narrows the status choices according to the current status, and
 * looks up the part's current revision, colouring the WI revision red when the two differ.
 * checkData limits the revision to 25 characters. setVOProperties trims the text fields and writes
 * the editable values back into a given VO; the approval fields, part number, WI number and part
 * data are never written back.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UpdateWorkInstructionUIGeneralPane extends JPanel
{
	JTextField txtWINumber = new DisplayTextField();
	
	/**
	 * This initial choice list is replaced by a fresh model each time setUIData runs.
	 */
	GeneralStatusComboBox cbWIStatus = new GeneralStatusComboBox(new String[]{
		"NOT APPROVED", "APPROVED", "HOLD", "DO NOT USE"});
	
	PartPKPane txtPart = new PartPKPane();
	
	JDatePicker txtEffectiveDate = new JDatePicker();
	
	JTextField txtPartRevision = new DisplayTextField();
	JTextField txtApproved = new DisplayTextField();
	JTextField txtWIRevision = new JTextField();
	JTextField txtApprovedBy = new DisplayTextField();
	JTextField txtAuthor = new JTextField();
	JTextField txtPartDescription = new DisplayTextField();
	/**
	 * Kept from setUIData; setVOProperties writes to the VO passed to it, not to this field.
	 */
	WorkInstructionVO vo = null;
	private JTextField txtProofreader = new JTextField();
	private JTextArea txtDescription = new JTextArea();

	
	public UpdateWorkInstructionUIGeneralPane()
	{
		init();
	}
	
	private void init()
	{
		// -2.0 = preferred size, -1.0 = fill
		this.setLayout(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0},
				                                 new double[]{-2.0, -2.0, -2.0, -2.0, -2.0},5,0));
		
		this.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("WorkInstructionGeneralPane.GeneralInformation"), new Insets(3,10,10,10)));
		
		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.WI")),"0,0");
		this.add(txtWINumber,"1,0");
		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Author")),"2,0");
		this.add(txtAuthor,"3,0");
		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.WIStatus")),"4,0");
		this.add(cbWIStatus,"5,0");      

		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.WIRevision")),"0,1");
		this.add(txtWIRevision,"1,1");
		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Proofreader")),"2,1");
		this.add(txtProofreader,"3,1");
		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Approvedby")),"4,1");
		this.add(txtApprovedBy,"5,1");

		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.PartRevision")),"0,2");
		this.add(txtPartRevision,"1,2");
		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.EffectiveDate")),"2,2");
		this.add(txtEffectiveDate,"3,2");
		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Approved")),"4,2");
		this.add(txtApproved,"5,2");

		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Part")),"0,3");
		this.add(txtPart,"1,3");
		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.PartDescription")),"2,3");
		// The part description spans columns 3 to 5, and in the last row the description area
		// spans columns 1 to 5 with its label aligned left and top.
		this.add(txtPartDescription,"3,3,5,3");

		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Description")),"0,4,l,t");
		this.add(new JScrollPane(txtDescription),"1,4,5,4");

		txtDescription.setRows(1);

	}
	
	void setUIData(WorkInstructionVO vo)
	{
		if (vo==null) {
			return;
		}
		
		this.vo = vo;
		// The same part object feeds both the part pane and the basic-info lookup below.
		BB2Part part = new BB2Part( vo.getPk().getPartNumber(), vo.getPk().getPartType(), vo.getPk().getPartFrom());		
		txtApproved.setText(ClientUtil.getDateLocalString(vo.getApproved()));
		txtApprovedBy.setText(vo.getApprovedBy());
		txtEffectiveDate.setSelectedDate(vo.getEffectiveDate());
		txtPart.setBB2Part(part);
		txtWIRevision.setText(vo.getWorkInstructionRev());
		
		// A new model is built on every call so items removed for an earlier VO come back. NOT
		// APPROVED cannot jump straight to APPROVED, and APPROVED cannot return to NOT APPROVED;
		// for example status APPROVED leaves APPROVED, HOLD and DO NOT USE, while HOLD and DO NOT
		// USE keep all four.
		DefaultComboBoxModel model = new DefaultComboBoxModel(new String[]{
				"NOT APPROVED", "APPROVED", "HOLD", "DO NOT USE"});
		cbWIStatus.setModel(model);
		
		if (vo.getStatus().equalsIgnoreCase("NOT APPROVED"))
		{
			cbWIStatus.removeItem("APPROVED");
		}
		
		if (vo.getStatus().equalsIgnoreCase("APPROVED"))
		{
			cbWIStatus.removeItem("NOT APPROVED");
		}
		cbWIStatus.setSelectedItem(vo.getStatus());
		
		// For example set id 3 and part number ABC display as "WI3.ABC".
		txtWINumber.setText("WI" + vo.getPk().getSetId()+"."+vo.getPk().getPartNumber());
		txtAuthor.setText(vo.getAuthor());
		txtProofreader.setText(vo.getProofreader());
		txtDescription.setText(vo.getDescription());
		
		// When no part info is found, the part revision and description fields keep their previous
		// text.
		PartBasicInfo info = PartActionManager.getPartBasicInfo(part);
		if (info!=null) {
			txtPartRevision.setText(info.getRevision());
			txtPartDescription.setText(info.getDescription());
			
			// The comparison ignores case, and the red colour is only ever set here, never reset.
			if (!info.getRevision().equalsIgnoreCase(vo.getWorkInstructionRev())){
				txtWIRevision.setForeground(Color.RED);
			}
		}
	}
	
	boolean checkData(){
		// The length is measured before setVOProperties trims, so surrounding spaces count; 26
		// characters fails, 25 passes.
		if (txtWIRevision.getText().length()>25){
			CommonUI.showMessage(this, ManufacturingUtil.getString("WorkInstructionGeneralPane.WIReivsionLengthCannotMorethanTow"));
			return false;
		}
		return true;
	}
	
	void setVOProperties(WorkInstructionVO vo){
		if (vo==null) {
			return;
		}
		
		// Trimming first means every stored text value lacks leading and trailing spaces.
		ClientUtil.trimWindowTextFields(this);
		
		vo.setWorkInstructionRev(txtWIRevision.getText());	
		vo.setEffectiveDate(txtEffectiveDate.getSelectedDate());
		vo.setStatus(cbWIStatus.getSelectedItem()+"");
		vo.setAuthor(txtAuthor.getText());	
		vo.setProofreader(txtProofreader.getText());	
		vo.setDescription(txtDescription.getText());	
	}
}
