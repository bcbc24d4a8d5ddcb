/*
 * Form for creating a warehouse from an ID, a name and optional comments. add validates the input,
 * creates the warehouse on the server and keeps the created VO. getFollowingUI then opens the
 * update wizard for that new warehouse.
 */
package com.obriren.bb2.gui.ware.warehouse.brwhs;

import com.obriren.bb2.common.WarehouseVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class WarehouseAddPane extends AddActionPane {
	
	private JTextField txtWarehousePrefix = new JTextField();
	private JTextField txtName = new JTextField();
	private JTextArea txtComments = new JTextArea();
	
	private WarehouseVO vo = null;
	
	public WarehouseAddPane() {
		init();
	}

	private void init(){
    	txtComments.setRows(3);
		txtComments.setWrapStyleWord(true);
		txtComments.setLineWrap(true);

		setLayout(new TableLayout());
		add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("WarehouseGeneralPane.WarehouseID"))));
		add(txtWarehousePrefix);
		add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("WarehouseGeneralPane.Name"))));
		add(txtName);
		add(new JLabel(WareHouseUtil.getString("WarehouseGeneralPane.Comments")));
		add(new JScrollPane(txtComments));
		JLabel txtNote =  new JLabel(WareHouseUtil.getString("WarehouseAddPane.Note"));
		txtNote.setForeground(Color.RED);
		add(new JLabel());
		add(txtNote);
	}
	
	@Override
	public boolean add() throws Exception {
		// Trimming first means whitespace-only fields fail the emptiness checks below. It also
		// means surrounding spaces never reach the ID pattern or the server.
		ClientUtil.trimWindowTextFields(this);
		
		if(ClientUtil.isNullString(WareHouseUtil.getString("WarehouseGeneralPane.WarehouseID"),this.txtWarehousePrefix, this)){
			return false;
		}
		
		if(ClientUtil.isNullString(WareHouseUtil.getString("WarehouseGeneralPane.Name"), this.txtName, this)){
			return false;
		}
		
		// The ID must be exactly one ASCII letter or digit. For example, "a" and "7" pass, while
		// "AB" and "-" fail. The error message reuses the same note text shown in red on the form.
		if(!this.txtWarehousePrefix.getText().matches("[a-zA-Z0-9]{1}")){
			CommonUI.showMessage(this, WareHouseUtil.getString("WarehouseAddPane.Note"));
			txtWarehousePrefix.requestFocus();
			return false;
		}
		
		// The existence check uses the ID as typed, while the stored prefix is upper-cased. For
		// "a", the server is asked about "a" and the warehouse is saved as "A".
		if(WarehouseServerActionManager.getInstance().isWarehouseExist(this.txtWarehousePrefix.getText())){
			CommonUI.showMessage(this, WareHouseUtil.getString("WarehouseAddPane.DuplicateWarehouseID", this.txtWarehousePrefix.getText()));
			txtWarehousePrefix.requestFocus();
			return false;
		}
		
		WarehouseVO result = new WarehouseVO();
		result.setWarehousePrefix(this.txtWarehousePrefix.getText().toUpperCase());
		result.setName(this.txtName.getText());
		result.setComments(this.txtComments.getText());
		WarehouseServerActionManager.getInstance().addWarehouse(result);		
		
		// Set only after a successful add, so getFollowingUI returns null when no warehouse was
		// created.
		this.vo = result;
		
		return true;
	}

	@Override
	public ClientUI getFollowingUI() throws Exception {
		if(this.vo != null){
			return WarehouseActionManager.createUpdateUI(this, this.vo.getWarehousePrefix());
		}
		return null;
	}
}
