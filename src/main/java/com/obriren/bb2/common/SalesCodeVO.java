/*
 * Holds one sales code record as bean properties whose identity is salesCodeId alone, since
 * equals, hashCode and toString each read only that field. Strings start empty and commissionRate
 * starts at zero, while lastChangeDate and salesCodeIds start null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SalesCodeVO extends VO implements Serializable
{
	private String salesCodeId = "";
	private String addressId = "";
	private String addressName = "";
	private String comments = "";
	private BigDecimal commissionRate = BigDecimal.ZERO;
	private boolean containTax;
	private String employeeId = "";
	private Date lastChangeDate;
	private String lastChangeUser = "";
	/**
	 * Raw Set with no element type and no default, so callers must check it for null before
	 * iterating.
	 */
	private Set salesCodeIds;
	private String salesCodeName = "";

	public SalesCodeVO() {}

	public String getSalesCodeId() {
		return salesCodeId;
	}

	public void setSalesCodeId(String salesCodeId) {
		this.salesCodeId = salesCodeId;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getAddressName() {
		return addressName;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public BigDecimal getCommissionRate() {
		return commissionRate;
	}

	public void setCommissionRate(BigDecimal commissionRate) {
		this.commissionRate = commissionRate;
	}

	/**
	 * The primitive boolean starts false and uses the is prefix that JavaBean tools expect for
	 * boolean getters.
	 */
	public boolean isContainTax() {
		return containTax;
	}

	public void setContainTax(boolean containTax) {
		this.containTax = containTax;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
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

	public Set getSalesCodeIds() {
		return salesCodeIds;
	}

	public void setSalesCodeIds(Set salesCodeIds) {
		this.salesCodeIds = salesCodeIds;
	}

	public String getSalesCodeName() {
		return salesCodeName;
	}

	public void setSalesCodeName(String salesCodeName) {
		this.salesCodeName = salesCodeName;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("salesCodeId", salesCodeId)
			.toString();
	}

	/**
	 * Other fields may differ and the objects still compare equal. The instanceof test makes null
	 * and other types unequal and lets subclass instances match, and two new objects share the
	 * default id and so compare equal.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof SalesCodeVO) ) return false;
		SalesCodeVO castOther = (SalesCodeVO) other;
		return new EqualsBuilder()
			.append(this.salesCodeId, castOther.salesCodeId)
			.isEquals();
	}

	/**
	 * Hashes the same single field as equals, so changing salesCodeId while the object is a
	 * HashSet element or HashMap key leaves it in the wrong bucket. With a null id,
	 * HashCodeBuilder's defaults give 17 * 37 = 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(salesCodeId)
			.toHashCode();
	}
}
