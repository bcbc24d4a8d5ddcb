/*
 * Loads an on-loan receiver's comments, BP and private notes into the inherited text fields, and
 * on leave copies the trimmed text back into the receiver.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.OnloanReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.UWDefaultDescriptionPane;

public class UWOnLoanReceiverDescriptionPane extends UWDefaultDescriptionPane{
	private OnloanReceiverVO vo = null;


	public UWOnLoanReceiverDescriptionPane(OnloanReceiverVO vo) {
		super();
		this.vo = vo;
		
		// The constructor reads from vo directly, so it needs a non-null receiver.
		txtComments.setText(vo.getComments());
		txtBP.setText(vo.getBp());
		txtPrivateNotes.setText(vo.getPrivateNotes());
	}

	@Override
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		if(vo != null){
			vo.setBp(txtBP.getText());
			vo.setComments(txtComments.getText());
			vo.setPrivateNotes(txtPrivateNotes.getText());
		}
		return true;
	}
}
