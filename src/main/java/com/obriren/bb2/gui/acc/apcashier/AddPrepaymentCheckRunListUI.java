/*
 * Finds AP prepayment items on the server by included and excluded vendor IDs, company unit and
 * due-date range. It lists them in a selectable table with a grand total due and a running total
 * of the selected rows. doSearch, or the DetailUI pair retrieveVO and setVO for a refresh, builds
 * an ApPrepaymentCheckRunItemAgent; setVO loads the rows and recomputes the totals. A data-box
 * listener keeps the selected total in step with each row's isSelect property. addAction puts the
 * keys of the selected rows on the agent and asks the server to set up the check run. It then
 * opens the check run tree tab and closes this window.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.APPrepayInfoResult;
import com.obriren.bb2.common.AccountPayableCheckRunVO;
import com.obriren.bb2.common.ApPrepayItemPK;
import com.obriren.bb2.common.ApPrepaymentCheckRunItemAgent;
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

public class AddPrepaymentCheckRunListUI extends ClientUI implements DetailUI{
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|okWithoutClose,addCancel");
	AddPrepaymentCheckRunListUITable table = new AddPrepaymentCheckRunListUITable();
	JPanel tablePanel = new JPanel(new BorderLayout());
	JScrollPane scroll = new JScrollPane();
	NumberDisplayTextField txtTotalDue = new NumberDisplayTextField();
	NumberDisplayTextField txtUserToatl = new NumberDisplayTextField();
	TabPaneHeader headPane = new TabPaneHeader();
	/**
	 * Filter from the last search or setVO; retrieveVO reuses it for a refresh, and addAction adds
	 * the selected item keys before it is sent to the server.
	 */
	ApPrepaymentCheckRunItemAgent agent;
	
	private AddWireListUIUpPane searchPane;
	private BB2UIButton btn = new BB2UIButton();
	private JPanel bottomPane = new JPanel();
	private JPanel totalPane = new JPanel();
	/**
	 * Running sum of prepay due over the selected rows; the listener in init changes it, and
	 * doSearch and setVO reset it to zero.
	 */
	BigDecimal userTotalDue = BigDecimal.ZERO;
	BigDecimal totalDue = BigDecimal.ZERO;
	/**
	 * Starts null and changes only through the third element of setVO's array; it is passed
	 * unchanged to the server query.
	 */
	private String companyUnitId = null;

	public AddPrepaymentCheckRunListUI() {
		init();
        ClientUtil.setupWindow(this);

	}

	private void init() {
		setTitle(AccountingUtil.getString("AddPrepaymentCheckRunListUI.SetUpAPPrepayment"));
		tablePanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		add(tablePanel);
		bottomPane.setLayout(new BorderLayout());
        bottomPane.add(totalPane,BorderLayout.SOUTH);
        totalPane.setLayout(new FlowLayout(FlowLayout.RIGHT,0,0));

        JLabel lb1 = new JLabel(AccountingUtil.getString("AddCheckRunListUI.TotalDue"));
        totalPane.add(lb1);

        txtTotalDue.setColumns(20);
        totalPane.add(txtTotalDue);
        
        JLabel lb2 = new JLabel("   "+AccountingUtil.getString("AddPrepaymentCheckRunListUI.PrepaymentListTotalDue"));
        totalPane.add(lb2);
        
        txtUserToatl.setColumns(20);
        totalPane.add(txtUserToatl);
        tablePanel.add(bottomPane, BorderLayout.SOUTH);
        
        JPanel upPane =new JPanel();
        upPane.setLayout(new BorderLayout());
        upPane.setBorder(new EmptyBorder(0, 0, 10, 0));
        searchPane=new AddWireListUIUpPane();
        upPane.add(searchPane);
        upPane.add(btn,BorderLayout.EAST);
        btn.setText(AccountingUtil.getString("AddCheckRunListUI.Search"));
        btn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				doSearch();				
			}});
        
    	upPane.add(headPane,BorderLayout.NORTH);
    	tablePanel.add(upPane,BorderLayout.NORTH);
		tablePanel.add(scroll);
		scroll.getViewport().add(table);
		
		windowButtonPane.getOkButton().setText(AccountingUtil.getString("AddPrepaymentCheckRunListUI.SetUpAPPrepayment"));
		windowButtonPane.getOkButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				addAction();				
			}});
		table.setEditable(true);
		
		BB2UIButton btnSelectAll = new BB2UIButton();
        BB2UIButton btnSelectNull = new BB2UIButton();
        btnSelectAll.setText(AccountingUtil.getString("AddCheckRunListUI.SelectAll"));
        btnSelectNull.setText(AccountingUtil.getString("AddCheckRunListUI.SelectNone"));
        windowButtonPane.getLeftButtonPane().add(btnSelectAll);
        windowButtonPane.getLeftButtonPane().add(btnSelectNull);
        add(windowButtonPane,BorderLayout.SOUTH);
        btnSelectAll.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				selectAllAction();				
			}});
        btnSelectNull.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				selectNoneAction();				
			}});
        
        // keep the selected total in step with the row check boxes
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt) {
				// Only the row property named "CP:isSelect" affects the selected total.
				if(!evt.getPropertyName().equalsIgnoreCase("CP:isSelect")) return;
				// A first assignment of false (old value null) is not a deselection, so nothing is
				// subtracted; without this, a row due 50 that is initialised unchecked would push
				// the total to -50. A first assignment of true falls through and adds.
				if((evt.getOldValue()==null)&&(!(Boolean)evt.getNewValue())) return ;
	    		BB2Node bb2Node = (BB2Node) evt.getSource();
	    		Boolean isSelect =(Boolean) bb2Node.getClientProperty("isSelect");
	    		BigDecimal due = (BigDecimal) bb2Node.getClientProperty("bb2.appiPrepayDue");
	    		// Example: selecting rows due 100 and 40 gives 140, and unselecting the 40 gives
	    		// 100; a negative due lowers the total when selected.
	    		if(isSelect) userTotalDue = userTotalDue.add(due);
	    		else userTotalDue = userTotalDue.subtract(due);
	    		txtUserToatl.setText(userTotalDue);				
			}});

	}

	/**
	 * The table and both totals are reset before setVO. setVO also resets both totals before it
	 * sums the rows, so a repeated search or refresh does not stack up totals.
	 */
	protected void doSearch() {
		// Text fields are trimmed first so that the ID lists and dates are read without stray
		// spaces.
		ClientUtil.trimWindowTextFields(this);
		String[] exIds = searchPane.getTxtExclude().getIDs();
		String[] inIds = searchPane.getTxtInclude().getIDs();
		Date fromDate = searchPane.getTxtFromDate().getSelectedDate();
		Date toDate = searchPane.getTxtToDate().getSelectedDate();
		agent = new ApPrepaymentCheckRunItemAgent();
		agent.setIncludeVendorId(inIds);
		agent.setExcludeVendorId(exIds);
		agent.setFromDate(fromDate);
		agent.setToDate(toDate);
		// Both fields show zero before the query, so they stay at zero if the server call throws.
		txtTotalDue.setText(BigDecimal.ZERO);
		txtUserToatl.setText(BigDecimal.ZERO);
		try{
			Collection result = AccountingServerActionManager.getInstance().findAPPrepayToBatchPaymentbyAddressIdSet(inIds, exIds, companyUnitId, fromDate, toDate);
			table.getDataBox().clear();
			totalDue = BigDecimal.ZERO;
			userTotalDue = BigDecimal.ZERO;
			setVO(new Object[]{result,agent,companyUnitId});
		}catch(ServerActionException e){
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Expects {Collection of APPrepayInfoResult, agent, company unit id}. It installs the rows,
	 * then sums every row's prepay due into totalDue; for example, dues 100, -20 and 40 show 120.
	 * An empty collection shows 0, and the selected total always restarts at 0.
	 */
	public void setVO(Object[] obj) {
		
		agent = (ApPrepaymentCheckRunItemAgent) obj[1];
		companyUnitId = (String) obj[2];
		Collection data = (Collection) obj[0];
		searchPane.setPrepayVO(agent);
		
		table.installTableData(data);
		headPane.setTitle(AccountingUtil.getString("AddPrepaymentCheckRunListUI.SetUpAPPrepayment"));
		totalDue = BigDecimal.ZERO;
		userTotalDue = BigDecimal.ZERO;
		txtUserToatl.setText(userTotalDue);
		Iterator it = data.iterator();
		while(it.hasNext()){
			APPrepayInfoResult result = (APPrepayInfoResult) it.next();
			totalDue = totalDue.add(result.getAppiPrepayDue());
		}
		txtTotalDue.setText(totalDue);
	}

	/**
	 * Clears isSelect on every row and shows zero directly in the selected-total field.
	 */
	protected void selectNoneAction() {
		for (int i = 0; i < table.getRowCount(); i++) {
			table.getElementByRowIndex(i).putClientProperty("isSelect",false);
		}
		txtUserToatl.setText(BigDecimal.ZERO);
	}

	/**
	 * Only sets the flags; the selected total is updated through the data-box listener, one row at
	 * a time.
	 */
	protected void selectAllAction() {
		for (int i = 0; i < table.getRowCount(); i++) {
			table.getElementByRowIndex(i).putClientProperty("isSelect",true);
		}		
	}
	/**
	 * Collects the user objects of the rows whose isSelect is true; a row whose flag was never set
	 * (null) counts as unselected.
	 */
	private void addAction(){
		Vector<APPrepayInfoResult> selectedRow = new Vector<APPrepayInfoResult>();
		for (int i = 0; i < table.getRowCount(); i++) {
			Boolean isSelect =(Boolean) table.getElementByRowIndex(i).getClientProperty("isSelect");
			if(isSelect!=null&&isSelect){
				selectedRow.add((APPrepayInfoResult)table.getElementByRowIndex(i).getUserObject());
			}
		}
		// With nothing selected, a warning is shown and no server call is made.
		if(selectedRow==null||selectedRow.size()==0){
			CommonUI.showWarning(this, AccountingUtil.getString("AddCheckRunListUI.NoSelectedItem"));
			return;
		}
		// Keys are stored in table row order, the order in which selectedRow was filled.
		ApPrepayItemPK[] appiPk = new ApPrepayItemPK[selectedRow.size()];
		Iterator it = selectedRow.iterator();
		for (int i = 0; i < selectedRow.size(); i++) {
			APPrepayInfoResult result = (APPrepayInfoResult) it.next();
			appiPk[i]=result.getPk();
		}
		agent.setAppiPk(appiPk);
		try{
			// The server returns the new check run's number, which is used to load the run for the
			// tree tab; on failure the error is shown and the window stays open with its
			// selection.
			String checkNumber = AccountingServerActionManager.getInstance().setupCheckRunPrepayment(agent);
			AccountPayableCheckRunVO vo = AccountingServerActionManager.getInstance().getAccountPayableCheckRunByPk(checkNumber);
			MakeCheckRunTreeUI ui = new MakeCheckRunTreeUI(false);
			ui.setVO(vo);
			MainUI.getInstance().showTab(ui);
			this.dispose();
		}catch(ServerActionException e){
			ClientUtil.showException(e);
		}
	}
		
	/**
	 * Lookup by text is not used for this window; it always returns null.
	 */
	public Object getLookUpPK(String text) {
		return null;
	}

	/**
	 * Refresh runs the last search again using the stored agent's filters and companyUnitId, and
	 * returns the array layout setVO expects; agent must already be set.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		Collection result = AccountingServerActionManager.getInstance().findAPPrepayToBatchPaymentbyAddressIdSet(agent.getIncludeVendorId(), agent.getExcludeVendorId(), companyUnitId, agent.getFromDate(), agent.getToDate());
		return new Object[]{result,agent,companyUnitId};
		
	}
}
