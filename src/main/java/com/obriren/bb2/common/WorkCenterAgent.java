package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Identity is only wcID; group flag, dates, agents and work order do not take part in equals or
 * hashCode.
 */
public class WorkCenterAgent implements Serializable {

	private String wcID = "";
	private boolean group = false;
	private Date minDate = null;
	private Date maxDate = null;

	/**
	 * A set, so adding the same agent twice keeps one entry.
	 */
	private HashSet<String> agents = new HashSet<String>();

	private String workOrder = "";

	/**
	 * Constructor
	 */
	public WorkCenterAgent(String wcID, boolean group) {
		// A null wcID is accepted and replaces the "" default.
		this.wcID = wcID;
		this.group = group;
	}

	/**
	 * @return the wcID
	 */
	public String getWcID() {
		return wcID;
	}

	/**
	 * @param wcID the wcID to set
	 */
	public void setWcID(String wcID) {
		// Changing wcID while the object sits in a hash-based collection changes its hash and can
		// make it unfindable.
		this.wcID = wcID;
	}

	/**
	 * @return the group
	 */
	public boolean isGroup() {
		return group;
	}

	/**
	 * @param group the group to set
	 */
	public void setGroup(boolean group) {
		this.group = group;
	}

	/**
	 * @param agent the agent to add
	 */
	public void addAgent(String agent) {
		this.agents.add(agent);
	}

	/**
	 * Clear the Agents
	 */
	public void clearAgent() {
		this.agents.clear();
	}

	/**
	 * @param agent the agent to look for
	 */
	public boolean contains(String agent) {
		return this.agents.contains(agent);
	}

	/**
	 * @return TRUE or FALSE
	 */
	public boolean isEmpty() {
		return this.agents.isEmpty();
	}

	/**
	 * @return String[]
	 */
	public String[] getAgentsArray() {
		// Array order follows HashSet iteration and is not stable; an empty set gives a
		// zero-length array.
		return this.agents.toArray(new String[] {});
	}

	/**
	 * toString method.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("wcID", getWcID()).toString();
	}

	/**
	 * equals method.
	 */
	public boolean equals(Object other) {
		if ((this == other)) {
			return true;
		}
		if ((other == null)) {
			return false;
		}
		if (!(other instanceof WorkCenterAgent)) {
			return false;
		}
		WorkCenterAgent castOther = (WorkCenterAgent) other;

		// Two agents with the same wcID are equal even if their agent sets differ.
		return new EqualsBuilder().append(this.getWcID(), castOther.getWcID()).isEquals();
	}

	/**
	 * hashCode method.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getWcID()).toHashCode();
	}

	/**
	 * @return the maxDate
	 */
	public Date getMaxDate() {
		return maxDate;
	}

	/**
	 * @param maxDate the maxDate to set
	 */
	public void setMaxDate(Date maxDate) {
		this.maxDate = maxDate;
	}

	/**
	 * @return the minDate
	 */
	public Date getMinDate() {
		return minDate;
	}

	/**
	 * @param minDate the minDate to set
	 */
	public void setMinDate(Date minDate) {
		this.minDate = minDate;
	}

	/**
	 * @return the workOrder
	 */
	public String getWorkOrder() {
		return workOrder;
	}

	/**
	 * @param workOrder the workOrder to set
	 */
	public void setWorkOrder(String workOrder) {
		this.workOrder = workOrder;
	}

}
