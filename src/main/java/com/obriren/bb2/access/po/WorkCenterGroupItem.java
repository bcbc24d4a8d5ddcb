/*
 * Links a group entry, identified by its pk value, to a work center both by id string and by
 * object reference. Its identity rests on pk alone.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.WorkCenterGroupItemPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkCenterGroupItem extends PO implements Serializable {

	private WorkCenterGroupItemPK pk;
	private String workCenterId = "";
	/**
	 * Stored separately from workCenterId, and nothing here keeps the two in step, so a caller
	 * that changes one must also set the other.
	 */
	private WorkCenter workCenter;

	public WorkCenterGroupItemPK getPk() {
		return pk;
	}

	public void setPk(WorkCenterGroupItemPK pk) {
		this.pk = pk;
	}

	public String getWorkCenterId() {
		return workCenterId;
	}

	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
	}

	public WorkCenter getWorkCenter() {
		return workCenter;
	}

	public void setWorkCenter(WorkCenter workCenter) {
		this.workCenter = workCenter;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * EqualsBuilder counts two null pk values as equal, so two new items with no pk set compare
	 * equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WorkCenterGroupItem)) return false;
		WorkCenterGroupItem castOther = (WorkCenterGroupItem) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
