/*
 * Tracks one hand-out and return of an asset, keeping for each side who signed, when, which
 * department and a comment, under a composite key. No method checks that both sides are filled in,
 * and identity, hashing and toString use the key alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import com.obriren.bb2.common.AssetUsagePK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AssetUsage extends PO implements Serializable {

	private AssetUsagePK pk;
	private String receiveSign = "";
	private Date receiveDate;
	private String receiveDepartment = "";
	private String receiveComment = "";
	private String returnSign = "";
	/**
	 * Starts null, like receiveDate, and is never compared with receiveDate, so a return dated
	 * before the receipt is accepted.
	 */
	private Date returnDate;
	private String returnDepartment = "";
	private String returnComment = "";

	public AssetUsagePK getPk() {
		return pk;
	}

	public void setPk(AssetUsagePK pk) {
		this.pk = pk;
	}

	public String getReceiveSign() {
		return receiveSign;
	}

	public void setReceiveSign(String receiveSign) {
		this.receiveSign = receiveSign;
	}

	public Date getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(Date receiveDate) {
		this.receiveDate = receiveDate;
	}

	public String getReceiveDepartment() {
		return receiveDepartment;
	}

	public void setReceiveDepartment(String receiveDepartment) {
		this.receiveDepartment = receiveDepartment;
	}

	public String getReceiveComment() {
		return receiveComment;
	}

	public void setReceiveComment(String receiveComment) {
		this.receiveComment = receiveComment;
	}

	public String getReturnSign() {
		return returnSign;
	}

	public void setReturnSign(String returnSign) {
		this.returnSign = returnSign;
	}

	public Date getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(Date returnDate) {
		this.returnDate = returnDate;
	}

	public String getReturnDepartment() {
		return returnDepartment;
	}

	public void setReturnDepartment(String returnDepartment) {
		this.returnDepartment = returnDepartment;
	}

	public String getReturnComment() {
		return returnComment;
	}

	public void setReturnComment(String returnComment) {
		this.returnComment = returnComment;
	}

	/**
	 * Only pk appears in the text, so sign and department values are not shown.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Two usage records with the same key are equal even when their receive or return details
	 * differ.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof AssetUsage)) return false;
		AssetUsage castOther = (AssetUsage) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * A key-only hash; a null key gives 17 * 37 = 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
