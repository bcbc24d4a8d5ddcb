/*
 * Records one asset's receive and return events: for each side it keeps a sign, a date, a
 * department and a comment, all set independently. Identity comes from the AssetUsagePK in pk
 * alone, so equals and hashCode ignore every receive and return field and delegate to that key.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object of asset usage; identity is pk alone.
 */
public class AssetUsageVO extends VO implements Serializable {

	private String receiveSign = "";
	/**
	 * Both dates start null while the text fields start empty; no ordering between receiveDate and
	 * returnDate is enforced in this class.
	 */
	private Date receiveDate;
	private String receiveDepartment = "";
	private String receiveComment = "";
	private String returnSign = "";
	private Date returnDate;
	private String returnDepartment = "";
	private String returnComment = "";
	/**
	 * Starts null; two objects with a null pk are equal and hash to 629, so set the key before
	 * storing objects in a set or map.
	 */
	private AssetUsagePK pk;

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

	public AssetUsagePK getPk() {
		return pk;
	}

	public void setPk(AssetUsagePK pk) {
		this.pk = pk;
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AssetUsageVO))
			return false;
		AssetUsageVO castOther = (AssetUsageVO) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes pk only, to stay consistent with equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
