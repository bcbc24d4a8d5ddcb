/*
 * Shows one contract price record in a detail window and lets the user open an update view for it
 * or start a new one. init builds the layout and wires the Update and Add buttons, so it must run
 * before setVO, which writes the record into generalPane's fields and rebuilds its tabs. The tabs
 * hold two paged lists, contract items and customers, which fetch their pages from the server by
 * contract number. retrieveVO reloads a record by key for the lookup pane. getConcretSettingPane
 * must be called before getConcretGenerator, because the generator is built around the setting
 * pane that call stores.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.common.ContractPriceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JPanel;

public class ContractPriceUI extends ClientUI implements DetailUI, PrintableDetailUI
{
    BorderLayout layout = new BorderLayout();
    /**
     * Stays null until init runs, and the constructor and setVO both dereference it.
     */
    ContractPriceUIGeneralPane generalPane = null;
    /**
     * Holds the record last passed to setVO or returned by retrieveVO; the Update button and
     * retrieveVO(null) read its contract number.
     */
    ContractPriceVO vo = null;
    /**
     * Replaced with a new list view on each setVO call with a non-null record.
     */
    ContractPriceItemListUI itemUI;
    /**
     * Built in a field initializer with this, so it exists before the constructor body and init
     * run.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);
	ContractPricePrintSettingPane settingPane;

	public ContractPriceUI() {		
		init();
        // Runs after init because txtNumber only exists once generalPane has been created.
        ClientUtil.setHighlightComponent(generalPane.txtNumber);
		ClientUtil.setupWindow(this);		
	}

	
	public PrintSettingPane getConcretSettingPane() {
		// Stores the new pane as well as returning it, so a later getConcretGenerator call uses
		// this same pane.
		return  settingPane = new ContractPricePrintSettingPane(this);
	}
	
	public TemplateGenerator getConcretGenerator() {
		// Takes settingPane as last stored, which is null until getConcretSettingPane has run.
		return new ContractPricePrintGenerator(settingPane);
	}


    /**
     * A null record is stored, but the fields and tabs keep whatever the previous call put there.
     */
    public void setVO(ContractPriceVO vo) {
        this.vo = vo;

        if (vo != null) {
            // Putting the contract number into the lookup text lets getLookUpPK hand it straight
            // back as the key for retrieveVO.
            windowButtonPane.getLookUpPane().setLookupText(vo.getContractNumber());
            generalPane.txtCurrency.setText(vo.getCurrency());  
            generalPane.txtDescription.setText(vo.getDescription());            
            generalPane.txtName.setText(vo.getContractName());    
            generalPane.txtNumber.setText(vo.getContractNumber()); 
            
            generalPane.txtCreateDate.setText(ClientUtil.getDateLocalString(vo.getCreateDate()));
            generalPane.txtOrigin.setText(vo.getOrigin());
            generalPane.txtLastChanged.setText(ClientUtil.getDateLocalString(vo.getLastChangeDate()));
            generalPane.txtLastChangedBy.setText(vo.getLastChangeUser());
            generalPane.txtStatus.setText(vo.getStatus());
            generalPane.txtStartDate.setText(ClientUtil.getDateLocalString(vo.getStartDate()));
            generalPane.txtExpireDate.setText(ClientUtil.getDateLocalString(vo.getExpireDate()));
            // Inside these anonymous lists vo is the method parameter, not the field, so they keep
            // querying this record's contract number even if retrieveVO later replaces the field.
            itemUI = new ContractPriceItemListUI(this) {
    			public int getTotalCount() throws ServerActionException {
    				return SalesServerActionManager.getInstance().getContractItemsCountByContractNumber(vo.getContractNumber());
    			}

    			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
    				return SalesServerActionManager.getInstance().findContractItemsByContractNumber(vo.getContractNumber(), firstIndex, length);
    			}
            };  
            // Clears the tabs from any earlier call so repeated setVO calls do not pile up tabs;
            // items go in first, then customers.
            generalPane.tab.removeAll();
            JPanel itemPane = itemUI.getMainPaneWithoutTitle();
            generalPane.tab.add(itemPane, SalesUtil.getString("ContractPriceUI.ContractItems"));
            
            ContractPriceCustomerListUI customerUI = new ContractPriceCustomerListUI(this) {
 
    			public int getTotalCount() throws ServerActionException {
    				return SalesServerActionManager.getInstance().getContractCustomersCountByContractNumber(vo.getContractNumber());
    			}

    			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
    				return SalesServerActionManager.getInstance().findContractCustomersByContractNumber(vo.getContractNumber(), firstIndex, length);
    			}
            };    
            
            JPanel customerPane = customerUI.getMainPaneWithoutTitle();
            generalPane.tab.add(customerPane, SalesUtil.getString("ContractPriceUI.Customers"));
            // Data is loaded only after both panes are in the tabbed pane.
            itemUI.initData();
            customerUI.initData();
            
        }
    }
    
    private void init() {
    	generalPane = new ContractPriceUIGeneralPane();
        setLayout(layout);
        setTitle(SalesUtil.getString("ContractPriceUI.Title"));
        add(generalPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);


    	windowButtonPane.getUpdateButton().addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent e) {
    	        // Opens the update view for the contract number of the record currently held in
    	        // vo.
    	        ClientUI ui = ContractPriceActionManager.createUpdateUI(ContractPriceUI.this, vo.getContractNumber());
    	        MainUI mainUI = MainUI.getInstance();

    			mainUI.showTab(ui);
    			
     		}});
    	
    	windowButtonPane.getAddButton().addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent e) {
                // The Add dialog starts from an empty add pane and does not use the record shown
                // here.
                ClientUI ui = AddUI.createAddDialog(new ContractPriceAddPane(), 
                        SalesUtil.getString("ContractPriceActionManager.AddNewContractPrice"));
                MainUI mainUI = MainUI.getInstance();

    			mainUI.showTab(ui);
     		}});
    
    }



	/**
	 * A null key reloads the current record by its contract number; any other key is looked up by
	 * its toString() value. If the server returns null, vo is left unchanged and null is returned.
	 * The fields are not refreshed here; only setVO does that.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {	
    	ContractPriceVO temp;
    	if (key==null) {
    		temp = SalesServerActionManager.getInstance().getContractPriceById(vo.getContractNumber());
    	} else {
    		temp = SalesServerActionManager.getInstance().getContractPriceById(key.toString());
    	}    	
		if (temp != null) {
		    vo = temp;
		    return vo;
		}
    	return null;
	}

	public Object getLookUpPK(String text) {
		// The lookup text is used unchanged as the key, for example "C-100" is passed to
		// retrieveVO and looked up as "C-100".
		return text;
	}


}
