/*
 * Wizard step (UpdateStep) for an RMA receiver's shipping, terms and accounting data, laid out as
 * label/field pairs in two column groups of up to seven rows. Construction adds the widgets, then
 * setVO copies the VO's values into them. beforeLeave blocks leaving until terms and a credit
 * account are entered, then writes the fields back to the VO and, when an agent was given, to the
 * credit-memo agent. Cancelling needs the user's confirmation, and finishing is always allowed.
 */
package com.obriren.bb2.gui.ware.receiving.rmareceiving;

import com.obriren.bb2.common.MakeCreditMemoAgent;
import com.obriren.bb2.common.RMAReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.sales.CarrierComboBox;
import com.obriren.bb2.gui.sales.IncotermComboBox;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWRMAReceiverGeneralPane extends JPanel implements UpdateStep {
	
	JTextField txtBuyer = new JTextField();
	JTextField txtProject = new JTextField();
	JTextField txtShipVia = new JTextField();
	JComboBox txtIncoterm = new IncotermComboBox();
	JTextField txtPlacePort = new JTextField();
	CarrierComboBox txtCarrier = new CarrierComboBox();
	/**
	 * The free-text carrier name and carrier account: these fields, not the carrier combo, are
	 * what beforeLeave saves into the VO's carrier values.
	 */
	JTextField txtWriteIn = new JTextField();
	JTextField txtCarrierAccount = new JTextField();
	JTextField txtRequestor = new JTextField();
  LanguageComboBox  txtLanguage = new LanguageComboBox();
	CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
	JTextField txtTerms = new JTextField();
	/**
	 * Supplies both the company unit ID and the account text; its text is the required credit
	 * account checked in beforeLeave.
	 */
	CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
	
	RMAReceiverVO vo = null;
	MakeCreditMemoAgent agent = null;
	
	JTextField txtTrackingNumber = new JTextField();
	
	
	/**
	 * This field is placed on screen only when the China account summary setting is on, yet
	 * beforeLeave always sends its text to the agent as the GL summary.
	 */
	JTextField txtSummary = new JTextField();


	// -2.0 = preferred size, -1.0 = fill remaining space
	TableLayoutEx layout = new TableLayoutEx(new double[] {
	        -2.0, -1.0,
	        -2.0, -1.0
	}, new double[] {
	        -2.0, -2.0,
	        -2.0, -2.0,
	        -2.0, -2.0,
	        -2.0
	}, 5, 5);

	public UWRMAReceiverGeneralPane(RMAReceiverVO vo){
		this(vo,null);
		// Only the single-argument constructor locks the currency combo, and it does so after
		// setVO has already selected the VO's currency.
		txtCurrency.setEnabled(false);
	}
	public UWRMAReceiverGeneralPane(RMAReceiverVO vo, MakeCreditMemoAgent agent) {
	
	// init lays out the widgets, then setVO fills them; a null VO leaves the fields empty or at
	// their defaults.
	init();
	
	setVO(vo, agent);
	}
	
	/**
	 * Replaces the VO and agent and reloads the fields from the VO; with a null VO the references
	 * change but the fields keep what they already show.
	 */
	public void setVO(RMAReceiverVO vo, MakeCreditMemoAgent agent){
		this.vo = vo;
		this.agent = agent;
		
		if(vo!=null){
		  txtWriteIn.setText(vo.getCarrier());
		  txtCarrierAccount.setText(vo.getCarrierAcct());
		  txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
		  txtChartOfAccount.setChartOfAccount(vo.getDebitAccount());
		  txtCurrency.setSelectedItem(vo.getCurrency());
		  txtIncoterm.setSelectedItem(vo.getIncoterm());
		  txtPlacePort.setText(vo.getIncotermPlacePort());
		  txtProject.setText(vo.getProject());
		  txtRequestor.setText(vo.getRequestor());
		  txtBuyer.setText(vo.getBuyor());
		  txtShipVia.setText(vo.getShippedVia());
		  txtTerms.setText(vo.getTerms());
		  
		  // The carrier combo gets the customer ID and this company's ID as data, then has the
		  // VO's carrier and account added and selected, and is tied to the write-in and account
		  // fields.
		  txtCarrier.setData(new String[]{vo.getCustID(),CompanySettingServerActionManager.getInstance().getCompanyId()});
		  txtCarrier.addAndSelectItem(vo.getCarrier(),vo.getCarrierAcct());
		  txtCarrier.addActionListener(txtWriteIn, txtCarrierAccount);
		  
		  txtTrackingNumber.setText(vo.getTracking());
		}
	}
	
	private void init() {
		setLayout(layout);
		add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Buyer")), "0,0");
		add(txtBuyer, "1,0");
		add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Project")), "0,1");
		add(txtProject, "1,1");
		add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.ShipVia")), "0,2");
		add(txtShipVia, "1,2");
		add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Incoterm")), "0,3");
		add(txtIncoterm, "1,3");
		add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.PlacePort")), "0,4");
		add(txtPlacePort, "1,4");
		add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Carrier")), "0,5");
		add(txtCarrier, "1,5");
		add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Writein")), "0,6");
		add(txtWriteIn, "1,6");
		
		add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.CarrierAccount")), "2,0");
		add(txtCarrierAccount, "3,0");
		add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Requestor")), "2,1");
		add(txtRequestor, "3,1");
		add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Currency")), "2,2");
		add(txtCurrency, "3,2");
		add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWReceiverGeneralPane.Terms"))), "2,3");
		add(txtTerms, "3,3");
		add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWRMAReceiverGeneralPane.CreditAccount"))), "2,4");
		add(txtChartOfAccount, "3,4");
		add(new JLabel(WareHouseUtil.getString("ReceiverUIGeneralPane.TrackingNumber")), "2,5");
		add(txtTrackingNumber, "3,5");
		
		  // The summary pair fills row 6 of columns 2 and 3 only when setChinaAccountSummary
		  // returns true; otherwise that row stays empty on the right.
		  if(CompanySettingsUtil.setChinaAccountSummary()){
			  add(new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.Description")),"2,6");
			  add(txtSummary,"3,6");
		    }
	}

	public void afterActive() {

	}

	public boolean beforeCancel() {
		// Returns true only for a YES answer to the cancel warning; any other answer keeps the
		// wizard open.
		int answer = CommonUI.showCancelWarningMessage(this);
		if (answer == JOptionPane.YES_OPTION) {
			return true;
		} else {
			return false;
		}
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		// Formats the description with the VO's receiver number as its argument, so a VO must be
		// set before this is called.
		return WareHouseUtil.getString("UWReceiverGeneralPane.Description", vo.getReceiverNumber());
	}

	public String getTitle() {
		return WareHouseUtil.getString("UWReceiverGeneralPane.ReturnText");
	}

	public void doHelp() {

	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}
	
	

	/**
	 * The checks run in order. Empty terms show the terms message, focus the terms field and
	 * return false. Filled terms with an empty credit account show the debit-account message and
	 * return false. Both checks see the text as typed, because trimming happens only after they
	 * pass.
	 */
	public boolean beforeLeave() {
    
	  if(txtTerms.getText()!=null && !txtTerms.getText().equals("")){
	    if(txtChartOfAccount.getText()!=null && !txtChartOfAccount.getText().equals("")){
	      ClientUtil.trimWindowTextFields(this);
	      if(vo!=null){
	        vo.setBuyor(txtBuyer.getText());
	        vo.setProject(txtProject.getText());
	        vo.setShippedVia(txtShipVia.getText());
          if(txtIncoterm.getSelectedItem()!=null)
	          vo.setIncoterm(txtIncoterm.getSelectedItem() == null ? "" : txtIncoterm.getSelectedItem().toString());
	        vo.setIncotermPlacePort(txtPlacePort.getText());
	        vo.setCarrier(txtWriteIn.getText());
	        vo.setCarrierAcct(txtCarrierAccount.getText());
	        vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
	        vo.setDebitAccount(txtChartOfAccount.getText());
	        vo.setRequestor(txtRequestor.getText());
	        vo.setCurrency(txtCurrency.getSelectedItem().toString());
	        vo.setTerms(txtTerms.getText());
	        vo.setTracking(txtTrackingNumber.getText());
	        // The agent gets only terms, currency, credit account and GL summary; the other fields
	        // go to the VO alone.
	        if(agent!=null){
	          agent.setTerms(txtTerms.getText());
	          agent.setCurrency(txtCurrency.getSelectedItem().toString());
	          agent.setCreditAccount(txtChartOfAccount.getText());
	          
	          agent.setGlSummary(txtSummary.getText());
	        }
	        
	      }
	      // Returns true once both required fields are filled, whether or not a VO is present.
	      return true;
	    }
	    CommonUI.showMessage(this, WareHouseUtil.getString("UWRMAReceiverGeneralPane.Pleaseinputdebitaccount"));
	    return false;
	  }

    CommonUI.showMessage(this, WareHouseUtil.getString("UWRMAReceiverGeneralPane.Pleaseinputterms"));
    txtTerms.requestFocus();
    return false;
  }

}
