/*
 * Wizard step that edits an RMA receiver's BP, comments and private notes in text fields inherited
 * from UWDefaultDescriptionPane. The constructor loads these fields from the VO when one is given.
 * beforeLeave trims the window's text fields, writes the values back to the VO and, if present, to
 * the credit-memo agent, and always allows leaving.
 */
package com.obriren.bb2.gui.ware.receiving.rmareceiving;

import com.obriren.bb2.common.MakeCreditMemoAgent;
import com.obriren.bb2.common.RMAReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.UWDefaultDescriptionPane;

public class UWRMAReceiverDescriptionPane extends UWDefaultDescriptionPane {
	
	RMAReceiverVO vo = null;
	MakeCreditMemoAgent agent = null;

	public UWRMAReceiverDescriptionPane(RMAReceiverVO vo){
		this(vo,null);
	}

	public UWRMAReceiverDescriptionPane(RMAReceiverVO vo, MakeCreditMemoAgent agent){
		this.vo = vo;
		this.agent = agent;
		if(vo!=null){
			txtBP.setText(vo.getBp());
			txtComments.setText(vo.getComments());
			txtPrivateNotes.setText(vo.getNotes());
		}
	}


	@Override
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		if(vo!=null){
			vo.setBp(txtBP.getText());
			vo.setComments(txtComments.getText());
			vo.setNotes(txtPrivateNotes.getText());
			if(agent!=null){
				agent.setCreditMemoComments(txtComments.getText());
				agent.setCreditMemoNotes(txtPrivateNotes.getText());
				agent.setBp(txtBP.getText());
			}
		}
		return true;
	}

}
