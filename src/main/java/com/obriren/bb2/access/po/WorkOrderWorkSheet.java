/*
 * Holds a mutable header keyed by a WorkOrderWorkSheetPK, with account, description, due-date and
 * e-mail values plus the set of its items. The item set starts as an empty HashSet, so callers can
 * add to it at once. Everything else is a plain getter and setter. toString, equals and hashCode
 * read the pk field directly.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import com.obriren.bb2.common.WorkOrderWorkSheetPK;
import java.util.Date;
import java.util.Set;
import java.util.HashSet;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderWorkSheet extends PO implements Serializable {

	private String companyUnitId = "";
	private String debitAccount = "";
	private String description = "";
	private Date dueDate;
	private String employeeEmail = "";
	private WorkOrderWorkSheetPK pk;
	/**
	 * A raw HashSet created for each instance. The getter returns this same set, so adding to its
	 * result changes this sheet, while the setter replaces it outright. Items are placed by their
	 * own pk-based hashCode, so an item's key should be set before it is added.
	 */
	private Set workOrderWorkSheetItem = new HashSet();

	public WorkOrderWorkSheet() {}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getEmployeeEmail() {
		return employeeEmail;
	}

	public void setEmployeeEmail(String employeeEmail) {
		this.employeeEmail = employeeEmail;
	}

	public WorkOrderWorkSheetPK getPk() {
		return pk;
	}

	public void setPk(WorkOrderWorkSheetPK pk) {
		this.pk = pk;
	}

	public Set getWorkOrderWorkSheetItem() {
		return workOrderWorkSheetItem;
	}

	public void setWorkOrderWorkSheetItem(Set workOrderWorkSheetItem) {
		this.workOrderWorkSheetItem = workOrderWorkSheetItem;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * Reads the pk field rather than getPk, so a subclass overriding getPk does not change
	 * equality. Items and other fields are ignored.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof WorkOrderWorkSheet) ) return false;
		WorkOrderWorkSheet castOther = (WorkOrderWorkSheet) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	/**
	 * Uses the pk field directly: 17*37 + pk.hashCode(), or 629 for a null key.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
