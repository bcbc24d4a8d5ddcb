/*
 * Form for a new vendor contract price with a required name, a currency, start and expire dates
 * and a description. add trims the text fields, checks the name, builds a VendorContractPriceVO,
 * sends it to the server and keeps the returned contract number in cp. getFollowingUI then opens
 * the edit window for that number, so it depends on add having run and succeeded first.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.common.VendorContractPriceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class VendorContractPriceAddPane extends AddActionPane 
{
    TableLayout layout = new TableLayout(10, 5);
    JLabel lbContractName = new JLabel();
    JTextField txtContractName = new JTextField();
    JLabel lbCurrency = new JLabel();
    JComboBox txtCurrency = new CurrencyComboBox(false);
    JLabel lbStartDate = new JLabel();
    JDatePicker txtStartDate = new JDatePicker();
    JLabel lbExpireDate = new JLabel();
    JDatePicker txtExpireDate = new JDatePicker();
    JLabel lbDescription = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtDescription = new JTextArea();
	/**
	 * Contract number returned by the last successful add; null until then.
	 */
	String cp;
    
	public VendorContractPriceAddPane()
	{
		super();
		init();
		
	}
	
	private void init()
	{ 
		this.setLayout(layout);
		
		lbContractName.setText(SalesUtil.getString("ContractPriceAddPane.ContractName"));
		txtContractName.setText("");
		txtContractName.setPreferredSize(new Dimension(150,22));
		lbCurrency.setText(SalesUtil.getString("ContractPriceAddPane.Currency"));
		lbStartDate.setText(SalesUtil.getString("ContractPriceAddPane.StartDate"));
		lbExpireDate.setText(SalesUtil.getString("ContractPriceAddPane.ExpireDate"));
		lbDescription.setText(SalesUtil.getString("ContractPriceAddPane.Description"));
		txtDescription.setText("");
		txtDescription.setLineWrap(true);
		txtDescription.setRows(3);
		txtDescription.setWrapStyleWord(true);

	    this.add(lbContractName, null);
	    this.add(txtContractName, null);
	    this.add(lbCurrency, null);
	    this.add(txtCurrency, null);
	    this.add(lbStartDate, null);
	    this.add(txtStartDate, null);
	    this.add(lbExpireDate, null);
	    this.add(txtExpireDate, null);
	    this.add(lbDescription, null);
	    this.add(jScrollPane1, null);
	    // The description area sits in the scroll pane's viewport, so long text scrolls inside the
	    // three visible rows.
	    jScrollPane1.getViewport().add(txtDescription, null);
	    
	    ClientUtil.setRequisiteLabel(lbContractName);
 
				
	}

	public boolean add() throws Exception 
	{
		// Trimming first makes a name made only of spaces count as empty.
		ClientUtil.trimWindowTextFields(this);

		String name = txtContractName.getText();

		if(name.equals(""))
		{       
			CommonUI.showMessage(this, SalesUtil.getString("ContractPriceAddPane.MissingContractNameMessage"));
			txtContractName.requestFocus();
			return false;
		}

		VendorContractPriceVO vo = new VendorContractPriceVO();
		
    	vo.setContractName(name);

    	vo.setCurrency((String)txtCurrency.getSelectedItem().toString());

    	// Dates are passed as chosen, null included; no order check between them is made here,
    	// unlike in the edit window.
    	vo.setExpireDate(txtExpireDate.getSelectedDate());
    	
    	vo.setStartDate(txtStartDate.getSelectedDate());
    	
    	vo.setDescription(txtDescription.getText());
		
    	cp = PurchasingServerActionManager.getInstance().addVendorContractPrice(vo);
    	
    	// Success is judged only by whether the server returned a contract number.
    	if(cp != null)
    	{
    		return true;
    	}

		return false;
	}

	public ClientUI getFollowingUI() throws Exception 
	{
		// Uses the number stored by add; with no successful add, cp is null.
		return VendorContractPriceActionManager.createUpdateUI(this,cp);
	}


}
