/*
 * Paged table of work calendar entries filtered by a date range and a work number. The three
 * filter values are read by position from the search inputs. getTotalCount and queryFromServer
 * pass the same filter to ManServerActionManager, so the count and each page cover the same rows.
 * Rows are BB2Node elements shown in four columns, and add actions go through WorkCalendarManager.
 */
package com.obriren.bb2.gui.company.workcalendar;

import com.obriren.bb2.common.WorkCalendarVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * list UI for work calendar.
 * 
 */
public class WorkCalendarListUI extends AbstractListUI {

	public WorkCalendarListUI() {
		setTitle(EngineeringUtil.getString("WorkCalendarListUI.Title"));
	}

	/**
	 * The casts expect the first two inputs to be Date values, as the JDatePicker fields of
	 * WorkCalendarHomePane supply.
	 */
	private Date getFromDate() {
		return (Date) getValue(0);
	}

	private Date getToDate() {
		return (Date) getValue(1);
	}
	
	/**
	 * Parses the third input as an integer; empty or non-numeric text throws NumberFormatException
	 * before any server call is made.
	 */
	private int getWork() {
		return Integer.valueOf((String)getValue(2));
	}

	public TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("com.obriren.bb2.gui.conf.construct.workdate", EngineeringUtil
				.getString("WorkCalendarListUI.WorkDate"), false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"com.obriren.bb2.gui.conf.construct.day", EngineeringUtil
						.getString("WorkCalendarListUI.Day"), false,
				new DefaultTableCellRenderer(), true));
		attributes.add(HyperElementTable.createClientProperty(
				"com.obriren.bb2.gui.conf.construct.timePeriod", EngineeringUtil
						.getString("WorkCalendarListUI.TimePeriod"), false,
				new DefaultTableCellRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"com.obriren.bb2.gui.conf.construct.comment", EngineeringUtil
						.getString("WorkCalendarListUI.Comment"), false,
				new DefaultTableCellRenderer()));
		// Columns apply to rows of class BB2Node and appear in the order they were added: work
		// date, day, time period, comment.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		return table;
	}


	/**
	 * Returns the server's row count for the current filter, which paging pairs with the pages
	 * that queryFromServer fetches.
	 */
	public int getTotalCount() throws ServerActionException {
		return ManServerActionManager.getInstance().getAllWorkCalendar(getFromDate(), getToDate(), getWork());
	}

	protected Class getVOClass() {
		return WorkCalendarVO.class;
	}

	public AbstractActionManager createActionManager() {
		return new WorkCalendarManager(this);
	}

	/**
	 * firstIndex and maxLength are passed through unchanged, selecting one page of the same
	 * filtered rows that getTotalCount counts.
	 */
	public Collection queryFromServer(int firstIndex, int maxLength)
			throws ServerActionException {
		return ManServerActionManager.getInstance().findAllWorkCalendar(getFromDate(), getToDate(), getWork(), firstIndex, maxLength);
	}
}
