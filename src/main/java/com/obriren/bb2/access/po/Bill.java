/*
 * Holds one bill row: a composite key, approval and change-audit fields, several status strings
 * and a set of items. Equality, hashing and the text form all come from the key alone. The key,
 * the item set and the dates start as null, while every String field starts as an empty string, so
 * the strings need no null check until a setter stores null. Because equals and hashCode read pk,
 * a Bill whose key changes while it sits in a HashSet or serves as a HashMap key stays filed under
 * its old hash and can no longer be found.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import com.obriren.bb2.common.BillPK;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Bill extends PO implements Serializable
{
	/**
	 * Raw Set with no element type, so the compiler checks nothing about what goes in. It stays
	 * null until setBillItem is called, so callers must check before iterating.
	 */
	private Set billItem;
	/**
	 * Sole input to equals, hashCode and toString; null until setPk is called.
	 */
	private BillPK pk;
	private String approvedBy = "";
	private Date approvedDate;
	private Date createdDate;
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String origin = "";
	private String rbFlag = "";
	private String status = "";
	private String mfgBillSetupInfo = "";

	/** default constructor */
	public Bill() {}

	public Set getBillItem() {
		return billItem;
	}

	public void setBillItem(Set billItem) {
		this.billItem = billItem;
	}

	public BillPK getPk() {
		return pk;
	}

	public void setPk(BillPK pk) {
		this.pk = pk;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public Date getApprovedDate() {
		return approvedDate;
	}

	public void setApprovedDate(Date approvedDate) {
		this.approvedDate = approvedDate;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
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

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getRbFlag() {
		return rbFlag;
	}

	public void setRbFlag(String rbFlag) {
		this.rbFlag = rbFlag;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMfgBillSetupInfo() {
		return mfgBillSetupInfo;
	}

	public void setMfgBillSetupInfo(String mfgBillSetupInfo) {
		this.mfgBillSetupInfo = mfgBillSetupInfo;
	}

	/**
	 * Shows only the class name, identity hash and pk; the audit and status fields are left out.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * instanceof is false for null and true for subclasses, so equals(null) returns false and a
	 * subclass with the same key counts as equal. Two Bills whose keys are both null compare
	 * equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof Bill) ) return false;
		Bill castOther = (Bill) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	/**
	 * Built from pk only, which keeps it consistent with equals. With the default HashCodeBuilder
	 * constants a null key gives 17 * 37 = 629; otherwise the result is 629 plus the key's own
	 * hashCode.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
