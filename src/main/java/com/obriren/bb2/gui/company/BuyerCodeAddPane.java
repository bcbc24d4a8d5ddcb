/*
 * Collects a new buyer code in one required text field, asks the server to create it, and on
 * success builds an edit window for the record the server returns. The add dialog calls add(), and
 * when it returns true, getFollowingUI() hands back the window built in that same call. Before a
 * successful add, getFollowingUI() returns null.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.BuyerCodeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.VerticalLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class BuyerCodeAddPane extends AddActionPane{
    
    JLabel jLabel2 = new JLabel();
    JTextField txtBuyerCode = new JTextField(15);
    VerticalLayout verticalLayout = new VerticalLayout();
    /**
     * Set only by a successful add() and read by getFollowingUI.
     */
    BuyerCodeEditUI ui = null;
    
    
    public BuyerCodeAddPane(){
        try {
            init();
        } catch (Exception ex) {
            ClientUtil.showException(this, ex);
        }
    }
    
    private void init(){
        this.setLayout(verticalLayout);
        jLabel2.setText(CompanySettingsUtil.getString("BuyerCodeAddPane.BuyerCode"));
        this.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        this.add(jLabel2);
        this.add(txtBuyerCode);
        ClientUtil.setRequisiteLabel(jLabel2);

    }

    public boolean add() throws Exception {
    	// The text is trimmed before the empty check, so whitespace-only input counts as missing;
    	// the user gets a message and focus goes back to the field.
    	String buyerCode = txtBuyerCode.getText().trim();
    	if (buyerCode == null || buyerCode.equals("")){
    		CommonUI.showMessage(this,CompanySettingsUtil.getString("BuyerCodeAddPane.MissingBuyerCodeinputitplease"));
			txtBuyerCode.requestFocus();
    		return false;
    	}

    	BuyerCodeVO vo = new BuyerCodeVO();
        vo.setBuyerCode(buyerCode);

        BuyerCodeVO returnvo = null;
        try {
        	returnvo = CompanySettingServerActionManager.getInstance().addBuyerCode(vo);
        	// A null result from the server is a failure with no message shown.
        	if (returnvo == null)
        		return false;
			BuyerCodeEditUI ui = new BuyerCodeEditUI(returnvo);
			this.ui = ui;
			// Runs after each successful buyer-code change on the server, here and in
			// BuyerCodeEditUI.updateVO.
			CompanySettingConst.clearBuyerCodes();
			return true;
		}
		catch (ServerActionException e) {
			// The error is shown here and add() returns false, so the caller sees a failed add
			// rather than an exception.
			ClientUtil.showException(this,e);
		}
		return false;
    }

    public ClientUI getFollowingUI() throws Exception {
        return ui;
    }

}
