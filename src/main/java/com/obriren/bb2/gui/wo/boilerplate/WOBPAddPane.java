/*
 * Adds a new work-order boilerplate. add validates the ID typed into a WOBPConnPanel, sends a new
 * record to the server and, on success, clears the shared boilerplate cache and keeps the returned
 * record. getFollowingUI then opens the update window for that record.
 */
package com.obriren.bb2.gui.wo.boilerplate;

import com.obriren.bb2.common.WorkOrderBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;

public class WOBPAddPane extends AddActionPane {
	TableLayout flowLayout1 = new TableLayout();
	/**
	 * Holds the record the server returned on a successful add. While it is null, getFollowingUI
	 * opens nothing.
	 */
	WorkOrderBoilerplateVO result = null;
	BorderLayout borderLayout1 = new BorderLayout();
	WOBPConnPanel con = new WOBPConnPanel();

	public WOBPAddPane() {
		init();

	}

	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		String id = con.txtBoilerplate.getText().trim();
		// isExist first holds whether the trimmed ID is empty, then is reused for the server
		// existence check.
		boolean isExist = ClientUtil.stringIsEmpty(id);
		if (isExist) {
			CommonUI.showMessage(this, WorkOrderUtil
					.getString("WorkOrderHomePage.thisWOBoilerplateIDempty"));
			return false;
		}
		isExist = WorkOrderServerActionManager.getInstance()
				.isWorkOrderBoilerplateExist(id);
		if (isExist) {
			CommonUI.showMessage(this, WorkOrderUtil
					.getString("WorkOrderHomePage.thisWOBoilerplateIDisExist"));
			return false;
		}
		// Length is checked after the server lookup, so an ID such as "ABCD" (four characters) is
		// rejected here even when no such record exists.
		if (id.length() > 3) {
			CommonUI
					.showMessage(
							this,
							WorkOrderUtil
									.getString("WorkOrderHomePage.ThelenghtofIDcantbemorethan3"));
			return false;
		}
		WorkOrderBoilerplateVO vo = new WorkOrderBoilerplateVO();
		vo.setBoilerplateId(id);
		vo.setDescription(con.txtDescription.getText());
		vo.setWoBoilerplate(con.txtPO.getText());
		result = WorkOrderServerActionManager.getInstance().addWorkOrderBP(vo);
		if (result != null){
			WOBoilerPlateActionManager.clearCache();
			return true;
		}
		return false;
	}

	public ClientUI getFollowingUI() throws Exception {
		if (result != null) {
			return WOBoilerPlateActionManager.showUpdateUI(this,
					result.getBoilerplateId());
		} else {
			return null;
		}
	}

	private void init() {
		setLayout(borderLayout1);
		add(con, BorderLayout.CENTER);
	}

}
