/*
 * Holds one prepay line's amounts (prepay, GL and due), status, comments, required date and PO
 * number as plain bean properties, with a composite key object deciding identity. Amounts start at
 * zero and text fields at an empty string, so a new instance returns non-null values for them
 * until a setter stores null; the date and the key start null.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import com.obriren.bb2.common.ApPrepayItemPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent AP prepay item, identified by pk; PVFactory copies it to and from
 * common.ApPrepayItemVO by property name.
 */
public class ApPrepayItem extends PO implements Serializable {

	/**
	 * Amounts are BigDecimal, so they keep their exact decimal scale; BigDecimal.equals treats 1.0
	 * and 1.00 as different, though item equality ignores these fields anyway.
	 */
	private BigDecimal appiPrepayGl = BigDecimal.ZERO;
	private BigDecimal appiPrepay = BigDecimal.ZERO;
	private BigDecimal appiPrepayDue = BigDecimal.ZERO;
	private String status = "";
	private String comments = "";
	private Date dateRequired;
	private ApPrepayItemPK pk;
	private String poNumber = "";

	public BigDecimal getAppiPrepayGl() {
		return appiPrepayGl;
	}

	public void setAppiPrepayGl(BigDecimal appiPrepayGl) {
		this.appiPrepayGl = appiPrepayGl;
	}

	public BigDecimal getAppiPrepay() {
		return appiPrepay;
	}

	public void setAppiPrepay(BigDecimal appiPrepay) {
		this.appiPrepay = appiPrepay;
	}

	public BigDecimal getAppiPrepayDue() {
		return appiPrepayDue;
	}

	public void setAppiPrepayDue(BigDecimal appiPrepayDue) {
		this.appiPrepayDue = appiPrepayDue;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public ApPrepayItemPK getPk() {
		return pk;
	}

	public void setPk(ApPrepayItemPK pk) {
		this.pk = pk;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	/**
	 * Compares only the key, so two items with the same pk are equal even when every amount
	 * differs; two items whose pk are both null also compare equal, because EqualsBuilder treats
	 * two null references as equal.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ApPrepayItem))
			return false;
		ApPrepayItem castOther = (ApPrepayItem) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes only pk to stay consistent with equals; with HashCodeBuilder's default seeds 17 and
	 * 37, a null pk yields 17 * 37 = 629. Changing pk after the item is in a hash-based set leaves
	 * it in the wrong bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
