/*
 * Acts as the single update step for a work-order boilerplate. It shows the record in a
 * WOBoilerPlateConnPanel tab with the ID locked. On leaving the step, it copies the trimmed
 * description and boilerplate text back into the same record object it was given.
 */
package com.obriren.bb2.gui.wo.boilerplate;

import com.obriren.bb2.common.WorkOrderBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.UpdateStepPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

public class UwWOBoilerplatePane extends UpdateStepPane {
	WOBoilerPlateConnPanel con = new WOBoilerPlateConnPanel(true);

	public UwWOBoilerplatePane(WorkOrderBoilerplateVO vo) {
		init();
		con.vo = vo;
		con.txtBoilerplate.setText(con.vo.getBoilerplateId());
		con.txtDescription.setText(con.vo.getDescription());
		con.txtPO.setText(con.vo.getWoBoilerplate());
	}

	private void init() {
		setLayout(new BorderLayout());
		JTabbedPane tabPane = new JTabbedPane();
		tabPane.add(con,
				WorkOrderUtil.getString("WOBoilerplateUpdateUI.BoilerPlate"));
		add(tabPane, BorderLayout.CENTER);
		// The boilerplate ID is the key the record is fetched by, so it is shown but not editable.
		con.txtBoilerplate.setEditable(false);
	}

	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		con.vo.setDescription(con.txtDescription.getText());
		con.vo.setWoBoilerplate(con.txtPO.getText());
		return true;
	}

}
