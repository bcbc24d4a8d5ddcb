/*
 * Collects the criteria for an accounts-receivable wire transfer batch: a transaction date,
 * include and exclude address picks, a due-date range, a company unit and a currency. init lays
 * out label and field pairs in a TableLayout grid and adds a note below it. add() checks the three
 * dates and then copies the inputs into the shared WireTransferAgent. getFollowingUI() reads that
 * agent back to query the server, so it needs a successful add() before it. It hands the result,
 * the agent and the company unit id to ARWiretransferListUI.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.WireTransferAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.company.CompanySettingConst;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ARAddWireTransferPane extends AddActionPane {
	private JDatePicker txtTransactionDate = new JDatePicker();
	
	private JDatePicker txtFromDate = new JDatePicker();
	private JDatePicker txtToDate = new JDatePicker();
	private AddressBrowserPickPane includePane = new AddressBrowserPickPane(true);
	private AddressBrowserPickPane excludePane = new AddressBrowserPickPane(true);
    private CompanyUnitComboBox cbCompanyUnit = new CompanyUnitComboBox();
    private CurrencyComboBox cbCurrency = new CurrencyComboBox(false);
    
    /**
     * Accounting settings are read once in init. When they are null, add() sets no fee account on
     * the agent.
     */
    private AccountingSettingsVO vo;
    
    /**
     * One agent per pane: each add() overwrites its fields, and the same object is passed on to
     * the list UI.
     */
    private WireTransferAgent agent = new WireTransferAgent();
    public ARAddWireTransferPane() { 
    	init();
    }
    
    private void init(){
    	vo =  CompanySettingConst.getAccountingSettings();
    	JPanel mainPane = new JPanel(new TableLayout());
    	setLayout(new BorderLayout());
		add(mainPane);
		
		// Only the due-from date gets a default here, the first day of the month six months back.
		// The thru date and the transaction date are left to the user, and add() rejects them if
		// empty.
		txtFromDate.setSelectedDate(ClientUtil.getSixBeforeMonthFirstDay());
		
		//Transaction Date
		mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString( AccountingUtil.getString("ARAddWireTransferPane.TransactionDate")
			)));
		mainPane.add(txtTransactionDate);
		
		//Include Customer 
		mainPane.add(new JLabel(AccountingUtil.getString("ARAddWireTransferPane.IncludeCustomerIDs")
			));
		mainPane.add(includePane);
		
		//Exclude Customer 
		mainPane.add(new JLabel(AccountingUtil.getString("ARAddWireTransferPane.ExcludeCustomerIDs")
			));
		mainPane.add(excludePane);
	   
		//Due from
		mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString( AccountingUtil.getString("ARAddWireTransferPane.Duefrom")
			)));
		mainPane.add(txtFromDate);
		
		//Thru
		mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString( AccountingUtil.getString("ARAddWireTransferPane.thru")
			)));
		mainPane.add(txtToDate);
       
		
		 //Company Unit
		mainPane.add(new JLabel(AccountingUtil.getString("ARAddPaymentRunPane.CompanyUnit")
			));
		mainPane.add(cbCompanyUnit);
		
		//Currency
		mainPane.add(new JLabel(AccountingUtil.getString("ARAddPaymentRunPane.Currency")
			));
		mainPane.add(cbCurrency);
       
		// The note sits in BorderLayout.SOUTH, under the grid in the center.
		add(new JLabel(AccountingUtil.getString("ARAddWireTransferPane.Note")), BorderLayout.SOUTH);
    }
    
    @Override
    public boolean add() throws Exception {
		// The dates are checked in the order due-from, thru, transaction date. The first empty one
		// ends add() with false, and the agent is left unchanged.
		if (ClientUtil.isNullDate(AccountingUtil.getString("ARAddWireTransferPane.Duefrom"), txtFromDate, this)) {	
			return false;
		}
		if (ClientUtil.isNullDate(AccountingUtil.getString("ARAddWireTransferPane.thru"), txtToDate, this)) {	
			return false;
		}
		if (ClientUtil.isNullDate(AccountingUtil.getString("ARAddWireTransferPane.TransactionDate"), txtTransactionDate, this)) {	
			return false;
		}
		
		// The include and exclude texts from the address pickers are stored through the agent's
		// vendor-id setters.
		agent.setIncludeVendorId(includePane.getTexts());
		agent.setExcludeVendorId(excludePane.getTexts());
	    agent.setFromDate(txtFromDate.getSelectedDate());
	    agent.setToDate(txtToDate.getSelectedDate());
	    agent.setTransactionDate(txtTransactionDate.getSelectedDate());
	    // The currency is stored as the toString of the selected combo item, so this expects a
	    // currency to be selected.
	    agent.setCurrency(cbCurrency.getSelectedItem().toString());
	    if(vo!=null)
	    	agent.setBankTransferFeeAccount(vo.getArWireFeeAccount());
	    
		return true;
	}
	
	@Override
	public ClientUI getFollowingUI() throws Exception {
		// Ids, currency and dates come from the agent, fixed at add(). The company unit is read
		// from the combo at this point instead, so a unit changed after add() still takes effect.
		Collection result = AccountingServerActionManager.getInstance().findARToBatchReceivebyAddressIdSet(agent.getIncludeVendorId(),agent.getExcludeVendorId(),
				cbCompanyUnit.getSelectedCompanyUnitVO().getId(),agent.getCurrency(),agent.getFromDate(),agent.getToDate());
		
		ARWiretransferListUI ui = new ARWiretransferListUI();
			
		// The array positions are fixed: 0 holds the server result, 1 the agent and 2 the company
		// unit id.
		Object[] obj = new Object[3];
		obj[0] = result;
		obj[1] = agent;
		obj[2] = cbCompanyUnit.getSelectedCompanyUnitVO().getId();
			
		ui.setVO(obj);
		
		return ui;
		
	}
}
