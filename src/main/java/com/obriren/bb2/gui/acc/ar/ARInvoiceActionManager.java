/*
 * Connects the accounts-receivable invoice list to its add, detail, edit and delete screens, and
 * offers static entry points that open invoice, invoice item, boilerplate and customer statement
 * views. The constructor builds five listeners that read the selected row's trailing info object
 * and open its related customer, ship-to, bill-to, sales order or shipper view; getters hand these
 * listeners to the list screen. Detail and update screens always reload the full invoice from the
 * accounting server by invoice number rather than using the row data. Boilerplate records are kept
 * in a static map after the first non-empty load.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.ARBoilerplateVO;
import com.obriren.bb2.common.AccountsReceivableInfoVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.StatementData;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIOperationButton;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.ware.shipping.ShipperActionManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class ARInvoiceActionManager extends AbstractActionManager {
	
	/**
	 * Each listener is created once in the constructor and returned by its getter; it does nothing
	 * unless exactly one row is selected.
	 */
	private ActionListener customerAction = null;
	private ActionListener shipToAction = null;
	private ActionListener billToAction = null;
	private ActionListener soAction = null;
	private ActionListener shipperAction = null;
	
	public ARInvoiceActionManager(ARInvoiceListUI ui) {
		super(ui);
		
		customerAction = new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// A selection of zero or several rows is ignored, so the get(0) below always has a
				// single row to read.
				if (ui.getTable().getSelectedRowCount()==1){
					// the last cell of a row holds its info VO
					Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
					Object o = currentRow.get(currentRow.size()-1);
					AccountsReceivableInfoVO info = (AccountsReceivableInfoVO)o;
					
					CVAddressActionManager.showCustomerVendorAddress(ui, info.getCustomerId(),false);
						
				}
			}
			
		};
		
		shipToAction = new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				if (ui.getTable().getSelectedRowCount()==1){
					Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
					Object o = currentRow.get(currentRow.size()-1);
					AccountsReceivableInfoVO info = (AccountsReceivableInfoVO)o;
					
					CVAddressActionManager.showCustomerVendorAddress(ui, info.getShipTo(),false);
					
				}
			}
			
		};
		
		billToAction = new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				if (ui.getTable().getSelectedRowCount()==1){
					Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
					Object o = currentRow.get(currentRow.size()-1);
					AccountsReceivableInfoVO info = (AccountsReceivableInfoVO)o;
					
					CVAddressActionManager.showCustomerVendorAddress(ui, info.getBillTo(),false);
					
				}
			}
			
		};
		
		soAction = new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				if (ui.getTable().getSelectedRowCount()==1){
					Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
					Object o = currentRow.get(currentRow.size()-1);
					AccountsReceivableInfoVO info = (AccountsReceivableInfoVO)o;
					
					SalesOrderActionManager.showSalesOrder(ui,info.getSalesOrderNumber());
					
				}
			}
			
		};
		
		shipperAction = new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				if (ui.getTable().getSelectedRowCount()==1){
					Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
					Object o = currentRow.get(currentRow.size()-1);
					AccountsReceivableInfoVO info = (AccountsReceivableInfoVO)o;
					// Unlike the other four listeners, this one passes the list screen from
					// getListUI() as the parent rather than the constructor argument.
					ShipperActionManager.showShipper(getListUI(),info.getShipperNumber());
				}
			}
			
		};
	}
	
	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new ARAddPane(), AccountingUtil.getString("ARInvoiceActionManager.AddARwithoutSOShipper"));
	}

	/**
	 * The argument is the row's info object; the full invoice is fetched by its invoice number. A
	 * server error is shown to the user and null is returned, so the caller gets no screen.
	 */
	protected ClientUI getDetailUI(Object o) {
		AccountsReceivableInfoVO info = (AccountsReceivableInfoVO)o;
		try {
			AccountsReceivableVO vo = AccountingServerActionManager.getInstance().findARByPk(info.getInvoiceNumber());
			ARInvoiceUI ui = new ARInvoiceUI();
			ui.setVO(vo);
			return ui;
		} catch (ServerActionException ex) {
			ClientUtil.showException(ex);
			return null;
		}
	}

	/**
	 * Delegates to createUpdateUI with the list screen as parent, so a server error likewise
	 * yields null.
	 */
	protected ClientUI getEditUI(Object vo) {
		AccountsReceivableInfoVO info = (AccountsReceivableInfoVO)vo;
		return createUpdateUI(getListUI(),info.getInvoiceNumber());
	}
	
	
	
	/**
	 * The argument must be a full AccountsReceivableVO; any other type fails the cast with
	 * ClassCastException before the server is called.
	 */
	protected void deleteVO(Object o) throws ServerActionException {
		AccountingServerActionManager.getInstance().deleteAR((AccountsReceivableVO)o);
	}
	
	public ActionListener getCustomerAction() {
		return customerAction;
	}

	public ActionListener getShipToAction() {
		return shipToAction;
	}

	public ActionListener getBillToAction() {
		return billToAction;
	}

	public ActionListener getSoAction() {
		return soAction;
	}

	public ActionListener getShipperAction() {
		return shipperAction;
	}

	/**
	 * Opens a list tab whose paging and row count are both filtered by the given customer id; the
	 * id also fills the title and header text.
	 */
	public static void showAllInvoice(final String id){
		ARInvoiceListUI ui = new ARInvoiceListUI(){
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findARsByCustomerId(id,firstIndex,length);
			}
			
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getARsByCustomerIdCount(id);
				
			}
			
		};
		ui.setTitle(AccountingUtil.getString("ARInvoiceActionManager.Title",id));
		ui.setHeaderTitle(AccountingUtil.getString("ARInvoiceActionManager.HeaderTitle",id));
		MainUI.getInstance().showTab(ui);
	}
	
	/**
	 * Opens a tab listing open invoice items for the part. A quick search swaps the part number
	 * for the search text but keeps the original part type. Titles join the resource text, number,
	 * a comma, the type and "]"; for example, number A1 and type X give the resource text followed
	 * by "A1,X]".
	 */
	public static void showArInvoiceItemsOfPart(Component parentWindow,final PartPK partPk) {
		ARInvoiceItemListUI ui = new ARInvoiceItemListUI(){
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findOpenInvoiceItemsByPartPK(partPk,firstIndex,length);
			}
			
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getOpenInvoiceItemsByPartPKCount(partPk);
			}
			
			// Returning false suppresses the totals pane for this item list.
			protected boolean hasInfoPane(){
				return false;
			}
			
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return AccountingServerActionManager.getInstance().getOpenInvoiceItemsByPartPKCount(new PartPK(searchText,partPk.getPartType()));
			}
			
			public Collection getDataOnQuickSearch(String searchText,int firstIndex,int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findOpenInvoiceItemsByPartPK(new PartPK(searchText,partPk.getPartType()),firstIndex,length);
			}
			
			public String getQuickSearchTitle(String searchText){
				return new StringBuilder(String.valueOf(AccountingUtil.getString("ARInvoiceActionManager.OpenInvoiceSearchbyPN"))).append(searchText).append(",").append(partPk.getPartType()).append("]").toString();
			}
		};
		
		ui.setSearchText(partPk.getPartNumber());
		ui.setTitle(new StringBuilder(String.valueOf(AccountingUtil.getString("ARInvoiceActionManager.OpenInvoiceSearchbyPN"))).append(partPk.getPartNumber()).append(",").append(partPk.getPartType()).append("]").toString());
		ui.setHeaderTitle(new StringBuilder(String.valueOf(AccountingUtil.getString("ARInvoiceActionManager.OpenInvoiceSearchbyPN"))).append(partPk.getPartNumber()).append(",").append(partPk.getPartType()).append("]").toString());
		
		// The extra button opens a second tab built the same way, except that it queries all
		// invoice items for the part instead of only open ones.
		ListUIOperationButton btn = new ListUIOperationButton(AccountingUtil.getString("ARInvoiceActionManager.AllInvoice"));
		btn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				ARInvoiceItemListUI ui = new ARInvoiceItemListUI(){
					public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
						return AccountingServerActionManager.getInstance().findInvoiceItemsByPartPK(partPk,firstIndex,length);
					}
					
					public int getTotalCount() throws ServerActionException {
						return AccountingServerActionManager.getInstance().getInvoiceItemsByPartPKCount(partPk);
					}
					
					protected boolean hasInfoPane(){
						return false;
					}
					
					public int getCountOnQuickSearch(String searchText) throws ServerActionException {
						return AccountingServerActionManager.getInstance().getInvoiceItemsByPartPKCount(new PartPK(searchText,partPk.getPartType()));
					}
					
					public Collection getDataOnQuickSearch(String searchText,int firstIndex,int length) throws ServerActionException {
						return AccountingServerActionManager.getInstance().findInvoiceItemsByPartPK(new PartPK(searchText,partPk.getPartType()),firstIndex,length);
					}
					
					public String getQuickSearchTitle(String searchText){
						return new StringBuilder(String.valueOf(AccountingUtil.getString("ARInvoiceActionManager.AllInvoiceSearchbyPN"))).append(searchText).append(",").append(partPk.getPartType()).append("]").toString();
					}
				};
				
				ui.setSearchText(partPk.getPartNumber());
				ui.setTitle(new StringBuilder(String.valueOf(AccountingUtil.getString("ARInvoiceActionManager.AllInvoiceSearchbyPN"))).append(partPk.getPartNumber()).append(",").append(partPk.getPartType()).append("]").toString());
				ui.setHeaderTitle(new StringBuilder(String.valueOf(AccountingUtil.getString("ARInvoiceActionManager.AllInvoiceSearchbyPN"))).append(partPk.getPartNumber()).append(",").append(partPk.getPartType()).append("]").toString());
				
				MainUI.getInstance().showTab(ui);
			}
		});
		ui.getOperationPane().addRelationButton(btn);
		MainUI.getInstance().showTab(ui);
	}

	/**
	 * A server error is shown and false is returned, so callers cannot tell a failed lookup from
	 * an invoice that does not exist.
	 */
	public static boolean isInvoiceExist(Component parent,String arNumber) {
		try {
			boolean result = AccountingServerActionManager.getInstance().isInvoiceExist(arNumber);
			return result;
		} catch (ServerActionException e) {
			ClientUtil.showException(parent,e);
		}
		return false;
	}
	
	public static void showARInvoice(Component parent,String arNumber){
		// The number is passed through StringUtil.removeVOID before the lookup, and the not-found
		// message below shows that adjusted value.
		arNumber=StringUtil.removeVOID(arNumber);
		try {
			AccountsReceivableVO vo = AccountingServerActionManager.getInstance().findARByPk(arNumber);
			// A null result means no invoice matched; the user gets a message and no tab is
			// opened.
			if (vo==null){
				CommonUI.showMessage(parent, AccountingUtil.getString("ARHomePageLookupSearchPane.ARInvoiceNotfound", arNumber));
				return;
			}
			ARInvoiceUI ui = new ARInvoiceUI();
			ui.setVO(vo);
			MainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent,e);
		}
	}
	
	/**
	 * Builds a four-step update wizard (overview, general, items, description) whose steps all
	 * share the same fetched invoice object, so edits made in one step are visible to the rest. On
	 * finish the invoice is updated and then read back from the server, so the detail screen shows
	 * the stored state. A server error during the fetch is shown and null is returned.
	 */
	public static ClientUI createUpdateUI(Component parent, String arNumber) {
		try {
			AccountsReceivableVO vo = AccountingServerActionManager.getInstance().findARByPk(arNumber);
			
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new UWAROverviewPane(vo));
			steps.add(new UWARGeneralPane(vo));
			steps.add(new UWARItemPane(vo));
			steps.add(new UWARDescriptionPane(vo));
			UpdateFinishAction finishAction = new AbstractFinishAction(vo,parent) {
				
				public Object submitToServer() throws ServerActionException {
					AccountingServerActionManager.getInstance().updateAR((AccountsReceivableVO)this.vo);
					return AccountingServerActionManager.getInstance().findARByPk(((AccountsReceivableVO)this.vo).getInvoiceNumber());
				}
				public ClientUI getDetailUI() {
					return new ARInvoiceUI();
				}
			};
			return UpdateUIFactory.createUpdateUI(AccountingUtil.getString("ARInvoiceActionManager.UpdateMessage",arNumber), steps, finishAction);
		} catch (ServerActionException se) {
			ClientUtil.showException(parent,se);
		}
		return null;
	}

	/**
	 * Maps boilerplate id to ARBoilerplateVO. It is filled once and not cleared anywhere in this
	 * class, so boilerplates changed on the server later are not seen. A null or empty result is
	 * not cached: the next call queries again, and this call returns a new, unshared empty map. A
	 * server error is printed and also yields an empty map.
	 */
	protected static HashMap BPCach=null;
	public static HashMap getAllBP(){
		try{
		if (BPCach!=null) return BPCach;
		Collection result=AccountingServerActionManager.getInstance().findAllArBP(0, Integer.MAX_VALUE);
		if (result!=null&&result.size()>0){
			BPCach=new HashMap();
			for(Iterator it=result.iterator();it.hasNext();){
				ARBoilerplateVO vo=(ARBoilerplateVO)it.next();
				BPCach.put(vo.getBoilerplateId(), vo);
			}
			
			return BPCach;
		}
		}catch(ServerActionException e){e.printStackTrace();}
		
		return new HashMap();
	}

	/**
	 * Runs four queries: statement lines (with a null argument and the full index range), totals
	 * as of the date, prepayment lines and prepayment totals. It bundles them with the as-of date
	 * into StatementData and shows the result in a new tab. Unlike most methods here, server
	 * errors propagate to the caller.
	 */
	public static ClientUI showCustomerStatementUI(Component parent,String customerID,Date asOf, String currency) throws ServerActionException {
		CustomerStatementUI ui = new CustomerStatementUI();
		Collection result = AccountingServerActionManager.getInstance().findStatementById(customerID,currency,null,0,Integer.MAX_VALUE);
		Collection money = AccountingServerActionManager.getInstance().findCustomerStatementsTotal(customerID,asOf,currency);
		Collection prepayResult = AccountingServerActionManager.getInstance().findCustomerPrepayStatementById(customerID,currency,asOf,0,Integer.MAX_VALUE);
		Collection prepayMoney = AccountingServerActionManager.getInstance().findCustomerPrepayStatementsTotal(customerID,asOf,currency);
		StatementData data = new StatementData(customerID,currency,result,money,prepayResult,prepayMoney);
		data.setAsOf(asOf);
		ui.setVO(data);
		MainUI.getInstance().showTab(ui);
		return ui;
	}

	/**
	 * Same as the overload above, except that idType is passed to every query and to
	 * StatementData.
	 */
	public static ClientUI showCustomerStatementUI(Component parent, String customerID,
			String idType, Date asOf, String currency) throws ServerActionException {
		CustomerStatementUI ui = new CustomerStatementUI();
		Collection result = AccountingServerActionManager.getInstance().findStatementById(customerID,idType,currency,null,0,Integer.MAX_VALUE);
		Collection money = AccountingServerActionManager.getInstance().findCustomerStatementsTotal(customerID,idType,asOf,currency);
		Collection prepayResult = AccountingServerActionManager.getInstance().findCustomerPrepayStatementById(customerID,idType,currency,asOf,0,Integer.MAX_VALUE);
		Collection prepayMoney = AccountingServerActionManager.getInstance().findCustomerPrepayStatementsTotal(customerID,idType,asOf,currency);
		StatementData data = new StatementData(customerID,idType,currency,result,money,prepayResult,prepayMoney);
		data.setAsOf(asOf);
		ui.setVO(data);
		MainUI.getInstance().showTab(ui);
		return ui;
	}
	
	/**
	 * Returns the boilerplate text for the id, or an empty string when no record is found or the
	 * server call fails.
	 */
	public static Object getBPFromID(String string) {
		try {
			ARBoilerplateVO vo = AccountingServerActionManager.getInstance().getArBPByPk(string);
			if (vo == null) return "";
			else return vo.getArBoilerplate();
		} catch (ServerActionException ex) {
			ex.printStackTrace();
			return "";
		}
		
	}
}
