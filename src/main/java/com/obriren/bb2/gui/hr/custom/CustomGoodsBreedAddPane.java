/*
 * The form for creating a goods breed. add validates the id, which must pass the
 * ClientUtil.isNullString check and be at most 20 characters long. It then rejects an id whose
 * upper-cased form already exists, and otherwise stores a new record with an upper-cased id, the
 * entered name and an empty unit. The record returned by the server is kept in vo, and
 * getFollowingUI uses it to open the update wizard for the new entry.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomGoodsBreedVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class CustomGoodsBreedAddPane extends AddActionPane {
	/**
	 * vo stays null until add succeeds; getFollowingUI returns null until then.
	 */
	CustomGoodsBreedVO vo = null;
	private JTextField txtId = new JTextField();
	private JTextField txtName = new JTextField();

	public CustomGoodsBreedAddPane() {
		setLayout(new TableLayout(5, 5));
		add(new JLabel(ClientUtil.getRequisiteLabelString(HumanResourceUtil.getString("CustomGoodsBreedAddPane.Id"))));
		add(txtId);
		add(new JLabel(HumanResourceUtil.getString("CustomGoodsBreedAddPane.Name")));
		add(txtName);
	}

	public boolean add() throws Exception {
		if (ClientUtil.isNullString(HumanResourceUtil.getString("CustomGoodsBreedAddPane.Id"), this.txtId, this)) {
			return false;
		}

		String id = txtId.getText();
		// The length limit is checked on the text exactly as typed. An id of 20 characters passes
		// and one of 21 is rejected.
		if (id.length() > 20) {
			CommonUI.showMessage(this, HumanResourceUtil.getString("CustomGoodsBreedAddPane.InvalidId"));
			return false;
		}

		// The existence check uses the upper-cased id, matching the form in which it is stored.
		boolean exist = HRServerActionManager.getInstance().isCustomGoodsBreedExist(id.toUpperCase());

		if (exist) {
			// The message quotes the id in the case the user typed it, even though the check used
			// the upper-cased form.
			CommonUI.showHasExist(this, HumanResourceUtil.getString("CustomGoodsBreedAddPane.Id") + "'" + id + "' ");
			return false;
		}

		vo = new CustomGoodsBreedVO();
		vo.setId(id.toUpperCase());
		vo.setName(txtName.getText());
		vo.setUnit("");
		// The record returned by the server replaces the local one, so any later use of vo sees
		// the server's copy.
		vo = HRServerActionManager.getInstance().addCustomGoodsBreed(vo);
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		if (vo != null) {
			return (CustomGoodsBreedActionManager.createUpdateUI(this, vo.getId()));
		} else {
			return null;
		}
	}

	public static String getTitle() {
		return HumanResourceUtil.getString("CustomGoodsBreedAddPane.2AddCustomGoodsBreed");
	}
}
