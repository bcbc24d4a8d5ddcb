package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the load report; the hour totals start at zero and the detail list starts empty.
 */
public class WorkCenterLoadListResult implements Serializable {

	private String workCenter = "";
	private String description = "";
	private String department = "";

	private BigDecimal maxLoad = BigDecimal.ZERO;
	private BigDecimal setupHrs = BigDecimal.ZERO;
	private BigDecimal loadHrs = BigDecimal.ZERO;
	/**
	 * getPercent divides this by maxLoad.
	 */
	private BigDecimal totalHrs = BigDecimal.ZERO;

	/**
	 * setLoadDetailList replaces this list with the caller's list, so later changes to that list
	 * are visible here.
	 */
	private List<WCLoadDetailResult> loadDetailList = new ArrayList<WCLoadDetailResult>();

	private boolean group = false;

	/**
	 * WorkCenterLoadListResult
	 */
	public WorkCenterLoadListResult() {
		super();
	}

	/**
	 * @return the group
	 */
	public boolean isGroup() {
		return group;
	}

	/**
	 * @param group
	 *            the group to set
	 */
	public void setGroup(boolean group) {
		this.group = group;
	}

	/**
	 * @param workCenter
	 *            the workCenter to set
	 */
	public void setWorkCenter(String workCenter) {
		this.workCenter = workCenter;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param department
	 *            the department to set
	 */
	public void setDepartment(String department) {
		this.department = department;
	}

	/**
	 * @param maxLoad
	 *            the maxLoad to set
	 */
	public void setMaxLoad(BigDecimal maxLoad) {
		this.maxLoad = maxLoad;
	}

	/**
	 * @param setupHrs
	 *            the setupHrs to set
	 */
	public void setSetupHrs(BigDecimal setupHrs) {
		this.setupHrs = setupHrs;
	}

	/**
	 * @param loadHrs
	 *            the loadHrs to set
	 */
	public void setLoadHrs(BigDecimal loadHrs) {
		this.loadHrs = loadHrs;
	}

	/**
	 * @param totalHrs
	 *            the totalHrs to set
	 */
	public void setTotalHrs(BigDecimal totalHrs) {
		this.totalHrs = totalHrs;
	}

	/**
	 * @return the workCenter
	 */
	public String getWorkCenter() {
		return workCenter;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the department
	 */
	public String getDepartment() {
		return department;
	}

	/**
	 * @return the maxLoad
	 */
	public BigDecimal getMaxLoad() {
		return maxLoad;
	}

	/**
	 * @return the setupHrs
	 */
	public BigDecimal getSetupHrs() {
		return setupHrs;
	}

	/**
	 * @return the loadHrs
	 */
	public BigDecimal getLoadHrs() {
		return loadHrs;
	}

	/**
	 * @return the totalHrs
	 */
	public BigDecimal getTotalHrs() {
		return totalHrs;
	}

	/**
	 * @param length
	 *            - length
	 * @return BigDecimal
	 */
	public BigDecimal getPercent(int length) {
		// Returns zero when maxLoad is null or not positive, or totalHrs is null. Otherwise it
		// divides at the given scale, rounds to 2 places and shifts two places to get a
		// percentage. Example: 30/40 at length 4 gives 0.7500, rounded to 0.75, shown as 75.00.
		return (maxLoad != null && maxLoad.compareTo(BigDecimal.ZERO) > 0 && totalHrs != null)
				? totalHrs.divide(maxLoad, length, BigDecimal.ROUND_HALF_UP).setScale(2,
						BigDecimal.ROUND_HALF_UP).movePointRight(2)
				: BigDecimal.ZERO;
	}

	/**
	 * @return loadDetailList
	 */
	public List<WCLoadDetailResult> getLoadDetailList() {
		return loadDetailList;
	}

	/**
	 * @param loadDetailList
	 *            - loadDetailList
	 */
	public void setLoadDetailList(List<WCLoadDetailResult> loadDetailList) {
		this.loadDetailList = loadDetailList;
	}

}
