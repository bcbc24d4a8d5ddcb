/*
 * Holds one line of an AP prepay: its key, the prepay amount, a required date, comments, status,
 * the prepay GL and due amounts, and a purchase order number. The amount fields start at zero,
 * while dateRequired and pk stay null until set.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of AP prepay item; identity is pk alone.
 */
public class ApPrepayItemVO extends VO implements Serializable {

	/**
	 * Compared through ApPrepayItemPK.equals, so two items match when both parts of their keys
	 * match.
	 */
	private ApPrepayItemPK pk;
	private BigDecimal appiPrepay = BigDecimal.ZERO;
	private Date dateRequired;
	private String comments = "";
	private String status = "";
	private BigDecimal appiPrepayGl = BigDecimal.ZERO;
	private BigDecimal appiPrepayDue = BigDecimal.ZERO;
	private String poNumber = "";

	public ApPrepayItemPK getPk() {
		return pk;
	}

	public void setPk(ApPrepayItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getAppiPrepay() {
		return appiPrepay;
	}

	public void setAppiPrepay(BigDecimal appiPrepay) {
		this.appiPrepay = appiPrepay;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getAppiPrepayGl() {
		return appiPrepayGl;
	}

	public void setAppiPrepayGl(BigDecimal appiPrepayGl) {
		this.appiPrepayGl = appiPrepayGl;
	}

	public BigDecimal getAppiPrepayDue() {
		return appiPrepayDue;
	}

	public void setAppiPrepayDue(BigDecimal appiPrepayDue) {
		this.appiPrepayDue = appiPrepayDue;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	/**
	 * Returns true for the same reference and false for null or another type; otherwise it
	 * compares pk only. Objects whose pk is null compare equal to each other.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ApPrepayItemVO))
			return false;
		ApPrepayItemVO castOther = (ApPrepayItemVO) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes pk alone so that it agrees with equals. Changing pk while the item sits in a
	 * hash-based set leaves it filed under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
