/*
 * Collects a date range, a department and a work-center filter, then opens a paged list of
 * work-center load. getSearchResultUI validates the dates, asks the server once for the matching
 * work centers, and returns a list UI that pages through that fixed list on the client. Each page
 * is sent with the current from and to dates to get load results, and ScheduleUtil then computes
 * the workload for each result. checkData validates the range from either this pane or the list
 * UI's own inputs, and a link in column 6 opens run-time details for the selected row.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.WCLoadAgent;
import com.obriren.bb2.common.WorkCenterAgent;
import com.obriren.bb2.common.WorkCenterLoadListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.mps.ScheduleUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;

import twaver.table.TTable;

public class WorkCenterNewHomePageLoadSearchPane extends HomePageMultiRowSearchPane {

	/**
	 * Work-center agents keyed by getWcID, filled by each page fetch; an ID fetched again keeps
	 * the agent from the latest page.
	 */
	private HashMap<String, WorkCenterAgent> wca = new HashMap<String, WorkCenterAgent>();

	public WorkCenterNewHomePageLoadSearchPane() {
		// Input order fixes the indexes used below: 0 and 1 are the from and to pickers, 2 the
		// department and 3 the work-center filter. The to-date defaults to six days after the
		// current BB2 time.
		super(new String[] { ManufacturingUtil.getString("WorkCenterHomePageLoadSearchPane.DateFrom"),
				ManufacturingUtil.getString("WorkCenterHomePageLoadSearchPane.To"),
				ManufacturingUtil.getString("WorkCenterHomePageLoadSearchPane.Department"),
				ManufacturingUtil.getString("WorkCenterHomePageLoadSearchPane.WorkCenter") }
				, new JComponent[] {
				new JDatePicker(),
				new JDatePicker(BB2Util.getDateAfter(BB2TimeFactory.getBB2Time(), 6)),
				new JTextField(),
				new JTextField()
		}, ManufacturingUtil.getString("WorkCenterHomePageLoadSearchPane.2CheckWCLoad"));
	}


	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {

		String wcLike = ((JTextField) getInputComponent(3)).getText().trim();
		String deparment = ((JTextField) getInputComponent(2)).getText().trim();

		// Dates are validated before any server call, so an invalid range returns null and no list
		// opens.
		if (!checkData(null))
			return null;

		// The matching work centers are fetched only here; paging and the total count reuse this
		// list, so they reflect the filter as it was when the search ran.
		List<WorkCenterAgent> wcIDlist = new ArrayList<WorkCenterAgent>(ManServerActionManager.getInstance().getWCLoadIDs(wcLike, deparment));

		WorkCenterLoadListUI ui = new WorkCenterLoadListUI() {

			{
				// The list UI is shown without its quick search pane.
				getOperationPane().deleteQuickSearchPane();
			}

			private Date getFromDate() {
				return (Date) getValue(0);
			}

			private Date getToDate() {
				return (Date) getValue(1);
			}

			@Override
			public boolean checkInput() throws ServerActionException {
				return WorkCenterNewHomePageLoadSearchPane.this.checkData(this);
			}

			// Set anew by every queryFromServer call; the hyperlink title reads its dates, so it
			// shows the range of the most recent fetch.
			WCLoadAgent wcloadAgent;

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				wcloadAgent = new WCLoadAgent();
				wcloadAgent.setFDate(this.getFromDate());
				wcloadAgent.setTDate(this.getToDate());
				// Pages the cached list on the client: 45 work centers with firstIndex 40 and
				// maxLength 20 give toIndex 45 and a slice of 5. When firstIndex equals toIndex,
				// as with an empty list, the whole list is passed instead of a slice.
				int toIndex = Math.min(firstIndex + maxLength, wcIDlist.size());
				List<WorkCenterAgent> list;
				if (firstIndex != toIndex) {
					list = wcIDlist.subList(firstIndex, toIndex);
				} else {
					list = wcIDlist;
				}
				for (WorkCenterAgent item : list) {
					wca.put(item.getWcID(), item);
				}
				// The agent is new on each call, so its items hold only this page's work centers.
				wcloadAgent.clearItems();
				wcloadAgent.addItems(list);
				Collection<WorkCenterLoadListResult> loadData = ManServerActionManager.getInstance().getWorkCenterLoadListResult(wcloadAgent);
				Iterator<WorkCenterLoadListResult> itLoadData = loadData.iterator();
				while (itLoadData.hasNext()) {
					WorkCenterLoadListResult result = itLoadData.next();
					// Each result's workload is computed over the same range that was sent to the
					// server.
					ScheduleUtil.calculateWorkLoad(result, wcloadAgent.getFDate(), wcloadAgent.getTDate());
				}
				return loadData;
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				// The total is the cached list size, not a server count.
				return wcIDlist.size();
			}

			@Override
			protected TTable createTable() {

				BaseListTable table = (BaseListTable) super.createTable();
				table.setHyperAction(6, new HyperLinkAction() {

					@Override
					public void hyperLinkClicked(int row, int col, Object value) {
						// The load result is taken from the last element of the first selected
						// row's vector, not from the clicked value.
						Vector currentRow = (Vector) ((Vector) table.getTableModel().getSelectedRows().get(0));
						WorkCenterLoadListResult vo = (WorkCenterLoadListResult) currentRow.get(currentRow.size() - 1);
						WorkCenterRunTimeNewListUI ui = new WorkCenterRunTimeNewListUI();
						ui.result = vo.getLoadDetailList();
						ui.setTitle(ManufacturingUtil.getString("WorkCenterLoadListUI.RunTimeofWC", vo.getWorkCenter(), ClientUtil.getDateLocalString(wcloadAgent.getFDate()) + "~" + ClientUtil.getDateLocalString(wcloadAgent.getTDate())));
						MainUI.getInstance().showTab(ui);
					}
				});
				return table;
			}
		};

		return ui;
	}

	/**
	 * With a null listUI the dates come from this pane's pickers; otherwise they come from the
	 * list UI's cached components and values, so the list re-validates its own inputs. Returns
	 * false after a message when either date is empty or the rounded from-date is not strictly
	 * before the near-next-day to-date.
	 */
	private boolean checkData(WorkCenterLoadListUI listUI) {
		JDatePicker dateFrom = null, dateTo = null;
		Date from, to;
		JComponent parent = null;

		if (null == listUI) {
			parent = this;
			dateFrom = (JDatePicker) getInputComponent(0);
			dateTo = (JDatePicker) getInputComponent(1);
			from = ClientUtil.getRoundDate(dateFrom.getSelectedDate());
			to = ClientUtil.getDateNearNextDay(dateTo.getSelectedDate());
		} else {
			parent = listUI;
			dateFrom = (JDatePicker) listUI.getCacheComponent(0);
			dateTo = (JDatePicker) listUI.getCacheComponent(1);
			from = ClientUtil.getRoundDate((Date) listUI.getValue(0));
			to = ClientUtil.getDateNearNextDay((Date) listUI.getValue(1));
		}

		if (ClientUtil.isNullDate(ManufacturingUtil.getString("WorkCenterHomePageLoadSearchPane.DateFrom"), dateFrom, parent))
			return false;
		if (ClientUtil.isNullDate(ManufacturingUtil.getString("WorkCenterHomePageLoadSearchPane.To"), dateTo, parent))
			return false;
		if (from.compareTo(to) >= 0) {
			CommonUI.showMessage(parent, ManufacturingUtil.getString("WorkCenterHomePageLoadSearchPane.DateFrommustbebeforeDateTo"));
			// Focus goes to the from-date picker so the range can be corrected.
			dateFrom.requestFocus();
			return false;
		}
		return true;
	}

}
