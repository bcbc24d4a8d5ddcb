package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * The work centers of a work center agent, asked for one date or for a date range.
 */
public class WorkCenterOnDateAgent extends WorkCenterAgent implements Serializable {

	/**
	 * Both dates start null.
	 */
	private Date date;
	private Date endDate;

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * The only constructor, so a work center id and group flag must always be given.
	 */
	public WorkCenterOnDateAgent(String wcID, boolean group) {
		super(wcID, group);
	}
}
