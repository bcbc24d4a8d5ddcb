/*
 * Value object for one health check-up of an employee, covering the employee's identity, body
 * measures, blood pressure, sight in both eyes with and without correction, several exam results,
 * the recorder and a comment. Identity rests on ii alone: equals, hashCode and toString read only
 * getIi. The ultrasonic result has two pairs of accessors, getBUltrasonic/setBUltrasonic and
 * getbUltrasonic/setbUltrasonic, and both pairs read and write the same field.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One health check-up of an employee.
 */
public class CustomCheckUpEmployeeVO extends VO implements Serializable {

	/**
	 * Null until set; all check-ups whose ii is still null compare equal to one another and share
	 * one hash code.
	 */
	private Long ii;
	private String empId = "";
	private String name = "";
	/**
	 * Age and stature are Integer objects left null until set, so they may be read as absent
	 * rather than zero.
	 */
	private Integer age;
	private Integer stature;
	private Date checkTime;
	private String bloodPressure = "";
	/**
	 * The four sight values start at BigDecimal.ZERO, so an unset reading cannot be told apart
	 * from a recorded zero.
	 */
	private BigDecimal nudeSightLeft = BigDecimal.ZERO;
	private BigDecimal nudeSighRight = BigDecimal.ZERO;
	private BigDecimal rectifySightLeft = BigDecimal.ZERO;
	private BigDecimal rectifySightRight = BigDecimal.ZERO;
	private String earNoseTear = "";
	private String bUltrasonic = "";
	private String ecg = "";
	private String ris = "";
	private String clinicaLab = "";
	private String recorder = "";
	private String comment = "";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getEmpId() {
		return empId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public Integer getStature() {
		return stature;
	}

	public void setStature(Integer stature) {
		this.stature = stature;
	}

	public Date getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(Date checkTime) {
		this.checkTime = checkTime;
	}

	public String getBloodPressure() {
		return bloodPressure;
	}

	public void setBloodPressure(String bloodPressure) {
		this.bloodPressure = bloodPressure;
	}

	public BigDecimal getNudeSightLeft() {
		return nudeSightLeft;
	}

	public void setNudeSightLeft(BigDecimal nudeSightLeft) {
		this.nudeSightLeft = nudeSightLeft;
	}

	public BigDecimal getNudeSighRight() {
		return nudeSighRight;
	}

	public void setNudeSighRight(BigDecimal nudeSighRight) {
		this.nudeSighRight = nudeSighRight;
	}

	public BigDecimal getRectifySightLeft() {
		return rectifySightLeft;
	}

	public void setRectifySightLeft(BigDecimal rectifySightLeft) {
		this.rectifySightLeft = rectifySightLeft;
	}

	public BigDecimal getRectifySightRight() {
		return rectifySightRight;
	}

	public void setRectifySightRight(BigDecimal rectifySightRight) {
		this.rectifySightRight = rectifySightRight;
	}

	public String getEarNoseTear() {
		return earNoseTear;
	}

	public void setEarNoseTear(String earNoseTear) {
		this.earNoseTear = earNoseTear;
	}

	/**
	 * Same field as getbUltrasonic; the two getters always return the same value.
	 */
	public String getBUltrasonic() {
		return bUltrasonic;
	}

	public void setBUltrasonic(String bUltrasonic) {
		this.bUltrasonic = bUltrasonic;
	}

	public String getEcg() {
		return ecg;
	}

	public void setEcg(String ecg) {
		this.ecg = ecg;
	}

	public String getRis() {
		return ris;
	}

	public void setRis(String ris) {
		this.ris = ris;
	}

	public String getClinicaLab() {
		return clinicaLab;
	}

	public void setClinicaLab(String clinicaLab) {
		this.clinicaLab = clinicaLab;
	}

	public String getRecorder() {
		return recorder;
	}

	public void setRecorder(String recorder) {
		this.recorder = recorder;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/** The B-mode ultrasonic result under the name the list columns use. */
	public String getbUltrasonic() {
		return bUltrasonic;
	}

	/**
	 * Writes the same field as setBUltrasonic, so whichever of the two setters runs last decides
	 * the value.
	 */
	public void setbUltrasonic(String bUltrasonic) {
		this.bUltrasonic = bUltrasonic;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.toString();
	}

	/**
	 * Compares only ii; two check-ups with the same ii match even when every measurement differs.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof CustomCheckUpEmployeeVO) ) return false;
		CustomCheckUpEmployeeVO castOther = (CustomCheckUpEmployeeVO) other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.isEquals();
	}

	/**
	 * Hashes only ii, matching equals.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.toHashCode();
	}
}
