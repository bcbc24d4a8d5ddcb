/*
 * Carries a purchase worksheet header: its key, description, due date, company unit, debit
 * account, employee email, audit values and a set of related entries. Equality, hash code and text
 * form depend on the key only. A worksheet therefore stays equal to itself after its other fields
 * change.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PurchaseWorkSheetVO extends VO implements Serializable {

	/**
	 * The key is null until setPk runs. Every worksheet without a key equals every other one, and
	 * they collide in hash-based collections.
	 */
	private PurchaseWorkSheetPK pk;
	private String description = "";
	private Date dueDate;
	private String companyUnitId = "";
	private String debitAccount = "";
	private String employeeEmail = "";
	private Date lastChangeDate;
	private String lastChangeUser = "";
	/**
	 * Starts as an empty raw HashSet, and the getter returns that same set, so callers add entries
	 * in place. Entries that are PurchaseWorkSheetItemVO objects are deduplicated by key alone.
	 * Two with equal keys, or two both without a key, keep only one place in the set.
	 */
	private Set purchaseWorkSheetItem = new HashSet();

	public PurchaseWorkSheetPK getPk() {
		return pk;
	}

	public void setPk(PurchaseWorkSheetPK pk) {
		this.pk = pk;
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

	public String getEmployeeEmail() {
		return employeeEmail;
	}

	public void setEmployeeEmail(String employeeEmail) {
		this.employeeEmail = employeeEmail;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Set getPurchaseWorkSheetItem() {
		return purchaseWorkSheetItem;
	}

	public void setPurchaseWorkSheetItem(Set purchaseWorkSheetItem) {
		this.purchaseWorkSheetItem = purchaseWorkSheetItem;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof PurchaseWorkSheetVO)) return false;
		PurchaseWorkSheetVO castOther = (PurchaseWorkSheetVO) other;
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
