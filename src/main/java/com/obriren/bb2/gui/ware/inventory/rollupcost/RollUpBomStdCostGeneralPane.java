/*
 * Shows the header values of one cost roll-up worksheet as label and value pairs in a four-row
 * grid. The start date appears either as read-only text or as an editable date field, chosen once
 * in the constructor. setVO copies the worksheet's values into the fields and keeps the object;
 * getVO writes only the editable start date back into that same object. setVO therefore has to run
 * before getVO, which otherwise works on a null vo.
 */
package com.obriren.bb2.gui.ware.inventory.rollupcost;

import com.obriren.bb2.common.RollUpBomStdCostWorkSheetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.JDateField;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.GLBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class RollUpBomStdCostGeneralPane extends JPanel {
	/**
	 * Worksheet last given to setVO; getVO changes it in place instead of building a new one.
	 */
	private RollUpBomStdCostWorkSheetVO vo;
	private DisplayTextField txtWorkSheetNumber = new DisplayTextField();
	private DisplayTextField txtCreatedBy = new DisplayTextField();
	private DisplayTextField txtCreatedDate = new DisplayTextField();
	private DisplayTextField txtStartDate = new DisplayTextField();
	/**
	 * setVO fills both start-date fields, but init adds only one of them to the panel.
	 */
	private JDateField txtEditableStartDate = new JDateField();
	private DisplayTextField txtEndDate = new DisplayTextField();
	private DisplayTextField txtBomCount = new DisplayTextField();
	private DisplayTextField txtRollUpCount = new DisplayTextField();
	private DisplayTextField txtVarianceCount = new DisplayTextField();
	private DisplayTextField txtVarianceAmount = new DisplayTextField();
	private DisplayTextField txtCommittedDate = new DisplayTextField();
	private DisplayTextField txtCommittedBy = new DisplayTextField();	
	private GLBrowserPane txtTransactionNumber = new GLBrowserPane();
	private DisplayTextField txtStatus = new DisplayTextField();

	public RollUpBomStdCostGeneralPane(boolean editable) {
		super();
		init(editable);
	}
	
	/**
	 * The grid has eight columns, four label columns at preferred width alternating with four
	 * value columns that share the rest of the width, and four rows. Each cell string is
	 * "column,row", so "5,1" is the sixth column of the second row.
	 */
	private void init(boolean editable) {
		// -2.0 = preferred size, -1.0 = fill remaining space
		this.setLayout(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0, 
									-2.0, -1.0, -2.0, -1.0},
									new double[]{-2.0, -2.0, -2.0, -2.0},
									5, 5));
		add(new JLabel(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.WorkSheetNumber")), "0,0");
		add(txtWorkSheetNumber, "1,0");
		add(new JLabel(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.CreatedDate")), "2,0");  
		add(txtCreatedDate, "3,0");
		add(new JLabel(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.CreatedBy")), "4,0");  
		add(txtCreatedBy, "5,0");	
		add(new JLabel(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.Status")), "6,0");  
		add(txtStatus, "7,0");	
		
		// The label is the same in both branches; only the component placed in cell "1,1" changes.
		if (editable) {
			add(new JLabel(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.StartDate")), "0,1");
			add(txtEditableStartDate, "1,1");
		} else {
			add(new JLabel(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.StartDate")), "0,1");
			add(txtStartDate, "1,1");
		}
		add(new JLabel(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.EndDate")), "2,1"); 
		add(txtEndDate, "3,1");
		add(new JLabel(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.BomCount")), "4,1");
		add(txtBomCount, "5,1");
		add(new JLabel(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.RollUpCount")), "6,1");
		add(txtRollUpCount, "7,1");
		add(new JLabel(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.VarianceCount")), "0,2");
		add(txtVarianceCount, "1,2");
		add(new JLabel(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.VarianceAmount")), "2,2");
		add(txtVarianceAmount, "3,2");
		add(new JLabel(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.CommittedDate")), "4,2");
		add(txtCommittedDate, "5,2");
		add(new JLabel(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.CommittedBy")), "6,2");
		add(txtCommittedBy, "7,2");
		add(new JLabel(WareHouseUtil.getString("RollUpBomStdCostGeneralPane.GLNumber")), "0,3");
		add(txtTransactionNumber, "1,3");
	}
	
	public void setVO(RollUpBomStdCostWorkSheetVO vo) {
		this.vo = vo;
		txtWorkSheetNumber.setText(vo.getIi());
		txtCreatedBy.setText(vo.getCreatedBy());
		txtCreatedDate.setText(vo.getCreatedDate());
		// Start and end dates go through getTimeLocalString with false. Created and committed
		// dates are passed to setText as they are.
		txtStartDate.setText(ClientUtil.getTimeLocalString(vo.getStartDate(), false));
		txtEditableStartDate.setDate(vo.getStartDate());
		txtEndDate.setText(ClientUtil.getTimeLocalString(vo.getEndDate(), false));
		txtBomCount.setText(vo.getBomCount());
		txtRollUpCount.setText(vo.getRollUpCount());
		// The variance count is the only value formatted here, with two decimals; every other
		// count and amount is passed unformatted.
		txtVarianceCount.setText(ClientUtil.getNumberString(vo.getVarianceCount(), 2));
		txtVarianceAmount.setText(vo.getVarianceAmount());
		txtCommittedDate.setText(vo.getCommittedDate());
		txtCommittedBy.setText(vo.getCommittedBy());
		txtTransactionNumber.setText(vo.getTransactionNumber());
		txtStatus.setText(vo.getStatus());
	}
	
	/**
	 * Always returns true. Only the start date is copied back, so every other field stays
	 * read-only whether or not the pane was built editable.
	 */
	public boolean getVO() {
		vo.setStartDate(txtEditableStartDate.getDate());
		return true;
	}
}
