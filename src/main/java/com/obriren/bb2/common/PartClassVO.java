/*
 * Part class record keyed by its id string: a period with its unit, last and next cycle-count
 * dates, an owner, comments and a locked flag. Nothing here derives nextCycleCount from
 * lastCycleCount and period, so each is set on its own. Equality, hashing and toString go through
 * getId(), so a subclass that overrides getId changes all three.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartClassVO extends VO implements Serializable
{

	/**
	 * Starts at zero rather than null, so unboxing a fresh instance's period is safe; the two
	 * dates have no default and start null.
	 */
	private Integer period = new Integer(0);
	private Date lastCycleCount;
	/**
	 * Defaults to an empty string, so two instances whose ids were never set are equal.
	 */
	private String id = "";
	private String comments = "";
	private boolean locked;
	private String periodUnit = "";
	private String owner = "";
	private Date nextCycleCount;

	public PartClassVO() {
	}

	public Integer getPeriod() {
		return period;
	}

	public void setPeriod(Integer period) {
		this.period = period;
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

	public String getPeriodUnit() {
		return periodUnit;
	}

	public void setPeriodUnit(String periodUnit) {
		this.periodUnit = periodUnit;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public Date getNextCycleCount() {
		return nextCycleCount;
	}

	public void setNextCycleCount(Date nextCycleCount) {
		this.nextCycleCount = nextCycleCount;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof PartClassVO)) return false;
		PartClassVO castOther = (PartClassVO) other;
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
