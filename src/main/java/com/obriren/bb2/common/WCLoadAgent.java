/*
 * Holds the from and to dates and the work centers of a work center load query. The work centers
 * are collected through addItems and read back through getItems, which returns an iterator over
 * the live list. The list starts empty, so isEmpty is true until something is added.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The work centers and the period of a work center load query.
 */
public class WCLoadAgent implements Serializable {

	private Date fDate;
	private Date tDate;
	private List items = new ArrayList();

	public Date getFDate() {
		return fDate;
	}

	public void setFDate(Date fDate) {
		this.fDate = fDate;
	}

	public Date getTDate() {
		return tDate;
	}

	public void setTDate(Date tDate) {
		this.tDate = tDate;
	}

	/**
	 * A null collection is skipped rather than rejected, so callers may pass a lookup result
	 * straight in.
	 */
	public void addItems(Collection<WorkCenterAgent> agents) {
		if (agents != null)
			items.addAll(agents);
	}

	public void clearItems() {
		items.clear();
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	public Iterator<WorkCenterAgent> getItems() {
		return items.iterator();
	}
}
