/*
 * Lets the user pick account-payable rows to pay together in one check run. doSearch reads the
 * filter pane, asks the accounting server for matching APs and hands the result, its agent and the
 * company unit to setVO. setVO fills the table, sums the total due and shows a note when some row
 * has an unapplied prepayment. A listener on the table's data box adds or subtracts each row's due
 * in userTotalDue as its isSelect property changes, and the select-all and select-none buttons
 * drive that property on every row. addAction sends the selected AP numbers, through the agent
 * from the last setVO, to the server to set up the payment, then opens the new check run in a tab
 * and closes this window.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckRunVO;
import com.obriren.bb2.common.AccountPayableInfoWithPrepayResult;
import com.obriren.bb2.common.ApCheckRunItemAgent;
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
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class AddCheckRunListUI  extends ClientUI implements DetailUI {
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|okWithoutClose,addCancel");
    AddCheckRunListUITable table = new AddCheckRunListUITable();

    JPanel tablePanel = new JPanel(new BorderLayout());
    JScrollPane scroll = new JScrollPane();
    NumberDisplayTextField txtTotalDue = new NumberDisplayTextField();
    NumberDisplayTextField txtUserToatl= new NumberDisplayTextField();
    TabPaneHeader headPane = new TabPaneHeader();

    /**
     * Holds the search filters from the latest setVO; addAction and retrieveVO reuse it, so the AP
     * numbers sent to the server travel with the same vendor and date filters.
     */
    ApCheckRunItemAgent agent;
    private AddWireListUIUpPane searchPane;
    private BB2UIButton btn = new BB2UIButton();
    private JPanel bottomPane = new JPanel();
    private JPanel psPane = new JPanel();
    private JPanel totalPane = new JPanel();
    /**
     * Sum of the due of the rows whose isSelect is true, kept by the data box listener and shown
     * in txtUserToatl.
     */
    BigDecimal userTotalDue =BigDecimal.ZERO;
    /**
     * Sum of the due of every row loaded by setVO, which adds to it without resetting it, so
     * callers must zero it first as doSearch does.
     */
    BigDecimal totalDue = BigDecimal.ZERO;
    /**
     * Set only by setVO from its third array slot and read by retrieveVO; the local of the same
     * name in doSearch reaches it only through setVO.
     */
    private String companyUnitId=null;


    public AddCheckRunListUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        setTitle(AccountingUtil.getString("AddCheckRunListUI.2SetupPaymentsforAccountPayables"));
        tablePanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		add(tablePanel);
		
		bottomPane.setLayout(new BorderLayout());
		
		psPane.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		JLabel lb = new JLabel(AccountingUtil.getString("AddCheckRunListUI.ps"));
		psPane.add(lb);
		
		bottomPane.add(totalPane, "South");
		
		totalPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		JLabel lb1 = new JLabel(AccountingUtil.getString("AddCheckRunListUI.TotalDue"));
		totalPane.add(lb1);
		txtTotalDue.setColumns(20);
		totalPane.add(txtTotalDue);
		
		JLabel lb2 = new JLabel("   "+AccountingUtil.getString("AddCheckRunListUI.PaymentListTotalDue"));
		totalPane.add(lb2);
		txtUserToatl.setColumns(20);
		totalPane.add(txtUserToatl);

		tablePanel.add(bottomPane, BorderLayout.SOUTH);

        JPanel upPane = new JPanel();

        upPane.setLayout(new BorderLayout());   
        upPane.setBorder(new EmptyBorder(0, 0, 10, 0));
        searchPane = new AddWireListUIUpPane();
        upPane.add(searchPane);
        upPane.add(btn, BorderLayout.EAST);
        btn.setText(AccountingUtil.getString("AddCheckRunListUI.Search"));
        btn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                doSearch();
            }
        });
        
        upPane.add(headPane, BorderLayout.NORTH);
        tablePanel.add(upPane, BorderLayout.NORTH);

        tablePanel.add(scroll);
        scroll.getViewport().add(table);

        windowButtonPane.getOkButton().setText(AccountingUtil.getString("AddCheckRunListUI.2SetUpPayment"));
        windowButtonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addAction();
            }
        });

        table.setEditable(true);
        BB2UIButton btnSelectAll = new BB2UIButton();
        BB2UIButton btnSelectNull = new BB2UIButton();
        btnSelectAll.setText(AccountingUtil.getString("AddCheckRunListUI.SelectAll"));
        btnSelectNull.setText(AccountingUtil.getString("AddCheckRunListUI.SelectNone"));
		windowButtonPane.getLeftButtonPane().add(btnSelectAll);
		windowButtonPane.getLeftButtonPane().add(btnSelectNull);
		add(windowButtonPane, BorderLayout.SOUTH);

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

        // Keeps the running total of the selected rows in step with the row check boxes
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                // Client property changes arrive with a "CP:" prefix; only changes to the isSelect
                // check box matter here.
                if (!evt.getPropertyName().equalsIgnoreCase("CP:isSelect")) {
                    return;
                }
                // A row going from no value to false never had its due added, so subtracting it
                // would push the running total below the true sum.
                if ((evt.getOldValue() == null) && (!((Boolean) evt.getNewValue()).booleanValue())) {
                    return;
                }

                BB2Node bb2Node = (BB2Node) evt.getSource();
               Boolean  isSelect=(Boolean)bb2Node.getClientProperty("isSelect");
               BigDecimal due=(BigDecimal)bb2Node.getClientProperty("bb2.due");
               BigDecimal apPrepay=(BigDecimal)bb2Node.getClientProperty("bb2.apPrepay");
              BigDecimal apPrepayGl=(BigDecimal)bb2Node.getClientProperty("bb2.apPrepayGl");
              BigDecimal apPrepayApply=(BigDecimal)bb2Node.getClientProperty("bb2.apPrepayApply");
             String appNumber=(String)bb2Node.getClientProperty("bb2.appNumber");
               
               if(isSelect){
                   // An AP with an unapplied prepayment cannot be selected
                   if(apPrepay!=null && apPrepayGl!=null && apPrepayApply!=null && (apPrepayGl.compareTo(apPrepayApply) !=0) && apPrepay.compareTo(BigDecimal.ZERO)!=0){
                       CommonUI.showMessage(AddCheckRunListUI.this, AccountingUtil.getString("AddCheckRunListUI.APselectedhasanAPprepay",appNumber));
                       bb2Node.putClientProperty("isSelect", false);
                   }
 
                   // For example, with a total of 100, ticking a row due 30 gives 130, and
                   // unticking it returns to 100.
                   userTotalDue=userTotalDue.add(due);           
               }else{
                   userTotalDue=userTotalDue.subtract(due);
               }
	      		txtUserToatl.setText(userTotalDue);
            }

        });
    }  

    protected void doSearch() {
        // Trims the window's text fields first, so the ID and date fields are read without stray
        // spaces.
        ClientUtil.trimWindowTextFields(this);
        String[] exIds = searchPane.getTxtExclude().getIDs();
        String[] inIds = searchPane.getTxtInclude().getIDs();
        Date fromDate = searchPane.getTxtFromDate().getSelectedDate();
        Date toDate = searchPane.getTxtToDate().getSelectedDate();
        String companyUnitId =  searchPane.getTxtCoUnit().getCompanyUnitVO().getId();

        agent = new ApCheckRunItemAgent();
        agent.setIncludeVendorId(inIds);
        agent.setExcludeVendorId(exIds);
        agent.setFromDate(fromDate);
        agent.setToDate(toDate);
        // Both displayed totals go to zero before the server call, so a failed search leaves zeros
        // rather than the old sums.
        txtTotalDue.setText(BigDecimal.ZERO); 
        txtUserToatl.setText(BigDecimal.ZERO);
        try {
            Collection result = AccountingServerActionManager.getInstance().findAPToBatchPaymentbyAddressIdSet(inIds, exIds,
            		companyUnitId, "", fromDate, toDate);
            // Clears the rows and both sums before setVO, because setVO only accumulates into
            // totalDue.
            table.getDataBox().clear();
            totalDue=BigDecimal.ZERO;
            userTotalDue=BigDecimal.ZERO;
			setVO(new Object[]{result,agent,companyUnitId});
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }  
  
	/**
	 * Expects obj as [AP result collection, ApCheckRunItemAgent, company unit id], the same shape
	 * retrieveVO returns.
	 */
	public void setVO(Object[] obj) {
	        agent = (ApCheckRunItemAgent)obj[1];
	        companyUnitId=(String)obj[2];
	        Collection data = (Collection) obj[0];
	            searchPane.setVO(agent);
	        table.installTableData(data);
	        headPane.setTitle(AccountingUtil.getString("AddCheckRunListUI.2SetupPaymentsforAccountPayables"));
	        
	        // Every element must be an AccountPayableInfoWithPrepayResult, or the cast fails.
	        Iterator it=data.iterator();
	        while(it.hasNext()){
	        	AccountPayableInfoWithPrepayResult result=(AccountPayableInfoWithPrepayResult)it.next();
	    	    // Uses the same unapplied-prepayment test as the selection listener; a single
	    	    // matching row is enough to show the note above the totals.
	    	    if(result.getApPrepay()!=null && result.getApPrepayGl()!=null && result.getApPrepayApply()!=null && result.getApPrepay().compareTo(BigDecimal.ZERO)!=0 && (result.getApPrepayGl().compareTo(result.getApPrepayApply()) !=0)){					

	    	    	bottomPane.add(psPane, BorderLayout.NORTH);
	    	    }
	    	    // For example, dues of 100, -20 and 50 give a total due of 130.
	    	    totalDue=totalDue.add(result.getDue());
	        }
	     	txtTotalDue.setText(totalDue);
        }
    

	/**
	 * Sets every row to unselected and writes zero to the displayed selected total directly.
	 */
	protected void selectNoneAction() {
        for(int i=0;i<table.getRowCount();i++){
			table.getElementByRowIndex(i).putClientProperty("isSelect", false);
        }
		txtUserToatl.setText(BigDecimal.ZERO);
	}

	/**
	 * The data box listener updates the selected total row by row, and it unticks again any row
	 * with an unapplied prepayment.
	 */
	protected void selectAllAction() {
        for(int i=0;i<table.getRowCount();i++){
			table.getElementByRowIndex(i).putClientProperty("isSelect", true);
      }
	    

	}

	private void addAction() {
		Vector<AccountPayableInfoWithPrepayResult> selectedRow=new Vector<AccountPayableInfoWithPrepayResult>();
        for(int i=0;i<table.getRowCount();i++){
				// A row whose isSelect was never set counts as unselected.
				Boolean isSelect=(Boolean)(table.getElementByRowIndex(i).getClientProperty("isSelect"));
				if( isSelect!=null && isSelect){
				selectedRow.add((AccountPayableInfoWithPrepayResult)table.getElementByRowIndex(i).getUserObject());
			}
		}
		// With no row selected, only a warning is shown and the window stays open.
		if(selectedRow!=null && selectedRow.size()!=0){
		String[] apNumber=new String[selectedRow.size()];
		Iterator it=selectedRow.iterator();
		// AP numbers follow the table's row order.
		for(int i=0;i<selectedRow.size();i++){
			AccountPayableInfoWithPrepayResult result=(AccountPayableInfoWithPrepayResult)it.next();
			apNumber[i]=result.getApNumber();
			
		}
				agent.setApNumber(apNumber);
		try {
		// The server returns the new check number, which is then used as the key to load the check
		// run shown in the new tab.
		String checkNumber = AccountingServerActionManager.getInstance().setupCheckRunPayment(agent);	
		AccountPayableCheckRunVO vo = AccountingServerActionManager.getInstance().getAccountPayableCheckRunByPk(checkNumber);
		MakeCheckRunTreeUI ui = new MakeCheckRunTreeUI(true);
        ui.setVO(vo);
        MainUI.getInstance().showTab(ui);
		
			// The window is disposed only on success; a server error is shown and the selection is
			// kept.
			dispose(); 
				}catch (ServerActionException e) {
					ClientUtil.showException(e);
		}
		return;
	}
    else{
    	CommonUI.showWarning(this,AccountingUtil.getString("AddCheckRunListUI.NoSelectedItem"));
		return;
	}
	
	}

	

	/**
	 * Returns null for any text.
	 */
	public Object getLookUpPK(String text) {
			
		return null;
	}

	/**
	 * Ignores key and reruns the search with the agent's stored filters and the stored company
	 * unit, so a setVO must have run first to set agent.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		Collection result = AccountingServerActionManager.getInstance().findAPToBatchPaymentbyAddressIdSet(agent.getIncludeVendorId(), agent.getExcludeVendorId(),
        		companyUnitId, "", agent.getFromDate(), agent.getToDate());
		return new Object[]{result,agent,companyUnitId};
	}

}
