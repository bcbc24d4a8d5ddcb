/*
 * Edits the general sales-style fields of an on-loan record as one step of a multi-step update
 * flow. The constructor builds a four-column label and field grid in init and then, when it is
 * given a record, copies that record's values into the widgets. Later, beforeLeave trims the text
 * fields and writes the edited values back into the same record, which is the state the two
 * methods share. The step is always cancelable and finishable, and it never blocks finishing. Most
 * labels reuse the sales order pane's resource keys.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.sales.CarrierComboBox;
import com.obriren.bb2.gui.sales.IncotermComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWOnLoanGeneralPane extends JPanel implements UpdateStep {

	/**
	 * The record being edited; when it is null the widgets stay empty and beforeLeave writes
	 * nothing back.
	 */
	OnLoanVO vo = null;
	JLabel jLabel1 = new JLabel();
	JTextField txtSalesman = new JTextField();
	JTextField txtProject = new JTextField();
	JLabel jLabel2 = new JLabel();
	JTextField txtShipVia = new JTextField();
	JLabel jLabel3 = new JLabel();
	JComboBox txtIncoterm = new IncotermComboBox();
	JLabel jLabel4 = new JLabel();
	JTextField txtPlacePort = new JTextField();
	JLabel jLabel5 = new JLabel();
	CarrierComboBox txtCarrier = new CarrierComboBox();
	JLabel lbWriteIn = new JLabel();
	JTextField txtWriteIn = new JTextField();
	JLabel jLabel6 = new JLabel();
	JTextField txtCarrierAccount = new JTextField();
	JLabel jLabel7 = new JLabel();
	CompanyUnitAccountPickPane txtCreditAccount = new CompanyUnitAccountPickPane();
	JLabel jLabel8 = new JLabel();
	JTextField txtRequestor = new JTextField();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel13 = new JLabel();
	JTextField txtRefSO = new JTextField();
	JLabel jLabel12 = new JLabel();
	JTextField txtContact = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	JLabel jLabel15 = new JLabel();
	JLabel jLabel14 = new JLabel();
	CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
	JTextField txtTerms = new JTextField();
	JLabel jLabel16 = new JLabel();
	
    public UWOnLoanGeneralPane(OnLoanVO vo) {
    	init();
    	this.vo=vo;

    	if(vo!=null){
    		// The record's carrier goes into the free-text write-in field, and beforeLeave reads
    		// the carrier back from that field, not from the txtCarrier combo.
    		txtWriteIn.setText(vo.getCarrier());
    		txtCarrierAccount.setText(vo.getCarrierAcct());
    		
    		txtContact.setText(vo.getContact());
    		// The credit-account picker is loaded from the record's company unit and debit
    		// account, and beforeLeave writes both back to the same two properties.
    		txtCreditAccount.setCompanyUnitID(vo.getCompanyUnitId());
    		txtCreditAccount.setChartOfAccount(vo.getDebitAccount());
    		
    		txtCurrency.setSelectedItem(vo.getCurrency());
    		txtIncoterm.setSelectedItem(vo.getIncoterm());
    		txtLanguage.setSelectedItem(vo.getLanguage());
    		txtPlacePort.setText(vo.getIncotermPlacePort());
    		txtProject.setText(vo.getProject());
    		txtRefSO.setText(vo.getSgSo());
    		txtRequestor.setText(vo.getRequestor());
    		txtSalesman.setText(vo.getSalesman());
    		txtShipVia.setText(vo.getShipVia());
    		txtTerms.setText(vo.getTerms());
    		// The carrier combo gets four ids in this order: the record's customer, bill-to and
    		// ship-to ids, then the current company id from the company settings manager.
    		txtCarrier.setData(new String[]{vo.getCustomerId(),vo.getBilltoId(),vo.getShiptoId(),CompanySettingServerActionManager.getInstance().getCompanyId()});
    	
    		// The record's carrier and carrier account are added to the combo and selected.
    		txtCarrier.addAndSelectItem(vo.getCarrier(), vo.getCarrierAcct());
    		// The combo is given the write-in and carrier-account text fields, which are the two
    		// fields beforeLeave saves as the carrier and carrier account.
    		txtCarrier.addActionListener(txtWriteIn, txtCarrierAccount);
    	
    	}

    }
   
  
    /**
     * Sets the grid, the label texts and the place of each label and field pair; it reads no
     * record data, so it can run before vo is set.
     */
    private void init() {

		// columns: preferred (-2.0) / fill (-1.0); rows: preferred
		setLayout(new TableLayoutEx(new double[] { -2.0,
				-1.0, -2.0,
				-1.0 }, new double[] {
				-2.0, -2.0,
				-2.0, -2.0,
				-2.0, -2.0,
				-2.0,-2.0 }, 5, 0));
	        
	        jLabel1.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Salesman"));
	        jLabel2.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Project"));
	        jLabel3.setText(SalesUtil.getString("UWSalesOrderGeneralPane.ShipVia"));
	        jLabel4.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Incoterm"));
	        jLabel5.setText(SalesUtil.getString("UWSalesOrderGeneralPane.PlacePort"));
	        jLabel6.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Carrier"));
	        lbWriteIn.setText(WareHouseUtil.getString("UWOnLoanGeneralPane.Writein"));
	        jLabel7.setText(SalesUtil.getString("UWSalesOrderGeneralPane.CarrierAccount"));
	        jLabel8.setText(SalesUtil.getString("UWSalesOrderGeneralPane.CreditAccount"));
	        jLabel11.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Requestor"));
	        jLabel13.setText(SalesUtil.getString("UWSalesOrderGeneralPane.RefSO"));
	       
	        jLabel12.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Contact"));
	        jLabel15.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Language"));
	        jLabel14.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Currency"));
	        jLabel16.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Terms"));
	        
		
		// Cells are "column,row". Labels sit in columns 0 and 2, which take preferred width, and
		// their fields sit in columns 1 and 3, which fill. They span rows 0 to 7, eight in all,
		// matching the eight row sizes; row 7 holds only the write-in pair.
		add(jLabel1, "0,0");
		add(txtSalesman, "1,0");
		add(jLabel2, "0,1");
		add(txtProject, "1,1");
		add(jLabel13, "2,1");
		add(txtRefSO, "3,1");
		add(jLabel11, "2,0");
		add(txtRequestor, "3,0");
		add(jLabel3, "0,2");
		add(txtShipVia, "1,2");
		add(jLabel12, "2,2");
		add(txtContact, "3,2");
		add(jLabel4, "0,3");
		add(txtIncoterm, "1,3");
		add(jLabel15, "2,3");
		add(txtLanguage, "3,3");
		

		add(jLabel5, "0,4");
		add(txtPlacePort, "1,4");
		add(jLabel14, "2,4");
		add(txtCurrency, "3,4");

		add(jLabel6, "0,5");
		add(txtCarrier, "1,5");
		add(jLabel16, "2,5");
		add(txtTerms, "3,5");
		
		add(jLabel7, "0,6");
		add(txtCarrierAccount, "1,6");
		add(jLabel8, "2,6");
		add(txtCreditAccount, "3,6");
		add(lbWriteIn, "0,7");
		add(txtWriteIn, "1,7");
		
    }
    

	public void afterActive() {
	}

	public boolean beforeFinish() {
		return true;
	}

	/**
	 * Joins a localized prefix, the record's loan number and a trailing double quote, so vo must
	 * be non-null here.
	 */
	public String getDescription() {
		return WareHouseUtil
				.getString("UWOnLoanGeneralPane.GeneralInformationof") + vo.getLoanNumber() + "\"";
	}

	public String getTitle() {
		return WareHouseUtil.getString("UWOnLoanGeneralPane.GeneralInformation");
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
	 * Trims the text fields first so the values copied into the record carry no leading or
	 * trailing spaces, then copies the fields back; it always returns true, so this step never
	 * blocks leaving.
	 */
	public boolean beforeLeave() {
    	// remove space
     	ClientUtil.trimWindowTextFields(this);
     	
     	if(vo!=null){
     		vo.setSalesman(txtSalesman.getText());
			vo.setProject(txtProject.getText());
			vo.setShipVia(txtShipVia.getText());
			vo.setIncotermPlacePort(txtPlacePort.getText());
			vo.setCarrier(txtWriteIn.getText());
			vo.setCarrierAcct(txtCarrierAccount.getText());
			vo.setRequestor(txtRequestor.getText());
			vo.setContact(txtContact.getText());
			// Both combos must have a selection here, because getSelectedItem returns null when
			// nothing is chosen and calling toString on it would throw.
			vo.setLanguage(txtLanguage.getSelectedItem().toString());
			vo.setCurrency(txtCurrency.getSelectedItem().toString());
			vo.setTerms(txtTerms.getText());
			vo.setDebitAccount(txtCreditAccount.getText());
			vo.setCompanyUnitId(txtCreditAccount.getCompanyUnitID());

     	}

			
        return true;
	}
}
