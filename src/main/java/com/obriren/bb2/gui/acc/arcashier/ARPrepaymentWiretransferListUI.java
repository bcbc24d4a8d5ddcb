/*
 * Lets the user pick AR prepayment items and set them up as a wire transfer, using the same table
 * class as the prepayment run screen. setVO installs the rows fetched by retrieveVO, shows their
 * overall due, and stores the wire-transfer agent and the company unit. A listener on the table's
 * data box keeps a running total of the checked rows' dues. addAction sends the checked rows' keys
 * through the agent to the server, closes this window and opens the created payment run in a wire
 * payment tab. retrieveVO reads its filters from the agent, so setVO must have stored an agent
 * first.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.ARPaymentRunVO;
import com.obriren.bb2.common.ARPrepayInfoResult;
import com.obriren.bb2.common.ARPrepaymentWireTransferAgent;
import com.obriren.bb2.common.ArPrepayItemPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.TabPaneHeader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

@SuppressWarnings("serial")
public class ARPrepaymentWiretransferListUI extends ClientUI implements DetailUI{

    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|add,addCancel");
	/**
	 * Built in the constructor. Each row carries an ARPrepayInfoResult user object and an
	 * "isSelect" client property.
	 */
	private ARPrepaymentRunAddListUITable table;
    NumberDisplayTextField txtTotalDue = new NumberDisplayTextField();
    NumberDisplayTextField txtUserToatl = new NumberDisplayTextField();
    TabPaneHeader headPane = new TabPaneHeader();
    /**
     * Supplies retrieveVO's vendor and date filters and receives the chosen item keys; it is null
     * until setVO runs.
     */
    ARPrepaymentWireTransferAgent agent = null;
    
	/**
	 * Running sum of the checked rows' dues; the listener adjusts it and setVO zeroes it.
	 */
	BigDecimal userTotalDue = BigDecimal.ZERO;
	/**
	 * Sum of arpiPrepayDue over the rows from the last setVO call.
	 */
	BigDecimal totalDue = BigDecimal.ZERO;
	
    JPanel totalPane = new JPanel();
    JPanel bottomPane = new JPanel();
    /**
     * Empty until setVO stores the third array element; it is passed to the server query.
     */
    String companyUnitId = "";
    
    
	public ARPrepaymentWiretransferListUI() {
		

		
		JPanel panel = new JPanel();
		
		panel.setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		JScrollPane scrollPane =  new JScrollPane();
		panel.add(scrollPane);
    	
		panel.add(headPane, BorderLayout.NORTH);
		// The window title and header text are fixed here, so setVO does not set them.
		setTitle(AccountingUtil.getString("ARPrepaymentAddWireTransferPane.SetUpPrepaymentonARPrepay"));
		headPane.setTitle(AccountingUtil.getString("ARPrepaymentWiretransferListUI.SetUpARPrepaymentWireTransfer"));
		

    	bottomPane.setLayout(new BorderLayout());
    	bottomPane.add(totalPane, BorderLayout.SOUTH);
    	
		
		totalPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		JLabel lb1 = new JLabel(AccountingUtil.getString("ARPaymentRunAddListUI.TotalDue"));
		totalPane.add(lb1);
		txtTotalDue.setColumns(20);
	    totalPane.add(txtTotalDue);
        
	    JLabel  lb2 = new JLabel("  "+ AccountingUtil.getString("ARPaymentRunAddListUI.PrepaymentListTotalDue"));
        totalPane.add(lb2);
    	txtUserToatl.setColumns(20);
        totalPane.add(txtUserToatl);
        
        panel.add(bottomPane, BorderLayout.SOUTH);
		
		table = new ARPrepaymentRunAddListUITable();
		table.setEditable(true);
		scrollPane.setViewportView(table);
		
		add(windowButtonPane, BorderLayout.SOUTH);
        windowButtonPane.getAddButton().setText(AccountingUtil.getString("ARPrepaymentWiretransferListUI.SetUpARPrepaymentWireTransfer"));
        windowButtonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addAction();
            }
        });

        BB2UIButton btnSelectAll = new BB2UIButton();
        BB2UIButton btnSelectNull = new BB2UIButton();
        btnSelectAll.setText(AccountingUtil.getString("ARPaymentRunAddListUI.SelectAll"));
        btnSelectNull.setText(AccountingUtil.getString("ARPaymentRunAddListUI.SelectNone"));
        windowButtonPane.getLeftButtonPane().add(btnSelectAll);
        windowButtonPane.getLeftButtonPane().add(btnSelectNull);
 
        btnSelectAll.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				selectAllAction();
			}
		});
        
        btnSelectNull.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				selectNoneAction();
			}
		});
        
		ClientUtil.setupWindow(this);
		
		// Only "CP:isSelect" changes are counted, and a change from unset to false is skipped
		// because nothing was added for that row. Example: rows due 200 and 75 ticked give 275,
		// and unticking the 75 row leaves 200.
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if(!evt.getPropertyName().equalsIgnoreCase("CP:isSelect")){
					return;
				}
				if(evt.getOldValue() == null && !(Boolean) evt.getNewValue()){
					return;
				}
				
				BB2Node bb2Node = (BB2Node) evt.getSource();
				
				Boolean isSelect = (Boolean)bb2Node.getClientProperty("isSelect");
				BigDecimal due = (BigDecimal)bb2Node.getClientProperty("bb2.arpiPrepayDue");
				if(isSelect){
					userTotalDue = userTotalDue.add(due);
				}else{
					userTotalDue = userTotalDue.subtract(due);
				}
				txtUserToatl.setText(userTotalDue);
			}
		});
        
		
	}
	
    /**
     * Each put reaches the listener, which subtracts the dues of rows that were checked;
     * afterwards the display field is set to zero directly.
     */
    protected void selectNoneAction() {
        for (int i = 0; i < table.getRowCount(); i++) {
            table.getElementByRowIndex(i).putClientProperty("isSelect", false);
        }
        txtUserToatl.setText(BigDecimal.ZERO);

    }

    /**
     * Each row that was unticked is ticked here, and the listener adds its due.
     */
    protected void selectAllAction() {
        for (int i = 0; i < table.getRowCount(); i++) {
            table.getElementByRowIndex(i).putClientProperty("isSelect", true);
        }
    }
	
	/**
	 * obj follows retrieveVO's order: rows, then the wire-transfer agent, then the company unit
	 * id. totalDue and userTotalDue are reset on each call.
	 */
	public void setVO(Object[] obj) {

		
		ArrayList data = (ArrayList)obj[0];
		table.installTableData(data);
		userTotalDue = BigDecimal.ZERO;
		txtUserToatl.setText(userTotalDue);
		totalDue = BigDecimal.ZERO;
		
		// Example: rows due 40 and 60 give a total due of 100.
		Iterator it = data.iterator();
		while(it.hasNext()){
			ARPrepayInfoResult value = (ARPrepayInfoResult)it.next();
			totalDue=totalDue.add(value.getArpiPrepayDue());
		}
		
        txtTotalDue.setText(totalDue);
		// The agent is cast straight from the array rather than passed through a setter.
		agent = (ARPrepaymentWireTransferAgent) obj[1];
    	companyUnitId=(String)obj[2];

	}
	protected void addAction() {
		
		Vector selectedRow = new Vector(); //for selected row's data
		
		// checked rows (isSelect:true) are added to selectedRow
		
    	for(int i=0;i<table.getRowCount();i++){
    		Boolean isSelect = (Boolean)table.getElementByRowIndex(i).getClientProperty("isSelect");
    		if(isSelect != null && isSelect){
    			// the row is checked, so its userObject goes into the vector
    		selectedRow.add(table.getElementByRowIndex(i).getUserObject());
    		}
    	}
    	
		if (selectedRow == null || (selectedRow.size() == 0)) {
			CommonUI.showWarning(this, AccountingUtil.getString("ARWiretransferListUI.NoSelectedItem"));
    		return;
	    }		
                
    	// The keys keep the table order of the checked rows.
    	ArPrepayItemPK[] arpiPk = new ArPrepayItemPK[selectedRow.size()];
    	Iterator it = selectedRow.iterator();
    	for(int i = 0; i< selectedRow.size(); i++){
    		ARPrepayInfoResult value = (ARPrepayInfoResult)it.next();
    		
    		arpiPk[i] = value.getPk();   		
    	}
    	
    	// The server call works from the agent, so the keys must be set on it first.
    	agent.setArpiPk(arpiPk);
    	
		try {
			// Returns the new payment run's number, which is used to load the run for the next
			// tab.
			String arPaymentRunNumber = AccountingServerActionManager.getInstance().SetUpARPrepaymentWireTransferExecuter(agent);
	        
	        ARPaymentRunVO arPaymentRun = AccountingServerActionManager.getInstance().getARPaymentRunByPk(arPaymentRunNumber);
			
			// The window is closed before the new tab is built. If either server call throws,
			// dispose is not reached, the error is shown and the selection stays.
			dispose();
	        
			MakeARWirePaymentUI pane = new MakeARWirePaymentUI(false);
			pane.setVO(arPaymentRun);
			MainUI.getInstance().showTab(pane);
			
			
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		
	}

 	/**
 	 * No lookup codes are handled; every code yields null.
 	 */
 	public Object getLookUpPK(String lookUpCode) {
        return null;

    }
	/**
	 * The key is ignored. The agent must already be set, and the returned array follows setVO's
	 * order.
	 */
	public Object retrieveVO(Object key) throws ServerActionException{

	    		ArrayList al = (ArrayList) AccountingServerActionManager.getInstance().findARPrepayToBatchReceivebyAddressIdSet(
	    				agent.getIncludeVendorId(), agent.getExcludeVendorId(), companyUnitId, agent.getFromDate(), agent.getToDate());
	        
	        Object obj[] = {al, agent,companyUnitId};
	        return obj;
	}
	
}
