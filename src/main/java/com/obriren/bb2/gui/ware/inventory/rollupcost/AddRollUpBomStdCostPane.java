/*
 * Collects a start date for a new cost roll-up worksheet and sends it to the accounting server in
 * add(). It keeps the key the server returns, so getFollowingUI() can open the update view for
 * that same worksheet straight after the add.
 */
package com.obriren.bb2.gui.ware.inventory.rollupcost;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.RollUpBomStdCostWorkSheetVO;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.JDateField;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JLabel;

public class AddRollUpBomStdCostPane extends AddActionPane {
	private JDateField txtStartDate = new JDateField();
	/**
	 * Key returned by addRollUpBomStdCostWorkSheet in add(). It stays null until add() has run,
	 * and while it is null getFollowingUI() returns null.
	 */
	private Long ii = null;
	
	public AddRollUpBomStdCostPane() {
		super();
		init();
	}

	private void init() {
		this.setLayout(new TableLayout());
		add(new JLabel(WareHouseUtil.getString("AddRollUpBomStdCostPane.StartDate")));
		add(txtStartDate);
		
		// Fills the field with a default before the user edits it, built from the application's
		// clock through getDateWithMaxTime.
		txtStartDate.setDate(BB2Util.getDateWithMaxTime(BB2TimeFactory.getBB2Time()));
	}

	@Override
	public boolean add() throws Exception {
		RollUpBomStdCostWorkSheetVO rollUpBom = new RollUpBomStdCostWorkSheetVO();
		rollUpBom.setStartDate(txtStartDate.getDate());
		// Only the start date is set on the new worksheet; every other field is left for the
		// server to fill.
		ii = AccountingServerActionManager.getInstance().addRollUpBomStdCostWorkSheet(rollUpBom);
		return true;
	}

	@Override
	public ClientUI getFollowingUI() throws Exception {
		if (ii != null)
			return RollUpBomStdCostActionManager.createUpdateUI(this, ii);
		return null;
	}

}
