/*
 * Lets the user pick AR prepayment items and set up a receivable prepayment run from them. setVO
 * installs the rows fetched by retrieveVO, shows their overall due, and stores the query agent and
 * the company unit. A property listener on the table's data box keeps a running total of the
 * checked rows' dues, and the select-all and select-none buttons change row check marks, which
 * that listener sees. setupAction sends the checked rows' keys through the agent to the server,
 * opens the resulting payment run in a new tab and closes this window. retrieveVO reads its vendor
 * and date filters from the agent, so the agent must be set before it is called.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.ARPaymentRunVO;
import com.obriren.bb2.common.ARPrepayInfoResult;
import com.obriren.bb2.common.ArPrepayItemPK;
import com.obriren.bb2.common.ArPrepaymentRunItemAgent;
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

/**
 * AR Preparemnt Run Add, Make ARPreapyment
 */

@SuppressWarnings("serial")
public class ARPrepaymentRunAddListUI extends ClientUI implements DetailUI{

	/**
	 * Running total of the dues of the checked rows, kept in step by the isSelect listener. It
	 * is reset to zero in setVO when new rows are installed, so it only matches the table while
	 * every tick passes through the listener.
	 */
	BigDecimal userTotalDue = BigDecimal.ZERO;
	/**
	 * Sum of arpiPrepayDue over every row handed to setVO. It is reset at the start of each setVO
	 * call, so a second call on the same instance shows only the new rows.
	 */
	BigDecimal totalDue = BigDecimal.ZERO;
	
    /**
     * The add button is relabelled below and starts setupAction; the select-all and select-none
     * buttons are placed in this pane's left button area.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|add,addCancel");
    /**
     * Each row carries an ARPrepayInfoResult as its user object, and its check state lives in the
     * row's "isSelect" client property.
     */
    private ARPrepaymentRunAddListUITable table = new ARPrepaymentRunAddListUITable();
    
    /**
     * Shows totalDue, the sum over all loaded rows, as opposed to txtUserToatl, which follows only
     * the checked rows.
     */
    NumberDisplayTextField txtTotalDue = new NumberDisplayTextField();
    // sum of the user selected data
    NumberDisplayTextField txtUserToatl = new NumberDisplayTextField();

	TabPaneHeader headPane = new TabPaneHeader();

    /**
     * Supplies the vendor and date filters to retrieveVO and receives the chosen item keys in
     * setupAction; it is null until setVO or setAgent runs.
     */
    ArPrepaymentRunItemAgent agent = null;
    
    
    JPanel bottomPane = new JPanel();
    JPanel totalPane = new JPanel();
	/**
	 * Company unit passed to the server query in retrieveVO; it is taken from the third element of
	 * setVO's array.
	 */
	private String companyUnitId = null;
    

    public ARPrepaymentRunAddListUI() {

    	
    	JPanel panel = new JPanel();
    	panel.setLayout(new BorderLayout());
    	panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
    	add(panel, BorderLayout.CENTER);
    	panel.add(headPane, BorderLayout.NORTH);
    	
    	
    	totalPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0,0));
    	JLabel lb1 = new JLabel(AccountingUtil.getString("ARPaymentRunAddListUI.TotalDue"));
    	

    	bottomPane.setLayout(new BorderLayout());
    	bottomPane.add(totalPane, BorderLayout.SOUTH);
    	
    	
    	totalPane.add(lb1);
    	txtTotalDue.setColumns(20);
        totalPane.add(txtTotalDue);
        
        JLabel lb2 = new JLabel("  " + AccountingUtil.getString("ARPaymentRunAddListUI.PrepaymentListTotalDue"));
        
        totalPane.add(lb2);
    	txtUserToatl.setColumns(20);
        totalPane.add(txtUserToatl);
        
        	
        panel.add(bottomPane, BorderLayout.SOUTH);
        
        
        JScrollPane scrollPane = new JScrollPane();
        panel.add(scrollPane);
        table.setEditable(true);
	
		scrollPane.setViewportView(table);
		
		
		add(windowButtonPane, BorderLayout.SOUTH);

        windowButtonPane.getAddButton().setText(AccountingUtil.getString("ARPaymentRunAddListUI.2SetupReceivables"));
        windowButtonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setupAction();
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
        
        
        // Only "CP:isSelect" changes are counted. A change from unset (null) to false is skipped
        // because nothing was ever added for that row, so subtracting its due would leave the
        // total below the true sum. Example: rows due 100 and 50 ticked give 150, and unticking
        // the first leaves 50.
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
				// The due is read from the row node's "bb2.arpiPrepayDue" client property, not
				// from the user object.
				BigDecimal due = (BigDecimal)bb2Node.getClientProperty("bb2.arpiPrepayDue");
				if(isSelect){
					userTotalDue = userTotalDue.add(due);					
				}else{
					userTotalDue = userTotalDue.subtract(due);
				}
				txtUserToatl.setText(userTotalDue);
			}
		});
        
        ClientUtil.setupWindow(this);
    }
    /**
     * Each put goes through the listener above, so unticking rows that were checked subtracts
     * their dues from the running total.
     */
    protected void selectNoneAction() {
        for (int i = 0; i < table.getRowCount(); i++) {
            table.getElementByRowIndex(i).putClientProperty("isSelect", false);
        }
    }
    /**
     * Each row that was unticked is ticked here, and the listener adds its due to the running
     * total.
     */
    protected void selectAllAction() {
        for (int i = 0; i < table.getRowCount(); i++) {
            table.getElementByRowIndex(i).putClientProperty("isSelect", true);
        }
    }

	/**
	 * obj follows retrieveVO's order: the rows, then the run-item agent, then the company unit id.
	 * The user total is zeroed after the new rows are installed, so the fresh table starts with
	 * nothing counted.
	 */
	public void setVO(Object[] obj) {

		ArrayList data = (ArrayList)obj[0];
		table.installTableData(data);
		userTotalDue = BigDecimal.ZERO;
		txtUserToatl.setText(userTotalDue);
		totalDue = BigDecimal.ZERO;
		
		// Example: rows due 100, -20 and 30 give a total due of 110.
		Iterator it = data.iterator();
		while(it.hasNext()){
			com.obriren.bb2.common.ARPrepayInfoResult temp = (ARPrepayInfoResult)it.next();
			totalDue = totalDue.add(temp.getArpiPrepayDue());
		}
        
        setTitle(AccountingUtil.getString("ARPaymentRunAddListUI.SetUpARPrepaymentTitle"));
        
        txtTotalDue.setText(totalDue);
    	headPane.setTitle(AccountingUtil.getString("ARPaymentRunAddListUI.SetUpARPrepaymentTitle"));
		setAgent((ArPrepaymentRunItemAgent) obj[1]);
    	companyUnitId=(String)obj[2];

	}
//to get selected data from table into Vector and construct Array
	protected void setupAction() {
		
		Vector selectedRow = new Vector(); //for selected row's data
		
		// checked rows (isSelect:true) are added to selectedRow
		
    	for(int i=0;i<table.getRowCount();i++){
    		Boolean isSelect = (Boolean)table.getElementByRowIndex(i).getClientProperty("isSelect");
    		if(isSelect != null && isSelect){
    		selectedRow.add(table.getElementByRowIndex(i).getUserObject());
    		}
    	}
    	
		if (selectedRow == null || (selectedRow.size() == 0)) {
			CommonUI.showWarning(this, AccountingUtil.getString("ARPaymentRunAddListUI.NoSelectedItem"));
    		return;
	    }		
                
		// The keys keep the table order of the checked rows.
		ArPrepayItemPK[] arpi_pnumber = new ArPrepayItemPK[selectedRow.size()];
		Iterator it = selectedRow.iterator();
		for(int i=0; i < selectedRow.size(); i++){
			
			
			ARPrepayInfoResult tempObject = (ARPrepayInfoResult)it.next();
			arpi_pnumber[i] = tempObject.getPk();
		}

		// The keys must be on the agent before the server call, because the agent is what is sent.
		agent.setArpiNumber(arpi_pnumber);
		try {
			// The server returns the new run's number, which is then used to load the run for
			// display.
			String arPrepaymentRunNumber = AccountingServerActionManager.getInstance().setupReceivablePrepayment(agent);

			ARPaymentRunVO runVO = null;
			runVO = AccountingServerActionManager.getInstance().getARPaymentRunByPk(arPrepaymentRunNumber);

			ARAddPaymentRunTreeUI pane = new ARAddPaymentRunTreeUI(false);
			pane.setVO(runVO);
			
			pane.setTitle(AccountingUtil.getString("ARPaymentRunAddListUI.SetUpforARPrepayment"));
			MainUI.getInstance().showTab(pane);
			
			// The window is disposed only after the new tab is shown. If either server call
			// throws, the error is shown and this window stays open with its selection intact.
			dispose();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		
    }

	public void setAgent(ArPrepaymentRunItemAgent agent){
		this.agent = agent;
	}
	
 	/**
 	 * No lookup codes are handled; every code yields null.
 	 */
 	public Object getLookUpPK(String lookUpCode) {
        return null;

    }
	/**
	 * The key is ignored. The rows come from the agent's include and exclude vendor ids and date
	 * range plus companyUnitId, and the returned array matches setVO's order.
	 */
	public Object retrieveVO(Object key) throws ServerActionException{
			ArrayList al = (ArrayList) AccountingServerActionManager.getInstance().findARPrepayToBatchReceivebyAddressIdSet(
        		agent.getIncludeVendorId(), agent.getExcludeVendorId(), companyUnitId, agent.getFromDate(), agent.getToDate());
    	    		
    	setAgent(agent);
    	Object obj[] = {al, agent,companyUnitId};
        return obj;
	}
}
