/*
 * Describes one part class and its cycle-count schedule: the last and next count dates and a
 * period with its unit, plus comments, a lock flag and an owner. Identity is the id string:
 * equals, hashCode and toString all read it through getId and ignore every other field.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartClass extends PO implements Serializable
{

	private Date lastCycleCount;
	/**
	 * Starts as "", so two new instances are equal and share a hash code until ids are assigned.
	 */
	private String id = "";
	/**
	 * Primitive int, 0 until set; nothing here derives nextCycleCount from lastCycleCount and this
	 * period.
	 */
	private int period;
	private String periodUnit = "";
	private Date nextCycleCount;
	private String comments = "";
	private boolean locked;
	private String owner = "";

	public PartClass() {
	}

	public Date getLastCycleCount() {
		return lastCycleCount;
	}

	public void setLastCycleCount(Date lastCycleCount) {
		this.lastCycleCount = lastCycleCount;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public String getPeriodUnit() {
		return periodUnit;
	}

	public void setPeriodUnit(String periodUnit) {
		this.periodUnit = periodUnit;
	}

	public Date getNextCycleCount() {
		return nextCycleCount;
	}

	public void setNextCycleCount(Date nextCycleCount) {
		this.nextCycleCount = nextCycleCount;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}

	public boolean equals(Object other) {
		// The instanceof test also rejects null, so equals(null) returns false instead of
		// throwing.
		if (!(other instanceof PartClass)) return false;
		PartClass castOther = (PartClass) other;
		return new EqualsBuilder()
			.append(this.getId(), castOther.getId())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getId())
			.toHashCode();
	}
}
