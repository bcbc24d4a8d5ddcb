/*
 * Dialog pane that takes a required asset number and an optional name. It rejects empty, over-long
 * or already used numbers, creates the asset through the HR server and stores the returned object
 * in vo. getFollowingUI then opens the asset's two-step update wizard only if vo was set.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomAssetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * First step of adding a custom asset: checks the asset number, creates the asset on the server,
 * then opens its update wizard.
 */
public class CustomAssetAddPane extends AddActionPane {
	CustomAssetVO vo = null;
	private JTextField txtAssetNumber = new JTextField();
	private JTextField txtAssetName = new JTextField();

	public CustomAssetAddPane() {
		setLayout(new TableLayout(5, 5));
		add(new JLabel(ClientUtil.getRequisiteLabelString(HumanResourceUtil.getString("CustomAssetAddPane.AssetNumber"))));
		add(txtAssetNumber);
		add(new JLabel(HumanResourceUtil.getString("CustomAssetAddPane.AssetName")));
		add(txtAssetName);
	}

	/**
	 * Returns false and keeps the dialog open when the number is empty, longer than 20
	 * characters, or already present.
	 */
	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		if (ClientUtil.isNullString(HumanResourceUtil.getString("CustomAssetAddPane.AssetNumber"), this.txtAssetNumber, this)) {
			return false;
		}
		String assetNumber = txtAssetNumber.getText();
		// Example: a 20-character number passes to the existence check, while 21 characters shows
		// the invalid-number message without a server call.
		if (assetNumber.length() > 20) {
			CommonUI.showMessage(this, HumanResourceUtil.getString("CustomAssetAddPane.InvalidAssetNumber"));
			return false;
		}
		// Checked before creation, so a duplicate number is reported in the dialog instead of
		// being sent to addCustomAsset.
		if (HRServerActionManager.getInstance().isCustomAssetExist(assetNumber)) {
			CommonUI.showHasExist(this, HumanResourceUtil.getString("CustomAssetAddPane.AssetNumber") + "'" + assetNumber + "' ");
			return false;
		}
		vo = new CustomAssetVO();
		vo.setAssetNumber(assetNumber);
		vo.setAssetName(txtAssetName.getText());
		vo = HRServerActionManager.getInstance().addCustomAsset(vo);
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		// vo stays null until add succeeds, so a rejected entry opens no wizard and returns null.
		if (vo != null) {
			return CustomAssetActionManager.createUpdateUI(this, vo.getAssetNumber());
		}
		return null;
	}
}
