/*
 * Builds the form for one fixed asset's basic data, fills it from a CustomAssetVO and writes the
 * user's edits back into that same VO. The constructor lays out the widgets through init and then
 * shows the VO's values through setVO. When the wizard leaves this step, beforeLeave calls
 * updateVO, which copies every field except the asset number back into the VO held since
 * construction. A later setVO call only refreshes the display and does not change which VO
 * receives the edits. Finish, cancel and finish-time checks all return true without checking
 * anything.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomAssetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * 填写、更新固定资产的基本信息
 * 
 */
public class UWCustomAssetPane extends JPanel implements UpdateStep {
	
	/**
	 * Inner grid that holds every label and field; the outer panel only places it in the
	 * BorderLayout centre.
	 */
	JPanel infoPane = new JPanel();
	
	JLabel lbAssetNumber = new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.AssetNumber"));
	/**
	 * The asset number is shown here but updateVO never reads it back, so any text in this field
	 * does not reach the VO.
	 */
	DisplayTextField txtAssetNumber = new DisplayTextField(true);
	
	JLabel lbAssetName = new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.AssetName"));
	JTextField txtAssetName = new JTextField();
	
	JLabel lbMfg = new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.Manufacture"));
	JTextField txtMfg = new JTextField();
	
	JLabel lbModelNo = new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.ModelNo"));
	JTextField txtModelNo = new JTextField();
	
	JLabel lbUsingUnit = new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.UsingUnit"));
	JTextField txtUsingUnit = new JTextField();
	
	JLabel lbOriginalCost = new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.OriginalCost"));
	JTextField txtOriginalCost = new JTextField();
	
	JLabel lbAssetOrder = new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.AssetOrder"));
	JTextField txtAssetOrder = new JTextField();
	
	JLabel lbAssetDate = new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.AssetDate"));
	JDatePicker txtAssetDate = new JDatePicker();
	
	JLabel lbTnDate = new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.TnDate"));
	JDatePicker txtTnDate = new JDatePicker();
	
	JLabel lbSerialNumber = new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.SerialNumber"));
	JTextField txtSerialNumber = new JTextField();
	
	JLabel lbProject = new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.Project"));
	JTextField txtProject = new JTextField();
	
	JLabel lbManufactureId = new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.ManufactureId"));
	JTextField txtManufactureId = new JTextField();
	
	JLabel lbMfgDate = new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.MfgDate"));
	JDatePicker txtMfgDate = new JDatePicker();
	
	JLabel lbBuyDate = new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.BuyDate"));
	JDatePicker txtBuyDate = new JDatePicker();
	
	JLabel lbUsingDate = new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.UsingDate"));
	JDatePicker txtUsingDate = new JDatePicker();
	
	JLabel lbPrincipal = new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.Principal"));
	JTextField txtPrincipal = new JTextField();
	
	JLabel lbAssetStatus = new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.AssetStatus"));
	JTextField txtAssetStatus = new JTextField();
	
	JLabel lbCertificateStatus = new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.CertificateStatus"));
	JTextField txtCertificateStatus = new JTextField();
	
	JLabel lbComments = new JLabel(HumanResourceUtil.getString("CustomAssetUpdateUI.comments"));
	JTextArea txtComments = new JTextArea(3, 5);

	/**
	 * The VO passed to the constructor and the target of updateVO; when null, updateVO copies
	 * nothing.
	 */
	CustomAssetVO vo = null;
	
	/**
	 * 构造函数
	 */
	UWCustomAssetPane(CustomAssetVO vo) {
		// init adds every component first, so ClientUtil.setupWindow is applied to the panel once
		// its full set of fields is in place.
		init();
		ClientUtil.setupWindow(this);
		
		this.vo = vo;
		// With a null vo every field starts blank and later edits are not kept anywhere.
		if (this.vo != null) {
			setVO(vo);
		}
	}
	
	/**
	 * Lays out two label/field pairs side by side: the left pair fills rows 0 to 8 with fixed
	 * constraint strings, the right pair fills rows 0 to 8 through a row counter, and row 9 holds
	 * the comments area.
	 */
	private void init() {
		setLayout(new BorderLayout());
		
		// Four columns give a label and field on the left and a label and field on the right, with
		// ten rows and a gap of 5 both ways.
		infoPane.setLayout(new TableLayoutEx(
				new double[]{-2.0, -1.0, -2.0, -1.0},	//Columns
				new double[]{ //Rows
						-2.0, //0
						-2.0, //1
						-2.0, //2
						-2.0, //3
						-2.0, //4
						-2.0, //5
						-2.0, //6
						-2.0, //7
						-2.0, //8
						-2.0},	//9
				5,	//H gap
				5	//V gap
		));
		
		add(infoPane, BorderLayout.CENTER);
		
		infoPane.add(lbAssetNumber, "0,0");
		infoPane.add(txtAssetNumber, "1,0");
		
		infoPane.add(lbAssetName, "0,1");
		infoPane.add(txtAssetName, "1,1");
		
		infoPane.add(lbMfg, "0,2");
		infoPane.add(txtMfg, "1,2");
		
		infoPane.add(lbModelNo, "0,3");
		infoPane.add(txtModelNo, "1,3");
		
		infoPane.add(lbUsingUnit, "0,4");
		infoPane.add(txtUsingUnit, "1,4");
		
		infoPane.add(lbOriginalCost, "0,5");
		infoPane.add(txtOriginalCost, "1,5");
		
		infoPane.add(lbAssetOrder, "0,6");
		infoPane.add(txtAssetOrder, "1,6");
		
		infoPane.add(lbAssetDate, "0,7");
		infoPane.add(txtAssetDate, "1,7");
		
		infoPane.add(lbTnDate, "0,8");
		infoPane.add(txtTnDate, "1,8");
		
		// row++ sits in the field's constraint, so it takes effect after that string is built and
		// the label and field share a row: the first pair gets "2,0" and "3,0", then row becomes
		// 1. The nine pairs end on row 8, which matches the left side.
		int row = 0;
		int column = 2;
		
		infoPane.add(lbSerialNumber,     column+","+row);
		infoPane.add(txtSerialNumber,    (column+1)+","+row++);
		
		infoPane.add(lbManufactureId,    column+","+row);
		infoPane.add(txtManufactureId,   (column+1)+","+row++);
		
		infoPane.add(lbMfgDate,          column+","+row);
		infoPane.add(txtMfgDate,         (column+1)+","+row++);
		
		infoPane.add(lbBuyDate,          column+","+row);
		infoPane.add(txtBuyDate,         (column+1)+","+row++);
		
		infoPane.add(lbUsingDate,        column+","+row);
		infoPane.add(txtUsingDate,       (column+1)+","+row++);
		
		infoPane.add(lbPrincipal,        column+","+row);
		infoPane.add(txtPrincipal,       (column+1)+","+row++);
		
		infoPane.add(lbAssetStatus,      column+","+row);
		infoPane.add(txtAssetStatus,     (column+1)+","+row++);
		
		infoPane.add(lbCertificateStatus,column+","+row);
		infoPane.add(txtCertificateStatus,(column+1)+","+row++);
		
		infoPane.add(lbProject,          column+","+row);
		infoPane.add(txtProject,         (column+1)+","+row++);
		
		// "l,t" sets the comments label's alignment and "1,9,3,9" stretches the scrolled text area
		// across columns 1 to 3 of the last row.
		infoPane.add(lbComments,      "0,9,l,t");
		infoPane.add(new JScrollPane(txtComments),   "1,9,3,9");
	}
	
	
	/**
	 * 设置显示的资产信息
	 * 
	 * @param vo
	 */
	public void setVO(CustomAssetVO vo) {
		// A null argument leaves whatever the fields already show.
		if (vo == null) 
			return;
		
		txtAssetNumber.setText(vo.getAssetNumber());
		txtAssetName.setText(vo.getAssetName());
		txtUsingUnit.setText(vo.getUsingUnit());
		txtAssetDate.setSelectedDate(vo.getAssetDate());
		txtAssetOrder.setText(vo.getAssetOrder());
		txtAssetStatus.setText(vo.getAssetStatus());
		txtBuyDate.setSelectedDate(vo.getBuyDate());
		txtCertificateStatus.setText(vo.getCertificateStatus());
		txtComments.setText(vo.getComments());
		txtManufactureId.setText(vo.getManufactureId());
		txtMfg.setText(vo.getManufacture());
		txtMfgDate.setSelectedDate(vo.getMfgDate());
		txtModelNo.setText(vo.getModelNumber());
		// The cost is shown as a string with 2 decimals through ClientUtil.getNumberString, and
		// updateVO turns it back with ClientUtil.getStringNumber.
		txtOriginalCost.setText(ClientUtil.getNumberString(vo.getOriginalCost(), 2));
		txtPrincipal.setText(vo.getPrincipal());
		txtProject.setText(vo.getProject());
		txtSerialNumber.setText(vo.getSerialNumber());
		txtTnDate.setSelectedDate(vo.getTnDate());
		txtUsingDate.setSelectedDate(vo.getUsingDate());
	}
	
	private boolean updateVO() {
		// ClientUtil.trimWindowTextFields is run over this panel before any getText call below, so
		// every value is read after that pass.
		ClientUtil.trimWindowTextFields(this);
		
		if (vo != null) {
			vo.setAssetName(txtAssetName.getText());
			vo.setUsingUnit(txtUsingUnit.getText());
			vo.setAssetDate(txtAssetDate.getSelectedDate());
			vo.setAssetOrder(txtAssetOrder.getText());
			vo.setAssetStatus(txtAssetStatus.getText());
			vo.setBuyDate(txtBuyDate.getSelectedDate());
			vo.setCertificateStatus(txtCertificateStatus.getText());
			vo.setComments(txtComments.getText());
			vo.setManufactureId(txtManufactureId.getText());
			vo.setManufacture(txtMfg.getText());
			vo.setMfgDate(txtMfgDate.getSelectedDate());
			vo.setModelNumber(txtModelNo.getText());
			// new BigDecimal throws NumberFormatException when the string from getStringNumber is
			// not a decimal number, and the exception leaves through beforeLeave.
			vo.setOriginalCost((new BigDecimal(ClientUtil.getStringNumber(txtOriginalCost.getText()))));
			vo.setPrincipal(txtPrincipal.getText());
			vo.setProject(txtProject.getText());
			vo.setSerialNumber(txtSerialNumber.getText());
			vo.setTnDate(txtTnDate.getSelectedDate());
			vo.setUsingDate(txtUsingDate.getSelectedDate());
		}
		
		// The result is always true, and beforeLeave ignores it anyway.
		return true;	
	}
	
	/**
	 * 方法：获得当前面板的帮助提示信息
	 */
	public void doHelp() {
	}
	
	/**
	 * 方法：当前面板选中时被调用
	 */
	public void afterActive() {
	}
	
	/**
	 * 方法：当前面板被选择时，是否允许立即切换到其它面板
	 */
	public boolean beforeLeave() {
		// The edits are saved into the VO each time the step is left, so later steps and finish
		// see the current values.
		updateVO();
		return true;
	}
	
	/**
	 * 方法：当前面板是否可以点击"完成"按钮
	 * 
	 * @return boolean
	 */
	public boolean isFinishable() {
		// No rule is applied: this step never blocks finishing or cancelling.
		return true;
	}
	
	/**
	 * 方法：当前面板是否可以点击"取消"按钮
	 * 
	 * @return boolean
	 */
	public boolean isCancelable() {
		return true;
	}
	
	/**
	 * 方法：当前面板在点击"Finish"按钮时被调用
	 * 
	 * @return boolean 表示现在是否允许点击"Finish"按钮
	 */
	public boolean beforeFinish() {
		return true;
	}
}
