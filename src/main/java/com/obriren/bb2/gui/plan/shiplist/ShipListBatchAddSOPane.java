/*
 * Opens a dialog that lists the sales orders matching the order number and ETD date range typed
 * into a parent ship-list form. The user checks orders, and each checked order number is added to
 * the parent's order table. The two constructors take either an add-form parent or a batch-add
 * parent, and the batchAdd flag decides which parent's fields are read and which one gets the
 * results. init must run before the table field is set, because the table comes from the paging
 * list that init creates.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.common.SalesOrderListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.server.PlanningServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.PagingCheckHyperElementTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * SalesOrder Number/ETD From/To --> List of SalesOrder
 * --> Batch Add  
 */
public class ShipListBatchAddSOPane extends ClientUI {

	/**
	 * Paging list built in init; its count and page queries use the search values read when the
	 * dialog was built.
	 */
	SOListforShipList ui = null;

	/**
	 * Checkable table taken from ui after init; the select, unselect and OK handlers all act on
	 * it.
	 */
	PagingCheckHyperElementTable table = null;

    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");

	BB2UIButton btnSelectAll = new BB2UIButton(PlanningUtil.getString("ShipListBatchAddSOPane.SelectAll"));

	BB2UIButton btnUnSelectAll = new BB2UIButton(PlanningUtil.getString("ShipListBatchAddSOPane.UnSelectAll"));
	
	AddShipListUI parent1;
	BatchAddShipListUI parent2;
	/**
	 * False makes parent1 the source of the search values and the target of the results; true does
	 * the same for parent2.
	 */
	boolean batchAdd=false;
	
	public ShipListBatchAddSOPane(AddShipListUI parent){
		this.batchAdd=false;
		this.parent1=parent;	
		// init reads batchAdd and the parent, so both are assigned first; the cast on the next
		// line needs ui, which init creates.
		init();
		table = (PagingCheckHyperElementTable) ui.getTable();
		ClientUtil.setupWindow(this);
	}
	
	public ShipListBatchAddSOPane(BatchAddShipListUI parent){
		this.batchAdd=true;
		this.parent2=parent;	
		init();
		table = (PagingCheckHyperElementTable) ui.getTable();
		ClientUtil.setupWindow(this);
	}

	private void init(){
		if(batchAdd==false){
			// The values are read once and captured as finals, so later edits in the parent form
			// do not change this dialog's results.
			final String soNumber= parent1.txtSo.getText().trim()==null?"":parent1.txtSo.getText().trim();
			final Date fromDate=parent1.txtStart.getDate();
			final Date toDate=parent1.txtEnd.getDate();
			ui = new SOListforShipList() {
				public int getTotalCount() throws ServerActionException {
					// The count and the page query use the same criteria, so the number of pages
					// agrees with the rows that come back.
					return PlanningServerActionManager.getInstance().getSalesOrderListResultsforShipListCount(soNumber, null, fromDate, toDate);
				}
				
				public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
					// Returns at most maxLength rows starting at firstIndex; the paging list
					// supplies both numbers.
					return PlanningServerActionManager.getInstance().findSalesOrderListResultsforShipList(soNumber, null, fromDate, toDate, firstIndex, maxLength);
				}
			
			};
		}else{
			final String soNumber= parent2.txtSo.getText().trim()==null?"":parent2.txtSo.getText().trim();
			final Date fromDate=parent2.txtStart.getDate();
			final Date toDate=parent2.txtEnd.getDate();
			ui = new SOListforShipList() {
				public int getTotalCount() throws ServerActionException {
					return PlanningServerActionManager.getInstance().getSalesOrderListResultsforShipListCount(soNumber, null, fromDate, toDate);
				}
				
				public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
					return PlanningServerActionManager.getInstance().findSalesOrderListResultsforShipList(soNumber, null, fromDate, toDate, firstIndex, maxLength);
				}
				
			};
		}
        this.setLayout(new BorderLayout());
        this.setTitle(PlanningUtil.getString("ShipListBatchAddSOPane.BatchAddSOforShipList"));
		this.add(ui.getMainPane(), BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        // The select buttons go into the button pane's right-left sub-pane, next to the standard
        // help, OK and cancel buttons.
        buttonPane.getRightLeftButtonPane().add(btnSelectAll);
        buttonPane.getRightLeftButtonPane().add(btnUnSelectAll);

        btnSelectAll.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent e){
        		table.selectAll();
        	}
        });
        
        btnUnSelectAll.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent e){
        		table.unSelectAll();
        	}
        });
        
        buttonPane.getOkButton().addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent e){
        		// Only checked rows are returned; each one is cast to SalesOrderListResult, the
        		// row type of this list.
        		Vector soV=table.getCheckedData();
        		Iterator it=soV.iterator();
        		String soNumber = null;
        		while(it.hasNext()){
        			SalesOrderListResult result = (SalesOrderListResult) it.next();
        			soNumber = result.getSoNumber();
        			if(batchAdd==false){
        				parent1.soTable.addValue(soNumber);
        				// The parent tab is brought forward once for each checked order. With
        				// nothing checked, nothing is added and no tab changes, but the dialog
        				// still closes.
        				MainUI.getInstance().showTab(parent1);
        			}else{
        				parent2.soTable.addValue(soNumber);
        				MainUI.getInstance().showTab(parent2);
        			}
        		}
        		
        		dispose();
        	}
        });

	}
	
}
