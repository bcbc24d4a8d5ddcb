/*
 * Runs a work order number search from a single text field and first lists open work orders that
 * match the input. The list gets an extra operation button, which opens a second list in a tab
 * that uses the non-open server calls for the same input. Both lists capture the input string when
 * the search runs. Both answer quick searches by applying their own server calls to the
 * quick-search text.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIOperationButton;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

/**
 * UI of WorkOrder Home Page search panel (search by single textField).
 * 
 */
public class WorkOrderHomePageByWOSearchPane extends HomePageSingleTextFieldSearchPane {
	
	/**
	 * The true flag lets the base pane search with an empty field. The field is prefilled with the year
	 * search prefix for "W", so the default search targets the current year's work orders.
	 */
	public WorkOrderHomePageByWOSearchPane() {
		super(WorkOrderUtil.getString("WorkOrderHomePageByWOSearchPane.AllOpenWO"), true);
		getTextField().setText(ClientUtil.getSearchPrefixWithYear("W"));
	}
	
	/**
	 * input is final so that the anonymous lists and the button listener can still use it after
	 * this method returns.
	 */
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		
		WorkOrderItemListUI ui = new WorkOrderItemListUI() {
			/*
			 * @see com.obriren.bb2.gui.base.ClientUI#queryFromServer(int, int)
			 */
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return WorkOrderServerActionManager.getInstance()
						.findOpenWorkOrderListResultsByWoNumber(input, firstIndex, length);
			}
			/*
			 * @see com.obriren.bb2.gui.base.ClientUI#getTotalCount()
			 */
			public int getTotalCount() throws ServerActionException {
				return WorkOrderServerActionManager.getInstance()
						.getOpenWorkOrderListResultsByWoNumberCount(input);
			}
			/*
			 * @see com.obriren.bb2.gui.base.ClientUI#getCountOnQuickSearch(java.lang.String)
			 */
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				// The quick-search count and data both use the open-only calls, so each page
				// agrees with the count shown for that quick search.
				return WorkOrderServerActionManager.getInstance()
						.getOpenWorkOrderListResultsByWoNumberCount(searchText);
			}
			
			/*
			 * @see com.obriren.bb2.gui.base.ClientUI#getDataOnQuickSearch(java.lang.String, int, int)
			 */
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
					throws ServerActionException {
				return WorkOrderServerActionManager.getInstance()
						.findOpenWorkOrderListResultsByWoNumber(searchText, firstIndex, length);
			}

			/*
			 * @see com.obriren.bb2.gui.base.ClientUI#getQuickSearchTitle(java.lang.String)
			 */
			public String getQuickSearchTitle(String searchText) {
				return WorkOrderUtil.getString("WorkOrderHomePageByWOSearchPane.HeaderTitle",
						searchText);
			}
		};
		
		// A new button is built for each search result and added to the list's operation pane. Its
		// listener therefore always refers to that search's input.
		ListUIOperationButton btn = new ListUIOperationButton(
				WorkOrderUtil.getString("WorkOrderHomePageByWOSearchPane.AllWO"));
		ui.getOperationPane().addRelationButton(btn);
		btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each click builds a fresh list and hands it to MainUI.showTab. This list swaps
				// every open-only call for its findWorkOrderListResultsByWoNumber and
				// getWorkOrderListResultsCountByWoNumber counterparts.
				WorkOrderItemListUI ui = new WorkOrderItemListUI() {
					/*
					 * @see com.obriren.bb2.gui.base.ClientUI#queryFromServer(int, int)
					 */
					public Collection queryFromServer(int firstIndex, int length)
							throws ServerActionException {
						return WorkOrderServerActionManager.getInstance()
								.findWorkOrderListResultsByWoNumber(input, firstIndex, length);
					}
					/*
					 * @see com.obriren.bb2.gui.base.ClientUI#getTotalCount()
					 */
					public int getTotalCount() throws ServerActionException {
						return WorkOrderServerActionManager.getInstance()
								.getWorkOrderListResultsCountByWoNumber(input);
					}
					/*
					 * @see com.obriren.bb2.gui.base.ClientUI#getQuickSearchTitle(java.lang.String)
					 */
					public String getQuickSearchTitle(String searchText) {
						return WorkOrderUtil.getString("WorkOrderHomePageByWOSearchPane.HeaderTitle",
								searchText);
					}
					/*
					 * @see com.obriren.bb2.gui.base.ClientUI#getCountOnQuickSearch(java.lang.String)
					 */
					public int getCountOnQuickSearch(String searchText)
							throws ServerActionException {
						return WorkOrderServerActionManager.getInstance()
								.getWorkOrderListResultsCountByWoNumber(searchText);
					}
					/*
					 * @see com.obriren.bb2.gui.base.ClientUI#getDataOnQuickSearch(java.lang.String, int, int)
					 */
					public Collection getDataOnQuickSearch(String searchText, 
							int firstIndex, int maxLength)
							throws ServerActionException {
						return WorkOrderServerActionManager.getInstance()
								.findWorkOrderListResultsByWoNumber(searchText, firstIndex, maxLength);
					}
					};
				// The title and the header both use the HeaderTitle key formatted with the input,
				// the same strings as the open-only list.
				ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageByWOSearchPane.HeaderTitle",
						input));
				ui.setHeaderTitle(WorkOrderUtil.getString("WorkOrderHomePageByWOSearchPane.HeaderTitle",
						input));	
				MainUI.getInstance().showTab(ui);
			}
		});
		
		// The same HeaderTitle text serves as both tab title and table header.
		ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageByWOSearchPane.HeaderTitle",
				input));
		ui.setHeaderTitle(WorkOrderUtil.getString("WorkOrderHomePageByWOSearchPane.HeaderTitle",
				input));
		
		return ui;
	}

}
