/*
 * Edits the general details of an on-loan receiver in a four-column table layout, with label and
 * field pairs in columns 0–1 and 2–3. The constructor builds the form in init, then setData copies
 * the receiver's values into the fields. beforeLeave writes the edited values back into the same
 * receiver object. The carrier combo box is filled from the customer and company IDs, but the
 * carrier name and account stored back are read from the write-in and carrier-account text fields,
 * not from the combo.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.OnloanReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.sales.CarrierComboBox;
import com.obriren.bb2.gui.sales.IncotermComboBox;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStepPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class UWOnLoanReceiverGeneralPane extends UpdateStepPane{
	JTextField txtBuyer=new JTextField();
	JTextField txtProject=new JTextField();
	JTextField txtShipVia=new JTextField();
	
	JComboBox txtIncoterm=new IncotermComboBox();//Incoterm
	JTextField txtPlacePort=new JTextField();//Place Port
	CarrierComboBox txtCarrier=new CarrierComboBox();
	JTextField txtWriteIn=new JTextField();
	JTextField txtCarrierAccount=new JTextField();
	JTextField txtRequestor=new JTextField();
	LanguageComboBox txtLanguage=new LanguageComboBox();
	CurrencyComboBox txtCurrency=new CurrencyComboBox(false);
	JTextField txtTerms=new JTextField();
	CompanyUnitAccountPickPane txtChartOfAccount=new CompanyUnitAccountPickPane();
	
	OnloanReceiverVO vo = null;
	
	/**
	 * Four columns and seven rows with gaps of 5. Each constraint string is "column,row", so "1,0"
	 * puts the buyer field in column 1, row 0, and the right-hand pairs use rows 0 to 4.
	 */
	TableLayoutEx layout=new TableLayoutEx(
			new double[]{-2.0, -1.0, -2.0, -1.0},
			new double[]{-2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0},
			5,
			5);
	
	public UWOnLoanReceiverGeneralPane(OnloanReceiverVO vo){
		super();
		this.vo = vo;
		init();
		setData();
	}
	
	private void init(){
		setLayout(layout);
		
		add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Buyer")),"0,0");
		add(txtBuyer,"1,0");
		
		add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Project")),"0,1");
		add(txtProject,"1,1");
		
		add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.ShipVia")),"0,2");
		add(txtShipVia,"1,2");
		
		add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Incoterm")),"0,3");
		add(txtIncoterm,"1,3");
		
		add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.PlacePort")),"0,4");
		add(txtPlacePort,"1,4");

		add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Carrier")),"0,5");
		add(txtCarrier,"1,5");
		
		add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Writein")),"0,6");
		add(txtWriteIn,"1,6");
		
		add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.CarrierAccount")),"2,0");
		add(txtCarrierAccount,"3,0");
		
		add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Requestor")),"2,1");
		add(txtRequestor,"3,1");
		
		// Currency, terms and credit account get the requisite-label marking; beforeLeave does not
		// check them.
		add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWReceiverGeneralPane.Currency"))),"2,2");
		add(txtCurrency,"3,2");
		
		add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWReceiverGeneralPane.Terms"))),"2,3");
		add(txtTerms,"3,3");
		
		add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWRMAReceiverGeneralPane.CreditAccount"))),"2,4");
		add(txtChartOfAccount,"3,4");
		
	}
	
	private void setData(){
		if(vo!=null){
			txtWriteIn.setText(vo.getCarrier());
			txtCarrierAccount.setText(vo.getCarrierAccount());
			// The company unit is set before the chart of account on the same pick pane, and
			// beforeLeave reads both back from it.
			txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
			txtChartOfAccount.setChartOfAccount(vo.getDebitAccount());
			txtCurrency.setSelectedItem(vo.getCurrency());
			txtIncoterm.setSelectedItem(vo.getIncoterm());
			txtPlacePort.setText(vo.getIncotermPlacePort());
			txtProject.setText(vo.getProjectName());
			txtRequestor.setText(vo.getRequester());
			txtBuyer.setText(vo.getBuyer());
			txtShipVia.setText(vo.getShippedVia());
			txtTerms.setText(vo.getTerms());
			// The carrier list is keyed by the receiver's customer ID and the company ID from the
			// CompanySettingServerActionManager singleton.
			txtCarrier.setData(new String[]{vo.getCustID(),CompanySettingServerActionManager.getInstance().getCompanyId()});
			txtCarrier.addAndSelectItem(vo.getCarrier(),vo.getCarrierAccount());
			// The listener is registered after the initial carrier is selected, so that first
			// selection does not pass through it; the write-in and carrier-account fields are
			// handed to it.
			txtCarrier.addActionListener(txtWriteIn,txtCarrierAccount);
		}
	}

	@Override
	public boolean beforeLeave() {
		if(vo!=null){
			// The carrier name saved comes from the write-in field, which setData filled from the
			// same carrier value.
			vo.setCarrier(txtWriteIn.getText());
			vo.setCarrierAccount(txtCarrierAccount.getText());
			// The chart-of-account pane labelled as the credit account supplies both the debit
			// account and the company unit ID.
			vo.setDebitAccount(txtChartOfAccount.getChartOfAccount());
			vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
			// Throws if the currency combo box has no selection, since toString is called on the
			// result; an empty incoterm is stored when none is selected.
			vo.setCurrency(txtCurrency.getSelectedItem().toString());
			vo.setIncoterm(txtIncoterm.getSelectedItem() == null ? "" : txtIncoterm.getSelectedItem().toString());
			vo.setIncotermPlacePort(txtPlacePort.getText());
			vo.setProjectName(txtProject.getText());
			vo.setRequester(txtRequestor.getText());
			vo.setBuyer(txtBuyer.getText());
			vo.setShippedVia(txtShipVia.getText());
			vo.setTerms(txtTerms.getText());
		}
		// This step never blocks leaving.
		return true;
	}
	
}
