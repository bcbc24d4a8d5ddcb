/*
 * Edits one SGSaleItemVO as an update step. The constructor lays out the form, and setVO copies
 * the item's values into the fields. beforeLeave requires the sales order number, sales order item
 * number and customer ID, then checks that the quantity is a number. Only after both checks pass
 * does it write all fields back into the same vo; if either check fails, none of the setters run.
 * The remaining callbacks accept by default.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SGSaleItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWSgCustomerSalesItemUI extends JPanel implements UpdateStep {

	private JTextField txtID=new DisplayTextField();
	
   	private JLabel lbCustID = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.CustomerID"));
   	private AddressBrowserPickPane txtCustID = new AddressBrowserPickPane();
   	
   	private JLabel lbSalesOrderNumber = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.SO"));
	private JTextField txtSalesOrderNumber = new JTextField();

	private JLabel lbSOItemNumber = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.SOItem"));
	private JTextField txtSOItemNumber = new JTextField();
	
	private JLabel lbWorkOrderNumber = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.WO"));
	private JTextField txtWorkOrderNumber = new JTextField();
	
	private JLabel lbWOItemNumber = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.WOItem"));
	private JTextField txtWOItemNumber = new JTextField();
	
   	private JLabel lbCustPO = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.CustomerPO"));
   	private JTextField txtCustPO  = new JTextField();

   	private JLabel lbDataShipped = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.ShipDate"));
	private JDatePicker txtDateShipped = new JDatePicker();

   	private JLabel lbPartNumber = new JLabel(SalesUtil.getString("PartCatalogAddPane.Part"));
   	private PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
   	
   	private JLabel lbPartType = new JLabel(SalesUtil.getString("PartCatalogAddPane.PartType"));
   	private PartTypeComboBox txtPartType = new  PartTypeComboBox();

   	private JLabel lbPartFrom = new JLabel(SalesUtil.getString("PartCatalogAddPane.PartFrom"));
   	private PartFromComboBox txtPartFrom = new PartFromComboBox();
	
   	private JLabel lbModelNumber = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.Model"));
   	private JTextField txtModelNumber  = new JTextField();

   	private JLabel lbUnit = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.Unit"));
   	private JTextField txtUnit  = new JTextField();
   	
   	private JLabel lbQty = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.Quantiy"));
   	private JTextField txtQty  = new JTextField();

   	private JLabel lbRevision = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.Revision"));
   	private JTextField txtRevision = new JTextField();

   	private JLabel lbMfg = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.MFG"));
   	private JTextField txtMfg = new JTextField();

   	private JLabel lbMpn = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.MPN"));
   	private JTextField txtMpn = new JTextField();

   	private JLabel lbSerialNumber = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.Serial"));
   	private JTextField txtSerialNumber = new JTextField();

   	private JLabel lbDescription = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.Description"));
   	private JTextField txtDescription = new JTextField();

   	private JLabel lbComments = new JLabel(SalesUtil.getString("PartCatalogAddPane.Comment"));
	private JTextArea txtComments = new JTextArea();

	/**
	 * One entry per column and per row: eight columns, which init fills as four label/field pairs
	 * across, and six rows.
	 */
	double cols[]= {-2.0,-1.0,-2.0,-1.0,-2.0,-1.0,-2.0,-1.0};
	double rows[]= {
			-2.0,-2.0,-2.0,-2.0
			,-2.0,-2.0};
	/**
	 * Built from cols and rows. The cell strings in init give the column first and the row second;
	 * for example, lbSOItemNumber at "0,1" sits below lbSalesOrderNumber at "0,0".
	 */
	TableLayoutEx tablelayout=new TableLayoutEx(cols,rows,5,5);
	
	/**
	 * The item being edited; replaced by setVO and written to by beforeLeave.
	 */
	SGSaleItemVO vo =null;
	
	public UWSgCustomerSalesItemUI(SGSaleItemVO vo){
		
		init();
		setVO(vo);
	}
	private void init() {
		this.setLayout(tablelayout);
		this.setBorder(ClientUtil.createGeneralTitleBorder());
		// Columns 0 and 1 hold the sales order and work order references in rows 0 to 3, with
		// quantity below them in row 4.
		this.add(lbSalesOrderNumber,"0,0");
		this.add(txtSalesOrderNumber,"1,0");
		this.add(lbSOItemNumber,"0,1");
		this.add(txtSOItemNumber,"1,1");
		this.add(lbWorkOrderNumber,"0,2");
		this.add(txtWorkOrderNumber,"1,2");
		this.add(lbWOItemNumber,"0,3");
		this.add(txtWOItemNumber,"1,3");
		
		// Description and comments use four-number cell strings that run from their own column to
		// column 7, so each fills the rest of its row. The comments area sits in a scroll pane and
		// is set to three word-wrapped rows.
		this.add(lbDescription,"2,4");
		this.add(txtDescription,"3,4,7,4");

		this.add(lbComments,"0,5");
		this.add(new JScrollPane(txtComments),"1,5,7,5");
		txtComments.setRows(3);
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtComments.setEditable(true);
		
		// Columns 2 and 3 hold part data. Columns 4 and 5 hold model, unit, serial and ship date,
		// and columns 6 and 7 hold customer, PO, manufacturer and MPN, each in rows 0 to 3.
		this.add(lbPartNumber,"2,0");
		this.add(txtPartNumber,"3,0");
		this.add(lbPartType,"2,1");
		this.add(txtPartType,"3,1");
		this.add(lbPartFrom,"2,2");
		this.add(txtPartFrom,"3,2");
		this.add(lbRevision,"2,3");
		this.add(txtRevision,"3,3");
		
		this.add(lbQty,"0,4");
		this.add(txtQty,"1,4");
		
		this.add(lbModelNumber,"4,0");
		this.add(txtModelNumber,"5,0");
		
		this.add(lbUnit,"4,1");
		this.add(txtUnit,"5,1");

		this.add(lbSerialNumber,"4,2");
		this.add(txtSerialNumber,"5,2");
		this.add(lbDataShipped,"4,3");
		this.add(txtDateShipped,"5,3");
		
		this.add(lbCustID, "6,0");
		this.add(txtCustID, "7,0");
		this.add(lbCustPO, "6,1");
		this.add(txtCustPO,"7,1");
		
		this.add(lbMfg, "6,2");
		this.add(txtMfg,"7,2");
		this.add(lbMpn, "6,3");
		this.add(txtMpn,"7,3");
	}

	/**
	 * vo and its getIi() value must be non-null, because their getters are called directly.
	 * Quantity is turned into text by ClientUtil.getNumberString, and the ship date goes to the
	 * date picker as a date, not text.
	 */
	public void setVO(SGSaleItemVO vo) {
		this.vo=vo;
		txtID.setText(vo.getIi().toString());
		txtPartNumber.setText(vo.getPartNumber());
		txtPartType.setSelectedItem(vo.getPartType());
		txtPartFrom.setSelectedItem(vo.getPartFrom());
		txtComments.setText(vo.getComments());
		txtCustID.setText(vo.getCustID());
		txtCustPO.setText(vo.getCustPONumber());
		txtDateShipped.setSelectedDate(vo.getDateShipped());
		txtDescription.setText(vo.getDescription());
		txtMfg.setText(vo.getMfg());
		txtModelNumber.setText(vo.getModelNumber());
		txtMpn.setText(vo.getMpn());
		txtQty.setText(ClientUtil.getNumberString(vo.getQuantity()));
		txtRevision.setText(vo.getRevision());
		txtSalesOrderNumber.setText(vo.getSalesOrderNumber());
		txtSerialNumber.setText(vo.getSerialNumber());
		txtSOItemNumber.setText(vo.getSalesOrderItemNumber());
		txtUnit.setText(vo.getUnit());
		txtWOItemNumber.setText(vo.getWorkOrderItemNumber());
		txtWorkOrderNumber.setText(vo.getWorkOrderNumber());
		
		
		// Marks the same three labels whose fields beforeLeave requires; this runs again on every
		// setVO call.
		ClientUtil.setRequisiteLabel(new JLabel[]{lbSalesOrderNumber,lbSOItemNumber,lbCustID});
	}
	@Override
	public void afterActive() {

	}

	@Override
	public boolean beforeFinish() {
		return true;
	}

	@Override
	public boolean beforeLeave() {
		// Each required text field is paired, in the same order, with its label text stripped of a
		// trailing colon. When showInputRequired reports a problem, false is returned before vo is
		// touched.
		if(!CommonUI.showInputRequired(new JTextField[]{txtSalesOrderNumber,txtSOItemNumber,txtCustID.getTextField()},
				new String[]{StringUtil.removeLastColon(SalesUtil.getString("UWSgCustomerSalesItemUI.SO")),
				StringUtil.removeLastColon(SalesUtil.getString("UWSgCustomerSalesItemUI.SOItem")),
				StringUtil.removeLastColon(SalesUtil.getString("UWSgCustomerSalesItemUI.CustomerID"))})){
			return false;
		}
		// The quantity is checked before any setter runs, so text that is no number (an empty
		// field counts as 0) keeps the step open and leaves vo unchanged.
		if (!ClientUtil.isDoubleDigit(SalesUtil.getString("UWSgCustomerSalesItemUI.Quantiy"), ClientUtil.getStringNumber(txtQty.getText()), this, true)) {
			return false;
		}
		// From here every field is copied back, including the required fields checked above. Part
		// type and part from are stored as the string form of the selected combo item.
		vo.setPartNumber(txtPartNumber.getText());
		vo.setPartType(txtPartType.getSelectedItem().toString());
		vo.setPartFrom(txtPartFrom.getSelectedItem().toString());
		vo.setComments(txtComments.getText());
		vo.setCustID(txtCustID.getText());
		vo.setCustPONumber(txtCustPO.getText());
		vo.setDateShipped(txtDateShipped.getSelectedDate());
		vo.setDescription(txtDescription.getText());
		vo.setMfg(txtMfg.getText());
		vo.setModelNumber(txtModelNumber.getText());
		vo.setMpn(txtMpn.getText());
		// The same converted text that passed the number check above becomes a BigDecimal, so it
		// is parsed only after it has been checked.
		vo.setQuantity(new BigDecimal(ClientUtil.getStringNumber(txtQty.getText())));
		vo.setRevision(txtRevision.getText());
		vo.setSalesOrderItemNumber(txtSOItemNumber.getText());
		vo.setSalesOrderNumber(txtSalesOrderNumber.getText());
		vo.setSerialNumber(txtSerialNumber.getText());
		vo.setUnit(txtUnit.getText());
		vo.setWorkOrderItemNumber(txtWOItemNumber.getText());
		vo.setWorkOrderNumber(txtWorkOrderNumber.getText());
		return true;
	}

	@Override
	public void doHelp() {

	}

	@Override
	public boolean isCancelable() {
		return true;
	}

	@Override
	public boolean isFinishable() {
		return true;
	}

}
