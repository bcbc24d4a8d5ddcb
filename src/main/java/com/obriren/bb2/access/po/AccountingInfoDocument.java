/*
 * Holds one accounting document record: text and date fields describing a report and its current
 * and prior periods, audit fields, and the document content as a java.sql.Blob. Strings start as
 * empty strings, while dates, ii and the Blob start as null. As a result, getters return "" rather
 * than null until a setter stores null. Identity is ii alone: equals and hashCode read only
 * getIi(), and no other field affects either.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.sql.Blob;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent accounting info document, identified by ii; PVFactory copies it to and from
 * common.AccountingInfoDocumentVO by property name.
 */
public class AccountingInfoDocument extends PO implements Serializable {

	private String yearCode = "";
	private String userName = "";
	private String companyUnitId = "";
	private String accountingReportType = "";
	/**
	 * reSend is a primitive boolean, so it reads false until set and can never be null.
	 */
	private boolean reSend;
	private Date currentPeriodFrom;
	private Date currentPeriodTo;
	private Date priorPeriodFrom;
	private Date priorPeriodTo;
	private String docName = "";
	private Date documentDate;
	private String comments = "";
	/**
	 * docLength is a primitive long that reads 0 until set; the setters keep it independent of
	 * document, so a caller that replaces the Blob must set the length as well.
	 */
	private long docLength;
	private String extension = "";
	private Date lastChangeDate;
	private String lastUser = "";
	private Long ii;
	/**
	 * The Blob reference is stored and returned as given; this class never reads or copies its
	 * content.
	 */
	private java.sql.Blob document;

	public String getYearCode() {
		return yearCode;
	}

	public void setYearCode(String yearCode) {
		this.yearCode = yearCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getAccountingReportType() {
		return accountingReportType;
	}

	public void setAccountingReportType(String accountingReportType) {
		this.accountingReportType = accountingReportType;
	}

	public boolean isReSend() {
		return reSend;
	}

	public void setReSend(boolean reSend) {
		this.reSend = reSend;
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

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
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

	public java.sql.Blob getDocument() {
		return document;
	}

	public void setDocument(java.sql.Blob document) {
		this.document = document;
	}

	/**
	 * Equality by ii only: two instances with the same ii are equal whatever their other fields
	 * hold. Two instances whose ii are both null are also equal, since EqualsBuilder treats a pair
	 * of nulls as matching, while a null ii against a non-null one is unequal.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AccountingInfoDocument))
			return false;
		AccountingInfoDocument castOther = (AccountingInfoDocument) other;
		return new EqualsBuilder()
			.append(getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Stays consistent with equals by hashing ii alone; with HashCodeBuilder's defaults of 17 and
	 * 37, ii = 5L gives 17*37 + 5 = 634 and a null ii gives 629. Changing ii while the object sits
	 * in a HashSet leaves it under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
