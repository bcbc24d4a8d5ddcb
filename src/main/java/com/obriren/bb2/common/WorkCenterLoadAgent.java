package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * Filter for a work center load query; the default range runs from now to n days ahead.
 */
public class WorkCenterLoadAgent implements Serializable {

	/**
	 * Default number of days from today to the toDate.
	 */
	public static final int n = 6;

	/**
	 * Both filters default to empty strings, not null.
	 */
	private String workCenterLike = "";
	private String departmentLike = "";
	/**
	 * Both defaults are taken when the object is built, so a long-lived instance keeps its
	 * creation-time range.
	 */
	private Date fromDate = getFdate();
	private Date toDate = getTdate();
	private boolean fullload = false;

	/**
	 * Default Constructor
	 */
	public WorkCenterLoadAgent() {
		super();
	}

	/**
	 * @return the fullload
	 */
	public boolean isFullload() {
		return fullload;
	}

	/**
	 * @param fullload the fullload to set
	 */
	public void setFullload(boolean fullload) {
		this.fullload = fullload;
	}

	/**
	 * @param workCenterLike
	 *            the workCenterLike to set
	 */
	public void setWorkCenterLike(String workCenterLike) {
		this.workCenterLike = workCenterLike;
	}

	/**
	 * @param departmentLike
	 *            the departmentLike to set
	 */
	public void setDepartmentLike(String departmentLike) {
		this.departmentLike = departmentLike;
	}

	/**
	 * @param fromDate
	 *            the fromDate to set
	 */
	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	/**
	 * @param toDate
	 *            the toDate to set
	 */
	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	/**
	 * @return the workCenterLike
	 */
	public String getWorkCenterLike() {
		return workCenterLike;
	}

	/**
	 * @return the departmentLike
	 */
	public String getDepartmentLike() {
		return departmentLike;
	}

	/**
	 * @return the fromDate
	 */
	public Date getFromDate() {
		// A null set explicitly falls back to a fresh "now" default at each call.
		return fromDate == null ? getFdate() : fromDate;
	}

	/**
	 * @return the toDate
	 */
	public Date getToDate() {
		// A null set falls back to now plus n days, computed per call.
		return toDate == null ? getTdate() : toDate;
	}

	/**
	 * @return int - ndays
	 */
	public int getNdays() {
		// A null date stays at the current time. The difference uses DAY_OF_YEAR, corrected by the
		// length of each year crossed between the two dates.
		Calendar cal2 = Calendar.getInstance();
		if (toDate != null) {
			cal2.setTime(toDate);
		}
		Calendar cal = Calendar.getInstance();
		if (fromDate != null) {
			cal.setTime(fromDate);
		}
		int days = cal2.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR);
		while (cal.get(Calendar.YEAR) < cal2.get(Calendar.YEAR)) {
			days += cal.getActualMaximum(Calendar.DAY_OF_YEAR);
			cal.add(Calendar.YEAR, 1);
		}
		while (cal.get(Calendar.YEAR) > cal2.get(Calendar.YEAR)) {
			cal.add(Calendar.YEAR, -1);
			days -= cal.getActualMaximum(Calendar.DAY_OF_YEAR);
		}
		return days;
	}

	/**
	 * @return the default fromDate
	 */
	private static Date getFdate() {
		return BB2TimeFactory.getBB2Time();
	}

	/**
	 * @return the default toDate
	 */
	private static Date getTdate() {
		// Uses Calendar.getInstance rather than BB2TimeFactory, so from and to defaults may use
		// different clocks.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, n);
		return cal.getTime();
	}

}
