/*
 * Holds one AR prepay line: prepay, GL and due amounts, status, comments, required date and
 * sales-order number, with a composite key object deciding identity. Amounts start at zero and
 * strings at empty text, while the date and the key start null.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import com.obriren.bb2.common.ArPrepayItemPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent AR prepay item, identified by pk; PVFactory copies it to and from
 * common.ArPrepayItemVO by property name.
 */
public class ArPrepayItem extends PO implements Serializable {

	private BigDecimal arpiPrepayDue = BigDecimal.ZERO;
	private String comments = "";
	private Date dateRequired;
	private BigDecimal arpiPrepay = BigDecimal.ZERO;
	private String status = "";
	private BigDecimal arpiPrepayGl = BigDecimal.ZERO;
	/**
	 * The only field used by equals and hashCode; it starts null, so every new item compares equal
	 * to every other new item until a key is set.
	 */
	private ArPrepayItemPK pk;
	private String soNumber = "";

	public BigDecimal getArpiPrepayDue() {
		return arpiPrepayDue;
	}

	public void setArpiPrepayDue(BigDecimal arpiPrepayDue) {
		this.arpiPrepayDue = arpiPrepayDue;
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

	public BigDecimal getArpiPrepay() {
		return arpiPrepay;
	}

	public void setArpiPrepay(BigDecimal arpiPrepay) {
		this.arpiPrepay = arpiPrepay;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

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

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	/**
	 * Items with the same key are equal even when amounts or status differ, so adding a second
	 * line with an existing key to a HashSet has no effect.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof ArPrepayItem))
			return false;
		ArPrepayItem castOther = (ArPrepayItem) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes pk alone, matching equals; a null pk hashes to 17 * 37 = 629, so all unkeyed items
	 * fall into one bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
