/*
 * Holds one employee: personal, education, position and work-history properties, a department kept
 * both as a text code and as a linked CustomDepartment, and two sets for trainings and earlier
 * jobs. Every getter returns its field and every setter stores the argument unchecked. Text fields
 * start empty, dates null, the linked department null and both sets as new empty HashSets. equals,
 * hashCode and toString read only id, so the sets and all other fields play no part in identity.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent form: an employee of the custom employee tables with trainings and earlier jobs, identified by id; PVFactory copies it to and from
 * common.CustomEmployeeVO by property name.
 */
public class CustomEmployee extends PO implements Serializable {

	/**
	 * Sole key; keep it fixed once the employee sits in a hash-based set or map, because hashCode
	 * reads it and a change leaves the entry under its old hash.
	 */
	private String id = "";
	private String name = "";
	private String gender = "";
	/**
	 * Dates such as birthDate, enterSchool and graduateDate have no default and stay null until
	 * set; the setters take any Date, so the order between related dates is not enforced here.
	 */
	private Date birthDate;
	private String cardId = "";
	private String nativePlace = "";
	private String polityVisage = "";
	private String education = "";
	private String degree = "";
	private String specialty = "";
	private String graduateSchool = "";
	private Date enterSchool;
	private Date graduateDate;
	private String englishAbility = "";
	/**
	 * Text code stored apart from customDepartment; the two are never synced here, so a change to
	 * one must be mirrored in the other by the caller.
	 */
	private String department = "";
	/**
	 * Starts null, unlike the text fields; a reader walking from an employee to its department
	 * must check for null first.
	 */
	private CustomDepartment customDepartment;
	private String jobId = "";
	private String unit = "";
	private String position = "";
	/**
	 * position, positionLevel, currentPosition, currentPositionLevel and originalPosition are
	 * separate plain strings; no setter copies one into another when a position changes.
	 */
	private String positionLevel = "";
	private String currentPosition = "";
	private String currentPositionLevel = "";
	private String originalPosition = "";
	private String specialTitle = "";
	private String specialWork = "";
	private String workType = "";
	private String workTypeAfter = "";
	private String source = "";
	private Date workTime;
	private Date toCompanyTime;
	private Date toPositionTime;
	private Date transferDate;
	private String comments = "";
	/**
	 * trainComments and workComments are free text beside the two sets, stored independently of
	 * the set contents.
	 */
	private String trainComments = "";
	private String workComments = "";
	/**
	 * Raw Sets, so element types are unchecked; each starts as its own new HashSet per instance,
	 * so employees never share a set unless a setter passes the same one to two objects.
	 */
	private Set employeeTrain = new HashSet();
	private Set employeeWorkExperience = new HashSet();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getNativePlace() {
		return nativePlace;
	}

	public void setNativePlace(String nativePlace) {
		this.nativePlace = nativePlace;
	}

	public String getPolityVisage() {
		return polityVisage;
	}

	public void setPolityVisage(String polityVisage) {
		this.polityVisage = polityVisage;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	public String getGraduateSchool() {
		return graduateSchool;
	}

	public void setGraduateSchool(String graduateSchool) {
		this.graduateSchool = graduateSchool;
	}

	public Date getEnterSchool() {
		return enterSchool;
	}

	public void setEnterSchool(Date enterSchool) {
		this.enterSchool = enterSchool;
	}

	public Date getGraduateDate() {
		return graduateDate;
	}

	public void setGraduateDate(Date graduateDate) {
		this.graduateDate = graduateDate;
	}

	public String getEnglishAbility() {
		return englishAbility;
	}

	public void setEnglishAbility(String englishAbility) {
		this.englishAbility = englishAbility;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public CustomDepartment getCustomDepartment() {
		return customDepartment;
	}

	public void setCustomDepartment(CustomDepartment customDepartment) {
		this.customDepartment = customDepartment;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getPositionLevel() {
		return positionLevel;
	}

	public void setPositionLevel(String positionLevel) {
		this.positionLevel = positionLevel;
	}

	public String getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(String currentPosition) {
		this.currentPosition = currentPosition;
	}

	public String getCurrentPositionLevel() {
		return currentPositionLevel;
	}

	public void setCurrentPositionLevel(String currentPositionLevel) {
		this.currentPositionLevel = currentPositionLevel;
	}

	public String getOriginalPosition() {
		return originalPosition;
	}

	public void setOriginalPosition(String originalPosition) {
		this.originalPosition = originalPosition;
	}

	public String getSpecialTitle() {
		return specialTitle;
	}

	public void setSpecialTitle(String specialTitle) {
		this.specialTitle = specialTitle;
	}

	public String getSpecialWork() {
		return specialWork;
	}

	public void setSpecialWork(String specialWork) {
		this.specialWork = specialWork;
	}

	public String getWorkType() {
		return workType;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	public String getWorkTypeAfter() {
		return workTypeAfter;
	}

	public void setWorkTypeAfter(String workTypeAfter) {
		this.workTypeAfter = workTypeAfter;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Date getWorkTime() {
		return workTime;
	}

	public void setWorkTime(Date workTime) {
		this.workTime = workTime;
	}

	public Date getToCompanyTime() {
		return toCompanyTime;
	}

	public void setToCompanyTime(Date toCompanyTime) {
		this.toCompanyTime = toCompanyTime;
	}

	public Date getToPositionTime() {
		return toPositionTime;
	}

	public void setToPositionTime(Date toPositionTime) {
		this.toPositionTime = toPositionTime;
	}

	public Date getTransferDate() {
		return transferDate;
	}

	public void setTransferDate(Date transferDate) {
		this.transferDate = transferDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getTrainComments() {
		return trainComments;
	}

	public void setTrainComments(String trainComments) {
		this.trainComments = trainComments;
	}

	public String getWorkComments() {
		return workComments;
	}

	public void setWorkComments(String workComments) {
		this.workComments = workComments;
	}

	/**
	 * Returns the live set, so adding to it changes this employee directly; it holds whatever the
	 * last setEmployeeTrain call passed, null included.
	 */
	public Set getEmployeeTrain() {
		return employeeTrain;
	}

	public void setEmployeeTrain(Set employeeTrain) {
		this.employeeTrain = employeeTrain;
	}

	public Set getEmployeeWorkExperience() {
		return employeeWorkExperience;
	}

	public void setEmployeeWorkExperience(Set employeeWorkExperience) {
		this.employeeWorkExperience = employeeWorkExperience;
	}

	/**
	 * Renders as ClassName@hash[id=E7] for an id of E7; no other field is printed.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("id", getId())
			.toString();
	}

	public boolean equals(Object other) {
		if (this == other)
			return true;
		// A null other, or an object of another type, yields false; subclasses pass the instanceof
		// test.
		if (!(other instanceof CustomEmployee))
			return false;
		CustomEmployee castOther = (CustomEmployee) other;
		return new EqualsBuilder()
			.append(getId(), castOther.getId())
			.isEquals();
	}

	public int hashCode() {
		// Two employees with equal ids hash the same whatever else differs, matching equals; for
		// an id of A the result is 17 * 37 + 65 = 694.
		return new HashCodeBuilder()
			.append(getId())
			.toHashCode();
	}
}
