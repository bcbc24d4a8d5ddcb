/*
 * Description step for an on-loan shipper: the constructor copies BP, comments and private notes
 * from vo into the inherited fields, and beforeLeave trims them and writes them back, always
 * allowing the leave.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.OnloanShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.UWDefaultDescriptionPane;

public class UWOnloanShipperDescriptionPane extends UWDefaultDescriptionPane{
    OnloanShipperVO vo = null;
    public UWOnloanShipperDescriptionPane(OnloanShipperVO vo){
        this.vo = vo;
        if(vo!=null){
            txtBP.setText(vo.getBp());
            // Comments go through getStringWithoutNull, unlike the BP and private notes.
            txtComments.setText(ClientUtil.getStringWithoutNull(vo.getShipperComments()));
            txtPrivateNotes.setText(vo.getShipperPrivateNotes());
        }
    }

    @Override
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        // A null vo skips the write-back.
        if (vo!=null){
            vo.setBp(txtBP.getText());
            vo.setShipperComments(txtComments.getText());
            vo.setShipperPrivateNotes(txtPrivateNotes.getText());
        }
        return true;
    }
}
