/*
 * Describes one stored accounting report document. It holds the report type, year code, company
 * unit, name and extension, current and prior period dates, document date, length, user, comments,
 * a resend flag and change-tracking fields. It is a plain mutable bean whose getters and setters
 * do no checking. Its equals and hashCode both key on ii alone, so the two must change together.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of accounting info document; identity is ii alone.
 */
public class AccountingInfoDocumentVO extends VO implements Serializable {

	/**
	 * String fields start empty, so getters return "" rather than null until a setter stores null.
	 */
	private String accountingReportType = "";
	private String yearCode = "";
	private String companyUnitId = "";
	private String docName = "";
	/**
	 * The four period dates start null and are not checked for order here, so a "from" after its
	 * "to" is accepted.
	 */
	private Date currentPeriodFrom;
	private Date currentPeriodTo;
	private Date priorPeriodFrom;
	private Date priorPeriodTo;
	private Date documentDate;
	private String comments = "";
	/**
	 * Primitive long defaulting to 0; it is not derived from any content held in this object.
	 */
	private long docLength;
	private String userName = "";
	/**
	 * Primitive flag defaulting to false; it cannot be null.
	 */
	private boolean reSend;
	private String extension = "";
	private Date lastChangeDate;
	private String lastUser = "";
	/**
	 * Identity key; it starts null, and changing it while the object sits in a hash-based
	 * collection strands it under its old hash.
	 */
	private Long ii;

	public String getAccountingReportType() {
		return accountingReportType;
	}

	public void setAccountingReportType(String accountingReportType) {
		this.accountingReportType = accountingReportType;
	}

	public String getYearCode() {
		return yearCode;
	}

	public void setYearCode(String yearCode) {
		this.yearCode = yearCode;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public Date getCurrentPeriodFrom() {
		return currentPeriodFrom;
	}

	public void setCurrentPeriodFrom(Date currentPeriodFrom) {
		this.currentPeriodFrom = currentPeriodFrom;
	}

	public Date getCurrentPeriodTo() {
		return currentPeriodTo;
	}

	public void setCurrentPeriodTo(Date currentPeriodTo) {
		this.currentPeriodTo = currentPeriodTo;
	}

	public Date getPriorPeriodFrom() {
		return priorPeriodFrom;
	}

	public void setPriorPeriodFrom(Date priorPeriodFrom) {
		this.priorPeriodFrom = priorPeriodFrom;
	}

	public Date getPriorPeriodTo() {
		return priorPeriodTo;
	}

	public void setPriorPeriodTo(Date priorPeriodTo) {
		this.priorPeriodTo = priorPeriodTo;
	}

	public Date getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(Date documentDate) {
		this.documentDate = documentDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public long getDocLength() {
		return docLength;
	}

	public void setDocLength(long docLength) {
		this.docLength = docLength;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean isReSend() {
		return reSend;
	}

	public void setReSend(boolean reSend) {
		this.reSend = reSend;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastUser() {
		return lastUser;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	/**
	 * Compares ii alone via EqualsBuilder, so two documents with null ii are equal whatever their
	 * other fields; the instanceof test also admits subclasses.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountingInfoDocumentVO))
			return false;
		AccountingInfoDocumentVO castOther = (AccountingInfoDocumentVO) other;
		return new EqualsBuilder()
			.append(getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Hashes ii alone, matching equals; every null ii gives the same hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
