/*
 * Holds an audit time and user, and uses the time alone for equality, hashing and toString.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AuditLog extends PO implements Serializable {

	/**
	 * Date compares by millisecond value, so two entries stamped in the same millisecond by
	 * different users are equal, and a HashSet keeps only one of them.
	 */
	private Date auditTime;
	private String auditUser = "";

	public Date getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(Date auditTime) {
		this.auditTime = auditTime;
	}

	public String getAuditUser() {
		return auditUser;
	}

	public void setAuditUser(String auditUser) {
		this.auditUser = auditUser;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("auditTime", getAuditTime())
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof AuditLog)) return false;
		AuditLog castOther = (AuditLog) other;
		return new EqualsBuilder()
			.append(this.getAuditTime(), castOther.getAuditTime())
			.isEquals();
	}

	/**
	 * Hashes auditTime through Date.hashCode; a null time gives 629 from the default seeds 17 and
	 * 37.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getAuditTime())
			.toHashCode();
	}
}
