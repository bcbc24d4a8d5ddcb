/*
 * Holds one training entry for an employee: title, training and expiry dates, place, speaker,
 * result, certificate name and number, and who recorded it. Its key is an
 * EmployeeWorkExperiencePK, the same key type that EmployeeWorkExperience uses. toString, equals
 * and hashCode all read only that key.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import com.obriren.bb2.common.EmployeeWorkExperiencePK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class EmployeeTraining extends PO implements Serializable {

	/**
	 * Starts null. Two entries with no key set compare equal and both hash to 629, the builder's
	 * 17 times 37.
	 */
	private EmployeeWorkExperiencePK pk;
	private String title = "";
	private Date trainDate;
	/**
	 * Nothing ties expireDate to trainDate: either may be null, and neither is compared with the
	 * current date here.
	 */
	private Date expireDate;
	private String place = "";
	private String speaker = "";
	private String result = "";
	private String certiName = "";
	private String certiNumber = "";
	private String recorder = "";

	public EmployeeWorkExperiencePK getPk() {
		return pk;
	}

	public void setPk(EmployeeWorkExperiencePK pk) {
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

	public String getCertiName() {
		return certiName;
	}

	public void setCertiName(String certiName) {
		this.certiName = certiName;
	}

	public String getCertiNumber() {
		return certiNumber;
	}

	public void setCertiNumber(String certiNumber) {
		this.certiNumber = certiNumber;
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
	 * Null or non-EmployeeTraining arguments fail instanceof and give false; otherwise equality
	 * defers to the key's own equals.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof EmployeeTraining)) return false;
		EmployeeTraining castOther = (EmployeeTraining) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Kept on the same field as equals so that equal entries hash alike; changing pk while the
	 * entry is stored in a hashed collection strands it.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
