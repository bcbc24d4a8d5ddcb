/*
 * Holds one contract price header: number and name, currency, status, origin, description, audit
 * fields and the create, start and expire dates. Only contractNumber takes part in equals,
 * hashCode and toString. Two headers with the same number but different dates or status are
 * therefore the same entry in any set or map.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ContractPrice extends PO implements Serializable
{
	private String contractNumber = "";
	private String contractName = "";
	/**
	 * All four Date fields start null while the string fields start empty, so reading a date on a
	 * freshly built instance gives null but reading a string never does.
	 */
	private Date createDate;
	private String currency = "";
	private String description = "";
	private Date expireDate;
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String origin = "";
	private Date startDate;
	private String status = "";

	/**
	 * The empty public constructor lets code build an instance and fill it through setters alone.
	 */
	public ContractPrice() {}

	public String getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	public String getContractName() {
		return contractName;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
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

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("contractNumber", contractNumber)
			.toString();
	}

	public boolean equals(Object other) {
		// No identity or null check comes before instanceof: null yields false, and a subclass
		// instance with the same contractNumber counts as equal.
		if ( !(other instanceof ContractPrice) ) return false;
		ContractPrice castOther = (ContractPrice) other;
		return new EqualsBuilder()
			.append(this.contractNumber, castOther.contractNumber)
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(contractNumber)
			.toHashCode();
	}
}
