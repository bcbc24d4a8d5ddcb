/*
 * Content of the add dialog for a new boilerplate record. add validates the form, checks that the
 * id is free, then creates the record on the server and keeps the returned record in vo.
 * getFollowingUI then opens that record's detail tab. init marks all three labels as required.
 */
package com.obriren.bb2.gui.acc.ar.bp;

import com.obriren.bb2.common.ARBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;

public class AddARBPPane extends AddActionPane {
	TableLayout flowLayout1 = new TableLayout();
	ARBoilerplateVO vo = null;
	BorderLayout borderLayout1 = new BorderLayout();

	ARBPMainPanel con = new ARBPMainPanel();

	public AddARBPPane() {
		init();
	}

	/**
	 * Returns true only after the server returns a non-null created record. Missing fields, an
	 * over-long id, an existing id and an add error all return false.
	 */
	public boolean add() {
		ClientUtil.trimWindowTextFields(this);
		String id = con.txtID.getText().trim();
		// The || chain stops at the first check that reports true, so the checks after it are not
		// run.
		if (ClientUtil.isNullString(
				StringUtil.removeLastColon(AccountingUtil.getString("AddARBPPane.BoilerplateID")),
				con.txtID, this) ||
				ClientUtil.isNullString(
						StringUtil.removeLastColon(AccountingUtil.getString("AddARBPPane.BPShortDescription")),
						con.txtDescription, this) ||
						ClientUtil.isNullString(StringUtil.
								removeLastColon(AccountingUtil.getString("AddARBPPane.ARBoilerplate")),
								con.txtPO, this)) {
			return false;
		}
		// Ids longer than three characters are refused: "AB" passes, while "ABCD" (4) gets the
		// length message.
		if (id.length() > 3) {
			CommonUI.showMessage(this,AccountingUtil.getString("AddARBPPane.BPIDlengthisbetweenand"));
			return false;
		}

		try {
			boolean isExist = AccountingServerActionManager.getInstance().
			isArBoilerplateExist(id);
			if (isExist) {
				CommonUI.showMessage(this,AccountingUtil.getString("AddARBPPane.ThisARBoilerplateIDisExist"));
				return false;
			}
		}
		catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		ARBoilerplateVO temVo =new ARBoilerplateVO(); 
		temVo.setBoilerplateId(id);
		temVo.setDescription(con.txtDescription.getText());
		temVo.setArBoilerplate(con.txtPO.getText());
		try {
			vo = AccountingServerActionManager.getInstance().addArBP(temVo);
	        if(vo==null){
	        	return false;
	        }
	        // Drops the shared cache in ARBPActionManager after a successful create.
	        ARBPActionManager.ClearBPCache();
	        return true;
		}
		catch (ServerActionException ex) {
			ClientUtil.showException(ex);
			return false;
		}
	}

	/**
	 * Opens the detail tab itself and returns null, so the caller has no further window to show;
	 * nothing opens while no add has succeeded.
	 */
	public ClientUI getFollowingUI() throws Exception {
		if (vo != null) {
			ARBPActionManager.showArBpUI(this,vo.getBoilerplateId());
		}
		return null;
	}

	private void init() {
		this.setLayout(borderLayout1);
		ClientUtil.setRequisiteLabel(con.jLabel1);
		ClientUtil.setRequisiteLabel(con.jLabel2);
		ClientUtil.setRequisiteLabel(con.jLabel3);
		this.add(con, BorderLayout.CENTER);
	}
}
