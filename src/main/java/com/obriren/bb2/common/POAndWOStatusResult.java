/*
 * Gathers the status of purchase order items and work order items for one project between a from
 * date and a to date, each as a typed collection of list rows.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import org.apache.commons.lang.builder.ToStringBuilder;

public class POAndWOStatusResult implements Serializable {

	private Date fromDate;
	/**
	 * Both status collections start null rather than empty, so callers must set or check them
	 * before iterating.
	 */
	private Collection<PurchaseOrderItemListResult> poStatus;
	private String project = "";
	private Date toDate;
	private Collection<WorkOrderItemListResult> woStatus;

	public POAndWOStatusResult() {}

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Collection<PurchaseOrderItemListResult> getPoStatus() {
		return poStatus;
	}

	public void setPoStatus(Collection<PurchaseOrderItemListResult> poStatus) {
		this.poStatus = poStatus;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	public Collection<WorkOrderItemListResult> getWoStatus() {
		return woStatus;
	}

	public void setWoStatus(Collection<WorkOrderItemListResult> woStatus) {
		this.woStatus = woStatus;
	}

	/**
	 * Prints fromDate, poStatus and project only; toDate and woStatus do not appear in the result.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("fromDate", fromDate)
			.append("poStatus", poStatus)
			.append("project", project)
			.toString();
	}
}
