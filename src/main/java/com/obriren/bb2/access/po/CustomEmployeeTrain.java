/*
 * Holds one training record for an employee as a plain bean: a composite key object, text fields
 * that start as empty strings, and two dates that start as null. Identity, hashing and the string
 * form all come from the key alone, so every other field can change without affecting how the
 * object compares.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import com.obriren.bb2.common.CustomEmployeeTrainPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent form: one training of a custom employee, identified by pk; PVFactory copies it to and from
 * common.CustomEmployeeTrainVO by property name.
 */
public class CustomEmployeeTrain extends PO implements Serializable {

	/**
	 * Composite key, null until set. Two instances whose keys are both null compare equal through
	 * EqualsBuilder and also hash alike.
	 */
	private CustomEmployeeTrainPK pk;
	private String title = "";
	/**
	 * Both dates stay null until set; nothing here checks that expireDate falls after trainDate.
	 */
	private Date trainDate;
	private Date expireDate;
	private String place = "";
	private String speaker = "";
	private String result = "";
	private String certificateName = "";
	private String certificationId = "";
	private String recorder = "";

	public CustomEmployeeTrainPK getPk() {
		return pk;
	}

	public void setPk(CustomEmployeeTrainPK pk) {
		this.pk = pk;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Date getTrainDate() {
		return trainDate;
	}

	public void setTrainDate(Date trainDate) {
		this.trainDate = trainDate;
	}

	public Date getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getSpeaker() {
		return speaker;
	}

	public void setSpeaker(String speaker) {
		this.speaker = speaker;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getCertificateName() {
		return certificateName;
	}

	public void setCertificateName(String certificateName) {
		this.certificateName = certificateName;
	}

	public String getCertificationId() {
		return certificationId;
	}

	public void setCertificationId(String certificationId) {
		this.certificationId = certificationId;
	}

	public String getRecorder() {
		return recorder;
	}

	public void setRecorder(String recorder) {
		this.recorder = recorder;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Compares only pk, so two records with equal keys but different titles or dates are equal.
	 * The identity check returns early, and a null argument fails the instanceof test and yields
	 * false.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof CustomEmployeeTrain))
			return false;
		CustomEmployeeTrain castOther = (CustomEmployeeTrain) other;
		return new EqualsBuilder()
			.append(getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Hashes only pk, matching equals. Changing pk while the object sits in a hash-based set or
	 * map leaves it filed under the old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
