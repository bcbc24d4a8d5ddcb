/*
 * Shows and edits the result section of an inspection report: good and reject quantities, reject
 * reason, result text, inspector and report date. The editable flag is fixed at construction. It
 * decides which widgets are placed, either an editable text area and a JDatePicker or a read-only
 * text area and a display field, and whether the text fields accept input. setVO copies a report
 * into the widgets and keeps it. getVO validates both quantities and, only if both pass, writes
 * every field back into that same report object.
 */
package com.obriren.bb2.gui.man.oi.ir;

import com.obriren.bb2.common.InspectionReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class InspectionReportResultPane extends JPanel {
	
	private DisplayTextField txtGoodQty = new DisplayTextField();
	private DisplayTextField txtRejectQty = new DisplayTextField();
	private DisplayTextField txtRejectReason = new DisplayTextField();
	private JTextArea txtInspectionResult = new JTextArea();
	private DisplayTextField txtInspector = new DisplayTextField();
	private DisplayTextField txtInspectionReportDate = new DisplayTextField();
	private JDatePicker txtEditInspectionReportDate = new JDatePicker();
	private JTextArea txtEditInspectionResult = new JTextArea();
	
	private InspectionReportVO vo;
	private boolean editable = false;
	
	public InspectionReportResultPane (boolean editable){
		this.editable = editable;
		init();
	}
	
	private void init(){
		txtEditInspectionResult.setLineWrap(true);
		txtEditInspectionResult.setWrapStyleWord(true);
		txtEditInspectionResult.setRows(2);
		
		txtInspectionResult.setEditable(false);
		txtInspectionResult.setLineWrap(true);
		txtInspectionResult.setWrapStyleWord(true);
		txtInspectionResult.setRows(2);
		
		// -2.0 = preferred size, -1.0 = fill remaining space
		setLayout(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0}, new double[]{-2.0, -2.0, -2.0}, 5, 5));
		// Ten columns form five label-and-field pairs over three rows. Reject reason spans columns
		// 5 to 9 of the first row, and the result text spans columns 1 to 7 over rows 1 and 2,
		// which leaves columns 8 and 9 for inspector and date.
		add(new JLabel(ManufacturingUtil.getString("InspectionReportUI.GoodQty")), "0,0");
		add(txtGoodQty, "1,0");
		add(new JLabel(ManufacturingUtil.getString("InspectionReportUI.RejectQty")), "2,0");
		add(txtRejectQty, "3,0");
		add(new JLabel(ManufacturingUtil.getString("InspectionReportUI.RejectReason")), "4,0");
		add(txtRejectReason, "5,0,9,0");
		add(new JLabel(ManufacturingUtil.getString("InspectionReportUI.InspectionResult")), "0,1");
		if(editable){
			add(new JScrollPane(txtEditInspectionResult), "1,1,7,2");
		}else{
			add(new JScrollPane(txtInspectionResult), "1,1,7,2");
		}
		add(new JLabel(ManufacturingUtil.getString("InspectionReportUI.Inspector")), "8,1");
		add(txtInspector, "9,1");
		add(new JLabel(ManufacturingUtil.getString("InspectionReportUI.InspectionReportDate")), "8,2");
		if(editable){
			add(txtEditInspectionReportDate, "9,2");
		}else{
			add(txtInspectionReportDate, "9,2");
		}
		txtGoodQty.setEditable(editable);
		txtRejectQty.setEditable(editable);
		txtRejectReason.setEditable(editable);
		txtInspector.setEditable(editable);
	}
	
	/**
	 * Must run before getVO, which writes into the report stored here; the mode decides which
	 * result widget and which date widget receive the values.
	 */
	public void setVO(InspectionReportVO vo){
		this.vo = vo;
		txtGoodQty.setText(vo.getGoodQty());
		txtRejectQty.setText(vo.getRejectQty());
		txtRejectReason.setText(vo.getRejectReason());
		if(editable){
			txtEditInspectionResult.setText(vo.getInspectionResult());
		}else{
			txtInspectionResult.setText(vo.getInspectionResult());
		}
		txtInspector.setText(vo.getInspector());
		if(editable){
			txtEditInspectionReportDate.setSelectedDate(vo.getInspectionReportDate());
		}else{
			txtInspectionReportDate.setText(vo.getInspectionReportDate());
		}
	}
	
	public boolean getVO(){
		// Runs before validation so that the checks and copies below see the fields after
		// ClientUtil.trimWindowTextFields has processed them.
		ClientUtil.trimWindowTextFields(this);
		// Each quantity is checked by passing its localized label, its field and this pane to
		// ClientUtil.isDoubleDigit. The reject check runs only if the good check passes. On either
		// failure the report is left unchanged and false is returned.
		if(ClientUtil.isDoubleDigit(ManufacturingUtil.getString("InspectionReportUI.GoodQty"), txtGoodQty, this) &&
				ClientUtil.isDoubleDigit(ManufacturingUtil.getString("InspectionReportUI.RejectQty"), txtRejectQty, this)){
			vo.setGoodQty(new BigDecimal(ClientUtil.getStringNumber(txtGoodQty.getText())));
			vo.setRejectQty(new BigDecimal(ClientUtil.getStringNumber(txtRejectQty.getText())));
			vo.setRejectReason(txtRejectReason.getText());
			vo.setInspectionResult(txtEditInspectionResult.getText());
			vo.setInspector(txtInspector.getText());
			vo.setInspectionReportDate(txtEditInspectionReportDate.getSelectedDate());
			return true;
		}
		return false;
	}

}
