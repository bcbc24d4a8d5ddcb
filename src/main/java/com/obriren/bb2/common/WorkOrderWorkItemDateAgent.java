/*
 * Carries the required and start dates for one work order item, keyed by a WorkOrderItemPK; it has
 * only getters, setters and toString, and all three fields start null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderWorkItemDateAgent implements Serializable {

	private Date dateRequired;
	private WorkOrderItemPK pk;
	private Date startDate;

	public WorkOrderWorkItemDateAgent() {}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public WorkOrderItemPK getPk() {
		return pk;
	}

	public void setPk(WorkOrderItemPK pk) {
		this.pk = pk;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * Prints all three fields, pk included.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("dateRequired", dateRequired)
			.append("pk", pk)
			.append("startDate", startDate)
			.toString();
	}
}
