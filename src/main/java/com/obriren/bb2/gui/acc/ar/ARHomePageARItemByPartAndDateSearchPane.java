/*
 * Search pane that lists AR invoice items for a part within a date range. It collects five inputs:
 * from date, to date, part number, part type and part source. getSearchResultUI returns a paged
 * list UI. That UI reads those values again for each count and page request and sends them to
 * AccountingServerActionManager as dates plus one BB2Part.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

public class ARHomePageARItemByPartAndDateSearchPane extends HomePageMultiRowSearchPane {

	public ARHomePageARItemByPartAndDateSearchPane() {
		// The labels and components are paired by position, so both arrays must keep the same
		// order and length. The From picker starts at ClientUtil.getMonthFirstDay(), and the To
		// picker uses the JDatePicker default.
		super(new String[]{
				AccountingUtil.getString("ARHomePageARItemByPartAndDateSearchPane.From"),
				AccountingUtil.getString("ARHomePageARItemByPartAndDateSearchPane.To"),
				AccountingUtil.getString("ARHomePageARItemByPartAndDateSearchPane.PartNumber"),
				AccountingUtil.getString("ARHomePageARItemByPartAndDateSearchPane.PartType"),
				AccountingUtil.getString("ARHomePageARItemByPartAndDateSearchPane.PartFrom")},
				new JComponent[]{
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker(),
				new PartNumberBrowsePane(),
				new PartTypeWithAllComboBox(),
				new PartFromComboBox()
		}, 
		AccountingUtil.getString("ARHomePageARItemByPartAndDateSearchPane.2SearchARItemByPartAndDate"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The anonymous subclass supplies the count and page queries. Its instance initializer
		// makes the list's own search pane visible as soon as the UI is built.
		ARInvoiceItemBYPartAndDateListUI detailsUI = new ARInvoiceItemBYPartAndDateListUI() {
			{
				this.getSearchPane().setVisible(true);
			}
			// Indexes 0 to 4 match the constructor's row order: 0 and 1 are read as Date, and 2 to
			// 4 as String.
			private Date getFromDate() {
				return (Date)getValue(0);
			}

			private Date getToDate() {
				return (Date)getValue(1);
			}

			private String getPartNumber() {
				return (String)getValue(2);
			}

			private String getPartType() {
				return (String)getValue(3);
			}

			private String getPartFrom() {
				return (String)getValue(4);
			}
			
			// The count and the page query build the same BB2Part from the current part number,
			// type and source. This keeps the total in step with the paged rows.
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getARItemCountByPartAndDate(getFromDate(), getToDate(), new BB2Part(getPartNumber(),getPartType(),getPartFrom()));
			}

			@SuppressWarnings("unchecked")
			public Collection queryFromServer(int offset, int length) throws ServerActionException {				
				// offset and length come from the list UI's paging. For example, offset 40 with
				// length 20 asks the server for the next 20 matching items.
				return AccountingServerActionManager.getInstance().findARItemByPartAndDate(getFromDate(), getToDate(), new BB2Part(getPartNumber(),getPartType(),getPartFrom()), offset,length);
			}			
		};
		return detailsUI;
	}
	
	
}
