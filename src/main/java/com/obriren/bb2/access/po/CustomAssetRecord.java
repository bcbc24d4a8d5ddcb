/*
 * Holds one hand-over of an asset: a receive side and a return side, each with a department code,
 * a linked CustomDepartment, a date, a sign field and a comment. Identity is the
 * CustomAssetRecordPK in pk, which equals, hashCode and toString read alone.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import com.obriren.bb2.common.CustomAssetRecordPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent form: one hand-over record of a custom asset, identified by pk; PVFactory copies it to and from
 * common.CustomAssetRecordVO by property name.
 */
public class CustomAssetRecord extends PO implements Serializable {

	/**
	 * No default, so a new record has a null pk; EqualsBuilder counts two null keys as equal, so
	 * records must get their pk before being added to one set together, or only the first is kept.
	 */
	private CustomAssetRecordPK pk;
	private String receiveDepartment = "";
	/**
	 * Independent of receiveDepartment: setting one does not update the other, so callers must
	 * keep the code and the linked object consistent themselves.
	 */
	private CustomDepartment customReceiveDepartment;
	private Date receiveDate;
	private String receiveSign = "";
	private String receiveComment = "";
	private String returnDepartment = "";
	/**
	 * Same pairing as on the receive side: customReturnDepartment and returnDepartment are stored
	 * separately and never synced by this class.
	 */
	private CustomDepartment customReturnDepartment;
	private Date returnDate;
	private String returnSign = "";
	private String returnComment = "";

	public CustomAssetRecordPK getPk() {
		return pk;
	}

	public void setPk(CustomAssetRecordPK pk) {
		this.pk = pk;
	}

	public String getReceiveDepartment() {
		return receiveDepartment;
	}

	public void setReceiveDepartment(String receiveDepartment) {
		this.receiveDepartment = receiveDepartment;
	}

	public CustomDepartment getCustomReceiveDepartment() {
		return customReceiveDepartment;
	}

	public void setCustomReceiveDepartment(CustomDepartment customReceiveDepartment) {
		this.customReceiveDepartment = customReceiveDepartment;
	}

	public Date getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(Date receiveDate) {
		this.receiveDate = receiveDate;
	}

	public String getReceiveSign() {
		return receiveSign;
	}

	public void setReceiveSign(String receiveSign) {
		this.receiveSign = receiveSign;
	}

	public String getReceiveComment() {
		return receiveComment;
	}

	public void setReceiveComment(String receiveComment) {
		this.receiveComment = receiveComment;
	}

	public String getReturnDepartment() {
		return returnDepartment;
	}

	public void setReturnDepartment(String returnDepartment) {
		this.returnDepartment = returnDepartment;
	}

	public CustomDepartment getCustomReturnDepartment() {
		return customReturnDepartment;
	}

	public void setCustomReturnDepartment(CustomDepartment customReturnDepartment) {
		this.customReturnDepartment = customReturnDepartment;
	}

	public Date getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(Date returnDate) {
		this.returnDate = returnDate;
	}

	public String getReturnSign() {
		return returnSign;
	}

	public void setReturnSign(String returnSign) {
		this.returnSign = returnSign;
	}

	public String getReturnComment() {
		return returnComment;
	}

	public void setReturnComment(String returnComment) {
		this.returnComment = returnComment;
	}

	/**
	 * Shows only pk, rendered by its own toString, inside the ClassName@hash[pk=...] form.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof CustomAssetRecord))
			return false;
		CustomAssetRecord castOther = (CustomAssetRecord) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
