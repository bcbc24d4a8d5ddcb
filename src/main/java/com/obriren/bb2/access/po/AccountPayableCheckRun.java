/*
 * Describes one check run with several text fields, a status, paid and transaction dates, two
 * further dates and a set of run items, all behind plain get/set pairs. Strings start empty,
 * checkRunItems starts as an empty HashSet, and every Date starts null. equals and hashCode use
 * checkRunNumber alone, which starts as empty text rather than null.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent account payable check run, identified by checkRunNumber; PVFactory copies it to and
 * from common.AccountPayableCheckRunVO by property name.
 */
public class AccountPayableCheckRun extends PO implements Serializable {

	private String status = "";
	/**
	 * Raw Set, so nothing restricts what element types it holds. It begins as an empty HashSet, so
	 * getCheckRunItems() does not return null unless setCheckRunItems(null) has been called.
	 */
	private Set checkRunItems = new HashSet();
	private String gaChecking = "";
	private String companyUnitOfGaChecking = "";
	private Date transactionDate;
	private String checkRunNumber = "";
	private String include = "";
	private String exclude = "";
	private String gaAp = "";
	private String companyUnitOfGaAp = "";
	private String madeBy = "";
	private Date datePaid;
	private String checkNumber = "";
	private Date date1;
	private Date date2;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the held set itself, not a copy, so adding or removing through the result changes
	 * this run's items directly.
	 */
	public Set getCheckRunItems() {
		return checkRunItems;
	}

	/**
	 * Replaces the whole set reference; the previous set is dropped rather than merged with the
	 * new one.
	 */
	public void setCheckRunItems(Set checkRunItems) {
		this.checkRunItems = checkRunItems;
	}

	public String getGaChecking() {
		return gaChecking;
	}

	public void setGaChecking(String gaChecking) {
		this.gaChecking = gaChecking;
	}

	public String getCompanyUnitOfGaChecking() {
		return companyUnitOfGaChecking;
	}

	public void setCompanyUnitOfGaChecking(String companyUnitOfGaChecking) {
		this.companyUnitOfGaChecking = companyUnitOfGaChecking;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getCheckRunNumber() {
		return checkRunNumber;
	}

	/**
	 * Key for equals and hashCode. Changing it after the run is stored in a hash-based collection
	 * leaves the run under its old bucket.
	 */
	public void setCheckRunNumber(String checkRunNumber) {
		this.checkRunNumber = checkRunNumber;
	}

	public String getInclude() {
		return include;
	}

	public void setInclude(String include) {
		this.include = include;
	}

	public String getExclude() {
		return exclude;
	}

	public void setExclude(String exclude) {
		this.exclude = exclude;
	}

	public String getGaAp() {
		return gaAp;
	}

	public void setGaAp(String gaAp) {
		this.gaAp = gaAp;
	}

	public String getCompanyUnitOfGaAp() {
		return companyUnitOfGaAp;
	}

	public void setCompanyUnitOfGaAp(String companyUnitOfGaAp) {
		this.companyUnitOfGaAp = companyUnitOfGaAp;
	}

	public String getMadeBy() {
		return madeBy;
	}

	public void setMadeBy(String madeBy) {
		this.madeBy = madeBy;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public Date getDate1() {
		return date1;
	}

	public void setDate1(Date date1) {
		this.date1 = date1;
	}

	public Date getDate2() {
		return date2;
	}

	public void setDate2(Date date2) {
		this.date2 = date2;
	}

	/**
	 * Matches runs on checkRunNumber only. Two runs whose number was never set keep the same
	 * default and so compare equal until one is renumbered.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountPayableCheckRun))
			return false;
		AccountPayableCheckRun castOther = (AccountPayableCheckRun) other;
		return new EqualsBuilder()
			.append(getCheckRunNumber(), castOther.getCheckRunNumber())
			.isEquals();
	}

	/**
	 * Hash comes from checkRunNumber alone so it agrees with equals: 629 plus that string's
	 * hashCode().
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getCheckRunNumber())
			.toHashCode();
	}
}
