/*
 * Form inside the add-asset dialog, where the user enters an asset number and a description. The
 * add method validates the number and creates the asset on the accounting server. getFollowingUI
 * then opens the update view for the asset just created. add must succeed before getFollowingUI
 * has anything to return, because vo is set only there.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.textfield.BB2InPutTextFactory;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class AssetAddPane extends AddActionPane {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    TableLayout layout = new TableLayout();
    JLabel jLabel1 = new JLabel();
    /**
     * The asset number field comes from the factory's required-input variant, and init marks its
     * label as requisite.
     */
    JTextField txtAssetNumber = BB2InPutTextFactory.getInPutMustTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtDescription = new JTextField();
    /**
     * The asset read back after a successful add. It stays null until then, and while it is null
     * getFollowingUI returns null.
     */
    AssetVO vo = null;
    
    /**
     * Longest asset number accepted: 40 characters pass, 41 are rejected in add.
     */
    private static final int ASSET_MAX_LENGTH = 40;
    public static final String ADD_TITLE = "2Add Asset";

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new AssetAddPane object.
     */
    public AssetAddPane() {

        try {
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    private void init() {
        this.jLabel1.setText(AccountingUtil.getString("AssetAddPane.AssetNumber"));
        this.jLabel2.setText(AccountingUtil.getString("AssetAddPane.Description"));
        txtAssetNumber.setColumns(10);
        this.setLayout(layout);
        this.add(jLabel1, null);
        this.add(txtAssetNumber, null);
        this.add(jLabel2);
        this.add(txtDescription);
        ClientUtil.setRequisiteLabel(jLabel1);
    }

    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.base.AddActionPane#add()
     */
    public boolean add() throws Exception {
    	// Text fields are trimmed first, so a number made only of spaces becomes empty and fails
    	// the next check.
    	ClientUtil.trimWindowTextFields(this);
        String assetNumber = txtAssetNumber.getText();

        if (assetNumber.equals("")) {
            CommonUI.showMessage(this ,
                AccountingUtil.getString("AssetAddPane.MissingAssetNumber"));
            txtAssetNumber.requestFocus();

            return false;
        }
        
        // The length is measured after trimming, so leading and trailing spaces don't count toward
        // the limit.
        int length = txtAssetNumber.getText().length();
        if (length > ASSET_MAX_LENGTH) {
            CommonUI.showMessage(this ,
                AccountingUtil.getString("AssetAddPane.IllegalAssetNumber"));
            txtAssetNumber.requestFocus();

            return false;
        }
        
        // 检查是否有重复的 asset number
        AssetVO tempVo = AccountingServerActionManager.getInstance().findAssetByPk(assetNumber);
        // An existing asset with this number blocks the add. The text is selected so the user can
        // retype it directly.
        if(tempVo != null) {
            CommonUI.showMessage(this,
                AccountingUtil.getString("AssetAddPane.DuplicateAssetNumber") + assetNumber);
            txtAssetNumber.selectAll();
            txtAssetNumber.requestFocus();
            return false;
        } else {
        	// After the asset is created, it is read again by number so getFollowingUI can open
        	// the update view on the server's copy.
        	AccountingServerActionManager.getInstance().addAsset(assetNumber, txtDescription.getText());
        	vo = AccountingServerActionManager.getInstance().findAssetByPk(assetNumber);
        	return  true;
        }
   	
    }
    
    public ClientUI getFollowingUI() throws Exception{
    	if(vo != null) {
    		return new AssetUpdateUI(vo);
    	} 
    	return null;
    }
}
