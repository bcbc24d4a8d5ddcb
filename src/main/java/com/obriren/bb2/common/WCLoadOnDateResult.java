package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * The sequences of work center load on a date (WCLoadByDateResult each) and the working time of that date.
 */
public class WCLoadOnDateResult implements Serializable {

	/**
	 * Holds WCLoadByDateResult objects. Because they compare by pk, a second result with the same
	 * pk is dropped.
	 */
	private Set set = new HashSet();
	/**
	 * Null until set, unlike set.
	 */
	private Set timePeriod;
	private String workTime = "";

	public Set getSet() {
		return set;
	}

	public void setSet(Set set) {
		this.set = set;
	}

	public Set getTimePeriod() {
		return timePeriod;
	}

	public void setTimePeriod(Set timePeriod) {
		this.timePeriod = timePeriod;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}
}
