/*
 * Holds one worksheet header: a status, creator and commit audit fields, comments, a transaction
 * number and two BigDecimal totals that start at zero. Equality and hashing use ii alone, read
 * through getIi. toString is not overridden, so the inherited one applies.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent change std cost work sheet, identified by ii; PVFactory copies it to and from
 * common.ChangeStdCostWorkSheetVO by property name.
 */
public class ChangeStdCostWorkSheet extends PO implements Serializable {

	private String status = "";
	/**
	 * Starts at BigDecimal.ZERO; nothing in this class computes it from the items.
	 */
	private BigDecimal varianceAmount = BigDecimal.ZERO;
	/**
	 * Boxed Long, null until setIi is called. While it is null, all instances compare equal to
	 * each other and hash to 629.
	 */
	private Long ii;
	private String createdBy = "";
	private Date createdDate;
	private String comments = "";
	/**
	 * A BigDecimal, not an integer type; it starts at zero and is stored as given, with no
	 * relation to any item set enforced here.
	 */
	private BigDecimal itemCount = BigDecimal.ZERO;
	private Date committedDate;
	private String committedBy = "";
	private String transactionNumber = "";

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getVarianceAmount() {
		return varianceAmount;
	}

	public void setVarianceAmount(BigDecimal varianceAmount) {
		this.varianceAmount = varianceAmount;
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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

	/**
	 * Checks identity first, so comparing an object with itself returns true without building
	 * anything; null or any non-worksheet returns false.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ChangeStdCostWorkSheet))
			return false;
		ChangeStdCostWorkSheet castOther = (ChangeStdCostWorkSheet) other;
		return new EqualsBuilder()
			.append(getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Hash of getIi alone, consistent with equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
