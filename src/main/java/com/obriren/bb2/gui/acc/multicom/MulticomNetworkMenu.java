/*
 * Builds the right-click menu for the company structure network, choosing items from the current
 * selection. With nothing selected it offers adding a subcompany. With one company node selected
 * it offers the address book plus, for a subcompany, detail, update, delete, chart of accounts,
 * mapping and ping, and for any other company node the balance sheet and profit-and-loss reports.
 * Structure actions go back to the StructureManagementUI passed in, while the chart, mapping and
 * ping items talk to the subcompany's own server.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.common.AnotherServer;
import com.obriren.bb2.common.ServerAction;
import com.obriren.bb2.common.SubcompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.server.ServerActionUtil;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import twaver.DataBoxSelectionModel;
import twaver.Element;
import twaver.PopupMenuFactory;

public class MulticomNetworkMenu implements PopupMenuFactory{
	
	/**
	 * Owner of the menu: it parents dialogs and messages and receives the detail, update and
	 * delete requests.
	 */
	private StructureManagementUI parent = null;
	
	public MulticomNetworkMenu(StructureManagementUI parent){
		this.parent = parent;
	}
	
	@SuppressWarnings("unchecked")
	public JPopupMenu getPopupMenu(DataBoxSelectionModel dataBoxSelectionModel, Point point) {
		JPopupMenu menu = new JPopupMenu();
		
		// Branches on selection size; two or more selected elements add no items.
		if(dataBoxSelectionModel.size() == 0){
			JMenuItem item = new JMenuItem(AccountingUtil.getString("StructureManagementUI.Add"));
			item.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					MulticomUtil.showAddSubcompanyUI();
				}});
			item.setIcon(IconStore.NEW_ICON);
			menu.add(item);	
		}else if(dataBoxSelectionModel.size() == 1){
			Element element = dataBoxSelectionModel.lastElement();
			if(element instanceof CompanyNode){
				// Captured as finals so the item listeners act on the node that was selected when
				// the menu was built.
				final CompanyNode node = (CompanyNode)element;
				final SubcompanyVO vo = node.getVO();
				JMenuItem item = new JMenuItem(AccountingUtil.getString("MulticomNetworkMenu.ShowAddressBook"));
				item.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						CVAddressActionManager.showCustomerVendorAddressInThread(parent, vo.getAddressID(), false);
					}});
				item.setIcon(IconStore.SEARCH_ICON);			
				menu.add(item);		
				// Subcompany nodes get the management and remote items; other company nodes get
				// only the report items.
				if(node.isSubCompany()){
					menu.addSeparator();
					
					item = new JMenuItem(AccountingUtil.getString("MulticomNetworkMenu.SubcompanyDetail"));
					item.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent e) {
							parent.showSubcompanyUI(node);
						}});
					item.setIcon(IconStore.DETAIL_ICON);
					menu.add(item);		
					
					item = new JMenuItem(AccountingUtil.getString("StructureManagementUI.Update"));
					item.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent e) {
							parent.updateSubcompany(node);
						}});
					item.setIcon(IconStore.UPDATE_ICON);
					menu.add(item);		
					
					item = new JMenuItem(AccountingUtil.getString("StructureManagementUI.Delete"));
					item.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent e) {
							parent.deleteSubcompany(node);
						}});
					item.setIcon(IconStore.DELETE_ICON);
					menu.add(item);	
					
					menu.addSeparator();
					
					item = new JMenuItem(AccountingUtil.getString("MulticomNetworkMenu.ShowChartofAccounts"));
					item.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent e) {
							showAccounts(node.getVO());
						}});
					item.setIcon(IconStore.SEARCH_ICON);
					menu.add(item);	
					
					item = new JMenuItem(AccountingUtil.getString("MulticomNetworkMenu.SyncChartofAccounts"));	
					item.setIcon(IconStore.REFRESH_ICON);
					menu.add(item);	
					item = new JMenuItem(AccountingUtil.getString("MulticomNetworkMenu.ChartofAccountsMapping"));
					item.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent e) {
							showAccountMapping(node.getVO());
						}});
					item.setIcon(IconStore.PREFERENCES_ICON);
					menu.add(item);	
					
					menu.addSeparator();	
					
					item = new JMenuItem(AccountingUtil.getString("MulticomNetworkMenu.Ping"));
					item.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent e) {
							ping(node.getVO());
						}});
					item.setIcon(IconStore.HOST_ICON);
					menu.add(item);	
				}else{
					menu.addSeparator();
					
					item = new JMenuItem(AccountingUtil.getString("MulticomNetworkMenu.BalanceSheetReport"));	
					item.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent e) {
							MulticomUtil.showBalanceSheetReportUI();
						}});
					item.setIcon(IconStore.DETAIL_ICON);
					menu.add(item);	
					
					item = new JMenuItem(AccountingUtil.getString("MulticomNetworkMenu.ProfitLossReport"));	
					item.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent e) {
							MulticomUtil.showProfitLossStatementReportUI();
						}});
					item.setIcon(IconStore.DETAIL_ICON);
					menu.add(item);	
				}
			}
		}
		
		// Returns null rather than an empty menu when no branch added an item, such as a selected
		// link or a multi-selection.
		if(menu.getComponentCount() == 0)
			return null;
		else
			return menu;
	}
	
	/**
	 * Reports success only when MulticomUtil.ping returns normally; any exception becomes a
	 * failure message naming the subcompany's IP address, followed by the exception text from
	 * ExceptionWorker.
	 */
	private void ping(SubcompanyVO vo){
		try{
			MulticomUtil.ping(vo);
			CommonUI.showMessage(parent, AccountingUtil.getString("MulticomNetworkMenu.PingOK"));
		}catch(Exception ex){
			ExceptionWorker worker = new ExceptionWorker(ex);
			String message = worker.getMessage();
			CommonUI.showMessage(parent, AccountingUtil.getString("MulticomNetworkMenu.PingFail", vo.getIpAddress()) + "\n" + message);
		}
	}
	
	/**
	 * Fetches the subcompany's chart of accounts from its own server and opens it in a
	 * ChartAccountUI tab, passing a two-element array of a list copy of the result and the
	 * subcompany.
	 */
	private void showAccounts(SubcompanyVO vo){
		try{
			AnotherServer info = new AnotherServer(vo.getIpAddress(), vo.getSystem(), vo.getAccessUserName(), vo.getAccessPassword());
			ServerAction action = new ServerAction("AccountingAccess", "findAllAccountsCharts", new Object[]{false, 0, Integer.MAX_VALUE}, new Class[]{boolean.class, int.class, int.class});
			Object result = ServerActionUtil.invokeImpl(info, action);
			// A result that isn't a collection opens nothing and shows no message.
			if(result instanceof Collection){
				ChartAccountUI ui = new ChartAccountUI();
				Object[] data = new Object[]{new ArrayList((Collection)result), vo};
				ui.setVO(data);
				MainUI.getInstance().showTab(ui);
			}
		}catch(Exception ex){
			ClientUtil.showException(parent, ex);
		}
	}
	
	/**
	 * MappingUI loads all its data in its constructor, so a local or remote load failure is shown
	 * here and no tab opens.
	 */
	private void showAccountMapping(SubcompanyVO vo){
		try{
			MappingUI ui = new MappingUI(vo);
			MainUI.getInstance().showTab(ui);
		}catch(Exception ex){
			ClientUtil.showException(parent, ex);
		}
	}
}
