/*
 * Builds a home-page search pane with four labelled inputs (work order, part, vendor, date) and
 * produces a list UI of work order items that can be assembled. The list UI's getTotalCount asks
 * the server once for the whole result using those four values and caches it with setResult.
 * queryFromServer then pages through that cached list locally, so it relies on getTotalCount
 * having run first.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.WorkOrderItemCanAssyAgent;
import com.obriren.bb2.common.WorkOrderItemCanAssyResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class WorkOrderHomePageAssySearchPane extends HomePageMultiRowSearchPane {

	public WorkOrderHomePageAssySearchPane() {
		// The label array and the component array are parallel, so the position of each component
		// here is the index that getValue reads in the result UI below.
		super( new String[] { WorkOrderUtil.getString("WorkOrderHomePageAssySearchPane.WO"),
				WorkOrderUtil.getString("WorkOrderHomePageAssySearchPane.Part"),
				WorkOrderUtil.getString("WorkOrderHomePageAssySearchPane.VendorID"),
				WorkOrderUtil.getString("WorkOrderHomePageAssySearchPane.Date") },
				new JComponent[] { new JTextField(), new PartNumberBrowsePane(), new AddressBrowserPickPane( Constant.CVAddressType.VENDOR ), new JDatePicker() },
				WorkOrderUtil.getString("WorkOrderHomePageAssySearchPane.2SearchAllWOItemsCanBeAssy") );
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		WorkOrderItemCanAssyListUI ui = new WorkOrderItemCanAssyListUI() {
			private String getWorkNumber() {
				// Index 0 is the plain text field, so this is whatever the user typed.
				return (String) getValue( 0 );
			}

			private String getPartNumber() {
				return (String) getValue( 1 );
			}
			
			private String getVendorID() {
				return (String) getValue( 2 );
			}

			private Date getToDate() {
				// Index 3 is the date picker; the value is sent to the server as the upper date
				// bound.
				return (Date) getValue( 3 );
			}
			
			// Each call rebuilds the agent from the current inputs and replaces the cached result,
			// so counting is also the moment the data is fetched.
			public int getTotalCount() throws ServerActionException {
				WorkOrderItemCanAssyAgent agent = new WorkOrderItemCanAssyAgent();
				agent.setPartNumber( getPartNumber() );
				agent.setToDate( getToDate() );
				agent.setVendorID( getVendorID() );
				agent.setWoNumber( getWorkNumber() );
				Collection<WorkOrderItemCanAssyResult> result = WorkOrderServerActionManager.getInstance().getWorkOrderItemCanAssyResults( agent );
				setResult( result );
				// A null collection from the server counts as zero rows.
				return result == null?0:result.size();
			}
			
			public Collection queryFromServer( int firstIndex, int maxLength ) throws ServerActionException {
				List<WorkOrderItemCanAssyResult> result = getResult();
				// Clamps the page end to the list size, e.g. 25 cached rows with firstIndex 20 and
				// maxLength 10 gives toIndex 25 and a slice of 5 rows.
				int toIndex = Math.min( firstIndex + maxLength, result.size() );
				List list = null;
				// When the clamped range is empty, e.g. 0 cached rows and firstIndex 0, the whole
				// cached list is returned instead of a slice.
				if ( firstIndex != toIndex ) {
					// subList is a view backed by the cached list, not a copy.
					list = result.subList( firstIndex, toIndex );
				} else {
					list = result;
				}
				return list;
			}

		};
		
		// The same localized string serves as both window title and header title.
		ui.setTitle( WorkOrderUtil.getString("WorkOrderHomePageAssySearchPane.AllWOItemsCanBeAssy") );
		ui.setHeaderTitle( WorkOrderUtil.getString("WorkOrderHomePageAssySearchPane.AllWOItemsCanBeAssy") );
		return ui;
	}

}
