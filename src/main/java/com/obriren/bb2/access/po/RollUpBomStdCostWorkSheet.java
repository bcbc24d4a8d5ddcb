/*
 * A mutable bean holding one worksheet run: status, a variance amount, BOM, roll-up and variance
 * counts kept as BigDecimal, created, start, end and committed dates with their users, a
 * transaction number and a log text. Strings start empty, BigDecimals start at zero, and the dates
 * and ii start null. It defines no toString, and its equals checks for the same reference before
 * comparing ii.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent roll up bom std cost work sheet, identified by ii; PVFactory copies it to and from
 * common.RollUpBomStdCostWorkSheetVO by property name.
 */
public class RollUpBomStdCostWorkSheet extends PO implements Serializable {

	/**
	 * ii is a Long that stays null until set, so two fresh sheets compare equal and both hash to
	 * 629; check getIi() for null before unboxing it.
	 */
	private Long ii;
	private String status = "";
	private BigDecimal varianceAmount = BigDecimal.ZERO;
	private String createdBy = "";
	private Date createdDate;
	private Date startDate;
	private Date endDate;
	/**
	 * The counts are BigDecimal rather than int, so increments go through add, and comparisons
	 * should use compareTo, because 5 and 5.0 differ under equals.
	 */
	private BigDecimal bomCount = BigDecimal.ZERO;
	private BigDecimal rollUpCount = BigDecimal.ZERO;
	private BigDecimal varianceCount = BigDecimal.ZERO;
	private Date committedDate;
	private String committedBy = "";
	private String transactionNumber = "";
	/**
	 * log starts empty and is replaced whole by setLog; nothing here appends to it.
	 */
	private String log = "";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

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

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public BigDecimal getBomCount() {
		return bomCount;
	}

	public void setBomCount(BigDecimal bomCount) {
		this.bomCount = bomCount;
	}

	public BigDecimal getRollUpCount() {
		return rollUpCount;
	}

	public void setRollUpCount(BigDecimal rollUpCount) {
		this.rollUpCount = rollUpCount;
	}

	public BigDecimal getVarianceCount() {
		return varianceCount;
	}

	public void setVarianceCount(BigDecimal varianceCount) {
		this.varianceCount = varianceCount;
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

	public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
	}

	public boolean equals(Object other) {
		// The same-reference check returns true at once and skips the builder; it gives the same
		// answer the builder would, even when ii is null.
		if (this == other)
			return true;
		if (!(other instanceof RollUpBomStdCostWorkSheet))
			return false;
		RollUpBomStdCostWorkSheet castOther = (RollUpBomStdCostWorkSheet) other;
		return new EqualsBuilder()
			.append(getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Must stay consistent with equals, since both read only getIi(). Changing ii after the sheet
	 * goes into a HashSet leaves it filed under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
