/*
 * Mutable bean for a buyer code record whose identity is the buyer code alone. toString, equals
 * and hashCode each read only buyerCode. The name, department, department id, description,
 * comments and action type travel with it but never affect comparison or printing.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class BuyerCodeVO extends VO implements Serializable {

	/**
	 * Every field starts as "" and each setter replaces it with the given value, null included.
	 */
	private String buyerCode = "";
	private String buyerName = "";
	private String department = "";
	private String departmentId = "";
	private String description = "";
	private String comments = "";
	private String actionType = "";

	public String getBuyerCode() {
		return buyerCode;
	}

	public void setBuyerCode(String buyerCode) {
		this.buyerCode = buyerCode;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("buyerCode", buyerCode)
			.toString();
	}

	/**
	 * The instanceof test returns false for null and for any other type. It also lets a subclass
	 * instance equal a plain one. Codes "B1" and "B1" compare equal even when buyerName or
	 * comments differ, so a HashSet of these keeps only the first of the two.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof BuyerCodeVO)) return false;
		BuyerCodeVO castOther = (BuyerCodeVO) other;
		return new EqualsBuilder()
			.append(buyerCode, castOther.buyerCode)
			.isEquals();
	}

	/**
	 * Uses the same single field as equals, so equal objects share a hash. For a fresh object,
	 * buyerCode "" hashes to 0, giving 17*37+0 = 629. Changing buyerCode after the object is
	 * placed in a hash set or map leaves it filed under the old hash, where lookups no longer find
	 * it.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(buyerCode)
			.toHashCode();
	}
}
