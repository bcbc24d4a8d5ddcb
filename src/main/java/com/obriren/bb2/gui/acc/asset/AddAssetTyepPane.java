/*
 * Form pane that creates a new asset type from the fields of an embedded AssetTypePane. add()
 * trims the window's text fields, rejects an empty ID or name with a localized message and returns
 * false, and otherwise sends the filled AssetTypeVO to the accounting server. getFollowingUI then
 * opens the update UI for that same VO, so it only returns a UI once add has run.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.BorderLayout;

public class AddAssetTyepPane extends AddActionPane {

	AssetTypePane pane = new AssetTypePane(true, true);
	/**
	 * Created at the start of every add() call, even one that then fails validation, and read
	 * later by getFollowingUI.
	 */
	AssetTypeVO vo = null;

	public AddAssetTyepPane() {
		this.setLayout(new BorderLayout());
		add(pane);
	}

	@Override
	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		vo = new AssetTypeVO();
		if (pane.txtID.getText().trim() == null
				|| pane.txtID.getText().trim().equals("")) {
			CommonUI.showMessage(this, AccountingUtil
					.getString("AddAssetTyepPane.IDCantbeEmpty"));
			return false;
		}

		if (pane.txtName.getText().trim() == null
				|| pane.txtName.getText().trim().equals("")) {
			CommonUI.showMessage(this, AccountingUtil
					.getString("AddAssetTyepPane.TypeCantbeEmpty"));
			return false;
		}

		vo.setId(pane.txtID.getText());
		vo.setName(pane.txtName.getText());

		AccountingServerActionManager.getInstance().addAssetType(vo);
		return true;
	}

	@Override
	public ClientUI getFollowingUI() throws Exception {
		if(vo!=null){
			return AssetTypeActionmanager.createUpdateUI(this, vo);
		}
		return null;
	}

}
