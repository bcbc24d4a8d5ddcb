/*
 * Mutable bean of work sheet values: status, createdBy, createdDate, comments, ii, varianceAmount,
 * itemCount, committedDate, committedBy and transactionNumber. It declares no equals or hashCode,
 * so instances compare by identity, and nothing ties the committed fields to the status.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ChangeStdCostWorkSheetVO extends VO implements Serializable
{

	private String status = "";
	private String createdBy = "";
	/**
	 * Date fields start null. Setters keep the caller's Date object rather than a copy, and since
	 * Date is mutable, a later setTime on that object changes this bean's value.
	 */
	private Date createdDate;
	private String comments = "";
	private Long ii;
	private BigDecimal varianceAmount = BigDecimal.ZERO;
	/**
	 * Held as a BigDecimal starting at ZERO. Nothing checks that it is whole or non-negative, and
	 * BigDecimal.equals treats 1 and 1.0 as different, so compare counts with compareTo.
	 */
	private BigDecimal itemCount = BigDecimal.ZERO;
	private Date committedDate;
	private String committedBy = "";
	private String transactionNumber = "";

	/**
	 * The only constructor, so every field starts at its initializer: "" strings, ZERO amounts,
	 * and null for both dates and ii.
	 */
	public ChangeStdCostWorkSheetVO() {
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public BigDecimal getVarianceAmount() {
		return varianceAmount;
	}

	public void setVarianceAmount(BigDecimal varianceAmount) {
		this.varianceAmount = varianceAmount;
	}

	public BigDecimal getItemCount() {
		return itemCount;
	}

	public void setItemCount(BigDecimal itemCount) {
		this.itemCount = itemCount;
	}

	public Date getCommittedDate() {
		return committedDate;
	}

	public void setCommittedDate(Date committedDate) {
		this.committedDate = committedDate;
	}

	public String getCommittedBy() {
		return committedBy;
	}

	public void setCommittedBy(String committedBy) {
		this.committedBy = committedBy;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}
}
