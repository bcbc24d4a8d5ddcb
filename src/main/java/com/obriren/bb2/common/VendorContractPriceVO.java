/*
 * Header of a vendor price contract: number, name, currency, description, start and expiry dates,
 * status, and the user, date and count of the last change. Identity is the contract number only;
 * equals, hashCode and toString read nothing else, so edits to dates or status never change
 * equality. Text fields start empty, the three dates start null and lastChangeTimes starts at
 * zero.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class VendorContractPriceVO extends VO implements Serializable {

	private String contractNumber = "";
	private String contractName = "";
	private String currency = "";
	private String description = "";
	/**
	 * Both dates start null and are stored as given, with no ordering check between them.
	 */
	private Date startDate;
	private Date expireDate;
	private String status = "";
	private Date lastChangeDate;
	private String lastChangeUser = "";
	/**
	 * A plain int stored as given; nothing in this class increments it.
	 */
	private int lastChangeTimes;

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

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public int getLastChangeTimes() {
		return lastChangeTimes;
	}

	public void setLastChangeTimes(int lastChangeTimes) {
		this.lastChangeTimes = lastChangeTimes;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("contractNumber", getContractNumber())
			.toString();
	}

	/**
	 * False for null or another type; otherwise compares contract numbers with String equality,
	 * treating two nulls as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof VendorContractPriceVO)) return false;
		VendorContractPriceVO castOther = (VendorContractPriceVO) other;
		return new EqualsBuilder()
			.append(this.getContractNumber(), castOther.getContractNumber())
			.isEquals();
	}

	/**
	 * Hash of the contract number alone, matching equals; VO.uniqueStr builds its text on this
	 * value.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getContractNumber())
			.toHashCode();
	}
}
