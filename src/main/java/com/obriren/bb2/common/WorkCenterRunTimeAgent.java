/*
 * Carries a work center id and a from/to date pair for a run time query, as a plain serializable
 * bean with no logic. The work center starts empty and both dates start null, and nothing here
 * checks their order.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

/**
 * The work center and period of a work center run time query.
 */
public class WorkCenterRunTimeAgent implements Serializable {

	private String workCenter = "";
	private Date fromDate;
	private Date toDate;

	public String getWorkCenter() {
		return workCenter;
	}

	public void setWorkCenter(String workCenter) {
		this.workCenter = workCenter;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}
}
