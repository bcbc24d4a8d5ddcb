/*
 * Plain holder of one approval-list row: GL number, date, category and sequence, description,
 * debit and credit totals, origin, approval status and approver. It defines no equals or hashCode
 * of its own, so two rows compare by reference.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the GL approval list, filled by alias from the query.
 */
public class GLApprovalListResult implements Serializable {

	private String glNumber = "";
	/**
	 * Totals start at BigDecimal.ZERO, so a row with no totals set reads as zero rather than null,
	 * and adding it to a running sum changes nothing.
	 */
	private BigDecimal totalCredit = BigDecimal.ZERO;
	/**
	 * The only field in this row that starts null.
	 */
	private Date transactionDate;
	private String glCategory = "";
	/**
	 * A boxed Integer made with new, so it is a distinct object. Compare sequences with equals or
	 * intValue, because == between two separate Integer(0) instances is false.
	 */
	private Integer categorySequence = new Integer(0);
	private String description = "";
	private BigDecimal totalDebit = BigDecimal.ZERO;
	private String origin = "";
	private String approvalStatus = "";
	private String approvedBy = "";

	public String getGlNumber() {
		return glNumber;
	}

	public void setGlNumber(String glNumber) {
		this.glNumber = glNumber;
	}

	public BigDecimal getTotalCredit() {
		return totalCredit;
	}

	public void setTotalCredit(BigDecimal totalCredit) {
		this.totalCredit = totalCredit;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getGlCategory() {
		return glCategory;
	}

	public void setGlCategory(String glCategory) {
		this.glCategory = glCategory;
	}

	public Integer getCategorySequence() {
		return categorySequence;
	}

	public void setCategorySequence(Integer categorySequence) {
		this.categorySequence = categorySequence;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getTotalDebit() {
		return totalDebit;
	}

	public void setTotalDebit(BigDecimal totalDebit) {
		this.totalDebit = totalDebit;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}
}
