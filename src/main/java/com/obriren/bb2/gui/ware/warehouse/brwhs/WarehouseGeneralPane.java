/*
 * Panel showing a warehouse's ID, name and comments; the name and comments can be edited when
 * built with editable true. setVO fills the fields and keeps the WarehouseVO. getVO checks the
 * name and writes name and comments back into that same object, so setVO must be called before
 * getVO.
 */
package com.obriren.bb2.gui.ware.warehouse.brwhs;

import com.obriren.bb2.common.WarehouseVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class WarehouseGeneralPane extends JPanel {
	
	private JTextField txtWarehousePrefix = new DisplayTextField();
	private JTextField txtName = new DisplayTextField();
	private JTextArea txtComments = new JTextArea();
	
	private WarehouseVO vo = null;
	
	public WarehouseGeneralPane(boolean editable){
		init(editable);
	}

	public void setVO(WarehouseVO vo){
		this.vo = vo;
		// The ID field is filled here, but getVO never writes it back, so the prefix stays as
		// supplied.
		this.txtWarehousePrefix.setText(vo.getWarehousePrefix());
		this.txtName.setText(vo.getName());
		this.txtComments.setText(vo.getComments());
	}
	
	/**
	 * Returns whether the input was accepted, not a VO. With an empty name it returns false and
	 * leaves the VO untouched.
	 */
	public boolean getVO(){
    	if(ClientUtil.isNullString(WareHouseUtil.getString("WarehouseGeneralPane.Name"), this.txtName, this)){
    		return false;
    	}
    	vo.setName(this.txtName.getText());
		vo.setComments(this.txtComments.getText());
    	return true;
    }
	
	private void init(boolean editable){
		txtComments.setEditable(editable);
		this.txtComments.setRows(3);
		txtComments.setWrapStyleWord(true);
		txtComments.setLineWrap(true);
		// A read-only comments area takes a plain label's background so it looks like display
		// text.
		if(!editable){
			this.txtComments.setBackground(new JLabel().getBackground());
		}
		this.txtName.setEditable(editable);

		// -2.0 = preferred size, -1.0 = fill remaining space
		setLayout(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0},
				new double[]{-2.0, -2.0}, 5,5));
		
		add(new JLabel(WareHouseUtil.getString("WarehouseGeneralPane.WarehouseID")), "0,0");
		add(txtWarehousePrefix, "1,0");
		JLabel lbName = new JLabel(WareHouseUtil.getString("WarehouseGeneralPane.Name"));
		if(editable){
			ClientUtil.setRequisiteLabel(lbName);
		}
		add(lbName, "2,0");
		add(txtName, "3,0");
		
		// The comments label sits top-left in its cell. The comments scroll pane spans columns 1
		// to 3 of the second row.
		add(new JLabel(WareHouseUtil.getString("WarehouseGeneralPane.Comments")), "0,1,l,t");
		add(new JScrollPane(txtComments), "1,1,3,1");
	}

}
