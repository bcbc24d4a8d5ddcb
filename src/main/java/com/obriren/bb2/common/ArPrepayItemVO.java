/*
 * Holds one AR prepay item: its composite key, the item's prepay, GL and due amounts, a required
 * date, comments, status and a sales order number. Equality and hashing rest on the key alone, so
 * two instances with the same key but different amounts count as the same item.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of AR prepay item; identity is pk alone.
 */
public class ArPrepayItemVO extends VO implements Serializable {

	private BigDecimal arpiPrepayGl = BigDecimal.ZERO;
	/**
	 * Unlike the other fields, pk has no default and is null until set.
	 */
	private ArPrepayItemPK pk;
	private BigDecimal arpiPrepay = BigDecimal.ZERO;
	private Date dateRequired;
	private String comments = "";
	private String status = "";
	private BigDecimal arpiPrepayDue = BigDecimal.ZERO;
	private String soNumber = "";

	public BigDecimal getArpiPrepayGl() {
		return arpiPrepayGl;
	}

	public void setArpiPrepayGl(BigDecimal arpiPrepayGl) {
		this.arpiPrepayGl = arpiPrepayGl;
	}

	public ArPrepayItemPK getPk() {
		return pk;
	}

	public void setPk(ArPrepayItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getArpiPrepay() {
		return arpiPrepay;
	}

	public void setArpiPrepay(BigDecimal arpiPrepay) {
		this.arpiPrepay = arpiPrepay;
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

	public BigDecimal getArpiPrepayDue() {
		return arpiPrepayDue;
	}

	public void setArpiPrepayDue(BigDecimal arpiPrepayDue) {
		this.arpiPrepayDue = arpiPrepayDue;
	}

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	/**
	 * Compares only pk, through ArPrepayItemPK.equals; two items whose pk is still null are equal
	 * to each other.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ArPrepayItemVO))
			return false;
		ArPrepayItemVO castOther = (ArPrepayItemVO) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes pk alone to match equals, so pk must be set before the item goes into a hash-based
	 * collection and must not change while it is there.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
