/*
 * Wizard step that shows a work instruction's description and an editable description of change,
 * both taken from a request-for-change object. beforeLeave requires the change text and copies it
 * back into that object. The other step methods always allow finishing and cancelling and do
 * nothing else.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.WorkInstructionRequestForChangeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class UWWorkInstructionRFCDescriptionPane extends JPanel implements UpdateStep{
	
	WorkInstructionRequestForChangeVO vo = null;
	JTextAreaLabel txtDescription = new JTextAreaLabel();
	JTextArea txtChange = new JTextArea();

	public UWWorkInstructionRFCDescriptionPane(WorkInstructionRequestForChangeVO vo){
		// init runs before the fields are filled. A null object leaves both fields empty and also
		// makes beforeLeave skip the write-back.
		init();		
		this.vo = vo;
		if(vo!=null){			
			txtDescription.setText(vo.getWiDescription());
			txtChange.setText(vo.getDescriptionOfChange());
		}
	}
	
	private void init(){
		this.setLayout(new TableLayoutEx(new double[]{-1.0},
		        new double[]{-2.0,
		                     -2.0,
		                     -2.0,
		                     -2.0}));
		txtChange.setLineWrap(true);
		txtChange.setWrapStyleWord(true);
		txtChange.setRows(5);
		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionRfcActionManager.WIDescription")),"0,0");
		this.add(new JScrollPane(txtDescription),"0,1");
		this.add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("WorkInstructionRfcActionManager.DescriptionofChange"))),"0,2");
		this.add(new JScrollPane(txtChange),"0,3");
	}
	
	public void afterActive() {

	}

	public boolean beforeFinish() {
		return true;
	}

	public void doHelp() {

	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	/**
	 * Trims the fields first so the required check sees the trimmed text. Returning false keeps
	 * the user on this step.
	 */
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		if(ClientUtil.isNullString(ManufacturingUtil.getString("WorkInstructionRfcActionManager.DescriptionofChange"),
				txtChange,this) == true){
			return false;
		}
		if(vo!=null){
			vo.setDescriptionOfChange(txtChange.getText());
		}
		return true;
	}

}
