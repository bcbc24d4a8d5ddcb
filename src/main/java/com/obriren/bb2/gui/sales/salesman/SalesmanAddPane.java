/*
 * Takes one required name, picked with an employee picker, creates a salesman from it on the
 * server, and then hands off to the edit wizard for the new record. add must run before
 * getFollowingUI, because the created VO that add stores is what getFollowingUI reads.
 */
package com.obriren.bb2.gui.sales.salesman;

import com.obriren.bb2.common.SalesmanVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.Dimension;

import javax.swing.JLabel;

public class SalesmanAddPane extends AddActionPane {
	public static final String ADD_TITLE = SalesUtil.getString("SalesmanActionManager.AddNewSalesman");

	TableLayout borderLayout1 = new TableLayout( 5, 5 );
	JLabel jLabel2 = new JLabel();
	EmployeePickerPane txtLastName = new EmployeePickerPane();
	/**
	 * Set only by a successful add and null until then.
	 */
	SalesmanVO vo;

	public SalesmanAddPane() {
		try {
			init();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void init() {
		this.setLayout( borderLayout1 );
		jLabel2.setText(SalesUtil.getString("SalesmanAddPane.LastName"));
		txtLastName.setPreferredSize(new Dimension( 120, 22));
		this.add( jLabel2, null );
		this.add( txtLastName, null );
		ClientUtil.setRequisiteLabel(jLabel2);
	}

	/**
	 * Window text fields are trimmed first. A blank entry such as "   " trims to "", so a prompt
	 * is shown, focus returns to the picker, false is returned and nothing is sent to the server.
	 */
	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		String lastName = txtLastName.getText().trim();
		if (lastName.equalsIgnoreCase("")) {
			CommonUI.showMessage(this,SalesUtil.getString("SalesmanAddPane.PleaseinputLastName"));
			txtLastName.requestFocus();
			return false;
		}
		vo = SalesServerActionManager.getInstance().addSalesman(lastName);
		return true;
	}

	/**
	 * Opens the edit wizard for the new id, or returns null when add has created no salesman.
	 */
	public ClientUI getFollowingUI() throws Exception {
		if (vo != null)
			return SalesmanActionManager.createUpdateUI(this, vo.getSalesmanId());
		return null;
	}

	public EmployeePickerPane getTxtLastName() {
		return txtLastName;
	}
}
